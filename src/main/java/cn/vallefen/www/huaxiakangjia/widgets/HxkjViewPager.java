/*
 * A ViewPager that also claims any gesture whose horizontal travel from the last recorded point
 * exceeds its vertical travel, on top of what the base class intercepts.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HxkjViewPager extends ViewPager {
    public HxkjViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HxkjViewPager(Context context) {
        super(context);
    }

    float preX;
    float preY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            preX = ev.getX();
            preY = ev.getY();
        } else if (Math.abs(ev.getX() - preX) > Math.abs(ev.getY() - preY)) {
            //如果X轴位移大于Y轴位移，那么由当前ViewPager拦截事件
            result = true;
        } else {
            // Mostly vertical steps move the baseline, so later sideways drift is measured from
            // there.
            preX = ev.getX();
            preY = ev.getY();
        }
        return result;
    }
}
