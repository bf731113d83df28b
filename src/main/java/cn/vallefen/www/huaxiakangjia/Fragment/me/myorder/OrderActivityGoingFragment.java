/*
 * Shows the user's in-progress activity orders as a pull-to-refresh list. requestData starts
 * getData, which loads the first page of items, stores the next-page link and builds a
 * comma-joined speaker id string. getUserInfo then posts that string to fetch title entries, and
 * only its success invokes the caller's GetUserInfoListener. Pulling from the start repeats this
 * chain, while pulling from the end runs loadMoreData on the stored link, appends the page and
 * fetches title data again. Each request recovers a token on failure and re-issues itself, and its
 * own counter sends the user to login once it passes three.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.myorder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.me.myorder.MyOrderAdapter;
import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.study.StudyInfo;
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
 * The list rows come from studyList and titleResultList, which every network path fills in place
 * and then hands to the same MyOrderAdapter.
 */
public class OrderActivityGoingFragment extends BaseFragment{

    /**
     * The inner ListView of refreshListView, assigned at the end of initPullToRefresh; initView
     * and setListener rely on it being set.
     */
    ListView listView;

    PullToRefreshListView refreshListView;

    /**
     * Log tag used by most request callbacks; the load-more path and a few others log under "zs"
     * instead.
     */
    private String TAG = "StudyTestFragment";
    /**
     * Compared against 3 at the top of getData and incremented only after a token recovery
     * re-issues the request.
     */
    private int getDataTimes = 1;

    private int getUserInfo = 1; //获取用户信息的重试次数

    private UserInfo userInfo;
    /**
     * Filled by getUserInfo from the account response; the same instance is given to the adapter
     * in initView and again via setTitleResultList after a page is appended.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private MyOrderAdapter adapter;
    /**
     * Refreshed by getData (cleared, then refilled) and extended by loadMoreData; click handling
     * and getTitleList index into it.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    /**
     * Pagination metadata of the most recent page, kept only to read the next link into moreUrl.
     */
    private StudyInfo.StudyMoreInfo moreInfo;

    /**
     * Comma-joined speaker ids built by getTitleList and sent as the titleList parameter of the
     * account request.
     */
    private String titleList;
    private String moreUrl; //下一页数据的url

    private int loadMoreData = 1;//加载更多的重试次数
    private int firstVisibleIndex = 10; //第一个可见条目

