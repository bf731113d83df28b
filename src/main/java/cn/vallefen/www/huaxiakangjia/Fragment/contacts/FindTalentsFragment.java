/*
 * Shows six category tabs in a three-column grid above a pull-to-refresh list of people for the
 * selected tab. getSuccessView builds both lists and loads page one of the first tab. A tab click,
 * a pull-down refresh and a load-more each call getData. getData fetches with the saved account
 * token, then either replaces the rows (when the url is firstUrl) or appends them (when it is
 * otherUrl). The fields firstUrl, otherUrl, DEFAULT_ITEM_SIZE and ITEM_SIZE_OFFSET are shared
 * state between these callbacks. Row counts reach the adapter only through mHandler messages,
 * which also end the loading indicators.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.activity.detail.ActivityDetailItem;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.AutoRVAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.ViewHolderToRv;
import cn.vallefen.www.huaxiakangjia.bean.job.DieticianListBean;
import cn.vallefen.www.huaxiakangjia.network.AsyncHttpUtil;
import cn.vallefen.www.huaxiakangjia.utils.ImageLoadUtil;
import cn.vallefen.www.huaxiakangjia.utils.JsonParseUtil;
import cn.vallefen.www.huaxiakangjia.utils.ShareUtils;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.utils.UrlUtils;
import cn.vallefen.www.huaxiakangjia.widgets.DividerGridItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.DividerItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FindTalentsFragment extends BaseFragment {
    public static final int FIND_CONTACTS_FRAGMENT_SEARCH = 1000;
    /**
     * 初始数量
     */
    private int DEFAULT_ITEM_SIZE = 0;
    /**
     * 每次添加的数量
     */
    private int ITEM_SIZE_OFFSET = 0;
    private static final int MSG_CODE_REFRESH = 0;//刷新
    private static final int MSG_CODE_LOADMORE = 1;//加载数据
    private static final int TIME = 1000;

    @Bind(R.id.find_talents_fragment_tab_rcv)
    RecyclerView findTalentsFragmentTabRcv;//之类页面的tab

    @Bind(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;
    @Bind(R.id.ptrrv_ll)
    LinearLayout ptrrvLl;
    List<String> tabList;
    /**
     * The array order fixes the tab positions; position 0 must be the same text that
     * getSuccessView puts into the first url.
     */
    String[] mTabs = new String[]{"慢病调理", "中医养生", "心理疏导", "运动营养", "配餐", "美容营养"};
    TabRcvAdapter tabRcvAdapter;
    String tabString;
    private ListRcvAdapter listRcvAdapter;
    /**
     * 首次访问的api
     */
    private String firstUrl;
    /**
     * 以后访问的api
     */
    private String otherUrl;
    private DieticianListBean dieticianListBean;
    /**
     * Overwritten by each response's data; the adapter keeps its own list.
     */
    private List<DieticianListBean.DataEntity> list = new ArrayList<>();

    @Override
    protected View getSuccessView() {
        // Matches mTabs[0], the tab that TabRcvAdapter colors as selected.
        firstUrl = UrlUtils.FIND_TALENT + "慢病调理";//初始化的第一个url
        tabList = new ArrayList<>();
        for (int i = 0; i < mTabs.length; i++) {
            tabString = mTabs[i];
            tabList.add(tabString);
        }
        View view = View.inflate(getContext(), R.layout.fragment_find_talents, null);
        // Must run before any of the bound fields are used below, since they are null until bound.
        ButterKnife.bind(this, view);
        setActionBar();
        // Three columns, so the six tabs fill two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        findTalentsFragmentTabRcv.setLayoutManager(manager);
        findTalentsFragmentTabRcv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        tabRcvAdapter = new TabRcvAdapter(getContext(), tabList);
        findTalentsFragmentTabRcv.setAdapter(tabRcvAdapter);
        mPtrrv.setSwipeEnable(true);//设置是否可以下拉刷新
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Needs tabRcvAdapter, which is created above.
        setListener();
        mPtrrv.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        listRcvAdapter = new ListRcvAdapter(getContext());
        // Starts at 0, so no rows show until page one is handled.
        listRcvAdapter.setCount(DEFAULT_ITEM_SIZE);
        mPtrrv.setAdapter(listRcvAdapter);
        mPtrrv.onFinishLoading(true, false);
        getData(firstUrl);
        return view;
    }

    private void setListener() {
        tabRcvAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes child index i as tab position i, which holds while all six tabs are laid
                // out. A child that is missing, or is not a RelativeLayout holding a TextView
                // first, throws and is skipped by the catch.
                for (int i = 0; i < mTabs.length; i++) {
                    try {
                        RelativeLayout childAt = (RelativeLayout) findTalentsFragmentTabRcv.getChildAt(i);
                        TextView tv = (TextView) childAt.getChildAt(0);
                        if (i != position) {
                            tv.setTextColor(getResources().getColor(R.color.black_small_text_color));
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.main_theme_color));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                firstUrl = UrlUtils.FIND_TALENT + tabList.get(position);
                // Clearing otherUrl makes a late response for the old tab's next page match
                // neither url, so it is dropped. A load-more before page one arrives falls into
                // the empty-url branch.
                otherUrl = null;
                listRcvAdapter.clearData();
                mPtrrv.setRefreshing(true);
                getData(firstUrl);
            }
        });
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // A null otherUrl, meaning no next page is known, shows the finished toast instead
                // of fetching.
                getData(otherUrl);
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page one, which replaces the rows rather than appending.
                getData(firstUrl);
            }
        });
    }

    private void setActionBar() {
        // The host activity must be an ActivityClickButton, or this cast throws.
        ActivityClickButton activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.VISIBLE);
        activityClickButton.setFirstTitle("找人才");
    }

    /**
     * Fetches url with the stored account token. If url equals firstUrl, the result replaces the
     * list; if it equals otherUrl, it appends to it, and any other url is dropped. An empty or
     * null url means there are no more pages.
     */
    private void getData(final String url) {
        getData(url, true);
    }

    private void getData(final String url, final boolean retryOnFailure) {
        // Falls back to an empty token when none is saved.
        String accountToken = ShareUtils.getString(ShareUtils.ACCOUNT_TOKEN, "");
        if (!TextUtils.isEmpty(url)) {
            AsyncHttpUtil.doGet(getContext(), url, accountToken, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure, asks for a new account token and retries the same url once when
                    // the token arrives. A failed retry stops loading.
                    if (!retryOnFailure) {
                        stopLoading();
                        return;
                    }
                    UrlUtils.getAccountToken(getActivity(), new UrlUtils.getAccountTokenListener() {
                        @Override
                        public void getAccountTokenFailure() {
                            stopLoading();
                            ToastUtil.show(getContext(), "当前无网络连接，请先设置网络!");
                        }

                        @Override
                        public void getAccountTokenSuccess() {
                            // Passing false makes a second failure stop loading instead of asking
                            // for yet another token, so at most one retry happens.
                            getData(url, false);
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The token is saved from the headers even when the response is then dropped.
                    UrlUtils.saveToken(headers, 5);
                    // mPtrrv is null after onDestroyView unbinds the views. A url equal to neither
                    // field belongs to a tab the user has left: for example, if the user switches
                    // from tab A to B while A's page is in flight, A's url no longer equals
                    // firstUrl.
                    if (mPtrrv == null || (!url.equals(firstUrl) && !url.equals(otherUrl))) {
                        return;
                    }
                    dieticianListBean = JsonParseUtil.parseBean(responseString, DieticianListBean.class);
                    list = dieticianListBean.getData();
                    if (list != null && list.size() != 0) {
                        // The firstUrl check comes first, so a page-one url is always handled as a
                        // replace.
                        if (url.equals(firstUrl)) {
                            DEFAULT_ITEM_SIZE = list.size();
                            // The adapter gets the data now but the count later, when mHandler
                            // handles the message.
                            listRcvAdapter.setDate(list);
                            mHandler.sendEmptyMessage(MSG_CODE_REFRESH);
                        } else {
                            ITEM_SIZE_OFFSET = list.size();
                            listRcvAdapter.addDate(list);
                            mHandler.sendEmptyMessage(MSG_CODE_LOADMORE);
                        }
                        // Only a non-empty page moves otherUrl on; an empty page leaves it
                        // unchanged.
                        otherUrl = dieticianListBean.getNextUrl();
                    } else {
                        // An empty page only stops the refresh spinner; the rows already shown
                        // stay.
                        mPtrrv.setRefreshing(false);
                        ToastUtil.show(getContext(), "亲,当前没有数据了奥");
                    }
                }
            });
        } else {
            // Reached on load-more when the last response gave no next url.
            ToastUtil.show(getContext(), "亲,数据加载完了");
            mPtrrv.onFinishLoading(false, false);
        }
    }

    private void stopLoading() {
        // Guards failure callbacks that arrive after the views were unbound.
        if (mPtrrv == null) {
            return;
        }
        mPtrrv.setRefreshing(false);
        mPtrrv.onFinishLoading(true, false);
    }


    @Override
    protected Object requestData() {
        return "s";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null checks in the network callbacks rely on.
        ButterKnife.unbind(this);
    }

    public class ListRcvAdapter extends PtrrvBaseAdapter<ListRcvAdapter.ViewHolder> {
        /**
         * Separate from the fragment's list field; the rows are read from here.
         */
        private List<DieticianListBean.DataEntity> list = new ArrayList<>();

        public void setDate(List<DieticianListBean.DataEntity> list) {
            // Empties the old list object before the adapter switches to the caller's list. After
            // that, addDate appends into the caller's list object.
            this.list.clear();
            this.list = list;
            notifyDataSetChanged();
        }

        public void addDate(List<DieticianListBean.DataEntity> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public ListRcvAdapter(Context context) {
            super(context);
        }

        /**
         * Also zeroes the fragment's shared DEFAULT_ITEM_SIZE, so a later load-more counts from
         * the new tab's first page.
         */
        public void clearData() {
            // the count goes with the rows, or the next layout binds rows the list no longer has
            DEFAULT_ITEM_SIZE = 0;
            setCount(DEFAULT_ITEM_SIZE);
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.fragment_find_talents_list_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The click handler reads list at click time, using the position captured when the row
            // was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityDetailItem.class);
                    // The detail screen receives the entry id as a String extra, along with a
                    // fixed type extra.
                    intent.putExtra("id", String.valueOf(list.get(position).getId()));
                    intent.putExtra("type", "contacts_detail");
                    startActivity(intent);
                }
            });
            // Only the avatar and the name are filled in from the entry.
            ImageLoadUtil.displayAvatar(getContext(), list.get(position).getAvatar(), holder.avatarFragmentFindTalentsListItemImg);
            holder.nameFragmentFindTalentsListItemTv.setText(list.get(position).getName());
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.avatar_fragment_find_talents_list_item_img)
            ImageView avatarFragmentFindTalentsListItemImg;
            @Bind(R.id.name_fragment_find_talents_list_item_tv)
            TextView nameFragmentFindTalentsListItemTv;
            @Bind(R.id.company_fragment_find_talents_list_item_tv)
            TextView companyFragmentFindTalentsListItemTv;
            @Bind(R.id.influence_fragment_find_talents_list_item_tv)
            TextView influenceFragmentFindTalentsListItemTv;
            @Bind(R.id.relation_fragment_find_talents_list_item_tv)
            TextView relationFragmentFindTalentsListItemTv;
            @Bind(R.id.post_fragment_find_talents_list_item_tv)
            TextView postFragmentFindTalentsListItemTv;
            @Bind(R.id.content_fragment_find_talents_list_item_tv)
            TextView contentFragmentFindTalentsListItemTv;
            @Bind(R.id.fragment_find_talents_list_item_ll)
            LinearLayout fragmentFindTalentsListItemLl;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Count updates are posted rather than applied inline, so they run after the current response
     * callback returns. Refresh sets the count to the page size; load-more adds the page size, so
     * 10 rows plus a page of 7 shows 17.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_REFRESH) {
                listRcvAdapter.setCount(DEFAULT_ITEM_SIZE);
                listRcvAdapter.notifyDataSetChanged();
                // Only the refresh path ends the pull-down indicator.
                mPtrrv.setOnRefreshComplete();
                mPtrrv.onFinishLoading(true, false);
            } else if (msg.what == MSG_CODE_LOADMORE) {
                DEFAULT_ITEM_SIZE = DEFAULT_ITEM_SIZE + ITEM_SIZE_OFFSET;
                listRcvAdapter.setCount(DEFAULT_ITEM_SIZE);
                listRcvAdapter.notifyDataSetChanged();
                mPtrrv.onFinishLoading(true, false);
            }
        }
    };

    /**
     * Tab grid adapter; it reads the strings through the list field it inherits, casting each item
     * to String.
     */
    private class TabRcvAdapter extends AutoRVAdapter {

        public TabRcvAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public int onCreateViewLayoutID(int viewType) {
            return R.layout.find_talents_tab_item;
        }

        @Override
        public void onBindViewHolder(final ViewHolderToRv holder, final int position) {
            holder.getTextView(R.id.find_talents_fragment_list_tv).setText((String) list.get(position));
            // At bind time only position 0 gets the theme color, marking the first tab as selected
            // to match the first url. Later selection colors are set by the click listener.
            if (position == 0) {
                holder.getTextView(R.id.find_talents_fragment_list_tv).setTextColor(getResources().getColor(R.color.main_theme_color));
            }
        }
    }
}
