/*
 * Looks up each view the activity uses in the given source by its resource id, casts it to the
 * field's type and stores it on the target; unbind clears those same fields.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

public class ActivityTabContacts$$ViewBinder<T extends ActivityTabContacts> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent, so all six ids must
   * exist in the content view that is set before binding runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_friend, "field 'textFriend'");
    target.textFriend = finder.castView(view, R.id.text_friend, "field 'textFriend'");
    view = finder.findRequiredView(source, R.id.itemFriend, "field 'itemFriend'");
    target.itemFriend = finder.castView(view, R.id.itemFriend, "field 'itemFriend'");
    view = finder.findRequiredView(source, R.id.text_contacts, "field 'textContacts'");
    target.textContacts = finder.castView(view, R.id.text_contacts, "field 'textContacts'");
    view = finder.findRequiredView(source, R.id.itemContacts, "field 'itemContacts'");
    target.itemContacts = finder.castView(view, R.id.itemContacts, "field 'itemContacts'");
    view = finder.findRequiredView(source, R.id.contacts_rcv, "field 'contactsRcv'");
    target.contactsRcv = finder.castView(view, R.id.contacts_rcv, "field 'contactsRcv'");

      view = finder.findRequiredView(source, R.id.startParty, "field 'startParty'");
      target.startParty = finder.castView(view, R.id.startParty, "field 'startParty'");
  }

  /**
   * Nulling the fields drops the target's references to the views, so any access to them after
   * unbinding sees null.
   */
  @Override public void unbind(T target) {
    target.textFriend = null;
    target.itemFriend = null;
    target.textContacts = null;
    target.itemContacts = null;
    target.contactsRcv = null;
      target.startParty = null;
  }
}
