/*
 * Binds the five views of the invite-friend layout into InviteFriendFragment's fields and clears
 * them again. bind looks up each id in source with findRequiredView, which fails with the quoted
 * field name when the id is absent. castView then converts the view to the field's type. unbind
 * nulls the same fields, so the fragment stops holding views once its view is gone.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class InviteFriendFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.InviteFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.code_fragment_invite_friend, "field 'code_fragment_invite_friend'");
    target.code_fragment_invite_friend = finder.castView(view, R.id.code_fragment_invite_friend, "field 'code_fragment_invite_friend'");
    view = finder.findRequiredView(source, R.id.avatar_fragment_invite_friend_iv, "field 'avatarFragmentInviteFriendIv'");
    target.avatarFragmentInviteFriendIv = finder.castView(view, R.id.avatar_fragment_invite_friend_iv, "field 'avatarFragmentInviteFriendIv'");
    view = finder.findRequiredView(source, R.id.name_fragment_invite_friend_tv, "field 'nameFragmentInviteFriendTv'");
    target.nameFragmentInviteFriendTv = finder.castView(view, R.id.name_fragment_invite_friend_tv, "field 'nameFragmentInviteFriendTv'");
    view = finder.findRequiredView(source, R.id.mobile_fragment_invite_friend_tv, "field 'mobileFragmentInviteFriendTv'");
    target.mobileFragmentInviteFriendTv = finder.castView(view, R.id.mobile_fragment_invite_friend_tv, "field 'mobileFragmentInviteFriendTv'");
    view = finder.findRequiredView(source, R.id.sure_fragment_invite_friend_btn, "field 'sureFragmentInviteFriendBtn'");
    target.sureFragmentInviteFriendBtn = finder.castView(view, R.id.sure_fragment_invite_friend_btn, "field 'sureFragmentInviteFriendBtn'");
  }

  /**
   * Must clear every field that bind sets; any field left out keeps its view alive after unbind.
   */
  @Override public void unbind(T target) {
    target.code_fragment_invite_friend = null;
    target.avatarFragmentInviteFriendIv = null;
    target.nameFragmentInviteFriendTv = null;
    target.mobileFragmentInviteFriendTv = null;
    target.sureFragmentInviteFriendBtn = null;
  }
}
