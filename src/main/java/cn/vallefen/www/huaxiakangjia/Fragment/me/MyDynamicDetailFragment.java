/*
 * Shows one social post in a detail screen: the author's card, text, image grid, time and counts,
 * plus a list that switches between the post's praises, comments and shares. requestData first
 * makes the host activity the action bar owner, then fetches the post and, inside that request's
 * success, posts the collected user ids to the account service; only then are titleResultMap,
 * nameResultMap and dynamicDetailBean filled, which initView and getSuccessView read. After that,
 * praising, commenting, favouriting, deleting and reporting each send their own request and patch
 * dynamicDetailBean and the lists in place. Every request recovers from failure the same way:
 * refresh a token, retry, and after repeated failures clear the account token and move to the
 * login screen.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.activity.jkq.ActivityImagePager;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicDetailCommentAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicDetailShareAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicDetailZanAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.DynamicGridAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicCommentsBack;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicDetail;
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
import cn.vallefen.www.huaxiakangjia.utils.TimeUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.Utils;
import cn.vallefen.www.huaxiakangjia.widgets.DynamicGridView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

/*
 *动态详情Fragment
 */
public class MyDynamicDetailFragment extends BaseFragment {

    /**
     * Built in initView; it is the whole view returned by getSuccessView, with the post layout and
     * the tab row added as its two header views.
     */
    ListView listView;
    LinearLayout detailDynamicView;

