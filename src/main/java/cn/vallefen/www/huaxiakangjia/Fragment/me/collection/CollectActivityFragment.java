/*
 * Lists the user's collected activities in a pull-to-refresh list, loaded page by page from
 * UrlUtils.ACTIVITY_COLLECT. Each load is a chain of two requests. A GET with the activity token
 * fills studyList and records the next-page link in moreUrl. Then getUserInfo posts the
 * comma-joined user ids of every loaded item to the account endpoint and fills titleResultList,
 * and only after that does the caller's GetUserInfoListener run. requestData, pull-down refresh
 * and pull-up paging all use this chain: the first two replace studyList, paging appends to it,
 * and a failed request fetches its token again and retries.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.me.collection;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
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
 * 我的------我活动------我收藏
 */

public class CollectActivityFragment extends BaseFragment
{
    /**
     * Log tag for the first-page and account requests; the paging requests log under "zs" instead.
     */
    private String TAG = "ActivitySalonFragment";
    private ActivitySalonAdapter adapter;
    /**
     * Starts at 10 and rises by 10 after each page loaded by pull-up, so it is 20 after the first
     * extra page.
     */
    private int firstVisibleIndex = 10;//第一个可见项

    /**
     * Comma-joined user ids of every item in studyList, rebuilt by getTitleList after each page
     * and posted as "titleList" by getUserInfo.
     */
    private String titleList;
    /**
     * Filled from the account response's title result and handed to the adapter together with
     * studyList.
     */
    private ArrayList<UserInfo.TitleResultEntity> titleResultList;
    private ArrayList<StudyInfo.StudyBean> studyList;
    /**
     * Next-page link from the latest parsed page; null means there is no further page, which
     * pull-up checks before calling loadMoreData.
     */
    private String moreUrl;
    private StudyInfo.StudyMoreInfo moreInfo;
    private UserInfo userInfo;

    PullToRefreshListView refreshListView;
    ListView listView;

    /**
     * initPullToRefresh must run first because it creates refreshListView and listView, which
     * initView and setListener use; it also reads studyList.size(), so requestData must already
     * have created studyList.
     */
    @Override
    protected View getSuccessView()
    {
        initPullToRefresh();
        initView();
        setListener();
        return refreshListView;
    }

    private void initView()
    {

        // The adapter receives the same list objects that later loads clear and refill.
        adapter = new ActivitySalonAdapter(studyList, titleResultList,getActivity());
        listView.setAdapter(adapter);

    }

    /**
     * Recreates both lists empty, starts the async chain and returns a non-null marker at once;
     * the page state is set later through refreshPage, when the chain succeeds or fails.
     */
    @Override
    protected Object requestData()
    {
        titleResultList = new ArrayList<>();
        studyList = new ArrayList<>();
        getData(new GetUserInfoListener()
        {
            @Override
            public void onSuccess()
            {
                LogUtilsHxkj.e("zs","========首次");
                // Both requests succeeded; refreshPage gets the same value that pull-down refresh
                // passes on success.
                refreshPage("shanyao");
            }
        });


        return "hxkj";
    }

