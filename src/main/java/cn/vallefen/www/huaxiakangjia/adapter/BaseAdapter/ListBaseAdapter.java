/*
 * Backs a ListView with a list: the count and items come from it and an item's id is its position,
 * leaving getView to the subclass.
 */
package cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的适配器基类：条目数和条目都来自list，子类只需写getView
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    public List<T> list;
    public Context mContext;

    /**
     * This constructor leaves mContext null.
     */
    public ListBaseAdapter(List<T> list) {
        this.list = list;
    }

    public ListBaseAdapter(List<T> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * 只换数据，调用者随后notifyDataSetChanged
     */
    public void setList(List<T> list) {
        // Stores the reference only; nothing is copied.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
