/*
 * Caches the child views of one item view by id, so each id found is looked up with findViewById
 * only once.
 */
package cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 一个条目的控件缓存：按id找一次子控件，之后直接取
 */
public class ViewHolderToRv {
    private View itemView;
    private SparseArray<View> views = new SparseArray<>();

    private ViewHolderToRv(View itemView) {
        this.itemView = itemView;
    }

    public static ViewHolderToRv getViewHolder(View itemView) {
        return new ViewHolderToRv(itemView);
    }

    private View getView(int id) {
        View view = views.get(id);
        // A null result is stored as well, but get returns null for it again, so an id missing
        // from the layout is searched on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        // Casts without a check, so the id must belong to a TextView.
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }
}
