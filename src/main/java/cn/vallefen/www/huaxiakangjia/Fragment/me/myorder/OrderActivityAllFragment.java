/*
 * Shows the user's activity orders in a pull-to-refresh list and opens an activity's detail page
 * when a row is tapped. Each load is a chain of two requests. getData or loadMoreData fetches a
 * page of orders, and getUserInfo then posts the speaker ids of every loaded order to fetch
 * speaker results, calling a GetUserInfoListener only after both succeed. Both steps share
 * studyList, titleResultList, titleList and moreUrl, and the adapter holds the same list objects.
 * When a request fails, the code recovers a token and repeats the step, and after too many
 * recoveries it sends the user to the login screen.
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
 * Order页面，“活动”
 */

public class OrderActivityAllFragment extends BaseFragment {
    private String TAG = "OrderActivityAllFragment";
    /**
     * Pagination metadata of the most recent page parsed; only its next link is read from it.
     */
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Link to the next page of orders, taken from the last response; when it is null, pulling up
     * reports that there is no more data.
     */
    private String moreUrl;
    PullToRefreshListView refreshListView;
    ListView listView;
    private MyOrderAdapter adapter;
    /**
     * Comma-joined speaker ids of every loaded order, sent as the titleList parameter of the
     * speaker request.
     */
    private String titleList;
    /**
     * Token-recovery counters, one for each request kind; each starts at 1, is never reset here,
     * and once it exceeds 3 the next attempt of that kind logs the user out.
     */
    private int getDataTimes = 1, getUserInfo = 1, loadMoreData = 1;
    /**
     * Speaker results from the last successful speaker request, shared with the adapter by
     * reference.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private UserInfo userInfo;
    /**
     * Orders loaded so far, replaced on a full load and appended to on load-more; the adapter
     * reads the same instance.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    private int firstVisibleIndex = 10;
    @Override
    protected View getSuccessView() {
        // initPullToRefresh must run before initView because it creates listView, and it reads
        // studyList, which requestData has to have created first.
        initPullToRefresh();
        initView();

        setListener();
        return refreshListView;
    }

    private void initView() {
        // The adapter receives the fragment's own list instances, so later clear and addAll calls
        // on them are what it displays.
        adapter = new MyOrderAdapter(studyList, titleResultList, getActivity(), true);
        listView.setAdapter(adapter);
    }

    @Override
    protected Object requestData() {
        // Both lists are created before the first request so that the callbacks always have lists
        // to fill.
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        //初始化数据
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========" + "首次");
                // The first completed chain reports the page with this literal state, the same one
                // a successful pull-down refresh passes.
                refreshPage("shanyao");
            }
        });
        // The value is returned at once, before any response arrives; the real outcome is reported
        // later through refreshPage.
        return "hxkj";
    }

    /**
     * 设置条目的监听
     */
    private void setListener() {
        //条目监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // The tapped position is reduced by one so that the first data row maps to index 0
                // of studyList, which assumes a single row sits above the data.
                intent.putExtra("id", studyList.get(position - 1).getId() + "");
                intent.putExtra("urlType", studyList.get(position - 1).getType() + "");
                // Fixed marker telling the detail screen which kind of item it is opening, next to
                // the item's own id and type.
                intent.putExtra("type", "activity_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    /**
     * Loads the first page of orders, replacing studyList and moreUrl, and then chains into
     * getUserInfo with the same listener.
     */
    private void getData(final GetUserInfoListener listener) {
        // With no network, the whole page is switched to STATE_FAILED half a second after the
        // toast, even when the call comes from a pull-down refresh.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // The counter is increased only after the retry has been issued, so the initial call
            // plus three retries go out; the fourth token recovery finds the counter at 4 and logs
            // out.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Blanks the stored open-account token, opens the login screen and finishes the
                // host activity, so nothing after this point may use getActivity().
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }

            // The order request is authorised with the stored activity token.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_MY_ORDER_ONE, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---子模块的业务逻辑请求失败" + responseString);
                    // Any failure, whatever its status code, first tries to recover the token;
                    // only when that recovery fails does the page show the failed state.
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
                            // The retry runs asynchronously, so the increment that follows takes
                            // effect before the retried response arrives.
                            getData(listener);
                            //循环次数
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        //取出mToken和mRefreshToken 保存到sp中
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---子模块的业务逻辑请求成功" + responseString);
                        // A parse result of null skips the list update, but the chain still goes
                        // on to getUserInfo with the old data.
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // A full load replaces studyList instead of appending, so pulling down
                            // discards any pages loaded earlier.
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // Throws when the response has no meta or pagination block; the catch
                            // below then fails the whole page.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (null != studyInfo) {
                                // Rebuilt from the whole studyList, so the speaker request always
                                // covers every loaded order.
                                titleList = getTitleList();
                            }
                        }

