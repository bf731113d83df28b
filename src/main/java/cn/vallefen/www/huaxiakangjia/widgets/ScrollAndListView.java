/*
 * A ListView that measures itself tall enough for all its rows, so that a surrounding scroll
 * container does the scrolling.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView：展开全部高度，显示所有条目，自己不再滚动
 */
public class ScrollAndListView extends ListView {

    public ScrollAndListView(Context context) {
        super(context);
    }

    public ScrollAndListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 用极大的AT_MOST高度测量，使所有条目完整显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the 30 bits a MeasureSpec leaves beside its two mode
        // bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
