/*
 * Shows a paged list of study items in a pull-to-refresh list and loads it through two chained
 * requests. getData fetches the first page with the learn token and then calls getUserInfo.
 * getUserInfo posts the comma-joined user ids of the loaded items to the account service and
 * collects the title results it returns. The caller's GetUserInfoListener runs only when both
 * requests succeed. Pulling from the start repeats that chain, while pulling from the end calls
 * loadMoreData, which follows the stored next-page link, appends to studyList and also ends in
 * getUserInfo. Each request refreshes its token on failure and retries, and it opens the login
 * screen after repeated retries.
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

public class StudyTestFragment extends BaseFragment {
    private String TAG = "StudyTestFragment";
    PullToRefreshListView refreshListView;
    ListView listView;
    /**
     * Retry counters for getData, getUserInfo and loadMoreData. Each starts at 1, is bumped after
     * a token refresh starts a retry, is reset to 1 when its request succeeds, and sends the user
     * to login once it exceeds 3.
     */
    private int getDataTimes = 1;
    private int getUserInfo = 1;
    private int loadMoreData = 1;
    private int firstVisibleIndex = 10;
    /**
     * Pagination metadata of the last page read. moreUrl is its next link, and a null moreUrl
     * makes a pull from the end report that there is no more data.
     */
    private StudyInfo.StudyMoreInfo moreInfo;
    private String moreUrl;
    private StudyTestAdapter adapter;
    /**
     * Items shown by the adapter. getData assigns a new list before each first-page request and
     * then fills it, while loadMoreData appends to it.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;

    /**
     * Title results from the account service. Every successful getUserInfo adds to this list
     * instead of replacing it.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Comma-joined user ids of studyList, built by getTitleList and sent as the titleList
     * parameter.
     */
    private String titleList;
    private UserInfo userInfo;



    @Override
    protected View getSuccessView() {
        // initPullToRefresh must come first, because it creates refreshListView and listView,
        // which initView and setListener use.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }
    private void initView() {
        // The adapter receives the list objects this fragment fills, so notifyDataSetChanged can
        // show items appended to them.
        adapter = new StudyTestAdapter(studyList,titleResultList,getActivity());
        listView.setAdapter(adapter);
    }
    @Override
    protected Object requestData() {
        // The lists are created here because the view setup reads them. The returned object comes
        // back at once, and the requests finish later and report through refreshPage: "shanyao" on
        // success, STATE_FAILED on failure.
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
    private void setListener() {


        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // Position is shifted down by one, so position 1 reads studyList index 0. The
                // pull-to-refresh list puts its own header row at position 0.
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "class_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });



    }
    private void getData(final GetUserInfoListener listener) {


        // A new list object is assigned here, and an adapter created earlier still holds the
        // previous list object.
        studyList = new ArrayList<>();

        // Without a connection the toast shows at once and the failed page follows 500 ms later.
        // No request is sent and the listener never runs.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            //提示用户检查网络
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //如果没有网络就直接展示refreshUI页面
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            //判断是否进入死循环，跳出循环到登录界面
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
                // Stops retrying: it stores an empty string under the open-account token key,
                // opens the login screen and finishes the host activity. The return skips the
                // request.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            //访问学习：考试培训的url，获取数据
            String learnToken = ShareUtils.getString(ShareUtils.LEARN_TOKEN, "");
            // GET of the first page with the learn token. The callbacks below choose between a
            // token refresh with a retry and the failed page.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_TEST, learnToken, new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG,"----学习：考试培训---子模块的业务逻辑请求失败"+responseString);
                    // On any failure a child token is fetched again. If that also fails, the
                    // failed page and a toast are shown; otherwise the whole getData is retried.
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG,"=======学习：考试培训---找回token失败=========");
                            //如果访问失败，就展示refreshPage页面
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG,"=======学习：考试培训---找回token成功再次请求数据=========");
                            // Each successful token refetch runs a fresh getData and then bumps
                            // getDataTimes. The counter starts at 1 and is reset when a list
                            // request succeeds, so the login branch is reached on the fourth
                            // retry in a row: calls read 1, 2, 3, then 4.
                            getData(listener);
                            getDataTimes ++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Tokens in the reply headers are stored before parsing, so they are kept
                        // even if parsing then fails.
                        UrlUtils.saveToken(headers,3);
                        LogUtilsHxkj.e(TAG,"--------学习：考试培训---子模块的业务逻辑请求成功" + responseString);
                        getDataTimes = 1;

                        //响应数据解析
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // The first page replaces any earlier items.
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // A null next link marks this as the last page.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();

                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        // getUserInfo is called even when studyInfo is null, and in that case
                        // titleList keeps its earlier value.
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //失败就展示refreshPage的页面
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    private void getUserInfo(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            //提示用户检查网络
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //如果没有网络就直接展示refreshUI页面
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            //判断是否进入死循环，跳出循环到登录界面
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            RequestParams params = new RequestParams();
            // The ids of every loaded item are sent, and the other four fields are sent as fixed
            // values.
            params.add("titleList", titleList);

            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");

            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG,"----学习：考试培训---Account的业务逻辑请求失败"+responseString);
                    // A fresh account token is requested. If that fails, the toast and failed page
                    // are shown and the listener never runs.
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG,"=======学习：考试培训---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            //如果访问失败，就展示refreshPage页面
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG,"=======学习：考试培训---找回Accounttoken成功再次请求数据=========");
                            // A failed account request re-runs getUserInfo only, so the list
                            // already loaded is kept. Only the getUserInfo counter is
                            // bumped here.
                            getUserInfo(listener);
                            getUserInfo ++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        UrlUtils.saveToken(headers,5);
                        LogUtilsHxkj.e(TAG,"--------学习：考试培训---Account的业务逻辑请求成功" + responseString);
                        getUserInfo = 1;

                        //响应数据解析
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        titleResultList.addAll(userInfo.getTitleResult());

                        // The listener runs only here, after both requests have succeeded, and it
                        // decides what follows, such as refreshing the page or updating the
                        // adapter.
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
     * Loads the page at moreUrl and appends it. It uses the same no-network, retry-limit and
     * token-refresh steps as getData, but with its own loadMoreData counter.
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            //提示用户检查网络
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //如果没有网络就直接展示refreshUI页面
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            //判断是否进入死循环，跳出循环到登录界面
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs","=======进入login死循环，进入登录界面=========");
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN,"");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            //访问考试培训的下一页url，获取数据
            String learnToken = ShareUtils.getString(ShareUtils.LEARN_TOKEN, "");
            // moreUrl is read when the request starts, and the pull handler calls this only while
            // moreUrl is non-null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, learnToken, new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs","----学习：考试培训-加载更多---子模块的业务逻辑请求失败"+responseString);
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs","=======学习：考试培训-加载更多---找回token失败=========");
                            //如果访问失败，就展示refreshPage页面
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs","=======学习：考试培训-加载更多---找回token成功再次请求数据=========");
                            // As in getData, the counter is bumped after the retry is started and
                            // reset only by a successful page, so the fourth retry in a row goes
                            // to login.
                            loadMoreData(listener);
                            loadMoreData ++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs","第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers,3);
                        LogUtilsHxkj.e("zs","--------学习：考试培训-加载更多---子模块的业务逻辑请求成功" + responseString);
                        loadMoreData = 1;

                        //响应数据解析
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();

                            // Items are appended, not replaced: after two pages of ten the list
                            // holds twenty items.
                            studyList.addAll(tempList);

                            moreInfo = studyInfo.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();

                            if (studyInfo != null) {
                                // titleList is rebuilt over the whole list, so getUserInfo sends
                                // the ids of every loaded item and not only those of the new page.
                                titleList = getTitleList();
                            }
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed parse here keeps the items already shown and only closes the
                        // refresh indicator, whereas getData shows the failed page.
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }
    /**
     * Joins the user ids of studyList in list order with commas and no trailing comma. For
     * example, ids 5, 8 and 12 give "5,8,12", an empty list gives an empty string, and duplicate
     * ids are kept.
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
        LogUtilsHxkj.e("zs","titleList=="+title);
        return title;
    }

    /**
     * Builds the pull-to-refresh view. It reads studyList, so that list must already exist.
     */
    public void initPullToRefresh() {
        //PullToRefreshListView控件
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);

        //设置上拉加载和下拉刷新两种模式：
        if (studyList.size() >= 10) {
            // The mode is set once when the view is built. Ten or more items allow both
            // directions; fewer allow only pull from start, so a first page of 7 items never
            // offers loading more.
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        /**
         * 设置监听，监听的方法会在ListView刷新数据时触发。我们就在这个方法里面去请求最新的数据，然后显示给用户。
         * */
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // getCurrentMode tells which end the user pulled. Pulling from the start reloads
                // the first page through getData; pulling from the end loads the next page.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    //在这里执行刷新操作
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");//刷新页面数据
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });//重新获取最新数据

                } else {
                    // A missing next link means every page is loaded. The toast shows and the
                    // indicator closes after 500 ms.
                    if (moreUrl == null) {
                        //所有数据加载完毕，没有更多
                        HXKJApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getActivity(), "没有更多数据了");
                                refreshListView.onRefreshComplete();
                            }
                        }, 500);
                    } else {
                        //在这里执行加载下一页操作
                        loadMoreData(new GetUserInfoListener() {
                            @Override
                            public void onSuccess() {
                                LogUtilsHxkj.e("zs","========再次");
                                // The adapter gets both lists again and is told to redraw, which
                                // shows the appended items and their title results.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);
                                adapter.notifyDataSetChanged();
                                firstVisibleIndex = firstVisibleIndex+10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }

                }
            }
        });

        //得到内部的listView
        listView = refreshListView.getRefreshableView();
        //设置分割线的高度是   0
        listView.setDividerHeight(0);
        //listview条目选中模式：禁用
        listView.setSelector(android.R.color.transparent);
        // 父布局阻塞
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    }
    /**
     * Callback that runs once the study request and the account request have both succeeded.
     */
    private interface GetUserInfoListener {
        void onSuccess();
    }
}