    /**
     * initPullToRefresh has to run first because it creates refreshListView and assigns listView,
     * which initView and setListener both use. It also reads studyList.size(), so requestData must
     * already have created studyList, or that check throws a NullPointerException.
     */
    @Override
    protected View getSuccessView() {
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {
        // The adapter receives the very list objects that the request callbacks later clear and
        // refill.
        adapter = new MyOrderAdapter(studyList,titleResultList,getActivity(),true);
        listView.setAdapter(adapter);
    }


    /**
     * Creates both empty lists, starts the getData → getUserInfo chain and returns straight away.
     * The returned string exists before any response arrives, so the page later changes only
     * through the refreshPage calls made in the callbacks.
     */
    @Override
    protected Object requestData() {
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();{
            getData(new GetUserInfoListener() {
                @Override
                public void onSuccess() {
                    // Runs only after both the item request and the account request have
                    // succeeded.
                    LogUtilsHxkj.e("zs","========首次");
                    refreshPage("shanyao");
                }
            });
            return "hxkj";
        }

    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(),ActivityDetailItem.class);
                // Subtracts one, so list position 1 maps to studyList index 0.
                intent.putExtra("id",""+studyList.get(position - 1).getId());
                intent.putExtra("urlType",""+studyList.get(position - 1).getType());
                // The id and urlType extras are sent as strings by concatenating with an empty
                // string.
                intent.putExtra("type","activity_detail");
                ActivityHandover.startActivity(getActivity(),intent);
            }
        });
    }


    /**
     * 数据请求完成的回调
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }


    /**
     * 获取数据的方法: 首次进入及下拉刷新时调用
     */
    private void getData(final GetUserInfoListener listener) {
        // With no connection no request is sent and the listener never runs; the failed state is
        // reported after 500 ms.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // With the starting value 1, the first call and three recovered retries pass this
            // check, and the fourth recovered retry reaches 4 and redirects. The redirect clears
            // OPEN_ACCOUNT_TOKEN, opens ActivityLogin and finishes the host activity.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }

            // GET of the first order page, authorised with the stored ACTIVITY_TOKEN.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_MY_ORDER_TWO,
                    ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""),
                    new TextHttpResponseHandler() {

                        ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            //请求网络失败回调
                            LogUtilsHxkj.e(TAG, "----学习：考试培训---子模块的业务逻辑请求失败" + responseString);

                            // A failed request asks getChildToken for a new token. On success
                            // getData is called again with the same listener, so the original
                            // caller's callback still fires once data arrives.
                            UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回token失败=========");

                                    refreshPage(ConstantUtils.STATE_FAILED);

                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");

                                }

                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回token成功再次请求数据=========");
                                    getData(listener);
                                    // The increment follows the re-call, so the retry that was
                                    // just issued was checked against the old value.
                                    getDataTimes++;
                                }
                            });

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            //请求网络成功回调
                            try {
                                // Response headers go to saveToken with 1, the same value passed
                                // to getChildToken on this path.
                                UrlUtils.saveToken(headers, 1);
                                LogUtilsHxkj.e(TAG, "--------学习：考试培训---子模块的业务逻辑请求成功" + responseString);
                                StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);

                                if (studyInfo != null) {
                                    // Clears and refills the list instead of assigning a new one,
                                    // so the adapter keeps seeing the live contents.
                                    studyList.clear();
                                    tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                                    studyList.addAll(tempList);
                                    moreInfo = studyInfo.getMeta();
                                    // A null link marks the last page; the load-more branch of the
                                    // refresh listener checks for it.
                                    moreUrl = moreInfo.getPagination().getLinks().getNext();

                                    if (studyInfo != null){
                                        // Rebuilds the id string from the whole refreshed list, so
                                        // the following account request covers every row.
                                        titleList = getTitleList();
                                    }
                                }


                                // Runs whether or not parsing produced a result; without one,
                                // studyList and titleList keep their previous contents.
                                getUserInfo(listener);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while reading the response, for example from
                                // missing meta or pagination, reports the failed state, and the
                                // listener is not called.
                                refreshPage(ConstantUtils.STATE_FAILED);  //成功了但是failed
                            }
                        }
                    });

        }
    }

    /**
     * 获取用户数据的接口
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        // Uses the same offline handling as getData: the failed state is reported after 500 ms and
        // nothing is sent.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(),"当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            },500);

        }else {
            // Uses its own counter (getUserInfo), separate from getDataTimes, with the same limit
            // and the same redirect to login.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }

            // Only titleList varies between calls; the other four parameters are fixed.
            RequestParams params = new RequestParams();
            params.add("titleList",titleList);
            params.add("nameList","");
            params.add("hasFollowNum","0");
            params.add("hasDegree","0");
            params.add("hasSameFriendNum","0");

            // POST authorised with ACCOUNT_TOKEN, a different token from the item requests.
            AsyncHttpUtil.doTokenPost(getActivity(),UrlUtils.GET_ACCOUNT_MSG,params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN,""),
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e(TAG, "----学习：考试培训---Account的业务逻辑请求失败" + responseString);
                            // Recovery goes through getAccountToken, not getChildToken; on failure
                            // the user gets a toast and the failed state.
                            UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回Accounttoken失败=========");
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回Accounttoken成功再次请求数据=========");
                                    // Recovering the account token repeats only the account
                                    // request.
                                    getUserInfo(listener);
                                    // Incremented after the re-call, just as in getData.
                                    getUserInfo++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {

                            try {
                                // This response's headers are saved with 5, while the item
                                // responses use 1.
                                UrlUtils.saveToken(headers,5);
                                LogUtilsHxkj.e(TAG,"--------学习：考试培训---Account的业务逻辑请求成功"+responseString);

                                // Any exception thrown while reading userInfo below is caught and
                                // reported as the failed state.
                                userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);

                                /**
                                 * 数据添加入bean
                                 */
                                titleResultList.clear();
                                // Replaces the title entries in place, keeping the instance the
                                // adapter holds.
                                titleResultList.addAll(userInfo.getTitleResult());


                                // The only place any GetUserInfoListener is invoked, so first
                                // load, refresh and load-more all report success through this
                                // line.
                                listener.onSuccess();
                            }catch (Exception e){
                                e.printStackTrace();
                                refreshPage(ConstantUtils.STATE_FAILED);


                            }

                        }
                    });
        }
    }


    /**
     * 上拉加载更多
     */
    private void loadMoreData(final GetUserInfoListener listener){
        // The offline and retry-limit handling match getData, but they use the loadMoreData
        // counter.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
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

            // Requests the page at moreUrl, which the refresh listener has already checked is not
            // null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl,
                    ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""),
                    new TextHttpResponseHandler() {

                        ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            //请求网络失败回调
                            LogUtilsHxkj.e("zs", "----学习：考试培训-加载更多---子模块的业务逻辑请求失败" + responseString);

                            // On a token recovery, loadMoreData is re-issued with the same
                            // listener, so the append still reaches the adapter.
                            UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e("zs", "=======学习：考试培训-加载更多---找回token失败=========");

                                    refreshPage(ConstantUtils.STATE_FAILED);

                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");

                                }

                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e("zs", "=======学习：考试培训-加载更多---找回token成功再次请求数据=========");
                                    loadMoreData(listener);
                                    loadMoreData++;
                                }
                            });

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            //请求网络成功回调
                            LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                            try {
                                UrlUtils.saveToken(headers, 1);
                                LogUtilsHxkj.e("zs", "--------学习：考试培训-加载更多---子模块的业务逻辑请求成功" + responseString);
                                StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);


                                if (studyInfo != null) {
                                    tempList.clear();
                                    tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                                    // Appends the new page, so earlier rows keep their positions
                                    // and the click mapping by index still holds.
                                    studyList.addAll(tempList);
                                    moreInfo = studyInfo.getMeta();
                                    // Replaces moreUrl with this page's next link, which becomes
                                    // null on the last page.
                                    moreUrl = moreInfo.getPagination().getLinks().getNext();

                                    if (studyInfo != null){
                                        // Built from all loaded rows, not just the new page, so
                                        // the account request returns titles for the whole list.
                                        titleList = getTitleList();
                                    }
                                }


                                // Every appended page triggers a full account request before the
                                // listener updates the adapter.
                                getUserInfo(listener);
                            } catch (Exception e) {
                                e.printStackTrace();

                                // Unlike the other paths, a failure here keeps the current page:
                                // it shows a toast and stops the refresh indicator instead of
                                // reporting the failed state.
                                ToastUtil.show(getActivity(), "加载更多失败");

                                refreshListView.onRefreshComplete();
                            }
                        }
                    });
        }
    }


    /**
     * 拼接所有条目的speaker_id, 以逗号分隔
     */
    private String getTitleList(){

        // Example: speaker ids 4, 9 and 12 give "4,9,12", and an empty studyList gives "", because
        // the loop never runs.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < studyList.size(); i++) {
            if (i == (studyList.size() - 1)){
                sb.append(studyList.get(i).getSpeaker_id());
            }else {
                sb.append(studyList.get(i).getSpeaker_id()+",");
            }
        }

        String title = sb.toString();

        LogUtilsHxkj.e("zs","titleList=="+title);

        return title;
    }





    /**
     * 开启下拉刷新
     */
    public void initPullToRefresh() {
        // Inflates ptr_listview as a standalone PullToRefreshListView, with no parent.
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        //条目不少于10条时同时开启上拉加载
        if (studyList.size() >= 10){
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current mode tells which end was pulled: the start refreshes, anything else
                // loads more.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新的业务逻辑
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            // After a successful refresh the indicator stops before refreshPage is
                            // called with the same value the first load uses.
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");

                        }
                    });

                } else {
                    //加载更多的业务逻辑
                    if (moreUrl == null){
                        // With no next page, a toast appears after 500 ms and the pull gesture
                        // ends, without any request.
                        HXKJApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(), "没有更多数据了");
                                refreshListView.onRefreshComplete();
                            }
                        }, 500);
                    }else {
                        loadMoreData(new GetUserInfoListener() {
                            @Override
                            public void onSuccess() {

                                LogUtilsHxkj.e("zs","========再次");

                                // Hands the current lists to the adapter before notifying it, so
                                // the appended rows and their titles are drawn together.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);
                                adapter.notifyDataSetChanged();

                                firstVisibleIndex = firstVisibleIndex + 10;


                                ToastUtil.show(getActivity(), "加载更多成功");

                                // The indicator stops only on success here; failures end it
                                // through the catch block in loadMoreData or through refreshPage.
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }
                }
            }
        });
        // listView is assigned only here, after the listener is attached; any earlier use of
        // listView would still be null.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // 阻止子条目获取焦点, 防止数据回显时列表自动滚动到获取焦点的条目
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

}
