package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;
import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

/**
 * 根据条目数量调整列数和宽度，并展开全部高度的GridView
 */
public class DynamicGridView extends GridView {

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Column count and fixed width follow the item count. 1 item gets one column; 2 or 4
        // items get two columns at 136dp; other counts get three columns at 207dp. That is 68dp or
        // 69dp per column.
        int childCount = getAdapter().getCount();

        if (childCount == 1) {
            setNumColumns(1);
        } else if (childCount == 2 || childCount == 4) {
            setNumColumns(2);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = CommonUtils.dip2px(HXKJApplication.getContext(), 136f);
            setLayoutParams(layoutParams);

        } else {
            setNumColumns(3);

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = CommonUtils.dip2px(HXKJApplication.getContext(), 207f);
            setLayoutParams(layoutParams);
        }
        // 用极大的AT_MOST高度测量，使所有条目完整显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower bits.
        // Integer.MAX_VALUE >> 2 fits there.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
