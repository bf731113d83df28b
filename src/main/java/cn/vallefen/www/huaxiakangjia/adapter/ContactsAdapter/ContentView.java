/*
 * Shows a pull-to-refresh recycler list whose adapter is picked by the constructor's position: 0
 * for columns, 1 for subscriptions, 2 for readers. Each adapter starts with 20 rows. Pulling to
 * refresh and reaching the end both post a message to mHandler after a one-second delay; the
 * handler resets the count to 20 on refresh, and on load-more grows it to 40 once, then shows a
 * no-more-data toast. The three inner adapters differ only in the item layout they inflate.
 */
package cn.vallefen.www.huaxiakangjia.adapter.ContactsAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.utils.ToastUtil;
import cn.vallefen.www.huaxiakangjia.widgets.DividerItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

public class ContentView extends FrameLayout {


    public static final int FIND_CONTACTS_FRAGMENT_SEARCH = 1000;
    /**
     * Row count used for the first load and after each refresh.
     */
    private int DEFAULT_ITEM_SIZE = 20;
    /**
     * Rows added by the one load-more step, giving 20 + 20 = 40 at most.
     */
    private static final int ITEM_SIZE_OFFSET = 20;

    /**
     * Delay in milliseconds before mHandler processes a refresh or load-more request.
     */
    private static final int TIME = 1000;
    private static final int MSG_CODE_REFRESH = 0;
    private static final int MSG_CODE_LOADMORE = 1;

    public PullToRefreshRecyclerView mPtrrv;

    private PtrrvBaseAdapter mAdapter;

    private Context mContext;


    public ContentView(Context context, int position) {
        super(context);
        mContext = context;

        // init must come first: it inflates the layout and assigns mPtrrv, which findViews uses at
        // once.
        init(context);
        findViews();
        // Any position other than 0, 1 or 2 sets no adapter and leaves mAdapter null.
        switch (position) {
            case 0:
                loadDataColumn();
                break;
            case 1:
                loadDataSubsciption();
                break;
            case 2:
                loadDataReader();
                break;
        }


    }

    private void loadDataColumn() {
        mAdapter = new PtrrvColumnAdapter(mContext);
        mAdapter.setCount(DEFAULT_ITEM_SIZE);
        mPtrrv.setAdapter(mAdapter);
        // First argument true matches the handler branches that still allow more rows; the
        // no-more-data branch passes false.
        mPtrrv.onFinishLoading(true, false);
    }

    private void loadDataSubsciption() {
        mAdapter = new PtrrvSubsciptionAdapter(mContext);
        mAdapter.setCount(DEFAULT_ITEM_SIZE);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);
    }

    private void loadDataReader() {
        mAdapter = new PtrrvReaderAdapter(mContext);
        mAdapter.setCount(DEFAULT_ITEM_SIZE);
        mPtrrv.setAdapter(mAdapter);
        mPtrrv.onFinishLoading(true, false);
    }


    /**
     * Created during construction, so messages are handled on the thread that built the view, the
     * same one that touches the adapter and list.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);


            if (msg.what == MSG_CODE_REFRESH) {
                // Refresh shrinks the list back to 20 rows even after a load-more, then tells the
                // view the refresh is done.
                mAdapter.setCount(DEFAULT_ITEM_SIZE);
                mAdapter.notifyDataSetChanged();
                mPtrrv.setOnRefreshComplete();
                mPtrrv.onFinishLoading(true, false);
            } else if (msg.what == MSG_CODE_LOADMORE) {

                // Example: the first load-more finds 20 rows, sets 40 and allows more; the next
                // finds 40 = 20 + 20, shows the toast and passes false.
                if (mAdapter.getItemCount() == DEFAULT_ITEM_SIZE + ITEM_SIZE_OFFSET) {
                    ToastUtil.show(getContext(), "没有更多数据了");
                    mPtrrv.onFinishLoading(false, false);
                } else {
                    mAdapter.setCount(DEFAULT_ITEM_SIZE + ITEM_SIZE_OFFSET);
                    mAdapter.notifyDataSetChanged();
                    mPtrrv.onFinishLoading(true, false);
                }
            }

        }

        ;

    };

    private void findViews() {
        mPtrrv.setSwipeEnable(true);
        mPtrrv.setLayoutManager(new LinearLayoutManager(mContext));
        // Both listeners only queue a delayed message; the work happens in mHandler one TIME
        // later.
        mPtrrv.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                mHandler.sendEmptyMessageDelayed(MSG_CODE_LOADMORE, TIME);
            }
        });
        mPtrrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessageDelayed(MSG_CODE_REFRESH, TIME);
            }
        });

        // Adds a divider between rows of the vertical list.
        mPtrrv.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    private void init(Context context) {
        // Passing this as root attaches the inflated layout to this FrameLayout, so findViewById
        // can find ptrrv.
        LayoutInflater.from(context).inflate(R.layout.pulltorefresh_recyclerview, this);
        mPtrrv = (PullToRefreshRecyclerView) findViewById(R.id.ptrrv);

    }


    private class PtrrvSubsciptionAdapter extends PtrrvBaseAdapter<PtrrvSubsciptionAdapter.ViewHolder> {

        public PtrrvSubsciptionAdapter(Context context) {
            super(context);
        }

        @Override
        public PtrrvSubsciptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, layout parameters on the item layout's root are not applied to
            // the row.
            View view = mInflater.inflate(R.layout.subsciption_item, null);
            PtrrvSubsciptionAdapter.ViewHolder vh = new PtrrvSubsciptionAdapter.ViewHolder(view);

            return vh;
        }

        @Override
        public void onBindViewHolder(PtrrvSubsciptionAdapter.ViewHolder holder, final int position) {
            // A new listener is set on every bind, capturing that row's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                    }
                }
            });
        }

        /**
         * Holds no child view references; rows only show their inflated layout.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    private class PtrrvReaderAdapter extends PtrrvBaseAdapter<PtrrvReaderAdapter.ViewHolder> {

        public PtrrvReaderAdapter(Context context) {
            super(context);
        }

        @Override
        public PtrrvReaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same as the subscription adapter but inflates reader_item.
            View view = mInflater.inflate(R.layout.reader_item, null);
            PtrrvReaderAdapter.ViewHolder vh = new PtrrvReaderAdapter.ViewHolder(view);

            return vh;
        }

        @Override
        public void onBindViewHolder(PtrrvReaderAdapter.ViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                    }
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }


    private class PtrrvColumnAdapter extends PtrrvBaseAdapter<PtrrvColumnAdapter.ViewHolder> {

        public PtrrvColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public PtrrvColumnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates column_item, otherwise the same as the other two adapters.
            View view = mInflater.inflate(R.layout.column_item, null);
            PtrrvColumnAdapter.ViewHolder vh = new PtrrvColumnAdapter.ViewHolder(view);

            return vh;
        }

        @Override
        public void onBindViewHolder(PtrrvColumnAdapter.ViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                    }
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
