/*
 * Shows the user's ongoing course orders in a pull-to-refresh list. A load runs as a chain:
 * getData fetches the first page of study entries with the learn token and joins their speaker ids
 * into titleList. getUserInfo then posts that list with the account token and stores the returned
 * title results, and only then does the GetUserInfoListener run. getSuccessView builds the list
 * and puts a MyOrderAdapter over the shared studyList and titleResultList; a pull from the top
 * reruns getData, and a pull from the bottom runs loadMoreData against the stored next-page link.
 * Each request recovers its token and retries itself on failure, and a per-request counter sends
 * the user to login once it passes 3.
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

public class OrderCourseGoingFragment extends BaseFragment {

    private String TAG = "StudyTestFragment";
    /**
     * Retry counters for getData, getUserInfo and loadMoreData, in that order. Each starts at 1
     * and is only incremented in this class, so failures add up across refreshes; once a counter
     * is above 3, its method opens the login screen instead of requesting.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int loadMoreData = 1;
    /**
     * Assigned only in requestData; afterwards getData clears and refills it in place, and
     * loadMoreData appends to it, so the adapter keeps seeing the same list object.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    PullToRefreshListView refreshListView;
    ListView listView;

    private MyOrderAdapter adapter;
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Next-page link taken from the last study reply's pagination. When it is null, a pull from
     * the bottom only reports that there is no more data.
     */
    private String moreUrl;
    /**
     * Speaker ids of every row in studyList joined with commas, rebuilt after each parsed study
     * reply and sent as the titleList parameter of the account request.
     */
    private String titleList;
    /**
     * Title results from the last account reply, handed to the adapter next to studyList.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private int firstVisibleIndex = 10;
    private UserInfo userInfo;



    @Override
    protected Object requestData() {
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs","========首次");
                refreshPage("shanyao");
            }
        });
        return "hxkj";
    }

    @Override
    protected View getSuccessView() {
        // initPullToRefresh has to run first, because it creates refreshListView and assigns
        // listView, which initView and setListener both dereference.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {
        adapter = new MyOrderAdapter(studyList,titleResultList,getActivity(),false);
        listView.setAdapter(adapter);
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // Positions are shifted down by one before indexing studyList, so a click at
                // position 1 opens the entry at index 0.
                intent.putExtra("id", studyList.get(position-1).getId()+"");
                intent.putExtra("urlType", studyList.get(position-1).getType()+"");
                intent.putExtra("type", "class_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }


    /**
     * Fetches the first page of study entries. On success it replaces studyList, updates moreUrl
     * and titleList, and passes the same listener on to getUserInfo, so the listener runs only
     * after both replies have arrived.
     */
    private void getData(final GetUserInfoListener listener) {
        // With no connection nothing is sent: a toast shows at once, and the failed state follows
        // 500 ms later through the application handler.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");

            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }
        // Once retries are used up, the stored OPEN_ACCOUNT_TOKEN is blanked, the login screen is
        // started and the host activity is finished.
        if (this.getDataTimes > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_MY_ORDER_TWO, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
            ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "----学习：考试培训---子模块的业务逻辑请求失败" + responseString);
                // A failed study request first tries to recover the child token; only if that
                // recovery succeeds is the same request sent again.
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
                        // The retry is checked before this increment, so retries pass with values
                        // 1, 2 and 3. After the third failed retry the counter is 4, and the next
                        // attempt goes to login, giving four requests in total.
                        getData(listener);
                        getDataTimes++;
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    UrlUtils.saveToken(headers, 3);
                    LogUtilsHxkj.e(TAG, "--------学习：考试培训---子模块的业务逻辑请求成功" + responseString);
                    StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                    // If the reply parses to null, studyList and moreUrl keep their earlier
                    // values, and the account request still runs with the previous titleList.
                    if (studyInfo != null) {
                        studyList.clear();
                        tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                        studyList.addAll(tempList);
                        moreInfo = studyInfo.getMeta();
                        // A reply without meta or pagination throws here, and the catch below
                        // shows the failed state.
                        moreUrl = moreInfo.getPagination().getLinks().getNext();
                        if (studyInfo != null) titleList = getTitleList();
                    }
                    getUserInfo(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });
    }


    /**
     * Posts titleList with the account token to fetch title results for the listed speakers. It is
     * the last step of both the getData and the loadMoreData chains, and the remaining parameters
     * are fixed values.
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
            return;
        }
        // This one counter serves both chains, so account failures during refresh and during
        // load-more add to the same count.
        if (this.getUserInfo > 3) {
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
        params.add("hasFollowNum", "0");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "0");
        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e(TAG, "----学习：考试培训---Account的业务逻辑请求失败" + responseString);
                // Recovering the account token repeats only this call.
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
                        // As in getData, the retry is checked before the counter grows, so four
                        // account requests go out before the fifth attempt leads to login.
                        getUserInfo(listener);
                        getUserInfo++;
                    }
                });
            }

            @Override

            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Headers are stored before parsing, so a reply that fails to parse still
                    // updates the saved token.
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e(TAG, "--------学习：考试培训---Account的业务逻辑请求成功" + responseString);
                    userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                    // Results replace the previous ones in place; this list is created fresh only
                    // in requestData.
                    titleResultList.clear();
                    // If parsing returned null, this call throws, and the catch shows the failed
                    // state without calling the listener.
                    titleResultList.addAll(userInfo.getTitleResult());
                    // The listener fires only when the account reply parses; on an exception
                    // the failed state is shown.
                    listener.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });

    }


    /**
     * Fetches the page at moreUrl and appends its entries to studyList instead of replacing them.
     * Because titleList is then rebuilt over all rows, the following account request asks for
     * every loaded speaker, not just those on the new page.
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
            return;
        }
        // Same retry limit and login redirect as getData, using its own counter.
        if (loadMoreData > 3) {
            ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
            LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
            ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
            Intent intent = new Intent(getActivity(), ActivityLogin.class);
            ActivityHandover.startActivity(getActivity(), intent);
            getActivity().finish();
            return;
        }
        // The caller only reaches here when moreUrl is not null.
        AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
            ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtilsHxkj.e("zs", "----学习：考试培训-加载更多---子模块的业务逻辑请求失败" + responseString);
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
                    LogUtilsHxkj.e("zs", "--------学习：考试培训-加载更多---子模块的业务逻辑请求成功" + responseString);
                    StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                    if (studyInfo != null) {
                        tempList.clear();
                        tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                        studyList.addAll(tempList);
                        moreInfo = studyInfo.getMeta();
                        // The new next link replaces the old one; a last page that reports no next
                        // link leaves moreUrl null and ends further loading.
                        moreUrl = moreInfo.getPagination().getLinks().getNext();
                        if (studyInfo != null) titleList = getTitleList();
                    }
                    getUserInfo(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike getData, a failure here leaves the page state alone: it only shows a
                    // toast and ends the pull animation, so the rows already loaded stay visible.
                    ToastUtil.show(getActivity(), "加载更多失败");
                    refreshListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Joins speaker ids in list order with a comma after every entry but the last; ids 7, 9 and 12
     * give "7,9,12", and an empty list gives an empty string.
     */
    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        ArrayList<StudyInfo.StudyBean> studyBeanList = studyList;
        for (int i = 0; i < studyBeanList.size(); i++) {
            if (i == (studyBeanList.size() - 1)) {
                sb.append(studyBeanList.get(i).getSpeaker_id());
            } else {
                sb.append(studyBeanList.get(i).getSpeaker_id() + ",");
            }
        }
        String title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;
    }

    /**
     * Callback run once both the study and the account replies have been handled; each caller
     * decides how to update the view.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }

    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // The mode is chosen once, from the row count at the moment the view is built: ten or more
        // rows allow pulls from both ends, and fewer allow only a refresh from the top.
        if (studyList.size()>=10){
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current mode tells which end was pulled. A pull from the start reloads the
                // first page; any other mode is treated as a request for the next page.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            // After a refresh, the pull animation is ended before refreshPage is
                            // called and the success toast is shown.
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(),"刷新成功");

                        }
                    });

                }else{
                    if (moreUrl == null) {
                        // With no next link, the toast and the end of the pull animation are
                        // posted 500 ms later rather than run at once.
                        HXKJApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(),"没有更多数据了");
                                refreshListView.onRefreshComplete();
                            }
                        },500);
                    } else {
                        loadMoreData(new GetUserInfoListener() {
                            @Override
                            public void onSuccess() {
                                LogUtilsHxkj.e("zs","========再次");
                                // The adapter is handed the current lists again before notifying.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);
                                adapter.notifyDataSetChanged();
                                firstVisibleIndex = firstVisibleIndex + 10;
                                ToastUtil.show(getActivity(),"加载更多成功");
                                refreshListView.onRefreshComplete();

                            }
                        });

                    }
                }

            }
        });

        //返回listview进行初始化设置
        listView = refreshListView.getRefreshableView();
        // FOCUS_BLOCK_DESCENDANTS keeps child views in a row from taking focus, so taps reach the
        // list's item click listener; the row dividers and the selector are hidden.
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


}
