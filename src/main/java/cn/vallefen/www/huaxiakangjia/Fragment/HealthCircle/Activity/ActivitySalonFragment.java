/*
 * Shows a pull-to-refresh list of activity-center articles from UrlUtils.ACTIVITY_SALON, each
 * paired with profile data about its author from a second request. Loading is a two-step chain:
 * getData (or loadMoreData for the next page) fills studyList and builds a comma-joined author id
 * string in titleList. getUserInfo then posts those ids, appends the results to titleResultList
 * and calls the GetUserInfoListener passed down the chain. A failed request first tries to renew
 * its token and, if that works, repeats itself. Pull-down reloads everything, pull-up follows
 * moreUrl, and tapping a row opens its detail screen.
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

/**
 * 类的用途：  活动中心   名师专栏  Fragment
 */
public class ActivitySalonFragment extends BaseFragment {

    private String TAG = "ActivitySalonFragment";

    /**
     * Built by initPullToRefresh, which must run before initView and setListener because both use
     * listView, taken from this view.
     */
    PullToRefreshListView refreshListView;
    ListView listView;
    private ActivitySalonAdapter adapter;   //Adapter
    /**
     * Pagination metadata of the last page received; only its next link is read.
     */
    private StudyInfo.StudyMoreInfo moreInfo;    //用户获取更多数据中的more
    /**
     * Link to the next page, taken from the last response; null makes a pull-up show "no more
     * data" instead of sending a request.
     */
    private String moreUrl;     //加载更多的Url
    private ArrayList<StudyInfo.StudyBean> studyList;   //文章数据
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;      //用户信息
    private UserInfo userInfo; //用户信息数据
    /**
     * Comma-joined author ids of every article in studyList, sent as the titleList parameter of
     * the user-info request.
     */
    private String titleList;   //用户id的拼接
    private int firstVisibleIndex = 10;   //第一个可见数目
    /**
     * Counts token-renewal retries of getData; reset to 1 on any successful article response.
     */
    private int getDataTimes = 1;


    /**
     * 3、实现父类的方法
     */
    @Override
    protected View getSuccessView() {
        // Must run first: it creates refreshListView and listView, which initView and setListener
        // dereference.
        initPullToRefresh();   //上拉下拉
        initView();
        setListener();
        return refreshListView;
    }


    /**
     * 4，为控件绑定数据
     */

    private void initView() {
        // The adapter receives the list objects held in the fields at this moment; later changes
        // are pushed to it only by the load-more callback.
        adapter = new ActivitySalonAdapter(studyList, titleResultList, getActivity());
        listView.setAdapter(adapter);

    }


    /**
     * 5、发送请求获取数据
     */

