/*
 * Shows a paged list of job positions in a RecyclerView, either by browsing or, when the search
 * box holds text, by searching with that text. getData and getSearchData fetch one page with the
 * job token, join the posters' user ids into idList, start a user-info request for them, and queue
 * a handler message for 1000 ms later. That message either replaces the adapter contents (first
 * page) or appends to them (later pages). Each fetch saves the page's next link, and scrolling to
 * the last row requests that link. Each network call is retried once after a token refetch, with
 * its own boolean guard, while idList and the handler are shared by both paths.
 */
package cn.vallefen.www.huaxiakangjia.contacts.post;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.base.BaseActivity;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.jobAdapter.PositionSquareAdapter;
import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.job.PositionSquareListBean;
import cn.vallefen.www.huaxiakangjia.constants.Constants;
import cn.vallefen.www.huaxiakangjia.interfaces.OnItemClickListener;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ActivityHandover;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.LogUtilsHxkj;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.utils.XUtils;
import cn.vallefen.www.huaxiakangjia.widgets.DividerItemDecoration;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ActivityPositionSquare extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * These bound fields stay package-private so that the view binder can assign them directly.
     */
    @Bind(R.id.button_search)
    ImageButton buttonSearch;
    @Bind(R.id.input_search_query)
    EditText inputSearchQuery;
    @Bind(R.id.searchBarContainer)
    RelativeLayout searchBarContainer;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    private LinearLayoutManager mLayoutManager;
    /**
     * Entries of the last browse page fetched; the handler passes this list to the adapter when
     * message 0 or 1 arrives.
     */
    private List<PositionSquareListBean.DataEntity> list;
    private PositionSquareAdapter adapter;
    /**
     * Adapter position of the last visible row, updated on every scroll and compared with the item
     * count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * User entries for the posters of the page last fetched, a new list each page: the adapter
     * takes a first page's list as its own and appends a later page's to it.
     */
    private List<UserInfo.TitleResultEntity> userList=new ArrayList<>();
    /**
     * Next browse page url, taken from the pagination links of the last page. An empty or null
     * value makes getData show the "all loaded" toast instead of making a request.
     */
    private String otherUrl;
    /**
     * Comparing the requested url with firstUrl decides whether a page replaces the list (message
     * 1) or is appended to it (message 0).
     */
    private String firstUrl = UrlUtils.LOOK_POSITION;
    private List<PositionSquareListBean.DataEntity> searchList;
    /**
     * Search counterpart of userList, replaced with a new list for each search page.
     */
    private List<UserInfo.TitleResultEntity> userSearchList=new ArrayList<>();
    private String firstSearchUrl=UrlUtils.SEARCH_POSITION;
    /**
     * Starts equal to the first search url and is replaced by the next link after each search
     * page.
     */
    private String otherSearchUrl=firstSearchUrl;
    /**
     * Each of these four guards is set when a failed call triggers a token refetch. A second
     * failure while the guard is set clears it and gives up, so each call is repeated at most once
     * per failure chain.
     */
    private boolean dataRetried;
    private boolean userInfoRetried;
    private boolean searchRetried;
    private boolean searchUserInfoRetried;
    /**
     * Comma-separated poster ids of the last fetched page, e.g. ids 7, 9, 12 on one page give
     * "7,9,12".
     */
    String idList="";
    @Override
    protected void onCreate() {
        setContentView(R.layout.hxkj_activity_position_square);
        // Binding must follow setContentView, because the views are looked up inside the content
        // that has just been set.
        ButterKnife.bind(this);
        setActionBarVisibility(View.VISIBLE);
        setOperationLayoutText("发职位");
        operationTextView.setTextColor(getResources().getColor(R.color.white));
        setFirstTitle("职位广场");
    }

    @Override
    protected void onInitData() {
        // otherUrl starts at firstUrl, so the first load takes the replacing path through message
        // 1.
        otherUrl = firstUrl;
        //设置下拉刷新样式
        mSwipeRefreshWidget.setColorScheme(R.color.hxkj_green_text_color,
                R.color.hxkj_red_text_color, R.color.hxkj_black, R.color.white);
        //设置刷新指示器位置
        mSwipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new PositionSquareAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        // The spinner is shown before loading starts. It is cleared by the handler message, or by
        // the failure and parse-error paths.
        mSwipeRefreshWidget.setRefreshing(true);
        getData(otherUrl);
    }

    /**
     * Loads one browse page. An empty or null url means there is no next page, so only a toast is
     * shown. On failure the child token (type 2) is refetched and the same url is requested once
     * more after a successful refetch.
     */
    private void getData(final String url) {
        ShareUtils.getString(ShareUtils.JOB_TOKEN,"");
        if(!TextUtils.isEmpty(url)){
            AsyncHttpUtil.doGet(mContext, url, ShareUtils.getString(ShareUtils.JOB_TOKEN,""), new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtilsHxkj.e("zs", "-----职位---子模块的业务逻辑请求失败" + responseString);
                    // The guard is already set, so this is the repeated request failing again: the
                    // spinner is stopped and nothing more is tried.
                    if (dataRetried) {
                        dataRetried = false;
                        mSwipeRefreshWidget.setRefreshing(false);
                        return;
                    }
                    dataRetried = true;
                    // The token is refetched as type 2. On success the same url is requested
                    // again, so a retried page keeps its replace or append behaviour.
                    UrlUtils.getChildToken(ActivityPositionSquare.this, 2, new UrlUtils.getChildTokenListener() {
                        @Override
                        public void onGetChildFailure() {
                            dataRetried = false;
                            LogUtilsHxkj.e("zs","=======职位---找回token失败=========");
                            ToastUtil.show(ActivityPositionSquare.this,"当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void onGetChildSuccess() {
                            LogUtilsHxkj.e("zs","=======职位---找回token成功再次请求数据=========");
                            getData(url);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Clearing the guard on success lets a later failure get its own retry.
                        dataRetried = false;
                        UrlUtils.saveToken(headers, 2);
                        LogUtilsHxkj.e("zs", "--------职位---子模块的业务逻辑请求成功" + responseString);
                        PositionSquareListBean positionSquareListBean = JsonParseUtil.parseBean(responseString, PositionSquareListBean.class);
                        list=positionSquareListBean.getData();
                        idList="";
                        // An empty page leaves idList as "", and a single entry gives just that id
                        // with no comma.
                        for(int i=0;i<positionSquareListBean.getData().size();i++){
                            if(i!=positionSquareListBean.getData().size()-1){
                                idList=idList+positionSquareListBean.getData().get(i).getUser_id()+",";
                            }else{
                                idList=idList+positionSquareListBean.getData().get(i).getUser_id();
                            }
                        }
                        // User info is requested before the page message is queued.
                        userList=new ArrayList<>();
                        getUserInfoData();
                        // Both messages run on the handler 1000 ms later and read list and
                        // userList from the fields as they stand at that moment.
                        if(url.equals(firstUrl)){
                            handler.sendEmptyMessageDelayed(1,1000);
                        }else{
                            handler.sendEmptyMessageDelayed(0,1000);
                        }
                        // The next link is read last. A null or empty value means the next scroll
                        // to the end shows the "all loaded" toast.
                        otherUrl=positionSquareListBean.getMeta().getPagination().getLinks().getNext();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mSwipeRefreshWidget.setRefreshing(false);
                    }
                }
            });
        }else{
            ToastUtil.show(mContext,"亲,数据加载完了");
        }
    }
    /**
     * Posts idList as titleList to the account endpoint with the account token. On failure the
     * account token is refetched and the whole call repeats once. On success token type 5 is saved.
     */
    private void getUserInfoData() {
        ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        RequestParams params = new RequestParams();
        // titleList carries the comma-separated poster ids; the other parameters are fixed values.
        params.add("titleList", idList);
        params.add("nameList", "");
        params.add("hasFollowNum", "1");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "1");
        AsyncHttpUtil.doTokenPost(mContext, UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, ""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Unlike the page request, this path leaves the spinner alone, because the page
                // display is driven by the queued handler message.
                if (userInfoRetried) {
                    userInfoRetried = false;
                    return;
                }
                userInfoRetried = true;
                UrlUtils.getAccountToken(ActivityPositionSquare.this, new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        userInfoRetried = false;
                        ToastUtil.show(ActivityPositionSquare.this, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        // The repeated call reads idList afresh, so it posts whatever ids the most
                        // recent page fetch left there.
                        getUserInfoData();
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    userInfoRetried = false;
                    // Headers of the account response are saved as token type 5, while page
                    // responses save type 2.
                    UrlUtils.saveToken(headers, 5);
                    UserInfo userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                    // The page itself is shown by the message getData queued; this only adds its
                    // posters.
                    userList.addAll(userInfo.getTitleResult());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * cases below run on that thread. Cases 0 and 2 append; cases 1 and 3 replace.
     */
    protected Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    //加载数据
                    adapter.addList(list);
                    adapter.addUserList(userList);
                    mSwipeRefreshWidget.setRefreshing(false);
                    break;
                case 1:
                    // Unlike case 3, this case does not clear the adapter first and relies on
                    // setList and setUserList to replace the contents.
                    adapter.setList(list);
                    adapter.setUserList(userList);
                    mSwipeRefreshWidget.setRefreshing(false);
                    break;
                case 2:
                    adapter.addList(searchList);
                    adapter.addUserList(userSearchList);
                    mSwipeRefreshWidget.setRefreshing(false);
                    break;
                case 3:
                    // The adapter is cleared before the first search page is set, so no browse
                    // rows remain mixed in.
                    adapter.clearListAndUserList();
                    adapter.setList(searchList);
                    adapter.setUserList(userSearchList);
                    mSwipeRefreshWidget.setRefreshing(false);
                    break;
                default:
                    // Message codes other than 0 to 3 are handed to onReceiveHandlerMsg.
                    onReceiveHandlerMsg(msg);
                    break;
            }
        }
    };
    @Override
    protected void onRegistReceiver() {

    }

    @Override
    protected void onUnRegistReceiver() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.operation_custom_actionbar_tv:
                ActivityHandover.startActivityToClickButton(this, Constants.RELEASE_POSITION);
                break;
            case R.id.button_search:
                // Firing IME_ACTION_SEARCH on the field sends a button press through the same
                // editor-action listener as the keyboard's search key.
                inputSearchQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
        }

    }

    @Override
    public void onRefresh() {
        mSwipeRefreshWidget.setRefreshing(true);
        // An empty trimmed query reloads the first browse page through message 1; otherwise the
        // first search page is reloaded through message 3.
        if(TextUtils.isEmpty(inputSearchQuery.getText().toString().trim())){
            getData(firstUrl);
        }else{
            getSearchData(firstSearchUrl);
        }
    }

    @Override
    protected void onSetLinstener() {
        mSwipeRefreshWidget.setOnRefreshListener(this);
        buttonSearch.setOnClickListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 20 items and lastVisibleItem at 19, 19 + 1 == 20 and the next
                // page is loaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if(TextUtils.isEmpty(inputSearchQuery.getText().toString().trim())){
                        // In browse mode otherUrl is passed even when empty, and getData then
                        // shows the toast. In search mode the empty check is done here instead.
                        getData(otherUrl);
                    }else if(!TextUtils.isEmpty(otherSearchUrl)){
                        getSearchData(otherSearchUrl);
                    }else{
                        ToastUtil.show(mContext,"亲,数据加载完了");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ActivityDetailItem.class);
                // The position is reduced by one before indexing adapter.getList(), so position 1
                // opens the first entry's job.
                intent.putExtra("id", String.valueOf(adapter.getList().get(position - 1).getJob_id()));
                intent.putExtra("type", "position_detail");
                ActivityHandover.startActivity(ActivityPositionSquare.this, intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ToastUtil.show(mContext, position + "click");
            }
        });
        inputSearchQuery.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the query is empty; in that case only
                // the keyboard is closed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    XUtils.closeInputMethod(ActivityPositionSquare.this);
                    //搜索
                    if (!TextUtils.isEmpty(inputSearchQuery.getText().toString().trim())) {
                        // The adapter is cleared before the first search page is requested, and
                        // message 3 then fills it.
                        adapter.clearListAndUserList();
                        getSearchData(UrlUtils.SEARCH_POSITION);
                    }
                    return true;
                }
                return false;
                }
        });
    }

    private void getSearchData(final String searchUrl) {
        ShareUtils.getString(ShareUtils.JOB_TOKEN,"");
        // The trimmed query is appended to searchUrl as it reads at request time, so every page
        // request and retry uses the field's current text.
        AsyncHttpUtil.doGet(mContext, searchUrl + inputSearchQuery.getText().toString().trim(), ShareUtils.getString(ShareUtils.JOB_TOKEN,""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (searchRetried) {
                    searchRetried = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    return;
                }
                searchRetried = true;
                UrlUtils.getChildToken(ActivityPositionSquare.this, 2, new UrlUtils.getChildTokenListener() {
                    @Override
                    public void onGetChildFailure() {
                        searchRetried = false;
                        ToastUtil.show(ActivityPositionSquare.this, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void onGetChildSuccess() {
                        // The retry always requests the first search url, so a failed later page
                        // comes back through message 3 as a replacing first page.
                        getSearchData(UrlUtils.SEARCH_POSITION);
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    searchRetried = false;
                    UrlUtils.saveToken(headers, 2);
                    PositionSquareListBean positionSquareListBean= JsonParseUtil.parseBean(responseString,PositionSquareListBean.class);
                    searchList=positionSquareListBean.getData();
                    idList="";
                    for(int i=0;i<positionSquareListBean.getData().size();i++){
                        if(i!=positionSquareListBean.getData().size()-1){
                            idList=idList+positionSquareListBean.getData().get(i).getUser_id()+",";
                        }else{
                            idList=idList+positionSquareListBean.getData().get(i).getUser_id();
                        }
                    }
                    // A fresh list per search page keeps getSearchUserInfoData's addAll from
                    // filling a list handed over earlier.
                    userSearchList=new ArrayList<>();
                    getSearchUserInfoData();
                    // Message 3 clears and replaces, message 2 appends. As in browse mode, these
                    // are delivered 1000 ms later.
                    if(searchUrl.equals(firstSearchUrl)){
                        handler.sendEmptyMessageDelayed(3,1000);
                    }else{
                        handler.sendEmptyMessageDelayed(2,1000);

                    }
                    // A null or empty next link makes the scroll listener show the "all loaded"
                    // toast instead of fetching.
                    otherSearchUrl=positionSquareListBean.getMeta().getPagination().getLinks().getNext();
                } catch (Exception e) {
                    e.printStackTrace();
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Posts idList as titleList, as the browse path does.
     */
    private void getSearchUserInfoData() {
        ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        RequestParams params = new RequestParams();
        params.add("titleList", idList);
        params.add("nameList", "");
        params.add("hasFollowNum", "1");
        params.add("hasDegree", "0");
        params.add("hasSameFriendNum", "1");
        // This has the same single-retry token logic as getUserInfoData, but adds its results to
        // userSearchList.
        AsyncHttpUtil.doTokenPost(mContext, UrlUtils.GET_ACCOUNT_MSG, params, ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN,""), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
                if (searchUserInfoRetried) {
                    searchUserInfoRetried = false;
                    return;
                }
                searchUserInfoRetried = true;
                UrlUtils.getAccountToken(ActivityPositionSquare.this, new UrlUtils.getAccountTokenListener() {
                    @Override
                    public void getAccountTokenFailure() {
                        searchUserInfoRetried = false;
                        ToastUtil.show(ActivityPositionSquare.this, "当前无网络连接，请先设置网络!");
                    }

                    @Override
                    public void getAccountTokenSuccess() {
                        getSearchUserInfoData();
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    searchUserInfoRetried = false;
                    UrlUtils.saveToken(headers, 5);
                    UserInfo userInfo = JsonParseUtil.parseBean(responseString, UserInfo.class);
                    // The page itself is shown by the message getSearchData sent; this only adds
                    // its posters.
                    userSearchList.addAll(userInfo.getTitleResult());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The shake feedback is registered here and unregistered in onPause, so it is active only
        // while the activity is in the foreground.
        XUtils.registerFeedbackShake(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XUtils.unregisterFeedbackShake();
    }
}
