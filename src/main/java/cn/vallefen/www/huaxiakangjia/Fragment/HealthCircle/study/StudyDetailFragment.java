/*
 * Shows one course's detail inside ActivityDetailItem, with its sign-up, chat, navigation,
 * favourite, praise, comment and share actions. requestData sets up the action bar and empty
 * collections, then getData fetches the course detail. From the ids in that detail, getUserInfo
 * asks the account service for user records and fills titleResultMap and nameResultMap before
 * calling refreshPage. getSuccessView then calls initView, which reads studyDetailBean and both
 * maps, so it only works after both requests have succeeded. Each network action keeps its own
 * retry counter: a request that fails refreshes the token and calls itself again, and after three
 * retries the user is sent to the login screen.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.NaviTestActivity;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityImagePager;
import cn.vallefen.www.huaxiakangjia.adapter.healthyActivity.AppliedListAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyStudy.StudyDetailCommentAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyStudy.StudyDetailShareAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyStudy.StudyDetailZanAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicCommentsBack;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyDetailInfo;
import cn.vallefen.www.huaxiakangjia.contacts.im.sample.LoginSampleHelper;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.DialogTools;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.PopUtils;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.SharedPreferencesUtil;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.Utils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.ScrollAndListView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程详情
 */

public class StudyDetailFragment extends BaseFragment {
    View view;
    TextView activityDetailAsk, immediatelyApply;
    TextView dynamicDetailZan, dynamicDetailComment, dynamicDetailShare;
    ListView listViewBottom;
    @Bind(R.id.view_line_guest)
    View viewLineGuest;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_view_zan)
    TextView tvViewZan;
    @Bind(R.id.big_image)
    ImageView bigImage;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.big_title)
    TextView bigTitle;
    @Bind(R.id.post_person)
    TextView postPerson;
    @Bind(R.id.main_teacher)
    TextView mainTeacher;
    @Bind(R.id.special_guest)
    TextView specialGuest;
    @Bind(R.id.begin_time)
    TextView beginTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.invite_person)
    TextView invitePerson;
    @Bind(R.id.cost_per_person)
    TextView costPerPerson;
    @Bind(R.id.is_line)
    TextView isLine;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.begin_daohang)
    TextView beginDaohang;
    @Bind(R.id.applied_persons)
    TextView appliedPersons;
    @Bind(R.id.see_all_apply)
    TextView seeAllApply;
    @Bind(R.id.listview_applied)
    ScrollAndListView listviewApplied;
    @Bind(R.id.tv_relation)
    TextView tvRelation;
    @Bind(R.id.activity_detail_teacher)
    LinearLayout activityDetailTeacher;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.dietitian_level)
    TextView dietitianLevel;
    @Bind(R.id.tv_relation_guest)
    TextView tvRelationGuest;
    @Bind(R.id.activity_detail_guest)
    LinearLayout activityDetailGuest;
    @Bind(R.id.tv_company_guest)
    TextView tvCompanyGuest;
    @Bind(R.id.dietitian_level_guest)
    TextView dietitianLevelGuest;
    @Bind(R.id.activity_detail_poster)
    LinearLayout activityDetailPoster;
    @Bind(R.id.activity_info)
    TextView activityInfo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_name_guest)
    TextView tvNameGuest;
    @Bind(R.id.iv_portrait)
    ImageView ivPortrait;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.iv_portrait_guest)
    ImageView ivPortraitGuest;
    @Bind(R.id.tv_position_guest)
    TextView tvPositionGuest;
    @Bind(R.id.header_activity_detail)
    LinearLayout headerActivityDetail;
    @Bind(R.id.tv_share1)
    TextView tvShare1;
    @Bind(R.id.tv_comment1)
    TextView tvComment1;
    @Bind(R.id.view_line2)
    View viewLine2;
    @Bind(R.id.view_line2_guest)
    View viewLine2Guest;
    @Bind(R.id.detail_guest_rl)
    RelativeLayout detailGuestRl;
    @Bind(R.id.view_line)
    View viewLine;
    /**
     * Parsed response of the account request. Its title and name results are copied into the lists
     * and maps below.
     */
    private UserInfo userInfo;
    /**
     * Accumulated by getUserInfo with addAll, so the same records can be added more than once
     * across calls. The maps below remove such repeats, because each put replaces the entry for an
     * id that is already there.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private ArrayList<UserInfo.NameResultEntity> nameResultList;
    /**
     * Keyed by user id. Every adapter and every header lookup resolves publisher, speaker, guest,
     * praiser, commenter and applicant ids through this map, so an id missing from the account
     * response makes get return null.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap;
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap;
    // 点赞动画是否正在播放
    private boolean isAnimation = false;
    /**
     * Set in getData from the detail response. Later actions change its is_favourite, is_thumb and
     * thumb_num in place, so it always reflects the local state of the page.
     */
    private StudyDetailInfo.StudyDetailBean studyDetailBean;

    // 弹窗显示的内容
    private ArrayList<String> groups = new ArrayList<>();

    /**
     * Rebuilt by initPop whenever the favourite state changes, so its single menu item always
     * matches is_favourite.
     */
    private PopupWindow popupWindow = null;
    /**
     * Host activity, assigned in setActionBar. It supplies urlType, id, the progress bar, the
     * operation icon and the comment input panel.
     */
    private ActivityDetailItem activity;
    /**
     * Assigned in initView and used as the base for the favourite and praise endpoints. getData
     * builds its own local copy because it runs before initView.
     */
    private String url;
    private String TAG = "StudyDetailFragment";
    /**
     * Retry counters start at 1 and are raised after each token-refresh retry. The check runs
     * inside the retried call before the increment, so it sees 1, 2 and 3 on three retries, and a
     * fourth retry (value 4) goes to login. Only sendComment resets its counter on success.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int collectDynamic = 1;
    private int deleteCollectDynamic = 1;
    private boolean isExtend = false;
    private int givePraise = 1;
    private int deletePraise = 1;
    private int sendComment = 1;
    /**
     * Created in initView. listViewBottom switches among these three adapters when the tabs are
     * clicked.
     */
    private StudyDetailCommentAdapter commentAdapter;
    private StudyDetailZanAdapter zanAdapter;
    private StudyDetailShareAdapter shareAdapter;
    /**
     * Start empty in requestData and are then replaced by the bean's own lists in getData. A
     * casting failure there is caught and shows the failed state.
     */
    private ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity> praiseList;
    private ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> commentList;
    private ArrayList<StudyDetailInfo.StudyDetailBean.SharesEntity> shareList;
    private ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity> signList;
    /**
     * Comma-separated user ids built by getTitleList and getNameList and posted by getUserInfo.
     */
    private String titleList;
    private String nameList;
    /**
     * Copied from the input box before sendComment, so retries after a token refresh resend the
     * same text even though the box has been cleared.
     */
    private String commentMessage;

    /**
     * Callback run after getUserInfo has passed the loaded user info to refreshPage.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    /**
     * Builds the page once the data is ready. initView must come first because it creates the tab
     * views, the adapters and the ButterKnife bindings that setListener and the adapter choice
     * use. The tab saved under CURRENT_RESID_COURSE is restored, and the comments tab is the
     * default.
     */
    @Override
    protected View getSuccessView() {
        initView();
        setListener();
        int resId = ShareUtils.getInt(ShareUtils.CURRENT_RESID_COURSE, R.id.dynamic_detail_comment);
        if (resId == R.id.dynamic_detail_zan) {
            dynamicDetailZan.setSelected(true);
            listViewBottom.setAdapter(zanAdapter);
        } else if (resId == R.id.dynamic_detail_comment) {
            dynamicDetailComment.setSelected(true);
            listViewBottom.setAdapter(commentAdapter);
        } else {
            dynamicDetailShare.setSelected(true);
            listViewBottom.setAdapter(shareAdapter);
        }
        return view;
    }

    /**
     * Called first. setActionBar must run before getData because the request URL uses
     * activity.urlType and activity.id. The maps are created here so getUserInfo can fill them.
     * The method returns at once with a fixed string while the requests run asynchronously; the
     * loaded data reaches the page through refreshPage in the callbacks.
     */
    @Override
    protected Object requestData() {
        setActionBar();
        // 当前的titleid和nameid进行映射
        titleResultMap = new HashMap<>();
        nameResultMap = new HashMap<>();
        titleResultList = new ArrayList<>();
        nameResultList = new ArrayList<>();
        praiseList = new ArrayList<>();
        commentList = new ArrayList<>();
        shareList = new ArrayList<>();
        signList = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
            }
        });
        return "hxkj";
    }

    private void initView() {
        // Same URL as in getData. Favourite and praise requests append a path to it.
        url = UrlUtils.STUDY_DETAIL + activity.urlType + "/study/" + activity.id;
        view = View.inflate(getActivity(), R.layout.fragment_activity_detail, null);

        listViewBottom = (ListView) view.findViewById(R.id.listview_bottom);
        activityDetailAsk = (TextView) view.findViewById(R.id.actvity_detail_ask);
        immediatelyApply = (TextView) view.findViewById(R.id.immediately_apply);

        // Added before the tab header, so the course header sits at list position 0 and the tab
        // bar at position 1. listener1 uses that position when it scrolls to the tabs.
        View header = View.inflate(getActivity(), R.layout.study_detail_header, null);
        ButterKnife.bind(this, header);
        listViewBottom.addHeaderView(header);

        View header1 = View.inflate(getActivity(), R.layout.dynamic_detail_header2, null);
        dynamicDetailZan = (TextView) header1.findViewById(R.id.dynamic_detail_zan);
        dynamicDetailComment = (TextView) header1.findViewById(R.id.dynamic_detail_comment);
        dynamicDetailShare = (TextView) header1.findViewById(R.id.dynamic_detail_share);
        listViewBottom.addHeaderView(header1);

        // An empty image URL shows the bundled default picture instead of loading one.
        if (studyDetailBean.getDetail().getImage_url().equals("")) {
            bigImage.setBackgroundResource(R.drawable.morentupian);
        } else {
            ImageLoadUtil.displayImage(getActivity(), studyDetailBean.getDetail().getImage_url(), bigImage,
                    ImageLoadUtil.getDefaultOptions());
        }
        bigTitle.setText(studyDetailBean.getTitle());
        tvContent.setText(studyDetailBean.getDetail().getDescribe());
        // The publisher's id comes first in titleList, so it is requested from the account service
        // and expected in the map.
        postPerson.setText(titleResultMap.get(studyDetailBean.getUser_id()).getName());
        // A speaker id of 0 means no main teacher. The teacher block then keeps its layout
        // defaults and no portrait click is attached.
        if (studyDetailBean.getSpeaker_id() != 0) {
            int i = studyDetailBean.getSpeaker_id();
            final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(i);
            mainTeacher.setText(titleResultEntity.getName());
            if (titleResultEntity.getAvatar().equals("")) {
                ivPortrait.setImageResource(R.drawable.default_portrait);
            } else {
                ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(),
                        ivPortrait, ImageLoadUtil.getDefaultOptions());
            }
            // Tapping the portrait opens ActivityDetailItem again as a contacts detail for that
            // user id, sent as a string.
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityDetailItem.class);
                    intent.putExtra("type", "contacts_detail");
                    intent.putExtra("id", "" + titleResultEntity.getId());
                    getActivity().startActivity(intent);
                }
            });
            tvName.setText(titleResultEntity.getName());
            // An RStatus of 1 adds a certification badge to the right of the name; any other value
            // clears the drawables.
            if (titleResultEntity.getRStatus() == 1) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            tvCompany.setText(titleResultEntity.getCompanyName());
            tvPosition.setText(titleResultEntity.getPosition());
            tvRelation.setText(titleResultEntity.getRelation());

            // The separator before the position is shown only when a position is present.
            if (titleResultEntity.getPosition().equals("")) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            if (titleResultEntity.getDType().equals("")) {
                dietitianLevel.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            } else {
                dietitianLevel.setVisibility(View.VISIBLE);
                // Level text is DType followed directly by DLevel, with nothing between them.
                dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
            }
            if (titleResultEntity.getDStatus() == 1) {
                dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
            } else {
                dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (titleResultEntity.getRelation().equals("")) {
                viewLine2.setVisibility(View.GONE);
                tvRelation.setVisibility(View.GONE);
            } else {
                viewLine2.setVisibility(View.VISIBLE);
                tvRelation.setVisibility(View.VISIBLE);
            }
            // Decides the final visibility of viewLine2 and overrides the two earlier settings.
            // Example: relation "a" with an empty DType first makes it visible at the relation
            // check, then hides it here, because both values must be non-empty.
            if (!titleResultEntity.getRelation().equals("") && !titleResultEntity.getDType().equals("")) {
                viewLine2.setVisibility(View.VISIBLE);
            } else {
                viewLine2.setVisibility(View.GONE);
            }
        }
        // A special_id of 0 hides the guest block. Otherwise the guest is filled from
        // titleResultMap in the same way as the main teacher.
        if (studyDetailBean.getDetail().getSpecial_id() != 0) {
            activityDetailGuest.setVisibility(View.VISIBLE);
            detailGuestRl.setVisibility(View.VISIBLE);
            final UserInfo.TitleResultEntity titleResultEntityGuest = titleResultMap.get(studyDetailBean.getDetail().getSpecial_id());
            specialGuest.setText(titleResultEntityGuest.getName());
            if (titleResultEntityGuest.getAvatar().equals("")) {
                ivPortraitGuest.setImageResource(R.drawable.default_portrait);
            } else {
                ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntityGuest.getAvatar(),
                        ivPortraitGuest, ImageLoadUtil.getDefaultOptions());
            }
            ivPortraitGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityDetailItem.class);
                    intent.putExtra("type", "contacts_detail");
                    intent.putExtra("id", "" + titleResultEntityGuest.getId());
                    getActivity().startActivity(intent);
                }
            });
            tvNameGuest.setText(titleResultEntityGuest.getName());
            if (titleResultEntityGuest.getRStatus() == 1) {
                tvNameGuest.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
            } else {
                tvNameGuest.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            tvCompanyGuest.setText(titleResultEntityGuest.getCompanyName());
            tvPositionGuest.setText(titleResultEntityGuest.getPosition());
            tvRelationGuest.setText(titleResultEntityGuest.getRelation());
            if (titleResultEntityGuest.getPosition().equals("")) {
                viewLineGuest.setVisibility(View.GONE);
            } else {
                viewLineGuest.setVisibility(View.VISIBLE);
            }
            if (titleResultEntityGuest.getDType().equals("")) {
                dietitianLevelGuest.setVisibility(View.GONE);
                viewLine2Guest.setVisibility(View.GONE);
            } else {
                dietitianLevelGuest.setVisibility(View.VISIBLE);
                dietitianLevelGuest.setText(titleResultEntityGuest.getDType() + titleResultEntityGuest.getDLevel());
            }
            if (titleResultEntityGuest.getDStatus() == 1) {
                dietitianLevelGuest.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
            } else {
                dietitianLevelGuest.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (titleResultEntityGuest.getRelation().equals("")) {
                viewLine2Guest.setVisibility(View.GONE);
                tvRelationGuest.setVisibility(View.GONE);
            } else {
                viewLine2Guest.setVisibility(View.VISIBLE);
                tvRelationGuest.setVisibility(View.VISIBLE);
            }
            // As with the teacher, the second guest separator stays visible only when both
            // relation and DType are present.
            if (!titleResultEntityGuest.getRelation().equals("") && !titleResultEntityGuest.getDType().equals("")) {
                viewLine2Guest.setVisibility(View.VISIBLE);
            } else {
                viewLine2Guest.setVisibility(View.GONE);
            }
        } else {
            activityDetailGuest.setVisibility(View.GONE);
            detailGuestRl.setVisibility(View.GONE);
        }
        // Runs after the special_id branch and can override it. An empty guest_name hides
        // activityDetailGuest even when special_id is set, leaving detailGuestRl visible. A
        // non-empty guest_name replaces the speaker's name with guest_name, two spaces and
        // guest_title.
        if (TextUtils.isEmpty(studyDetailBean.getDetail().getGuest_name())) {
            activityDetailGuest.setVisibility(View.GONE);
        } else {
            activityDetailGuest.setVisibility(View.VISIBLE);
            specialGuest.setText(studyDetailBean.getDetail().getGuest_name() + "  " + studyDetailBean.getDetail().getGuest_title());
        }
        beginTime.setText(studyDetailBean.getStart_time());
        endTime.setText(studyDetailBean.getEnd_time());
        // The course counts as full only when member_num equals max_num exactly. The expiry check
        // further down can only disable the button again.
        if (studyDetailBean.getMember_num() == studyDetailBean.getDetail().getMax_num()) {
            invitePerson.setText("名额已满");
            immediatelyApply.setEnabled(false);
            immediatelyApply.setTextColor(Color.parseColor("#999999"));
        } else {
            immediatelyApply.setEnabled(true);
            immediatelyApply.setTextColor(Color.parseColor("#44B43A"));
            invitePerson.setText(studyDetailBean.getMember_num() + "人");
        }
        // Price is shown with a per-person unit suffix.
        costPerPerson.setText(studyDetailBean.getPrice() + "元/人");
        // Only is_online 0 counts as offline training; any other value is shown as online.
        if (studyDetailBean.getIs_online() == 0) {
            isLine.setText("线下培训");
        } else {
            isLine.setText("线上培训");
        }
        address.setText(studyDetailBean.getLocation());
        // The applicant count is the number of sign entries returned with the detail. The list
        // adapter is attached only when there is at least one entry.
        appliedPersons.setText(signList.size() + "");
        AppliedListAdapter adapter = new AppliedListAdapter(getActivity(), signList, titleResultMap);
        if (signList.size() != 0 && signList != null) {
            listviewApplied.setAdapter(adapter);
        }
        // Opens ActivityClickButton to list every applicant. Type and id are passed as strings,
        // and the button's own view id is passed as resId.
        seeAllApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                intent.putExtra("urlType", studyDetailBean.getType() + "");
                intent.putExtra("detailId", studyDetailBean.getId() + "");
                intent.putExtra("resId", R.id.see_all_apply);
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
        // Totals come from the detail counters, not from the sizes of the returned lists.
        tvZan.setText(studyDetailBean.getDetail().getThumb_num() + "");
        tvComment.setText(studyDetailBean.getDetail().getComment_num() + "");
        tvShare.setText(studyDetailBean.getDetail().getShare_num() + "");
        dynamicDetailZan.setText("赞 " + studyDetailBean.getDetail().getThumb_num());
        dynamicDetailComment.setText("评论 " + studyDetailBean.getDetail().getComment_num());
        dynamicDetailShare.setText("分享 " + studyDetailBean.getDetail().getShare_num());
        // is_thumb 0 means the current user has not praised, which leaves the praise icon
        // unselected.
        if (studyDetailBean.getIs_thumb() == 0) {
            tvZan.setSelected(false);
        } else {
            tvZan.setSelected(true);
        }
        // 点赞列表
        zanAdapter = new StudyDetailZanAdapter(getActivity(), praiseList, titleResultMap);
        // 评论列表
        commentAdapter = new StudyDetailCommentAdapter(activity.urlType, getActivity(), commentList, titleResultMap,
                nameResultMap, studyDetailBean.getId() + "", new StudyDetailCommentAdapter.SendCommentListener() {
            @Override
            public void onSuccess(ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list) {
                commentAdapter.setList(list);
                commentAdapter.notifyDataSetChanged();
                tvComment.setText(list.size() + "");
                dynamicDetailComment.setText("评论 " + list.size() + "");
            }
        });
        // 分享列表
        shareAdapter = new StudyDetailShareAdapter(getActivity(), shareList, titleResultMap);

        // Needs studyDetailBean, because the menu item depends on is_favourite.
        initPop();
        // 过期了不能报名
        if (studyDetailBean.getIs_expire() == 1) {
            immediatelyApply.setEnabled(false);
            activityDetailAsk.setEnabled(false);
        } else {
            activityDetailAsk.setEnabled(true);
            immediatelyApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-zero RStatus for the current user's entry leads to the profile screen
                    // (resId 5) instead of the sign-up screen.
                    if (titleResultMap.get(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)).getRStatus() != 0) {
                        DialogTools.getAlertDialog(getActivity(), "请完善个人资料", "注：完善后才能报名课程", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                                intent.putExtra("resId", 5);
                                ActivityHandover.startActivity(getActivity(), intent);
                                dialogInterface.dismiss();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                        intent.putExtra("resId", view.getId());
                        intent.putExtra("urlType", activity.urlType);
                        intent.putExtra("detailId", activity.id);
                        // The result comes back in onActivityResult under STUDY_ENSURE_ORDER.
                        startActivityForResult(intent, ConstantUtils.STUDY_ENSURE_ORDER);
                    }
                }
            });
            activityDetailAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat opens with the publisher's phone number, the IM user id
                    // (ActivityLogin logs in to IM with it), so the publisher must be present in
                    // titleResultMap.
                    Intent intent2 = LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(
                            titleResultMap.get(studyDetailBean.getUser_id()).getPhone());
                    startActivity(intent2);
                }
            });
        }

        // Chooses the installed Baidu Map app when XUtils.isAvilible reports it, through
        // NaviTestActivity. Otherwise XUtils.startWebNavi is called with the same four
        // coordinates.
        beginDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // local_x is used as latitude and local_y as longitude. The stored device location
                // is passed as point 1 (the start) and the course position as point 2 (the end).
                double mLat1 = SharedPreferencesUtil.getLocationLatitude(getActivity());
                double mLon1 = SharedPreferencesUtil.getLocationLongitude(getActivity());
                double mLat2 = studyDetailBean.getLocal_x();
                double mLon2 = studyDetailBean.getLocal_y();
                if (XUtils.isAvilible(getActivity(), "com.baidu.BaiduMap")) {
                    // 本地导航
                    Intent intent = new Intent(getActivity(), NaviTestActivity.class);
                    intent.putExtra("mLat1", mLat1);
                    intent.putExtra("mLon1", mLon1);
                    intent.putExtra("mLat2", mLat2);
                    intent.putExtra("mLon2", mLon2);
                    startActivity(intent);
                    ToastUtil.show(getActivity(), "本地导航");
                } else {
                    // 浏览器导航
                    XUtils.startWebNavi(mLat1, mLon1, mLat2, mLon2, getActivity());
                    LogUtilsHxkj.e("ActivityTabContacts", "浏览器导航");
                    ToastUtil.show(getActivity(), "浏览器导航");
                }
            }
        });
    }

    /**
     * Only a returned "data" extra equal to "yes" marks the course as applied and disables the
     * button. Any other value leaves it unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantUtils.STUDY_ENSURE_ORDER) {
            if (data != null) {
                if (data.getStringExtra("data").equals("yes")) {
                    immediatelyApply.setText("已报名");
                    immediatelyApply.setEnabled(false);
                }
            }
        }
    }

    /**
     * First of the two chained loads. With no network the failed state is posted 500 ms later
     * through the application handler. A failure response triggers getChildToken and then a full
     * retry. A successful, parsed response fills the bean and lists, builds the id lists and calls
     * getUserInfo, which finishes the page.
     */
    private void getData(final GetUserInfoListener listener) {
        boolean isConnected = DeviceUtil.deviceConnect(getActivity());
        if (!isConnected) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            String url = UrlUtils.STUDY_DETAIL + activity.urlType + "/study/" + activity.id;
            // Authenticated with the stored LEARN_TOKEN.
            AsyncHttpUtil.doGet(getActivity(), url, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----首页学习详情---子模块的业务逻辑请求失败" + responseString);
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情--找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======首页学习详情---找回token成功再次请求数据=========");
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Stores the token from the response headers before parsing, with the same
                        // argument 3 that getChildToken receives.
                        UrlUtils.saveToken(headers, 3);
                        LogUtilsHxkj.e(TAG, "--------首页学习详情---子模块的业务逻辑请求成功" + responseString);
                        StudyDetailInfo dynamicDetail = JsonParseUtil.parseBean(responseString, StudyDetailInfo.class);
                        if (dynamicDetail != null) {
                            studyDetailBean = dynamicDetail.getData();
                            if (studyDetailBean != null) {
                                praiseList = (ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity>) studyDetailBean.getThumbs();
                                commentList = (ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity>) studyDetailBean.getComments();
                                shareList = (ArrayList<StudyDetailInfo.StudyDetailBean.SharesEntity>) studyDetailBean.getShares();
                                signList = (ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity>) studyDetailBean.getSigns();
                                // Built here because both id lists need the bean's thumbs,
                                // comments, signs and shares.
                                titleList = getTitleList();
                                nameList = getNameList();
                            }
                        }
                        // A response that does not parse, or has no data, ends the load with the
                        // failed state, so initView never runs against a null bean.
                        if (dynamicDetail == null || studyDetailBean == null) {
                            refreshPage(ConstantUtils.STATE_FAILED);
                            return;
                        }
                        // 获取到详情后，再根据其中的用户标识去获取用户信息
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    /**
     * 根据详细信息中的人获取用户信息
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        boolean isConnected = DeviceUtil.deviceConnect(getActivity());
        if (!isConnected) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", nameList);
            params.add("hasFollowNum", 0 + "");
            params.add("hasDegree", 0 + "");
            params.add("hasSameFriendNum", 0 + "");
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params,
                    ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e(TAG, "----首页学习详情---Account的业务逻辑请求失败" + responseString);
                            // 找回token后重新请求
                            UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    LogUtilsHxkj.e(TAG, "=======首页学习详情---找回Accounttoken失败=========");
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======首页学习详情---找回Accounttoken成功再次请求数据=========");
                                    getUserInfo(listener);
                                    getUserInfo++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // 保存token
                                UrlUtils.saveToken(headers, 5);
                                LogUtilsHxkj.e(TAG, "--------首页学习详情---Account的业务逻辑请求成功" + responseString);
                                userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                                titleResultList.addAll(userInfo.getTitleResult());
                                nameResultList.addAll(userInfo.getNameResult());
                                if (titleResultList != null) {
                                    for (UserInfo.TitleResultEntity titleResult : titleResultList) {
                                        titleResultMap.put(titleResult.getId(), titleResult);
                                        LogUtilsHxkj.e(TAG, "TitleID==" + titleResult.getId());
                                    }
                                }
                                if (nameResultList != null) {
                                    for (UserInfo.NameResultEntity nameResult : nameResultList) {
                                        nameResultMap.put(nameResult.getId(), nameResult);
                                        LogUtilsHxkj.e(TAG, "NameID==" + nameResult.getId());
                                    }
                                }
                                // 将最终的数据刷新到状态控制的主布局界面
                                refreshPage(userInfo);
                                listener.onSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshPage(ConstantUtils.STATE_FAILED);
                            }
                        }
                    });
        }
    }

    /**
     * The menu always has exactly one item: favourite when is_favourite is 0, otherwise
     * unfavourite. That is why only position 0 is handled. collectDynamic and deleteCollectDynamic
     * call it again after success to switch the item.
     */
    private void initPop() {
        if (studyDetailBean.getIs_favourite() == 0) {
            groups.clear();
            groups.add("收藏");
            popupWindow = PopUtils.initPopupWindow(groups, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0: // 收藏
                            collectDynamic();
                            break;
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            groups.clear();
            groups.add("取消收藏");
            popupWindow = PopUtils.initPopupWindow(groups, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0: // 取消收藏
                            deleteCollectDynamic();
                            break;
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 课程收藏
     */
    private void collectDynamic() {
        boolean isConnected = DeviceUtil.deviceConnect(activity);
        if (!isConnected) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            if (studyDetailBean.getIs_favourite() != 1) {
                if (collectDynamic > 3) {
                    ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                    LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                    ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                    Intent intent = new Intent(getActivity(), ActivityLogin.class);
                    ActivityHandover.startActivity(getActivity(), intent);
                    getActivity().finish();
                    return;
                }
                activity.progressBar.setVisibility(View.VISIBLE);
                AsyncHttpUtil.doTokenPost(activity, url + "/favourites", new RequestParams(),
                        ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                LogUtilsHxkj.e(TAG, "-------首页学习详情------收藏失败===" + responseString);
                                UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                                    @Override
                                    public void onGetChildFailure() {
                                        LogUtilsHxkj.e(TAG, "-------首页学习详情------收藏再次失败");
                                        activity.progressBar.setVisibility(View.GONE);
                                        ToastUtil.show(activity, "网络不给力，请稍后再试");
                                    }

                                    @Override
                                    public void onGetChildSuccess() {
                                        collectDynamic();
                                        collectDynamic++;
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                UrlUtils.saveToken(headers, 3);
                                studyDetailBean.setIs_favourite(1);
                                initPop();
                                activity.progressBar.setVisibility(View.GONE);
                                ToastUtil.show(getActivity(), "已收藏");
                                LogUtilsHxkj.e(TAG, "-------首页学习详情------收藏成功");
                            }
                        });
            }
        }
    }

    /**
     * 取消收藏
     */
    private void deleteCollectDynamic() {
        boolean isConnected = DeviceUtil.deviceConnect(activity);
        if (!isConnected) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            if (studyDetailBean.getIs_favourite() != 0) {
                if (deleteCollectDynamic > 3) {
                    ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                    LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                    ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                    Intent intent = new Intent(getActivity(), ActivityLogin.class);
                    ActivityHandover.startActivity(getActivity(), intent);
                    getActivity().finish();
                    return;
                }
                activity.progressBar.setVisibility(View.VISIBLE);
                AsyncHttpUtil.doTokenDelete(activity, url + "/favourites", ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                LogUtilsHxkj.e(TAG, "-------首页学习详情------取消收藏失败");
                                activity.progressBar.setVisibility(View.GONE);
                                ToastUtil.show(activity, "网络不给力，请稍后再试");

                            }

                            @Override
                            public void onGetChildSuccess() {
                                deleteCollectDynamic();
                                deleteCollectDynamic++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        UrlUtils.saveToken(headers, 3);
                        studyDetailBean.setIs_favourite(0);
                        initPop();
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "取消收藏");
                        LogUtilsHxkj.e(TAG, "-------首页学习详情------取消收藏成功");
                    }
                });
            }
        }
    }

    /**
     * The tabs share listener1; the praise, comment and share icons and the action-bar operation
     * icon share listener. Both listener fields are set when the fragment is constructed, so they
     * exist when this runs.
     */
    private void setListener() {
        dynamicDetailZan.setOnClickListener(listener1);
        dynamicDetailComment.setOnClickListener(listener1);
        dynamicDetailShare.setOnClickListener(listener1);
        tvZan.setOnClickListener(listener);
        tvComment.setOnClickListener(listener);
        tvShare.setOnClickListener(listener);
        activity.operationImageView.setOnClickListener(listener);
    }

    /**
     * Opens ActivityClickButton with resId 1 and this course's id as a string.
     */
    private void handleReport() {
        Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
        intent.putExtra("resId", 1);
        intent.putExtra("id", studyDetailBean.getId() + "");
        ActivityHandover.startActivity(getActivity(), intent);
    }

    /**
     * 切换底部的赞、评论、分享列表
     */
    View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dynamicDetailZan.setSelected(false);
            dynamicDetailComment.setSelected(false);
            dynamicDetailShare.setSelected(false);
            switch (v.getId()) {
                case R.id.dynamic_detail_zan:
                    handleToZan(v);
                    break;
                case R.id.dynamic_detail_comment:
                    handleToComment(v);
                    break;
                case R.id.dynamic_detail_share:
                    handleToShare(v);
                    break;
                default:
                    break;
            }
            // 底部默认显示的条目
            listViewBottom.setSelection(1);
        }
    };

    /**
     * Each tab handler saves the tapped view id under CURRENT_RESID_COURSE, so getSuccessView
     * opens the same tab next time. It also hides the floating praise marker and clears
     * isAnimation.
     */
    private void handleToShare(View v) {
        listViewBottom.setAdapter(shareAdapter);
        dynamicDetailShare.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_COURSE, v.getId());
        isAnimation = false;
    }

    private void handleToComment(View v) {
        listViewBottom.setAdapter(commentAdapter);
        dynamicDetailComment.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_COURSE, v.getId());
        isAnimation = false;
    }

    private void handleToZan(View v) {
        listViewBottom.setAdapter(zanAdapter);
        dynamicDetailZan.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_COURSE, v.getId());
        isAnimation = false;
    }

    /**
     * 四个图标的点击处理
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_share:
                    handleShare();
                    break;
                case R.id.tv_comment:
                    handleComment();
                    break;
                case R.id.tv_zan:
                    handleZan();
                    break;
                case R.id.operation_custom_actionbar_img:
                    popupWindow.showAsDropDown(activity.operationImageView, 0, CommonUtils.dip2px(HXKJApplication.getContext(), 5));
                    break;
            }
        }
    };

    /**
     * is_thumb decides whether the tap adds or removes the praise. The success callbacks read
     * thumb_num after the request has updated it. Only adding plays the floating animation;
     * removing shows a toast instead.
     */
    private void handleZan() {
        if (studyDetailBean.getIs_thumb() == 0) { // 没有点赞
            givePraise(new GivePraiseListener() {
                @Override
                public void onGivePraiseSuccess() {
                    tvZan.setText(studyDetailBean.getDetail().getThumb_num() + "");
                    tvZan.setSelected(true);
                    dynamicDetailZan.setText("赞 " + studyDetailBean.getDetail().getThumb_num());
                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    showAnima();
                }
            });
        } else { // 点了赞之后
            deletePraise(new DeletePraiseListener() {
                @Override
                public void onDeletePraiseSuccess() {
                    tvZan.setText(studyDetailBean.getDetail().getThumb_num() + "");
                    tvZan.setSelected(false);
                    dynamicDetailZan.setText("赞 " + studyDetailBean.getDetail().getThumb_num());
                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    ToastUtil.show(HXKJApplication.getContext(), "已取消赞");
                }
            });
        }

    }

    /**
     * Asks for confirmation. Both buttons only show a toast and dismiss the dialog.
     */
    private void handleShare() {
        DialogTools.getAlertDialog(getActivity(), "确定分享到朋友圈吗？", "注：分享到朋友圈或指定好友，会扩大化宣传范围。", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ToastUtil.show(HXKJApplication.getContext(), "确认");
                dialogInterface.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ToastUtil.show(HXKJApplication.getContext(), "取消");
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Shows the comment panel with the keyboard open. The back and send handlers are assigned
     * again on every call, which replaces the earlier ones instead of stacking them.
     */
    private void handleComment() {
        Utils.openInputMethod(HXKJApplication.getContext(), activity.commentInput);
        activity.commentRL.setVisibility(View.VISIBLE);
        activity.commentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
                activity.commentInput.setText("");
            }
        });
        activity.commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input text is kept in commentMessage for sendComment and its retries, so the
                // input is cleared after that call. Empty input sends nothing and leaves the panel
                // open.
                if (activity.commentInput.getText().toString() != null && !activity.commentInput.getText().toString().equals("")) {
                    commentMessage = activity.commentInput.getText().toString();
                    sendComment();
                    activity.commentInput.setText("");
                    activity.commentRL.setVisibility(View.GONE);
                    Utils.closeInputMethod(activity);
                }
            }
        });
    }

    /**
     * Run after a praise has been applied to the local state.
     */
    private interface GivePraiseListener {
        void onGivePraiseSuccess();
    }

    /**
     * Sends only while is_thumb is not 1. On success it stores 1, raises thumb_num by one (for
     * example 4 to 5) and appends an entry with the stored own user id to praiseList, so the
     * praise tab shows it without reloading. A failed token refresh is only logged, with no
     * message for the user.
     */
    private void givePraise(final GivePraiseListener listener) {
        boolean isConnected = DeviceUtil.deviceConnect(activity);
        if (!isConnected) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            if (studyDetailBean.getIs_thumb() != 1) {
                if (givePraise > 3) {
                    ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                    LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                    ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                    Intent intent = new Intent(getActivity(), ActivityLogin.class);
                    ActivityHandover.startActivity(getActivity(), intent);
                    getActivity().finish();
                    return;
                }
                AsyncHttpUtil.doTokenPost(activity, url + "/thumbs", new RequestParams(),
                        ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                LogUtilsHxkj.e(TAG, "-------首页学习详情------点赞失败===" + responseString);
                                UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                                    @Override
                                    public void onGetChildFailure() {
                                        LogUtilsHxkj.e(TAG, "-------首页学习详情------点赞再次失败");
                                    }

                                    @Override
                                    public void onGetChildSuccess() {
                                        givePraise(listener);
                                        givePraise++;
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                UrlUtils.saveToken(headers, 3);
                                studyDetailBean.setIs_thumb(1);
                                studyDetailBean.getDetail().setThumb_num(studyDetailBean.getDetail().getThumb_num() + 1);
                                StudyDetailInfo.StudyDetailBean.ThumbsEntity thumbsEntity = new StudyDetailInfo.StudyDetailBean.ThumbsEntity();
                                thumbsEntity.setUser_id(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0));
                                praiseList.add(thumbsEntity);
                                LogUtilsHxkj.e(TAG, "-------首页学习详情------点赞成功");
                                listener.onGivePraiseSuccess();
                            }
                        });
            }
        }
    }

    private interface DeletePraiseListener {
        void onDeletePraiseSuccess();
    }

    /**
     * Sends a DELETE to the thumbs path only while is_thumb is not 0. On success it stores 0,
     * lowers thumb_num by one and removes the entries whose user id equals the stored own id
     * before running the callback.
     */
    private void deletePraise(final DeletePraiseListener listener) {
        boolean isConnected = DeviceUtil.deviceConnect(activity);
        if (!isConnected) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            if (studyDetailBean.getIs_thumb() != 0) {
                if (deletePraise > 3) {
                    ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                    LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                    ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                    Intent intent = new Intent(getActivity(), ActivityLogin.class);
                    ActivityHandover.startActivity(getActivity(), intent);
                    getActivity().finish();
                    return;
                }
                AsyncHttpUtil.doTokenDelete(activity, url + "/thumbs", ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                LogUtilsHxkj.e(TAG, "-------首页学习详情------取消点赞失败");
                            }

                            @Override
                            public void onGetChildSuccess() {
                                deletePraise(listener);
                                deletePraise++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        UrlUtils.saveToken(headers, 3);
                        studyDetailBean.setIs_thumb(0);
                        studyDetailBean.getDetail().setThumb_num(studyDetailBean.getDetail().getThumb_num() - 1);

                        /**遍历容器，重置数据*/
                        for (int i = 0; i < praiseList.size(); i++) {
                            if (praiseList.get(i).getUser_id() == ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)) {
                                praiseList.remove(i);
                            }
                        }

                        LogUtilsHxkj.e(TAG, "-------首页学习详情------取消点赞成功");
                        listener.onDeletePraiseSuccess();
                    }
                });
            }
        }
    }

    /***
     * 发表评论
     */
    private void sendComment() {
        boolean isConnected = DeviceUtil.deviceConnect(activity);
        if (!isConnected) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            if (sendComment > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            activity.progressBar.setVisibility(View.VISIBLE);
            RequestParams params = new RequestParams();
            params.add("message", commentMessage);
            params.put("reply_id", 0);
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.STUDY_DETAIL + activity.urlType + "/study/" + studyDetailBean.getId() + "/comments", params,
                    ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                            LogUtilsHxkj.e(TAG, "----首页学习详情---发表评论失败" + responseString);
                            UrlUtils.getChildToken(activity, 3, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    activity.progressBar.setVisibility(View.GONE);
                                    ToastUtil.show(activity, "评论发表失败，请重试");
                                    LogUtilsHxkj.e(TAG, "-------首页学习详情------发表评论再次失败" + responseString);
                                }

                                @Override
                                public void onGetChildSuccess() {
                                    sendComment();
                                    sendComment++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                LogUtilsHxkj.e(TAG, "-------首页学习详情------发表评论成功==" + activity.commentInput.getText().toString());
                                sendComment = 1;
                                UrlUtils.saveToken(headers, 3);
                                DynamicCommentsBack commentsBack = JsonParseUtil.parseBean(responseString, DynamicCommentsBack.class);
                                StudyDetailInfo.StudyDetailBean.CommentsEntity commentsEntity = new StudyDetailInfo.StudyDetailBean.CommentsEntity();
                                commentsEntity.setId(commentsBack.getData().getId());
                                commentsEntity.setMessage(commentsBack.getData().getMessage());
                                commentsEntity.setReply_id(commentsBack.getData().getReply_id());
                                commentsEntity.setUser_id(commentsBack.getData().getUser_id());
                                commentList.add(commentsEntity);
                                commentAdapter.setList(commentList);
                                commentAdapter.notifyDataSetChanged();
                                activity.progressBar.setVisibility(View.GONE);
                                tvComment.setText(commentList.size() + "");
                                dynamicDetailComment.setText("评论 " + commentList.size() + "");
                                ToastUtil.show(activity, "评论成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * 点击“赞”按钮时，展现的动画
     */
    private void showAnima() {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -2f);
        AlphaAnimation aa = new AlphaAnimation(1f, 0f);
        AnimationSet set = new AnimationSet(true);
        set.setDuration(1500);
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(aa);
        if (!isAnimation) {
            tvViewZan.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvViewZan.setVisibility(View.VISIBLE);
                    isAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimation = false;
                    tvViewZan.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

    }

    /**
     * Collects every user id the page may look up. It starts with publisher, self, speaker and
     * special guest, then praisers, commenters, applicants and sharers. Ids can repeat, and a
     * speaker or guest of 0 is included as is. Example: publisher 7, self 9, no speaker or guest,
     * one praise by 12 and empty other lists gives "7,9,0,0,12,". A trailing comma stays unless
     * the share list is non-empty.
     */
    private String getTitleList() {
        // 第一个是发布者
        StringBuffer sb = new StringBuffer(studyDetailBean.getUser_id() + "," + ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + ","
                + studyDetailBean.getSpeaker_id() + "," + studyDetailBean.getDetail().getSpecial_id() + ",");
        for (int i = 0; i < praiseList.size(); i++) {
            sb.append(praiseList.get(i).getUser_id() + ",");
        }
        for (int i = 0; i < commentList.size(); i++) {
            sb.append(commentList.get(i).getUser_id() + ",");
        }
        for (int i = 0; i < signList.size(); i++) {
            sb.append(signList.get(i).getUser_id() + ",");
        }
        for (int i = 0; i < shareList.size(); i++) {
            if (i == shareList.size() - 1) {
                sb.append(shareList.get(i).getUser_id());
            } else {
                sb.append(shareList.get(i).getUser_id() + ",");
            }
        }
        String titleList = sb.toString();
        LogUtilsHxkj.e(TAG, "titleList==" + titleList);
        return titleList;
    }

    /**
     * Starts with the stored own id, then each commenter's id, followed by the replied-to id when
     * that is non-zero. The final comma is cut off. Example: self 9 and comments (user 3, reply 0)
     * and (user 4, reply 3) give "9,3,4,3".
     */
    private String getNameList() {
        StringBuffer sbComment = new StringBuffer(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + ",");
        for (int i = 0; i < studyDetailBean.getComments().size(); i++) {
            sbComment.append(studyDetailBean.getComments().get(i).getUser_id() + ",");
            if (studyDetailBean.getComments().get(i).getReply_id() != 0) {
                sbComment.append(studyDetailBean.getComments().get(i).getReply_id() + ",");
            }
        }
        String fullnameString = sbComment.toString();
        String nameList;
        if (fullnameString.length() == 0) {
            nameList = null;
        } else {
            // 去掉末尾的逗号
            nameList = fullnameString.substring(0, fullnameString.length() - 1);
            LogUtilsHxkj.e(TAG, "nameList==" + nameList);
        }
        return nameList;
    }

    /**
     * Opens the image pager at the given index over the given URL array.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getActivity(), ActivityImagePager.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }

    /**
     * Requires the host to be ActivityDetailItem, because the cast fails otherwise. It also stores
     * the host in activity, which every later request and panel operation uses.
     */
    private void setActionBar() {
        activity = (ActivityDetailItem) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("课程详情");
        activity.setOperationResource(R.drawable.gengduo);
    }

    /**
     * Releases the ButterKnife bindings made against the course header in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