    @Override
    protected Object requestData() {
        // Both lists are created here and again at the start of getData, so initPullToRefresh
        // never sees a null studyList when it checks its size.
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        // 刷新页面和数据
        getData(new GetUserInfoListener() {
            @Override
            public void onSuccess() {
                LogUtilsHxkj.e("zs", "========首次");
                // Called only after both requests succeed; any failure along the chain calls
                // refreshPage with ConstantUtils.STATE_FAILED instead.
                refreshPage("shanyao");
            }
        });

        // A fixed value returned at once; the real data arrives later through the callbacks above.
        return "hxkj";

    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's position 0 is not an article, so position p maps to studyList index
                // p-1; for example, position 1 opens the first article, and positions past the end
                // are ignored.
                if (position < 1 || position > studyList.size()) {
                    return;
                }
                //详情页面
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                intent.putExtra("id", ""+studyList.get(position-1).getId());
                intent.putExtra("urlType",""+studyList.get(position-1).getType());
                intent.putExtra("type", "activity_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }


    /**
     * 请求数据
     */
    private void getData(GetUserInfoListener listener) {
        // Fresh lists on every call, so a pull-down reload replaces earlier pages instead of
        // adding to them.
        studyList = new ArrayList<>();
        titleResultList = new ArrayList<>();
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            // The failed state is posted 500 ms later rather than set at once.
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Trace: the first call checks 1, and each renewed token calls getData before the
            // increment at the end of that callback runs. Calls 2, 3 and 4 therefore check 1, 2
            // and 3 and still send requests; a fifth call sees 4 and goes to login.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                // Clears the stored open-account token before opening the login screen, then
                // finishes the hosting activity; the return skips the request.
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }

            AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_SALON, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
              ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();   //缓存List集合


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    LogUtilsHxkj.e(TAG, "----活动：名师讲坛---子模块的业务逻辑请求失败" + responseString);
                    // Module number 1 here matches the one used in UrlUtils.saveToken on success.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {

                            LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回token成功再次请求数据=========");
                            getData(listener);
                            // Runs after getData(listener) has returned, so the recursive call
                            // checks the old count.
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    try {
                        getDataTimes = 1;
                        // Stores the token sent back in the response headers so the next request
                        // under module 1 uses it.
                        UrlUtils.saveToken(headers, 1);//保存新的Token儿子模块
                        LogUtilsHxkj.e(TAG, "--------活动：名师讲坛---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo info = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (info != null) {
                            studyList.clear();
                            //从info中得到List集合
                            tempList = (ArrayList<StudyInfo.StudyBean>) info.getData();
                            studyList.addAll(tempList);
                            moreInfo = info.getMeta();
                            // If meta, pagination or links is missing, this throws and the catch
                            // below shows the failed page.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (info != null) {
                                titleList = getTitleList();
                            }
                        }
                        // Runs even when parsing returned null; titleList then keeps whatever
                        // value it had before.
                        getUserInfo(listener);  //获取用户数据
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    /**
     * 请求数据
     */
    private void getUserInfo(GetUserInfoListener listener) {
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
            // titleList holds comma-joined author ids, for example "3,7,9" for three articles.
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Sent with the account token, a separate token from the ACTIVITY_TOKEN used for
            // article requests.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    LogUtilsHxkj.e(TAG, "----活动：名师讲坛---Account的业务逻辑请求失败" + responseString);
                    // Unlike getData, this retry path keeps no count.
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            refreshPage(ConstantUtils.STATE_FAILED);

                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回Accounttoken成功再次请求数据=========");
                            // This repeats only the user-info request, so the articles
                            // already loaded are kept.
                            getUserInfo(listener);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    try {
                        // Account responses save their token under number 5, not the number 1 used
                        // for articles.
                        UrlUtils.saveToken(headers, 5);//保存新的Token
                        LogUtilsHxkj.e(TAG, "--------活动：名师讲坛---Account的业务逻辑请求成功" + responseString);
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        //从用户信息中获取titleResultList
                        titleResultList.addAll(userInfo.getTitleResult());

                        // If parsing or the append throws, the listener is not called and the page
                        // is shown as failed.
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
     * 请求加载更多数据
     */
    private void loadMoreData(GetUserInfoListener listener) {
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {

            // Requests the next-page link stored by the last successful response, with the same
            // activity token as getData.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();   //缓存List集合

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    LogUtilsHxkj.e("zs", "----活动：名师讲坛-加载更多---子模块的业务逻辑请求失败" + responseString);
                    // Renews the module 1 token and, on success, repeats this same page request
                    // with no retry count.
                    UrlUtils.getChildToken(getActivity(), 1, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {

                            LogUtilsHxkj.e("zs", "=======活动：名师讲坛-加载更多---找回token失败=========");
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "=======活动：名师讲坛-加载更多---找回token成功再次请求数据=========");
                            loadMoreData(listener);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        UrlUtils.saveToken(headers, 1);//保存新的Token儿子模块

                        LogUtilsHxkj.e("zs", "--------活动：名师讲坛-加载更多---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo info = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (info != null) {
                            // Clears only this handler's initial empty list; the reference is then
                            // replaced by the parsed page.
                            tempList.clear();
                            //从info中得到List集合
                            tempList = (ArrayList<StudyInfo.StudyBean>) info.getData();
                            // Appends the new page to the articles already shown, unlike getData,
                            // which clears first.
                            studyList.addAll(tempList);
                            moreInfo = info.getMeta();
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            if (info != null) {
                                // Built from every loaded article, not only the new page, so the
                                // following user-info request covers the whole list.
                                titleList = getTitleList();
                            }
                        }
                        getUserInfo(listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        // Only this error path stops the indicator here; on success the load-more
                        // listener stops it.
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * 得到用户Id
     */

    private String getTitleList() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < studyList.size(); i++) {
            // The last id gets no trailing comma: ids 3, 7, 9 give "3,7,9", and an empty list
            // gives an empty string.
            if (i == studyList.size() - 1) {
                sb.append(studyList.get(i).getUser_id());
            } else {
                sb.append(studyList.get(i).getUser_id() + ",");
            }
        }

        String titleList = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + titleList);
        return titleList;
    }


    /**
     * 静态布局
     * 上拉下拉
     */
    public void initPullToRefresh() {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // Pull-up is enabled only when at least 10 articles are loaded at the time the view is
        // built; for example, 8 articles allow pull-down only.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);   //上拉加载更多  下拉刷新

        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from the first page; any other mode here means a pull-up for
                // the next page.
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
                        // Stops the indicator 500 ms later rather than at once.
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
                                // Hands the lists to the adapter again before notifying it,
                                // because getData may have replaced the list objects since the
                                // adapter was created.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);
                                adapter.notifyDataSetChanged();

                                // Grows by one page size of 10 on each successful load-more.
                                firstVisibleIndex = firstVisibleIndex + 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }

                }
            }
        });

        //去除分割线
        listView = refreshListView.getRefreshableView();
        // Removes row dividers and the press highlight by setting a zero divider height and a
        // transparent selector.
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        //防止子控件获取焦点
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    // 成功后的回调
    private interface GetUserInfoListener {
        /**
         * Called once both the article request and the user-info request have succeeded and their
         * data is stored in the fields.
         */
        void onSuccess();
    }
}
