/*
 * Shows a pull-to-refresh list of study items. It fetches a page of items with the learn token,
 * then posts those items' user ids to the account service to get matching title results, and gives
 * both lists to StudyTestAdapter. requestData starts this chain on first load, and pulling down or
 * up reruns it through getData or loadMoreData. Both of those end in getUserInfo, which calls a
 * GetUserInfoListener. A failed request fetches a new token and calls itself again; once that
 * request's counter passes 3, the stored open account token is cleared and the login screen is
 * opened. studyList, titleResultList, moreUrl and titleList are shared by all these callbacks.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.study;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.healthyStudy.StudyTestAdapter;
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

public class StudyDeepnessFragment extends BaseFragment {

    private String TAG = "StudyDeepnessFragment";
    private UserInfo userInfo;
    /**
     * Counts token recoveries for the first-page request; getData checks it before each request.
     * It is raised after the retried call is issued, so the retried call checks the value from
     * before the raise. Starting at 1, three retries go out, and the retry after the fourth
     * recovery sees 4 and goes to login.
     */
    private int getDataTimes = 1;
    /**
     * Same recovery counter as getDataTimes, but for the account request in getUserInfo.
     */
    private int getUserInfo = 1;
    /**
     * Same recovery counter as getDataTimes, but for the next-page request in loadMoreData.
     */
    private int loadMoreData = 1;
    private int firstVisibleIndex = 10;
    /**
     * Next-page link taken from the last response's pagination meta; null means there is no
     * further page, and the pull-up handler checks this before calling loadMoreData.
     */
    private String moreUrl;
    /**
     * Title results from the account service, cleared and refilled in place by getUserInfo; this
     * same list object is handed to the adapter.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Study items shown in the list; getData swaps in a new list object and fills it, while
     * loadMoreData appends to the current one.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Comma-joined user ids of every item in studyList, built by getTitleList and sent as the
     * titleList parameter of the account request.
     */
    private String titleList;
    private StudyTestAdapter adapter;
    PullToRefreshListView refreshListView;
    ListView listView;
    @Override
    protected View getSuccessView() {
        // The order is required: initPullToRefresh creates refreshListView and listView, and
        // initView and setListener both use listView.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }
    
    private void initView() {
        adapter = new StudyTestAdapter(studyList,titleResultList,getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected Object requestData() {
        // The lists are created before any request starts, so the response handlers can clear and
        // fill them.
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        // Returns at once while the requests run asynchronously; the page is only switched to the
        // loaded state when the whole chain succeeds and the listener calls refreshPage.
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                refreshPage("shanyao");
            }
        });
        return "hxkj";
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // Position is reduced by one to skip the header row that the pull-to-refresh list
                // places before the data rows; id and type are passed as strings.
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "class_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    private void getData(final GetUserInfoListener listener) {
        // Each call fills a fresh list object, so a list reference handed out before this call is
        // no longer the one being filled.
        studyList = new ArrayList<>();
        // With no network, no request is sent: a toast is shown, and the failed state follows
        // after 500 ms.
        if(!DeviceUtil.deviceConnect(getActivity())){
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            },500);
        } else {

            // Too many token recoveries: clears the stored open account token, opens login and
            // finishes the host activity without sending a request.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(),intent);

                getActivity().finish();
                return;
            }

                // Requests the first page with the stored learn token.
                AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_DEEPNESS, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                        ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<StudyInfo.StudyBean>();

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e(TAG, "----学习：考试培训---"+"子模块的业务逻辑请求失败" + responseString);
                            // Fetches a new token for this service (number 3, the same number
                            // saveToken uses on success). If that works, getData runs again with
                            // the same listener.
                            UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e(TAG, "=======学习：考试培训---"+"找回token失败=========");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                    ToastUtil.show(getActivity(),"网络不给力，请稍后再试");
                                }
                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======学习：考试培训---"+"找回token成功再次请求数据=========");
                                    getData(listener);
                                    getDataTimes++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // Stores any token returned in the response headers under number 3
                                // for this service.
                                UrlUtils.saveToken(headers,3);
                                LogUtilsHxkj.e(TAG, "--------"+"学习：考试培训---"+"子模块的业务逻辑请求成功" + responseString);

                                StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                                if (studyInfo != null) {
                                    // Clearing first keeps the list to the first page only, so a
                                    // pull-down refresh does not duplicate items.
                                    studyList.clear();
                                    tempList =(ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                                    studyList.addAll(tempList);

                                    moreInfo = studyInfo.getMeta();
                                    // A response without meta or pagination throws here and lands
                                    // in the catch, which shows the failed state.
                                    moreUrl = moreInfo.getPagination().getLinks().getNext();
                                    if (studyInfo != null) {
                                        titleList = getTitleList();
                                    }
                                }

                                // Also reached when parsing returns null; then studyList stays
                                // empty and titleList keeps its earlier value.
                                getUserInfo(listener);
                            } catch (Exception e) {
                                e.printStackTrace();

                                refreshPage(ConstantUtils.STATE_FAILED);
                            }
                        }
                    });
        }
    }

    private void getUserInfo(final GetUserInfoListener listener) {
        if(!DeviceUtil.deviceConnect(getActivity())){
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            },500);
        } else {
            // Same limit as in getData, checked against this request's own counter.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(),intent);

                getActivity().finish();
                return;
            }

            // Asks the account service about the users listed in titleList; the other parameters
            // are sent as fixed values.
            RequestParams params = new RequestParams();
            params.add("titleList",titleList);
            params.add("nameList","");
            params.add("hasFollowNum","0");
            params.add("hasDegree","0");
            params.add("hasSameFriendNum","0");
            // Posts with the stored account token rather than the learn token used for the study
            // pages.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG,params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---"+"Account的业务逻辑请求失败" + s);
                    // Fetches a new account token and, if that works, repeats only this request.
                    UrlUtils.getAccountToken(getActivity(),new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---"+"找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(),"网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }
                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---"+"找回Accounttoken成功再次请求数据=========");
                            // After the account token is recovered, only this call runs again,
                            // so the study list already loaded is kept.
                            getUserInfo(listener);
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try{
                        // Tokens from this service's headers are stored under number 5.
                        UrlUtils.saveToken(headers,5);
                        LogUtilsHxkj.e(TAG,"--------"+"学习：考试培训---"+"Account的业务逻辑请求成功" + s);

                        userInfo = JsonParseUtil.parseBean(s, UserInfo.class);
                        // Replaces the contents of titleResultList. If parsing throws, the listener
                        // is never called and the failed state is shown instead.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        listener.onSuccess();
                    }catch (Exception e){
                        e.printStackTrace();
                        // Stops the pull indicator if this request came from a gesture;
                        // refreshListView may still be null if getSuccessView has not run yet.
                        if (refreshListView != null) {
                            refreshListView.onRefreshComplete();
                        }
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });

        }

    }

    /**
     * Fetches the page at moreUrl, appends it to studyList, then refreshes title results for the
     * whole list through getUserInfo. Callers must ensure moreUrl is not null, as the pull-up
     * handler does.
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        if(!DeviceUtil.deviceConnect(getActivity())){
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            },500);
        } else {
            // Same limit as in getData, using the load-more counter.
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(),intent);

                getActivity().finish();
                return;
            }
                // The next-page link already holds the full address, so it is used as given with
                // the learn token.
                AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                        ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<StudyInfo.StudyBean>();

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "----学习：考试培训-加载更多---"+"子模块的业务逻辑请求失败" + s);
                            // Recovers the token as in getData, then repeats this next-page
                            // request with the same listener.
                            UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e("zs", "=======学习：考试培训-加载更多---"+"找回token失败=========");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                    ToastUtil.show(getActivity(),"网络不给力，请稍后再试");
                                }
                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e("zs", "=======学习：考试培训-加载更多---"+"找回token成功再次请求数据=========");
                                    loadMoreData(listener);
                                    loadMoreData++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            LogUtilsHxkj.e("zs","第一次moreUrl == " + moreUrl);

                            try {
                                UrlUtils.saveToken(headers,3);
                                LogUtilsHxkj.e("zs", "--------"+"学习：考试培训-加载更多---"+"子模块的业务逻辑请求成功" + s);

                                StudyInfo studyInfo = JsonParseUtil.parseBean(s, StudyInfo.class);
                                if (studyInfo != null) {

                                    tempList.clear();
                                    tempList =(ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                                    // Appends rather than replaces: 10 loaded items plus a page of
                                    // 10 gives 20.
                                    studyList.addAll(tempList);

                                    moreInfo = studyInfo.getMeta();
                                    // A null next link here makes the following pull-up show that
                                    // there is no more data instead of sending a request.
                                    moreUrl = moreInfo.getPagination().getLinks().getNext();
                                    if (studyInfo != null) {
                                        // Rebuilt from all loaded items, not just the new page, so
                                        // getUserInfo then asks for titles for every user id in
                                        // the list.
                                        titleList = getTitleList();
                                    }
                                }

                                // The listener runs only after the account request also succeeds;
                                // until then the adapter does not see the appended items.
                                getUserInfo(listener);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Only shows a toast and stops the indicator; the failed page
                                // state is not shown, so the page stays on screen.
                                ToastUtil.show(getActivity(), "加载更多失败");
                                refreshListView.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Joins the user_id of each item with commas and no trailing comma. For example, ids 12, 7 and
     * 12 give "12,7,12", duplicates kept; an empty list gives an empty string.
     */
    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < studyList.size(); i++) {
            if (i == studyList.size() - 1) {
                sb.append(studyList.get(i).getUser_id());
            } else {
                sb.append(studyList.get(i).getUser_id() + ",");
            }
        }

        String title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;
    }
    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(),R.layout.ptr_listview,null);
        // Pull-up is enabled only if at least 10 items are loaded when the view is built; with
        // fewer, only pull-down refresh is offered.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 当能够下拉刷新 或者 滑到底部并且页面较小的时候 向上滑动会触发加载更多
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {//如果下拉刷新
                    // Reruns the whole first-page chain; on success the indicator is stopped and
                    // the page state is refreshed as on the first load.
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    if (moreUrl == null) {
                        // No request is sent; the message and the end of the indicator come after
                        // a 500 ms delay.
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
                                // The current list objects are passed again because getData may
                                // have swapped in a new studyList since the adapter was built.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);
                                adapter.notifyDataSetChanged();
                                firstVisibleIndex += 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();

                            }
                        });
                    }
                }
            }
        });
        // The inner ListView holds the adapter and the item click listener.
        listView = refreshListView.getRefreshableView();

        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Child views in a row cannot take focus, so a tap reaches the row itself and fires the
        // item click listener.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Callback that getUserInfo runs once the study request and the account request have both
     * succeeded; each caller decides how to update the page.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }
}
