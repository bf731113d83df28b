/*
 * Copies the views of an inflated dietician list row into the matching fields of the row's view
 * holder, and nulls those fields again on unbind. bind looks up each view by id with
 * findRequiredView and then checks its type with castView, and unbind clears the same eleven
 * fields. ButterKnife.bind in the holder's constructor is what reaches this class.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is bounded by the adapter's ViewHolder, so this class can write that holder's package-private
 * fields directly, which only works while both stay in the same package.
 */
public class DieticianListFragment$PtrrvAdapter$ViewHolder$$ViewBinder<T extends DieticianListFragment.PtrrvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row root view passed to ButterKnife.bind, and each string names the target field
   * for the error ButterKnife raises when a view is absent or has the wrong type, so a layout
   * missing any of these ids fails here at bind time.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.avatar_fragment_dietician_list_item_img, "field 'avatarFragmentDieticianListItemImg'");
    target.avatarFragmentDieticianListItemImg = (ImageView) finder.castView(view, R.id.avatar_fragment_dietician_list_item_img, "field 'avatarFragmentDieticianListItemImg'");
    view = (View) finder.findRequiredView(source, R.id.name_fragment_dietician_list_item_tv, "field 'nameFragmentDieticianListItemTv'");
    target.nameFragmentDieticianListItemTv = (TextView) finder.castView(view, R.id.name_fragment_dietician_list_item_tv, "field 'nameFragmentDieticianListItemTv'");
    // The company field uses an id from the find-contacts item naming, so the dietician row layout
    // must define company_fragment_find_contacts_item_tv under exactly that id.
    view = (View) finder.findRequiredView(source, R.id.company_fragment_find_contacts_item_tv, "field 'companyFragmentFindContactsItemTv'");
    target.companyFragmentFindContactsItemTv = (TextView) finder.castView(view, R.id.company_fragment_find_contacts_item_tv, "field 'companyFragmentFindContactsItemTv'");
    view = (View) finder.findRequiredView(source, R.id.relation_fragment_dietician_list_item_tv, "field 'relationFragmentDieticianListItemTv'");
    target.relationFragmentDieticianListItemTv = (TextView) finder.castView(view, R.id.relation_fragment_dietician_list_item_tv, "field 'relationFragmentDieticianListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.post_fragment_dietician_list_item_tv, "field 'postFragmentDieticianListItemTv'");
    target.postFragmentDieticianListItemTv = (TextView) finder.castView(view, R.id.post_fragment_dietician_list_item_tv, "field 'postFragmentDieticianListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.influence_fragment_dietician_list_item_tv, "field 'influenceFragmentDieticianListItemTv'");
    target.influenceFragmentDieticianListItemTv = (TextView) finder.castView(view, R.id.influence_fragment_dietician_list_item_tv, "field 'influenceFragmentDieticianListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.influence_num_fragment_dietician_list_item_tv, "field 'influenceNumFragmentDieticianListItemTv'");
    target.influenceNumFragmentDieticianListItemTv = (TextView) finder.castView(view, R.id.influence_num_fragment_dietician_list_item_tv, "field 'influenceNumFragmentDieticianListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.fans_fragment_dietician_list_item_tv, "field 'fansFragmentDieticianListItemTv'");
    target.fansFragmentDieticianListItemTv = (TextView) finder.castView(view, R.id.fans_fragment_dietician_list_item_tv, "field 'fansFragmentDieticianListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.fans_num_fragment_dietician_list_item_tv, "field 'fansNumFragmentDieticianListItemTv'");
    target.fansNumFragmentDieticianListItemTv = (TextView) finder.castView(view, R.id.fans_num_fragment_dietician_list_item_tv, "field 'fansNumFragmentDieticianListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.attention_fragment_dietician_list_item_iv, "field 'attentionFragmentDieticianListItemIv'");
    target.attentionFragmentDieticianListItemIv = (ImageView) finder.castView(view, R.id.attention_fragment_dietician_list_item_iv, "field 'attentionFragmentDieticianListItemIv'");
    view = (View) finder.findRequiredView(source, R.id.fragment_dietician_list_item_ll, "field 'fragmentDieticianListItemLl'");
    target.fragmentDieticianListItemLl = (LinearLayout) finder.castView(view, R.id.fragment_dietician_list_item_ll, "field 'fragmentDieticianListItemLl'");
  }

  /**
   * Drops every view reference that bind set, so a holder kept after its row is gone no longer
   * holds those views, and the holder must not be used for display after this.
   */
  @Override public void unbind(T target) {
    target.avatarFragmentDieticianListItemImg = null;
    target.nameFragmentDieticianListItemTv = null;
    target.companyFragmentFindContactsItemTv = null;
    target.relationFragmentDieticianListItemTv = null;
    target.postFragmentDieticianListItemTv = null;
    target.influenceFragmentDieticianListItemTv = null;
    target.influenceNumFragmentDieticianListItemTv = null;
    target.fansFragmentDieticianListItemTv = null;
    target.fansNumFragmentDieticianListItemTv = null;
    target.attentionFragmentDieticianListItemIv = null;
    target.fragmentDieticianListItemLl = null;
  }
}