    private void setListener()
    {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id)
            {
                Intent intent = new Intent(HXKJApplication.getContext(), ActivityDetailItem.class);
                // The click position is shifted by one, so the row at position 1 opens
                // studyList.get(0).
                intent.putExtra("id", studyList.get(position - 1).getId() + "");
                intent.putExtra("urlType", studyList.get(position - 1).getType() + "");
                intent.putExtra("type", "activity_detail");

                ActivityHandover.startActivity(getActivity(), intent);
            }
        });
    }


    /**
     * First step of the chain: fetches the first page and, on success, passes the same listener on
     * to getUserInfo.
     */
    private void getData(final GetUserInfoListener listener)
    {
        // When offline no request is sent and the listener never runs; STATE_FAILED is posted 500
        // ms later on the application handler, so it runs after this call returns.
        if (!DeviceUtil.deviceConnect(getActivity()))
        {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");

            HXKJApplication.getHandler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);

            return;
        }

        AsyncHttpUtil.doGet(getActivity(), UrlUtils.ACTIVITY_COLLECT, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler()
        {
            //随欠随还的集合
            ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                LogUtilsHxkj.e(TAG, "----活动：名师讲坛---子模块的业务逻辑请求失败" + responseString);
                // On a failed request a new child token is fetched with index 1; if that succeeds,
                // getData runs again with the same listener, otherwise the page is marked failed.
                UrlUtils.getChildToken(getActivity(), 1, new

                        UrlUtils.getChildTokenListener()
                {
                    @Override
                    public void onGetChildFailure()
                    {
                        LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回token失败=========");
                        refreshPage(ConstantUtils.STATE_FAILED);
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onGetChildSuccess()
                    {
                        LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回token成功再次请求数据=========");
                        getData(listener);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                try
                {
                    // Stores the token from the response headers under index 1, the same index
                    // used to fetch the child token.
                    UrlUtils.saveToken(headers, 1);
                    LogUtilsHxkj.e(TAG, "--------活动：名师讲坛---子模块的业务逻辑请求成功" + responseString);
                    StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);

                    if (studyInfo != null)
                    {
                        // Cleared before addAll so that a pull-down refresh replaces the items
                        // shown instead of appending to them.
                        studyList.clear();
                        tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                        studyList.addAll(tempList);
                        moreInfo = studyInfo.getMeta();
                        // A response without meta or pagination throws here, and the catch marks
                        // the page failed before getUserInfo is reached.
                        moreUrl = moreInfo.getPagination().getLinks().getNext();//下一页接口

                        if (studyInfo != null)
                        {
                            titleList = getTitleList();
                        }

                    }

                    // Also reached when parsing returned null; studyList and titleList then keep
                    // their earlier values.
                    getUserInfo(listener);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }
        });
    }

    /**
     * Second step of the chain: posts titleList with the account token and runs the listener only
     * when this request and its parsing succeed.
     */
    private void getUserInfo(final GetUserInfoListener listener)
    {
        if (!DeviceUtil.deviceConnect(getActivity()))
        {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");

            HXKJApplication.getHandler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }

        RequestParams params = new RequestParams();
        // For items whose user ids are 3, 3 and 8 this sends "3,3,8".
        params.add("titleList", titleList);
        params.add("nameList", "");
        params.add("hasFollowNum", "0");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "0");

        AsyncHttpUtil.doTokenPost(getActivity(), UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler()
        {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                LogUtilsHxkj.e(TAG, "----活动：名师讲坛---Account的业务逻辑请求失败" + responseString);
                // After the account token is refreshed, only this request is retried, so loaded
                // pages and the next link are kept.
                UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener()//寻找主模块token
                {
                    @Override
                    public void getAccountTokenFailure()
                    {
                        LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回Accounttoken失败=========");
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                        refreshPage(ConstantUtils.STATE_FAILED);
                    }

                    @Override
                    public void getAccountTokenSuccess()
                    {
                        LogUtilsHxkj.e(TAG, "=======活动：名师讲坛---找回Accounttoken成功再次请求数据=========");
                        getUserInfo(listener);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                try
                {
                    // Stores the token from the response headers under index 5, unlike the index 1
                    // used for the activity requests.
                    UrlUtils.saveToken(headers, 5);
                    LogUtilsHxkj.e(TAG, "--------活动：名师讲坛---Account的业务逻辑请求成功" + responseString);
                    userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                    // Replaces titleResultList, since titleList covers every item loaded so far.
                    titleResultList.clear();
                    titleResultList.addAll(userInfo.getTitleResult());
                    // The only place the listener runs, so each onSuccess means the item page and
                    // the account data have both loaded.
                    listener.onSuccess();

                } catch (Exception e)
                {
                    e.printStackTrace();
                    refreshPage(ConstantUtils.STATE_FAILED);
                    // refreshListView is still null when this runs during the first load, before
                    // getSuccessView; otherwise the pull gesture is ended so its spinner stops.
                    if (refreshListView != null)
                    {
                        refreshListView.onRefreshComplete();
                    }
                }
            }
        });
    }


    /**
     * Works like getData but requests moreUrl and appends to studyList instead of replacing it.
     */
    private void loadMoreData(final GetUserInfoListener listener)
    {
        if (!DeviceUtil.deviceConnect(getActivity()))
        {
            ToastUtil.show(getActivity(), "当前无网络连接，请先设置网络!");

            HXKJApplication.getHandler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshPage(ConstantUtils.STATE_FAILED);
                }
            }, 500);
            return;
        }

        // Called only when moreUrl is not null.
        AsyncHttpUtil.doGet(getActivity(), moreUrl, ShareUtils.getString(ShareUtils.ACTIVITY_TOKEN, ""), new TextHttpResponseHandler()
        {
            //随欠随还的集合
            ArrayList<StudyInfo.StudyBean> tempList = new ArrayList<>();

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                LogUtilsHxkj.e("zs", "----活动：名师讲坛-加载更多---子模块的业务逻辑请求失败" + responseString);
                // moreUrl changes only on success, so the retry after a new token requests the
                // same page again.
                UrlUtils.getChildToken(getActivity(), 1, new

                        UrlUtils.getChildTokenListener()
                {
                    @Override
                    public void onGetChildFailure()
                    {
                        LogUtilsHxkj.e("zs", "=======活动：名师讲坛-加载更多---找回token失败=========");
                        refreshPage(ConstantUtils.STATE_FAILED);
                        ToastUtil.show(getActivity(), "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onGetChildSuccess()
                    {
                        LogUtilsHxkj.e("zs", "=======活动：名师讲坛-加载更多---找回token成功再次请求数据=========");
                        loadMoreData(listener);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString)
            {
                LogUtilsHxkj.e("zs", "第一次moreUrl == " + moreUrl);
                try
                {
                    UrlUtils.saveToken(headers, 1);
                    LogUtilsHxkj.e("zs", "--------活动：名师讲坛-加载更多---子模块的业务逻辑请求成功" + responseString);
                    StudyInfo studyInfo = JsonParseUtil.parseBean(responseString, StudyInfo.class);

                    if (studyInfo != null)
                    {
                        tempList.clear();
                        tempList = (ArrayList<StudyInfo.StudyBean>) studyInfo.getData();
                        // Earlier pages are kept: a first page of 10 plus a second page of 10
                        // gives 20 items.
                        studyList.addAll(tempList);
                        moreInfo = studyInfo.getMeta();
                        moreUrl = moreInfo.getPagination().getLinks().getNext();//下一页地址

                        if (studyInfo != null)
                        {
                            // Built over every item loaded so far, not only the new page, so after
                            // two pages of 10 it holds 20 ids.
                            titleList = getTitleList();
                        }

                    }

                    getUserInfo(listener);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtil.show(getActivity(), "加载更多失败");
                    // A parse failure here ends the gesture and shows a toast but leaves the page
                    // state and the loaded items as they were.
                    refreshListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Joins the user ids of studyList with commas and no trailing comma: ids 7, 7 and 12 give
     * "7,7,12", duplicates are kept, and an empty list gives "".
     */
    private String getTitleList()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < studyList.size(); i++)
        {
            if(i == studyList.size()-1)
            {
                sb.append(studyList.get(i).getUser_id());
            }
            else
            {
                sb.append(studyList.get(i).getUser_id()+",");
            }
        }

        String title = sb.toString();
        LogUtilsHxkj.e("zs","titleList=="+title);

        return title;
    }


    /**
     * Inflates the pull-to-refresh list, chooses which pull directions are enabled and routes each
     * gesture to a reload or to the next page.
     */
    public void initPullToRefresh()
    {
        refreshListView = (PullToRefreshListView) View.inflate(getActivity(), R.layout.ptr_listview, null);
        // Chosen once, when the view is built: with 10 or more items both directions are enabled,
        // and with 9 only pull-down works.
        if (studyList.size() >= 10)
        {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else
        {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {


            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // The current mode tells which end was pulled: pull-down reloads the first page,
                // pull-up loads moreUrl.
                if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                {
                    // If this reload fails, the gesture is not ended here;
                    // refreshPage(STATE_FAILED) runs instead.
                    getData(new GetUserInfoListener()
                    {
                        @Override
                        public void onSuccess()
                        {
                            refreshListView.onRefreshComplete();//刷新完毕

                            refreshPage("shanyao");
                            ToastUtil.show(getActivity(), "刷新成功");
                        }
                    });


                } else
                {
                    // A null link means the last page is already loaded; the toast and the end of
                    // the gesture are posted 500 ms later rather than run inline.
                    if (moreUrl == null)
                    {
                        HXKJApplication.getHandler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ToastUtil.show(getActivity(), "没有更多数据了");
                                refreshListView.onRefreshComplete();
                            }
                        }, 500);
                    } else
                    {
                        loadMoreData(new GetUserInfoListener()
                        {
                            @Override
                            public void onSuccess()
                            {
                                LogUtilsHxkj.e("zs", "========再次");
                                // Paging updates the adapter and notifies it in place instead of
                                // going through refreshPage, so the list stays on screen.
                                adapter.setTitleResultList(titleResultList);
                                adapter.setStudyList(studyList);

                                adapter.notifyDataSetChanged();

                                firstVisibleIndex += 10;
                                ToastUtil.show(getActivity(), "加载更多成功");
                                refreshListView.onRefreshComplete();//加载更多完毕
                            }
                        });
                    }
                }
            }
        });

        // The inner ListView takes the adapter and item clicks; blocking descendant focus keeps
        // focusable children inside rows from taking the clicks that the item click listener
        // relies on.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Callback that the chain runs once, after the item request and the account request have both
     * succeeded.
     */
    private interface GetUserInfoListener
    {
        void onSuccess();
    }

}
