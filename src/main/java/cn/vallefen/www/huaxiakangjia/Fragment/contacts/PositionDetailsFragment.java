/*
 * Shows one job posting inside ActivityDetailItem and lets the viewer act on it. getSuccessView
 * inflates and binds the layout, picks the owner's or the visitor's bottom bar from the isSelf
 * extra, and starts getData. getData fetches the posting, fills the views, then looks up the
 * poster's profile to fill the publisher block. Row clicks lead to expiring or restoring the job,
 * editing it, marking or unmarking interest, chatting and applying, and the host's operation icon
 * shares the job. Each network call retries once after a token refresh and saves the returned
 * token through saveToken(headers, 2). positionDetailsBean, filled by getData, is the shared state
 * the actions read, and some of them update it in place.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.job.PositionDetailsBean;
import cn.vallefen.www.huaxiakangjia.bean.job.ShareJobBean;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.interfaces.getUserInfoListener;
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

public class PositionDetailsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.logo_position_details_iv)
    ImageView logoPositionDetailsIv;
    @Bind(R.id.position_position_details_tv)
    TextView positionPositionDetailsTv;
    @Bind(R.id.rank_position_details_tv)
    TextView rankPositionDetailsTv;
    @Bind(R.id.location_position_details_tv)
    TextView locationPositionDetailsTv;
    @Bind(R.id.year_position_details_tv)
    TextView yearPositionDetailsTv;
    @Bind(R.id.degree_position_details_tv)
    TextView degreePositionDetailsTv;
    @Bind(R.id.publish_position_details_tv)
    TextView publishPositionDetailsTv;
    @Bind(R.id.publish_tvv)
    TextView publishTvv;
    @Bind(R.id.publish_tv)
    TextView publishTv;
    @Bind(R.id.avatar_resume_details_iv)
    ImageView avatarResumeDetailsIv;
    @Bind(R.id.name_position_details_tv)
    TextView namePositionDetailsTv;
    @Bind(R.id.company_position_details_tv)
    TextView companyPositionDetailsTv;
    @Bind(R.id.position_details_tv)
    TextView positionDetailsTv;
    @Bind(R.id.relation_position_details_tv)
    TextView relationPositionDetailsTv;
    @Bind(R.id.publish_rank_position_details_tv)
    TextView publishRankPositionDetailsTv;
    @Bind(R.id.rank_des)
    TextView rankDes;
    @Bind(R.id.rank_des_position_details_tv)
    TextView rankDesPositionDetailsTv;
    @Bind(R.id.company_scale)
    TextView companyScale;
    @Bind(R.id.num_position_details_tv)
    TextView numPositionDetailsTv;
    @Bind(R.id.team_introduce)
    TextView teamIntroduce;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.team_des_tv)
    TextView teamDesTv;
    @Bind(R.id.company_location_position_details_tv)
    TextView companyLocationPositionDetailsTv;
    @Bind(R.id.company_location_position_details_view)
    View companyLocationPositionDetailsView;
    @Bind(R.id.company_location_des_position_details_tv)
    TextView companyLocationDesPositionDetailsTv;
    @Bind(R.id.mailbox_position_details_tv)
    TextView mailboxPositionDetailsTv;
    @Bind(R.id.mailbox_position_details_view)
    View mailboxPositionDetailsView;
    @Bind(R.id.mailbox_des_position_details_tv)
    TextView mailboxDesPositionDetailsTv;
    @Bind(R.id.past_position_details_tv)
    TextView pastPositionDetailsTv;
    @Bind(R.id.past_position_details_rl)
    RelativeLayout pastPositionDetailsRl;
    @Bind(R.id.editt_position_details_tv)
    TextView edittPositionDetailsTv;
    @Bind(R.id.edit_position_details_rl)
    RelativeLayout editPositionDetailsRl;
    @Bind(R.id.my_position_details_ll_bottom)
    LinearLayout myPositionDetailsLlBottom;
    @Bind(R.id.interested_position_details_tv)
    TextView interestedPositionDetailsTv;
    @Bind(R.id.interested_position_details_rl)
    RelativeLayout interestedPositionDetailsRl;
    @Bind(R.id.communication_position_details_tv)
    TextView communicationPositionDetailsTv;
    @Bind(R.id.communication_position_details_rl)
    RelativeLayout communicationPositionDetailsRl;
    @Bind(R.id.resume_position_details_tv)
    TextView resumePositionDetailsTv;
    @Bind(R.id.resume_position_details_rl)
    RelativeLayout resumePositionDetailsRl;
    @Bind(R.id.other_position_details_ll_bottom)
    LinearLayout otherPositionDetailsLlBottom;

    /**
     * Holds the parsed response of the detail request. It stays null until getData succeeds, which
     * is why getShareContent and onClick return early on null. setPositionState, beInterested and
     * cancelInterested change its is_expire and is_like in place, so later taps open the matching
     * dialog.
     */
    private PositionDetailsBean positionDetailsBean;
    /**
     * Holds the chat target for the communication row. It is copied from the poster's profile
     * phone in getData's user-info callback.
     */
    private String openAccountID;
    /**
     * Holds the host activity, cast in getSuccessView. It supplies the job id, the launching
     * intent, the share icon, and the context for token refresh and toasts. Hosting this fragment
     * in any other activity fails that cast.
     */
    private ActivityDetailItem activityDetailItem;
    /**
     * Each request kind has its own flag, which limits it to one retry after a token refresh. On a
     * first failure the flag is false, so it is set true and the token is refreshed. If the
     * refresh fails, the flag is cleared and the no-network toast shown. If the refresh succeeds,
     * the request is sent again; a second failure finds the flag true, clears it and gives up
     * silently. Any success clears the flag.
     */
    private boolean shareRetried;
    private boolean dataRetried;
    private boolean stateRetried;
    private boolean likeRetried;
    private boolean unlikeRetried;

    /**
     * The order of steps matters. The activity is read first because its intent decides which bar
     * shows, and ButterKnife.bind must run before any field is touched. Listeners are set before
     * getData starts the fetch. For an id of 42 the request URL becomes LOOK_POSITION +
     * "42?include=info".
     */
    @Override
    protected View getSuccessView() {
        activityDetailItem = (ActivityDetailItem) getActivity();
        View view = View.inflate(getContext(), R.layout.activity_position_details, null);
        ButterKnife.bind(this, view);
        // isSelf defaults to false, so when the extra is missing the visitor bar,
        // otherPositionDetailsLlBottom, is shown.
        if (activityDetailItem.intent.getBooleanExtra("isSelf", false)) {
            myPositionDetailsLlBottom.setVisibility(View.VISIBLE);
            otherPositionDetailsLlBottom.setVisibility(View.GONE);
        } else {
            myPositionDetailsLlBottom.setVisibility(View.GONE);
            otherPositionDetailsLlBottom.setVisibility(View.VISIBLE);
        }
        // Sharing is wired to the host's toolbar icon, not to a view in this layout. Taps that
        // come before the detail arrives are dropped inside getShareContent.
        activityDetailItem.operationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareContent(UrlUtils.SHARE_JOB);
            }
        });
        setClickListener();
        getData(UrlUtils.LOOK_POSITION + activityDetailItem.id + "?" + "include=info");
        return view;
    }

    /**
     * Shares the job. The job id is read from positionDetailsBean, so until getData has filled it
     * the tap does nothing. On failure the token is refreshed (getChildToken with 2) and the share
     * is retried once if the refresh succeeds; otherwise the no-network toast is shown.
     */
    private void getShareContent(String url) {
        if (positionDetailsBean == null) {
            return;
        }
        // A missing token is sent as an empty string. If the server then fails the request,
        // onFailure refreshes the token and retries.
        String share_token = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        RequestParams params = new RequestParams();
        // The job id comes from the loaded detail, while the other URLs in this class use
        // activityDetailItem.id.
        params.add("job_id", String.valueOf(positionDetailsBean.getData().getJob_id()));
        params.add("user_name", ShareUtils.getString(ShareUtils.MYSELF_NAME, ""));
        AsyncHttpUtil.doTokenPost(getContext(), url, params, share_token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (shareRetried) {
                    shareRetried = false;
                    return;
                }
                shareRetried = true;
                UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        shareRetried = false;
                        ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        getShareContent(UrlUtils.SHARE_JOB);
                    }
                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                shareRetried = false;
                // The token is saved before the activity check, so a response that arrives after
                // the screen is gone still updates the stored token.
                UrlUtils.saveToken(headers, 2);
                if (getActivity() == null) {
                    return;
                }
                ShareJobBean parseBean = JsonParseUtil.parseBean(s, ShareJobBean.class);
                ShareUtils.postShare(getActivity(), parseBean.getData().getUrl());
            }
        });
    }

    /**
     * Returns the same non-null constant on every call. The detail itself is fetched by getData,
     * which getSuccessView starts.
     */
    @Override
    protected Object requestData() {
        return "s";
    }

    /**
     * Only these five rows route to onClick, and the share icon has its own listener in
     * getSuccessView. Rows in the hidden bottom bar get listeners as well, but a GONE view cannot
     * be tapped.
     */
    private void setClickListener() {
        interestedPositionDetailsRl.setOnClickListener(this);
        resumePositionDetailsRl.setOnClickListener(this);
        communicationPositionDetailsRl.setOnClickListener(this);
        pastPositionDetailsRl.setOnClickListener(this);
        editPositionDetailsRl.setOnClickListener(this);
    }

    //职位详情的数据源
    private void getData(String url) {
        ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        AsyncHttpUtil.doGet(getContext(), url, ShareUtils.getString(ShareUtils.JOB_TOKEN, ""), new TextHttpResponseHandler() {

            // On a retry the same URL is rebuilt from activityDetailItem.id, and dataRetried
            // limits the refresh to one attempt.
            @Override
            public void onFailure(int i, Header[] headers, String response, Throwable throwable) {
                if (dataRetried) {
                    dataRetried = false;
                    return;
                }
                dataRetried = true;
                UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        dataRetried = false;
                        ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        getData(UrlUtils.LOOK_POSITION + activityDetailItem.id + "?" + "include=info");
                    }
                });
            }

            // The whole fill runs inside one try block. If a nested object such as getInfo() is
            // missing, the call throws, every view after that point keeps its layout default, and
            // the exception is only printed. Views are filled top to bottom, so a throw at
            // seniority leaves degree, description and all later fields unset.
            @Override
            public void onSuccess(int i, Header[] headers, String response) {
                try {
                    dataRetried = false;
                    UrlUtils.saveToken(headers, 2);
                    // The bean is stored before any view is touched. Even if a later line throws,
                    // onClick and getShareContent can still use it.
                    positionDetailsBean = JsonParseUtil.parseBean(response, PositionDetailsBean.class);
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getImage_url())) {
                        ImageLoadUtil.displayAvatar(getContext(), positionDetailsBean.getData().getImage_url(), logoPositionDetailsIv);
                    }
                    // The title is set only when both parts are present. Position "Nurse" with
                    // salary "5k-8k" shows "Nurse(5k-8k)"; an empty salary leaves the title at its
                    // layout default.
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getPosition()) && !TextUtils.isEmpty(positionDetailsBean.getData().getSalary_range())) {
                        positionPositionDetailsTv.setText(positionDetailsBean.getData().getPosition() + "(" + positionDetailsBean.getData().getSalary_range() + ")");
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getDietitian_grade())) {
                        rankPositionDetailsTv.setText(positionDetailsBean.getData().getDietitian_grade());
                    }
                    // When area, seniority or qualification is empty, the text is left as it is.
                    // The view is instead recolored and passed a null drawable on the left side.
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getArea())) {
                        locationPositionDetailsTv.setText(positionDetailsBean.getData().getArea());
                    } else {
                        XUtils.setTextColorAndDrawable(locationPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), null, "left");
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getInfo().getData().getSeniority())) {
                        yearPositionDetailsTv.setText(positionDetailsBean.getData().getInfo().getData().getSeniority());
                    } else {
                        XUtils.setTextColorAndDrawable(yearPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), null, "left");
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getInfo().getData().getQualification())) {
                        degreePositionDetailsTv.setText(positionDetailsBean.getData().getInfo().getData().getQualification());
                    } else {
                        XUtils.setTextColorAndDrawable(degreePositionDetailsTv, getResources().getColor(R.color.black_small_text_color), null, "left");
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getPosition_description())) {
                        rankDesPositionDetailsTv.setText(positionDetailsBean.getData().getPosition_description());
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getInfo().getData().getCompany_size())) {
                        numPositionDetailsTv.setText(positionDetailsBean.getData().getInfo().getData().getCompany_size());
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getInfo().getData().getTeam_description())) {
                        teamDesTv.setText(positionDetailsBean.getData().getInfo().getData().getTeam_description());
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getInfo().getData().getAddress())) {
                        companyLocationDesPositionDetailsTv.setText(positionDetailsBean.getData().getInfo().getData().getAddress());
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getInfo().getData().getEmail())) {
                        mailboxDesPositionDetailsTv.setText(positionDetailsBean.getData().getInfo().getData().getEmail());
                    }
                    if (!TextUtils.isEmpty(positionDetailsBean.getData().getInfo().getData().getCreated_at())) {
                        publishPositionDetailsTv.setText(positionDetailsBean.getData().getInfo().getData().getCreated_at());
                    }
                    // Each status flag is compared only to 1 and 0, and any other value leaves
                    // that row's styling untouched. is_like 1 grays the interest row and 0 shows
                    // it in the theme color. is_post and is_expire below follow the same pattern.
                    if (positionDetailsBean.getData().getIs_like() == 1) {
                        XUtils.setTextColorAndDrawable(interestedPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), getResources().getDrawable(R.drawable.zhiweixiangqing_ganxingqu_hui), "left");
                    } else if (positionDetailsBean.getData().getIs_like() == 0) {
                        interestedPositionDetailsTv.setTextColor(getResources().getColor(R.color.main_theme_color));
                        XUtils.setTextColorAndDrawable(interestedPositionDetailsTv, getResources().getColor(R.color.main_theme_color), getResources().getDrawable(R.drawable.zhiweixiangqing_ganxingqu), "left");
                    }
                    if (positionDetailsBean.getData().getIs_post() == 1) {
                        XUtils.setTextColorAndDrawable(resumePositionDetailsTv, getResources().getColor(R.color.black_small_text_color), getResources().getDrawable(R.drawable.zhiweixiangqing_toudijianli), "left");
                    } else if (positionDetailsBean.getData().getIs_post() == 0) {
                        XUtils.setTextColorAndDrawable(resumePositionDetailsTv, getResources().getColor(R.color.main_theme_color), getResources().getDrawable(R.drawable.zhiweixiangqing_toudijianli_lv), "left");
                    }

                    if (positionDetailsBean.getData().getIs_expire() == 1) {
                        XUtils.setTextColorAndDrawable(pastPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), getResources().getDrawable(R.drawable.shezhiguoqi_hui), "left");
                    } else if (positionDetailsBean.getData().getIs_expire() == 0) {
                        XUtils.setTextColorAndDrawable(pastPositionDetailsTv, getResources().getColor(R.color.main_theme_color), getResources().getDrawable(R.drawable.shezhiguoqi_lv), "left");
                    }
                    //-------------------------------------------------------(公共数据)------------------------------------------------------------------
                    XUtils.getUserInfoData(getActivity(), String.valueOf(positionDetailsBean.getData().getUser_id()), "", "1", "0", "1", "0", new getUserInfoListener() {
                        // Called with the poster's profile, which is looked up by the detail's
                        // user_id. It fills the publisher block and openAccountID after the detail
                        // views are already set.
                        @Override
                        public void getUserInfo(UserInfo userInfo) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Only the first getTitleResult entry is read, and an empty list
                            // throws. This callback runs after onSuccess has returned, so the
                            // surrounding try does not cover it. openAccountID stays null until
                            // this line runs.
                            // the poster's IM user id is the phone number (ActivityLogin logs in with it)
                            openAccountID = userInfo.getTitleResult().get(0).getPhone();
                            namePositionDetailsTv.setText(userInfo.getTitleResult().get(0).getName());
                            ImageLoadUtil.displayAvatar(getContext(), userInfo.getTitleResult().get(0).getAvatar(), avatarResumeDetailsIv);
                            if (!TextUtils.isEmpty(userInfo.getTitleResult().get(0).getCompanyName())) {
                                companyPositionDetailsTv.setText(userInfo.getTitleResult().get(0).getCompanyName());
                            }
                            //公司名字后面的图标_____加为v的公司名字颜色为黑色
                            if (userInfo.getTitleResult().get(0).getRStatus() == 1) {
                                // RStatus 1 puts the platform badge beside the company name.
                                // RStatus 0 keeps the same color and passes a null drawable.
                                XUtils.setTextColorAndDrawable(companyPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), getResources().getDrawable(R.drawable.pingtai_renzheng), "left");
                            } else if (userInfo.getTitleResult().get(0).getRStatus() == 0) {
                                XUtils.setTextColorAndDrawable(companyPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), null, "left");
                            }
                            //资质认证名字后面的图标_____加资质认证公司名字颜色为黑色
                            if (userInfo.getTitleResult().get(0).getDStatus() == 1) {
                                XUtils.setTextColorAndDrawable(publishRankPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), getResources().getDrawable(R.drawable.zige_renzheng), "left");
                            } else if (userInfo.getTitleResult().get(0).getDStatus() == 0) {
                                // Unlike every other call in this class, the DStatus 0 branch
                                // passes "right" as the side.
                                XUtils.setTextColorAndDrawable(publishRankPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), null, "right");
                            }
                            // The position is shown with a leading "|", so "Manager" gives
                            // "|Manager". DType below uses the same prefix.
                            if (!TextUtils.isEmpty(userInfo.getTitleResult().get(0).getPosition())) {
                                positionDetailsTv.setText("|" + userInfo.getTitleResult().get(0).getPosition());
                            }
                            // For mydietitian the text shows DLevel after "LV", and for myfriend
                            // it shows Level. myself and any other relation leave the text at its
                            // layout default.
                            if (!TextUtils.isEmpty(userInfo.getTitleResult().get(0).getRelation())) {
                                if (userInfo.getTitleResult().get(0).getRelation().equals("mydietitian")) {
                                    relationPositionDetailsTv.setText("我的营养师 LV" + userInfo.getTitleResult().get(0).getDLevel());
                                } else if (userInfo.getTitleResult().get(0).getRelation().equals("myself")) {

                                } else if (userInfo.getTitleResult().get(0).getRelation().equals("myfriend")) {
                                    relationPositionDetailsTv.setText("我的好友 LV" + userInfo.getTitleResult().get(0).getLevel());
                                }

                            }
                            if (!TextUtils.isEmpty(userInfo.getTitleResult().get(0).getDType())) {
                                publishRankPositionDetailsTv.setText("|" + userInfo.getTitleResult().get(0).getDType());
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Every row acts on the loaded detail, so until getData has filled it the rows do nothing.
        if (positionDetailsBean == null) {
            return;
        }
        // Each case reads the bean's flags at tap time. The dialogs therefore reflect changes
        // already applied by earlier successful requests.
        switch (view.getId()) {
            case R.id.past_position_details_rl:
                // Both dialogs call the same /expire URL, and setPositionState chooses the
                // direction from is_expire, not from the URL. An is_expire other than 0 or 1 opens
                // no dialog.
                if (positionDetailsBean.getData().getIs_expire() == 0) {
                    DialogTools.getAlertDialog(getContext(), "确定将这份职位设置为过期吗?", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setPositionState(UrlUtils.LOOK_POSITION + activityDetailItem.id + "/expire");
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else if (positionDetailsBean.getData().getIs_expire() == 1) {
                    DialogTools.getAlertDialog(getContext(), "确定将这份职位设置为没有过期吗?", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setPositionState(UrlUtils.LOOK_POSITION + activityDetailItem.id + "/expire");
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
                break;

            case R.id.edit_position_details_rl:
                // The editor receives the whole parsed bean as a Serializable extra, together with
                // the host's job id, under resId RELEASE_POSITION.
                Intent intent = new Intent(getContext(), ActivityClickButton.class);
                Bundle bundle = new Bundle();
                bundle.putInt("resId", Constants.RELEASE_POSITION);
                bundle.putString("job_id", activityDetailItem.id);
                bundle.putSerializable("resumeDetails", positionDetailsBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.interested_position_details_rl:
                // Only is_like 0 opens the dialog for marking interest. Any other value takes the
                // cancel branch, which sends DELETE to INTERESTED + "/" + job_id; job_id 17 gives
                // INTERESTED + "/17".
                if (positionDetailsBean.getData().getIs_like() == 0) {
                    DialogTools.getAlertDialog(getContext(), "确定将这份简历标记为感兴趣吗?", "注：改操作会给候选人发送通知" + "\n" + "感兴趣的简历请到'我-我发布的职位-归档简历'中查找", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            beInterested(UrlUtils.INTERESTED);
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else {
                    DialogTools.getAlertDialog(getContext(), "确定取消对份简历标记为感兴趣吗?", "注：改操作会给候选人发送通知", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelInterested(UrlUtils.INTERESTED + "/" + positionDetailsBean.getData().getJob_id());
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
                break;
            case R.id.communication_position_details_rl:
                // The chat target is openAccountID, which getData's user-info callback sets.
                Intent intent2 = LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(openAccountID);
                startActivity(intent2);
                break;
            case R.id.resume_position_details_rl:
                // Applying is offered only while is_post is 0. It opens another ActivityDetailItem
                // with type resume_detail, a fixed id "1" and the job id; is_post is not changed
                // in this class.
                if (positionDetailsBean.getData().getIs_post() == 0) {
                    Intent intentResumeDetails = new Intent(getContext(), ActivityDetailItem.class);
                    intentResumeDetails.putExtra("id", "1");
                    intentResumeDetails.putExtra("job_id", positionDetailsBean.getData().getJob_id());
                    intentResumeDetails.putExtra("type", "resume_detail");
                    ActivityHandover.startActivity(getActivity(), intentResumeDetails);
                } else {
                    ToastUtil.show(getContext(), "您已投递过该简历!");
                }

                break;
        }
    }

    //修改职位过期状态
    private void setPositionState(String url) {
        String jobToken = ShareUtils.getString(ShareUtils.JOB_TOKEN, "");
        RequestParams params = new RequestParams();
        // The request body carries the opposite of the current is_expire: 1 sends expire=0 and 0
        // sends expire=1. The bean changes only on success, so a retry after a token refresh
        // rebuilds the same body.
        if (positionDetailsBean.getData().getIs_expire() == 1) {
            params.add("expire", "0");
        } else if (positionDetailsBean.getData().getIs_expire() == 0) {
            params.add("expire", "1");
        }

        AsyncHttpUtil.doTokenPut(getContext(), url, jobToken, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (stateRetried) {
                    stateRetried = false;
                    return;
                }
                stateRetried = true;
                UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        stateRetried = false;
                        ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        setPositionState(url);
                    }
                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String response) {
                stateRetried = false;
                UrlUtils.saveToken(headers, 2);
                // A screen the user has left has no views or resources for the answer.
                if (getActivity() == null) {
                    return;
                }
                // Both the row styling and the local flag are flipped to match the state just
                // sent. The next tap on the row then opens the reverse dialog without fetching the
                // detail again.
                if (positionDetailsBean.getData().getIs_expire() == 1) {
                    ToastUtil.show(getContext(), "您已成功修改为没有过期状态");
                    XUtils.setTextColorAndDrawable(pastPositionDetailsTv, getResources().getColor(R.color.main_theme_color), getResources().getDrawable(R.drawable.shezhiguoqi_lv), "left");
                    positionDetailsBean.getData().setIs_expire(0);
                } else {
                    ToastUtil.show(getContext(), "您已成功修改为过期状态");
                    XUtils.setTextColorAndDrawable(pastPositionDetailsTv, getResources().getColor(R.color.black_small_text_color), getResources().getDrawable(R.drawable.shezhiguoqi_hui), "left");
                    positionDetailsBean.getData().setIs_expire(1);
                }
            }

        });
    }

    //职位详情对职位感兴趣的请求
    private void beInterested(String url) {
        // Here and in cancelInterested a missing token is read as null, while the other requests
        // use an empty string.
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, null);
        RequestParams params = new RequestParams();
        // The job id goes in the form field job_id, while cancelInterested puts it in the URL
        // path.
        params.add("job_id", positionDetailsBean.getData().getJob_id() + "");
        AsyncHttpUtil.doTokenPost(getContext(), url, params, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (likeRetried) {
                    likeRetried = false;
                    return;
                }
                likeRetried = true;
                UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        likeRetried = false;
                        ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        beInterested(url);
                    }
                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                likeRetried = false;
                UrlUtils.saveToken(headers, 2);
                if (getActivity() == null) {
                    return;
                }
                // The gray icon is the same one getData uses for is_like 1, here with the big-text
                // color. Setting is_like to 1 sends the next tap on the row to the cancel branch
                // of onClick.
                XUtils.setTextColorAndDrawable(interestedPositionDetailsTv, getResources().getColor(R.color.black_big_text_color), getResources().getDrawable(R.drawable.zhiweixiangqing_ganxingqu_hui), "left");
                positionDetailsBean.getData().setIs_like(1);
                ToastUtil.show(getContext(), "您已成功对该职位感兴趣");
            }
        });
    }

    //职位详情取消对职位感兴趣的请求
    private void cancelInterested(String url) {
        String token = ShareUtils.getString(ShareUtils.JOB_TOKEN, null);
        // The DELETE carries no body, because the job id is already part of url as onClick built
        // it.
        AsyncHttpUtil.doTokenDelete(getContext(), url, token, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (unlikeRetried) {
                    unlikeRetried = false;
                    return;
                }
                unlikeRetried = true;
                UrlUtils.getChildToken(activityDetailItem, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        unlikeRetried = false;
                        ToastUtil.show(activityDetailItem, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        cancelInterested(url);
                    }
                });
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                unlikeRetried = false;
                UrlUtils.saveToken(headers, 2);
                if (getActivity() == null) {
                    return;
                }
                // Restores the theme-color icon that getData uses for is_like 0 and sets the local
                // flag back to 0, so the next tap offers marking interest again.
                XUtils.setTextColorAndDrawable(interestedPositionDetailsTv, getResources().getColor(R.color.main_theme_color), getResources().getDrawable(R.drawable.zhiweixiangqing_ganxingqu), "left");
                positionDetailsBean.getData().setIs_like(0);
                ToastUtil.show(getContext(), "您已成功取消对该职位标记为感兴趣");
            }
        });
    }
}
