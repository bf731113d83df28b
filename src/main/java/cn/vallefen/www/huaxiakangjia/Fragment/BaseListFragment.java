/*
 * Base for list screens built on a pull-to-refresh RecyclerView, where how many rows show is set
 * by an item count rather than by loaded data. getSuccessView inflates and binds the layout,
 * configures the list, then calls the subclass's setAdapter, which is expected to pass its adapter
 * to setmAdapter. After that, posting MSG_CODE_REFRESH or MSG_CODE_LOADMORE to mHandler resets or
 * grows that count on the main thread.
 */
package cn.vallefen.www.huaxiakangjia.Fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.vallefen.www.huaxiakangjia.R;
import cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter.PtrrvBaseAdapter;
import cn.vallefen.www.huaxiakangjia.widgets.DividerItemDecoration;
import cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView.PullToRefreshRecyclerView;

public abstract class BaseListFragment extends BaseFragment {
    public static final String TAG = "BaseListFragment";
    @Bind(R.id.ptrrv)
    public PullToRefreshRecyclerView mPtrrv;
    @Bind(R.id.ptrrv_ll)
    public LinearLayout ptrryLl;
    private PtrrvBaseAdapter mAdapter;
    public static final int TIME = 1000;
    /**
     * Current item count handed to the adapter; it is mutable and grows by ITEM_SIZE_OFFSET on
     * each load-more message.
     */
    public int DEFAULT_ITEM_SIZE = 0;
    public int ITEM_SIZE_OFFSET = 0;
    public static final int MSG_CODE_REFRESH = 0;
    public static final int MSG_CODE_LOADMORE = 1;
    public static final int FIND_CONTACTS_FRAGMENT_SEARCH = 1000;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getContext(), R.layout.pulltorefresh_recyclerview, null);
        // Binding must come before findViews, which dereferences mPtrrv.
        ButterKnife.bind(this, view);

        findViews();
        setAdapter();

        return view;
    }

    /**
     * 给adapter赋值
     */
    protected abstract void setAdapter();


    @Override
    protected Object requestData() {
        return "s";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mPtrrv and ptrryLl, so they stay null until getSuccessView binds a new view.
        ButterKnife.unbind(this);
    }

    private void findViews() {
        mPtrrv.setSwipeEnable(true);
        mPtrrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPtrrv.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), 1));
    }


    public void setmAdapter(PtrrvBaseAdapter mAdapter) {
        this.mAdapter=mAdapter;
        this.mAdapter.setCount(DEFAULT_ITEM_SIZE);
        mPtrrv.setAdapter(this.mAdapter);
        mPtrrv.onFinishLoading(true, false);
    }

    /**
     * Same as the one-argument form, but first replaces DEFAULT_ITEM_SIZE, the value that later
     * refreshes reapply.
     */
    public void setmAdapter(PtrrvBaseAdapter mAdapter, int defaultItemSize) {
        this.DEFAULT_ITEM_SIZE=defaultItemSize;
        this.mAdapter=mAdapter;
        this.mAdapter.setCount(DEFAULT_ITEM_SIZE);
        mPtrrv.setAdapter(this.mAdapter);
        mPtrrv.onFinishLoading(true, false);
    }

    /**
     * Both branches need mAdapter to be set through setmAdapter first. Example: with
     * DEFAULT_ITEM_SIZE 10 and ITEM_SIZE_OFFSET 5, two load-more messages give counts 15 then 20.
     * A refresh afterwards keeps 20, because refresh only reapplies the current value.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CODE_REFRESH) {
                mAdapter.setCount(DEFAULT_ITEM_SIZE);
                mAdapter.notifyDataSetChanged();
                mPtrrv.setOnRefreshComplete();
                mPtrrv.onFinishLoading(true, false);
            } else if (msg.what == MSG_CODE_LOADMORE) {
                DEFAULT_ITEM_SIZE += ITEM_SIZE_OFFSET;
                mAdapter.setCount(DEFAULT_ITEM_SIZE);
                mAdapter.notifyDataSetChanged();
                mPtrrv.onFinishLoading(true, false);
            }
        }
    };
}
