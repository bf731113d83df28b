/*
 * Keeps a context and inflater for subclasses and reports an item count that is set from outside,
 * not taken from any data.
 */
package cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * PullToRefreshRecyclerView的适配器基类：显示的条目数由setCount决定，
 * 不跟数据集合走，刷新或加载更多后由调用者设好数量再notifyDataSetChanged
 */
public abstract class PtrrvBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts at 0, so no rows show until setCount; for example, after a second page brings 20
     * items up to 40, call setCount(40) and then notify.
     */
    private int mCount = 0;

    public PtrrvBaseAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
