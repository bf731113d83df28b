/*
 * Callbacks for a click and a long click, each given the view and position.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);//单击
    void onItemLongClick(View view,int position);//长按点击
}
