/*
 * A subclass that passes the context and orientation to the support library's
 * DividerItemDecoration and adds no behavior of its own.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;

/**
 * 列表分割线，交给support库的DividerItemDecoration画（主题的listDivider）
 * orientation：LinearLayoutManager.HORIZONTAL(0) / VERTICAL(1)
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
