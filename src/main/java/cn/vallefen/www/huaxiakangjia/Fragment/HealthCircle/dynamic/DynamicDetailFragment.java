/*
 * Shows one social post in detail: a header with the author's profile, the text, the images and
 * the counters, and under it a list that switches between likes, comments and shares. requestData
 * starts getData, which fetches the post for the host activity's id and then chains into
 * getUserInfo. getUserInfo fetches profile entries for the user ids gathered from the post and
 * indexes them by id in two maps. getSuccessView and initView build the page from that shared
 * state, so they depend on both requests having succeeded. Likes, favourites, comments and
 * deletion each call the social endpoint with the saved token. When a request fails, the code
 * refreshes the token and retries, and each action has its own attempt counter that sends the user
 * to login once it passes 3.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class DynamicDetailFragment extends BaseFragment {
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
    LinearLayout detailDynamicView;
    /**
     * These three tab labels come from the second header layout, and listView is created in code.
     * initView sets all four by hand, not through ButterKnife.
     */
    TextView dynamicDetailZan;
    TextView dynamicDetailComment;
    TextView dynamicDetailShare;
    ListView listView;
    /**
     * One adapter per tab. initView builds all three, and getSuccessView and the tab handlers swap
     * them into listView.
     */
    private DynamicDetailZanAdapter zanAdapter;
    private DynamicDetailCommentAdapter commentAdapter;
    private DynamicDetailShareAdapter shareAdapter;

    /**
     * True while the like animation is running. showAnima starts nothing new while it is set, and
     * each tab switch sets it back to false.
     */
    private boolean isAnimation = false;
    /**
     * Labels for the operation popup. initPop clears and refills this list each time it rebuilds
     * the popup.
     */
    private ArrayList<String> groups = new ArrayList<String>();
    private PopupWindow popupWindow = null;
    /**
     * Attempt counters, each starting at 1 and raised on every token-refresh retry. When one
     * exceeds 3, its request empties OPEN_ACCOUNT_TOKEN and opens login instead. getDataTimes is
     * the counter used by deleteDynamic.
     */
    private int getData=1;
    private int getUserInfo=1;
    private int getDataTimes=1;
    /**
     * The post returned by getData. initView, every action method, getTitleList and getNameList
     * read it, and it is null until getData succeeds.
     */
    private DynamicDetail.DynamicDetailBean dynamicDetailBean;
    private ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity> praiseList;
    private ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity> commentList;
    private ArrayList<DynamicDetail.DynamicDetailBean.SharesEntity> shareList;
    private UserInfo userInfo;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private ArrayList<UserInfo.NameResultEntity> nameResultList;
    /**
     * Profile entries keyed by user id, filled in getUserInfo. The header and the like and share
     * adapters read titleResultMap; the comment adapter gets both maps.
     */
    private HashMap<Integer,UserInfo.TitleResultEntity> titleResultMap;
    private HashMap<Integer,UserInfo.NameResultEntity> nameResultMap;
    /**
     * The host activity, assigned in setActionBar. Its id selects the post, and its progress bar,
     * comment bar and operation icon are driven from this fragment.
     */
    private ActivityDetailItem activity;
    /**
     * Comma-joined id strings built by getTitleList and getNameList, sent as the titleList and
     * nameList parameters of getUserInfo.
     */
    private String titleList;
    private String nameList;
    /**
     * Attempt counters for favouriting and unfavouriting. They work like getData's counter.
     */
    private int collectDynamic = 1;
    private int deleteCollectDynamic = 1;
    @Bind(R.id.dynamic_detail_delete)
    TextView dynamicDetailDelete;

    private boolean isExtend=false;

    /**
     * Builds the page content once the data is loaded and returns the ListView itself; initView
     * has already attached both headers to it. The tab last chosen is read from
     * CURRENT_RESID_DYNAMIC, defaulting to likes. Any stored id other than the like or comment tab
     * falls through to shares.
     */
    @Override
    protected View getSuccessView() {
        // initView must run first. It creates listView and the adapters attached below, and it
        // finds the tab views that setListener wires.
        initView();
        setListener();
        int resId =ShareUtils.getInt(ShareUtils.CURRENT_RESID_DYNAMIC,R.id.dynamic_detail_zan);
        if(resId==R.id.dynamic_detail_zan){
            dynamicDetailZan.setSelected(true);
            listView.setAdapter(zanAdapter);
        }else if(resId==R.id.dynamic_detail_comment){
            dynamicDetailComment.setSelected(true);
            listView.setAdapter(commentAdapter);
        }else{
            dynamicDetailShare.setSelected(true);
            listView.setAdapter(shareAdapter);
        }
        return listView;
    }

    /**
     * Prepares empty collections and starts the request chain. The returned string is just a
     * non-null value; the real page state arrives later through refreshPage from the network
     * callbacks.
     */
    @Override
    protected Object requestData() {
        // setActionBar has to come first, because it assigns activity and getData builds its URL
        // from activity.id.
        setActionBar();
        titleResultMap = new HashMap<Integer, UserInfo.TitleResultEntity>();
        nameResultMap = new HashMap<Integer, UserInfo.NameResultEntity>();
        titleResultList = new ArrayList<UserInfo.TitleResultEntity>();
        nameResultList = new ArrayList<UserInfo.NameResultEntity>();
        praiseList = new ArrayList<>();
        commentList = new ArrayList<>();
        shareList = new ArrayList<>();
        // The listener's onSuccess is empty here. The page update happens inside getUserInfo,
        // through refreshPage(userInfo).
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {

            }
        });
        return "hxkj";
    }

    /**
     * Fetches the post with the social token. On success it saves the returned token, takes the
     * three lists from the bean, builds the id strings and chains into getUserInfo. A null
     * payload, a null bean or any exception while parsing ends in refreshPage(STATE_FAILED).
     */
    private void getData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");

            // With no network, failure is reported through the application handler 500 ms later,
            // not within this call.
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }
        // After too many refresh-and-retry rounds, the user is sent to login. The open-account
        // token is emptied, the login screen starts and this activity finishes.
        if(getData>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        // All social calls in this class append to SOCIAL_DYNAMIC_PRAISE. Here the suffix is the
        // post id; the actions below add paths such as /favourites, /praises or /comments.
        AsyncHttpUtil.doGet(getActivity(), UrlUtils.SOCIAL_DYNAMIC_PRAISE+activity.id, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs","----首页动态详情---子模块的业务逻辑请求失败"+responseString);
                    // Any failure is handled as an expired token: getChildToken refreshes it, and
                    // on success getData runs again. The counter is raised only after the new call
                    // has checked it. Starting from 1, retries check 1, 2 and 3; the fourth retry
                    // sees 4 and goes to login.
                    UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs","=======首页动态详情--找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs","=======首页动态详情---找回token成功再次请求数据=========");
                            getData(listener);
                            getData++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The token from the response headers is stored before parsing, so any
                        // later request uses it.
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs","--------首页动态详情---子模块的业务逻辑请求成功"+responseString);
                        DynamicDetail dynamicDetail = JsonParseUtil.parseBean(responseString, DynamicDetail.class);
                        if (dynamicDetail != null) {
                            dynamicDetailBean = dynamicDetail.getData();
                            if(dynamicDetailBean!=null){
                                // These replace the empty lists set in requestData. If the bean
                                // returned a List that is not an ArrayList, the cast would throw
                                // and the catch below would report STATE_FAILED.
                                praiseList = (ArrayList<DynamicDetail.DynamicDetailBean.PraisesEntity>) dynamicDetailBean.getPraises();
                                commentList = (ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity>) dynamicDetailBean.getComments();
                                shareList = (ArrayList<DynamicDetail.DynamicDetailBean.SharesEntity>) dynamicDetailBean.getShares();

                                // The id strings are built only after the lists are replaced,
                                // because getUserInfo sends them as request parameters.
                                titleList = getTitleList();
                                nameList = getNameList();
                                getUserInfo(listener);
                            } else {
                                refreshPage(ConstantUtils.STATE_FAILED);
                            }

                        } else {
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }

        });
    }

    /**
     * Posts the two id strings and three flags set to "0" to the account service with the account
     * token. It indexes the returned title and name entries by id, then reports the parsed
     * UserInfo through refreshPage. The network check and the attempt limit mirror getData, using
     * the getUserInfo counter.
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");

            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }
        if(getUserInfo>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        final RequestParams params = new RequestParams();
        params.add("titleList", titleList);
        params.add("nameList", nameList);
        params.add("hasFollowNum", "0");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "0");
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs","----首页动态详情---Account的业务逻辑请求失败"+responseString);
                        // On failure, the account token is refreshed. If that succeeds, the whole
                        // chain restarts from getData, not from this method, so the post is
                        // fetched again before the profiles.
                        UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                            @Override
                            public void getAccountTokenFailure() {
                                LogUtilsHxkj.e("zs","=======首页动态详情---找回Accounttoken失败=========");
                                ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                refreshPage(ConstantUtils.STATE_FAILED);
                            }

                            @Override
                            public void getAccountTokenSuccess() {
                                LogUtilsHxkj.e("zs","=======首页动态详情---找回Accounttoken成功再次请求数据=========");
                                getData(listener);
                                getUserInfo++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            UrlUtils.saveToken(headers, 5);
                            LogUtilsHxkj.e("zs","--------首页动态详情---Account的业务逻辑请求成功"+responseString);
                            userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                            // Entries are appended, so a restarted chain adds to the lists; each
                            // map keeps one entry per id, the last one put. A null result list
                            // makes addAll throw, and the catch turns that into STATE_FAILED.
                            titleResultList.addAll(userInfo.getTitleResult());
                            nameResultList.addAll(userInfo.getNameResult());

                            if(titleResultList!=null){
                                for(UserInfo.TitleResultEntity titleResultEntity:titleResultList){
                                    titleResultMap.put(titleResultEntity.getId(),titleResultEntity);
                                    LogUtilsHxkj.e("zs","TitleID=="+titleResultEntity.getId());
                                }
                            }
                            if(nameResultList!=null){
                                for(UserInfo.NameResultEntity nameResultEntity:nameResultList){
                                    nameResultMap.put(nameResultEntity.getId(),nameResultEntity);
                                    LogUtilsHxkj.e("zs","NameID=="+nameResultEntity.getId());
                                }
                            }
                            // On this path refreshPage gets the parsed UserInfo instead of
                            // STATE_FAILED, and the listener is told afterwards.
                            refreshPage(userInfo);
                            listener.onSuccess();
                        }catch (Exception e){
                            e.printStackTrace();
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }
                    }
                });
    }


    /**
     * Creates listView with two headers: the post layout, bound through ButterKnife, then the tab
     * strip. It fills the post header from the author's profile entry and from the bean, then
     * creates the three adapters, the popup and the delete button. It needs dynamicDetailBean and
     * an entry for the author's id in titleResultMap.
     */
    private void initView() {
        listView = new ListView(HXKJApplication.getContext());

        View header = View.inflate(HXKJApplication.getContext(), R.layout.fragment_dynamic_detail, null);
        // Binding has to happen before any @Bind field is touched below; the binder assigns every
        // one of them from this header.
        ButterKnife.bind(this, header);
        listView.addHeaderView(header);
        View header1 = View.inflate(HXKJApplication.getContext(), R.layout.dynamic_detail_header2, null);
        dynamicDetailZan = (TextView)header1.findViewById(R.id.dynamic_detail_zan);
        dynamicDetailComment=(TextView)header1.findViewById(R.id.dynamic_detail_comment);
        dynamicDetailShare=(TextView)header1.findViewById(R.id.dynamic_detail_share);

        listView.addHeaderView(header1);
        // The author's entry is looked up by the post's user id. getTitleList puts that id first
        // in the requested id string.
        final UserInfo.TitleResultEntity titleResultEntity=titleResultMap.get(dynamicDetailBean.getUser_id());
        // An empty avatar string shows the bundled default portrait instead of loading a URL.
        if(titleResultEntity.getAvatar().equals("")){
            healthDynamicPortrait.setImageResource(R.drawable.default_portrait);
        }else{
            ImageLoadUtil.displayImage(HXKJApplication.getContext(), titleResultEntity.getAvatar(), healthDynamicPortrait, ImageLoadUtil.getDefaultOptions());
        }
        // Tapping the portrait opens ActivityDetailItem with type contacts_detail and the author's
        // id passed as a string.
        healthDynamicPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), ActivityDetailItem.class);
                intent.putExtra("type","contacts_detail");
                intent.putExtra("id",""+titleResultEntity.getId());
                DynamicDetailFragment.this.getActivity().startActivity(intent);

            }
        });
        userName.setText(titleResultEntity.getName());
        // RStatus 1 puts the platform certification icon to the right of the name; any other value
        // clears the compound drawables.
        if(titleResultEntity.getRStatus()==1){
            Drawable drawable= CommonUtils.getDrawable(R.drawable.pingtai_renzheng);
            userName.setCompoundDrawablesWithIntrinsicBounds( null, null, drawable, null);
        }else {
            userName.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
        }

        companyName.setText(titleResultEntity.getCompanyName());
        position.setText(titleResultEntity.getPosition());

        relation.setText(titleResultEntity.getRelation());
        // The separator before the position is shown only when a position string is present.
        if(titleResultEntity.getPosition().equals("")){
            lineUp.setVisibility(View.GONE);
        }else{
            lineUp.setVisibility(View.VISIBLE);
        }
        // An empty DType hides the dietitian level. Otherwise the label shows DType followed
        // directly by DLevel, with no separator.
        if(titleResultEntity.getDType().equals("")){
            dietitianLevel.setVisibility(View.GONE);
            lineDown.setVisibility(View.GONE);
        }else{
            dietitianLevel.setVisibility(View.VISIBLE);
            dietitianLevel.setText(titleResultEntity.getDType()+titleResultEntity.getDLevel());
        }

        // DStatus 1 adds the qualification icon to the level label; any other value clears it.
        if(titleResultEntity.getDStatus()==1){
            Drawable drawable= CommonUtils.getDrawable(R.drawable.zige_renzheng);
            dietitianLevel.setCompoundDrawablesWithIntrinsicBounds( null, null, drawable, null);
        }else {
            dietitianLevel.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
        }

        if(titleResultEntity.getRelation().equals("")){
            lineDown.setVisibility(View.GONE);
            relation.setVisibility(View.GONE);
        }else{
            lineDown.setVisibility(View.VISIBLE);
            relation.setVisibility(View.VISIBLE);
        }
        // This block sets lineDown last and overrides the two earlier settings, so lineDown is
        // visible only when both relation and DType are non-empty. For example, a non-empty
        // relation with an empty DType is hidden at the DType check, shown at the relation check,
        // then hidden again here.
        if(!titleResultEntity.getRelation().equals("")&&!titleResultEntity.getDType().equals("")){
            lineDown.setVisibility(View.VISIBLE);
        }else{
            lineDown.setVisibility(View.GONE);
        }



        tvContent.setText(dynamicDetailBean.getMessage());
        // The counts are concatenated with "" so that setText receives a String; setText with a
        // bare int would treat it as a resource id.
        tvZan.setText("" + dynamicDetailBean.getPraiseNum());
        tvComment.setText("" + dynamicDetailBean.getCommentNum());
        tvShare.setText("" + dynamicDetailBean.getShareNum());
        dynamicDetailZan.setText("赞 "+dynamicDetailBean.getPraiseNum());
        dynamicDetailComment.setText("评论 "+dynamicDetailBean.getCommentNum());
        dynamicDetailShare.setText("分享 "+dynamicDetailBean.getShareNum());
        dynamicDetailTime.setText(TimeUtils.createTime(dynamicDetailBean.getCreated_at()));
        // Only is_praises 0 leaves the like counter unselected; any other value shows it as
        // selected.
        if(dynamicDetailBean.getIs_praises()==0){
            tvZan.setSelected(false);
        }else{
            tvZan.setSelected(true);
        }
        // split runs only after the isEmpty check, so a null getUrlList hides the grid as an empty
        // one does. An empty string would split into one empty element (length 1), so it is the
        // isEmpty check, not the length test, that hides the grid for a post without images.
        if (!TextUtils.isEmpty(dynamicDetailBean.getUrlList())) {
            final String[] urls = dynamicDetailBean.getUrlList().split(",");
            if (urls != null && urls.length > 0) {
                healthDynamicGridView.setVisibility(View.VISIBLE);
                // The grid adapter gets the post's scale value and the split URLs. A tap opens the
                // image pager at the tapped index with the same URL array.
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



        zanAdapter=new DynamicDetailZanAdapter(getActivity(),praiseList,titleResultMap);
        // The comment adapter gets the post id as a string and a callback. When the callback
        // delivers a new list, the counters are reset from its size and the list scrolls to its
        // end.
        commentAdapter=new DynamicDetailCommentAdapter(getActivity(),commentList,titleResultMap,nameResultMap,""+dynamicDetailBean.getId(), new DynamicDetailCommentAdapter.SendCommentListener() {
            @Override
            public void onSuccess(ArrayList<DynamicDetail.DynamicDetailBean.CommentsEntity> list) {
                commentAdapter.setList(list);
                commentAdapter.notifyDataSetChanged();
                tvComment.setText("" + list.size());
                dynamicDetailComment.setText("评论 "+list.size());

                // The two header views take positions 0 and 1, so comment i sits at i + 2. With 3
                // comments, list.size() + 1 = 4 is the last one.
                listView.setSelection(list.size()+1);
            }
        });
        shareAdapter=new DynamicDetailShareAdapter(getActivity(),shareList,titleResultMap);

        // initPop runs here because it reads is_favourite from the loaded bean to pick the first
        // menu entry.
        initPop();

        if(dynamicDetailBean.getUser_id()==ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)){//不是自己所发表的动态不显示删除动态的标签
            dynamicDetailDelete.setVisibility(View.VISIBLE);
        }else{
            dynamicDetailDelete.setVisibility(View.GONE);
        }
        dynamicDetailDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDynamic();
            }
        });
    }

    /**
     * Sends a DELETE for the post, guarded by getDataTimes. On success it saves the token,
     * broadcasts the action refresh_page_first_dynamic, finishes the host activity and shows a
     * success toast. A failed token refresh only hides the progress bar and shows a toast.
     */
    private void deleteDynamic() {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
            return;
        }
        if(getDataTimes>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        // The progress bar is shown before each attempt, including retries, and is hidden in the
        // success and final-failure callbacks.
        activity.progressBar.setVisibility(View.VISIBLE);
        AsyncHttpUtil.doTokenDelete(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                activity.progressBar.setVisibility(View.GONE);
                                ToastUtil.show(activity, "网络不给力，请稍后再试");
                                LogUtilsHxkj.e("zs", "-------首页动态------删除动态失败");
                            }

                            @Override
                            public void onGetChildSuccess() {
                                deleteDynamic();
                                getDataTimes++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        UrlUtils.saveToken(headers, 0);
                        Intent intent=new Intent();
                        intent.setAction("refresh_page_first_dynamic");
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "删除成功");
                        LogUtilsHxkj.e("zs", "-------首页动态------删除动态成功");
                    }
                });
    }

    /**
     * Rebuilds the popup from scratch. Position 0 is favourite or unfavourite depending on
     * is_favourite, and position 1 is report. The favourite callbacks call it again, so the label
     * and the action follow the new state.
     */
    private void initPop() {
        if(dynamicDetailBean.getIs_favourite()==0){
            groups.clear();
            groups.add("收藏");
            groups.add("举报");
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
                        default:
                            break;
                    }
                    // The popup is dismissed after any item, including positions the switch
                    // ignores.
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
                        default:
                            break;
                    }
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * POSTs to the post's /favourites path and returns at once if the post is already favourited.
     * On success it sets is_favourite to 1 and rebuilds the popup, so the first entry becomes
     * unfavourite.
     */
    private void collectDynamic() {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
            return;
        }
        if (dynamicDetailBean.getIs_favourite() == 1) {//已收藏
            return;
        }
        if(collectDynamic>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        }else{
        activity.progressBar.setVisibility(View.VISIBLE);
        AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/favourites", new RequestParams(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs", "-------首页动态详情------收藏失败===" + responseString);
                        UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                activity.progressBar.setVisibility(View.GONE);
                                ToastUtil.show(activity, "网络不给力，请稍后再试");
                                LogUtilsHxkj.e("zs", "-------首页动态详情------收藏再次失败");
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
                        dynamicDetailBean.setIs_favourite(1);
                        initPop();
                        activity.progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "已收藏");
                        LogUtilsHxkj.e("zs", "-------首页动态详情------收藏成功");
                    }
                });
        }
    }

    /**
     * Sends a DELETE to /favourites and returns at once if the post is not favourited. On success
     * it sets is_favourite to 0 and rebuilds the popup, so the first entry becomes favourite
     * again.
     */
    private void deleteCollectDynamic() {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
            return;
        }
        if (dynamicDetailBean.getIs_favourite() == 0) {//未收藏
            return;
        }
        if(deleteCollectDynamic>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        }else{
        activity.progressBar.setVisibility(View.VISIBLE);
        AsyncHttpUtil.doTokenDelete(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/favourites", ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                activity.progressBar.setVisibility(View.GONE);
                                ToastUtil.show(activity, "网络不给力，请稍后再试");
                                LogUtilsHxkj.e("zs", "-------首页动态------取消收藏失败");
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
                        LogUtilsHxkj.e("zs", "-------首页动态------取消收藏成功");
                    }
                });
        }
    }

    /**
     * Tab labels go to listener1. The header counters and the action bar icon go to listener.
     * activity must already be set, which setActionBar does in requestData.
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
     * All three tabs are cleared first, and then the chosen handler selects one, so exactly one
     * tab ends up selected.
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

    /**
     * Dispatches on the clicked view's id. The operation icon shows the popup built by initPop, 5
     * dp below the icon.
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
     * Opens ActivityClickButton with the extra resId 1 and the post id as a string.
     */
    private void handleReport() {
        Intent intent = new Intent(HXKJApplication.getContext(), ActivityClickButton.class);
        intent.putExtra("resId",1);
        intent.putExtra("id",""+dynamicDetailBean.getId());
        ActivityHandover.startActivity(getActivity(), intent);
    }

    /**
     * Each tab handler swaps in its adapter and selects its label. It also hides the like
     * animation view and saves the tab id so getSuccessView restores it next time. Resetting
     * isAnimation lets a like after the switch animate again.
     */
    private void handleToShare(View v) {
        listView.setAdapter(shareAdapter);
        dynamicDetailShare.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_DYNAMIC,v.getId());
        isAnimation = false;
    }

    /**
     * Same steps as handleToShare, for the comment adapter and label.
     */
    private void handleToComment(View v) {
        listView.setAdapter(commentAdapter);
        dynamicDetailComment.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_DYNAMIC,v.getId());
        isAnimation = false;
    }

    /**
     * Same steps as handleToShare, for the like adapter and label.
     */
    private void handleToZan(View v) {
        listView.setAdapter(zanAdapter);
        dynamicDetailZan.setSelected(true);
        tvViewZan.setVisibility(View.INVISIBLE);
        ShareUtils.putInt(ShareUtils.CURRENT_RESID_DYNAMIC,v.getId());
        isAnimation = false;
    }
    /**
     * Counters for liking, unliking and commenting, working like the ones above. sendComment alone
     * is reset to 1 after a success.
     */
    private int givePraise=1;
    private int deletePraise=1;
    private int sendComment=1;
    /**
     * Holds the text of the comment being sent, so retries of sendComment can post it after the
     * input has been cleared.
     */
    private String commentMessage;
    /**
     * Toggles the like based on is_praises. The callbacks run only after the server call succeeds,
     * when givePraise or deletePraise has already changed the count and praiseList, so they only
     * copy the new values into the views.
     */
    private void handleZan() {
        if(dynamicDetailBean.getIs_praises()==0){

            givePraise(new GivePraiseListener() {
                @Override
                public void onGivePraiseSuccess() {
                    tvZan.setText("" + dynamicDetailBean.getPraiseNum());
                    tvZan.setSelected(true);
                    dynamicDetailZan.setText("赞 "+dynamicDetailBean.getPraiseNum());

                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    // The floating animation plays only when a like is added, not when one is
                    // removed.
                    showAnima();
                }
            });
        }else{

            deletePraise(new DeletePraiseListener() {
                @Override
                public void onDeletePraiseSuccess() {

                    tvZan.setText("" + dynamicDetailBean.getPraiseNum());
                    tvZan.setSelected(false);
                    dynamicDetailZan.setText("赞 "+dynamicDetailBean.getPraiseNum());

                    zanAdapter.setList(praiseList);
                    zanAdapter.notifyDataSetChanged();
                    ToastUtil.show(HXKJApplication.getContext(), "已取消赞");
                }
            });

        }
    }

    /**
     * Shows a confirm dialog for sharing. Both buttons only show a toast and dismiss; no request
     * is made.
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
     * Opens the keyboard and the activity's comment bar. The back and send listeners are assigned
     * again on every call, replacing the earlier ones.
     */
    private void handleComment() {
        Utils.openInputMethod(HXKJApplication.getContext(), activity.commentInput);
        activity.commentRL.setVisibility(View.VISIBLE);
        activity.commentInput.setHint("发表评论...");
        activity.commentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.commentRL.setVisibility(View.GONE);
                Utils.closeInputMethod(activity);
                activity.commentInput.setText("");
            }
        });
        activity.commentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is kept in commentMessage for sendComment and its retries, so the field
                // can be cleared after the call. Empty text sends nothing.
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
     * Adds a like with a POST to /praises and does nothing if already liked. On success it marks
     * the post liked, adds one to the count and appends an entry holding only the user's own id.
     * If the token refresh fails, it only logs, so the callback never runs and the views keep
     * their old state.
     */
    private void givePraise(final GivePraiseListener listener) {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
            return;
        }
        if (dynamicDetailBean.getIs_praises() == 1) {//已点赞
            return;
        }
        if(givePraise>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        }else{
        AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/praises", new RequestParams(), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs", "-------首页动态详情------点赞失败===" + responseString);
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
                        dynamicDetailBean.setIs_praises(1);
                        dynamicDetailBean.setPraiseNum(dynamicDetailBean.getPraiseNum() + 1);
                        DynamicDetail.DynamicDetailBean.PraisesEntity entity = new DynamicDetail.DynamicDetailBean.PraisesEntity();
                        entity.setUser_id(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0));
                        // The new entry has only a user id. That id is MYSELF_UID, which
                        // getTitleList always includes, so titleResultMap holds a profile for it.
                        praiseList.add(entity);
                        LogUtilsHxkj.e("zs", "-------首页动态详情------点赞成功");
                        listener.onGivePraiseSuccess();
                    }
                });
        }
    }

    /**
     * Removes a like with a DELETE to /praises and does nothing if not liked. On success it clears
     * the flag, subtracts one from the count and drops entries with the user's own id from
     * praiseList before calling back.
     */
    private void deletePraise(final DeletePraiseListener listener) {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
            return;
        }
        if (dynamicDetailBean.getIs_praises() == 0) {//未点赞
            return;
        }

        if(deletePraise>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        }else{
            AsyncHttpUtil.doTokenDelete(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/praises", ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                    new TextHttpResponseHandler() {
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

    /**
     * Posts the text kept in commentMessage with reply_id 0, the value that getNameList treats as
     * no reply. The returned comment is then appended to commentList.
     */
    private void sendComment() {
        if (!DeviceUtil.deviceConnect(activity)) {
            ToastUtil.show(activity, "当前无网络连接，请先设置网络!");
            return;
        }
        // Beyond three retry rounds the user is sent to login; otherwise the progress bar is shown
        // and the comment is posted.
        if(sendComment>3){
            ToastUtil.show(getActivity(),"网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
        }else{
        activity.progressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.add("message", commentMessage);
        // reply_id is put as an int, while message is added as a string.
        params.put("reply_id", 0);
        AsyncHttpUtil.doTokenPost(activity, UrlUtils.SOCIAL_DYNAMIC_PRAISE + dynamicDetailBean.getId() + "/comments",
                params, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs", "----动态详情评论---发表评论失败"+responseString);
                        UrlUtils.getChildToken(activity, 0, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                activity.progressBar.setVisibility(View.GONE);
                                ToastUtil.show(activity, "评论发表失败，请重试");
                                LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论再次失败"+responseString);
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
                        LogUtilsHxkj.e("zs", "-------动态详情评论------发表评论成功==" + activity.commentInput.getText().toString());
                        // Resetting the counter on success gives each later comment the full
                        // number of retries.
                        sendComment=1;
                        UrlUtils.saveToken(headers, 0);
                        DynamicCommentsBack commentsBack = JsonParseUtil.parseBean(responseString, DynamicCommentsBack.class);
                        // Copies id, message, reply_id and user_id from the response into a new
                        // list entry. The entry is appended to commentList, and the counters are
                        // set from the new list size.
                        DynamicDetail.DynamicDetailBean.CommentsEntity commentsEntity = new DynamicDetail.DynamicDetailBean.CommentsEntity();
                        commentsEntity.setId(commentsBack.getData().getId());
                        commentsEntity.setMessage(commentsBack.getData().getMessage());
                        commentsEntity.setReply_id(commentsBack.getData().getReply_id());
                        commentsEntity.setUser_id(commentsBack.getData().getUser_id());
                        commentList.add(commentsEntity);
                        commentAdapter.setList(commentList);
                        commentAdapter.notifyDataSetChanged();
                        listView.setSelection(commentList.size() + 1);
                        activity.progressBar.setVisibility(View.GONE);
                        tvComment.setText("" + commentList.size());
                        dynamicDetailComment.setText("评论 "+commentList.size());
                        ToastUtil.show(activity, "评论成功");
                        }catch(Exception e){
                            e.printStackTrace();
                            activity.progressBar.setVisibility(View.GONE);
                            ToastUtil.show(activity, "评论发表失败，请重试");
                        }

                    }
                });
        }
    }

    /**
     * Builds an animation that moves tvViewZan up by twice its own height while it fades from 1 to
     * 0 over 1500 ms. fillAfter keeps the final, invisible position. Nothing starts while
     * isAnimation is true.
     */
    private void showAnima() {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -2.0f);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.setDuration(1500);
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(aa);
        if (!isAnimation) {
            tvViewZan.startAnimation(set);
            // The listener is attached just after startAnimation and still receives
            // onAnimationStart, which is delivered when the first animated frame is drawn.
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvViewZan.setVisibility(View.VISIBLE);
                    isAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation's end clears the flag and hides the view, so the next like can
                    // play it again.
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
     * These callbacks report success only; on failure none of them is called.
     */
    private interface GivePraiseListener {
        void onGivePraiseSuccess();
    }
    private interface DeletePraiseListener{
        void onDeletePraiseSuccess();
    }

    private interface GetUserInfoListener {
        void onSuccess();
    }
    /**
     * Joins the author id, the user's own id, then the user ids of every like, comment and share,
     * separated by commas, with duplicates kept. For example, author 7, self 3, one like by 5 and
     * one share by 9 give "7,3,5,9". With no shares, the string ends in a comma, as in "7,3,5,".
     */
    private String getTitleList() {
        StringBuffer sb = new StringBuffer(dynamicDetailBean.getUser_id() + "," + ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) + ",");
        for (int i = 0; i < praiseList.size(); i++) {
            sb.append(praiseList.get(i).getUser_id() + ",");
        }
        for (int i = 0; i < commentList.size(); i++) {
            sb.append(commentList.get(i).getUser_id() + ",");
        }
        for (int i = 0; i < shareList.size(); i++) {
            if (i != shareList.size() - 1) {
                sb.append(shareList.get(i).getUser_id()+ ",");
            } else {
                sb.append(shareList.get(i).getUser_id());
            }
        }
        String titleList = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + titleList);
        return titleList;
    }
    /**
     * Starts with the user's own id, then adds each comment's reply_id and user_id when they are
     * nonzero. It reads the comments from the bean, not from commentList. The last character is
     * cut to drop the trailing comma. For example, self 3 with comments (reply 0, user 5) and
     * (reply 5, user 8) gives "3,5,5,8".
     */
    private String getNameList(){
        StringBuffer sbComment=new StringBuffer(ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)+",");
        for(int i=0;i<dynamicDetailBean.getComments().size();i++){
            if (dynamicDetailBean.getComments().get(i).getReply_id() != 0) {//所有的评论中的回复ID和所有的评论中的发表评论的用户ID都要请求一下用户模块，获取相应的数据
                sbComment.append(dynamicDetailBean.getComments().get(i).getReply_id() + ",");
            }
            if (dynamicDetailBean.getComments().get(i).getUser_id() != 0) {
                sbComment.append(dynamicDetailBean.getComments().get(i).getUser_id() + ",");
            }
        }
        String commentList = sbComment.toString();

        String nameList=null;
        if (commentList.length() == 0) {
            nameList = null;
        } else {
            nameList = commentList.substring(0, commentList.length() - 1);
            LogUtilsHxkj.e("zs","nameList=="+nameList);
        }
        return nameList;
    }

    /**
     * Opens the image pager with the full URL array and the index that was tapped.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getActivity(), ActivityImagePager.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }

    /**
     * Requires the host to be an ActivityDetailItem; the cast throws otherwise. Sets the title and
     * the operation icon whose clicks setListener routes to the popup.
     */
    private void setActionBar() {
        activity = (ActivityDetailItem) getActivity();
        activity.setFirstTitle("动态详情");
        activity.setOperationResource(R.drawable.gengduo);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(DynamicDetailFragment.this);
    }
}
