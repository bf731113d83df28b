/*
 * Shows course entries in a pull-to-refresh list and opens a course's detail screen when a row is
 * tapped. Loading is a two-step chain: getData or loadMoreData fetches a page of courses with the
 * learning token, then getUserInfo posts the comma-joined speaker ids of all loaded courses to the
 * account service and refills titleResultList, after which a GetUserInfoListener decides how the
 * screen updates. When a request fails, its token is renewed and the request retried, with each
 * request counting attempts in a field of its own. Once a counter passes 3, the open-account token
 * is cleared and the user is sent to login. Pulling from the top reloads the first page; pulling
 * from the bottom follows moreUrl.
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

public class OrderCourseAllFragment extends BaseFragment {
    private String TAG = "StudyTestFragment";
    PullToRefreshListView refreshListView;
    private ArrayList<StudyInfo.StudyBean> studyList;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private MyOrderAdapter adapter;
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Next-page link from the last course response's pagination data; null tells the bottom pull
     * there is nothing more to load.
     */
    private String moreUrl;
    private UserInfo userInfo;
    /**
     * Comma-joined speaker ids of every row in studyList, rebuilt after each course response and
     * sent by getUserInfo.
     */
    private String titleList;
    /**
     * Retry counters for getData, getUserInfo and loadMoreData in that order; each starts at 1,
     * rises after a token-renewal retry and drops back to 1 on success.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int loadMoreData = 1;
    /**
     * Starts at 10 and grows by 10 after each page that loadMoreData appends.
     */
    private int firstVisibleIndex = 10;
    ListView listView;

    @Override
    protected View getSuccessView() {
        // The order matters: initPullToRefresh creates listView, which initView and setListener
        // both use, and studyList must already exist because the pull mode is chosen from its
        // size.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {
        // The adapter gets the lists as they are now; the bottom pull later pushes newer ones in
        // through its setters.
        adapter = new MyOrderAdapter(studyList, titleResultList, getActivity(), false);
        listView.setAdapter(adapter);
    }

    @Override
    protected Object requestData() {
        // Both lists are created before the request, so the response handlers and
        // initPullToRefresh never meet a null list.
        titleResultList = new ArrayList<UserInfo.TitleResultEntity>();
        studyList = new ArrayList<StudyInfo.StudyBean>();
        getData(new OrderCourseAllFragment.GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                refreshPage("shanyao");
            }
        });
        // Returns at once; the request runs asynchronously and its outcome reaches the page
        // through refreshPage in the callbacks.
        return "hxkj";
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(),
                        ActivityDetailItem.class);
                // Position minus one maps the clicked row to studyList, so row 1 opens
                // studyList.get(0).
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "class_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    private void getData(final GetUserInfoListener listener) {
        // Without a connection, the failure state is set after a 500 ms delay on the application
        // handler instead of at once.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // The counter is only raised after a retry has been issued, so the sequence runs:
            // first request, then retries checked at 1, 2 and 3, then the fifth attempt sees 4 and
            // goes to login. That makes four requests in all.
            if (getDataTimes> 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Course page request, authorised with the stored learning token.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_MY_ORDER_ONE, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---子模块的业务逻辑请求失败" + responseString);
                    //取到token，但是不能用，重新拿一个学习的token
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回token成功再次请求数据=========");
                            // The retry is issued before the counter rises, but because the
                            // request is asynchronous, its failure handler already sees the raised
                            // value.
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Saves the token from the response headers, then resets the counter so
                        // later failures get a fresh set of retries.
                        UrlUtils.saveToken(headers, 3);
                        getDataTimes = 1;
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // Each response starts a new list, so a reload never keeps rows from
                            // earlier pages.
                            studyList = new ArrayList<StudyInfo.StudyBean>();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // The meta data must carry pagination links; a missing part throws
                            // here and lands in the catch, which marks the page failed.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        // Runs even when parsing returned null, in which case the user info step
                        // sends the previous titleList.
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
            // The comma-joined speaker ids of all loaded rows; the other fields are sent empty or
            // as 0.
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Uses the account token, unlike the course requests, which use the learning token.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---Account的业务逻辑请求失败" + responseString);
                    //取到token，但是不能用，重新拿一个Account的token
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
                            // A renewed account token repeats only the user info request for the
                            // courses already loaded.
                            getUserInfo(listener);
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers, 5);
                        getUserInfo = 1;
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---Account的业务逻辑请求成功" + responseString);
                        // A null parse result makes the next lines throw; the catch then marks the
                        // page failed and the listener is never called.
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // Replaces the contents of the list that requestData creates, since the
                        // response covers every loaded course.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        // Only this point of the chain reports success to the caller's listener.
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    /**
     * Fetches the next page from moreUrl and appends it to the rows already loaded, then runs
     * getUserInfo. It uses the same connection check, retry counter and login fallback as getData.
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
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Requests the link saved from the previous response; the bottom pull only calls this
            // when moreUrl is not null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----学习：考试培训-加载更多---子模块的业务逻辑请求失败" + responseString);
                    //取到token，但是不能用，重新拿一个学习的token
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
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
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 3);
                        loadMoreData = 1;
                        LogUtilsHxkj.e("zs", "--------学习：考试培训-加载更多---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            // Appends to the existing list instead of replacing it, so a page of
                            // 10 after 10 rows gives 20 rows.
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                // titleList covers every loaded row, not just the new page, so
                                // getUserInfo fetches titles for all of them again.
                                titleList = getTitleList();
                            }
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure here only ends the refresh animation and leaves the rows
                        // already shown in place.
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    private String getTitleList() {
        // Joins the speaker id of every row in order, with commas and no trailing comma: ids 5, 8
        // and 9 give "5,8,9". With no rows, nothing is appended.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < studyList.size(); i++) {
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
     * 1、下拉刷新
     * 2、上拉加载更多
     */
    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // The bottom pull is only offered when at least 10 rows are loaded at the time the view is
        // built; with 9 rows, only the top pull works.
        if (studyList.size() >= 10) {
            //可以下拉刷新和上拉加载
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            //只可以下拉刷新
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With Mode.BOTH, the library's current mode tells which edge was pulled, so this
                // branch chooses between a reload and the next page.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //下拉刷新
                    getData(new OrderCourseAllFragment.GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    if (moreUrl == null) {
                        // No request is made; the message is shown and the refresh ended after a
                        // 500 ms delay.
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
                                // Hands the appended lists to the adapter and redraws it before
                                // ending the refresh.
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
        // The inner ListView that initView and setListener configure.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Blocking descendant focus lets row clicks reach the item click listener even when row
        // views contain focusable children.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 获取数据成功的大接口
     */
    private interface GetUserInfoListener {
        /**
         * Called once both the course request and the user info request have succeeded, from the
         * end of getUserInfo's success handler.
         */
        void onSuccess();
    }

}
