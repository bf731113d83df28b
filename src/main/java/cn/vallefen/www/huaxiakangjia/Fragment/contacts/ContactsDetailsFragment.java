/*
 * Shows one contact's profile and lets the user follow, befriend or message that contact, or open
 * related lists. getSuccessView inflates the layout, binds the view fields, registers click
 * handling and starts getDate. getDate fetches the profile with the stored account token and fills
 * the header, the contact rows and the button labels. The parsed profile in detailsUserInfo is the
 * state the click handlers read. addFollow, cancelFollow, addFriend and deleteFriend each send one
 * authenticated request and, on success, flip the matching flag in that profile and the button
 * text, so the next tap picks the opposite action. On failure, each request asks UrlUtils to
 * refresh the token and then resends a bounded number of times.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.bean.DetailsUserInfo;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.interfaces.AddLabelListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The fragment depends on its host being an ActivityDetailItem. That activity supplies the contact
 * id, the loading dialog and the page title.
 */
public class ContactsDetailsFragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.distance_number_fragment_contacts_detail_tv)
    TextView distanceNumberFragmentContactsDetailTv;
    @Bind(R.id.location_number_fragment_contacts_detail_tv)
    TextView locationNumberFragmentContactsDetailTv;
    @Bind(R.id.location_fragment_contacts_detail_tv)
    TextView locationFragmentContactsDetailTv;
    @Bind(R.id.location_fragment_contacts_detail_ll)
    LinearLayout locationFragmentContactsDetailLl;
    @Bind(R.id.mail_fragment_contacts_detail_tv)
    TextView mailFragmentContactsDetailTv;
    @Bind(R.id.mail_number_fragment_contacts_detail_tv)
    TextView mailNumberFragmentContactsDetailTv;
    @Bind(R.id.mail_fragment_contacts_detail_ll)
    LinearLayout mailFragmentContactsDetailLl;
    @Bind(R.id.weixin_fragment_contacts_detail_tv)
    TextView weixinFragmentContactsDetailTv;
    @Bind(R.id.weixin_number_fragment_contacts_detail_tv)
    TextView weixinNumberFragmentContactsDetailTv;
    @Bind(R.id.weixin_fragment_contacts_detail_ll)
    LinearLayout weixinFragmentContactsDetailLl;
    @Bind(R.id.mobile_fragment_contacts_detail_tv)
    TextView mobileFragmentContactsDetailTv;
    @Bind(R.id.mobile_number_fragment_contacts_detail_tv)
    TextView mobileNumberFragmentContactsDetailTv;
    @Bind(R.id.mobile_fragment_contacts_detail_ll)
    LinearLayout mobileFragmentContactsDetailLl;
    @Bind(R.id.serial_fragment_contacts_detail_tv)
    TextView serialFragmentContactsDetailTv;
    @Bind(R.id.serial_number_fragment_contacts_detail_tv)
    TextView serialNumberFragmentContactsDetailTv;
    @Bind(R.id.serial_fragment_contacts_detail_ll)
    LinearLayout serialFragmentContactsDetailLl;
    @Bind(R.id.publish_rank_fragment_contacts_detail_tv)
    TextView publishRankFragmentContactsDetailTv;
    @Bind(R.id.influce_fragment_contacts_detail_tv)
    TextView influceFragmentContactsDetailTv;
    @Bind(R.id.relation_fragment_contacts_detail_tv)
    TextView relationFragmentContactsDetailTv;
    @Bind(R.id.position_fragment_contacts_detail_tv)
    TextView positionFragmentContactsDetailTv;
    @Bind(R.id.company_fragment_contacts_detail_tv)
    TextView companyFragmentContactsDetailTv;
    @Bind(R.id.name_fragment_contacts_detail_tv)
    TextView nameFragmentContactsDetailTv;
    @Bind(R.id.avatar_fragment_contacts_detail)
    ImageView avatarFragmentContactsDetail;
    /**
     * Set from getActivity() on every getSuccessView. onClick and getDate read its id, and getDate
     * also uses its loading dialog and setFirstTitle.
     */
    ActivityDetailItem activityDetailItem;
    /**
     * Null until the first successful getDate. Each later load replaces it, and the follow and
     * friend calls change it in place, so its isFollow and isMyFriend values decide what the next
     * button tap does.
     */
    private DetailsUserInfo detailsUserInfo;
    /**
     * There is one flag per write action. A flag is true only while a resend after a token refresh
     * is pending or running. It is set back to false on success, when the refresh fails, and when
     * the resend fails too, so the next tap starts with a retry available again.
     */
    private boolean deleteFriendRetried;
    private boolean addFriendRetried;
    private boolean addFollowRetried;
    private boolean cancelFollowRetried;
    @Bind(R.id.friend_fragment_contacts_detail_tv)
    TextView friendFragmentContactsDetailTv;
    @Bind(R.id.friend_fragment_contacts_detail_ll)
    LinearLayout friendFragmentContactsDetailLl;
    @Bind(R.id.classroom_number_friend_fragment_contacts_detail_tv)
    TextView classroomNumberFriendFragmentContactsDetailTv;
    @Bind(R.id.classroom_friend_fragment_contacts_detail_ll)
    LinearLayout classroomFriendFragmentContactsDetailLl;
    @Bind(R.id.dynamic_number_fragment_contacts_detail_tv)
    TextView dynamicNumberFragmentContactsDetailTv;
    @Bind(R.id.dynamic_fragment_contacts_detail_ll)
    LinearLayout dynamicFragmentContactsDetailLl;
    @Bind(R.id.zhuanchang_fragment_contacts_detail_tv)
    TextView zhuanchangFragmentContactsDetailTv;
    @Bind(R.id.zhuanchang_fragment_contacts_detail_ll)
    LinearLayout zhuanchangFragmentContactsDetailLl;
    @Bind(R.id.dynamic_friend_fragment_contacts_detail_tv)
    TextView dynamicFriendFragmentContactsDetailTv;
    @Bind(R.id.dynamic_friend_fragment_contacts_detail_ll)
    LinearLayout dynamicFriendFragmentContactsDetailLl;
    @Bind(R.id.salon_number_friend_fragment_contacts_detail_tv)
    TextView salonNumberFriendFragmentContactsDetailTv;
    @Bind(R.id.salon_friend_fragment_contacts_detail_tv)
    LinearLayout salonFriendFragmentContactsDetailTv;
    @Bind(R.id.lecture_number_friend_fragment_contacts_detail_tv)
    TextView lectureNumberFriendFragmentContactsDetailTv;
    @Bind(R.id.lecture_fragment_contacts_detail_ll)
    LinearLayout lectureFragmentContactsDetailLl;
    @Bind(R.id.special_number_friend_fragment_contacts_detail_tv)
    TextView specialNumberFriendFragmentContactsDetailTv;
    @Bind(R.id.special_friend_fragment_contacts_detail_ll)
    LinearLayout specialFriendFragmentContactsDetailLl;
    @Bind(R.id.publish_position_number_fragment_contacts_detail_tv)
    TextView publishPositionNumberFragmentContactsDetailTv;
    @Bind(R.id.publish_position_fragment_contacts_detail_ll)
    LinearLayout publishPositionFragmentContactsDetailLl;
    @Bind(R.id.experience_number_friend_fragment_contacts_detail_tv)
    TextView experienceNumberFriendFragmentContactsDetailTv;
    @Bind(R.id.experience_friend_fragment_contacts_detail_tv)
    LinearLayout experienceFriendFragmentContactsDetailTv;
    @Bind(R.id.major_aptitude_number_fragment_contacts_detail_tv)
    TextView majorAptitudeNumberFragmentContactsDetailTv;
    @Bind(R.id.major_aptitude_fragment_contacts_detail_ll)
    LinearLayout majorAptitudeFragmentContactsDetailLl;
    @Bind(R.id.education_bg_number_fragment_contacts_detail_tv)
    TextView educationBgNumberFragmentContactsDetailTv;
    @Bind(R.id.education_bg_fragment_contacts_detail_ll)
    LinearLayout educationBgFragmentContactsDetailLl;
    @Bind(R.id.add_label)
    TextView addLabel;
    @Bind(R.id.comment_avatar_fragment_contacts_detail)
    ImageView commentAvatarFragmentContactsDetail;
    @Bind(R.id.comment_name_fragment_contacts_detail_tv)
    TextView commentNameFragmentContactsDetailTv;
    @Bind(R.id.comment_company_fragment_contacts_detail_tv)
    TextView commentCompanyFragmentContactsDetailTv;
    @Bind(R.id.comment_position_fragment_contacts_detail_tv)
    TextView commentPositionFragmentContactsDetailTv;
    @Bind(R.id.comment_relation_fragment_contacts_detail_tv)
    TextView commentRelationFragmentContactsDetailTv;
    @Bind(R.id.comment_influce_fragment_contacts_detail_tv)
    TextView commentInfluceFragmentContactsDetailTv;
    @Bind(R.id.comment_publish_rank_fragment_contacts_detail_tv)
    TextView commentPublishRankFragmentContactsDetailTv;
    @Bind(R.id.comment_content_fragment_contacts_detail_tv)
    TextView commentContentFragmentContactsDetailTv;
    @Bind(R.id.comment_zan_fragment_contacts_detail_tv)
    TextView commentZanFragmentContactsDetailTv;
    @Bind(R.id.else_hometown_friend_fragment_contacts_detail_tv)
    TextView elseHometownFriendFragmentContactsDetailTv;
    @Bind(R.id.else_hometown_friend_fragment_contacts_detail_ll)
    LinearLayout elseHometownFriendFragmentContactsDetailLl;
    @Bind(R.id.else_birthday_friend_fragment_contacts_detail_tv)
    TextView elseBirthdayFriendFragmentContactsDetailTv;
    @Bind(R.id.else_birthday_friend_fragment_contacts_detail_ll)
    LinearLayout elseBirthdayFriendFragmentContactsDetailLl;
    @Bind(R.id.send_msg_fragment_contacts_detail_tv)
    TextView sendMsgFragmentContactsDetailTv;
    @Bind(R.id.send_msg_fragment_contacts_detail_rl)
    RelativeLayout sendMsgFragmentContactsDetailRl;
    @Bind(R.id.attention_fragment_contacts_detail_tv)
    TextView attentionFragmentContactsDetailTv;
    @Bind(R.id.attention_fragment_contacts_detail_rl)
    RelativeLayout attentionFragmentContactsDetailRl;
    @Bind(R.id.frient_fragment_contacts_detail_tv)
    TextView frientFragmentContactsDetailTv;
    @Bind(R.id.frient_fragment_contacts_detail_rl)
    RelativeLayout frientFragmentContactsDetailRl;
    @Bind(R.id.engage_fragment_contacts_detail_tv)
    TextView engageFragmentContactsDetailTv;
    @Bind(R.id.engage_fragment_contacts_detail_rl)
    RelativeLayout engageFragmentContactsDetailRl;
    @Bind(R.id.ll)
    LinearLayout ll;

    @Override
    protected View getSuccessView() {
        // The cast throws ClassCastException if the fragment is placed in any other activity.
        activityDetailItem = (ActivityDetailItem) getActivity();
        View inflate = View.inflate(getContext(), R.layout.fragment_contacts_detail, null);
        // Binding must come before setOnClickListener, which dereferences the bound fields.
        ButterKnife.bind(this, inflate);
        setOnClickListener();
        // Index 1 allows one resend. For example, the first GET fails, the token refresh succeeds
        // and getDate(0, url) runs. If that also fails and the refresh succeeds again, index is 0
        // and the user sees the 网络不给力 toast. The contact id is appended directly to the URL.
        getDate(1, UrlUtils.GET_ACCOUNT_DETAILS_MSG + activityDetailItem.id);
        return inflate;
    }

    /**
     * Only these eight views react to taps. The lecture row has no case of its own in onClick and
     * is handled by its default branch.
     */
    private void setOnClickListener() {
        lectureFragmentContactsDetailLl.setOnClickListener(this);
        zhuanchangFragmentContactsDetailLl.setOnClickListener(this);
        dynamicFragmentContactsDetailLl.setOnClickListener(this);
        dynamicFriendFragmentContactsDetailLl.setOnClickListener(this);

        frientFragmentContactsDetailRl.setOnClickListener(this);
        attentionFragmentContactsDetailRl.setOnClickListener(this);
        sendMsgFragmentContactsDetailRl.setOnClickListener(this);
        addLabel.setOnClickListener(this);

    }


    @Override
    protected Object requestData() {
        // The profile is fetched from getSuccessView, not here; this method returns a fixed
        // string.
        return "s";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every @Bind field is null until the next getSuccessView binds a new
        // layout.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        // intent and detailId are shared by the two navigation cases below.
        Intent intent;
        String detailId;
        switch (v.getId()) {
            case R.id.dynamic_fragment_contacts_detail_ll: // 动态: no factory case of its own
            case R.id.dynamic_friend_fragment_contacts_detail_ll:
                intent = new Intent(getActivity(), ActivityClickButton.class);
                // Both dynamic rows reach this point and put the dynamic-friend row's id under
                // resId, so the opened screen receives the same value whichever row was tapped.
                intent.putExtra("resId", R.id.dynamic_friend_fragment_contacts_detail_ll);
                detailId = activityDetailItem.id;
                intent.putExtra("detailId", detailId);
                ActivityHandover.startActivity(getActivity(), intent);
                break;
            case R.id.zhuanchang_fragment_contacts_detail_ll:
                intent = new Intent(getActivity(), ActivityClickButton.class);
                // This case uses the same pattern with the zhuanchang row's id. It needs only the
                // host activity's id, not the loaded profile, so unlike the message, follow and
                // friend buttons it works before getDate has answered.
                intent.putExtra("resId", R.id.zhuanchang_fragment_contacts_detail_ll);
                detailId = activityDetailItem.id;
                intent.putExtra("detailId", detailId);
                ActivityHandover.startActivity(getActivity(), intent);
                break;
            case R.id.send_msg_fragment_contacts_detail_rl:
                // The phone number is the user id passed to the IM kit's chat screen. Before the
                // profile has loaded, or with no phone number, the tap does nothing.
                if (detailsUserInfo != null && !TextUtils.isEmpty(detailsUserInfo.getData().getPhone())) {
                    Intent intent2 = LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(detailsUserInfo.getData().getPhone());
                    startActivity(intent2);
                }
                break;
            case R.id.add_label:
                // The dialog's sure callback only shows the entered label name as a toast and does
                // not use isAnonymous. cancel does nothing.
                DialogTools.showAddLabelDialog2(getContext(), new AddLabelListener() {
                    @Override
                    public void sure(String labelName, boolean isAnonymous) {
                        ToastUtil.show(getContext(), labelName);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.attention_fragment_contacts_detail_rl:
                // An isFollow of 1 means the contact is already followed, so the tap sends a
                // DELETE. Any other value sends the follow request. In both cases the contact id
                // is appended to the URL. Before the profile has loaded, the tap does nothing.
                if (detailsUserInfo == null) {
                    break;
                }
                if (detailsUserInfo.getData().getIsFollow() == 1) {
                    // For example, a contact with id 42 and isFollow 1 sends the request to
                    // DELETE_FOLLOWS + "42".
                    cancelFollow(UrlUtils.DELETE_FOLLOWS + String.valueOf(detailsUserInfo.getData().getId()));
                } else {
                    addFollow(UrlUtils.ADD_FOLLOWS + String.valueOf(detailsUserInfo.getData().getId()));
                }
                break;
            case R.id.frient_fragment_contacts_detail_rl:
                // Existing friends get four options, including unfriending. Non-friends get only
                // the three levels. Before the profile has loaded, the tap does nothing.
                if (detailsUserInfo == null) {
                    break;
                }
                if (detailsUserInfo.getData().getIsMyFriend() == 1) {
                    // Entries 0 to 2 map to levels "3", "2" and "1", so the topmost entry is the
                    // highest level. Picking a new level for an existing friend goes through the
                    // same ADD_FRIENDS request as adding one.
                    DialogTools.getAlertDialog(getContext(), "更改好友关系",
                            new String[]{"升级为加人或营养师(LV3)(可互推商品,查看健康指数)",
                                    "升级为相识好友(LV2)(可查看手机号,营养师等)",
                                    "初识好友(LV1)(可发消息,看好友动态)",
                                    "解除好友关系(不再是好友)"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            addFriend(UrlUtils.ADD_FRIENDS, "3");
                                            break;
                                        case 1:
                                            addFriend(UrlUtils.ADD_FRIENDS, "2");
                                            break;
                                        case 2:
                                            addFriend(UrlUtils.ADD_FRIENDS, "1");
                                            break;
                                        case 3:
                                            // Only this dialog has a fourth entry. Index 3 sends
                                            // the DELETE with the contact id appended to
                                            // DELETE_FRIENDS.
                                            deleteFriend(UrlUtils.DELETE_FRIENDS + detailsUserInfo.getData().getId());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }).show();
                } else {
                    // The mapping is the same as above, without the unfriend entry. For example,
                    // tapping the second entry calls addFriend with level "2".
                    DialogTools.getAlertDialog(getContext(), "选择好友级别",
                            new String[]{"熟识好友(LV3)(可互推商品,查看健康指数)",
                                    "相识好友(LV2)(可查看手机号,营养师等)",
                                    "初识好友(LV1)(可发消息,看好友动态)"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            addFriend(UrlUtils.ADD_FRIENDS, "3");
                                            break;
                                        case 1:
                                            addFriend(UrlUtils.ADD_FRIENDS, "2");
                                            break;
                                        case 2:
                                            addFriend(UrlUtils.ADD_FRIENDS, "1");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }).show();
                }
                break;
            default:
                // Any other registered view, such as the lecture row, is handed to
                // the shared click-button navigation with the view itself.
                ActivityHandover.startActivityToClickButton(getActivity(), v);
                break;
        }
    }


    private void deleteFriend(final String url) {
        // The token is read from ShareUtils on every call, so a resend uses whatever token is
        // stored at that moment.
        final String token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        AsyncHttpUtil.doTokenDelete(getContext(), url, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                // Like getDate, a failure followed by a successful token refresh sends the same
                // request once more; a failure of that resend is not retried.
                if (deleteFriendRetried) {
                    deleteFriendRetried = false;
                    return;
                }
                deleteFriendRetried = true;
                // The refresh runs against the activity. Only after it reports success is the same
                // request sent again.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        deleteFriendRetried = false;
                        ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        deleteFriend(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                deleteFriendRetried = false;
                // The token from the response headers is saved before the getActivity() check, so
                // it is stored even when the page has been left.
                UrlUtils.saveToken(headers, 5);
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.show(getContext(), "您已成功解除当前好友关系");
                // Updating the text and isMyFriend here makes the next tap on the friend button
                // open the three-level dialog instead of the four-option one.
                frientFragmentContactsDetailTv.setText("加好友");
                detailsUserInfo.getData().setIsMyFriend(0);
            }
        });
    }

    private void addFriend(final String url, final String level) {
        final String token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        RequestParams params = new RequestParams();
        // friend_id comes from the loaded profile. That is only safe because the friend button's
        // click case returns early while detailsUserInfo is null. Each request also carries the
        // chosen level and a fixed greeting message.
        params.add("friend_id", String.valueOf(detailsUserInfo.getData().getId()));
        params.add("level", level);
        params.add("message", "加个好友认识下吧!");
        // The request is a POST carrying the token, and the same params are rebuilt when the call
        // is repeated.
        AsyncHttpUtil.doTokenPost(getContext(), url, params, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                // This uses the same refresh-and-retry-once pattern as deleteFriend. The level is
                // kept for the repeated call.
                if (addFriendRetried) {
                    addFriendRetried = false;
                    return;
                }
                addFriendRetried = true;
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        addFriendRetried = false;
                        ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        addFriend(url, level);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                addFriendRetried = false;
                UrlUtils.saveToken(headers, 5);
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.show(getContext(), "您已向该好友发送好友验证消失,请耐心等待...");
                // Success marks the contact as a friend right away and switches the button to
                // 更改好友关系, so the next tap shows the four-option dialog.
                frientFragmentContactsDetailTv.setText("更改好友关系");
                detailsUserInfo.getData().setIsMyFriend(1);

            }
        });
    }

    private void addFollow(final String url) {
        final String token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        // Following is requested with a GET carrying the token, while unfollowing in cancelFollow
        // uses a DELETE.
        AsyncHttpUtil.doGet(getContext(), url, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                // A resend that fails again arrives here with the flag still true. The flag is
                // cleared and the failure ends without any toast.
                if (addFollowRetried) {
                    addFollowRetried = false;
                    return;
                }
                addFollowRetried = true;
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        addFollowRetried = false;
                        ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        addFollow(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                addFollowRetried = false;
                UrlUtils.saveToken(headers, 5);
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.show(getContext(), "您已成功关注");
                // Setting isFollow to 1 sends the next tap on the follow button to cancelFollow.
                detailsUserInfo.getData().setIsFollow(1);
                attentionFragmentContactsDetailTv.setText("取消关注");
            }
        });
    }

    /**
     * Unfollows with a DELETE. It mirrors addFollow, including the single retry after a token
     * refresh.
     */
    private void cancelFollow(final String url) {
        final String token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        // url is DELETE_FOLLOWS plus the contact id, as built in onClick.
        AsyncHttpUtil.doTokenDelete(getContext(), url, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                if (cancelFollowRetried) {
                    cancelFollowRetried = false;
                    return;
                }
                cancelFollowRetried = true;
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        cancelFollowRetried = false;
                        ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        cancelFollow(url);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                cancelFollowRetried = false;
                UrlUtils.saveToken(headers, 5);
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.show(getContext(), "您已成功取消关注");
                // Setting isFollow back to 0 makes the next tap call addFollow again.
                detailsUserInfo.getData().setIsFollow(0);
                attentionFragmentContactsDetailTv.setText("关注");
            }
        });
    }


    /**
     * Loads the profile from url and fills the views. index is the number of resends still allowed
     * after a failure that is followed by a successful token refresh. Each resend passes index - 1
     * and shows the loading dialog again before its GET.
     */
    public void getDate(final int index, final String url) {
        final String token = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        // The dialog is dismissed on success, when the token refresh fails and when no retry is
        // left. A refresh that succeeds keeps it open for the retried call.
        activityDetailItem.showLoadingDialog();
        AsyncHttpUtil.doGet(getContext(), url, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A page the user has left has no context or views for the answer.
                if (getActivity() == null) {
                    return;
                }
                // Every failure, whatever its status code, triggers a token refresh before the
                // method decides whether to resend.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        activityDetailItem.dismissLoadingDialog();
                        ToastUtil.show(getContext(), "当前无网络连接,请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        // retry with a refreshed token while attempts remain
                        if (index > 0) {
                            getDate(index - 1, url);
                        } else {
                            activityDetailItem.dismissLoadingDialog();
                            ToastUtil.show(getContext(), "网络不给力，请稍后再试");
                        }
                    }
                });

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                activityDetailItem.dismissLoadingDialog();
                // The dialog is closed and the token saved before the attachment check, so both
                // happen even if the page has been left.
                UrlUtils.saveToken(headers, 5);
                if (getActivity() == null) {
                    return;
                }
                // Every line after this reads getData() from the parsed result, so the answer must
                // contain a data object.
                detailsUserInfo = JsonParseUtil.parseBean(responseString, DetailsUserInfo.class);
                ImageLoadUtil.displayAvatar(getContext(), detailsUserInfo.getData().getAvatar(), avatarFragmentContactsDetail);
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getName())) {
                    nameFragmentContactsDetailTv.setText(detailsUserInfo.getData().getName());
                }
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getCompanyName())) {
                    // The trailing " | " separates the company from the position shown next to it.
                    // It is only added when a company is present.
                    companyFragmentContactsDetailTv.setText(detailsUserInfo.getData().getCompanyName() + " | ");
                }
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getPosition())) {
                    positionFragmentContactsDetailTv.setText(detailsUserInfo.getData().getPosition());
                }
                // relation picks the label. "mydietitian" shows 我的营养师 with dLevel, "myfriend"
                // shows 我的好友 with level, and "myself" hides the view. Any other non-empty value
                // leaves the layout text in place. For example, "myfriend" with level 2 gives
                // "我的好友 LV2 | ".
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getRelation())) {
                    if (detailsUserInfo.getData().getRelation().equals("mydietitian")) {
                        relationFragmentContactsDetailTv.setText("我的营养师 " + "LV" + detailsUserInfo.getData().getdLevel() + " | ");
                    } else if (detailsUserInfo.getData().getRelation().equals("myself")) {
                        relationFragmentContactsDetailTv.setVisibility(View.GONE);
                    } else if (detailsUserInfo.getData().getRelation().equals("myfriend")) {
                        relationFragmentContactsDetailTv.setText("我的好友 " + "LV" + detailsUserInfo.getData().getLevel() + " | ");
                    }
                } else {
                    relationFragmentContactsDetailTv.setVisibility(View.GONE);
                }

                influceFragmentContactsDetailTv.setText("健康影响力:" + detailsUserInfo.getData().getInfluenceNum());
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getdType())) {
                    // dType and dLevel are joined with no separator, so a dType of X with dLevel 3
                    // gives X3. If dType is empty, the layout text stays.
                    publishRankFragmentContactsDetailTv.setText(detailsUserInfo.getData().getdType() + detailsUserInfo.getData().getdLevel());
                }
                // Both status checks apply the theme colour. A true flag adds a certification
                // drawable on the right of the text, and a false flag passes null instead.
                if (detailsUserInfo.getData().isdStatus()) {
                    XUtils.setTextColorAndDrawable(publishRankFragmentContactsDetailTv, getResources().getColor(R.color.main_theme_color), getResources().getDrawable(R.drawable.zige_renzheng), "right");
                } else {
                    XUtils.setTextColorAndDrawable(publishRankFragmentContactsDetailTv, getResources().getColor(R.color.main_theme_color), null, "right");
                }
                if (detailsUserInfo.getData().isrStatus()) {
                    XUtils.setTextColorAndDrawable(nameFragmentContactsDetailTv, getResources().getColor(R.color.main_theme_color), getResources().getDrawable(R.drawable.pingtai_renzheng), "right");
                } else {
                    XUtils.setTextColorAndDrawable(nameFragmentContactsDetailTv, getResources().getColor(R.color.main_theme_color), null, "right");
                }


                // user_code fills the serial row. If it is empty, the row and its label are
                // hidden. The type check further down can overwrite or hide parts of the same row.
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getUser_code())) {
                    serialNumberFragmentContactsDetailTv.setText(detailsUserInfo.getData().getUser_code());
                } else {
                    serialFragmentContactsDetailLl.setVisibility(View.GONE);
                    serialFragmentContactsDetailTv.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(detailsUserInfo.getData().getPhone())) {
                    mobileNumberFragmentContactsDetailTv.setText(detailsUserInfo.getData().getPhone());
                } else {
                    // For an empty phone only the row is hidden. The weixin, mail and location
                    // checks below also hide their label view.
                    mobileFragmentContactsDetailLl.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(detailsUserInfo.getData().getWeixinNum())) {
                    weixinNumberFragmentContactsDetailTv.setText(detailsUserInfo.getData().getWeixinNum());
                } else {
                    weixinFragmentContactsDetailTv.setVisibility(View.GONE);
                    weixinFragmentContactsDetailLl.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(detailsUserInfo.getData().getEmail())) {
                    mailNumberFragmentContactsDetailTv.setText(detailsUserInfo.getData().getEmail());
                } else {
                    mailFragmentContactsDetailTv.setVisibility(View.GONE);
                    mailFragmentContactsDetailLl.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(detailsUserInfo.getData().getLocation())) {
                    locationNumberFragmentContactsDetailTv.setText(detailsUserInfo.getData().getLocation());
                } else {
                    locationFragmentContactsDetailTv.setVisibility(View.GONE);
                    locationFragmentContactsDetailLl.setVisibility(View.GONE);
                }

                // Birthday and address replace the layout text only when present. Their rows are
                // never hidden here.
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getBirthday())) {
                    elseBirthdayFriendFragmentContactsDetailTv.setText(detailsUserInfo.getData().getBirthday());
                }
                if (!TextUtils.isEmpty(detailsUserInfo.getData().getAddress())) {
                    elseHometownFriendFragmentContactsDetailTv.setText(detailsUserInfo.getData().getAddress());
                }

                // equals is called on getType(), so the answer must carry a type. For a dietitian
                // the serial row is reused for dCode. With user_code "A" and an empty dCode, the
                // row stays visible from the step above but its label and number are hidden. With
                // an empty user_code and dCode "B", the row stays hidden from the step above.
                if (detailsUserInfo.getData().getType().equals("dietitian")) {
                    engageFragmentContactsDetailRl.setVisibility(View.GONE);
                    activityDetailItem.setFirstTitle("营养师详情");
                    serialFragmentContactsDetailTv.setText("营养师编号:");
                    if (!TextUtils.isEmpty(detailsUserInfo.getData().getdCode())) {
                        serialNumberFragmentContactsDetailTv.setText(detailsUserInfo.getData().getdCode());
                    } else {
                        serialFragmentContactsDetailTv.setVisibility(View.GONE);
                        serialNumberFragmentContactsDetailTv.setVisibility(View.GONE);

                    }

                } else {
                    // The engage row is hidden in this branch too, so after a load it is hidden
                    // for every type.
                    engageFragmentContactsDetailRl.setVisibility(View.GONE);
                }

                // These two labels are the visible side of isFollow and isMyFriend, which onClick
                // reads to choose the next action.
                if (detailsUserInfo.getData().getIsFollow() == 1) {
                    attentionFragmentContactsDetailTv.setText("取消关注");
                } else {
                    attentionFragmentContactsDetailTv.setText("关注");
                }
                if (detailsUserInfo.getData().getIsMyFriend() == 1) {
                    frientFragmentContactsDetailTv.setText("更改好友关系");
                } else {
                    frientFragmentContactsDetailTv.setText("加好友");
                }

            }
        });

    }
}
