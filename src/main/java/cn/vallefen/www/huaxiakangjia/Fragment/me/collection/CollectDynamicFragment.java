/*
 * Shows the user's collected dynamics in a pull-to-refresh list, loading them page by page and
 * then fetching author details for every loaded item. getData fetches the first page from the
 * social service, builds a comma-joined id string with getTitleList, and hands off to getUserInfo,
 * which posts that string to the account service and calls a GetUserInfoListener when done.
 * loadMoreData does the same for the next-page link, but it appends instead of clearing. All three
 * share one pattern: on failure they get a new token and retry, and a per-method counter sends the
 * user to login after repeated failures.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.collection;

import android.content.Intent;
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

public class CollectDynamicFragment extends BaseFragment {

    /**
     * Built in initView over dynamicNoUserList and titleResultList; refresh callbacks call
     * notifyDataSetChanged on it after those lists change.
     */
    CollectDynamicAdapter healthyDynamicAdapter;
    @Bind(R.id.healthy_dynamic_ll)
    PullToRefreshListView refreshListView;
    /**
     * The inner ListView of refreshListView, assigned at the end of initPullToRefresh; initView
     * and the click and scroll handlers use it, so initPullToRefresh must run first.
     */
    ListView listView;
    @Bind(R.id.to_top)
    TextView toTop;
    /**
     * Author details from the account service, replaced on each user info success and given to the
     * adapter together with dynamicNoUserList.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Every loaded item across pages: cleared on a full reload, appended to on load more.
     */
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean> dynamicNoUserList;
    private UserInfo userInfo;
    /**
     * These per-item praise, comment and share lists are gathered by getNameList, one entry per
     * item, and emptied by clearList.
     */
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity> praisesUserList;
    private ArrayList<ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity>> praisesUserListAll;
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity> commentsUserList;
    private ArrayList<ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity>> commentsUserListAll;
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity> sharesUserList;
    private ArrayList<ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity>> sharesUserListAll;
    /**
     * Comma-joined user_id of each item in dynamicNoUserList, rebuilt after every page and sent as
     * titleList.
     */
    private String titleList;
    private DynamicNoUserInfo.FirstDynamicMoreBean moreInfo;
    /**
     * Next-page link from the last response's pagination; null makes a pull-up show the
     * no-more-data toast instead of sending a request.
     */
    private String moreUrl;
    /**
     * Row that the next load more scrolls to.
     */
    private int firstVisibleIndex = 5;
    /**
     * The retry is started before the count rises, so its check sees the old value: failures at
     * counts 1, 2 and 3 each retry, and the fourth retry sees 4 and goes to login; any success
     * resets the count to 1.
     */
    private int getDataTimes = 1;//记录第一次加载数据的次数，次数到了就跳到login
    private int getUserInfo = 1;//记录第一次加载用户信息的次数，次数到了就跳到login
    private int loadMoreData = 1;//记录第一次加载更多数据的次数，次数到了就跳到login

    @Override
    protected View getSuccessView() {
        // Inflates with the application context and binds toTop and refreshListView before the
        // init calls that use them.
        View view = View.inflate(HXKJApplication.getContext(), R.layout.fragment_collect_dynamic, null);
        ButterKnife.bind(this, view);
        // initPullToRefresh reads dynamicNoUserList, so requestData must already have created the
        // lists, and it sets listView, which initView then uses.
        initPullToRefresh();
        initView();
        setListener();
        return view;
    }

    @Override
    protected Object requestData() {
        // Creates all the lists that the loaders and initView rely on; calling getData before this
        // would hit null lists.
        dynamicNoUserList = new ArrayList<>();
        titleResultList = new ArrayList<>();
        praisesUserList = new ArrayList<>();
        praisesUserListAll = new ArrayList<>();
        commentsUserList = new ArrayList<>();
        commentsUserListAll = new ArrayList<>();
        sharesUserList = new ArrayList<>();
        sharesUserListAll = new ArrayList<>();

        // On the first load the page gets this state only after both the list and the user info
        // requests succeed; failures reach refreshPage through the failure paths instead.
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
     * Fetches the first page of collected dynamics, replaces dynamicNoUserList with it, rebuilds
     * titleList and moves on to getUserInfo, passing the listener through so that it runs only
     * after both requests succeed.
     */
    private void getData(final GetUserInfoListener listener) {
        // With no connection the page is marked failed after 500 ms, and neither a request nor the
        // retry count is touched.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Repeated token failures end here: the stored OPEN_ACCOUNT_TOKEN is blanked, login
            // opens and the host activity finishes.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
            } else {
                String url = UrlUtils.SOCIAL_DYNAMIC_MY_COLLECT;
                AsyncHttpUtil.doGet(getActivity(), url, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                    ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<DynamicNoUserInfo.DynamicNoUserBean>();

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs", "----收藏动态---子模块的业务逻辑请求失败" + responseString);
                        // A failed request leads to a new child token; if that works, the whole of
                        // getData runs again with the same listener.
                        UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                LogUtilsHxkj.e("zs", "=======收藏动态---找回token失败=========");
                                refreshPage(ConstantUtils.STATE_FAILED);
                                ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            }

                            @Override
                            public void onGetChildSuccess() {
                                LogUtilsHxkj.e("zs", "=======收藏动态---找回token成功再次请求数据=========");
                                getData(listener);
                                getDataTimes++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            // Clears before parsing, so a reload that then fails to parse leaves
                            // the list empty rather than stale.
                            clearList();
                            UrlUtils.saveToken(headers, 0);
                            // Only a successful response resets the retry count.
                            getDataTimes = 1;
                            LogUtilsHxkj.e("zs", "--------收藏动态---子模块的业务逻辑请求成功" + responseString);
                            DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                            // If parsing yields null, moreUrl and titleList keep their earlier
                            // values and getUserInfo still runs.
                            if (dynamicNoUserInfo != null) {
                                //赋值给dynamicNoUserList
                                tempList.clear();
                                dynamicNoUserList.clear();
                                // The cast expects an ArrayList; anything else throws and lands in
                                // the catch, which marks the page failed.
                                tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                                dynamicNoUserList.addAll(tempList);
                                //给moreUrl赋值
                                moreInfo = dynamicNoUserInfo.getMeta();
                                // A null meta, pagination or links object throws here, and the
                                // catch below handles it too.
                                moreUrl = moreInfo.getPagination().getLinks().getNext();
                                if (dynamicNoUserList != null) {
                                    //拼接titleList
                                    titleList = getTitleList();
                                }
                            }
                            //请求用户信息
                            getUserInfo(listener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception after clearList leaves the lists cleared and marks the
                            // page failed without calling the listener.
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts the comma-joined author ids to the account service, stores the result in
     * titleResultList, then calls the listener. Nothing here sends nameList; it goes as an empty
     * string.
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
        } else {
            // Uses its own counter, so list retries and user info retries are counted separately.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
            } else {
                // titleList holds the same id more than once when one author has several items; it
                // is sent as built.
                RequestParams params = new RequestParams();
                //userIDlist
                params.add("titleList", titleList);
                params.add("nameList", "");
                params.add("hasFollowNum", "0");
                params.add("hasDegree", "0");
                params.add("hasSameFriendNum", "0");
                //获取用户信息
                String url = UrlUtils.GET_ACCOUNT_MSG;
                // Authenticated with ACCOUNT_TOKEN, unlike the list requests, which carry
                // SOCIAL_TOKEN.
                AsyncHttpUtil.doTokenPost(getActivity(), url, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs", "----动态收藏---Account的业务逻辑请求失败" + responseString);
                        // On failure a new account token is fetched; if that fails as well, the
                        // page is marked failed and the listener is never called.
                        UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                            @Override
                            public void getAccountTokenFailure() {
                                LogUtilsHxkj.e("zs", "=======动态收藏---找回Accounttoken失败=========");
                                ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                refreshPage(ConstantUtils.STATE_FAILED);
                            }

                            @Override
                            public void getAccountTokenSuccess() {
                                LogUtilsHxkj.e("zs", "=======动态收藏---找回Accounttoken成功再次请求数据=========");
                                // The retry repeats only this request, and this method's own
                                // counter is the one raised.
                                getUserInfo(listener);
                                getUserInfo++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            //获取token
                            UrlUtils.saveToken(headers, 5);
                            getUserInfo = 1;
                            LogUtilsHxkj.e("zs", "--------动态收藏---Account的业务逻辑请求成功" + responseString);
                            // A null result throws at the getTitleResult call below, which the
                            // catch handles.
                            userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                            // Replaces the list, since titleList covers every loaded item.
                            titleResultList.clear();
                            titleResultList.addAll(userInfo.getTitleResult());
                            // The listener runs only here, so both fresh-load and load-more
                            // callers see the lists already updated.
                            listener.onSuccess();
                        } catch (Exception e) {
                            // On a parse error the listener is never called, so the page is
                            // marked failed here.
                            e.printStackTrace();
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches the page at moreUrl and appends it to dynamicNoUserList, then rebuilds titleList
     * over all loaded items and calls getUserInfo; unlike getData, it does not clear the lists
     * first.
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
        } else {
            // Has its own counter, reset to 1 on a successful page.
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
            } else {
                // moreUrl is the link from the previous response; the pull-up handler checks it
                // for null before calling here.
                AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                    ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<DynamicNoUserInfo.DynamicNoUserBean>();

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtilsHxkj.e("zs", "----收藏动态加载更多---子模块的业务逻辑请求失败" + responseString);
                        // A token failure during load more marks the whole page failed, not just
                        // the pull-up.
                        UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                            @Override
                            public void onGetChildFailure() {
                                LogUtilsHxkj.e("zs", "=======收藏动态加载更多---找回token失败=========");
                                refreshPage(ConstantUtils.STATE_FAILED);
                                ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            }

                            @Override
                            public void onGetChildSuccess() {
                                LogUtilsHxkj.e("zs", "=======收藏动态加载更多---找回token成功再次请求数据=========");
                                loadMoreData(listener);
                                loadMoreData++;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                        try {
                            UrlUtils.saveToken(headers, 0);
                            loadMoreData = 1;
                            LogUtilsHxkj.e("zs", "--------收藏动态加载更多---子模块的业务逻辑请求成功" + responseString);
                            DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                            if (dynamicNoUserInfo != null) {
                                //赋值给dynamicNoUserList
                                tempList.clear();
                                tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                                // Appends, so after two pages of 10 the list holds 20 items and
                                // titleList holds 20 ids.
                                dynamicNoUserList.addAll(tempList);
                                //给moreUrl赋值
                                moreInfo = dynamicNoUserInfo.getMeta();
                                // A null next link here makes the next pull-up stop at the
                                // no-more-data toast.
                                moreUrl = moreInfo.getPagination().getLinks().getNext();
                                LogUtilsHxkj.e("zs", "第二次moreUrl == " + moreUrl);

                                if (dynamicNoUserList != null) {
                                    //拼接titleList
                                    titleList = getTitleList();
                                }
                            }
                            //请求用户信息
                            getUserInfo(listener);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error only ends the pull-up with a toast and leaves the page
                            // state unchanged; items appended before the error stay in the list.
                            ToastUtil.show(getActivity(), "加载更多失败");
                            refreshListView.onRefreshComplete();
                        }
                    }
                });
            }
        }
    }

    /**
     * Connects the adapter to the shared lists, makes each row open the detail screen and adds a
     * scroll check for the back-to-top button.
     */
    private void initView() {
        // Gets the same list objects that the loaders clear and fill; the pull-down path then
        // calls only notifyDataSetChanged, with no setter.
        healthyDynamicAdapter = new CollectDynamicAdapter(true, dynamicNoUserList, titleResultList, getActivity());
        listView.setAdapter(healthyDynamicAdapter);
        //添加点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取改动态中的id,跳转详情页面
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("type", "my_dynamic_detail");
                intent.putExtra("isDelete", "0");
                // List positions run one ahead of dynamicNoUserList, so row position 1 opens item
                // 0; the id is passed as a string.
                intent.putExtra("id", "" + dynamicNoUserList.get(position - 1).getId());
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when the scroll state changes: the button shows once the first
                // visible row is 3 or more.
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

    private void setListener() {
        // listener is a field set at declaration, so it already exists when getSuccessView reaches
        // this call.
        toTop.setOnClickListener(listener);
    }

    public void initPullToRefresh() {
        // The mode is fixed from the list size at this call: 10 or more items allow pulling up as
        // well, fewer allow only pulling down, and no later load changes it.
        if (dynamicNoUserList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            //Mode.BOTH：既有上拉加载更多，又有下拉刷新
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            //Mode.PULL_FROM_START：只有下拉刷新
        }
        // The handler decides by current mode: a pull from the start reloads from the first page,
        // and any other pull goes on to the next page.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //先判断是哪种模式选择哪个，如果是下拉刷新的话，请求url还是以前的，都不用改
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            //刷新数据完成
                            refreshListView.onRefreshComplete();
                            // By now getData has already cleared and refilled the shared lists.
                            healthyDynamicAdapter.notifyDataSetChanged();
                            firstVisibleIndex = 5;
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    // A null moreUrl, set from the last response, skips the request.
                    if (moreUrl == null) {
                        //没有更多数据
                        HXKJApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(), "没有更多数据了");
                                refreshListView.onRefreshComplete();
                            }
                        }, 500);
                    } else {
                        //加载更多
                        loadMoreData(new GetUserInfoListener() {
                            @Override
                            public void onSuccess() {
                                LogUtilsHxkj.e("zs", "========再次");
                                // Passes the adapter the same list objects again before redrawing.
                                healthyDynamicAdapter.setTitleResultList(titleResultList);
                                healthyDynamicAdapter.setNoUserList(dynamicNoUserList);
                                healthyDynamicAdapter.notifyDataSetChanged();

                                //跳到有新数据的位置
                                listView.setSelection(firstVisibleIndex);
                                // Adds 10 per load more: the first jumps to row 5, the second to
                                // 15, the third to 25; a pull-down reload sets it back to 5.
                                firstVisibleIndex = firstVisibleIndex + 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                //加载更多完成
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }
                }
            }
        });
        //得到实际的ListView
        listView = refreshListView.getRefreshableView();
        // Rows get no divider and no visible pressed highlight.
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
    }

    /**
     * Empties every list in place, keeping the same objects that were passed to the adapter;
     * getData calls it before parsing a fresh page.
     */
    private void clearList() {
        dynamicNoUserList.clear();
        titleResultList.clear();
        praisesUserList.clear();
        praisesUserListAll.clear();
        commentsUserList.clear();
        commentsUserListAll.clear();
        sharesUserList.clear();
        sharesUserListAll.clear();
    }


    /**
     * Joins each item's user_id with commas and no trailing comma, in list order and keeping
     * duplicates: ids 7, 7, 12 give "7,7,12"; an empty list gives an empty string.
     */
    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dynamicNoUserList.size(); i++) {
            //titleList
            if (i == dynamicNoUserList.size() - 1) {
                //最后一位不加逗号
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
     * Builds one comma-joined string of the user ids found in every item's praises, comments and
     * shares; an empty result returns null.
     */
    private String getNameList() {
        StringBuffer sbPraise;
        if (dynamicNoUserList.size() > 0 && dynamicNoUserList != null) {
            for (DynamicNoUserInfo.DynamicNoUserBean bean : dynamicNoUserList) {
                // Adds each item's lists to praisesUserListAll, commentsUserListAll and
                // sharesUserListAll without clearing them first, so a second call without
                // clearList counts the items again.
                praisesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity>) bean.getPraises();
                commentsUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity>) bean.getComments();
                sharesUserList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity>) bean.getShares();
                praisesUserListAll.add(praisesUserList);
                commentsUserListAll.add(commentsUserList);
                sharesUserListAll.add(sharesUserList);
            }
        }

        StringBuffer sbPraiseAll = new StringBuffer();
        if (praisesUserListAll.size() > 0 && dynamicNoUserList != null) {
            for (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.PraisesEntity> list : praisesUserListAll) {
                sbPraise = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    sbPraise.append(list.get(i).getUser_id() + ",");
                }
                sbPraiseAll.append(sbPraise);
            }
        }
        StringBuffer sbCommentAll = new StringBuffer();
        if (commentsUserListAll.size() > 0 && commentsUserListAll != null) {
            for (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.CommentsEntity> list : commentsUserListAll) {
                StringBuffer sbComment = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    sbComment.append(list.get(i).getUser_id() + ",");
                    // A reply_id is added only when it is non-zero.
                    if (list.get(i).getReply_id() != 0) {
                        sbComment.append(list.get(i).getReply_id() + ",");
                    }
                    sbComment.append(list.get(i).getUser_id() + ",");
                }
                sbCommentAll.append(sbComment);
            }
        }
        StringBuffer sbShareAll = new StringBuffer();
        if (sharesUserListAll.size() > 0 && sharesUserListAll != null) {
            for (ArrayList<DynamicNoUserInfo.DynamicNoUserBean.SharesEntity> list : sharesUserListAll) {
                sbPraise = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    sbPraise.append(list.get(i).getUser_id() + ",");
                }
                sbShareAll.append(sbPraise);
            }
        }
        LogUtilsHxkj.e("zs", "sbPraiseAll==" + sbPraiseAll);
        LogUtilsHxkj.e("zs", "sbCommentAll==" + sbCommentAll);
        LogUtilsHxkj.e("zs", "sbShareAll==" + sbShareAll);
        // Praise ids come first, then comment ids, then share ids.
        String string = sbPraiseAll.append(sbCommentAll).append(sbShareAll).toString();

        String nameIDs;
        if (string.length() == 0) {
            nameIDs = null;
        } else {
            // Each id was written with a trailing comma, so dropping the last character trims it:
            // "3,4," becomes "3,4".
            nameIDs = string.substring(0, string.length() - 1);
            LogUtilsHxkj.e("zs", "nameList==" + nameIDs);
        }
        return nameIDs;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the binder has set toTop and refreshListView to null.
        ButterKnife.unbind(this);
        LogUtilsHxkj.e("zs", "我收藏的动态---onDestroyView--------");
    }

    /**
     * Shared click handler; only toTop is registered with it here, and a to_top click scrolls to
     * row 0 and hides the button right away.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens ActivityClickButton with the clicked view's id as resId.
                case R.id.dynamic_message:
                    Intent messageIntent = new Intent(getActivity(), ActivityClickButton.class);
                    messageIntent.putExtra("resId", v.getId());
                    ActivityHandover.startActivity(getActivity(), messageIntent);
                    break;
                case R.id.to_top:
                    listView.setSelection(0);
                    toTop.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    /**
     * Callback run from getUserInfo once both the list request and the user info request succeed;
     * it has no failure method, since failures end in refreshPage or the login screen instead.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

}
