/*
 * Connects the ActivityContactsDetails screen to its layout by finding views by resource id and
 * storing them in the activity's fields, then clearing those fields again. bind works through
 * twenty-five id/field pairs in a fixed order. For each pair it finds the view in the source
 * object through the finder and casts it to the field's declared type. unbind sets the same
 * twenty-five fields back to null. The class keeps no state of its own: everything it touches
 * lives on the target, so bind must run after the target's layout exists and before any code reads
 * these fields.
 */
package cn.vallefen.www.huaxiakangjia.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is bounded by ActivityContactsDetails so the binder can assign that class's package-visible
 * fields directly. Because this class sits in the same package, those fields must not become
 * private, or this class stops compiling.
 */
public class ActivityContactsDetails$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.contacts.ActivityContactsDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * target receives the views, and source is the object the finder searches; for an activity both
   * are the same instance. Each step is a lookup followed by a cast, and the first lookup or cast
   * that fails throws, so the remaining fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // One pair as an example: the view with id avatar_activity_contacts_details is found, and
    // castView returns it typed as ImageView because that is the type of the field receiving it. A
    // layout with a TextView under this id would therefore fail at the cast. The quoted string
    // names the field in the error raised when either step fails.
    view = finder.findRequiredView(source, R.id.avatar_activity_contacts_details, "field 'avatarActivityContactsDetails'");
    target.avatarActivityContactsDetails = finder.castView(view, R.id.avatar_activity_contacts_details, "field 'avatarActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.name_activity_contacts_details, "field 'nameActivityContactsDetails'");
    target.nameActivityContactsDetails = finder.castView(view, R.id.name_activity_contacts_details, "field 'nameActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.position_activity_contacts_details, "field 'positionActivityContactsDetails'");
    target.positionActivityContactsDetails = finder.castView(view, R.id.position_activity_contacts_details, "field 'positionActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.relation_activity_contacts_details, "field 'relationActivityContactsDetails'");
    target.relationActivityContactsDetails = finder.castView(view, R.id.relation_activity_contacts_details, "field 'relationActivityContactsDetails'");
    // Each id here must match the @Bind annotation on the matching activity field, so renaming an
    // id in the layout means changing both places. The same id is repeated in castView only so an
    // error can report it.
    view = finder.findRequiredView(source, R.id.health_post_activity_contacts_details, "field 'healthPostActivityContactsDetails'");
    target.healthPostActivityContactsDetails = finder.castView(view, R.id.health_post_activity_contacts_details, "field 'healthPostActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.influence_text_activity_contacts_details, "field 'influenceTextActivityContactsDetails'");
    target.influenceTextActivityContactsDetails = finder.castView(view, R.id.influence_text_activity_contacts_details, "field 'influenceTextActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.influence_activity_contacts_details, "field 'influenceActivityContactsDetails'");
    target.influenceActivityContactsDetails = finder.castView(view, R.id.influence_activity_contacts_details, "field 'influenceActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.account_text_activity_contacts_details, "field 'accountTextActivityContactsDetails'");
    target.accountTextActivityContactsDetails = finder.castView(view, R.id.account_text_activity_contacts_details, "field 'accountTextActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.account_activity_contacts_details, "field 'accountActivityContactsDetails'");
    target.accountActivityContactsDetails = finder.castView(view, R.id.account_activity_contacts_details, "field 'accountActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.mobile_text_text_activity_contacts_details, "field 'mobileTextTextActivityContactsDetails'");
    target.mobileTextTextActivityContactsDetails = finder.castView(view, R.id.mobile_text_text_activity_contacts_details, "field 'mobileTextTextActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.mobile_activity_contacts_details, "field 'mobileActivityContactsDetails'");
    target.mobileActivityContactsDetails = finder.castView(view, R.id.mobile_activity_contacts_details, "field 'mobileActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.mailbox_text_text_activity_contacts_details, "field 'mailboxTextTextActivityContactsDetails'");
    target.mailboxTextTextActivityContactsDetails = finder.castView(view, R.id.mailbox_text_text_activity_contacts_details, "field 'mailboxTextTextActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.mailbox_activity_contacts_details, "field 'mailboxActivityContactsDetails'");
    target.mailboxActivityContactsDetails = finder.castView(view, R.id.mailbox_activity_contacts_details, "field 'mailboxActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.address_text_text_activity_contacts_details, "field 'addressTextTextActivityContactsDetails'");
    target.addressTextTextActivityContactsDetails = finder.castView(view, R.id.address_text_text_activity_contacts_details, "field 'addressTextTextActivityContactsDetails'");
    view = finder.findRequiredView(source, R.id.address_activity_contacts_details, "field 'addressActivityContactsDetails'");
    target.addressActivityContactsDetails = finder.castView(view, R.id.address_activity_contacts_details, "field 'addressActivityContactsDetails'");
    // castView infers its target type from the field, so changing a field's type in the activity
    // changes what this cast checks without any edit here.
    view = finder.findRequiredView(source, R.id.img_arrow_reply, "field 'imgArrowReply'");
    target.imgArrowReply = finder.castView(view, R.id.img_arrow_reply, "field 'imgArrowReply'");
    view = finder.findRequiredView(source, R.id.text_activity_contacts_details_tv, "field 'textActivityContactsDetailsTv'");
    target.textActivityContactsDetailsTv = finder.castView(view, R.id.text_activity_contacts_details_tv, "field 'textActivityContactsDetailsTv'");
    // The next six fields are RelativeLayout rows; if the view at one of these ids is a different
    // class, castView fails even though the view exists.
    view = finder.findRequiredView(source, R.id.friend_activity_contacts_details_rl, "field 'friendActivityContactsDetailsRl'");
    target.friendActivityContactsDetailsRl = finder.castView(view, R.id.friend_activity_contacts_details_rl, "field 'friendActivityContactsDetailsRl'");
    view = finder.findRequiredView(source, R.id.dietitian_activity_contacts_details_rl, "field 'dietitianActivityContactsDetailsRl'");
    target.dietitianActivityContactsDetailsRl = finder.castView(view, R.id.dietitian_activity_contacts_details_rl, "field 'dietitianActivityContactsDetailsRl'");
    view = finder.findRequiredView(source, R.id.dynamic_activity_contacts_details_rl, "field 'dynamicActivityContactsDetailsRl'");
    target.dynamicActivityContactsDetailsRl = finder.castView(view, R.id.dynamic_activity_contacts_details_rl, "field 'dynamicActivityContactsDetailsRl'");
    view = finder.findRequiredView(source, R.id.column_activity_contacts_details_rl, "field 'columnActivityContactsDetailsRl'");
    target.columnActivityContactsDetailsRl = finder.castView(view, R.id.column_activity_contacts_details_rl, "field 'columnActivityContactsDetailsRl'");
    view = finder.findRequiredView(source, R.id.hometown_activity_contacts_details_rl, "field 'hometownActivityContactsDetailsRl'");
    target.hometownActivityContactsDetailsRl = finder.castView(view, R.id.hometown_activity_contacts_details_rl, "field 'hometownActivityContactsDetailsRl'");
    view = finder.findRequiredView(source, R.id.birthday_activity_contacts_details_rl, "field 'birthdayActivityContactsDetailsRl'");
    target.birthdayActivityContactsDetailsRl = finder.castView(view, R.id.birthday_activity_contacts_details_rl, "field 'birthdayActivityContactsDetailsRl'");
    view = finder.findRequiredView(source, R.id.send_msg_activity_contacts_details_tv, "field 'sendMsgActivityContactsDetailsTv'");
    target.sendMsgActivityContactsDetailsTv = finder.castView(view, R.id.send_msg_activity_contacts_details_tv, "field 'sendMsgActivityContactsDetailsTv'");
    // Bound last; the activity attaches its click listener to this field, which stays null until
    // this line has run.
    view = finder.findRequiredView(source, R.id.change_relation_activity_contacts_details_tv, "field 'changeRelationActivityContactsDetailsTv'");
    target.changeRelationActivityContactsDetailsTv = finder.castView(view, R.id.change_relation_activity_contacts_details_tv, "field 'changeRelationActivityContactsDetailsTv'");
  }

  /**
   * Drops every reference that bind stored, in the same order, so the activity no longer holds the
   * views. It does not touch the views themselves or their listeners, and any of these fields read
   * afterwards is null.
   */
  @Override
  public void unbind(T target) {
    target.avatarActivityContactsDetails = null;
    target.nameActivityContactsDetails = null;
    target.positionActivityContactsDetails = null;
    target.relationActivityContactsDetails = null;
    target.healthPostActivityContactsDetails = null;
    target.influenceTextActivityContactsDetails = null;
    target.influenceActivityContactsDetails = null;
    target.accountTextActivityContactsDetails = null;
    target.accountActivityContactsDetails = null;
    target.mobileTextTextActivityContactsDetails = null;
    target.mobileActivityContactsDetails = null;
    target.mailboxTextTextActivityContactsDetails = null;
    target.mailboxActivityContactsDetails = null;
    target.addressTextTextActivityContactsDetails = null;
    target.addressActivityContactsDetails = null;
    // A field added to bind but not cleared here would keep its view referenced after unbind.
    target.imgArrowReply = null;
    target.textActivityContactsDetailsTv = null;
    target.friendActivityContactsDetailsRl = null;
    target.dietitianActivityContactsDetailsRl = null;
    target.dynamicActivityContactsDetailsRl = null;
    target.columnActivityContactsDetailsRl = null;
    target.hometownActivityContactsDetailsRl = null;
    target.birthdayActivityContactsDetailsRl = null;
    target.sendMsgActivityContactsDetailsTv = null;
    target.changeRelationActivityContactsDetailsTv = null;
  }
}
