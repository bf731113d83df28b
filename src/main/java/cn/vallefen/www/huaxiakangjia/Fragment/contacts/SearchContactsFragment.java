/*
 * Shows a search bar over a list of placeholder contact rows whose refresh and paging are
 * simulated with delayed messages. Pull-to-refresh and load-more post a message that the handler
 * receives one second later. The handler resets the row count to 20 or raises it to 40, then tells
 * the list widget that loading has finished. The host activity's action bar is hidden while this
 * screen is shown and made visible again by the back image, and pending messages are removed in
 * onDestroyView before the views are unbound.
 */
package cn.vallefen.www.huaxiakangjia.Fragment.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.Fragment.BaseFragment;
import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.activity.ActivityClickButton;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.widgets.DividerItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

public class SearchContactsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Delay in milliseconds before a refresh or load-more message is handled.
     */
    private static final int TIME = 1000;
    /**
     * Row counts: 20 after a refresh and 20 + 20 = 40 after a load-more, which is the largest
     * count used.
     */
    private static final int DEFAULT_ITEM_SIZE = 20;
    private static final int ITEM_SIZE_OFFSET = 20;
    private static final int MSG_CODE_REFRESH = 0;
    private static final int MSG_CODE_LOADMORE = 1;

    ActivityClickButton activityClickButton;
    @Bind(R.id.back_custom_actionbar_img)
    ImageView backCustomActionbarImg;
    @Bind(R.id.button_search)
    ImageButton buttonSearch;
    @Bind(R.id.input_search_query)
    EditText inputSearchQuery;
    @Bind(R.id.searchBarContainer)
    RelativeLayout searchBarContainer;
    @Bind(R.id.ptrrv)
    PullToRefreshRecyclerView mPtrrv;

    private PtrrvAdapter mAdapter;

    /**
     * Binding happens before findViews, which uses mPtrrv and the other bound fields.
     */
    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.fragment_search_contacts, null);
        ButterKnife.bind(this, view);
        activityClickButton = (ActivityClickButton) getActivity();
        activityClickButton.setActionBarVisibility(View.GONE);
        findViews();
        setClickListener();
        return view;
    }

    /**
     * No data is requested here; a fixed string is returned.
     */
    @Override
    protected Object requestData() {
        return "s";
    }
    private void setClickListener() {
        backCustomActionbarImg.setOnClickListener(this);
    }
    /**
     * Sets up the list with a linear layout, delayed refresh and load-more messages, a divider and
     * an adapter that starts with 20 rows.
     */
    private void findViews() {
        mPtrrv.setSwipeEnable(true);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                //加载更多
                mHandler.sendEmptyMessageDelayed(MSG_CODE_LOADMORE, TIME);
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                mHandler.sendEmptyMessageDelayed(MSG_CODE_REFRESH, TIME);
            }
        });
        mPtrrv.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mAdapter = new PtrrvAdapter(getContext());
        mAdapter.setCount(DEFAULT_ITEM_SIZE);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);
    }

    /**
     * Rows carry no data; the adapter supplies only the count set through setCount and a click
     * handler.
     */
    private class PtrrvAdapter extends PtrrvBaseAdapter<PtrrvAdapter.ViewHolder> {

        public PtrrvAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.fragment_find_contacts_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position){
                        case 0:
                            ToastUtil.show(getActivity(),"0");
                            break;
                        case 1:
                            ToastUtil.show(getActivity(),"1");
                            break;
                    }
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Removing all callbacks and messages first keeps a delayed message from running after the
     * views are unbound.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_custom_actionbar_img:
                // The action bar hidden in getSuccessView is shown again as the screen is left.
                activityClickButton.controller.backPressed();
                activityClickButton.setActionBarVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 主线程Handler
     * 处理刷新与加载更多的延时消息并更新UI
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Refresh sets the count back to 20, redraws the rows and ends the widget's refresh
            // indicator.
            if (msg.what == MSG_CODE_REFRESH) {

                mAdapter.setCount(DEFAULT_ITEM_SIZE);
                mAdapter.notifyDataSetChanged();
                mPtrrv.setOnRefreshComplete();
                mPtrrv.onFinishLoading(true, false);

            } else if (msg.what == MSG_CODE_LOADMORE) {
                //加载更多
                if (mAdapter.getItemCount() == DEFAULT_ITEM_SIZE + ITEM_SIZE_OFFSET) {
                    // A count of 40 means the one extra page is already shown. Example: from 20
                    // rows a load-more sets 40, and the next load-more finds 40 and stops here.
                    // The first argument false is passed only on this stop path.
                    ToastUtil.show(getContext(), "no data any more");
                    mPtrrv.onFinishLoading(false, false);
                    return;
                }
                // onDestroyView removes pending messages before it unbinds the views and sets
                // mPtrrv to null.
                if (mPtrrv != null) {
                    mAdapter.setCount(DEFAULT_ITEM_SIZE + ITEM_SIZE_OFFSET);
                    mAdapter.notifyDataSetChanged();
                    mPtrrv.onFinishLoading(true, false);
                }
            }
        };
    };
}
