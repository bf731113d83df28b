/*
 * Binds the ten view fields of the pending-list row holder to views found by resource ID, and
 * clears them again. bind looks up each required view in the source, casts it to the field's type
 * and stores it; unbind sets the same fields to null. ButterKnife.bind in the holder's constructor
 * reaches this class by its name, so that constructor runs bind before it reads any field.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is limited to the row holder type so its package-visible fields can be written directly; the
 * binder sits in the same package for that access.
 */
public class PendingFragment$PtrrvAdapter$ViewHolder$$ViewBinder<T extends PendingFragment.PtrrvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the cast that
    // follows it.
    View view;
    view = finder.findRequiredView(source, R.id.avatar_fragment_dietician_list_item_img, "field 'avatarFragmentDieticianListItemImg'");
    target.avatarFragmentDieticianListItemImg = finder.castView(view, R.id.avatar_fragment_dietician_list_item_img, "field 'avatarFragmentDieticianListItemImg'");
    view = finder.findRequiredView(source, R.id.name_fragment_dietician_list_item_tv, "field 'nameFragmentDieticianListItemTv'");
    target.nameFragmentDieticianListItemTv = finder.castView(view, R.id.name_fragment_dietician_list_item_tv, "field 'nameFragmentDieticianListItemTv'");
    view = finder.findRequiredView(source, R.id.company_fragment_find_contacts_item_tv, "field 'companyFragmentFindContactsItemTv'");
    target.companyFragmentFindContactsItemTv = finder.castView(view, R.id.company_fragment_find_contacts_item_tv, "field 'companyFragmentFindContactsItemTv'");
    view = finder.findRequiredView(source, R.id.relation_fragment_dietician_list_item_tv, "field 'relationFragmentDieticianListItemTv'");
    target.relationFragmentDieticianListItemTv = finder.castView(view, R.id.relation_fragment_dietician_list_item_tv, "field 'relationFragmentDieticianListItemTv'");
    view = finder.findRequiredView(source, R.id.post_fragment_dietician_list_item_tv, "field 'postFragmentDieticianListItemTv'");
    target.postFragmentDieticianListItemTv = finder.castView(view, R.id.post_fragment_dietician_list_item_tv, "field 'postFragmentDieticianListItemTv'");
    view = finder.findRequiredView(source, R.id.msg_fragment_dietician_list_item_tv, "field 'msgFragmentDieticianListItemTv'");
    target.msgFragmentDieticianListItemTv = finder.castView(view, R.id.msg_fragment_dietician_list_item_tv, "field 'msgFragmentDieticianListItemTv'");
    view = finder.findRequiredView(source, R.id.ignore_fragment_pending_item, "field 'ignoreFragmentPendingItem'");
    target.ignoreFragmentPendingItem = finder.castView(view, R.id.ignore_fragment_pending_item, "field 'ignoreFragmentPendingItem'");
    // This field is typed as plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.agree_fragment_pending_item, "field 'agreeFragmentPendingItem'");
    target.agreeFragmentPendingItem = finder.castView(view, R.id.agree_fragment_pending_item, "field 'agreeFragmentPendingItem'");
    view = finder.findRequiredView(source, R.id.agree_ignore_fragment_pending_ll, "field 'agreeIgnoreFragmentPendingLl'");
    target.agreeIgnoreFragmentPendingLl = finder.castView(view, R.id.agree_ignore_fragment_pending_ll, "field 'agreeIgnoreFragmentPendingLl'");
  }

  @Override
  public void unbind(T target) {
    target.avatarFragmentDieticianListItemImg = null;
    target.nameFragmentDieticianListItemTv = null;
    target.companyFragmentFindContactsItemTv = null;
    target.relationFragmentDieticianListItemTv = null;
    target.postFragmentDieticianListItemTv = null;
    target.msgFragmentDieticianListItemTv = null;
    target.ignoreFragmentPendingItem = null;
    target.view = null;
    target.agreeFragmentPendingItem = null;
    target.agreeIgnoreFragmentPendingLl = null;
  }
}
