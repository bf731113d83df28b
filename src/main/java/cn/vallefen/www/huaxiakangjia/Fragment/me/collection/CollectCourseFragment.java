/*
 * Shows the user's collected courses in a pull-to-refresh list whose adapter reads both course
 * entries and author account entries. requestData starts a chain: getData fetches the first page
 * of collected courses, getTitleList joins their author ids, getUserInfo posts those ids to the
 * account endpoint, and only then does the GetUserInfoListener callback run. Pulling down repeats
 * that chain from page one; pulling up runs loadMoreData, which follows moreUrl, appends to
 * studyList and fetches authors again for the whole list. A failed request renews a token and
 * retries, and each of the three retry counters sends the user to login once it exceeds 3.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.collection;

import android.content.Intent;
import android.view.View;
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

public class CollectCourseFragment extends BaseFragment {
    private String TAG = "CollectCourseFragment";

    /**
     * The inner list of refreshListView, assigned at the end of initPullToRefresh; the adapter and
     * the item click listener are attached to it.
     */
    ListView listView;
    PullToRefreshListView refreshListView;
    /**
     * Course entries; this instance goes to the adapter's constructor, and the load-more callback
     * hands it back through setStudyList before notifying.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    private StudyTestAdapter adapter;
    /**
     * Comma-separated author ids built by getTitleList, sent as the titleList parameter of the
     * account request.
     */
    private String titleList;

    private UserInfo userInfo;
    private StudyInfo.StudyMoreInfo moreInfo;

    private ArrayList<UserInfo.TitleResultEntity> titleResultList;


    /**
     * Next-page link from the last response's pagination links; a null value is taken as no
     * further page when pulling up.
     */
    private String moreUrl;
    /**
     * Retry counters, one per request kind. Each starts at 1, is checked when its method is
     * entered and is raised only after a token renewal succeeds, so the original request plus
     * three retries pass before the fourth renewal leads to the login screen. They are never reset
     * in this class.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int loadMoreData = 1;
    private int firstVisibleIndex = 10;

    @Override
    protected View getSuccessView() {
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {
        // Needs studyList and titleResultList, which requestData creates; the adapter gets both
        // lists as they are at this moment.
        adapter = new StudyTestAdapter(studyList, titleResultList, getActivity());
        listView.setAdapter(adapter);
    }


    @Override
    protected Object requestData() {
        // Both lists are created here, before any request, so callbacks and initPullToRefresh can
        // rely on them being non-null.
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<StudyInfo.StudyBean>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                refreshPage("shanyao");
            }
        });
        // Returns a non-null marker at once, before any response; the page is switched later by
        // refreshPage inside the callback.
        return "hxkj";
    }


    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // Click positions are offset by one from studyList: the row at position 1 opens
                // the course at index 0. The id and type are passed as strings.
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "class_detail");
                ActivityHandover.startActivity(getActivity(), intent);

            }
        });
    }


    /**
     * 第一次请求 课程数据
     */
    private void getData(final GetUserInfoListener listener) {
        // With no connection the listener is not called; the page is set to the failed state after
        // a 500 ms delay.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);

                }
            }, 500);
        } else {
            // When this counter exceeds 3, the stored open-account token is cleared, the login
            // screen is started and the host activity is finished.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }

            // Fetches the collection endpoint with the learning token; the response handler is
            // created once per call, so its tempList is per request.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_COLLECT, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----收藏的课程---子模块的业务逻辑请求失败" + responseString);

                    //过期之后再次请求
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======收藏的课程---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======收藏的课程---找回token成功再次请求数据=========");
                            // The retry is issued before the increment, and the counter check runs
                            // synchronously inside getData; so with the counter at 3 the retry
                            // still passes and the counter becomes 4.
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    try {
                        // Response headers go to saveToken with 3, the same number passed to
                        // getChildToken for this request.
                        UrlUtils.saveToken(headers, 3);
                        LogUtilsHxkj.e(TAG, "--------收藏的课程---子模块的业务逻辑请求成功" + responseString);

                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);

                        if (studyInfo != null) {
                            // A first-page load replaces the list instead of appending, so a
                            // pull-down refresh drops previously loaded pages.
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // Throws if the meta or pagination part is missing; the catch below
                            // then shows the failed page.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                // Recomputed after the list changes, so the author request covers
                                // exactly the courses now in studyList.
                                titleList = getTitleList();
                            }
                        }
                        // Runs whenever parsing did not throw; the listener is reached only
                        // through getUserInfo.
                        getUserInfo(listener);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception here ends the chain without calling the listener.
                        refreshPage(ConstantUtils.STATE_FAILED);

                    }
                }
            });
        }
    }


    /**
     * 根据课程作者id批量获取用户信息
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
            // Same guard as in getData, using its own counter.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // titleList carries the joined author ids; the other four parameters are sent with
            // fixed values.
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");

            // Uses the account token, not the learning token used for course requests, and renews
            // it with getAccountToken on failure.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params,
                    ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e(TAG, "----收藏的课程---Account的业务逻辑请求失败" + responseString);
                            //过期之后再次请求
                            UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                                @Override
                                public void getAccountTokenFailure() {
                                    LogUtilsHxkj.e(TAG, "=======收藏的课程---找回Accounttoken失败=========");
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                }

                                @Override
                                public void getAccountTokenSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======收藏的课程---找回Accounttoken成功再次请求数据=========");
                                    // A renewed account token repeats only the author request.
                                    getUserInfo(listener);
                                    getUserInfo++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // Headers of this response go to saveToken with 5, unlike the 3
                                // used for the course requests.
                                UrlUtils.saveToken(headers, 5);
                                LogUtilsHxkj.e(TAG, "--------收藏的课程---Account的业务逻辑请求成功" + responseString);

                                userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                                // Author entries replace titleResultList, which the adapter
                                // reads together with studyList; titleList covers every course.
                                titleResultList.clear();
                                titleResultList.addAll(userInfo.getTitleResult());

                                // Reached only after both the course request and this author
                                // request succeed, so callers see both lists updated together.
                                listener.onSuccess();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // refreshListView may still be null during the first load, since
                                // it is created only in getSuccessView.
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

    private void loadMoreData(final GetUserInfoListener listener) {

        // Same offline handling as getData; the listener is not called, so the caller's success
        // steps are skipped.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);

                }
            }, 500);
        } else {
            // Guard on the load-more counter, with the same login redirect as the other two
            // requests.
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // moreUrl is used as the full request address; onRefresh calls this only when it is
            // non-null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----收藏的课程-加载更多---子模块的业务逻辑请求失败" + responseString);
                    //过期之后再次请求
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======收藏的课程-加载更多---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "======收藏的课程-加载更多---找回token成功再次请求数据=========");
                            loadMoreData(listener);
                            loadMoreData++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 3);
                        LogUtilsHxkj.e("zs", "--------收藏的课程-加载更多---子模块的业务逻辑请求成功" + responseString);

                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);

                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            // Appends to studyList, so titleList then covers every loaded course:
                            // 10 courses plus a page of 10 gives 20 author ids.
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // A null next link here makes the following pull-up show the
                            // no-more-data message.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure only ends the refresh indicator and shows a message; the
                        // list already shown stays in place.
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Joins the author id of every course in list order with commas and no trailing comma; ids 7,
     * 12, 7 give "7,12,7", with duplicates kept, and an empty list gives an empty string.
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
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // Pull-up loading is enabled only when at least 10 courses are already loaded: 8 courses
        // give pull-from-start only, 10 give both directions.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // In both-directions mode the current mode tells which end was pulled; any mode
                // other than pull-from-start is handled as load-more.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            // The indicator is completed before refreshPage so the pull header is
                            // closed once the refreshed data arrives.
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");

                        }
                    });


                } else {
                    if (moreUrl == null) {
                        // The indicator is completed only after a 500 ms delay, on the application
                        // handler, together with the message.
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
                                // The adapter gets both lists again before notifying, so rows and
                                // author entries come from the same load.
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
        // 得到 真正的listview
        listView = refreshListView.getRefreshableView();
        // No dividers and a transparent selector, so a touched row shows no system highlight.
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Stops child views of a row from taking focus, so taps on a row still reach the item
        // click listener.
        listView.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);

    }


    /**
     * Callback run once the course and author requests have both succeeded; each caller supplies
     * what to do next, such as changing the page or updating the adapter.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }
}
