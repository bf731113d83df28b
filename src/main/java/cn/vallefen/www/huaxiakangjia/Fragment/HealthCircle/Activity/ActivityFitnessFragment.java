/*
 * Shows a pull-to-refresh list of sport and fitness activities, and pairs each activity item with
 * account details fetched for its user id. Loading runs as a chain. getData (first page) or
 * loadMoreData (next page) fetches activity items with the activity token and builds a
 * comma-separated id list. It then calls getUserInfo, which posts those ids with the account token
 * and calls the GetUserInfoListener only after both requests succeed. On a failed request the code
 * first tries to recover the matching token and then repeats the same step. studyList,
 * titleResultList, titleList and moreUrl are shared state: the network callbacks write them, and
 * the adapter and refresh handler read them. requestData must run before getSuccessView, because
 * building the view reads studyList.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.HealthCircle.Activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityLogin;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.healthyActivity.ActivitySalonAdapter;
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

public class ActivityFitnessFragment extends BaseFragment {

    private String TAG = "ActivityFitnessFragment";
    /**
     * Created only in initPullToRefresh, so it is null until the view has been built.
     */
    PullToRefreshListView refreshListView;
    /**
     * Activity items shown in the list; a first-page load replaces its contents and a load-more
     * appends to them.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private StudyInfo.StudyMoreInfo moreInfo;
    private UserInfo userInfo;
    /**
     * Comma-joined user ids of every item in studyList, sent to the account service.
     */
    private String titleList;
    /**
     * Next-page link from the last activity response; the pull-up handler treats null as no more
     * pages.
     */
    private String moreUrl;
    ListView listView;
    private ActivitySalonAdapter adapter;
    /**
     * Starts at 10 and rises by 10 after each successful load-more, e.g. 20 after the first.
     */
    private int firstVisibleIndex = 10;
    /**
     * Counts token-recovered retries of the first-page request; any successful response resets it
     * to 1.
     */
    private int getDataTimes = 1;

    @Override
    protected View getSuccessView() {
        // Must run first: it creates refreshListView and listView, and initView and setListener
        // both use listView.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    //初始化ListView
    private void initView() {
        // The adapter gets the current list objects; load-more later hands it the lists again
        // through its setters.
        adapter = new ActivitySalonAdapter(studyList, titleResultList, getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected Object requestData() {
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        // The request is asynchronous: the fixed string returned below is not the data, which
        // reaches the page only through refreshPage in this callback.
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
                // Positions are offset by one, with position 0 taken by a row ahead of the data.
                // Position p maps to studyList index p-1, so position 1 opens the first item.
                // Positions outside 1..size are ignored.
                if (position < 1 || position > studyList.size()) {
                    return;
                }
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // The id and type are passed as strings, and "type" is always "activity_detail".
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "activity_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    private void getData(GetUserInfoListener listener) {
        studyList = new ArrayList<>();
        // Without a connection, no request is made and the failed state is shown after 500 ms.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);
        } else {
            // Each retry checks the counter before onGetChildSuccess increments it. Trace from 1:
            // the calls see 1, 1, 2, 3, 4. So four requests fail with recovered tokens, and the
            // fifth call clears the open-account token, opens login and finishes the host
            // activity.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The stored activity token goes with the request, or an empty string if none is
            // saved.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_SPORT, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----活动：运动健身---子模块的业务逻辑请求失败" + responseString);
                    // Asks for a fresh token and only repeats getData if that recovery succeeds;
                    // if it fails, the page shows the failed state.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======活动：运动健身---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======活动：运动健身---找回token成功再次请求数据=========");
                            // The increment runs after getData has already checked the counter and
                            // started its request. The next retry's check sees it, not this one.
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        getDataTimes = 1;
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e(TAG, "--------活动：运动健身---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // A first-page load replaces the list, so pull-down refresh discards
                            // pages loaded earlier.
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // A missing next link leaves moreUrl null, which ends paging.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        // Runs even when parsing returns null, and then posts the titleList left
                        // from the previous load.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in parsing or in reading the pagination chain ends in the
                        // failed state without calling the listener.
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }

                }
            });
        }
    }

    private void getUserInfo(GetUserInfoListener listener) {
        // Uses the same no-connection handling as getData: a toast, then the failed state after
        // 500 ms.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);
        } else {
            RequestParams params = new RequestParams();
            // Sends the ids joined by getTitleList, with nameList empty and the three has* fields
            // set to "0".
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Unlike the activity requests, this one is a POST carrying the account token.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----活动：运动健身---Account的业务逻辑请求失败" + responseString);
                    UrlUtils.getAccountToken(getActivity(),
                            new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    LogUtilsHxkj.e(TAG, "=======活动：运动健身---找回Accounttoken失败=========");
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======活动：运动健身---找回Accounttoken成功再次请求数据=========");
                                    // Recovering the account token repeats only the account
                                    // request, so already loaded pages of the activity list stay.
                                    getUserInfo(listener);
                                }
                            });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "--------活动：运动健身---Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // titleList covers the whole studyList, so the results replace the
                        // previous contents of titleResultList.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        // The listener is called only after both requests succeed. An exception
                        // here skips it and sets the failed page state.
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The null check lets a failure here set the page state even before
                        // initPullToRefresh has created the view.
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
     * 加载更多数据
     */
    private void loadMoreData(GetUserInfoListener listener) {
        // Same no-connection handling as getData; no request is made.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);
        } else {
            // Requests the stored next-page link directly, with the activity token.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----活动：运动健身-加载更多---子模块的业务逻辑请求失败" + responseString);
                    // After a token recovery this repeats only the page request, and it does not
                    // change getDataTimes.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======活动：运动健身-加载更多---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "=======活动：运动健身-加载更多---找回token成功再次请求数据=========");
                            loadMoreData(listener);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e("zs", "--------活动：运动健身-加载更多---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // The list from the new page replaces tempList, and its items are
                            // appended. For example, 10 loaded items plus a 10-item page give 20.
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                // Rebuilt over the whole list, so the account results again cover
                                // every row. That matches getUserInfo replacing titleResultList.
                                titleList = getTitleList();
                            }
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure here keeps the loaded items and only closes the refresh
                        // indicator. The page state does not change.
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }

                }
            });
        }
    }

    private String getTitleList() {
        // Joins user ids with commas and no trailing comma, e.g. ids 7, 9, 12 give "7,9,12"; an
        // empty list gives "".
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
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // The mode is chosen once, when the view is built. With 8 items only pull-down refresh is
        // possible; with 10 or more, pull-up load-more is enabled too.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current mode tells which end was pulled: the start means refresh, anything
                // else means load the next page.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // A refresh reloads the first page and hands the result to refreshPage instead
                    // of updating the adapter directly.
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
                        // With no next page, the message and the end of the refresh animation are
                        // posted after 500 ms rather than run at once.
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
                                // Load-more pushes the grown lists into the adapter and redraws it
                                // without going through refreshPage.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);
                                adapter.notifyDataSetChanged();
                                firstVisibleIndex = firstVisibleIndex + 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }

                }
            }
        });
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        //去掉触摸效果
        listView.setSelector(android.R.color.transparent);
        // Keeps focusable children inside a row from taking focus, so taps still reach the item
        // click listener.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * The callback that getUserInfo invokes once both the activity and the account requests have
     * succeeded; each caller supplies its own follow-up.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

}
