/*
 * Fills the eight view fields of one talent row holder from the row's inflated item view, and
 * clears them again. bind runs once for each holder, from the holder's constructor. It looks up
 * each id under the item view and casts it to the field's declared type, either ImageView,
 * TextView or LinearLayout. unbind nulls the same eight fields. Every lookup is required, so the
 * item layout must contain all eight ids, even though a row's binding writes to only some of them.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class FindTalentsFragment$ListRcvAdapter$ViewHolder$$ViewBinder<T extends FindTalentsFragment.ListRcvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row's item view. Each step runs the same pair of calls: findRequiredView
   * throws when the id is absent, and castView converts the view to the field type. The quoted
   * field name is used only in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar image view is looked up first.
    view = (View) finder.findRequiredView(source, R.id.avatar_fragment_find_talents_list_item_img, "field 'avatarFragmentFindTalentsListItemImg'");
    target.avatarFragmentFindTalentsListItemImg = (ImageView) finder.castView(view, R.id.avatar_fragment_find_talents_list_item_img, "field 'avatarFragmentFindTalentsListItemImg'");
    view = (View) finder.findRequiredView(source, R.id.name_fragment_find_talents_list_item_tv, "field 'nameFragmentFindTalentsListItemTv'");
    target.nameFragmentFindTalentsListItemTv = (TextView) finder.castView(view, R.id.name_fragment_find_talents_list_item_tv, "field 'nameFragmentFindTalentsListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.company_fragment_find_talents_list_item_tv, "field 'companyFragmentFindTalentsListItemTv'");
    target.companyFragmentFindTalentsListItemTv = (TextView) finder.castView(view, R.id.company_fragment_find_talents_list_item_tv, "field 'companyFragmentFindTalentsListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.influence_fragment_find_talents_list_item_tv, "field 'influenceFragmentFindTalentsListItemTv'");
    target.influenceFragmentFindTalentsListItemTv = (TextView) finder.castView(view, R.id.influence_fragment_find_talents_list_item_tv, "field 'influenceFragmentFindTalentsListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.relation_fragment_find_talents_list_item_tv, "field 'relationFragmentFindTalentsListItemTv'");
    target.relationFragmentFindTalentsListItemTv = (TextView) finder.castView(view, R.id.relation_fragment_find_talents_list_item_tv, "field 'relationFragmentFindTalentsListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.post_fragment_find_talents_list_item_tv, "field 'postFragmentFindTalentsListItemTv'");
    target.postFragmentFindTalentsListItemTv = (TextView) finder.castView(view, R.id.post_fragment_find_talents_list_item_tv, "field 'postFragmentFindTalentsListItemTv'");
    view = (View) finder.findRequiredView(source, R.id.content_fragment_find_talents_list_item_tv, "field 'contentFragmentFindTalentsListItemTv'");
    target.contentFragmentFindTalentsListItemTv = (TextView) finder.castView(view, R.id.content_fragment_find_talents_list_item_tv, "field 'contentFragmentFindTalentsListItemTv'");
    // The row's outer LinearLayout is bound last, after the seven text and image views.
    view = (View) finder.findRequiredView(source, R.id.fragment_find_talents_list_item_ll, "field 'fragmentFindTalentsListItemLl'");
    target.fragmentFindTalentsListItemLl = (LinearLayout) finder.castView(view, R.id.fragment_find_talents_list_item_ll, "field 'fragmentFindTalentsListItemLl'");
  }

  /**
   * Clears the same eight fields that bind set, so the holder drops every view reference.
   */
  @Override public void unbind(T target) {
    target.avatarFragmentFindTalentsListItemImg = null;
    target.nameFragmentFindTalentsListItemTv = null;
    target.companyFragmentFindTalentsListItemTv = null;
    target.influenceFragmentFindTalentsListItemTv = null;
    target.relationFragmentFindTalentsListItemTv = null;
    target.postFragmentFindTalentsListItemTv = null;
    target.contentFragmentFindTalentsListItemTv = null;
    target.fragmentFindTalentsListItemLl = null;
  }
}
