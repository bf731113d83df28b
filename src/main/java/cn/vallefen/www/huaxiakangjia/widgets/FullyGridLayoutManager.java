/*
 * Adds no behaviour of its own to GridLayoutManager: both constructors pass their arguments
 * straight to the superclass, so measuring, span layout and scrolling all come from the support
 * library class.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在ScrollView等可滚动布局里时按全部条目测量高度的GridLayoutManager
 * support 28的GridLayoutManager自带自动测量（wrap_content时量出全部条目），这里直接交给它
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
