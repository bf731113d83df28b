/*
 * Shows a pull-to-refresh list of activity entries loaded page by page, with account details
 * attached for each entry's user. Each load runs two requests in order. First a GET fetches the
 * list data with the activity token. Then a POST fetches account information for the comma-joined
 * user ids of the loaded entries, and the GetUserInfoListener callback updates the page only after
 * both succeed. Pulling from the top reloads through getData, while pulling from the bottom
 * follows the stored next-page link through loadMoreData and appends. Failed requests try to
 * recover the relevant token and resend, with the shared getDataTimes counter bounding the
 * retries.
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

public class ActivityFamousFragment extends BaseFragment {
    private String TAG = "ActivityFamousFragment";
    PullToRefreshListView refreshListView;
    /**
     * Entries shown in the list. getData replaces it with a new list and fills it, loadMoreData
     * appends to it, and getTitleList reads its user ids.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Next-page link from the last list response's pagination metadata. When it is null, a bottom
     * pull reports that there is no more data instead of sending a request.
     */
    private String moreUrl;
    /**
     * Account results for the loaded entries. getUserInfo clears and refills this list in place
     * rather than replacing the object.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private UserInfo userInfo;
    /**
     * Comma-separated user ids of every entry in studyList, sent as the titleList parameter of the
     * account request.
     */
    private String titleList;

    private ActivitySalonAdapter adapter;
    ListView listView;
    private int firstVisibleIndex = 10;
    /**
     * Retry counter shared by getData, getUserInfo and loadMoreData. Each successful list response
     * sets it back to 1, and token-recovery retries raise it.
     */
    private int getDataTimes = 1;

    /**
     * initPullToRefresh must run first because it creates refreshListView and listView, which
     * initView and setListener then use. It also reads studyList.size(), so studyList must already
     * be set.
     */
    @Override
    protected View getSuccessView() {
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;//返回到父类用来刷新页面的view
    }

    /**
     * 初始化控件*
     */
    private void initView() {
        // The adapter receives the current studyList and titleResultList objects. Later changes
        // reach it only when those same lists are changed in place or it is handed lists again, as
        // the load-more callback does.
        adapter = new ActivitySalonAdapter(this.studyList, titleResultList, getActivity());
        listView.setAdapter(adapter);
    }

    /**
     * 请求首屏数据，成功后刷新页面
     */
    @Override
    protected Object requestData() {
        // Both lists are created before the request so that getUserInfo can clear and fill
        // titleResultList and getTitleList can read studyList.
        titleResultList = new ArrayList<UserInfo.TitleResultEntity>();
        studyList = new ArrayList<>();

        // The callback runs only after both the list request and the account request succeed;
        // failures set the failed state instead.
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                refreshPage("shanyao");
            }
        });

        // Returns at once, before either request completes; the page is updated later from the
        // callback through refreshPage.
        return "hxkj";
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of studyList indexes, so position 1 opens
                // studyList.get(0). Position 0 and positions past the last entry do nothing.
                if (position < 1 || position > studyList.size()) {
                    return;
                }
                // The detail screen receives the entry id, its type as urlType, and the fixed type
                // value activity_detail, all as strings.
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "activity_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    /**
     * 下拉刷新获取数据方法
     *
     * @param listener
     */
    private void getData(final GetUserInfoListener listener) {
        // A new empty list replaces studyList before the request, and the response fills that new
        // list.
        studyList = new ArrayList<>();
        final String url = UrlUtils.ACTIVITY_LECTURE;

        // With no connection, the failed state is set after 500 ms on the application handler
        // rather than at once.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // The counter is raised only after the repeated getData call has made this check.
            // Starting from 1, the checks therefore see 1, 1, 2, 3 and then 4, so the call that
            // follows the fourth failed request trips the check. That call clears the stored
            // OPEN_ACCOUNT_TOKEN, opens the login screen and finishes the host activity.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            AsyncHttpUtil.doGet(getActivity(),
                    url,
                    ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""),
                    new TextHttpResponseHandler() {
                        // Per-request holder for the parsed page; onSuccess points it at the
                        // parsed data.
                        ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<StudyInfo.StudyBean>();

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e(TAG, "----活动：健康沙龙---" + "子模块的业务逻辑请求失败" + responseString);
                            // On failure the child token is recovered, and if that works the whole
                            // list load is repeated with the same listener.
                            UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e(TAG, "=======活动：健康沙龙---找回token失败=========");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                }

                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e(TAG, "=======活动：健康沙龙---找回token成功再次请求数据=========");
                                    getData(listener);
                                    getDataTimes++;
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                // A successful list response ends the retry sequence, so later
                                // failures start counting from 1 again.
                                getDataTimes = 1;
                                // Stores the token carried in the response headers under kind 1,
                                // the same kind loadMoreData stores.
                                UrlUtils.saveToken(headers, 1);
                                LogUtilsHxkj.e(TAG, "--------活动：健康沙龙---" + "子模块的业务逻辑请求成功" + responseString);
                                StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                                if (studyInfo != null) {
                                    // Clearing first makes the response the whole content of the
                                    // list, so a reload does not append to old entries.
                                    studyList.clear();
                                    tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                                    studyList.addAll(tempList);
                                    moreInfo = studyInfo.getMeta();
                                    // If the metadata or its pagination is absent this throws, and
                                    // the catch below sets the failed state.
                                    moreUrl = moreInfo.getPagination().getLinks().getNext();
                                    if (studyInfo != null) {
                                        titleList = getTitleList();
                                    }
                                }
                                // Called even when parsing returned null, in which case the
                                // account request uses the titleList left from the previous load.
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
     * 获取用户的头像，等级，昵称等信息
     *
     * @param listener
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        final String url2 = UrlUtils.GET_ACCOUNT_MSG;
        // Same offline handling as getData: a toast, then the failed state after 500 ms.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Only titleList varies; the other parameters are sent with fixed empty or zero
            // values.
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // This request uses the account token, not the activity token used for the list
            // requests.
            AsyncHttpUtil.doTokenPost(getActivity(), url2, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----活动：健康沙龙---" + "Account的业务逻辑请求失败" + responseString);
                    // After the account token is recovered, only the account request is sent again,
                    // so the pages already loaded are kept. getDataTimes, which the page's load
                    // starts again at 1, bounds these retries as it bounds the list's.
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "=======活动：健康沙龙---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG, "=======活动：健康沙龙---找回Accounttoken成功再次请求数据=========");
                            if (getDataTimes > 3) {
                                ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                refreshPage(ConstantUtils.STATE_FAILED);
                                return;
                            }
                            getDataTimes++;
                            getUserInfo(listener);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Stores the header token under kind 5, distinct from the kind 1 used by
                        // the list responses.
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "--------活动：健康沙龙---" + "Account的业务逻辑请求成功" + responseString);
                        // userInfo is kept in a field, but only its title results are used here.
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // titleList covers the whole studyList, so the results replace the
                        // previous contents of titleResultList.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        // If parsing throws, the listener never runs and the failed state is set.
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
     * 加载更多时的刷新*
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        // Same offline handling as getData, reporting the failed state after 500 ms.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Runs only when the refresh listener has found moreUrl non-null.
            AsyncHttpUtil.doGet(getActivity(),
                    moreUrl,
                    ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""),
                    new TextHttpResponseHandler() {
                        ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<StudyInfo.StudyBean>();

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtilsHxkj.e("zs", "----活动：健康沙龙-加载更多---" + "子模块的业务逻辑请求失败" + responseString);
                            // Recovery retries here share getData's counter, but when the limit is
                            // reached they end with a toast and close the refresh indicator
                            // instead of opening the login screen.
                            UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                                @Override
                                public void onGetChildFailure() {
                                    LogUtilsHxkj.e("zs", "=======活动：健康沙龙-加载更多---找回token失败=========");
                                    refreshPage(ConstantUtils.STATE_FAILED);
                                    ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                                }

                                @Override
                                public void onGetChildSuccess() {
                                    LogUtilsHxkj.e("zs", "=======活动：健康沙龙-加载更多---找回token成功再次请求数据=========");
                                    // Bounded by getDataTimes, as the first page's retries are.
                                    if (getDataTimes > 3) {
                                        ToastUtil.show(getActivity(), "加载更多失败");
                                        refreshListView.onRefreshComplete();
                                        return;
                                    }
                                    // The counter is checked before it is raised, so from a start
                                    // of 1 resends happen at counts 1, 2 and 3, and the next
                                    // recovery is refused.
                                    getDataTimes++;
                                    loadMoreData(listener);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                            try {
                                getDataTimes = 1;
                                UrlUtils.saveToken(headers, 1);
                                LogUtilsHxkj.e("zs", "--------活动：健康沙龙-加载更多---" + "子模块的业务逻辑请求成功" + responseString);
                                StudyInfo info = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                                if (info != null) {
                                    tempList.clear();
                                    tempList = (ArrayList<StudyInfo.StudyBean>) info.getData();
                                    // Unlike getData, the new page is appended, so studyList grows
                                    // by the page's size; for example, 10 loaded entries plus a
                                    // page of 10 gives 20.
                                    studyList.addAll(tempList);
                                    moreInfo = info.getMeta();
                                    moreUrl = moreInfo.getPagination().getLinks().getNext();
                                    if (info != null) {
                                        // Rebuilt over old and new entries, so the account request
                                        // after a second page asks again for the users of the
                                        // first page.
                                        titleList = getTitleList();
                                    }
                                }
                                getUserInfo(listener);
                            } catch (Exception e) {
                                // A failure during load-more only shows a toast and ends the
                                // refresh indicator, without setting the failed state.
                                e.printStackTrace();
                                ToastUtil.show(getActivity(), "加载更多失败");
                                refreshListView.onRefreshComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Joins the user id of each entry with commas and no trailing comma; for example, ids 3, 8 and
     * 5 give "3,8,5", and a single entry gives just its id.
     */
    private String getTitleList() {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < studyList.size(); i++) {
            if (i == studyList.size() - 1) {
                buff.append(studyList.get(i).getUser_id());
            } else {
                buff.append(studyList.get(i).getUser_id() + ",");
            }
        }
        String titleList = buff.toString();
        LogUtilsHxkj.e("zs", "titleList==" + titleList);
        return titleList;
    }

    /**
     * Inflates the pull-to-refresh view, chooses its pull directions from the current entry count,
     * and wires the refresh listener that routes top pulls to getData and bottom pulls to
     * loadMoreData.
     */
    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);//初始化自定义的下拉刷新和上拉加载ui
        // Bottom pulls are enabled only when at least 10 entries are loaded at setup time. For
        // example, with 7 entries only pulls from the top are allowed, so load-more cannot start.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        //设置刷新的监听事件
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // getCurrentMode tells which end the user pulled from when both ends are enabled.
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
                    // A null moreUrl means the last response had no next link. After a 500 ms
                    // delay the indicator is closed with a message, and no request is sent.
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
                                // Hands the adapter the same list objects and redraws it, so
                                // appended entries and their account results appear together.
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
        // The inner ListView receives the adapter and item clicks; its dividers and pressed-row
        // highlight are removed.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        // Blocking descendant focus keeps focusable child views in a row from taking the click, so
        // the row itself reaches the OnItemClickListener.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Single-method callback fired once the account request has succeeded and titleResultList is
     * filled, letting each caller choose how to update the page.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }
}
