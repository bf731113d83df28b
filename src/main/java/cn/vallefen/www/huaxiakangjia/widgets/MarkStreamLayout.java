/*
 * Only passes context and attributes up to FlowLayout; every rule for measuring and wrapping the
 * tags is FlowLayout's.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标记流：一个个标签(TextView)按FlowLayout的方式自动换行排列
 */
public class MarkStreamLayout extends FlowLayout {

    public MarkStreamLayout(Context context) {
        super(context);
    }

    public MarkStreamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
