/*
 * Connects the contact-profile fragment's view fields to the views inside its inflated layout, and
 * later clears them. ButterKnife.bind(this, inflate) in ContactsDetailsFragment.getSuccessView
 * reaches bind. For each id, bind looks the view up under source, casts it to the field's declared
 * type and stores it in the fragment. ButterKnife.unbind(this) in onDestroyView reaches unbind,
 * which sets every field that bind assigned back to null. The fragment may only touch these fields
 * after bind has run, and they stay null after unbind until the next bind.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.view.View;

import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;

/**
 * T is ContactsDetailsFragment or a subclass of it. The binder writes the fragment's fields
 * directly, so every bound field must stay non-private and in this package. If a field is made
 * private, or renamed in only one of the two files, this class no longer compiles.
 */
public class ContactsDetailsFragment$$ViewBinder<T extends cn.vallefen.www.huaxiakangjia.Fragment.contacts.ContactsDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view inflated from fragment_contacts_detail, and finder resolves each id beneath
   * it. Every lookup here is required. The first id that is not found under source ends bind with
   * an exception naming that field, and the fields listed after it stay unassigned. So a layout
   * edit that drops or renames any of these ids breaks the whole screen, not just one row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. It only carries the found view from
    // findRequiredView to castView and is not kept afterwards.
    View view;
    // The quoted field description is used only in the error message and does not affect which
    // view is found. The avatar ImageView found here later receives the picture that getDate loads
    // through ImageLoadUtil.
    view = finder.findRequiredView(source, R.id.avatar_fragment_contacts_detail, "field 'avatarFragmentContactsDetail'");
    // castView returns the view typed as the target field, so the field's declared type in the
    // fragment decides the cast. If the view under this id is of another class, castView raises an
    // error that again names the field.
    target.avatarFragmentContactsDetail = finder.castView(view, R.id.avatar_fragment_contacts_detail, "field 'avatarFragmentContactsDetail'");
    // The name, company, position, relation, influence and publish-rank text views form the header
    // that getDate fills on a successful load. The relation view may be set to GONE there when the
    // relation value is empty or is "myself".
    view = finder.findRequiredView(source, R.id.name_fragment_contacts_detail_tv, "field 'nameFragmentContactsDetailTv'");
    target.nameFragmentContactsDetailTv = finder.castView(view, R.id.name_fragment_contacts_detail_tv, "field 'nameFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.company_fragment_contacts_detail_tv, "field 'companyFragmentContactsDetailTv'");
    target.companyFragmentContactsDetailTv = finder.castView(view, R.id.company_fragment_contacts_detail_tv, "field 'companyFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.position_fragment_contacts_detail_tv, "field 'positionFragmentContactsDetailTv'");
    target.positionFragmentContactsDetailTv = finder.castView(view, R.id.position_fragment_contacts_detail_tv, "field 'positionFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.relation_fragment_contacts_detail_tv, "field 'relationFragmentContactsDetailTv'");
    target.relationFragmentContactsDetailTv = finder.castView(view, R.id.relation_fragment_contacts_detail_tv, "field 'relationFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.influce_fragment_contacts_detail_tv, "field 'influceFragmentContactsDetailTv'");
    target.influceFragmentContactsDetailTv = finder.castView(view, R.id.influce_fragment_contacts_detail_tv, "field 'influceFragmentContactsDetailTv'");
    // This text view receives dType joined with dLevel in getDate. Its colour and right-hand badge
    // are set from dStatus there as well.
    view = finder.findRequiredView(source, R.id.publish_rank_fragment_contacts_detail_tv, "field 'publishRankFragmentContactsDetailTv'");
    target.publishRankFragmentContactsDetailTv = finder.castView(view, R.id.publish_rank_fragment_contacts_detail_tv, "field 'publishRankFragmentContactsDetailTv'");
    // The serial group is a label, a number view and the row layout. getDate hides the row and the
    // label when user_code is empty. For a dietitian it relabels the row and replaces the number
    // with dCode.
    view = finder.findRequiredView(source, R.id.serial_fragment_contacts_detail_tv, "field 'serialFragmentContactsDetailTv'");
    target.serialFragmentContactsDetailTv = finder.castView(view, R.id.serial_fragment_contacts_detail_tv, "field 'serialFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.serial_number_fragment_contacts_detail_tv, "field 'serialNumberFragmentContactsDetailTv'");
    target.serialNumberFragmentContactsDetailTv = finder.castView(view, R.id.serial_number_fragment_contacts_detail_tv, "field 'serialNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.serial_fragment_contacts_detail_ll, "field 'serialFragmentContactsDetailLl'");
    target.serialFragmentContactsDetailLl = finder.castView(view, R.id.serial_fragment_contacts_detail_ll, "field 'serialFragmentContactsDetailLl'");
    // For mobile, getDate hides only the row layout when the phone is empty. The send-message
    // button reads the same phone value before it opens a chat.
    view = finder.findRequiredView(source, R.id.mobile_fragment_contacts_detail_tv, "field 'mobileFragmentContactsDetailTv'");
    target.mobileFragmentContactsDetailTv = finder.castView(view, R.id.mobile_fragment_contacts_detail_tv, "field 'mobileFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.mobile_number_fragment_contacts_detail_tv, "field 'mobileNumberFragmentContactsDetailTv'");
    target.mobileNumberFragmentContactsDetailTv = finder.castView(view, R.id.mobile_number_fragment_contacts_detail_tv, "field 'mobileNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.mobile_fragment_contacts_detail_ll, "field 'mobileFragmentContactsDetailLl'");
    target.mobileFragmentContactsDetailLl = finder.castView(view, R.id.mobile_fragment_contacts_detail_ll, "field 'mobileFragmentContactsDetailLl'");
    // Weixin, mail and location each bind a label, a value view and a row layout. getDate hides
    // both the label and the row when the matching value is empty.
    view = finder.findRequiredView(source, R.id.weixin_fragment_contacts_detail_tv, "field 'weixinFragmentContactsDetailTv'");
    target.weixinFragmentContactsDetailTv = finder.castView(view, R.id.weixin_fragment_contacts_detail_tv, "field 'weixinFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.weixin_number_fragment_contacts_detail_tv, "field 'weixinNumberFragmentContactsDetailTv'");
    target.weixinNumberFragmentContactsDetailTv = finder.castView(view, R.id.weixin_number_fragment_contacts_detail_tv, "field 'weixinNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.weixin_fragment_contacts_detail_ll, "field 'weixinFragmentContactsDetailLl'");
    target.weixinFragmentContactsDetailLl = finder.castView(view, R.id.weixin_fragment_contacts_detail_ll, "field 'weixinFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.mail_fragment_contacts_detail_tv, "field 'mailFragmentContactsDetailTv'");
    target.mailFragmentContactsDetailTv = finder.castView(view, R.id.mail_fragment_contacts_detail_tv, "field 'mailFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.mail_number_fragment_contacts_detail_tv, "field 'mailNumberFragmentContactsDetailTv'");
    target.mailNumberFragmentContactsDetailTv = finder.castView(view, R.id.mail_number_fragment_contacts_detail_tv, "field 'mailNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.mail_fragment_contacts_detail_ll, "field 'mailFragmentContactsDetailLl'");
    target.mailFragmentContactsDetailLl = finder.castView(view, R.id.mail_fragment_contacts_detail_ll, "field 'mailFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.location_fragment_contacts_detail_tv, "field 'locationFragmentContactsDetailTv'");
    target.locationFragmentContactsDetailTv = finder.castView(view, R.id.location_fragment_contacts_detail_tv, "field 'locationFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.location_number_fragment_contacts_detail_tv, "field 'locationNumberFragmentContactsDetailTv'");
    target.locationNumberFragmentContactsDetailTv = finder.castView(view, R.id.location_number_fragment_contacts_detail_tv, "field 'locationNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.distance_number_fragment_contacts_detail_tv, "field 'distanceNumberFragmentContactsDetailTv'");
    target.distanceNumberFragmentContactsDetailTv = finder.castView(view, R.id.distance_number_fragment_contacts_detail_tv, "field 'distanceNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.location_fragment_contacts_detail_ll, "field 'locationFragmentContactsDetailLl'");
    target.locationFragmentContactsDetailLl = finder.castView(view, R.id.location_fragment_contacts_detail_ll, "field 'locationFragmentContactsDetailLl'");
    // From here on, most groups pair a count or label text view with the row layout that holds it.
    // The friend, zhuanchang, dynamic, special, lecture, classroom, position, aptitude and
    // education groups follow this pattern.
    view = finder.findRequiredView(source, R.id.friend_fragment_contacts_detail_tv, "field 'friendFragmentContactsDetailTv'");
    target.friendFragmentContactsDetailTv = finder.castView(view, R.id.friend_fragment_contacts_detail_tv, "field 'friendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.friend_fragment_contacts_detail_ll, "field 'friendFragmentContactsDetailLl'");
    target.friendFragmentContactsDetailLl = finder.castView(view, R.id.friend_fragment_contacts_detail_ll, "field 'friendFragmentContactsDetailLl'");
    // The zhuanchang row is one of the views that setOnClickListener registers. A tap on it opens
    // ActivityClickButton with this row's id and the contact id from the host activity.
    view = finder.findRequiredView(source, R.id.zhuanchang_fragment_contacts_detail_tv, "field 'zhuanchangFragmentContactsDetailTv'");
    target.zhuanchangFragmentContactsDetailTv = finder.castView(view, R.id.zhuanchang_fragment_contacts_detail_tv, "field 'zhuanchangFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.zhuanchang_fragment_contacts_detail_ll, "field 'zhuanchangFragmentContactsDetailLl'");
    target.zhuanchangFragmentContactsDetailLl = finder.castView(view, R.id.zhuanchang_fragment_contacts_detail_ll, "field 'zhuanchangFragmentContactsDetailLl'");
    // The dynamic-friend row and the dynamic row bound further down both open the same screen. For
    // either tap, onClick passes this dynamic-friend row's id as resId.
    view = finder.findRequiredView(source, R.id.dynamic_friend_fragment_contacts_detail_tv, "field 'dynamicFriendFragmentContactsDetailTv'");
    target.dynamicFriendFragmentContactsDetailTv = finder.castView(view, R.id.dynamic_friend_fragment_contacts_detail_tv, "field 'dynamicFriendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.dynamic_friend_fragment_contacts_detail_ll, "field 'dynamicFriendFragmentContactsDetailLl'");
    target.dynamicFriendFragmentContactsDetailLl = finder.castView(view, R.id.dynamic_friend_fragment_contacts_detail_ll, "field 'dynamicFriendFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.special_number_friend_fragment_contacts_detail_tv, "field 'specialNumberFriendFragmentContactsDetailTv'");
    target.specialNumberFriendFragmentContactsDetailTv = finder.castView(view, R.id.special_number_friend_fragment_contacts_detail_tv, "field 'specialNumberFriendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.special_friend_fragment_contacts_detail_ll, "field 'specialFriendFragmentContactsDetailLl'");
    target.specialFriendFragmentContactsDetailLl = finder.castView(view, R.id.special_friend_fragment_contacts_detail_ll, "field 'specialFriendFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.lecture_number_friend_fragment_contacts_detail_tv, "field 'lectureNumberFriendFragmentContactsDetailTv'");
    target.lectureNumberFriendFragmentContactsDetailTv = finder.castView(view, R.id.lecture_number_friend_fragment_contacts_detail_tv, "field 'lectureNumberFriendFragmentContactsDetailTv'");
    // The lecture row is registered for taps. onClick hands the tapped View itself to
    // ActivityHandover.startActivityToClickButton.
    view = finder.findRequiredView(source, R.id.lecture_fragment_contacts_detail_ll, "field 'lectureFragmentContactsDetailLl'");
    target.lectureFragmentContactsDetailLl = finder.castView(view, R.id.lecture_fragment_contacts_detail_ll, "field 'lectureFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.classroom_number_friend_fragment_contacts_detail_tv, "field 'classroomNumberFriendFragmentContactsDetailTv'");
    target.classroomNumberFriendFragmentContactsDetailTv = finder.castView(view, R.id.classroom_number_friend_fragment_contacts_detail_tv, "field 'classroomNumberFriendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.classroom_friend_fragment_contacts_detail_ll, "field 'classroomFriendFragmentContactsDetailLl'");
    target.classroomFriendFragmentContactsDetailLl = finder.castView(view, R.id.classroom_friend_fragment_contacts_detail_ll, "field 'classroomFriendFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.dynamic_number_fragment_contacts_detail_tv, "field 'dynamicNumberFragmentContactsDetailTv'");
    target.dynamicNumberFragmentContactsDetailTv = finder.castView(view, R.id.dynamic_number_fragment_contacts_detail_tv, "field 'dynamicNumberFragmentContactsDetailTv'");
    // When this dynamic row is tapped, onClick sends the dynamic-friend row's id, not this row's
    // id.
    view = finder.findRequiredView(source, R.id.dynamic_fragment_contacts_detail_ll, "field 'dynamicFragmentContactsDetailLl'");
    target.dynamicFragmentContactsDetailLl = finder.castView(view, R.id.dynamic_fragment_contacts_detail_ll, "field 'dynamicFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.salon_number_friend_fragment_contacts_detail_tv, "field 'salonNumberFriendFragmentContactsDetailTv'");
    target.salonNumberFriendFragmentContactsDetailTv = finder.castView(view, R.id.salon_number_friend_fragment_contacts_detail_tv, "field 'salonNumberFriendFragmentContactsDetailTv'");
    // Although this field's name ends in Tv, the fragment declares it as a LinearLayout. castView
    // therefore requires the view under salon_friend_fragment_contacts_detail_tv to be a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.salon_friend_fragment_contacts_detail_tv, "field 'salonFriendFragmentContactsDetailTv'");
    target.salonFriendFragmentContactsDetailTv = finder.castView(view, R.id.salon_friend_fragment_contacts_detail_tv, "field 'salonFriendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.publish_position_number_fragment_contacts_detail_tv, "field 'publishPositionNumberFragmentContactsDetailTv'");
    target.publishPositionNumberFragmentContactsDetailTv = finder.castView(view, R.id.publish_position_number_fragment_contacts_detail_tv, "field 'publishPositionNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.publish_position_fragment_contacts_detail_ll, "field 'publishPositionFragmentContactsDetailLl'");
    target.publishPositionFragmentContactsDetailLl = finder.castView(view, R.id.publish_position_fragment_contacts_detail_ll, "field 'publishPositionFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.major_aptitude_number_fragment_contacts_detail_tv, "field 'majorAptitudeNumberFragmentContactsDetailTv'");
    target.majorAptitudeNumberFragmentContactsDetailTv = finder.castView(view, R.id.major_aptitude_number_fragment_contacts_detail_tv, "field 'majorAptitudeNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.major_aptitude_fragment_contacts_detail_ll, "field 'majorAptitudeFragmentContactsDetailLl'");
    target.majorAptitudeFragmentContactsDetailLl = finder.castView(view, R.id.major_aptitude_fragment_contacts_detail_ll, "field 'majorAptitudeFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.experience_number_friend_fragment_contacts_detail_tv, "field 'experienceNumberFriendFragmentContactsDetailTv'");
    target.experienceNumberFriendFragmentContactsDetailTv = finder.castView(view, R.id.experience_number_friend_fragment_contacts_detail_tv, "field 'experienceNumberFriendFragmentContactsDetailTv'");
    // The same holds here: experienceFriendFragmentContactsDetailTv is declared as a LinearLayout,
    // and the cast follows that declaration, not the name.
    view = finder.findRequiredView(source, R.id.experience_friend_fragment_contacts_detail_tv, "field 'experienceFriendFragmentContactsDetailTv'");
    target.experienceFriendFragmentContactsDetailTv = finder.castView(view, R.id.experience_friend_fragment_contacts_detail_tv, "field 'experienceFriendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.education_bg_number_fragment_contacts_detail_tv, "field 'educationBgNumberFragmentContactsDetailTv'");
    target.educationBgNumberFragmentContactsDetailTv = finder.castView(view, R.id.education_bg_number_fragment_contacts_detail_tv, "field 'educationBgNumberFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.education_bg_fragment_contacts_detail_ll, "field 'educationBgFragmentContactsDetailLl'");
    target.educationBgFragmentContactsDetailLl = finder.castView(view, R.id.education_bg_fragment_contacts_detail_ll, "field 'educationBgFragmentContactsDetailLl'");
    // addLabel is registered as a click target. Its tap opens the add-label dialog from
    // DialogTools, whose confirm callback shows the entered name as a toast.
    view = finder.findRequiredView(source, R.id.add_label, "field 'addLabel'");
    target.addLabel = finder.castView(view, R.id.add_label, "field 'addLabel'");
    // The comment block binds its own avatar, name, company, position, relation, influence and
    // rank views, plus content and zan text views. These are looked up by their own comment_ ids,
    // so they never share a view with the header fields bound above.
    view = finder.findRequiredView(source, R.id.comment_avatar_fragment_contacts_detail, "field 'commentAvatarFragmentContactsDetail'");
    target.commentAvatarFragmentContactsDetail = finder.castView(view, R.id.comment_avatar_fragment_contacts_detail, "field 'commentAvatarFragmentContactsDetail'");
    view = finder.findRequiredView(source, R.id.comment_name_fragment_contacts_detail_tv, "field 'commentNameFragmentContactsDetailTv'");
    target.commentNameFragmentContactsDetailTv = finder.castView(view, R.id.comment_name_fragment_contacts_detail_tv, "field 'commentNameFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.comment_company_fragment_contacts_detail_tv, "field 'commentCompanyFragmentContactsDetailTv'");
    target.commentCompanyFragmentContactsDetailTv = finder.castView(view, R.id.comment_company_fragment_contacts_detail_tv, "field 'commentCompanyFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.comment_position_fragment_contacts_detail_tv, "field 'commentPositionFragmentContactsDetailTv'");
    target.commentPositionFragmentContactsDetailTv = finder.castView(view, R.id.comment_position_fragment_contacts_detail_tv, "field 'commentPositionFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.comment_relation_fragment_contacts_detail_tv, "field 'commentRelationFragmentContactsDetailTv'");
    target.commentRelationFragmentContactsDetailTv = finder.castView(view, R.id.comment_relation_fragment_contacts_detail_tv, "field 'commentRelationFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.comment_influce_fragment_contacts_detail_tv, "field 'commentInfluceFragmentContactsDetailTv'");
    target.commentInfluceFragmentContactsDetailTv = finder.castView(view, R.id.comment_influce_fragment_contacts_detail_tv, "field 'commentInfluceFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.comment_publish_rank_fragment_contacts_detail_tv, "field 'commentPublishRankFragmentContactsDetailTv'");
    target.commentPublishRankFragmentContactsDetailTv = finder.castView(view, R.id.comment_publish_rank_fragment_contacts_detail_tv, "field 'commentPublishRankFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.comment_content_fragment_contacts_detail_tv, "field 'commentContentFragmentContactsDetailTv'");
    target.commentContentFragmentContactsDetailTv = finder.castView(view, R.id.comment_content_fragment_contacts_detail_tv, "field 'commentContentFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.comment_zan_fragment_contacts_detail_tv, "field 'commentZanFragmentContactsDetailTv'");
    target.commentZanFragmentContactsDetailTv = finder.castView(view, R.id.comment_zan_fragment_contacts_detail_tv, "field 'commentZanFragmentContactsDetailTv'");
    // The hometown and birthday rows get their text from address and birthday in getDate, but only
    // when those values are non-empty. getDate never hides these rows.
    view = finder.findRequiredView(source, R.id.else_hometown_friend_fragment_contacts_detail_tv, "field 'elseHometownFriendFragmentContactsDetailTv'");
    target.elseHometownFriendFragmentContactsDetailTv = finder.castView(view, R.id.else_hometown_friend_fragment_contacts_detail_tv, "field 'elseHometownFriendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.else_hometown_friend_fragment_contacts_detail_ll, "field 'elseHometownFriendFragmentContactsDetailLl'");
    target.elseHometownFriendFragmentContactsDetailLl = finder.castView(view, R.id.else_hometown_friend_fragment_contacts_detail_ll, "field 'elseHometownFriendFragmentContactsDetailLl'");
    view = finder.findRequiredView(source, R.id.else_birthday_friend_fragment_contacts_detail_tv, "field 'elseBirthdayFriendFragmentContactsDetailTv'");
    target.elseBirthdayFriendFragmentContactsDetailTv = finder.castView(view, R.id.else_birthday_friend_fragment_contacts_detail_tv, "field 'elseBirthdayFriendFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.else_birthday_friend_fragment_contacts_detail_ll, "field 'elseBirthdayFriendFragmentContactsDetailLl'");
    target.elseBirthdayFriendFragmentContactsDetailLl = finder.castView(view, R.id.else_birthday_friend_fragment_contacts_detail_ll, "field 'elseBirthdayFriendFragmentContactsDetailLl'");
    // Each of the four action buttons binds a text view and a RelativeLayout. The RelativeLayout
    // takes the taps in the fragment, while the text views of the follow and friend buttons carry
    // labels that change with the contact's state.
    view = finder.findRequiredView(source, R.id.send_msg_fragment_contacts_detail_tv, "field 'sendMsgFragmentContactsDetailTv'");
    target.sendMsgFragmentContactsDetailTv = finder.castView(view, R.id.send_msg_fragment_contacts_detail_tv, "field 'sendMsgFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.send_msg_fragment_contacts_detail_rl, "field 'sendMsgFragmentContactsDetailRl'");
    target.sendMsgFragmentContactsDetailRl = finder.castView(view, R.id.send_msg_fragment_contacts_detail_rl, "field 'sendMsgFragmentContactsDetailRl'");
    // The attention text switches between 关注 and 取消关注 as isFollow changes, whether after a load,
    // an addFollow or a cancelFollow.
    view = finder.findRequiredView(source, R.id.attention_fragment_contacts_detail_tv, "field 'attentionFragmentContactsDetailTv'");
    target.attentionFragmentContactsDetailTv = finder.castView(view, R.id.attention_fragment_contacts_detail_tv, "field 'attentionFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.attention_fragment_contacts_detail_rl, "field 'attentionFragmentContactsDetailRl'");
    target.attentionFragmentContactsDetailRl = finder.castView(view, R.id.attention_fragment_contacts_detail_rl, "field 'attentionFragmentContactsDetailRl'");
    // This button's text switches between 加好友 and 更改好友关系, following isMyFriend in getDate,
    // addFriend and deleteFriend.
    view = finder.findRequiredView(source, R.id.frient_fragment_contacts_detail_tv, "field 'frientFragmentContactsDetailTv'");
    target.frientFragmentContactsDetailTv = finder.castView(view, R.id.frient_fragment_contacts_detail_tv, "field 'frientFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.frient_fragment_contacts_detail_rl, "field 'frientFragmentContactsDetailRl'");
    target.frientFragmentContactsDetailRl = finder.castView(view, R.id.frient_fragment_contacts_detail_rl, "field 'frientFragmentContactsDetailRl'");
    // getDate sets the engage row to GONE in both branches of its type check. So after a
    // successful load this row is bound but not visible.
    view = finder.findRequiredView(source, R.id.engage_fragment_contacts_detail_tv, "field 'engageFragmentContactsDetailTv'");
    target.engageFragmentContactsDetailTv = finder.castView(view, R.id.engage_fragment_contacts_detail_tv, "field 'engageFragmentContactsDetailTv'");
    view = finder.findRequiredView(source, R.id.engage_fragment_contacts_detail_rl, "field 'engageFragmentContactsDetailRl'");
    target.engageFragmentContactsDetailRl = finder.castView(view, R.id.engage_fragment_contacts_detail_rl, "field 'engageFragmentContactsDetailRl'");
    // ll is looked up by its bare id like every other field. It is the last lookup, so a missing
    // id anywhere earlier leaves it unassigned.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  /**
   * Runs through ButterKnife.unbind(this), which onDestroyView calls after super.onDestroyView().
   * It only drops the fragment's references, in the same order bind set them, and does nothing to
   * the views themselves. Afterwards every one of these fields is null until bind runs again, so
   * code that can run after the view is gone must not reach them.
   */
  @Override public void unbind(T target) {
    // The fields are nulled in bind order. Keeping both lists aligned makes it easy to see that a
    // field added to bind also needs a line here.
    target.avatarFragmentContactsDetail = null;
    target.nameFragmentContactsDetailTv = null;
    target.companyFragmentContactsDetailTv = null;
    target.positionFragmentContactsDetailTv = null;
    target.relationFragmentContactsDetailTv = null;
    target.influceFragmentContactsDetailTv = null;
    target.publishRankFragmentContactsDetailTv = null;
    target.serialFragmentContactsDetailTv = null;
    target.serialNumberFragmentContactsDetailTv = null;
    target.serialFragmentContactsDetailLl = null;
    target.mobileFragmentContactsDetailTv = null;
    target.mobileNumberFragmentContactsDetailTv = null;
    target.mobileFragmentContactsDetailLl = null;
    target.weixinFragmentContactsDetailTv = null;
    target.weixinNumberFragmentContactsDetailTv = null;
    target.weixinFragmentContactsDetailLl = null;
    target.mailFragmentContactsDetailTv = null;
    target.mailNumberFragmentContactsDetailTv = null;
    target.mailFragmentContactsDetailLl = null;
    target.locationFragmentContactsDetailTv = null;
    target.locationNumberFragmentContactsDetailTv = null;
    target.distanceNumberFragmentContactsDetailTv = null;
    target.locationFragmentContactsDetailLl = null;
    target.friendFragmentContactsDetailTv = null;
    target.friendFragmentContactsDetailLl = null;
    target.zhuanchangFragmentContactsDetailTv = null;
    target.zhuanchangFragmentContactsDetailLl = null;
    target.dynamicFriendFragmentContactsDetailTv = null;
    target.dynamicFriendFragmentContactsDetailLl = null;
    target.specialNumberFriendFragmentContactsDetailTv = null;
    target.specialFriendFragmentContactsDetailLl = null;
    target.lectureNumberFriendFragmentContactsDetailTv = null;
    target.lectureFragmentContactsDetailLl = null;
    target.classroomNumberFriendFragmentContactsDetailTv = null;
    target.classroomFriendFragmentContactsDetailLl = null;
    target.dynamicNumberFragmentContactsDetailTv = null;
    target.dynamicFragmentContactsDetailLl = null;
    target.salonNumberFriendFragmentContactsDetailTv = null;
    target.salonFriendFragmentContactsDetailTv = null;
    target.publishPositionNumberFragmentContactsDetailTv = null;
    target.publishPositionFragmentContactsDetailLl = null;
    target.majorAptitudeNumberFragmentContactsDetailTv = null;
    target.majorAptitudeFragmentContactsDetailLl = null;
    target.experienceNumberFriendFragmentContactsDetailTv = null;
    target.experienceFriendFragmentContactsDetailTv = null;
    target.educationBgNumberFragmentContactsDetailTv = null;
    target.educationBgFragmentContactsDetailLl = null;
    // A field left out here would keep its view, and through it the whole inflated hierarchy,
    // reachable from the fragment after onDestroyView.
    target.addLabel = null;
    target.commentAvatarFragmentContactsDetail = null;
    target.commentNameFragmentContactsDetailTv = null;
    target.commentCompanyFragmentContactsDetailTv = null;
    target.commentPositionFragmentContactsDetailTv = null;
    target.commentRelationFragmentContactsDetailTv = null;
    target.commentInfluceFragmentContactsDetailTv = null;
    target.commentPublishRankFragmentContactsDetailTv = null;
    target.commentContentFragmentContactsDetailTv = null;
    target.commentZanFragmentContactsDetailTv = null;
    target.elseHometownFriendFragmentContactsDetailTv = null;
    target.elseHometownFriendFragmentContactsDetailLl = null;
    target.elseBirthdayFriendFragmentContactsDetailTv = null;
    target.elseBirthdayFriendFragmentContactsDetailLl = null;
    // The button layouts had this fragment set as their click listener. Clearing these fields
    // drops the fragment's references to them, but the listener set on each view is not removed
    // here.
    target.sendMsgFragmentContactsDetailTv = null;
    target.sendMsgFragmentContactsDetailRl = null;
    target.attentionFragmentContactsDetailTv = null;
    target.attentionFragmentContactsDetailRl = null;
    target.frientFragmentContactsDetailTv = null;
    target.frientFragmentContactsDetailRl = null;
    target.engageFragmentContactsDetailTv = null;
    target.engageFragmentContactsDetailRl = null;
    // ll is cleared last, matching its place as the last lookup in bind.
    target.ll = null;
  }
}
