/*
 * Binds the four clickable rows of the friend-list layout into MyFriendListFragment's LinearLayout
 * fields and nulls them on unbind. Each lookup uses findRequiredView, so a missing id fails with
 * the quoted field name. castView checks the view against the field's type.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class MyFriendListFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.MyFriendListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_v3_fragment_my_friend_list, "field 'friendV3FragmentMyFriendList'");
    target.friendV3FragmentMyFriendList = finder.castView(view, R.id.friend_v3_fragment_my_friend_list, "field 'friendV3FragmentMyFriendList'");
    view = finder.findRequiredView(source, R.id.friend_v2_fragment_my_friend_list, "field 'friendV2FragmentMyFriendList'");
    target.friendV2FragmentMyFriendList = finder.castView(view, R.id.friend_v2_fragment_my_friend_list, "field 'friendV2FragmentMyFriendList'");
    view = finder.findRequiredView(source, R.id.friend_v1_fragment_my_friend_list, "field 'friendV1FragmentMyFriendList'");
    target.friendV1FragmentMyFriendList = finder.castView(view, R.id.friend_v1_fragment_my_friend_list, "field 'friendV1FragmentMyFriendList'");
    view = finder.findRequiredView(source, R.id.invite_fragment_my_friend_list, "field 'inviteFragmentMyFriendList'");
    target.inviteFragmentMyFriendList = finder.castView(view, R.id.invite_fragment_my_friend_list, "field 'inviteFragmentMyFriendList'");
  }

  /**
   * Clears exactly the four fields that bind assigned, so the fragment holds no views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.friendV3FragmentMyFriendList = null;
    target.friendV2FragmentMyFriendList = null;
    target.friendV1FragmentMyFriendList = null;
    target.inviteFragmentMyFriendList = null;
  }
}
