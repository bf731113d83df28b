/*
 * Shows another user's posts in a pull-to-refresh list inside ActivityClickButton, whose detailId
 * chooses the user. Each load is a two-step chain: getData or loadMoreData fetches posts with the
 * social token and builds titleList from their user ids, then getUserInfo sends that list to the
 * account service and fills titleResultList before the caller's GetUserInfoListener runs. The same
 * two lists are handed to CollectDynamicAdapter; pull-down replaces their contents and pull-up
 * appends to them. Each step has its own retry counter: a failed request recovers a token and
 * retries, and once a counter passes 3 the open account token is blanked and the login screen
 * opened. A broadcast receiver, registered with the view and unregistered in onDestroyView,
 * reloads the list on request.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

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

public class HisDynamicFragment extends BaseFragment {
    @Bind(R.id.to_top)
    TextView toTop;
    @Bind(R.id.healthy_dynamic_ll)
    PullToRefreshListView refreshListView;
    CollectDynamicAdapter healthyDynamicAdapter;
    ListView listView;
    /**
     * Row selected after the next successful load more; it starts at 5, grows by 10 with each load
     * more and goes back to 5 on pull-down refresh.
     */
    private int firstVisibleIndex = 5;
    /**
     * Attempt counter for getData: reset to 1 on success and raised after each recovered token, so
     * once it is above 3 the next call sends the user to login instead of requesting.
     */
    private int getDataTimes = 1;
    /**
     * Comma-separated user ids of every loaded post, built by getTitleList and sent as the
     * titleList parameter of the account request.
     */
    private String titleList;
    private UserInfo userInfo;
    /**
     * Next-page link from the last response's pagination meta; while it is null, pull-up shows the
     * no-more-data toast and sends no request.
     */
    private String moreUrl;
    private DynamicNoUserInfo.FirstDynamicMoreBean moreInfo;
    private refreshReceiver receiver;
    private ArrayList<DynamicNoUserInfo.DynamicNoUserBean> dynamicNoUserList;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Host activity, set by setActionBar; getData reads its detailId to build the request URL, so
     * setActionBar has to run before any load.
     */
    ActivityClickButton activity;

    @Override
    protected View getSuccessView() {
        View view=View.inflate(HXKJApplication.getContext(),R.layout.fragment_collect_dynamic,null);
        ButterKnife.bind(this,view);
        // initPullToRefresh must come before initView because it assigns listView, which initView
        // uses; it also reads dynamicNoUserList, so requestData must already have created that
        // list.
        initPullToRefresh();
        initView();
        setListener();
        // Registered each time the view is built and unregistered in onDestroyView, which keeps
        // the two paired.
        registerReceiver();
        return view;
    }

    @Override
    protected Object requestData() {
        // setActionBar fills activity, which getData reads for detailId, so it has to run first.
        setActionBar();
        // New lists on every request; initView later gives these same objects to the adapter.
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
     * Attempt counter for getUserInfo, using the same scheme as getDataTimes; the int field shares
     * its name with the method, which Java allows.
     */
    private int getUserInfo = 1;

    /**
     * Loads the first page of posts for the host's detailId and then chains into getUserInfo, so
     * the listener runs only after both requests have succeeded.
     */
    private void getData(final GetUserInfoListener listener) {
        //没有网络连接
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            // With no connection the toast shows at once, and the failed page state follows after
            // a 500 ms delay.
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //加载网络失败
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Trace: the first call runs with 1, and each failed request whose token recovery
            // succeeds adds 1 and retries; after three failed requests the counter is 4 and this
            // branch clears OPEN_ACCOUNT_TOKEN, opens ActivityLogin and finishes the activity.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            String id=activity.detailId;
            // The URL is SOCIAL_DYNAMIC_HIS followed by the host's detailId, and the stored social
            // token authorises the request.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.SOCIAL_DYNAMIC_HIS+id,
                    ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""), new TextHttpResponseHandler() {
                        ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "----ta的动态---子模块的业务逻辑请求失败" + responseString);
                            // getChildToken renews the social token; on success the whole getData
                            // is repeated with the same listener, and on failure the page shows
                            // the failed state.
                            UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e("zs", "=======ta的动态---找回token失败=========");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                }

                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e("zs", "=======ta的动态---找回token成功再次请求数据=========");
                                    getDataTimes++;
                                    getData(listener);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // Reset the counter and empty both lists before refilling, so a
                                // refresh replaces the posts and titleResultList does not keep
                                // titles from before.
                                getDataTimes = 1;
                                clearList();
                                //保存返回的Token
                                UrlUtils.saveToken(headers, 0);
                                LogUtilsHxkj.e("zs", "--------ta的动态---子模块的业务逻辑请求成功" + responseString);
                                DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                                if (dynamicNoUserInfo != null) {
                                    //1、获取dynamicNoUserList 及titleList
                                    tempList.clear();
                                    dynamicNoUserList.clear();
                                    tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                                    dynamicNoUserList.addAll(tempList);

                                    moreInfo = dynamicNoUserInfo.getMeta();
                                    // The next link is null on the last page; a missing meta or
                                    // pagination throws here, and the catch below shows the failed
                                    // state.
                                    moreUrl = moreInfo.getPagination().getLinks().getNext();
                                    if (dynamicNoUserList != null) {
                                        titleList = getTitleList();
                                    }
                                }
                                // Runs even when parsing returned null, in which case titleList
                                // keeps its previous value.
                                getUserInfo(listener);
                            } catch (Exception e) {
                                // Any exception here, including a failed cast of getData(), ends
                                // the chain in the failed state without calling the listener.
                                e.printStackTrace();
                                refreshPage(ConstantUtils.STATE_FAILED);
                            }
                        }
                    });
        }
    }

    /**
     * Posts titleList to GET_ACCOUNT_MSG with the account token, appends the returned title
     * entries to titleResultList and then runs the listener.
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
            params.add("nameList", "");
            //区分需要返回的字段
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params,
                    ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "----ta的动态---Account的业务逻辑请求失败" + responseString);
                            // On failure the account token is recovered and the account
                            // request is repeated.
                            UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    LogUtilsHxkj.e("zs", "=======ta的动态---找回Accounttoken失败=========");
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    LogUtilsHxkj.e("zs", "=======ta的动态---找回Accounttoken成功再次请求数据=========");
                                    // The retry checks the counter on entry, before the increment
                                    // below, so it sees the value from before its own failure;
                                    // starting at 1, the fifth call is the first to see 4, so
                                    // login follows four failed requests.
                                    getUserInfo(listener);
                                    getUserInfo++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                getUserInfo = 1;
                                UrlUtils.saveToken(headers, 5);
                                LogUtilsHxkj.e("zs", "--------ta的动态---Account的业务逻辑请求成功" + responseString);
                                userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                                // Appends rather than replaces: getData empties titleResultList
                                // first but loadMoreData does not, so after a load more it holds
                                // the earlier titles plus those for all loaded ids.
                                titleResultList.addAll(userInfo.getTitleResult());
                                listener.onSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshPage(ConstantUtils.STATE_FAILED);
                                // refreshListView is null after ButterKnife.unbind; otherwise this
                                // stops the pull spinner on failure.
                                if (refreshListView != null) {
                                    refreshListView.onRefreshComplete();
                                }
                            }
                        }
                    });
        }
    }

    //加载更多
    private int loadMoreData = 1;

    /**
     * Fetches the page at moreUrl and appends its posts, then runs getUserInfo with titleList
     * rebuilt from all loaded posts; it uses the same no-network and retry-then-login scheme as
     * getData, but counts in loadMoreData.
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        //没有网络连接
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //加载网络失败
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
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
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.SOCIAL_TOKEN, ""),
                    new TextHttpResponseHandler() {
                        ArrayList<DynamicNoUserInfo.DynamicNoUserBean> tempList = new ArrayList<>();

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "----ta的动态加载更多---子模块的业务逻辑请求失败" + responseString);
                            UrlUtils.getChildToken(getActivity(), 0, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e("zs", "=======ta的动态加载更多---找回token失败=========");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                }

                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e("zs", "=======ta的动态加载更多---找回token成功再次请求数据=========");
                                    // As in getUserInfo, the retry reads the counter before the
                                    // increment below.
                                    loadMoreData(listener);
                                    loadMoreData++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                            try {
                                loadMoreData = 1;
                                UrlUtils.saveToken(headers, 0);
                                LogUtilsHxkj.e("zs", "--------ta的动态加载更多---子模块的业务逻辑请求成功" + responseString);
                                DynamicNoUserInfo dynamicNoUserInfo = JsonParseUtil.parseBean(responseString, DynamicNoUserInfo.class);
                                if (dynamicNoUserInfo != null) {
                                    tempList.clear();
                                    tempList = (ArrayList<DynamicNoUserInfo.DynamicNoUserBean>) dynamicNoUserInfo.getData();
                                    // Appends to the posts already held, unlike getData, which
                                    // clears them first.
                                    dynamicNoUserList.addAll(tempList);
                                    moreInfo = dynamicNoUserInfo.getMeta();
                                    // Moves on to the following page; this becomes null once the
                                    // last page has been loaded.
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
                                // On error only a toast shows and the spinner stops; unlike
                                // getData, the page is not switched to the failed state.
                                refreshListView.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    private void initView() {
        // The adapter receives the same list objects that getData and loadMoreData refill.
        healthyDynamicAdapter = new CollectDynamicAdapter(false, dynamicNoUserList, titleResultList, getActivity());
        listView.setAdapter(healthyDynamicAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("type","my_dynamic_detail");
                // PullToRefreshListView puts its loading header at position 0, so position-1
                // indexes dynamicNoUserList; isDelete is "1" only when the post's user_id equals
                // MYSELF_UID, which defaults to 0 when unset.
                intent.putExtra("isDelete",dynamicNoUserList.get(position-1).getUser_id()==ShareUtils.getInt(ShareUtils.MYSELF_UID, 0)?"1":"0");//只有自己的动态可删除
                intent.putExtra("id",dynamicNoUserList.get(position-1).getId()+"");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Checked only when the scroll state changes: the back-to-top button shows once
                // the first visible row is past index 2, for example from row 3 onward.
                if (listView.getFirstVisiblePosition() > 2) {
                    toTop.setVisibility(View.VISIBLE);
                } else {
                    toTop.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void setListener() {
        // toTop is the only view given this listener here.
        toTop.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.to_top:
                    listView.setSelection(0);
                    toTop.setVisibility(View.INVISIBLE);
                    break;
                // A view with id dynamic_message opens ActivityClickButton and passes its own id
                // as the resId extra.
                case R.id.dynamic_message:
                    Intent intent =new Intent(getActivity(), ActivityClickButton.class);
                    intent.putExtra("resId",v.getId());
                    ActivityHandover.startActivity(getActivity(),intent);
                    break;
            }
        }
    };

    public void initPullToRefresh() {
        // Pull-up is enabled only if ten or more posts are held when this runs; with fewer, only
        // pull-down refresh works.
        if(dynamicNoUserList.size()>=10){
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The mode of the gesture in progress tells a refresh from the start apart from a
                // load more from the end.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {

                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            // A refresh starts again from the first page, so the load-more scroll
                            // target goes back to 5.
                            firstVisibleIndex = 5;
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    // With no next link, no request is sent: after 500 ms a no-more-data toast
                    // shows and the spinner stops.
                    if (moreUrl == null) {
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
                                // Hand the grown lists to the adapter and redraw before scrolling
                                // to the new rows.
                                healthyDynamicAdapter.setTitleResultList(titleResultList);
                                healthyDynamicAdapter.setNoUserList(dynamicNoUserList);
                                healthyDynamicAdapter.notifyDataSetChanged();
                                // Trace: the first load more scrolls to row 5, the next to row 15,
                                // then row 25.
                                listView.setSelection(firstVisibleIndex);
                                //变化firstVisibleIndex
                                firstVisibleIndex = firstVisibleIndex + 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }
                }
            }
        });
        // listView is first assigned here, at the end; the listeners above only read it later,
        // when a refresh happens.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
    }

    /**
     * Run once a getData or loadMoreData chain has also finished getUserInfo successfully.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }
    /**
     * Empties both lists in place, keeping the same list objects.
     */
    private void clearList() {
        dynamicNoUserList.clear();
        titleResultList.clear();
    }
    //得到titleList
    private String getTitleList(){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dynamicNoUserList.size(); i++) {
            if (i == dynamicNoUserList.size() - 1) {
                sb.append(dynamicNoUserList.get(i).getUser_id());
            } else {
                sb.append(dynamicNoUserList.get(i).getUser_id() + ",");
            }
        }
        String title=sb.toString();
        LogUtilsHxkj.e("zs","titleList=="+title);
        return title;
    }

    private void registerReceiver(){
        receiver = new refreshReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 500 only sets this receiver's place among receivers of an ordered
        // refresh_page_my_dynamic broadcast.
        filter.setPriority(500);
        filter.addAction("refresh_page_my_dynamic");
        getActivity().registerReceiver(receiver,filter);
    }
    private void setActionBar(){
        // The cast requires the host to be ActivityClickButton; any other activity throws
        // ClassCastException here.
        activity = (ActivityClickButton) getActivity();
        activity.setActionBarVisibility(View.VISIBLE);
        activity.setFirstTitle("动态");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view binder's unbind sets toTop and refreshListView to null.
        ButterKnife.unbind(HisDynamicFragment.this);
        getActivity().unregisterReceiver(receiver);
        LogUtilsHxkj.e("zs", "我的动态---onDestroyView--------");
    }
    /**
     * On a refresh_page_my_dynamic broadcast, reloads the first page through getData and, after it
     * succeeds, sends refresh_page_first_dynamic for other receivers.
     */
    class refreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData(new GetUserInfoListener() {
                @Override
                public void onSuccess() {
                    refreshPage("shanyao");
                    Intent intent = new Intent();
                    intent.setAction("refresh_page_first_dynamic");
                    getActivity().sendBroadcast(intent);
                    LogUtilsHxkj.e("zs", "我的动态刷新成功，");
                }
            });
        }
    }
}
