/*
 * Shows a pull-to-refresh list of order items that are fetched page by page from a server and
 * paired with account results for each item's speaker. Loading runs as a chain. getData or
 * loadMoreData fetches items with the activity token and collects their speaker ids into
 * titleList. Then getUserInfo posts that list with the account token and, once the reply parses,
 * calls the caller's GetUserInfoListener to update the view. A failed request asks UrlUtils for a
 * new token and calls itself again, and its own counter sends the user to the login screen on the
 * fourth retry. The lists, titleList and moreUrl are shared fields that these steps read and
 * replace.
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
 * requestData creates studyList and starts the first load, and getSuccessView builds the list
 * view. studyList must already exist when initPullToRefresh reads its size.
 */
public class OrderActivityEvaluateFragment extends BaseFragment {

    private String TAG = "StudyTestFragment";
    /**
     * Items shown in the list. getData replaces them in full and loadMoreData appends to them;
     * list positions run one ahead of these indexes.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    private MyOrderAdapter adapter;
    private UserInfo userInfo;
    /**
     * Account results for the speakers of all loaded items, cleared and refilled on every
     * successful getUserInfo.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    /**
     * Speaker ids of all loaded items joined with commas, built by getTitleList and sent as the
     * titleList parameter.
     */
    private String titleList;
    PullToRefreshListView refreshListView;
    ListView listView;

    private StudyInfo.StudyMoreInfo moreInfo;//更多数据的地址
    private String moreUrl;//判断是否是最后一页的标志信息
    private int getDataTimes = 1;//初次请求的次数
    /**
     * Retry counter for the account request. It follows the same pattern as getDataTimes and is
     * reset to 1 on success.
     */
    private int getUserInfo = 1;//account初次请求的次数
    /**
     * Retry counter for loadMoreData, kept apart from getDataTimes so that page fetches keep their
     * own count.
     */
    private int loadMoreData = 1;
    /**
     * Starts at 10 and grows by 10 after each successful load-more.
     */
    private int firstVisibleIndex = 10;

    @Override
    protected View getSuccessView() {
        // initPullToRefresh must run first because it creates refreshListView and listView, which
        // initView and setListener then use.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {
        // Built with the lists filled by requestData. Later loads pass the lists to the adapter's
        // setters before notifying it.
        adapter = new MyOrderAdapter(studyList, titleResultList, getActivity(), true);
        listView.setAdapter(adapter);
    }

