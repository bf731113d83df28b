/*
 * RecyclerView holder that builds a ViewHolderToRv for its item view once, at construction, and
 * returns it from getViewHolderToRv.
 */
package cn.vallefen.www.huaxiakangjia.adapter.BaseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RVHolder extends RecyclerView.ViewHolder{

    private ViewHolderToRv viewHolderToRv;

    public RVHolder(View itemView) {
        super(itemView);
        viewHolderToRv = ViewHolderToRv.getViewHolder(itemView);

    }

    public ViewHolderToRv getViewHolderToRv(){
        return viewHolderToRv;
    }
}