    @Bind(R.id.health_dynamic_portrait)
    ImageView healthDynamicPortrait;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.health_dynamic_gridView)
    DynamicGridView healthDynamicGridView;
    @Bind(R.id.dynamic_detail_time)
    TextView dynamicDetailTime;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.tv_share1)
    TextView tvShare1;
    @Bind(R.id.tv_comment1)
    TextView tvComment1;
    @Bind(R.id.tv_view_zan)
    TextView tvViewZan;
    @Bind(R.id.company_name)
    TextView companyName;
    @Bind(R.id.line_up)
    View lineUp;
    @Bind(R.id.position)
    TextView position;
    @Bind(R.id.relation)
    TextView relation;
    @Bind(R.id.line_down)
    View lineDown;
    @Bind(R.id.dietitian_level)
    TextView dietitianLevel;
    @Bind(R.id.dynamic_detail_delete)
    TextView dynamicDetailDelete;


    /**
     * The three tab labels of the second header; they are looked up by hand in initView because
     * that layout is not bound by ButterKnife.
     */
    TextView dynamicDetailZan;
    TextView dynamicDetailComment;
    TextView dynamicDetailShare;

    private boolean isZan;
    private int currResId;

    /**
     * True while the flying praise animation runs; showAnima starts a new one only when it is
     * false, and each tab switch resets it.
     */
    private boolean isAnimtion = false;
    private DynamicDetailZanAdapter zanAdapter;
    private DynamicDetailCommentAdapter commentAdapter;
    private DynamicDetailShareAdapter shareAdapter;

    /**
     * Comma-joined user ids built by getTitleList and sent as "titleList" in getUserInfo.
     */
    private String titleList;
    private boolean isOpened = false;
    /**
     * Labels of the "more" popup, refilled on every initPop call so its first entry matches the
     * current favourite state.
     */
    private ArrayList<String> groups = new ArrayList<>();
    /**
     * Rebuilt by initPop after each favourite change; shown under the action bar's operation
     * image.
     */
    private PopupWindow popupWindow = null;
    /**
     * Retry counters, one per request kind, each starting at 1. A retry call checks its counter
     * before the increment that follows it, so with a start of 1 the request is sent four times:
     * the call that sees 4 goes to the login screen instead. Only sendComment resets its counter
     * after success.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int deleteDynamic = 1;
    private int collectDynamic = 1;
    private int deleteCollectDynamic = 1;
    private boolean isExtend = false;

    /**
     * The host activity, set in setActionBar; its progress bar, comment panel and operation image
     * are used throughout.
     */
    private ActivityDetailItem activity;
    private int givePraise = 1;
    private int deletePraise = 1;
    private int sendComment = 1;
    /**
     * Comment text captured at send time; sendComment and its retries read it from here.
     */
    private String commentMessage;
    private UserInfo userInfo;
    private DynamicDetail.DynamicDetailBean dynamicDetailBean;
    /**
     * Filled from the server response in getData and then edited locally by givePraise,
     * deletePraise and sendComment.
     */
    private ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity> praiseList;
    private ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity> commentList;
    private ArrayList<DynamicDetail.DynamicDetailBean.SharesEntity> shareList;
    /**
     * User details keyed by user id, built from the "titleResult" part of the account response; a
     * later entry with the same id replaces an earlier one. The author card and the three list
     * adapters read it.
     */
    private HashMap<Integer, UserInfo.TitleResultEntity> titleResultMap;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Same keying for the "nameResult" part, built from the reply ids collected by getNameList and
     * passed to the comment adapter.
     */
    private HashMap<Integer, UserInfo.NameResultEntity> nameResultMap;
    private ArrayList<UserInfo.NameResultEntity> nameResultList;
    /**
     * Comma-joined ids built by getNameList and sent as "nameList" in getUserInfo.
     */
    private String nameList;

    /**
     * Relies on requestData's request chain having run to completion, since initView reads
     * dynamicDetailBean, titleResultMap and activity. Reopens the tab saved by the last tab click,
     * defaulting to praises.
     */
    @Override
    protected View getSuccessView() {
        initView();
        setListener();
        isZan = false;
        // Any stored id other than the praise or comment tab falls through to the share tab.
        int resId = ShareUtils.getInt(ShareUtils.CURRENT_RESID_DYNAMIC, R.id.dynamic_detail_zan);
        if (resId == R.id.dynamic_detail_zan) {
            dynamicDetailZan.setSelected(true);
            listView.setAdapter(zanAdapter);
        } else if (resId == R.id.dynamic_detail_comment) {
            dynamicDetailComment.setSelected(true);
            listView.setAdapter(commentAdapter);
        } else {
            dynamicDetailShare.setSelected(true);
            listView.setAdapter(shareAdapter);
        }
        return listView;
    }

    /**
     * setActionBar runs first because every later step uses the activity field. The maps and lists
     * are created empty here so the success handlers can add to them.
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
        // The callback passed down the chain does nothing; the page is updated by refreshPage
        // inside getUserInfo.
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
            }
        });
        return "hxkj";
    }

    /*加载数据*/
    private void getData(final GetUserInfoListener listener) {
        // Without a connection the failed state is shown after 500 ms on the application handler,
        // and no request is sent.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // See the counter note on the fields: the call that sees a value above 3 clears
            // OPEN_ACCOUNT_TOKEN, starts the login screen and finishes the host activity instead
            // of requesting.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The post id comes from the host activity and the social token is read fresh on each
            // call, so a retry after getChildToken uses the refreshed token.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.SOCIAL_DYNAMIC_PRAISE + activity.id, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----我的动态详情---子模块的业务逻辑请求失败" + responseString);
                    // A failed fetch first tries to recover the social token; only if that also
                    // fails is the failed state shown.
                    UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======我的动态详情--找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "=======我的动态详情---找回token成功再次请求数据=========");
                            // The retry is sent before the counter increment below, so the check
                            // inside this call still sees the old value.
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs", "--------我的动态详情---子模块的业务逻辑请求成功" + responseString);
                        DynamicDetail dynamicDetail = JsonParseUtil.parseBean(responseString, DynamicDetail.class);
                        if (dynamicDetail != null) {
                            dynamicDetailBean = dynamicDetail.getData();
                            if (dynamicDetailBean != null) {
                                // The cast assumes the parsed lists are ArrayLists; they replace
                                // the empty lists created in requestData.
                                praiseList = (ArrayList) dynamicDetailBean.getPraises();
                                commentList = (ArrayList) dynamicDetailBean.getComments();
                                shareList = (ArrayList) dynamicDetailBean.getShares();
                                // Both id strings are built from the freshly parsed lists before
                                // getUserInfo sends them.
                                titleList = getTitleList();
                                nameList = getNameList();
                            }
                        } else {
                            refreshPage(ConstantUtils.STATE_FAILED);
                            return;
                        }
                        // getUserInfo runs only when a detail bean was parsed.
                        if (dynamicDetailBean == null) {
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
    }

    /*获取个人信息*/
    private void getUserInfo(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Same limit pattern as getData, with its own counter.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The three "has..." flags are sent as "0" on every call.
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", nameList);
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // This request uses the account token, not the social token used for the post itself.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----我的动态详情---Account的业务逻辑请求失败" + responseString);
                    // On a recovered account token the whole chain restarts from getData, so the
                    // post is fetched again before this request is repeated, and the getUserInfo
                    // counter rises once per such restart.
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e("zs", "=======我的动态详情---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e("zs", "=======我的动态详情---找回Accounttoken成功再次请求数据=========");
                            getData(listener);
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e("zs", "--------我的动态详情---Account的业务逻辑请求成功" + responseString);
                        // Results are appended with addAll, so a restarted chain adds to lists
                        // already filled by an earlier pass; the maps keep one entry per id either
                        // way.
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        titleResultList.addAll(userInfo.getTitleResult());
                        nameResultList.addAll(userInfo.getNameResult());
                        if (titleResultList != null) {
                            for (UserInfo.TitleResultEntity result : titleResultList) {
                                titleResultMap.put(result.getId(), result);
                                LogUtilsHxkj.e("zs", "TitleID==" + result.getId());
                            }
                        }
                        if (nameResultList != null) {
                            for (UserInfo.NameResultEntity result : nameResultList) {
                                nameResultMap.put(result.getId(), result);
                                LogUtilsHxkj.e("zs", "NameID==" + result.getId());
                            }
                        }
                        // The page switches to its loaded state only here, after both requests
                        // succeeded and both maps are filled.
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

    /*初始化view*/
    private void initView() {
        // The ListView and its headers are inflated with the application context, not the
        // activity.
        listView = new ListView(HXKJApplication.getContext());
        // ButterKnife.bind fills the @Bind fields from this header through
        // MyDynamicDetailFragment$$ViewBinder.
        View header = View.inflate(HXKJApplication.getContext(), R.layout.fragment_my_dynamic_detail, null);
        ButterKnife.bind(this, header);
        listView.addHeaderView(header);
        // Second header: the tab row whose labels are wired by setListener.
        View header1 = View.inflate(HXKJApplication.getContext(), R.layout.dynamic_detail_header2, null);
        dynamicDetailZan = (TextView) header1.findViewById(R.id.dynamic_detail_zan);
        dynamicDetailComment = (TextView) header1.findViewById(R.id.dynamic_detail_comment);
        dynamicDetailShare = (TextView) header1.findViewById(R.id.dynamic_detail_share);
        listView.addHeaderView(header1);

        // The author's id was the first id in titleList, so the author card expects an entry for
        // it in titleResultMap.
        final UserInfo.TitleResultEntity titleResultEntity = titleResultMap.get(dynamicDetailBean.getUser_id());
        if (titleResultEntity.getAvatar().equals("")) {
            healthDynamicPortrait.setImageResource(R.drawable.default_portrait);
        } else {
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), healthDynamicPortrait, ImageLoadUtil.getDefaultOptions());
        }
        healthDynamicPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityDetailItem.class);
                intent.putExtra("type", "contacts_detail");
                intent.putExtra("id", "" + titleResultEntity.getId());
                activity.startActivity(intent);
            }
        });
        userName.setText(titleResultEntity.getName());
        // An RStatus of 1 adds a verification badge to the right of the name; any other value
        // clears the drawables.
        if (titleResultEntity.getRStatus() == 1) {
            userName.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.pingtai_renzheng), null);
        } else {
            userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        companyName.setText(titleResultEntity.getCompanyName());
        position.setText(titleResultEntity.getPosition());
        relation.setText(titleResultEntity.getRelation());
        // lineUp shows only when a position is present.
        if (titleResultEntity.getPosition().equals("")) {
            lineUp.setVisibility(View.GONE);
        } else {
            lineUp.setVisibility(View.VISIBLE);
        }
        // DType and DLevel are joined into one label, shown only when DType is not empty.
        if (titleResultEntity.getDType().equals("")) {
            dietitianLevel.setVisibility(View.GONE);
            lineDown.setVisibility(View.GONE);
        } else {
            dietitianLevel.setVisibility(View.VISIBLE);
            dietitianLevel.setText(titleResultEntity.getDType() + titleResultEntity.getDLevel());
        }
        if (titleResultEntity.getDStatus() == 1) {
            dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.drawable.zige_renzheng), null);
        } else {
            dietitianLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (titleResultEntity.getRelation().equals("")) {
            lineDown.setVisibility(View.GONE);
            relation.setVisibility(View.GONE);
        } else {
            lineDown.setVisibility(View.VISIBLE);
            relation.setVisibility(View.VISIBLE);
        }

        if (!titleResultEntity.getRelation().equals("") && !titleResultEntity.getDType().equals("")) {
            lineDown.setVisibility(View.VISIBLE);
        } else {
            lineDown.setVisibility(View.GONE);
        }

        tvContent.setText(dynamicDetailBean.getMessage());
        tvZan.setText(dynamicDetailBean.getPraiseNum() + "");
        tvComment.setText(dynamicDetailBean.getCommentNum() + "");
        tvShare.setText(dynamicDetailBean.getShareNum() + "");
        dynamicDetailZan.setText("赞 " + dynamicDetailBean.getPraiseNum());
        dynamicDetailComment.setText("评论 " + dynamicDetailBean.getCommentNum());
        dynamicDetailShare.setText("分享 " + dynamicDetailBean.getShareNum());
        dynamicDetailTime.setText(TimeUtils.createTime(dynamicDetailBean.getCreated_at()));
        // Any is_praises other than 0 marks the praise button selected.
        if (dynamicDetailBean.getIs_praises() == 0) {
            tvZan.setSelected(false);
        } else {
            tvZan.setSelected(true);
        }

        // The string is split on commas, once it is known to be neither null nor empty. The grid
        // click passes the whole array and the tapped index to the image pager.
        if (!TextUtils.isEmpty(dynamicDetailBean.getUrlList())) {
            final String[] urls = (dynamicDetailBean.getUrlList().split(","));
            if (urls != null && urls.length > 0) {
                healthDynamicGridView.setVisibility(View.VISIBLE);
                // The adapter receives the post's scale with the url array; the same array is
                // handed to imageBrower on tap.
                healthDynamicGridView.setAdapter(new DynamicGridAdapter(dynamicDetailBean.getScale(), urls, getActivity()));
                healthDynamicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        imageBrower(position, urls);
                    }
                });
            } else {
                healthDynamicGridView.setVisibility(View.GONE);
            }
        } else {
            healthDynamicGridView.setVisibility(View.GONE);
        }

        // All three adapters share titleResultMap, and the lists passed here are the same objects
        // later changed by givePraise, deletePraise and sendComment.
        zanAdapter = new DynamicDetailZanAdapter(getActivity(), praiseList, titleResultMap);
        // The comment adapter reports its own posted comments through this callback, which swaps
        // in the returned list and sets both comment counts from its size.
        commentAdapter = new DynamicDetailCommentAdapter(getActivity(), commentList, titleResultMap, nameResultMap, dynamicDetailBean.getId() + "", new DynamicDetailCommentAdapter.SendCommentListener() {
            @Override
            public void onSuccess(ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity> list) {
                commentAdapter.setList(list);
                commentAdapter.notifyDataSetChanged();
                tvComment.setText(list.size() + "");
                dynamicDetailComment.setText("评论 " + list.size());
            }
        });
        shareAdapter = new DynamicDetailShareAdapter(getActivity(), shareList, titleResultMap);
        initPop();
        // The delete action shows only when the host activity's isDelete flag is "1".
        if (activity.isDelete.equals("1")) {
            dynamicDetailDelete.setVisibility(View.VISIBLE);
        } else {
            dynamicDetailDelete.setVisibility(View.GONE);
        }
        dynamicDetailDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDynamic();
            }
        });
    }

    /*删除动态*/
    private void deleteDynamic() {
        // Unlike getData, no failed page is shown here; the user only gets a toast.
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            if (deleteDynamic > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The progress bar is shown before the request and hidden on every end of it: success,
            // or token recovery failing.
            activity.progressBar.setVisibility(View.VISIBLE);
            // Deletion uses the same post path as the detail fetch with the HTTP DELETE method.
            AsyncHttpUtil.doTokenDelete(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------我的动态------删除动态失败");
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            deleteDynamic();
                            deleteDynamic++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    UrlUtils.saveToken(headers, 0);
                    Intent intent = new Intent();
                    // The "refresh_page_my_dynamic" broadcast lets a listening list reload, after
                    // which the detail activity is finished.
                    intent.setAction("refresh_page_my_dynamic");
                    getActivity().sendBroadcast(intent);
                    getActivity().finish();
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "删除成功");
                    LogUtilsHxkj.e("zs", "-------我的动态------删除动态成功");
                }
            });
        }
    }

    /*初始化更多弹窗*/
    private void initPop() {
        // A favourite flag of 0 offers "favourite" as the first entry, any other value offers
        // "remove favourite"; the second entry always reports the post.
        if (dynamicDetailBean.getIs_favourite() == 0) {
            groups.clear();
            groups.add("收藏");
            groups.add("举报");
            // Position 0 is the favourite toggle and position 1 the report; the popup is dismissed
            // after either tap.
            popupWindow = PopUtils.initPopupWindow(groups, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            collectDynamic();
                            break;
                        case 1:
                            handleReport();
                            break;
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            groups.clear();
            groups.add("取消收藏");
            groups.add("举报");
            popupWindow = PopUtils.initPopupWindow(groups, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            deleteCollectDynamic();
                            break;
                        case 1:
                            handleReport();
                            break;
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }

    /*收藏动态*/
    private void collectDynamic() {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (dynamicDetailBean.getIs_favourite() != 1) {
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
            // Favourites live under the post path plus "/favourites"; POST adds and DELETE
            // removes.
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/favourites", new RequestParams(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "-------我的动态详情------收藏失败===" + responseString);
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------我的动态详情------收藏再次失败");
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
                    UrlUtils.saveToken(headers, 0);
                    // The flag is set locally and initPop rebuilds the popup, so its first entry
                    // now reads "remove favourite" without a refetch.
                    dynamicDetailBean.setIs_favourite(1);
                    initPop();
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "已收藏");
                    LogUtilsHxkj.e("zs", "-------我的动态详情------收藏成功");
                }
            });
        }
    }

    /*取消收藏*/
    private void deleteCollectDynamic() {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (dynamicDetailBean.getIs_favourite() != 0) {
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
            AsyncHttpUtil.doTokenDelete(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/favourites", ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------我的动态------取消收藏失败");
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
                    UrlUtils.saveToken(headers, 0);
                    dynamicDetailBean.setIs_favourite(0);
                    initPop();
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "取消收藏");
                    LogUtilsHxkj.e("zs", "-------我的动态------取消收藏成功");
                }
            });
        }
    }

    /*设置监听*/
    private void setListener() {
        // Tab labels go to listener1, the post's action buttons and the action bar image to
        // listener. activity must already be set, which setActionBar in requestData does.
        dynamicDetailZan.setOnClickListener(listener1);
        dynamicDetailComment.setOnClickListener(listener1);
        dynamicDetailShare.setOnClickListener(listener1);
        tvZan.setOnClickListener(listener);
        tvComment.setOnClickListener(listener);
        tvShare.setOnClickListener(listener);

        activity.operationImageView.setOnClickListener(listener);
    }

    /**
     * Clears the selection on all three tabs, then the chosen handler selects one, so exactly one
     * tab is selected after each tap.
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
        }
    };

    /*举报动态*/
    private void handleReport() {
        // The report screen is opened with resId 1 and the post id as a string.
        Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
        intent.putExtra("resId", 1);
        intent.putExtra("id", "" + dynamicDetailBean.getId());
        ActivityHandover.startActivity(getActivity(), intent);
    }

    /*点击分享切换到分享列表*/
    private void handleToShare(View v) {
        listView.setAdapter(shareAdapter);
        dynamicDetailShare.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        // The chosen tab's id is stored so getSuccessView reopens it next time.
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_DYNAMIC, v.getId());
        // Switching tabs hides the flying praise label and resets the animation flag, so the next
        // praise can start a new animation.
        isAnimtion = false;
    }

    /*点击评论切换到评论列表*/
    private void handleToComment(View v) {
        listView.setAdapter(commentAdapter);
        dynamicDetailComment.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_DYNAMIC, v.getId());
        isAnimtion = false;
    }

    /*点击赞切换到赞列表*/
    private void handleToZan(View v) {
        listView.setAdapter(zanAdapter);
        dynamicDetailZan.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_DYNAMIC, v.getId());
        isAnimtion = false;
    }

    /**
     * Action handler for the share, comment and praise buttons and for the action bar's operation
     * image.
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
                // Shows the popup built by initPop under the operation image, 5 dp lower.
                case R.id.operation_custom_actionbar_img:
                    popupWindow.showAsDropDown(activity.operationImageView, 0, CommonUtils.dip2px(HXKJApplication.getContext(), 5.0F));
                    break;
            }
        }
    };

    /*点击赞*/
    private void handleZan() {
        // The current praise flag picks the request; each success callback rereads the count that
        // the request updated in dynamicDetailBean and refreshes the praise list adapter.
        if (dynamicDetailBean.getIs_praises() == 0) {
            givePraise(new GivePraiseListener() {
                @Override
                public void onGivePraiseSuccess() {
                    tvZan.setText(dynamicDetailBean.getPraiseNum() + "");
                    tvZan.setSelected(true);
                    dynamicDetailZan.setText("赞 " + dynamicDetailBean.getPraiseNum());
                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    showAnima();
                }
            });
        } else {
            deletePraise(new DeletePraiseListener() {
                @Override
                public void onDeletePraiseSuccess() {
                    tvZan.setText(dynamicDetailBean.getPraiseNum() + "");
                    tvZan.setSelected(false);
                    dynamicDetailZan.setText("赞 " + dynamicDetailBean.getPraiseNum());
                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    ToastUtil.show(HXKJApplication.getContext(), "已取消赞");
                }
            });
        }
    }

    /*点击分享*/
    private void handleShare() {
        // Both dialog buttons only show a toast and close the dialog; no share request is sent.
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

    /*点击评论*/
    private void handleComment() {
        // Opens the keyboard for the host activity's comment input and shows its comment panel.
        // Each call sets new back and send listeners on those shared views.
        Utils.openInputMethod(HXKJApplication.getContext(), activity.commentInput);
        activity.commentRL.setVisibility(View.VISIBLE);
        // Back hides the panel, closes the keyboard and clears the input without sending.
        activity.commentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
                activity.commentInput.setText("");
            }
        });
        // An empty input does nothing; otherwise the text is sent, then the input is cleared and
        // the panel closed at once, before the request completes.
        activity.commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.commentInput.getText().toString() == null || activity.commentInput.getText().toString().equals("")) {
                } else {
                    // The text is kept in commentMessage for sendComment and its retries, so the
                    // input can be cleared after this call.
                    commentMessage = activity.commentInput.getText().toString();
                    sendComment();
                    activity.commentInput.setText("");
                    activity.commentRL.setVisibility(View.GONE);
                    Utils.closeInputMethod(activity);
                }
            }
        });
    }

    /*点赞*/
    private void givePraise(final GivePraiseListener listener) {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (dynamicDetailBean.getIs_praises() != 1) {
            if (givePraise > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Praises live under the post path plus "/praises"; POST adds and DELETE removes.
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/praises", new RequestParams(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "-------首页动态详情------点赞失败===" + responseString);
                    // If token recovery fails, the failure is only logged and the button stays as
                    // it was.
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------首页动态详情------点赞再次失败");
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
                    UrlUtils.saveToken(headers, 0);
                    // The flag, the count and the list are updated locally from the success alone:
                    // the count goes up by one and an entry holding only the current user's id is
                    // appended.
                    dynamicDetailBean.setIs_praises(1);
                    dynamicDetailBean.setPraiseNum(dynamicDetailBean.getPraiseNum() + 1);
                    DynamicDetail.DynamicDetailBean.PraisesEntity entity = new DynamicDetail.DynamicDetailBean.PraisesEntity();
                    // The current user's id is always part of titleList, so getUserInfo has
                    // requested details for the user this entry names.
                    entity.setUser_id(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0));
                    praiseList.add(entity);
                    LogUtilsHxkj.e("zs", "-------首页动态详情------点赞成功");
                    listener.onGivePraiseSuccess();
                }
            });
        }
    }

    /*取消点赞*/
    private void deletePraise(final DeletePraiseListener listener) {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else if (dynamicDetailBean.getIs_praises() != 0) {
            if (deletePraise > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            AsyncHttpUtil.doTokenDelete(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/praises", ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "-------首页动态------取消点赞失败");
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
                    UrlUtils.saveToken(headers, 0);
                    dynamicDetailBean.setIs_praises(0);
                    dynamicDetailBean.setPraiseNum(dynamicDetailBean.getPraiseNum() - 1);
                    // The list is scanned by index and entries whose user id equals the current
                    // user's id are removed; the count was already lowered by one above.
                    for (int i = 0; i < praiseList.size(); i++) {
                        if (praiseList.get(i).getUser_id() == ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)) {
                            praiseList.remove(i);
                        }
                    }
                    LogUtilsHxkj.e("zs", "-------首页动态------取消点赞成功");
                    listener.onDeletePraiseSuccess();
                }
            });
        }
    }

    /*发表评论*/
    private void sendComment() {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
        } else {
            // Same limit pattern as the other requests; this counter goes back to 1 after a
            // successful send.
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
            // reply_id 0 posts a top-level comment rather than a reply.
            params.put("reply_id", 0);
            AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/comments", params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----动态详情评论---发表评论失败" + responseString);
                    UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "评论发表失败，请重试");
                            LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论再次失败" + responseString);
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
                        LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论成功==" + commentMessage);
                        // Resetting the counter means every later comment starts with the full
                        // number of retries.
                        sendComment = 1;
                        UrlUtils.saveToken(headers, 0);
                        // The new entry is built from the server's returned comment, so id,
                        // message, reply id and user id match what was stored. A parse failure
                        // lands in the catch, which only hides the progress bar.
                        DynamicCommentsBack commentsBack = JsonParseUtil.parseBean(responseString, DynamicCommentsBack.class);
                        DynamicDetail.DynamicDetailBean.CommentsEntity commentsEntity = new DynamicDetail.DynamicDetailBean.CommentsEntity();
                        commentsEntity.setId(commentsBack.getData().getId());
                        commentsEntity.setMessage(commentsBack.getData().getMessage());
                        commentsEntity.setReply_id(commentsBack.getData().getReply_id());
                        commentsEntity.setUser_id(commentsBack.getData().getUser_id());
                        commentList.add(commentsEntity);
                        commentAdapter.setList(commentList);
                        commentAdapter.notifyDataSetChanged();
                        activity.progressBar.setVisibility(View.GONE);
                        tvComment.setText(commentList.size() + "");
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

    /*空中飞赞动画*/
    private void showAnima() {
        // Moves the label up by twice its own height while it fades from opaque to transparent,
        // both over 1500 ms; fillAfter keeps the last frame until the end listener hides the
        // label.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -2f);// 执行位移动画,向上移动两倍自身高度
        AlphaAnimation aa = new AlphaAnimation(1f, 0f);
        AnimationSet set = new AnimationSet(true);
        set.setDuration(1500);
        set.setFillAfter(true);//动画结束后不还原,保持停留在动画的最后一帧
        set.addAnimation(ta);
        set.addAnimation(aa);
        // A praise during a running animation adds no second animation.
        if (!isAnimtion) {
            tvViewZan.startAnimation(set);
            // The start callback shows the label and sets the flag; the end callback clears the
            // flag and hides it again.
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    tvViewZan.setVisibility(View.VISIBLE);
                    isAnimtion = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimtion = false;
                    tvViewZan.setVisibility(View.INVISIBLE);
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /*获取标题IDs*/
    private String getTitleList() {
        // Author id and current user id come first, then praise, comment and share user ids, each
        // followed by a comma except the last share id. Example: author 3, user 7, one praise by
        // 5, one comment by 9, shares by 11 and 12 gives "3,7,5,9,11,12"; with no shares the
        // string keeps its trailing comma, as in "3,7,5,9,".
        StringBuffer sb = new StringBuffer(dynamicDetailBean.getUser_id() + "," + ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + ",");
        for (int i = 0; i < praiseList.size(); i++) {
            sb.append(praiseList.get(i).getUser_id() + ",");
        }
        for (int i = 0; i < commentList.size(); i++) {
            sb.append(commentList.get(i).getUser_id() + ",");
        }
        for (int i = 0; i < shareList.size(); i++) {
            if (i == shareList.size() - 1) {
                sb.append(shareList.get(i).getUser_id());
            } else {
                sb.append(shareList.get(i).getUser_id() + ",");
            }
        }
        String titleList = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + titleList);
        return titleList;
    }

    /*获取名称IDs*/
    private String getNameList() {
        // Starts with the current user's id and adds the non-zero reply id of each comment, then
        // drops the final comma. Example: user 7 and reply ids 0, 12, 15 gives "7,12," plus "15,"
        // and returns "7,12,15".
        StringBuffer sbComment = new StringBuffer(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + ",");
        for (int i = 0; i < dynamicDetailBean.getComments().size(); i++) {
            if (dynamicDetailBean.getComments().get(i).getReply_id() != 0) {
                sbComment.append(dynamicDetailBean.getComments().get(i).getReply_id() + ",");
            }
        }
        String str = sbComment.toString();
        String nameIDs;
        if (str.length() == 0) {
            nameIDs = null;
        } else {
            nameIDs = str.substring(0, str.length() - 1);
            LogUtilsHxkj.e("zs", "nameList==" + nameIDs);
        }
        return nameIDs;
    }

    /*图片浏览*/
    private void imageBrower(int position, String[] urls) {
        // The pager receives the whole url array and the tapped index, so it can open on that
        // image.
        Intent intent = new Intent(getActivity(), ActivityImagePager.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }

    /**
     * Called at the end of the two-request load chain.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    /**
     * Called after a successful praise, once the bean and praise list are updated.
     */
    private interface GivePraiseListener {
        void onGivePraiseSuccess();
    }

    /**
     * Called after a praise is removed, once the bean and praise list are updated.
     */
    private interface DeletePraiseListener {
        void onDeletePraiseSuccess();
    }

    /*设置操作栏*/
    private void setActionBar() {
        // The cast means this fragment must be hosted by ActivityDetailItem. The title and the
        // operation icon are set before any data is loaded.
        activity = (ActivityDetailItem) getActivity();
        activity.setFirstTitle("动态详情");
        activity.setOperationResource(R.drawable.gengduo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
