/*
 * Fills the seven view fields of a contacts list row holder from a row layout, and clears them
 * again. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and stores it on the target. unbind sets the same seven fields back to null. The
 * quoted string passed with each id names the target field, so that a missing or mistyped view can
 * be reported by field name.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * The type bound lets this binder fill the holder or any subclass of it. The holder's fields must
 * not be private, because they are assigned directly.
 */
public class FindContactsFragment$PtrrvAdapter$ViewHolder$$ViewBinder<T extends FindContactsFragment.PtrrvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view by id and then casts
    // it. A row layout without the id fails at findRequiredView, and a view of the wrong class
    // fails at castView, before any field is used.
    View view;
    view = finder.findRequiredView(source, R.id.avatar_fragment_find_contacts_item_img, "field 'avatarFragmentFindContactsItemImg'");
    target.avatarFragmentFindContactsItemImg = finder.castView(view, R.id.avatar_fragment_find_contacts_item_img, "field 'avatarFragmentFindContactsItemImg'");
    view = finder.findRequiredView(source, R.id.name_fragment_find_contacts_item_tv, "field 'nameFragmentFindContactsItemTv'");
    target.nameFragmentFindContactsItemTv = finder.castView(view, R.id.name_fragment_find_contacts_item_tv, "field 'nameFragmentFindContactsItemTv'");
    view = finder.findRequiredView(source, R.id.company_fragment_find_contacts_item_tv, "field 'companyFragmentFindContactsItemTv'");
    target.companyFragmentFindContactsItemTv = finder.castView(view, R.id.company_fragment_find_contacts_item_tv, "field 'companyFragmentFindContactsItemTv'");
    view = finder.findRequiredView(source, R.id.relation_fragment_find_contacts_item_tv, "field 'relationFragmentFindContactsItemTv'");
    target.relationFragmentFindContactsItemTv = finder.castView(view, R.id.relation_fragment_find_contacts_item_tv, "field 'relationFragmentFindContactsItemTv'");
    view = finder.findRequiredView(source, R.id.post_fragment_find_contacts_item_tv, "field 'postFragmentFindContactsItemTv'");
    target.postFragmentFindContactsItemTv = finder.castView(view, R.id.post_fragment_find_contacts_item_tv, "field 'postFragmentFindContactsItemTv'");
    view = finder.findRequiredView(source, R.id.friend_name_fragment_find_contacts_item_tv, "field 'friendNameFragmentFindContactsItemTv'");
    target.friendNameFragmentFindContactsItemTv = finder.castView(view, R.id.friend_name_fragment_find_contacts_item_tv, "field 'friendNameFragmentFindContactsItemTv'");
    view = finder.findRequiredView(source, R.id.fragment_find_contacts_item_ll, "field 'fragmentFindContactsItemLl'");
    target.fragmentFindContactsItemLl = finder.castView(view, R.id.fragment_find_contacts_item_ll, "field 'fragmentFindContactsItemLl'");
  }

  /**
   * Call this with the same target that was bound. It drops only the holder's references; the
   * views themselves and their listeners are not touched.
   */
  @Override
  public void unbind(T target) {
    target.avatarFragmentFindContactsItemImg = null;
    target.nameFragmentFindContactsItemTv = null;
    target.companyFragmentFindContactsItemTv = null;
    target.relationFragmentFindContactsItemTv = null;
    target.postFragmentFindContactsItemTv = null;
    target.friendNameFragmentFindContactsItemTv = null;
    target.fragmentFindContactsItemLl = null;
  }
}
