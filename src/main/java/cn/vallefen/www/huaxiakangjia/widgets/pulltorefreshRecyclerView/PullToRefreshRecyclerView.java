/*
 * Wraps a RecyclerView built in code in a SwipeRefreshLayout. Pulling down is left to the refresh
 * listener, and each scroll or layout pass checks whether the last row is on screen before asking
 * for the next page. checkLoadMore and onFinishLoading share mIsLoading, mHasMoreItems and
 * mLoadStartPosition. Nothing is requested until onFinishLoading has been called with true, and
 * each request must be ended by onFinishLoading before another can fire.
 */
package cn.vallefen.www.huaxiakangjia.widgets.pulltorefreshRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 下拉刷新、滚到底加载更多的列表：SwipeRefreshLayout里放一个RecyclerView
 * <p>
 * 下拉刷新：setOnRefreshListener的onRefresh，刷新完调用setOnRefreshComplete收起圆圈(setSwipeEnable(false)可关掉下拉)
 * 加载更多：列表里最后一条露出来(滚动或重新布局后)，并且上一次onFinishLoading说还有更多、
 * 当前没有在加载时，回调一次PagingableListener.onLoadMoreItems；
 * 之后直到调用onFinishLoading之前都不会再回调
 */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView mRecyclerView;
    private PagingableListener mPagingableListener;
    /** 上一次onFinishLoading时是否还有更多，没调用过时为false */
    private boolean mHasMoreItems;
    /** 已回调onLoadMoreItems，还没有onFinishLoading */
    private boolean mIsLoading;
    /** 开始加载更多时的条目数，也就是新加载的第一条的位置 */
    private int mLoadStartPosition;

    public interface PagingableListener {
        void onLoadMoreItems();
    }

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 滚动时和布局后可见范围变化时(dx、dy为0)都会回调onScrolled
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (mPagingableListener == null || !mHasMoreItems || mIsLoading) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // An empty list, or one not yet laid out, never asks for more, so the first page has to
        // come from elsewhere.
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0
                || layoutManager.getChildCount() == 0) {
            return;
        }
        // The position of the layout manager's last attached child. Example: with 20 items, a last
        // child at position 19 triggers a load.
        int lastVisiblePosition = layoutManager.getPosition(
                layoutManager.getChildAt(layoutManager.getChildCount() - 1));
        if (lastVisiblePosition >= adapter.getItemCount() - 1) {
            // Set before the callback, so scrolling or layout caused by the callback cannot
            // request a second page.
            mIsLoading = true;
            // Example: with 20 items now, the next page's first row will be at position 20.
            mLoadStartPosition = adapter.getItemCount();
            mPagingableListener.onLoadMoreItems();
        }
    }

    /**
     * 一次加载(首次、刷新或加载更多)结束
     *
     * @param hasMoreItems     还有没有更多：false时不再回调onLoadMoreItems，直到再传true
     * @param needSetSelection 是否把列表滚到这次加载更多新增的第一条
     */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        mIsLoading = false;
        mHasMoreItems = hasMoreItems;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // mLoadStartPosition changes only in checkLoadMore, so this scrolls to where the last
        // load-more began. Example: 20 rows before and 35 after scrolls to 20; still 20 rows means
        // no scroll.
        if (needSetSelection && adapter != null && mLoadStartPosition < adapter.getItemCount()) {
            mRecyclerView.scrollToPosition(mLoadStartPosition);
        }
    }

    /**
     * 收起下拉刷新的圆圈
     */
    public void setOnRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * 是否可以下拉刷新
     */
    public void setSwipeEnable(boolean enable) {
        // A disabled SwipeRefreshLayout ignores the pull gesture.
        setEnabled(enable);
    }

    public void setPagingableListener(PagingableListener pagingableListener) {
        mPagingableListener = pagingableListener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
