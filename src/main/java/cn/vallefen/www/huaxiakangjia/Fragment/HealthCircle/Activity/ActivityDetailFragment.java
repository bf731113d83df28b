/*
 * Shows one event's detail page inside the ActivityDetailItem host. Loading chains two requests:
 * getData fetches the event and collects every user id it mentions, then getUserInfo fetches those
 * profiles into id-keyed maps and passes the result to refreshPage. getSuccessView builds a
 * ListView whose first header shows the event and whose second header is a like/comment/share tab
 * row that chooses the row adapter. Likes, favourites and comments call the activity service and
 * then patch studyDetailBean and the lists locally instead of reloading. Each request retries
 * after a token refresh and, once its counter passes 3, sends the user to login.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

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
import cn.vallefen.www.huaxiakangjia.adapter.healthyActivity.ActivityDetailCommentAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyActivity.AppliedListAdapter;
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

public class ActivityDetailFragment extends BaseFragment {
    /**
     * Guard for the floating like label animation: showAnima sets it true while its animation
     * runs, so a second like during the run does not restart it. The tab handlers reset it to
     * false.
     */
    private boolean isAnimation = false;

    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.invite_person)
    TextView invitePerson;
    @Bind(R.id.listview_applied)
    ScrollAndListView listviewApplied;
    /**
     * This field and the unannotated views below are not bound by ButterKnife. They live in the
     * fragment layout or in the second header, and only the first header is bound, so initView
     * looks them up with findViewById.
     */
    TextView activityDetailAsk;
    @Bind(R.id.header_activity_detail)
    LinearLayout headerActivityDetail;
    ListView listViewBottom;
    TextView dynamicDetailZan;
    TextView dynamicDetailComment;
    TextView dynamicDetailShare;
    /**
     * Root fragment layout, inflated in initView and returned by getSuccessView.
     */
    View view;
    TextView immediatelyApply;
    /**
     * Labels for the action bar popup. initPop clears the list and adds exactly one entry, so item
     * position 0 is the only one the popup handlers act on.
     */
    private ArrayList<String> groups = new ArrayList<>();
    /**
     * Replaced by initPop whenever the favourite state changes, and shown from the action bar
     * operation button. It stays null until initView has called initPop.
     */
    private PopupWindow popupWindow = null;
    @Bind(R.id.big_image)
    ImageView bigImage;
    @Bind(R.id.big_title)
    TextView bigTitle;
    @Bind(R.id.organization)
    TextView organization;
    @Bind(R.id.main_teacher)
    TextView mainTeacher;
    @Bind(R.id.begin_time)
    TextView beginTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.applied_persons)
    TextView appliedPersons;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.view_line2)
    View viewLine2;
    @Bind(R.id.view_line_guest)
    View viewLineGuest;
    @Bind(R.id.view_line2_guest)
    View viewLine2Guest;
    @Bind(R.id.tv_view_zan)
    TextView tvViewZan;
    @Bind(R.id.see_all_apply)
    TextView seeAllApply;
    @Bind(R.id.iv_portrait)
    ImageView ivPortrait;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_name_guest)
    TextView tvNameGuest;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.iv_portrait_guest)
    ImageView ivPortraitGuest;
    @Bind(R.id.tv_company_guest)
    TextView tvCompanyGuest;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_position_guest)
    TextView tvPositionGuest;
    @Bind(R.id.dietitian_level)
    TextView dietitianLevel;
    @Bind(R.id.dietitian_level_guest)
    TextView dietitianLevelGuest;
    @Bind(R.id.tv_relation)
    TextView tvRelation;
    @Bind(R.id.tv_relation_guest)
    TextView tvRelationGuest;
    @Bind(R.id.special_guest)
    TextView specialGuest;
    @Bind(R.id.begin_daohang)
    TextView beginDaohang;
    @Bind(R.id.destination)
    TextView destination;
    @Bind(R.id.is_line)
    TextView isLine;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.post_person)
    TextView postPerson;
    @Bind(R.id.cost_per_person)
    TextView costPerPerson;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.tv_comment1)
    TextView tvComment1;
    @Bind(R.id.tv_share1)
    TextView tvShare1;
    @Bind(R.id.activity_info)
    TextView activityInfo;
    @Bind(R.id.fit_people)
    TextView fitPeople;
    @Bind(R.id.detail_guest_rl)
    RelativeLayout detailGuestRl;
    @Bind(R.id.activity_detail_guest)
    LinearLayout activityDetailGuest;
    @Bind(R.id.activity_detail_teacher)
    LinearLayout activityDetailTeacher;
    @Bind(R.id.activity_detail_poster)
    LinearLayout activityDetailPoster;
    /**
     * Host activity, assigned by setActionBar in requestData. It supplies urlType and id for the
     * request URLs, and also the shared progress bar, the comment input panel and the action bar
     * button.
     */
    private ActivityDetailItem activity;
    private UserInfo userInfo;
    private StudyDetailZanAdapter zanAdapter;
    private ActivityDetailCommentAdapter commentAdapter;
    private StudyDetailShareAdapter shareAdapter;
    /**
     * Likes, comments, shares and sign-ups of the event. requestData creates them empty, and
     * getData replaces them with the lists parsed from the response, which the tab adapters then
     * show.
     */
    private ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity> praiseList;
    private ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> commentList;
    private ArrayList<StudyDetailInfo.StudyDetailBean.SharesEntity> shareList;
    private ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity> signList;
    /**
     * User profiles keyed by user id, filled from the account response in getUserInfo.
     * titleResultMap serves the publisher, speaker, guest, own user and list rows, and
     * nameResultMap goes to the comment adapter. Looking up an id that the response left out
     * returns null.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap;
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private ArrayList<UserInfo.NameResultEntity> nameResultList;
    /**
     * Comma-separated user id strings, built once the detail arrives and sent as the titleList and
     * nameList parameters of the account request.
     */
    private String titleList;
    private String nameList;
    /**
     * Base endpoint of this event. The favourite and like requests append "/favourites" and
     * "/thumbs" to it.
     */
    private String url;
    /**
     * Parsed event detail. Every view in initView and every toggle reads it, and the like and
     * favourite requests update its flags and counts in place.
     */
    private StudyDetailInfo.StudyDetailBean studyDetailBean;
    private String TAG = "ActivityDetailFragment";
    /**
     * Per-request retry counters, each starting at 1. When one exceeds 3, the matching method
     * clears the open account token and goes to login instead of sending.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int collectDynamic = 1;
    private int deleteCollectDynamic = 1;
    private boolean isExtend = false;

    /**
     * Needs the data flow to have finished, because initView reads studyDetailBean and the profile
     * maps and creates the three tab adapters. The adapter choice below must therefore come after
     * initView. The saved tab id defaults to the comment tab, and any saved id other than like or
     * comment selects the share tab.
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
     * Must run before getSuccessView, since setActionBar assigns the host activity that initView
     * and setListener use. The collections are created empty here so the later code has non-null
     * lists and maps before the responses arrive. The event data is not returned from this method:
     * it arrives asynchronously and reaches refreshPage in the callbacks. The listener given to
     * getData does nothing on completion.
     */
    @Override
    protected Object requestData() {
        setActionBar();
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

    /**
     * Fills the header views from studyDetailBean and the profile maps, creates the tab adapters
     * and the popup, and wires the apply, ask, sign-up list and navigation buttons.
     */
    private void initView() {
        // Same path that getData requests; for example, id 42 gives ACTIVITY_DETAIL + urlType +
        // "/activity/42". Kept as the base for the favourite and like calls.
        url = (new StringBuilder()).append(UrlUtils.ACTIVITY_DETAIL).append(activity.urlType).append("/activity/").append(activity.id).toString();
        //定义字段
        view = View.inflate(getActivity(), R.layout.fragment_activity_detail, null);
        listViewBottom = (ListView) view.findViewById(R.id.listview_bottom);
        activityDetailAsk = (TextView) view.findViewById(R.id.actvity_detail_ask);
        immediatelyApply = (TextView) view.findViewById(R.id.immediately_apply);
        //加载header
        View header1 = View.inflate(getActivity(), R.layout.activity_detail_header, null);
        // Binds every @Bind field to views in this first header, so no bound field may be touched
        // before this line. onDestroyView unbinds them.
        ButterKnife.bind(this, header1);
        // Header order fixes list positions: this header is position 0 and the tab row header is
        // position 1, which listener1 scrolls to with setSelection(1).
        listViewBottom.addHeaderView(header1);
        View header2 = View.inflate(getActivity(), R.layout.dynamic_detail_header2, null);
        dynamicDetailZan = (TextView) header2.findViewById(R.id.dynamic_detail_zan);
        dynamicDetailComment = (TextView) header2.findViewById(R.id.dynamic_detail_comment);
        dynamicDetailShare = (TextView) header2.findViewById(R.id.dynamic_detail_share);
        listViewBottom.addHeaderView(header2);
        //条目数据填充
         /*大图床*/
        if (studyDetailBean.getDetail().getImage_url().equals("")) {
            bigImage.setBackgroundResource(R.drawable.morentupian);
        } else {
            ImageLoadUtil.displayImage(getActivity(), studyDetailBean.getDetail().getImage_url(), bigImage, ImageLoadUtil
                    .getDefaultOptions());
        }
        bigTitle.setText(studyDetailBean.getTitle());
        tvContent.setText(studyDetailBean.getDetail().getDescribe());
        /*发布人的信息*/
        postPerson.setText(titleResultMap.get(studyDetailBean.getUser_id()).getName());
        /*信息填充*/
        final UserInfo.TitleResultEntity titleResultEntity;
        // Declared final so the portrait click listeners below can capture them; each is assigned
        // only inside its own branch.
        final UserInfo.TitleResultEntity titleResultEntityGuest ;
        // A speaker id of 0 skips this whole block, so the teacher views keep whatever the layout
        // defines.
        if (studyDetailBean.getSpeaker_id() != 0) {
            int i = studyDetailBean.getSpeaker_id();
            titleResultEntity = titleResultMap.get(i);
            mainTeacher.setText(titleResultEntity.getName());
            if (titleResultEntity.getAvatar().equals("")) {
                ivPortrait.setImageResource(R.drawable.default_portrait);
            } else {
                ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity
                        .getAvatar(), ivPortrait, ImageLoadUtil.getDefaultOptions());
            }
            // Tapping the portrait reopens ActivityDetailItem with type "contacts_detail" and the
            // speaker's id as a string.
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityDetailItem.class);
                    intent.putExtra("type", "contacts_detail");
                    intent.putExtra("id", "" + titleResultEntity.getId());
                    getActivity().startActivity(intent);
                }
            });
            tvName.setText(titleResultEntity.getName());
            // RStatus 1 puts the platform certification icon at the right of the name. Any other
            // value clears the compound drawables.
            if (titleResultEntity.getRStatus() == 1) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            tvCompany.setText(titleResultEntity.getCompanyName());
            tvPosition.setText(titleResultEntity.getPosition());
            tvRelation.setText(titleResultEntity.getRelation());
            if (titleResultEntity.getPosition().equals("")) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // viewLine2 is set by three checks in a row, and the last one decides. It ends up
            // visible only when both DType and relation are non-empty. For example, an empty DType
            // with a non-empty relation leaves the relation shown but viewLine2 gone.
            if (titleResultEntity.getDType().equals("")) {
                dietitianLevel.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            } else {
                dietitianLevel.setVisibility(View.VISIBLE);
                // The level text is DType followed directly by DLevel, with no separator.
                dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
            }
            if (titleResultEntity.getDStatus() == 1) {
                dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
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
            if (titleResultEntity.getRelation().equals("") || titleResultEntity.getDType().equals("")) {
                viewLine2.setVisibility(View.GONE);
            } else {
                viewLine2.setVisibility(View.VISIBLE);
            }
        }
        // Guest profile section. It follows the same field rules as the speaker block and is
        // driven by special_id; a value of 0 hides both the guest header and the guest profile
        // row.
        if (studyDetailBean.getDetail().getSpecial_id() != 0) {
            activityDetailGuest.setVisibility(View.VISIBLE);
            detailGuestRl.setVisibility(View.VISIBLE);
            titleResultEntityGuest = titleResultMap.get(studyDetailBean.getDetail().getSpecial_id());
            specialGuest.setText(titleResultEntityGuest.getName());
            if (titleResultEntityGuest.getAvatar().equals("")) {
                ivPortraitGuest.setImageResource(R.drawable.default_portrait);
            } else {
                ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntityGuest
                        .getAvatar(), ivPortraitGuest, ImageLoadUtil.getDefaultOptions());
            }
            ivPortraitGuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                dietitianLevelGuest.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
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
            if (titleResultEntityGuest.getRelation().equals("") || titleResultEntityGuest.getDType().equals("")) {
                viewLine2Guest.setVisibility(View.GONE);
            } else {
                viewLine2Guest.setVisibility(View.VISIBLE);
            }
        } else {
            activityDetailGuest.setVisibility(View.GONE);
            detailGuestRl.setVisibility(View.GONE);
        }
        //控制嘉宾的显示
        if (TextUtils.isEmpty(studyDetailBean.getDetail().getGuest_name())) {
            activityDetailGuest.setVisibility(View.GONE);
        } else {
            activityDetailGuest.setVisibility(View.VISIBLE);
            specialGuest.setText(studyDetailBean.getDetail().getGuest_name() + "  " +
                    studyDetailBean.getDetail().getGuest_title());
        }
        //控制时间
        beginTime.setText(studyDetailBean.getStart_time());
        endTime.setText(studyDetailBean.getEnd_time());
        //控制机构
        organization.setText(studyDetailBean.getDetail().getOrganization());
        //控制适应人群
        fitPeople.setText(studyDetailBean.getDetail().getTarget_group());
        //控制目的
        destination.setText(studyDetailBean.getDetail().getPurpose());
        //控制已报名人数
        if (studyDetailBean.getMember_num() == studyDetailBean.getDetail().getMax_num()) {
            invitePerson.setText("名额已满");
            immediatelyApply.setEnabled(false);
            immediatelyApply.setTextColor(Color.parseColor("#999999"));
        } else {
            immediatelyApply.setEnabled(true);
            immediatelyApply.setTextColor(Color.parseColor("#44B43A"));
            invitePerson.setText(studyDetailBean.getMember_num() + "人");
        }
        costPerPerson.setText(studyDetailBean.getPrice() + "元/人");
        //控制线上线下
        if (studyDetailBean.getIs_online() == 0) {
            isLine.setText("线下培训");
        } else {
            isLine.setText("线上培训");
        }
        address.setText(studyDetailBean.getLocation());
        // The sign-up count is the size of the returned sign list, not member_num, so it can
        // differ from the number shown in invitePerson.
        appliedPersons.setText(signList.size() + "");
        AppliedListAdapter adapter = new AppliedListAdapter(getActivity(), signList, titleResultMap);
        // With no sign-ups, the applied list gets no adapter and stays empty.
        if (signList.size() != 0 && signList != null) {
            listviewApplied.setAdapter(adapter);
        }
        // Opens the full sign-up list in ActivityClickButton, passing the event type and id as
        // strings and ConstantUtils.ACTIVITY_APPLY_PEOPLE as resId.
        seeAllApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                intent.putExtra("urlType", "" + studyDetailBean.getType());
                intent.putExtra("detailId", "" + studyDetailBean.getId());
                intent.putExtra("resId", ConstantUtils.ACTIVITY_APPLY_PEOPLE);
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
        //控制点赞的数量
        tvZan.setText("" + studyDetailBean.getDetail().getThumb_num());
        tvComment.setText("" + studyDetailBean.getDetail().getComment_num());
        tvShare.setText("" + studyDetailBean.getDetail().getShare_num());
        dynamicDetailZan.setText("赞 " + studyDetailBean.getDetail().getThumb_num());
        dynamicDetailComment.setText("评论 " + studyDetailBean.getDetail().getComment_num());
        dynamicDetailShare.setText("分享 " + studyDetailBean.getDetail().getShare_num());
        // The like button's selected state mirrors is_thumb, which handleZan also reads to decide
        // between liking and unliking.
        if (studyDetailBean.getIs_thumb() == 0) {
            tvZan.setSelected(false);
        } else {
            tvZan.setSelected(true);
        }
        //子条目填充
        zanAdapter = new StudyDetailZanAdapter(getActivity(), praiseList, titleResultMap);
        // The comment adapter sends its own comments. When it reports a new list, both comment
        // counters take the list size rather than comment_num.
        commentAdapter = new ActivityDetailCommentAdapter(activity.urlType, getActivity(), commentList, titleResultMap, nameResultMap, studyDetailBean.getId() + "", new ActivityDetailCommentAdapter.SendCommentListener() {
            @Override
            public void onSuccess(ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity> list) {
                commentAdapter.setList(list);
                commentAdapter.notifyDataSetChanged();
                tvComment.setText(list.size() + "");
                dynamicDetailComment.setText("评论 " + list.size());
            }
        });
        shareAdapter = new StudyDetailShareAdapter(getActivity(), shareList, titleResultMap);
        // initPop reads is_favourite, so it can only run once the detail is loaded.
        initPop();
        // Runs after the quota check. An expired activity disables apply; otherwise the quota
        // check's enabled state stands.
        if (studyDetailBean.getIs_expire() == 1) {
            immediatelyApply.setEnabled(false);
            activityDetailAsk.setEnabled(false);
        } else {
            activityDetailAsk.setEnabled(true);
            immediatelyApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the current user's own profile, whose id getTitleList always places
                    // second. Any RStatus other than 0 shows the complete-profile dialog, whose
                    // confirm button opens ActivityClickButton with resId 5. RStatus 0 goes on to
                    // sign-up.
                    if (titleResultMap.get(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)).getRStatus() != 0) {
                        DialogTools.getAlertDialog(getActivity(), "请完善个人资料", "注：完善后才能报名课程", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                                intent.putExtra("resId", 5);
                                ActivityHandover.startActivity(getActivity(), intent);
                                dialog.dismiss();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        }).show();

                    } else {
                        // Passes the clicked button's own view id as resId. Request code 105
                        // routes the result back to onActivityResult.
                        Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                        intent.putExtra("resId", v.getId());
                        intent.putExtra("urlType", activity.urlType);
                        intent.putExtra("detailId", activity.id);
                        // 活动在活动服务报名(EnsureOrderFragment读item)
                        intent.putExtra("item", "activity");
                        startActivityForResult(intent, 105);
                    }


                }
            });
            activityDetailAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens an IM chat with the publisher, whose IM user id is the phone number
                    // (ActivityLogin logs in to IM with it), from the account lookup.
                    Intent intent2 = LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(titleResultMap.get(studyDetailBean.getUser_id()).getPhone());
                    startActivity(intent2);
                }
            });
        }
        // The navigation button is wired whether or not the event has expired.
        beginDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // local_x is read as latitude and local_y as longitude. Point 1 (the start) is the
                // user's last saved location, and point 2 (the end) is the activity location.
                double mLat1 = SharedPreferencesUtil.getLocationLatitude(getActivity());
                double mLon1 = SharedPreferencesUtil.getLocationLongitude(getActivity());
                double mLat2 = studyDetailBean.getLocal_x();
                double mLon2 = studyDetailBean.getLocal_y();
                // When XUtils reports the map app package as available, navigation runs in
                // NaviTestActivity with both points. Otherwise XUtils opens web navigation with
                // the same four coordinates.
                boolean isAvilible = XUtils.isAvilible(getActivity(), "com.baidu.BaiduMap");
                if (isAvilible) {
                    Intent intent = new Intent(getActivity(), NaviTestActivity.class);
                    intent.putExtra("mLat1", mLat1);
                    intent.putExtra("mLon1", mLon1);
                    intent.putExtra("mLat2", mLat2);
                    intent.putExtra("mLon2", mLon2);
                    startActivity(intent);
                    ToastUtil.show(getActivity(), "本地导航");
                } else {
                    XUtils.startWebNavi(mLat1, mLon1, mLat2, mLon2, getActivity());
                    LogUtilsHxkj.e("ActivityTabContacts", "浏览器导航");
                    ToastUtil.show(getActivity(), "浏览器导航");
                }
            }
        });

    }

    /**
     * Only request 105 that comes back with a result intent is handled. The "data" extra must be
     * exactly "yes" to mark the event as applied and disable the button for the rest of this
     * view's life; any other value leaves the button as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && data != null) {
            String string = data.getStringExtra("data");
            if (string.equals("yes")) {
                immediatelyApply.setText("已报名");
                immediatelyApply.setEnabled(false);
            }
        }
    }

    /**
     * First loading stage. It GETs the event detail with the activity token, parses it, builds the
     * two id lists and then calls getUserInfo. Every failure path ends in refreshPage with
     * STATE_FAILED, except the login redirect.
     */
    private void getData(final GetUserInfoListener listener) {
        // Without a connection no request is made. The failure state is posted 500 ms later on the
        // application handler instead of being set at once.
        boolean isConnect = DeviceUtil.deviceConnect(getActivity());
        if (!isConnect) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }
        // Worked count: the first call sees 1. Each token-recovered retry calls getData before the
        // increment, so the retries run with 1, 2 and 3. The fourth retry sees 4, clears the open
        // account token, opens ActivityLogin and finishes the host.
        if (getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_DETAIL + activity.urlType + "/activity/" + activity.id, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every failure, whatever its status code, is handled the same way: the child
                // token for slot 1 is refreshed and the request is repeated. If that refresh
                // fails, the page shows the failed state with a toast.
                LogUtilsHxkj.e(TAG, "----首页活动详情---子模块的业务逻辑请求失败" + responseString);
                UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        LogUtilsHxkj.e(TAG, "=======首页活动详情--找回token失败=========");
                        refreshPage(ConstantUtils.STATE_FAILED);
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        LogUtilsHxkj.e(TAG, "=======首页活动详情---找回token成功再次请求数据=========");
                        getData(listener);
                        getDataTimes++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Hands the response headers to UrlUtils.saveToken with slot 1, the slot that
                    // every activity-service call in this class uses. The account call uses slot
                    // 5.
                    UrlUtils.saveToken(headers, 1);
                    LogUtilsHxkj.e(TAG, "--------首页活动详情---子模块的业务逻辑请求成功" + responseString);
                    StudyDetailInfo dynamicDetail = JsonParseUtil.parseBean(responseString, StudyDetailInfo.class);
                    if (dynamicDetail != null) {
                        studyDetailBean = dynamicDetail.getData();
                        if (studyDetailBean != null) {
                            praiseList = (ArrayList<StudyDetailInfo.StudyDetailBean.ThumbsEntity>) studyDetailBean.getThumbs();
                            commentList = (ArrayList<StudyDetailInfo.StudyDetailBean.CommentsEntity>) studyDetailBean.getComments();
                            shareList = (ArrayList<StudyDetailInfo.StudyDetailBean.SharesEntity>) studyDetailBean.getShares();
                            signList = (ArrayList<StudyDetailInfo.StudyDetailBean.SignsEntity>) studyDetailBean.getSigns();
                            // The id lists read the freshly assigned lists, so they must be built
                            // after these four assignments.
                            titleList = getTitleList();
                            nameList = getNameList();
                        }
                    }
                    // A null parsed object or a null data field fails the page without asking for
                    // profiles. A parse exception lands in the catch with the same result.
                    if (dynamicDetail == null || studyDetailBean == null) {
                        refreshPage(ConstantUtils.STATE_FAILED);
                        return;
                    }
                    getUserInfo(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });
    }

    /**
     * Completion callback of the two-stage load. It is invoked after the profiles are stored and
     * refreshPage has been called.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    /**
     * Second loading stage. It POSTs the id lists to the account service, indexes the returned
     * profiles by id and passes the parsed UserInfo to refreshPage. The connection check and retry
     * limit work as in getData, but use the getUserInfo counter and the account token refresh.
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        boolean isConnect = DeviceUtil.deviceConnect(getActivity());
        if (!isConnect) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }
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
        params.add("hasFollowNum", "0");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "0");
        // This is the only request here that carries the account token; every other call sends the
        // activity token.
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "----首页活动详情---Account的业务逻辑请求失败" + responseString);
                // A failed account request refreshes the account token and repeats this stage. If
                // that refresh fails, the page shows the failed state.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        LogUtilsHxkj.e(TAG, "=======首页活动详情---找回Accounttoken失败=========");
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        LogUtilsHxkj.e(TAG, "=======首页活动详情---找回Accounttoken成功再次请求数据=========");
                        getUserInfo(listener);
                        getUserInfo++;
                    }
                });


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e(TAG, "--------首页活动详情---Account的业务逻辑请求成功" + responseString);
                    userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                    // Entries are appended to the lists and then put into the maps by id. When an
                    // id appears more than once, the later entry replaces the earlier one in the
                    // map.
                    titleResultList.addAll(userInfo.getTitleResult());
                    nameResultList.addAll(userInfo.getNameResult());
                    if (titleResultList != null) {
                        for (UserInfo.TitleResultEntity resultEntity : titleResultList) {
                            titleResultMap.put(resultEntity.getId(), resultEntity);
                            LogUtilsHxkj.e(TAG, "TitleID==" + resultEntity.getId());
                        }
                    }
                    if (nameResultList != null) {
                        for (UserInfo.NameResultEntity entity : nameResultList) {
                            nameResultMap.put(entity.getId(), entity);
                            LogUtilsHxkj.e(TAG, "NameID==" + entity.getId());
                        }
                    }
                    // The parsed object goes to refreshPage, while every failure path passes
                    // STATE_FAILED. The maps must be complete before this call, because initView
                    // reads them.
                    refreshPage(userInfo);
                    listener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });
    }

    /**
     * Builds a one-item popup whose label and action follow is_favourite: 0 offers favouriting,
     * and any other value offers removal. Calling it again replaces popupWindow, which is how the
     * label stays in step after each toggle.
     */
    private void initPop() {
        if (studyDetailBean.getIs_favourite() == 0) {
            groups.clear();
            groups.add("收藏");
            popupWindow = PopUtils.initPopupWindow(groups, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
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
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {

                        case 0:
                            deleteCollectDynamic();
                            break;
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * POSTs an empty body to url + "/favourites". The is_favourite check skips the request when
     * the event is already favourited. On success the flag becomes 1 and the popup is rebuilt, so
     * the next tap offers removal.
     */
    private void collectDynamic() {
        boolean isConnect = DeviceUtil.deviceConnect(activity);
        if (!isConnect) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (studyDetailBean.getIs_favourite() != 1) {
            // Same retry limit as getData, counted separately with collectDynamic.
            if (collectDynamic > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The host's progress bar stays visible through a token refresh and retry. It is
            // hidden on success or when the refresh fails.
            activity.progressBar.setVisibility(View.VISIBLE);
            AsyncHttpUtil.doTokenPost(activity, url + "/favourites", new RequestParams(), ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "-------首页活动详情------收藏失败===" + responseString);

                    UrlUtils.getChildToken(activity, 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "网络不给力，请稍后再试");
                            LogUtilsHxkj.e(TAG, "-------首页活动详情------收藏再次失败");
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
                    UrlUtils.saveToken(headers, 1);
                    studyDetailBean.setIs_favourite(1);
                    initPop();
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "已收藏");
                    LogUtilsHxkj.e(TAG, "-------首页活动详情------收藏成功");
                }
            });
        }
    }

    /**
     * Mirror of collectDynamic: it sends DELETE to the same path, is skipped when is_favourite is
     * already 0, and sets the flag to 0 on success. Its onFailure refreshes the token without
     * logging the response first.
     */
    private void deleteCollectDynamic() {
        boolean isConnect = DeviceUtil.deviceConnect(activity);
        if (!isConnect) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (studyDetailBean.getIs_favourite() != 0) {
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
            AsyncHttpUtil.doTokenDelete(activity, url + "/favourites", ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UrlUtils.getChildToken(activity, 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "网络不给力，请稍后再试");
                            LogUtilsHxkj.e(TAG, "-------首页活动详情------取消收藏失败");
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
                    UrlUtils.saveToken(headers, 1);
                    studyDetailBean.setIs_favourite(0);
                    initPop();
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "取消收藏");
                    LogUtilsHxkj.e(TAG, "-------首页活动详情------取消收藏成功");
                }
            });
        }
    }

    /**
     * Needs initView first, since it attaches to the tab row views found there and to the host's
     * operation button. The tab views share listener1; the first-header counters and the action
     * button share listener.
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

    private void handleReport() {
        Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
        intent.putExtra("resId", 1);
        intent.putExtra("id", "" + studyDetailBean.getId());
        ActivityHandover.startActivity(getActivity(), intent);
    }

    /**
     * All three tabs are deselected first, so only the clicked tab, which its handler selects,
     * stays highlighted. setSelection(1) then scrolls so that the tab row header at list position
     * 1 is at the top, above the new rows.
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
            }
            listViewBottom.setSelection(1);

        }
    };
    /**
     * Dispatches the first-header counters and the action bar button. The popup drops 5 dp,
     * converted to pixels, below the operation image.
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
                    popupWindow.showAsDropDown(activity.operationImageView, 0,
                            CommonUtils.dip2px(HXKJApplication.getContext(), 5));
                    break;
            }

        }
    };

    /**
     * Each tab handler swaps the ListView adapter, saves the clicked tab's view id so that
     * getSuccessView restores the same tab next time, hides the floating like label and clears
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
     * Picks the request from is_thumb: 0 sends a like, and any other value removes it. The
     * callbacks read the count and list that givePraise or deletePraise have already updated, so
     * the views change only after the server call succeeds.
     */
    private void handleZan() {
        if (studyDetailBean.getIs_thumb() == 0) {
            this.givePraise(new GivePraiseListener() {
                @Override
                public void onGivePraiseSuccess() {
                    tvZan.setText("" + studyDetailBean.getDetail().getThumb_num());
                    tvZan.setSelected(true);
                    dynamicDetailZan.setText("赞 " + studyDetailBean.getDetail().getThumb_num());
                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    // The floating label animation plays only for a new like. Removing a like
                    // shows a toast instead.
                    showAnima();
                }
            });

        } else {
            deletePraise(new DeletePraiseListener() {
                @Override
                public void onDeletePraiseSuccess() {
                    tvZan.setText("" + studyDetailBean.getDetail().getThumb_num());
                    tvZan.setSelected(false);
                    dynamicDetailZan.setText("赞 " + studyDetailBean.getDetail().getThumb_num());
                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    ToastUtil.show(HXKJApplication.getContext(), "已取消赞");
                }
            });

        }
    }

    private interface GivePraiseListener {
        void onGivePraiseSuccess();
    }

    private interface DeletePraiseListener {
        void onDeletePraiseSuccess();
    }

    /**
     * Both dialog buttons only show a toast and close the dialog; no share request is sent.
     */
    private void handleShare() {
        DialogTools.getAlertDialog(getActivity(), "确定分享到朋友圈吗？", "注：分享到朋友圈或指定好友，会扩大化宣传范围。", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtil.show(HXKJApplication.getContext(), "确认");
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtil.show(HXKJApplication.getContext(), "取消");
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Retry counters for liking and unliking, checked against 3 like the others.
     */
    private int givePraise = 1;
    private int deletePraise = 1;

    /**
     * POSTs an empty body to url + "/thumbs", and the is_thumb check makes a repeated like do
     * nothing. On success the bean is patched locally: the flag becomes 1, the thumb count goes up
     * by one (4 becomes 5), and a like entry holding only the own user id is appended to
     * praiseList. The callback then updates the views. If the token refresh fails, only a log is
     * written and the user sees nothing.
     */
    private void givePraise(final GivePraiseListener listener) {
        boolean isConnect = DeviceUtil.deviceConnect(activity);
        if (!isConnect) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (studyDetailBean.getIs_thumb() != 1) {
            if (givePraise > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            AsyncHttpUtil.doTokenPost(activity, url + "/thumbs", new RequestParams(), ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "-------首页活动详情------点赞失败===" + responseString);
                    UrlUtils.getChildToken(activity, 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "-------首页活动详情------点赞再次失败");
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
                    UrlUtils.saveToken(headers, 1);
                    studyDetailBean.setIs_thumb(1);
                    studyDetailBean.getDetail().setThumb_num(studyDetailBean.getDetail().getThumb_num() + 1);
                    StudyDetailInfo.StudyDetailBean.ThumbsEntity entity = new StudyDetailInfo.StudyDetailBean.ThumbsEntity();
                    entity.setUser_id(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0));
                    praiseList.add(entity);
                    LogUtilsHxkj.e(TAG, "-------首页活动详情------点赞成功");
                    listener.onGivePraiseSuccess();
                }
            });
        }
    }

    /**
     * Sends DELETE to the same path and is skipped when is_thumb is 0. Success sets the flag to 0,
     * lowers the count by one (5 becomes 4) and drops praiseList entries whose user id equals the
     * own id, which matches the entry givePraise adds.
     */
    private void deletePraise(final DeletePraiseListener listener) {
        boolean isConnect = DeviceUtil.deviceConnect(activity);
        if (!isConnect) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (studyDetailBean.getIs_thumb() != 0) {
            if (deletePraise > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            AsyncHttpUtil.doTokenDelete(activity, url + "/thumbs", ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UrlUtils.getChildToken(activity, 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "-------首页活动详情------取消点赞失败");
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
                    UrlUtils.saveToken(headers, 1);
                    studyDetailBean.setIs_thumb(0);
                    studyDetailBean.getDetail().setThumb_num(studyDetailBean.getDetail().getThumb_num() - 1);
                    for (int j = 0; j < praiseList.size(); j++) {
                        if (praiseList.get(j).getUser_id() == ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)) {
                            praiseList.remove(j);
                        }
                    }
                    LogUtilsHxkj.e(TAG, "-------首页活动详情------取消点赞成功");
                    listener.onDeletePraiseSuccess();
                }
            });
        }
    }

    /**
     * commentMessage holds the text to send. The input box is cleared right after sendComment
     * starts, so the retries triggered from onFailure read this field instead of the input.
     */
    private int sendComment = 1;
    private String commentMessage = "";

    /**
     * Opens the soft keyboard on the host's comment input and shows its panel. The back and send
     * listeners are set again on every call, replacing the earlier ones, so repeated taps leave a
     * single send handler attached.
     */
    private void handleComment() {
        Utils.openInputMethod(HXKJApplication.getContext(), activity.commentInput);
        activity.commentRL.setVisibility(View.VISIBLE);
        //评论的返回按钮
        activity.commentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
                activity.commentInput.setText("");
            }
        });
        //评论的发送
        activity.commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text sends nothing and leaves the panel open.
                if (activity.commentInput.getText().toString() == null || activity.commentInput.getText().toString().equals("")) {
                    return;
                }
                commentMessage = activity.commentInput.getText().toString();
                sendComment();
                activity.commentInput.setText("");
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
            }
        });
    }

    /**
     * POSTs the message with reply_id 0 to the event's comments path, built from studyDetailBean's
     * id rather than the host's id. On success, a CommentsEntity built from the response's id,
     * message, reply id and author is appended to commentList. Both comment counters then show the
     * new list size, so 3 comments become 4.
     */
    private void sendComment() {
        boolean isConnect = DeviceUtil.deviceConnect(activity);
        if (!isConnect) {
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
            params.add("message", "" + commentMessage);
            params.put("reply_id", 0);
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.ACTIVITY_DETAIL + activity.urlType + "/activity/" + studyDetailBean.getId() + "/comments", params, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----首页活动详情---发表评论失败" + responseString);
                    UrlUtils.getChildToken(activity, 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "评论发表失败，请重试");
                            LogUtilsHxkj.e(TAG, "-------首页活动详情------发表评论再次失败" + responseString);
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
                        LogUtilsHxkj.e(TAG, "-------首页活动详情------发表评论成功==" + activity.commentInput.getText().toString());
                        // Unlike the other counters, the comment retry counter goes back to 1
                        // after a successful post.
                        sendComment = 1;
                        UrlUtils.saveToken(headers, 1);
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
                        tvComment.setText("" + commentList.size());
                        dynamicDetailComment.setText("评论 " + commentList.size());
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
     * Moves the tvViewZan label up by twice its own height while fading it from opaque to
     * transparent over 1500 ms, and fillAfter holds the end state. The listener shows the label on
     * start and hides it on end, flipping isAnimation so that taps during the run do not start it
     * again.
     */
    private void showAnima() {


        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, -2f);
        final AlphaAnimation aa = new AlphaAnimation(1, 0);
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
     * Joins with commas the publisher, own user, speaker and guest ids, then the authors of likes,
     * comments, sign-ups and shares. Example: publisher 7, own 3, speaker 0, guest 0, one like by
     * 5 and shares by 4 and 6 give "7,3,0,0,5,4,6". Only the last share drops its comma, so with
     * no shares the string ends in a comma. Ids are not deduplicated and 0 entries stay in.
     */
    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        sb.append(studyDetailBean.getUser_id() + "," + ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + "," + studyDetailBean.getSpeaker_id() + "," + studyDetailBean.getDetail().getSpecial_id() + ",");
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
        String string = sb.toString();
        LogUtilsHxkj.e(TAG, "titleList==" + string);
        return string;
    }

    /**
     * Starts with the own id, then adds each comment author and, when it is non-zero, the id being
     * replied to; the final comma is cut off. Example: own 3, a comment by 9 with reply 0 and a
     * comment by 5 replying to 9 give "3,9,5,9". It reads studyDetailBean.getComments() directly
     * rather than commentList.
     */
    private String getNameList() {
        StringBuffer sbComment = new StringBuffer();
        sbComment.append(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + ",");
        for (int i = 0; i < studyDetailBean.getComments().size(); i++) {
            sbComment.append((studyDetailBean.getComments().get(i).getUser_id()) + ",");
            if (studyDetailBean.getComments().get(i).getReply_id() != 0) {
                sbComment.append(studyDetailBean.getComments().get(i).getReply_id() + ",");
            }
        }
        String string = sbComment.toString();
        if (string.length() == 0) {
            return null;
        } else {
            String substring = string
                    .substring(0, string.length() - 1);
            LogUtilsHxkj.e(TAG, "nameList==" + substring);
            return substring;
        }

    }

    /**
     * Releases the views bound from the first header when the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getActivity(), ActivityImagePager.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }

    /**
     * Casts the host to ActivityDetailItem, so any other host throws ClassCastException here. It
     * then shows the action bar with this title and the icon that opens the favourite popup.
     */
    private void setActionBar() {
        activity = (ActivityDetailItem) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("活动详情");
        activity.setOperationResource(R.drawable.gengduo);

    }
}
