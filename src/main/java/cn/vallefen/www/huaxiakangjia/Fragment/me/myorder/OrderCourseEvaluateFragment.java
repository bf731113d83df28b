/*
 * Loads a pull-to-refresh list of course orders and hands MyOrderAdapter both the course entries
 * and account info for their speakers, so every load is two chained requests. requestData creates
 * the two shared lists and starts getData. getData replaces the course list from the first page.
 * getUserInfo then fetches account info for every listed speaker id and fires the caller's
 * GetUserInfoListener. Pulling from the end calls loadMoreData, which appends the page at moreUrl
 * and reuses getUserInfo. On a failed request each stage asks UrlUtils for a new token and, if
 * that works, retries, counting retries in its own field and sending the user to login once the
 * count passes three.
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

public class OrderCourseEvaluateFragment extends BaseFragment {
    /**
     * Log tag used by getData and getUserInfo; loadMoreData logs under a fixed tag instead.
     */
    private String TAG = "StudyTestFragment";
    /**
     * Meta block of the last parsed page, kept to read the next-page link into moreUrl.
     */
    private StudyInfo.StudyMoreInfo moreInfo;
    /**
     * Retry counter for getData: it starts at 1, is reset to 1 on each successful response, and
     * above 3 the user is sent to login.
     */
    private int getDataTimes = 1;
    /**
     * Same counter scheme for getUserInfo, raised when an account token renewal succeeds.
     */
    private int getUserInfo = 1;
    /**
     * Same counter scheme for loadMoreData, kept apart from getDataTimes and reset by its own
     * success.
     */
    private int loadMoreData = 1;
    PullToRefreshListView refreshListView;
    ListView listView;
    /**
     * Next-page link from the latest response's pagination; a null value makes a pull from the end
     * stop with a no-more-data toast instead of sending a request.
     */
    private String moreUrl;
    /**
     * Comma-joined speaker ids of every course in studyList, rebuilt after each page and sent as
     * the titleList parameter by getUserInfo.
     */
    private String titleList;
    /**
     * Course entries shown by the list: replaced on a full load, appended on load-more, and
     * indexed by the item click handler.
     */
    private ArrayList<StudyInfo.StudyBean> studyList;
    /**
     * Account info returned for titleList, cleared and refilled by each successful getUserInfo.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private UserInfo userInfo;
    private MyOrderAdapter adapter;
    /**
     * Grows by 10 after every successful load-more.
     */
    private int firstVisibleIndex = 10;

    /**
     * Relies on requestData having run first, because initPullToRefresh reads studyList and only
     * requestData creates it.
     */
    @Override
    protected View getSuccessView() {
        // The pull-to-refresh view must exist before initView and setListener, since
        // initPullToRefresh is what assigns listView, which both of them use.
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView() {
        // Passes the shared list objects that the request callbacks later clear and refill.
        adapter = new MyOrderAdapter(studyList, titleResultList, getActivity(), false);
        listView.setAdapter(adapter);
    }

    /**
     * Returns a fixed string at once while the request runs asynchronously; the callbacks set the
     * page state later through refreshPage.
     */
    @Override
    protected Object requestData() {
        // Both lists are created before any request, so the callbacks and initPullToRefresh can
        // use them without null checks.
        titleResultList = new ArrayList<UserInfo.TitleResultEntity>();
        studyList = new ArrayList<StudyInfo.StudyBean>();
        // This listener runs only after both the course request and the account request succeed;
        // on the first load it only reports the page state.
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
        // ListView positions count the pull-to-refresh header row, so position 1 is the first
        // course and maps to studyList index 0.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到课程详情页面
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                //保存id
                intent.putExtra("id", "" + studyList.get(position - 1).getId());
                intent.putExtra("urlType", "" + studyList.get(position - 1).getType());
                intent.putExtra("type", "class_detail");
                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }

    /**
     * 数据和用户信息都获取成功后的回调
     */
    private interface GetUserInfoListener {
        /**
         * Called once per load after both the courses and their speakers' account info are stored;
         * no failure path in this class calls it.
         */
        void onSuccess();
    }

    /**
     * 请求data的数据
     * 多次失效之后进入login死循环，进入登录界面
     */
    private void getData(final GetUserInfoListener listener) {
        //进行网络连接的判断
        if (!DeviceUtil.deviceConnect(getActivity())) {
            // Without a connection no request is made, and the failed state is set 500 ms later
            // through the application handler.
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // getDataTimes is increased only after a token recovery succeeds, and only after the
            // retried getData has already passed this check. Starting at 1, the first three
            // retries see 1, 2 and 3 and send the request. The fourth sees 4, clears the
            // open-account token and opens login. A successful response resets the counter.
            if (getDataTimes > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                //跳转登录界面前清空openAccountToken
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                // Finishing the host activity removes this screen from the back stack, so pressing
                // back in login does not return to it.
                getActivity().finish();
                return;
            }
            // Fetches the first page of courses with the learn token from a fixed endpoint, unlike
            // loadMoreData, which follows moreUrl.
            AsyncHttpUtil.doGet(getActivity(), UrlUtils.STUDY_MY_ORDER_THREE, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<StudyInfo.StudyBean>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Every failure, whatever its status code, leads to a child token renewal,
                    // called with the same argument 3 that saveToken gets on success.
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---子模块的业务逻辑请求失败" + responseString);
                    //如果token无效请重新获取
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回token失败=========");
                            // A failed renewal ends this load with the failed page state, and the
                            // listener is not called.
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回token成功再次请求数据=========");
                            //如果找回token成功，加载数据
                            getData(listener);
                            getDataTimes++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        //把新token进行保存
                        UrlUtils.saveToken(headers, 3);
                        // A successful answer restores the full retry budget, so later failures
                        // get three fresh retries.
                        getDataTimes = 1;
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        if (studyInfo != null) {
                            // The first page replaces the whole list and drops any pages added by
                            // earlier load-more calls.
                            studyList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            studyList.addAll(tempList);
                            //把meta中的更多信息保存到变量中
                            moreInfo = studyInfo.getMeta();
                            // Only the next link is kept, so after a refresh, paging continues
                            // from this first page.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            //如果studyInfo返回了数据，就拼接titleList
                            if (studyInfo != null) {
                                // Rebuilt from the replaced list, so titleList holds exactly the
                                // speakers of this page.
                                titleList = getTitleList();
                            }
                        }
                        //根据titleList请求用户信息
                        getUserInfo(listener);
                    } catch (Exception e) {
                        // A parse error or a missing meta, pagination or links object lands here
                        // and marks the page failed; getUserInfo is not called.
                        e.printStackTrace();
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }
                }
            });
        }
    }

    /**
     * 根据titleList请求userInfo
     */
    private void getUserInfo(final GetUserInfoListener listener) {
        //进行网络连接的判断
        if (!DeviceUtil.deviceConnect(getActivity())) {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Same retry limit as getData, counted separately in getUserInfo and reset at its own
            // success.
            if (getUserInfo > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                //跳转登录界面前清空openAccountToken
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Only the speaker ids carry data: nameList is empty and hasFollowNum, hasDegree and
            // hasSameFriendNum are all sent as 0; for three courses titleList might be "7,12,3".
            RequestParams params = new RequestParams();
            params.add("titleList", titleList);
            params.add("nameList", "");
            params.add("hasFollowNum", "0");
            params.add("hasDegree", "0");
            params.add("hasSameFriendNum", "0");
            // Posted with the account token, not the learn token that the course requests use.
            AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Any failure here renews only the account token and leaves the course list as
                    // it is.
                    LogUtilsHxkj.e(TAG, "----学习：考试培训---Account的业务逻辑请求失败" + responseString);
                    //如果token无效请重新获取
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回Accounttoken失败=========");
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                            // A failed renewal sets the failed page state without calling the
                            // listener.
                            refreshPage(ConstantUtils.STATE_FAILED);
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            LogUtilsHxkj.e(TAG, "=======学习：考试培训---找回Accounttoken成功再次请求数据=========");
                            //如果找回token成功，加载数据
                            // A renewed account token repeats only the user info request.
                            getUserInfo(listener);
                            getUserInfo++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        //把新的token进行保存
                        UrlUtils.saveToken(headers, 5);
                        // The success resets this stage's counter only; getDataTimes was already
                        // reset when the course response arrived.
                        getUserInfo = 1;
                        LogUtilsHxkj.e(TAG, "--------学习：考试培训---Account的业务逻辑请求成功" + responseString);
                        // A null parse result throws at getTitleResult below and is handled by the
                        // catch block, as is a null title result passed to addAll.
                        userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                        //把标题需要的用户信息存入到集合中
                        titleResultList.clear();
                        // The whole list is replaced on every success, including load-more,
                        // because titleList always covers every loaded course.
                        titleResultList.addAll(userInfo.getTitleResult());
                        //进行获取数据后的接口回调
                        listener.onSuccess();
                    } catch (Exception e) {
                        // On a parse error the listener is not called, so the page is set to
                        // failed and a pending pull-to-refresh is completed here.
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
     * 加载更多的数据
     */
    private void loadMoreData(final GetUserInfoListener listener) {
        //进行网络连接的判断
        if (!DeviceUtil.deviceConnect(getActivity())) {
            // Same offline handling as getData: no request, and the failed state is set after 500
            // ms.
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");
            HXKJApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
        } else {
            // Load-more retries use their own counter and limit.
            if (loadMoreData > 3) {
                ToastUtil.show(getActivity(), "网络有问题，请重新登陆之后再试");
                LogUtilsHxkj.e("zs", "=======进入login死循环，进入登录界面=========");
                //跳转登录界面前清空openAccountToken
                ShareUtils.putString(ShareUtils.OPEN_ACCOUNT_TOKEN, "");
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                ActivityHandover.startActivity(getActivity(), intent);
                getActivity().finish();
                return;
            }
            // Requests the next-page link stored by the last successful load; onRefresh calls this
            // only when moreUrl is not null.
            AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.LEARN_TOKEN, ""), new TextHttpResponseHandler() {
                ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<StudyInfo.StudyBean>();

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "----学习：考试培训-加载更多---子模块的业务逻辑请求失败" + responseString);
                    //如果token无效请重新获取
                    UrlUtils.getChildToken(getActivity(), 3, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            LogUtilsHxkj.e("zs", "=======学习：考试培训-加载更多---找回token失败=========");
                            // A failed renewal ends the load-more with the failed page state.
                            refreshPage(ConstantUtils.STATE_FAILED);
                            ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs", "=======学习：考试培训-加载更多---找回token成功再次请求数据=========");
                            //如果找回token成功，加载数据
                            loadMoreData(listener);
                            loadMoreData++;
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                    try {
                        //把新的token进行保存
                        UrlUtils.saveToken(headers, 3);
                        // Only a successful page resets the load-more budget; a renewal followed
                        // by another failure keeps counting.
                        loadMoreData = 1;
                        LogUtilsHxkj.e("zs", "--------学习：考试培训-加载更多---子模块的业务逻辑请求成功" + responseString);
                        StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);
                        // Unlike getData, the new page is appended, so studyList grows by one page
                        // per success.
                        if (studyInfo != null) {
                            //清空临时集合。保存新添加的数据
                            tempList.clear();
                            tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                            //把加载更多增加的数据保存到集合中
                            studyList.addAll(tempList);
                            //把meta中的更多信息保存到变量中
                            moreInfo = studyInfo.getMeta();
                            // When the server gives no next link, moreUrl becomes null and the
                            // next pull from the end stops without a request.
                            moreUrl = moreInfo.getPagination().getLinks().getNext();
                            //如果studyInfo返回了数据，就拼接titleList
                            if (studyInfo != null) {
                                // Rebuilt over all loaded courses, not only the new page, so
                                // getUserInfo returns speaker info for the whole list.
                                titleList = getTitleList();
                            }
                        }
                        //根据titleList请求用户信息
                        getUserInfo(listener);
                    } catch (Exception e) {
                        // On a parse error the refresh is completed here, since the listener that
                        // would complete it is not called.
                        e.printStackTrace();
                        ToastUtil.show(getActivity(), "加载更多失败");
                        refreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * 用课程列表中讲师的speaker_id拼接titleList
     */
    private String getTitleList() {
        //定义字符串缓存区
        StringBuffer sb = new StringBuffer();
        //遍历课程集合，拼接titleList字符串
        for (int i = 0; i < studyList.size(); i++) {
            //最后一个id后面不加逗号
            if (i == studyList.size() - 1) {
                sb.append(studyList.get(i).getSpeaker_id());
            } else {
                sb.append(studyList.get(i).getSpeaker_id() + ",");
            }
        }
        // For speaker ids 7, 12 and 3 the loop yields "7,12,3", with no comma after the last id;
        // repeated speakers are kept, so two courses by speaker 7 give "7,7", and an empty
        // studyList gives an empty string.
        String title = sb.toString();
        LogUtilsHxkj.e("zs", "titleList==" + title);
        return title;
    }

    /**
     * 初始化刷新控件
     */
    public void initPullToRefresh() {
        // A new view is inflated on each call, and its mode and listener are set here.
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // The mode is fixed from the list size at this moment: 10 or more courses allow pulling
        // from the end for load-more, while 9 or fewer allow only pull-down refresh.
        if (studyList.size() >= 10) {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // getCurrentMode tells which edge was pulled: the start reloads the first page,
                // the end loads the next page.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    getData(new GetUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            // The refresh is completed here only after both requests succeed.
                            refreshListView.onRefreshComplete();
                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });
                } else {
                    if (moreUrl == null) {
                        // With no next page, the toast and the completion are posted 500 ms later
                        // rather than run inside onRefresh.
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
                                // The lists are handed to the adapter again before
                                // notifyDataSetChanged so it shows the appended courses and the
                                // refilled speaker info.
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

        // The inner ListView is where the adapter, the click listener and the settings below
        // attach.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        // A transparent selector hides the row press highlight.
        listView.setSelector(android.R.color.transparent);
        // Blocking descendant focus stops focusable views inside rows from taking the touch, so
        // onItemClick still fires.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
