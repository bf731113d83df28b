/*
 * Swipe paging is disabled by refusing every touch, while setCurrentItem still changes pages.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指左右滑动的ViewPager，只能通过setCurrentItem切换页面
 * 触摸事件都不处理，交给子控件
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never takes a gesture away from the pages' children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Leaves every touch unconsumed, so dragging never moves pages.
        return false;
    }
}
