/*
 * Shows a pull-to-refresh list of study items, each paired with account title data for its author.
 * Loading runs as a two-step chain. A GET on the study endpoint fills studyList and the next-page
 * link. The comma-joined user ids of those items are then posted to the account endpoint, and the
 * returned title results are appended to titleResultList before a GetUserInfoListener callback
 * runs. The first load, a pull from the top and a pull from the bottom all use this chain; they
 * differ in that callback and in whether studyList is replaced or extended.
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

public class StudySpecialFragment extends BaseFragment {

    /**
     * The inner list of refreshListView, assigned in initPullToRefresh; both fields stay null
     * until getSuccessView runs.
     */
    ListView listView;
    PullToRefreshListView refreshListView;


    private StudyInfo.StudyMoreInfo moreInfo;
    private StudyTestAdapter adapter;
    private ArrayList<StudyInfo.StudyBean> studyList;
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private UserInfo userInfo;
    /**
     * The next-page link from the last study response's pagination data; while it is null, a pull
     * from the bottom only shows the "no more data" toast.
     */
    private String moreUrl;
    /**
     * Comma-joined user ids of every item in studyList, rebuilt after each successful study
     * response and sent as the titleList parameter of the account request.
     */
    private String titleList;
    private String TAG = "StudySpecialFragment";
    /**
     * Retry counters for getData, getUserInfo and loadMoreData. Each starts at 1 and is raised
     * right after a token renewal calls the method again, so the retries read 1, 2, 3 and then 4.
     * The fourth retry therefore opens login instead of sending a request. Nothing here resets
     * them, so the count spans the fragment's whole life, across refreshes.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int loadMoreData = 1;
    /**
     * Raised by 10 after each successful load-more.
     */
    private int firstVisibleIndex = 10;

    @Override
    protected View getSuccessView() {
        // Order matters: initPullToRefresh creates refreshListView and assigns listView, which
        // initView and setListener then use.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {

        // The adapter gets the current studyList and titleResultList here; after a load-more they
        // are passed again through its setters before notifyDataSetChanged.
        adapter = new StudyTestAdapter(studyList, titleResultList, getActivity());
        listView.setAdapter(adapter);
    }


    @Override
    protected Object requestData() {

        // Both lists are created before any request so the callbacks can add to them, and
        // initPullToRefresh can read studyList.size(). The chain runs asynchronously, so this
        // method returns at once and refreshPage switches the page later.
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();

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
                // The click position is one higher than the studyList index, so the first study
                // row, at position 1, reads index 0.
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "class_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    private void getData(final GetUserInfoListener listener) {

        // Starts from a new list object each time, so a pull from the top drops every earlier
        // page, including load-more results.
        studyList = new ArrayList<>();
        // Without a connection no request is sent, and the failed state is shown after 500 ms.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // The stored account token is blanked before the login screen opens and the host
                // activity finishes, so the next session must sign in again.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_SPECIAL, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {

                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---"+"子模块的业务逻辑请求失败" + responseString);
                    // On failure a new child token is fetched, with the same index 3 that
                    // saveToken uses on success. If that works, the whole getData chain runs
                    // again; if not, the failed state is shown.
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
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                    try {
                        // Headers are saved before parsing, so a token they carry is stored even
                        // if parsing later throws.
                        UrlUtils.saveToken(headers, 3);
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---"+"子模块的业务逻辑请求成功" + responseString);

                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // Clearing and then adding replaces the content with this first page
                            // only.
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // A chained lookup: a missing meta, pagination or links object throws
                            // and ends in the catch below.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();

                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }

                        // Runs even when studyInfo is null; titleList then keeps its previous
                        // value.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse error or null in the chained lookups shows the failed state
                        // instead of calling the listener.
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
            // Same cutoff as in getData, counted separately by getUserInfo.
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
            {
                params.add("titleList", titleList);
                params.add("nameList", "");
                params.add("hasFollowNum", "0");
                params.add("hasDegree", "0");
                params.add("hasSameFriendNum", "0");
            }

            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---"+"Account的业务逻辑请求失败" + responseString);
                    // A renewed account token retries this step alone.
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
                            getUserInfo(listener);
                            // A failed account request runs only getUserInfo again, so the study
                            // list already loaded is kept.
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                    try {
                        // Account responses save their token under index 5, while study responses
                        // use 3.
                        UrlUtils.saveToken(headers, 5);
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---"+"Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // Results are appended, not replaced. A null UserInfo or a null title
                        // result throws and lands in the catch.
                        titleResultList.addAll(userInfo.getTitleResult());
                        // Reached only after both the study step and the account step succeed; the
                        // callback decides whether to switch the page or refresh the adapter.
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
     * 加载更多
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        // Same offline handling as getData: nothing is sent, and the failed state follows after
        // 500 ms.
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
            // Requests the page that the last study response linked as next, with the same
            // learning token as getData.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----学习：考试培训-加载更多---"+"子模块的业务逻辑请求失败" + responseString);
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
                        LogUtilsHxkj.e("zs", "--------学习：考试培训-加载更多---"+"子模块的业务逻辑请求成功" + responseString);

                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            // Appending keeps earlier pages. titleList is then rebuilt from all
                            // loaded items, so the account request covers ids from every page, not
                            // just the new one.
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();

                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }

                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }

                }
            });
        }
    }


    /**
     * Joins the user_id of each item in order, with no trailing comma. For items with user ids 12,
     * 7 and 30 it returns "12,7,30"; one item gives "12", and an empty list gives "".
     */
    private String getTitleList() {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < studyList.size(); i++) {
            // The last element is appended without a comma; every earlier one gets a trailing
            // comma.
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

    /*
  下拉刷新布局界面
   */
    public void initPullToRefresh() {

        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // The mode is chosen once, from the list size when the view is built. With 10 or more
        // items, both directions are enabled. With fewer, for example 9, only a pull from the top
        // is enabled, so load-more can't start.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // 判断是否为下拉刷新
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
                    // No next page is known. The toast and the end of the refresh are posted 500
                    // ms later, not run at once.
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
                                // The adapter is handed the grown lists before
                                // notifyDataSetChanged, then the spinner is stopped.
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
        // No divider and a transparent selector. FOCUS_BLOCK_DESCENDANTS keeps focusable child
        // views from taking focus, so a row tap reaches the item click listener.
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }




    /*
  获取用户信息的回调
   */
    private interface GetUserInfoListener {
        /**
         * Called once both chained requests succeed; the callers use it to switch the page state
         * or to refresh the adapter and end the pull.
         */
        void onSuccess();
    }


}