    @Override
    protected Object requestData() {
        // Both lists are created here, before any request, so the response handlers and
        // initPullToRefresh can use them.
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                refreshPage("shanyao");
            }
        });
        // Returns at once while the requests run asynchronously; the page state is set later
        // through refreshPage.
        return "hxkj";
    }


    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // position counts one row before the first item, so position 1 opens
                // studyList.get(0). id and type are sent as strings by appending an empty string.
                intent.putExtra("id", studyList.get(position - 1).getId() + "");
                intent.putExtra("urlType", studyList.get(position - 1).getType() + "");
                intent.putExtra("type", "activity_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }


    private void getData(final GetUserInfoListener listener) {
        // Without a connection no request is made. The failed state is posted 500 ms later and the
        // listener is never called.
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);
        } else {
            // The counter starts at 1 and grows by one only after each recovered token, and it is
            // read before that increment. The fourth retry after recovery therefore sees 4 and
            // takes this branch. The counter resets after each successful load.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // The stored open-account token is cleared, the login screen is opened and the
                // host activity is finished, which ends the retry loop.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Fetches the first page with the activity token. The handler either rebuilds
            // studyList or recovers the token and calls getData again.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_MY_ORDER_THREE, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                private ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---子模块的业务逻辑请求失败" + responseString);
                    // Token recovery here uses the same 1 that onSuccess passes to saveToken.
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
                            getData(listener);
                            getDataTimes += 1;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Saves token data from the response headers, then resets the counter so
                        // that a later failure gets the full number of retries again.
                        UrlUtils.saveToken(headers, 1);
                        getDataTimes = 1;
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---子模块的业务逻辑请求成功" + responseString);
                        //解析首页，得到对应的bean
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            //重新请求数据的时候，清空集合
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            moreInfo = studyInfo.getMeta();
                            // When getNext returns null, a later pull from the end shows the
                            // no-more-data toast instead of loading.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        // getUserInfo runs even when parsing gives null, and it then uses the
                        // titleList left from the last loaded items. Only getUserInfo calls the
                        // listener.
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
            }, 500L);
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
            // Apart from titleList the parameters are fixed: an empty nameList and three flags set
            // to 0.
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Posts with the account token, which is a separate token from the activity token used
            // for the item requests.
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
                            // A recovered account token repeats only the account call.
                            getUserInfo(listener);
                            getUserInfo += 1;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Account responses save their token with 5, while the item requests use
                        // 1.
                        UrlUtils.saveToken(headers, 5);
                        getUserInfo = 1;
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        // titleResultList is cleared and refilled with the results for all loaded
                        // items.
                        titleResultList.clear();
                        titleResultList.addAll(userInfo.getTitleResult());
                        // The listener runs only when the account response parses. On an exception
                        // it is not called; the catch shows the failed state and closes the
                        // refresh indicator instead.
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                        if (refreshListView != null) {
                            refreshListView.onRefreshComplete();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the page at moreUrl and appends it to studyList; the refresh listener calls it only
     * when moreUrl is not null. Failure handling and the limit on retries work as in getData, with
     * loadMoreData as the counter.
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500L);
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
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                // Starts empty and is replaced by the parsed page on success.
                private ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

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
                            loadMoreData += 1;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 1);
                        loadMoreData = 1;
                        LogUtilsHxkj.e("zs", "--------学习：考试培训-加载更多---子模块的业务逻辑请求成功" + responseString);
                        //解析首页，得到对应的bean
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            //重新请求数据的时候，清空集合
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            // Appends instead of clearing. With 10 items loaded and a page of 10,
                            // studyList holds 20 and titleList then names 20 speakers.
                            studyList.addAll(tempList);

                            moreInfo = studyInfo.getMeta();
                            // The next link of this page replaces moreUrl, so each load-more moves
                            // one page further.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (studyInfo != null) {
                                titleList = getTitleList();
                            }
                        }
                        //先得到userInfo的数据
                        getUserInfo(listener);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        // On an exception the pull indicator is closed here and getUserInfo is not
                        // called, so the listener does not run.
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Joins the speaker ids of all items in order with commas and no trailing comma: ids 4, 7 and
     * 9 give 4,7,9, and an empty studyList gives an empty string.
     */
    private String getTitleList() {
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

    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // The mode is set once, when the view is built. Ten or more items allow pulling from both
        // ends, and fewer allow only refresh from the start, so a first load of 9 items never
        // offers load-more.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the start reloads the first page through getData, which replaces
                // studyList; any other mode is a pull from the end.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            refreshListView.onRefreshComplete();
                            adapter.notifyDataSetChanged();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else if (moreUrl == null) {
                    HXKJApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(getActivity(), "没有更多数据了");
                            refreshListView.onRefreshComplete();
                        }
                    }, 500L);
                } else {
                    loadMoreData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            LogUtilsHxkj.e("zs", "========再次");
                            // The adapter is handed the current lists before notifying.
                            adapter.setTitleResultList(titleResultList);
                            adapter.setStudyList(studyList);
                            adapter.notifyDataSetChanged();
                            firstVisibleIndex = firstVisibleIndex + 10;//每次加载更多之后，才赋集合的具体位置
                            ToastUtil.show(getActivity(), "加载更多成功");
                            refreshListView.onRefreshComplete();
                        }
                    });
                }
            }
        });
        // listView is the inner ListView that holds the adapter and the click listener. Blocking
        // focus for row children lets taps reach the item click listener.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Callback run after the account request succeeds. Each caller decides how to update the view:
     * first load, pull-to-refresh or load-more.
     */
    private interface GetUserInfoListener {
        public void onSuccess();
    }

}
