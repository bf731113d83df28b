/*
 * Runs a keyword search over social posts and shows the hits in a pull-to-refresh list, with a
 * tabbed pager as the list's empty view until results arrive. A search from the keyboard or a
 * pull-down calls getData, which fetches the first page, replaces dynamicNoUserList, keeps the
 * next-page link in moreUrl and joins the posters' ids into titleList. getUserInfo then posts that
 * list to the account endpoint, replaces titleResultList and only then calls the caller's
 * GetUserInfoListener. A pull-up calls loadMoreData, which appends the page at moreUrl and goes
 * through getUserInfo the same way. Each request fetches a new token on failure and retries,
 * counting retries to decide when to send the user to login.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.ClickButton;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.vallefen.www.huaxiakangjia.adapter.me.CollectDynamicAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.searchAdapter.SearchPagerAdapter;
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
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.TabPageIndicator;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment {

    /**
     * These five views are assigned by the generated binder inside ButterKnife.bind and set to
     * null again in onDestroyView.
     */
    @Bind(R.id.to_top)
    TextView toTop;
    @Bind(R.id.healthy_dynamic_ll)
    PullToRefreshListView refreshListView;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.input_search)
    EditText inputSearch;
    @Bind(R.id.progress_bar)
    RelativeLayout progressBar;

    /**
     * The ListView wrapped inside refreshListView; it is assigned in initPullToRefresh and then
     * used by initView, the scroll listener and the top button.
     */
    ListView listView;
    /**
     * The adapter holds the same two list objects that the request callbacks clear and fill in
     * place, so those lists must be changed in place and never replaced.
     */
    CollectDynamicAdapter healthyDynamicAdapter;
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean> dynamicNoUserList;
    ActivityClickButton activity;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private String titleList;
    private UserInfo userInfo;
    /**
     * Row to jump to after the next successful load-more; each successful search resets it to 5.
     */
    private int firstVisibleIndex = 5;
    private DynamicNoUserInfo.FirstDynamicMoreBean moreInfo;
    /**
     * Next-page URL from the last response's pagination links; it is null before the first search
     * and when the server gives no next link.
     */
    private String moreUrl;
    /**
     * Retry counters for getData, getUserInfo and loadMoreData: each starts at 1, rises after a
     * successful token refresh and returns to 1 on a successful response.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int loadMoreData = 1;

    /**
     * initPullToRefresh must run before initView because it assigns listView, and both read
     * dynamicNoUserList, so requestData must already have created the lists or the size check
     * throws.
     */
    @Override
    protected View getSuccessView() {
        // Inflated with the application context and no parent view.
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_search, null);
        ButterKnife.bind(this, view);
        initPullToRefresh();
        initView();
        setListener();
        // 还没有搜索结果时，列表的位置显示搜索首页的分类
        ViewPager landing = (ViewPager) view.findViewById(R.id.viewPager);
        // The pager's adapter gets this fragment's child fragment manager, so its pages are
        // managed inside this fragment.
        landing.setAdapter(new SearchPagerAdapter(getChildFragmentManager()));
        ((TabPageIndicator) view.findViewById(R.id.indicator)).setViewPager(landing);
        // The pager's parent container, not the pager alone, becomes the empty view, so that whole
        // container shows while the list has no rows and hides once rows exist.
        refreshListView.setEmptyView((View) landing.getParent());
        return view;
    }

    @Override
    protected Object requestData() {
        // Sets up the host activity's bar and creates the two lists that getSuccessView and the
        // adapter depend on.
        setActionBar();
        dynamicNoUserList = new ArrayList<>();
        titleResultList = new ArrayList<>();
        // Returns the same marker string that the success callbacks later pass to refreshPage.
        return "shanyao";
    }

    /**
     * 网络请求总入口
     *
     * @param listener
     */
    private void getData(final GetUserInfoListener listener) {
        //判断当前有没有网络
        if (!DeviceUtil.deviceConnect(getActivity())) {
            // Without a connection no request is sent: the toast shows at once and the failed
            // state is set half a second later.
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);
        } else {
            // getDataTimes starts at 1 and rises only after a token refresh succeeds. It passes 3
            // after three such retries without a successful search in between, and then the stored
            // account token is emptied and login is opened.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Emptying the stored account token and opening login ends the retry chain, and
                // finish closes the host activity.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The trimmed query text is URL-encoded and appended to the search URL. The social token
            // is sent with the request.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.SOCIAL_DYNAMIC_SEARCH + Uri.encode(inputSearch.getText().toString().trim()), ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                // Reassigned from the parsed page data rather than filled; its items are then
                // copied into dynamicNoUserList.
                ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----我的动态---子模块的业务逻辑请求失败" + responseString);
                    //请求失败之后获取新的token之后再次请求数据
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
                            getDataTimes++;
                            getData(listener);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // A new search discards the earlier results and resets the retry count and
                        // the load-more scroll target before anything is parsed.
                        clearList();
                        getDataTimes = 1;
                        firstVisibleIndex = 5;
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs", "--------我的动态---子模块的业务逻辑请求成功" + responseString);
                        DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                        // If parsing yields null, the lists stay empty and moreUrl and titleList
                        // keep their earlier values, but getUserInfo still runs.
                        if (dynamicNoUserInfo != null) {
                            tempList.clear();
                            dynamicNoUserList.clear();
                            tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                            dynamicNoUserList.addAll(tempList);
                            moreInfo = dynamicNoUserInfo.getMeta();
                            //获取是否有下一页,如果有下一页则用该url继续获取数据
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (dynamicNoUserList != null) {
                                // titleList is rebuilt from every item now in the list; for
                                // example, ids 12 and 30 give "12,30".
                                titleList = getTitleList();
                            }
                        }
                        // The listener is not called here; it is handed on and runs only after the
                        // user info request also succeeds.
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
     * account业务逻辑获取用户信息
     *
     * @param listener
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        //判断当前网络
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);

        } else {
            // Same limit as in getData, but with its own counter, which only a successful user
            // info response resets.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            //拼接请求参数
            RequestParams params = new RequestParams();
            // titleList is the comma-joined user id string from the latest parse; the other
            // parameters are always sent with the fixed values shown.
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----我的动态---Account的业务逻辑请求失败" + responseString);
                    //加载失败之后找回Account的token，再次请求用户信息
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
                            getUserInfo(listener);
                            // Note the order: the counter is increased after getUserInfo has
                            // already been started again.
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Resetting here gives later failures a fresh set of retries before login
                        // is forced.
                        getUserInfo = 1;
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e("zs", "--------我的动态---Account的业务逻辑请求成功" + responseString);
                        //解析userinfo数据，准备adapter需要的数据
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // titleResultList is replaced here, since titleList covers every loaded
                        // item, so it stays aligned with dynamicNoUserList.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        // The listener runs only after both requests succeed. If parsing throws,
                        // the failure state is shown and the refresh indicator is completed.
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * 上拉加载更多调用
     *
     * @param listener
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        //判断网络
        if (!DeviceUtil.deviceConnect(getActivity())) {
            // Same offline handling as the other two requests.
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);
        } else {
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Requests the stored next-page URL as it is, with the social token; the pull-up
            // handler calls this only when moreUrl is not null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----我的动态加载更多---子模块的业务逻辑请求失败" + responseString);
                    //请求失败之后获取新的token之后再次请求数据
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
                            loadMoreData(listener);
                            loadMoreData++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        // Unlike getData, nothing is cleared and firstVisibleIndex is kept, so the
                        // new page goes after the existing items.
                        loadMoreData = 1;
                        UrlUtils.saveToken(headers, 0);
                        LogUtilsHxkj.e("zs", "--------我的动态加载更多---子模块的业务逻辑请求成功" + responseString);
                        DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                        if (dynamicNoUserInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                            // Appended, so dynamicNoUserList grows with each page and the
                            // titleList built below covers all loaded pages.
                            dynamicNoUserList.addAll(tempList);
                            moreInfo = dynamicNoUserInfo.getMeta();
                            //获取是否有下一页,如果有下一页则用该url继续获取数据
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            LogUtilsHxkj.e("zs", "第二次moreUrl == " + moreUrl);
                            if (dynamicNoUserList != null) {
                                titleList = getTitleList();
                            }
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * 初始化Listview
     */
    private void initView() {
        healthyDynamicAdapter = new CollectDynamicAdapter(true, dynamicNoUserList, titleResultList, getActivity());
        listView.setAdapter(healthyDynamicAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("type", "my_dynamic_detail");
                // The click position counts one extra row before the first item, so position 1
                // maps to item 0. isDelete is "1" only when the item's user_id equals the stored
                // own uid, which is read with 0 as its default.
                intent.putExtra("isDelete", dynamicNoUserList.get(position - 1).getUser_id() == ShareUtils.getInt(ShareUtils.MYSELF_UID, 0) ? "1" : "0");//只有自己的动态可删除
                intent.putExtra("id", dynamicNoUserList.get(position - 1).getId() + "");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
        //回到顶部
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when the scroll state changes, not on every scroll frame: the
                // button shows once the first visible row is past index 2.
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
    }

    /**
     * Shared click handler for the top and back buttons, attached in setListener.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.to_top:
                    // Jumps to the first row and hides the button directly.
                    listView.setSelection(0);
                    toTop.setVisibility(View.INVISIBLE);
                    break;
                case R.id.back:
                    getActivity().finish();
                    break;
            }
        }
    };

    private void setListener() {
        toTop.setOnClickListener(listener);
        back.setOnClickListener(listener);
        // Only the keyboard's search action is handled: it closes the keyboard and starts getData
        // when the trimmed text is not empty. The action is consumed even for empty text, so
        // nothing else runs then; any other action returns false.
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XUtils.closeInputMethod(getActivity());
                    if (!TextUtils.isEmpty(inputSearch.getText().toString().trim())) {
                        // On success the page is refreshed with the same marker string that
                        // requestData returned.
                        getData(new GetUserInfoListener() {
                            @Override
                            public void onSuccess() {
                                refreshPage("shanyao");
                            }
                        });
                    }
                    isSearch = true;
                }
                return isSearch;
            }
        });

    }

    /**
     * 初始化PullToRefresh
     */
    public void initPullToRefresh() {
        //设置刷新方式
        if (dynamicNoUserList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        //设置刷新监听
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //模式为下拉时执行：获取数据
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            // The indicator is completed and the page refreshed only after both
                            // the search and the user info requests succeed.
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    //模式为上拉时执行：加载更多
                    //判断是否还有下一页
                    if (moreUrl == null) {
                        // With no next page, no request is sent; after half a second the toast
                        // shows and the indicator completes.
                        HXKJApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(), "没有更多数据了");
                                refreshListView.onRefreshComplete();
                            }
                        }, 500L);
                    } else {
                        loadMoreData(new GetUserInfoListener() {
                            @Override
                            public void onSuccess() {
                                LogUtilsHxkj.e("zs", "========再次");
                                // The adapter receives the lists again and is told to redraw, so
                                // the appended rows appear.
                                healthyDynamicAdapter.setTitleResultList(titleResultList);
                                healthyDynamicAdapter.setNoUserList(dynamicNoUserList);
                                healthyDynamicAdapter.notifyDataSetChanged();
                                // Each load-more jumps further down: first to row 5, then to 15,
                                // then 25, and so on. firstVisibleIndex is reset to 5 by a new
                                // search.
                                listView.setSelection(firstVisibleIndex);
                                firstVisibleIndex += 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }
                }
            }
        });
        // Takes the inner ListView from the pull-to-refresh wrapper and keeps it in listView for
        // initView and the listeners.
        ListView actualListView = refreshListView.getRefreshableView();
        listView = actualListView;
        //去除间隔线
        listView.setDividerHeight(0);
        //去除触摸效果
        listView.setSelector(android.R.color.transparent);
    }

    /**
     * Clears both lists in place, so the adapter, which holds the same objects, sees them empty.
     */
    private void clearList() {
        dynamicNoUserList.clear();
        titleResultList.clear();
    }

    /**
     * 用逗号拼接所有动态的user_id，作为titleList
     */
    private String getTitleList() {
        // Joins every item's user_id with commas and no trailing comma: ids 7, 9, 7 give "7,9,7".
        // Duplicates stay, and an empty list gives an empty string.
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

    private void setActionBar() {
        // The host must be an ActivityClickButton or the cast throws; its action bar is hidden and
        // its first title is set.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.GONE);
        activity.setFirstTitle("搜索");
    }

    /**
     * Callback run after getUserInfo has parsed the account response; getData and loadMoreData
     * report success to their callers through it.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the five bound view fields back to null through the generated binder.
        ButterKnife.unbind(this);
        LogUtilsHxkj.e("zs", "我的动态---onDestroyView--------");
    }
}
