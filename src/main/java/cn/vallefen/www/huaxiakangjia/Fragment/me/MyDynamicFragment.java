/*
 * Lists posts fetched from a social endpoint in a pull-to-refresh list, together with account data
 * looked up for each post's user id. Each load runs in two steps. A GET fills dynamicNoUserList
 * and joins the posts' user ids into titleList. A POST of that string then fills titleResultList,
 * and only after that does the caller's GetUserInfoListener update the page. Pulling from the top
 * repeats the first-page load; pulling from the bottom follows the saved next-page link and
 * appends. A failed request renews its token and retries, and a separate counter per step sends
 * the user to login after three retries.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.me.CollectDynamicAdapter;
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
 * 本类描述:动态Fragment
 */
public class MyDynamicFragment extends BaseFragment {
    @Bind(R.id.healthy_dynamic_ll)
    PullToRefreshListView refreshListView;
    @Bind(R.id.to_top)
    TextView toTop;

    /**
     * Backing list shared with the adapter, which gets this same reference in initView. getData
     * clears and refills it; loadMoreData appends to it.
     */
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean> dynamicNoUserList;
    /**
     * Comma-joined user ids of every row in dynamicNoUserList, rebuilt after each page and sent as
     * the titleList parameter in getUserInfo.
     */
    private String titleList;
    private DynamicNoUserInfo.FirstDynamicMoreBean moreInfo;
    /**
     * Next-page link from the last response's pagination. When it is null, a bottom pull shows the
     * no-more-data toast instead of sending a request.
     */
    private String moreUrl;
    private UserInfo userInfo;
    /**
     * Account results appended by getUserInfo and handed to the adapter along with the posts.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Row to jump to after a load-more. It starts at 5, is reset to 5 on each full load and grows
     * by 10 per page, so successive pages scroll to rows 5, 15, 25.
     */
    private int firstVisibleIndex = 5;
    private refreshReceiver receiver;
    CollectDynamicAdapter healthyDynamicAdapter;
    ListView listView;
    ActivityClickButton activity;
    //防止死循环定义的
    private int getDataTimes = 1;
    /**
     * Each counter starts at 1 and rises once per token-recovery retry of its own request. Once it
     * passes 3, the next call sends the user to login instead. Nothing here resets them, so the
     * limit spans the fragment's lifetime.
     */
    private int getUserInfo = 1;
    private int loadMoreData = 1;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_collect_dynamic, null);
        ButterKnife.bind(this, view);
        // Order matters here. initPullToRefresh assigns listView at its end, and initView then
        // sets the adapter on it, so swapping them would leave listView null. initPullToRefresh
        // also reads dynamicNoUserList.size(), so the list must already exist at this point.
        initPullToRefresh();
        initView();
        setListener();
        registerReceiver();
        return view;
    }

    @Override
    protected Object requestData() {
        // setActionBar casts the host, so the host activity must be ActivityClickButton.
        setActionBar();
        // Fresh lists are created before the first request, so getData and the adapter work on
        // these same instances.
        dynamicNoUserList = new ArrayList<>();
        titleResultList = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                refreshPage("shanyao");
            }
        });
        return "hxkj";
    }

    /**
     * 首次进来获取数据
     */
    private void getData(final GetUserInfoListener listener) {
        // Without a connection, it shows a toast and marks the page failed half a second later
        // instead of requesting.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        } else {
            // After three token renewals for this request (counter at 4), it clears
            // OPEN_ACCOUNT_TOKEN, opens the login screen and finishes the host activity.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
        }
        AsyncHttpUtil.doGet(getActivity(), UrlUtils.SOCIAL_DYNAMIC_MY_POST, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e("zs", "----我的动态---子模块的业务逻辑请求失败" + responseString);
                // On failure, a token renewal is tried. Success retries the whole load; failure
                // marks the page failed.
                UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        LogUtilsHxkj.e("zs", "=======我的动态---找回token失败=========");
                        refreshPage(ConstantUtils.STATE_FAILED);
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        LogUtilsHxkj.e("zs", "=======我的动态---找回token成功再次请求数据=========");
                        // The counter goes 1 to 2, 3, 4 over three retries, so the fourth attempt
                        // stops at the limit check at the top of getData.
                        ++getDataTimes;
                        getData(listener);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Old rows and account results are dropped first, so a refresh replaces the
                    // list rather than appending to it.
                    clearList();
                    firstVisibleIndex = 5;
                    UrlUtils.saveToken(headers, 0);
                    LogUtilsHxkj.e("zs", "--------我的动态---子模块的业务逻辑请求成功" + responseString);
                    DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                    if (dynamicNoUserInfo != null) {
                        tempList.clear();
                        dynamicNoUserList.clear();
                        // The parsed list is copied into the shared list rather than assigned, so
                        // the adapter's reference stays valid.
                        tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                        dynamicNoUserList.addAll(tempList);
                        moreInfo = dynamicNoUserInfo.getMeta();
                        // If the meta or its pagination is absent, the resulting exception is
                        // caught below and the page is marked failed.
                        moreUrl = moreInfo.getPagination().getLinks().getNext();
                        if (dynamicNoUserList != null) {
                            titleList = getTitleList();
                        }
                    }
                    // This is also reached when parsing gives null; titleList then keeps its
                    // previous value.
                    getUserInfo(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });
    }

    /**
     * 获取用户信息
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
        } else {
            // Same three-retry limit as getData, counted separately for the account request.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
        }
        // Sends the joined ids, for example "7,9,12", with an empty nameList and three flags set
        // to "0".
        RequestParams params = new RequestParams();
        params.add("titleList", titleList);
        params.add("nameList", "");
        params.add("hasFollowNum", "0");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "0");

        // Authenticated with the account token rather than the social token, so a failure renews
        // that token through getAccountToken.
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e("zs", "----我的动态---Account的业务逻辑请求失败" + responseString);
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        LogUtilsHxkj.e("zs", "=======我的动态---找回Accounttoken失败=========");
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        LogUtilsHxkj.e("zs", "=======我的动态---找回Accounttoken成功再次请求数据=========");
                        // Repeats only the account request with the current titleList. The
                        // increment runs before that asynchronous response arrives.
                        getUserInfo(listener);
                        ++getUserInfo;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e("zs", "--------我的动态---Account的业务逻辑请求成功" + responseString);
                    userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                    // Results are appended, not replaced. Full loads empty the list first in
                    // clearList; load-more pages do not.
                    titleResultList.addAll(userInfo.getTitleResult());
                    // Only reached when parsing succeeds. On an exception the page is marked
                    // failed and the listener is not called.
                    listener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The null check covers a response that arrives after onDestroyView has
                    // unbound the views.
                    if (refreshListView != null) {
                        refreshListView.onRefreshComplete();
                    }
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        } else {
            // Same three-retry limit, counted separately for page loads.
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
        }
        // Requests the stored next-page link directly. The only caller invokes this when moreUrl
        // is non-null.
        AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
            ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e("zs", "----我的动态加载更多---子模块的业务逻辑请求失败" + responseString);

                UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        LogUtilsHxkj.e("zs", "=======我的动态加载更多---找回token失败=========");
                        refreshPage(ConstantUtils.STATE_FAILED);
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");

                    }

                    @Override
                    public void onGetChildSuccess() {
                        LogUtilsHxkj.e("zs", "=======我的动态加载更多---找回token成功再次请求数据=========");
                        // Retries with the same moreUrl, because nothing has replaced it yet.
                        loadMoreData(listener);
                        ++loadMoreData;

                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                try {
                    UrlUtils.saveToken(headers, 0);
                    LogUtilsHxkj.e("zs", "--------我的动态加载更多---子模块的业务逻辑请求成功" + responseString);
                    DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                    if (dynamicNoUserInfo != null) {
                        // Unlike getData, nothing is cleared here. The page is appended and
                        // titleList is rebuilt from every loaded row, so the next account request
                        // covers all posts, not just the new page.
                        tempList.clear();
                        tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                        dynamicNoUserList.addAll(tempList);
                        moreInfo = dynamicNoUserInfo.getMeta();
                        // Replacing moreUrl with the new next link moves paging forward. A null
                        // link ends load-more.
                        moreUrl = moreInfo.getPagination().getLinks().getNext();
                        LogUtilsHxkj.e("zs", "第二次moreUrl == " + moreUrl);
                        if (dynamicNoUserList != null) {
                            titleList = getTitleList();
                        }
                    }
                    // The account step then appends its results, and the caller's listener pushes
                    // both lists into the adapter.
                    getUserInfo(listener);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getActivity(), "加载更多失败");
                    // A failed page only ends the pull animation and does not mark the page
                    // failed, so rows already loaded stay visible.
                    refreshListView.onRefreshComplete();
                }

            }
        });
    }


    /**
     * Shared click handler keyed on view id; setListener attaches it to the to-top button.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dynamic_message:

                    Intent intent = new Intent(getActivity(), ActivityClickButton.class);
                    intent.putExtra("resId", view.getId());
                    ActivityHandover.startActivity(getActivity(), intent);
                    break;
                case R.id.to_top:

                    // Jumps to the first row and hides the button until the next scroll-state
                    // change shows it again.
                    listView.setSelection(0);
                    toTop.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 初始化控件
     */
    private void initView() {
        // The adapter receives the same list objects that the requests clear and refill.
        healthyDynamicAdapter = new CollectDynamicAdapter(true, dynamicNoUserList, titleResultList, getActivity());
        listView.setAdapter(healthyDynamicAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("type", "my_dynamic_detail");
                intent.putExtra("isDelete", "1");
                // Subtracts one from the position, treating row 0 as a header, so position 1 opens
                // the first post. The id is sent as a string together with fixed type and isDelete
                // extras.
                intent.putExtra("id", dynamicNoUserList.get(position - 1).getId() + "");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

                // Checked only when the scroll state changes. The button shows once the first
                // visible row is past position 2, for example at row 3.
                if (listView.getFirstVisiblePosition() > 2) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }


    private void setListener() {
        toTop.setOnClickListener(listener);
    }

    /**
     * 开源控件的使用
     */
    public void initPullToRefresh() {
        // The mode is chosen once, from the list size at this moment. With 10 or more rows both
        // pulls are enabled; with fewer, only pulling from the top is allowed.
        if (dynamicNoUserList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新要做的事情
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // A top pull reloads from the first page. Ending the pull, updating the page
                    // and the success toast happen only after both requests succeed.
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    // 上拉加载要做的事情
                    if (moreUrl == null) {
                        // With no next link, the pull ends after half a second with a no-more-data
                        // toast, and no request is sent.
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
                                // The lists are passed to the adapter and redrawn. The view then
                                // scrolls to firstVisibleIndex, and only afterwards does that
                                // index advance by 10.
                                healthyDynamicAdapter.setTitleResultList(titleResultList);
                                healthyDynamicAdapter.setNoUserList(dynamicNoUserList);
                                healthyDynamicAdapter.notifyDataSetChanged();
                                listView.setSelection(firstVisibleIndex);
                                firstVisibleIndex = firstVisibleIndex + 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();

                            }
                        });
                    }
                }
            }
        });
        // listView is assigned only here, after the refresh listener is set; initView and the
        // scroll handler both depend on it.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
    }

    private void clearList() {
        dynamicNoUserList.clear();
        titleResultList.clear();
    }

    /**
     * 目标用户id 字符串拼接
     */
    private String getTitleList() {
        // Joins each row's user id with commas and no trailing comma, so ids 7, 9 and 12 give
        // "7,9,12". Duplicate ids appear once per row.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dynamicNoUserList.size(); i++) {
            if (i == dynamicNoUserList.size() - 1) {
                sb.append(dynamicNoUserList.get(i).getUser_id());
            } else {
                sb.append(dynamicNoUserList.get(i).getUser_id() + ",");

            }
        }
        String title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;

    }

    /**
     * Callback that runs only after both the social request and the account request have
     * succeeded.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    private void registerReceiver() {
        // Each registration here is matched by the unregister in onDestroyView.
        receiver = new refreshReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the refresh_page_my_dynamic action. The priority only affects ordered
        // broadcasts.
        filter.setPriority(500);
        filter.addAction("refresh_page_my_dynamic");
        getActivity().registerReceiver(receiver, filter);

    }

    /**
     * On that broadcast it reloads from the first page. Once both requests succeed, it updates the
     * page and sends the refresh_page_first_dynamic broadcast.
     */
    class refreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData(new GetUserInfoListener() {
                @Override
                public void onSuccess() {
                    refreshPage("shanyao");
//                    通知首页刷新数据
                    Intent intent = new Intent();
                    intent.setAction("refresh_page_first_dynamic");
                    getActivity().sendBroadcast(intent);
                    LogUtilsHxkj.e("zs", "我的动态刷新成功，");
                }
            });
        }
    }

    /**
     * 设置ActionBar
     */
    private void setActionBar() {
        // Casts the host activity; any host other than ActivityClickButton throws
        // ClassCastException here.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("我的动态");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the failure path in getUserInfo checks
        // refreshListView for null.
        ButterKnife.unbind(this);
        // Matches the registration made in getSuccessView.
        getActivity().unregisterReceiver(receiver);
        LogUtilsHxkj.e("zs", "我的动态---onDestroyView--------");

    }
}
