/*
 * Shows the health-circle feed of posts in a pull-to-refresh list and loads it through two chained
 * requests. getData fetches the first page, or loadMoreData the page at moreUrl, from the social
 * service. It then builds comma-joined id strings from the post authors and from the praise,
 * comment and share users. getUserInfo posts those strings to the Account service and fills the
 * title and name result lists before it calls the GetUserInfoListener. A failed request renews its
 * token and retries, with one counter per request that sends the user to login once it passes 3;
 * pulling down or the refresh_page_first_dynamic broadcast reloads from scratch, and pulling up
 * appends the next page.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.healthyDynamic.HealthyDynamicAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicNoUserInfo;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.ConstantUtils;
import cn.vallefen.www.huaxiakangjia.utils.DeviceUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 健康动态Fragment
 */

public class DynamicFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in getSuccessView and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.see_you_person) TextView seeYouPerson;              //谁看过我，最上边的一个TextView
    @Bind(R.id.progress_bar) RelativeLayout dynamic_progress_bar;       //加载数据时候的进度条
    @Bind(R.id.to_top) TextView toTop;                             //回顶部
    @Bind(R.id.see_you_counts) TextView seeYouCounts;              //多少人看过我个人主页
    @Bind(R.id.dynamic_message) LinearLayout dynamicMessage;       //右上角消息图标点击事件
    @Bind(R.id.bottom_input) LinearLayout bottomInput;             //评论、转发评论Layout
    @Bind(R.id.healthy_dynamic_ll) PullToRefreshListView refreshListView;//外层刷新
    @Bind(R.id.fl_up_bg) FrameLayout flUpBg;
    /**
     * Posts on display. getData replaces its contents and loadMoreData appends to them; the same
     * list object is handed to the adapter in initView and is filled in place, never reassigned
     * after requestData.
     */
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean> dynamicNoUserList;//全部数据
    /**
     * Scratch references reassigned for each post in getNameList. The matching *All lists hold one
     * inner list per post, in post order.
     */
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity> praisesUserList;//点赞用户user_id
    private ArrayList<ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity>> praisesUserListAll;//点赞用户All
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity> commentsUserList;  //评论用户user_id和reply_id
    private ArrayList<ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity>> commentsUserListAll;//评论用户All
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity> sharesUserList;//转发用户user_id
    private ArrayList<ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity>> sharesUserListAll;//转发用户All
    /**
     * Filled from the Account response in getUserInfo and handed to the adapter together with the
     * posts.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;//TitleResult的集合
    private ArrayList<UserInfo.NameResultEntity> nameResultList;//NameResult的集合
    HealthyDynamicAdapter healthyDynamicAdapter;//首页动态适配器
    /**
     * Taken from refreshListView at the end of initPullToRefresh, so it is null until that method
     * has run.
     */
    ListView listView;                          //首页动态列表
    private int firstVisibleIndex = 11;
    /**
     * Comma-joined author ids of all held posts, e.g. "5,8,9", sent as the titleList parameter.
     */
    private String titleList;           //拼接得到的List<User_id>
    /**
     * Comma-joined praise, comment and share user ids, or null when no post has any, sent as the
     * nameList parameter.
     */
    private String nameList;           //拼接得到的List<User_id>
    private UserInfo userInfo;//Account接口返回的用户信息
    /**
     * Each counter starts at 1, rises by one per renewed token and goes back to 1 when its request
     * succeeds.
     */
    private int getDataTimes = 1;             //请求数据失败次数
    private int getUserInfoTimes = 1;         //小模块头像请求数据失败次数
    private int loadMoreDataTimes = 1;        //加载更多数据时请求数据失败次数
    private refreshReceiver receiver;         //刷新广播
    /**
     * Next-page link taken from the pagination meta of the last response. When it is null, pulling
     * up only shows a notice and sends no request.
     */
    private String moreUrl;
    private DynamicNoUserInfo.FirstDynamicMoreBean moreInfo;//Meta

    /**
     * The order matters. Binding comes first because the following calls use bound views, and
     * initPullToRefresh must run before initView because it is the method that assigns listView.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_healthy_dynamic, null);
        ButterKnife.bind(this, view);
        initPullToRefresh();
        initView();
        setListener();
        return view;
    }

    @Override
    protected Object requestData() {
        registerReceiver();
        dynamicNoUserList = new ArrayList<>();
        titleResultList = new ArrayList<>();
        nameResultList = new ArrayList<>();
        praisesUserList = new ArrayList<>();
        praisesUserListAll = new ArrayList<>();
        commentsUserList = new ArrayList<>();
        commentsUserListAll = new ArrayList<>();
        sharesUserList = new ArrayList<>();
        sharesUserListAll = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs","========首次");
                refreshPage("shanyao");
            }
        });
        return "hxkj";
    }

    /**
     * Loads the first page of posts and then chains into getUserInfo, which calls listener only
     * after both requests have succeeded. Without a network connection it sends no request: it
     * shows a toast and switches the page to the failed state after 500 ms.
     */
    private void getData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                }
            }, 500);
        } else {
            // The counter starts at 1 and rises once per renewed token, so this fires on the
            // attempt after three renewals in a row. It clears OPEN_ACCOUNT_TOKEN and opens the
            // login screen.
            if (getDataTimes > 3) { //如果token 请求次数3次，都失败，再重新登陆
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Sent with the stored social token. On failure the token is renewed with
            // getChildToken, and if that works getData runs again with the same listener.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.SOCIAL_DYNAMIC, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----首页动态---子模块的业务逻辑请求失败" + responseString);
                    UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======首页动态---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "=======首页动态---找回token成功再次请求数据=========");
                            getDataTimes++;
                            getData(listener); //重新再次请求数据
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Any exception in this block, such as a response without meta or pagination,
                    // lands in the catch and switches the page to the failed state.
                    try {
                        // clearList empties every list, including the Account result lists, so a
                        // reload replaces the old page instead of adding to it.
                        clearList();
                        getDataTimes = 1;
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs", "--------首页动态---子模块的业务逻辑请求成功" + responseString);
                        DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);//解析子模块数据
                        // When parsing yields null, the lists stay cleared and titleList and
                        // nameList keep their earlier values for the getUserInfo call that
                        // follows.
                        if (dynamicNoUserInfo != null) {
                            tempList.clear();
                            dynamicNoUserList.clear();
                            tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                            dynamicNoUserList.addAll(tempList);
                            moreInfo = dynamicNoUserInfo.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (dynamicNoUserList != null) {
                                titleList = getTitleList();
                                nameList = getNameList();
                            }
                        }
                        getUserInfo(listener); //拿到了拼接的titleList和nameList，再向服务器请求头像
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                    }
                }
            });
        }
    }

    /**
     * Sends the joined id strings to the Account service with the Account token. It keeps its own
     * counter, getUserInfoTimes, so a run of Account failures leads to login independently of the
     * counters used by the two post requests.
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                }
            }, 500);
        } else {
            // Same cutoff as in getData, counted by getUserInfoTimes: it clears
            // OPEN_ACCOUNT_TOKEN, opens login and finishes the activity before any request is
            // sent.
            if (getUserInfoTimes > 3) { //如果token 请求次数3次，都失败，再重新登陆
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            RequestParams params = new RequestParams();
            // These strings come from the last getData or loadMoreData run. nameList is null when
            // no post has any praise, comment or share user.
            params.add("titleList", titleList);
            params.add("nameList", nameList);
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----首页动态---Account的业务逻辑请求失败" + responseString);
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e("zs", "=======首页动态---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e("zs", "=======首页动态---找回Accounttoken成功再次请求数据=========");
                            getUserInfoTimes++;
                            // A renewed Account token retries only the Account request, so the
                            // posts already loaded are kept.
                            getUserInfo(listener);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 5);
                        getUserInfoTimes = 1;
                        LogUtilsHxkj.e("zs", "--------首页动态---Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);//解析Account数据
                        // Results are appended, not replaced. getData clears these lists
                        // beforehand, while loadMoreData does not.
                        titleResultList.addAll(userInfo.getTitleResult());
                        nameResultList.addAll(userInfo.getNameResult());
                        // listener runs only here, after both requests have succeeded, so its
                        // refreshPage or adapter update sees the filled lists.
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                    }
                }
            });
        }
    }

    /**
     * Fetches the page at moreUrl with the social token and appends its posts to dynamicNoUserList
     * without calling clearList. It then rebuilds titleList and nameList from all posts held so
     * far and goes on to getUserInfo. Token renewal and retry work as in getData, counted by
     * loadMoreDataTimes.
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                }
            }, 500);
        } else {
            // Same cutoff as in getData, counted by loadMoreDataTimes: past 3 renewals the user is
            // sent to login.
            if (loadMoreDataTimes > 3) { //如果token 请求次数3次，都失败，再重新登陆
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----首页动态加载更多---子模块的业务逻辑请求失败" + responseString);
                    UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======首页动态加载更多---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED); //刷新界面的失败状态
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "=======首页动态加载更多---找回token成功再次请求数据=========");
                            // The counter is raised before the retry call is issued.
                            loadMoreDataTimes++;
                            loadMoreData(listener);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 0);
                        loadMoreDataTimes = 1;
                        LogUtilsHxkj.e("zs", "--------首页动态加载更多---子模块的业务逻辑请求成功" + responseString);
                        DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);//解析子模块数据
                        if (dynamicNoUserInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                            // Appending keeps the earlier pages in the list. moreUrl then moves on
                            // to the link after this page, or to null if the response gives none.
                            dynamicNoUserList.addAll(tempList);
                            moreInfo = dynamicNoUserInfo.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            LogUtilsHxkj.e("zs", "第二次moreUrl == " + moreUrl);
                            if (dynamicNoUserList != null) {
                                titleList = getTitleList();
                                nameList = getNameList();
                            }
                        }
                        getUserInfo(listener); //拿到了拼接的titleList和nameList，再向服务器请求头像
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    private void initView() {
        // The adapter receives the fragment's own list objects, so filling those lists in place
        // and notifying the adapter is how new data reaches the screen.
        healthyDynamicAdapter = new HealthyDynamicAdapter(bottomInput, dynamic_progress_bar, dynamicNoUserList, titleResultList, nameResultList, getActivity());
        listView.setAdapter(healthyDynamicAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("type", "dynamic_detail");
                // The clicked position is one ahead of the index in dynamicNoUserList, so a tap on
                // row 1 opens the first post, whose id is passed as a string extra.
                intent.putExtra("id", "" + dynamicNoUserList.get(position - 1).getId());
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // The back-to-top button is updated only when the scroll state changes. It shows once
            // the first visible row is 3 or higher and hides otherwise.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listView.getFirstVisiblePosition() > 2) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        ArrayList<String> likeList = new ArrayList<String>();
        likeList.add("山药");
        likeList.add("花");
        likeList.add("土豆土豆土豆土豆");
        likeList.add("土豆土豆土豆");
        likeList.add("白菜");
        likeList.add("海带");
        likeList.add("土豆");
        likeList.add("白菜");
        likeList.add("海带");
    }

    /**
     * Both views share one click listener, which tells them apart by view id.
     */
    private void setListener() {
        dynamicMessage.setOnClickListener(listener);
        toTop.setOnClickListener(listener);
    }

    /**
     * The mode is chosen once, from the number of posts held when this runs. With 10 or more posts
     * both directions are enabled; with 7, only pull-down refresh is allowed.
     */
    public void initPullToRefresh() {
        if (dynamicNoUserList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current mode tells which end was pulled. A pull from the start reloads
                // everything through getData; a pull from the end loads the next page, or ends the
                // gesture with a notice after 500 ms when moreUrl is null.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else if (moreUrl == null) {
                    HXKJApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(getActivity(), "没有更多数据了");
                            refreshListView.onRefreshComplete();
                        }
                    }, 500);


                } else {
                    loadMoreData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            LogUtilsHxkj.e("zs", "========再次");
                            // The first visible row is read before notifyDataSetChanged and
                            // restored after it, so appending a page leaves the list where the
                            // user was.
                            int position = listView.getFirstVisiblePosition();
                            healthyDynamicAdapter.setTitleResultList(titleResultList);
                            healthyDynamicAdapter.setNameResultList(nameResultList);
                            healthyDynamicAdapter.setNoUserList(dynamicNoUserList);
                            healthyDynamicAdapter.notifyDataSetChanged();
                            listView.setSelection(position);
                            ToastUtil.show(getActivity(), "加载更多成功");
                            refreshListView.onRefreshComplete();
                        }
                    });
                }
            }
        });
        // listView is assigned only here, after the refresh listener is set; initView and the
        // scroll and click handlers depend on it.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.to_top:
                    // Jumping to row 0 hides the button directly, because the scroll listener
                    // reacts only to changes of scroll state.
                    listView.setSelection(0);
                    toTop.setVisibility(View.INVISIBLE);
                    break;
                case R.id.dynamic_message:
                    Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                    intent.putExtra("resId", v.getId());
                    ActivityHandover.startActivity(getActivity(), intent);
                    break;
            }
        }
    };

    /**
     * Callback fired by getUserInfo once both the posts and the Account results are in place. Each
     * caller decides how to show them: a page refresh, a pull-down finish or an adapter update.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    //清除全部的list，方便接下来的穿插解析
    private void clearList() {
        // Called only at the start of a successful getData response, so pull-down and broadcast
        // reloads start from empty lists.
        dynamicNoUserList.clear();
        titleResultList.clear();
        nameResultList.clear();
        praisesUserList.clear();
        praisesUserListAll.clear();
        commentsUserList.clear();
        commentsUserListAll.clear();
        sharesUserList.clear();
        sharesUserListAll.clear();
    }

    //把全部动态的user_id拼接成逗号分隔的字符串
    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        String title;
        // The separator is skipped after the last post, so ids 5, 8 and 9 give "5,8,9". With no
        // posts the result is an empty string.
        for (int i = 0; i < dynamicNoUserList.size(); i++) {
            if (i == dynamicNoUserList.size() - 1) {
                sb.append(dynamicNoUserList.get(i).getUser_id());
            } else {
                sb.append(dynamicNoUserList.get(i).getUser_id() + ",");
            }
        }
        title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;
    }

    //点赞、评论、转发的UserID的集合
    private String getNameList() {
        String nameIDs;
        //收集每条动态的点赞、评论、转发用户
        if (dynamicNoUserList.size() > 0 && dynamicNoUserList != null) {
            // One inner list per post is added to each of the three *All lists, which keeps them
            // in post order.
            for (DynamicNoUserInfo.DynamicNoUserBean bean : dynamicNoUserList) {
                praisesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity>) bean.getPraises();
                commentsUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity>) bean.getComments();
                sharesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity>) bean.getShares();
                praisesUserListAll.add(praisesUserList);
                commentsUserListAll.add(commentsUserList);
                sharesUserListAll.add(sharesUserList);
            }
        }
        //首先从点赞的数据中 拿到点赞的全部数据，不做处理，点赞没有回复，所以可以直接加载进sbPraiseAll
        StringBuffer sbPraiseAll = new StringBuffer();
        // Every id is followed by a comma here. The trailing comma is cut off only after the three
        // parts have been joined.
        if (praisesUserListAll.size() > 0 && dynamicNoUserList != null) {
            for (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity> item : praisesUserListAll) {
                StringBuffer sbPraise = new StringBuffer();
                for (int i = 0; i < item.size(); i++) {
                    sbPraise.append(item.get(i).getUser_id() + ",");
                }
                sbPraiseAll.append(sbPraise);
            }
        }

        //评论用户的user_id，有回复时再加上reply_id
        StringBuffer sbCommentAll = new StringBuffer();
        if (commentsUserListAll.size() > 0 && commentsUserListAll != null) {
            for (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity> list : commentsUserListAll) {
                StringBuffer sbComment = new StringBuffer();
                // For a comment by user 4 that replies to user 7, this appends "4,7,4,"; when
                // reply_id is 0 it appends "4,4,".
                for (int i = 0; i < list.size(); i++) {
                    sbComment.append(list.get(i).getUser_id() + ",");
                    if (list.get(i).getReply_id() != 0) {
                        sbComment.append(list.get(i).getReply_id() + ",");
                    }
                    sbComment.append(list.get(i).getUser_id() + ",");
                }
                sbCommentAll.append(sbComment);
            }
        }
        //转发用户的user_id直接拼接进sbShareAll
        StringBuffer sbShareAll = new StringBuffer();
        if (sharesUserListAll!=null&&sharesUserListAll.size() > 0) {
            for (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity> item : sharesUserListAll) {
                StringBuffer sbShare = new StringBuffer();
                for (int i = 0; i < item.size(); i++) {
                    sbShare.append(item.get(i).getUser_id() + ",");
                }
                sbShareAll.append(sbShare);
            }
        }
        LogUtilsHxkj.e("zs", "sbPraiseAll==" + sbPraiseAll);
        LogUtilsHxkj.e("zs", "sbCommentAll==" + sbCommentAll);
        LogUtilsHxkj.e("zs", "sbShareAll==" + sbShareAll);
        // The joined string holds praise ids, then comment ids, then share ids. For example, a
        // praise by 3, a comment by 4 replying to 7 and a share by 6 give "3,4,7,4,6," and then
        // "3,4,7,4,6". With no ids at all the result is null rather than an empty string.
        String ids = sbPraiseAll.append(sbCommentAll).append(sbShareAll).toString();
        if (ids.length() == 0) {
            nameIDs = null;
        } else {
            nameIDs = ids.substring(0, ids.length() - 1);
            LogUtilsHxkj.e("zs", "nameList==" + nameIDs);
        }
        return nameIDs;
    }


    /**
     * Reloads the whole feed the way a pull-down does, but shows the page through refreshPage
     * without a toast and without ending a pull gesture.
     */
    class refreshReceiver extends BroadcastReceiver {//刷新首页动态的广播
        @Override
        public void onReceive(Context context, Intent intent) {
            getData(new GetUserInfoListener() {
                @Override
                public void onSuccess() {
                    refreshPage("shanyao");
                    LogUtilsHxkj.e("zs", "首页动态发表动态,刷新成功，");
                }
            });
        }
    }

    //注册广播，刷新首页动态
    private void registerReceiver() {
        // Listens on the hosting activity for the refresh_page_first_dynamic action. onDestroyView
        // unregisters this same receiver instance, so the field must still hold it at that point.
        receiver = new refreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(10000);
        filter.addAction("refresh_page_first_dynamic");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(receiver);
        LogUtilsHxkj.e("zs", "首页动态---onDestroyView--------");
    }
}
