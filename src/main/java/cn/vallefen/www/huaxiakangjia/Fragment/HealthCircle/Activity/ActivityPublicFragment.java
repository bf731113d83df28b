/*
 * Loads a paged list of activity entries, sends the user ids of those entries to an account
 * endpoint, and shows both results in a pull-to-refresh list whose rows open a detail screen.
 * Every load runs two chained requests. getData or loadMoreData fetches a page with the activity
 * token, builds titleList and calls getUserInfo, which fills titleResultList and only then fires
 * the caller's GetUserInfoListener. A failed request renews the matching token and repeats itself,
 * and full reloads are counted in getDataTimes. getSuccessView must build the pull-to-refresh view
 * first, because that step assigns listView, which the adapter and click listener use.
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

public class ActivityPublicFragment extends BaseFragment {
    private String TAG = "ActivityPublicFragment";
    /**
     * Pagination metadata of the last page received; only its next link is read, into moreUrl.
     */
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Next-page link from the last response. Null means there is no further page, and a pull from
     * the end then only shows a notice.
     */
    private String moreUrl;
    private UserInfo userInfo;
    /**
     * Account results for the user ids in titleList, handed to the adapter alongside studyList.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Entries shown in the list. getData replaces it with a new list and fills it with the first
     * page, and loadMoreData appends later pages.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    /**
     * Comma-joined user ids of every entry in studyList, rebuilt after each page and posted by
     * getUserInfo.
     */
    private String titleList;
    private ActivitySalonAdapter adapter;
    ListView listView;
    PullToRefreshListView refreshListView;
    private int firstVisibleIndex = 10;
    /**
     * Counts full reloads that follow a child token renewal. A successful list response resets it
     * to 1, and getData sends the user to login once it exceeds 3.
     */
    private int getDataTimes = 1;

    @Override
    protected View getSuccessView() {
        // initPullToRefresh creates refreshListView and assigns listView, which initView and
        // setListener both dereference, so it must run first.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {
        // getData assigns a new object to studyList, so the list given here is not always the one
        // filled later. The load-more callback passes the current lists through the adapter
        // setters before notifying.
        adapter = new ActivitySalonAdapter(studyList, titleResultList, getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected Object requestData() {
        // titleResultList must exist before getUserInfo clears it. getData swaps studyList for
        // another new list straight away.
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                // Same call as a successful pull-down refresh; the failure paths pass
                // ConstantUtils.STATE_FAILED instead.
                refreshPage("shanyao");
            }
        });

        return "hxkj";
    }

    /**
     * 接口回调
     */
    private interface GetUserInfoListener {
        /**
         * Each caller passes its own view update here. The first load and a pull-down refresh call
         * refreshPage, while loading more pushes the lists into the adapter.
         */
        void onSuccess();
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 and positions past the end of studyList are ignored. The entry index
                // is position - 1, so position 1 opens studyList.get(0).
                if (position < 1 || position > studyList.size()) {
                    return;
                }
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // Id and type are sent as strings by concatenating them with an empty string.
                intent.putExtra("id", studyList.get(position - 1).getId() + "");
                intent.putExtra("urlType", studyList.get(position - 1).getType() + "");
                intent.putExtra("type", "activity_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    private void getData(final GetUserInfoListener listener) {
        // studyList is replaced before the network check, so even an offline reload leaves a new
        // empty list in the field.
        studyList = new ArrayList<>();
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            // The failed state is shown 500 ms later on the application handler rather than at
            // once.
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // The check runs synchronously before the request, and the retry path raises the count
            // only after calling getData. So request 1 runs at count 1 and the retries run at
            // counts 1, 2 and 3. A fourth failure reaches count 4 and lands here, which means four
            // requests are sent before the redirect.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Clearing the open-account token, opening the login screen and finishing the host
                // activity ends the reload chain.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // The first page comes from the fixed ACTIVITY_SPEECH URL, and later pages come from
            // moreUrl in loadMoreData.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_SPEECH, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----活动：公益讲座---子模块的业务逻辑请求失败" + responseString);
                    // Any failure, not only an expired token, triggers a child token renewal and
                    // then a full retry with the same listener, counted in getDataTimes.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======活动：公益讲座---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");

                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======活动：公益讲座---找回token成功再次请求数据=========");
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    // Resetting here means the limit applies only to consecutive failed reloads.
                    getDataTimes = 1;
                    try {
                        // Response headers are stored with argument 1, the same value passed to
                        // getChildToken on failure.
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e(TAG, "--------活动：公益讲座---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // Clearing and refilling keeps the current studyList object. Together
                            // with the reset at the top of getData, this leaves exactly the first
                            // page.
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // A null next link marks the last page and turns a later pull from the
                            // end into a no-more-data notice.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }

                        }
                        // Runs even when parsing returned null, in which case the account request
                        // is sent with the previous titleList.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse or cast error shows the failed state and skips the account
                        // request.
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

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
            RequestParams params = new RequestParams();
            // titleList is the comma-joined user ids. The other parameters are fixed: an empty
            // nameList and 0 for the three has-flags.
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Uses the account token, while both list requests use the activity token.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----活动：公益讲座---Account的业务逻辑请求失败" + responseString);
                    // Retries after an account token renewal are not counted, unlike getData's.
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "=======活动：公益讲座---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED);

                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG, "=======活动：公益讲座---找回Accounttoken成功再次请求数据=========");
                            // Only the account request is repeated after an account token renewal,
                            // so pages already loaded are kept.
                            getUserInfo(listener);

                        }
                    });

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Response headers are stored with argument 5, while the list requests use
                        // 1.
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "--------活动：公益讲座---Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // titleList covers the whole studyList, so the results replace the
                        // previous contents of titleResultList.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        // Callers are notified only after both requests have succeeded. An
                        // exception here shows the failure state.
                        listener.onSuccess();


                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                        // refreshListView is null until initPullToRefresh has run, so the first
                        // load can fail here before any view exists.
                        if (refreshListView != null) {
                            refreshListView.onRefreshComplete();
                        }
                    }
                }
            });
        }
    }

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
            // onRefresh calls this only when moreUrl is non-null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----活动：公益讲座-加载更多---子模块的业务逻辑请求失败" + responseString);
                    // As in getData, any failure renews the child token. The retry repeats only
                    // this page request and is not counted in getDataTimes.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======活动：公益讲座-加载更多---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "=======活动：公益讲座-加载更多---找回token成功再次请求数据=========");
                            loadMoreData(listener);

                        }
                    });

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e("zs", "--------活动：公益讲座-加载更多---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            // Pages are appended rather than cleared. A first page of 10 and a
                            // second of 10 give 20 entries and a 20-id titleList for the account
                            // request.
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }

                        }
                        // As with the first page, the account request runs even if parsing
                        // returned null.
                        getUserInfo(listener);


                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        // Only the pull spinner is stopped and a notice shown; the page state is
                        // left unchanged, unlike getData's failure path.
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }


    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        // Joins the user ids with commas and no trailing comma, so ids 7, 9 and 12 give "7,9,12".
        // An empty studyList appends nothing.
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
        // The mode is fixed from the size of studyList at the moment the view is built. 10 or more
        // entries allow pulling from both ends, and 9 or fewer allow only pull-down refresh.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the start reloads the first page; any other mode means a pull from
                // the end, which loads the next page.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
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
                        // With no next link, nothing is requested, and the notice and
                        // onRefreshComplete run 500 ms later on the application handler.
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
                                // Both lists are handed to the adapter again before notifying,
                                // because studyList may be a different object from the one the
                                // adapter was built with.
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
        listView.setSelector(android.R.color.transparent);
        // Blocking descendant focus stops focusable views inside a row from taking focus, so row
        // taps reach the list's item click listener.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    }
}