                        // The listener is passed on rather than called here, so it fires only
                        // after the speaker data has also loaded.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse or pagination errors switch the entire page to the failed state.
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }

    }

    /**
     * 获取speaker列表
     *
     * @param listener
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        // Same network guard as in getData, and it also fails the whole page, not just the refresh
        // in progress.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Uses its own counter, so recoveries of the account token are capped separately from
            // those of the order token.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Only titleList varies between calls; the other four parameters are sent with the
            // fixed values shown.
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // This request is authorised with the account token, not the activity token the order
            // requests use.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---Account的业务逻辑请求失败" + responseString);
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
                            // An account-token recovery repeats only the speaker info request,
                            // and counts against getUserInfo.
                            getUserInfo(listener);
                            //循环次数
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // Speaker results replace titleResultList, and the listener fires only
                        // after parsing succeeds.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Guarded because this handler also serves the first load started from
                        // requestData, and that method does not create the list view.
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
     * 加载更多
     *
     * @param listener
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        // Fetches the page at moreUrl, appends it to studyList and then chains into getUserInfo;
        // callers must make sure moreUrl is not null.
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
            // Uses the full next-page link from the previous response, with the same activity
            // token as the first page.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<StudyInfo.StudyBean>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----学习：考试培训-加载更多---子模块的业务逻辑请求失败" + responseString);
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
                            //循环次数
                            loadMoreData++;
                        }
                    });

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        //取出mToken和mRefreshToken 保存到sp中
                        UrlUtils.saveToken(headers, 1);
                        LogUtilsHxkj.e("zs", "--------学习：考试培训-加载更多---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            // Appends rather than replaces, so studyList grows by one page each
                            // time a load-more succeeds.
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // Moves moreUrl on to the following page; a null link here ends paging
                            // at the next pull-up.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (null != studyInfo) {
                                // After the append, the list of speaker ids covers every page
                                // loaded so far, not only the new one.
                                titleList = getTitleList();
                            }
                        }

                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike getData, a parse error here only stops the refresh indicator and
                        // leaves the page as it is.
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }

    }

    /**
     * 获取titlelist集合,
     */
    private String getTitleList() {
        // Joins each order's speaker id in list order with commas; for example, ids 3, 7 and 9
        // give "3,7,9", with no trailing comma, because the last element is appended without one.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < studyList.size(); i++) {
            //拼装逗号
            if (i == studyList.size() - 1) {
                sb.append(studyList.get(i).getSpeaker_id());
            } else {
                sb.append(studyList.get(i).getSpeaker_id() + ",");
            }
        }
        String title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;
    }

    /**
     * Inflates the pull-to-refresh list, sets its refresh mode and handler, and keeps its inner
     * ListView in listView for the rest of the fragment.
     */
    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        //设置刷新模式
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // 设置刷新监听器
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //判断当前刷新模式
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新动作
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    // A null next link means the last page has been reached, so no request is
                    // made.
                    if (moreUrl == null) {
                        // The toast and onRefreshComplete are posted half a second later instead
                        // of running inline.
                        HXKJApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(), "没有更多数据了");
                                refreshListView.onRefreshComplete();
                            }
                        }, 500);
                    } else {
                        // On success the adapter is given the grown lists, and the refresh
                        // indicator is stopped only after the list has been notified.
                        loadMoreData(new GetUserInfoListener() {
                            @Override
                            public void onSuccess() {
                                LogUtilsHxkj.e("zs", "========" + "再次");
                                // The adapter is handed the current lists before notifying.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);
                                adapter.notifyDataSetChanged();

                                firstVisibleIndex += 10;

                                ToastUtil.show(getActivity(), "加载更多成功");

                                // Stops the pull-up indicator; the failure paths of the chain stop
                                // it or fail the page themselves.
                                refreshListView.onRefreshComplete();

                            }
                        });
                    }
                }
            }
        });
        // The inner ListView receives the adapter and the item click listener; the wrapper is what
        // getSuccessView returns.
        listView = refreshListView.getRefreshableView();
        //设置条目之间的分隔线高度
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Keeps row child views from taking focus, so that taps on a row reach the list's item
        // click listener.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Callback for when a whole chain completes, fired by getUserInfo only after both the order
     * data and the speaker data have been parsed.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }
}
