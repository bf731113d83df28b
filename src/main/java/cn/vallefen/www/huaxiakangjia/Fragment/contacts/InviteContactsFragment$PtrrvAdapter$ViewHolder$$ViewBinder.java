/*
 * Fills the five row-view fields of an invite list ViewHolder from the inflated row: the avatar
 * image, the name, state and content texts, and the row's linear layout. unbind nulls them all.
 * Each lookup is required, and the holder's constructor runs this binding, so a row layout missing
 * any of the five ids fails when the holder is constructed.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class InviteContactsFragment$PtrrvAdapter$ViewHolder$$ViewBinder<T extends InviteContactsFragment.PtrrvAdapter.ViewHolder>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the lookup or cast reports if the view is absent or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.avatar_fragment_add_friend_item_img, "field 'avatarFragmentAddFriendItemImg'");
    target.avatarFragmentAddFriendItemImg = finder.castView(view, R.id.avatar_fragment_add_friend_item_img, "field 'avatarFragmentAddFriendItemImg'");
    view = finder.findRequiredView(source, R.id.name_fragment_add_friend_item_tv, "field 'nameFragmentAddFriendItemTv'");
    target.nameFragmentAddFriendItemTv = finder.castView(view, R.id.name_fragment_add_friend_item_tv, "field 'nameFragmentAddFriendItemTv'");
    view = finder.findRequiredView(source, R.id.state_fragment_add_friend_item_tv, "field 'stateFragmentAddFriendItemTv'");
    target.stateFragmentAddFriendItemTv = finder.castView(view, R.id.state_fragment_add_friend_item_tv, "field 'stateFragmentAddFriendItemTv'");
    view = finder.findRequiredView(source, R.id.content_fragment_add_friend_item_tv, "field 'contentFragmentAddFriendItemTv'");
    target.contentFragmentAddFriendItemTv = finder.castView(view, R.id.content_fragment_add_friend_item_tv, "field 'contentFragmentAddFriendItemTv'");
    view = finder.findRequiredView(source, R.id.fragment_add_friend_item_ll, "field 'fragmentAddFriendItemLl'");
    target.fragmentAddFriendItemLl = finder.castView(view, R.id.fragment_add_friend_item_ll, "field 'fragmentAddFriendItemLl'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.avatarFragmentAddFriendItemImg = null;
    target.nameFragmentAddFriendItemTv = null;
    target.stateFragmentAddFriendItemTv = null;
    target.contentFragmentAddFriendItemTv = null;
    target.fragmentAddFriendItemLl = null;
  }
}
