/*
 * Base for list adapters that keep two lists; the row count and items come only from noUserlist,
 * while userList and mContext are stored for subclasses, which supply getView.
 */
package cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ListBaseAdapterTwo<T> extends BaseAdapter {
    public ArrayList<T> userList;
    public ArrayList<T> noUserlist;
    public Context mContext;

    public ListBaseAdapterTwo(ArrayList<T> userList, ArrayList<T> noUserlist) {
        this.userList = userList;
        this.noUserlist = noUserlist;
    }

    public ListBaseAdapterTwo(Context context, ArrayList<T> userList, ArrayList<T> noUserlist) {
        this.mContext = context;
        this.userList = userList;
        this.noUserlist = noUserlist;
    }

    /**
     * Leaves userList and mContext null; the other single-list constructor below also leaves
     * userList null.
     */
    public ListBaseAdapterTwo(ArrayList<T> noUserlist) {
        this.noUserlist = noUserlist;
    }

    public ListBaseAdapterTwo(ArrayList<T> noUserlist, Context context) {
        this.noUserlist = noUserlist;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Needs noUserlist to be non-null; an empty list gives zero rows.
        return noUserlist.size();
    }

    @Override
    public Object getItem(int position) {
        return noUserlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

}
