/*
 * Adapts a list to a RecyclerView: the subclass names the layout for each view type and fills rows
 * through the ViewHolderToRv the holder carries. The framework's onBindViewHolder attaches the
 * click handler, then calls the subclass's overload. The item count follows the list size.
 */
package cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

/**
 * RecyclerView的适配器基类：子类给出条目布局并填数据，
 * 条目点击交给setOnItemClickListener设的监听(parent为null，view为条目，id为position)
 */
public abstract class AutoRVAdapter extends RecyclerView.Adapter<RVHolder> {
    protected Context context;
    protected List<?> list;
    /**
     * Optional; it is read at click time, so it may be set after rows are bound.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public AutoRVAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 条目的布局id
     */
    public abstract int onCreateViewLayoutID(int viewType);

    public abstract void onBindViewHolder(ViewHolderToRv holder, int position);

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(onCreateViewLayoutID(viewType), parent, false);
        return new RVHolder(view);
    }

    @Override
    public void onBindViewHolder(final RVHolder holder, final int position) {
        // A new listener is set on every bind, capturing the position at that moment and replacing
        // the one from the row's previous binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // No AdapterView exists here, so parent is null and the position doubles as
                    // the id.
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        onBindViewHolder(holder.getViewHolderToRv(), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
