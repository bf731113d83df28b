/*
 * An EditText meant to sit inside a scrolling parent. On each move event it measures the finger's
 * vertical speed since the previous event. When that movement is slow, it asks the parent not to
 * intercept, so the field scrolls its own text. Exceptions from touch handling are caught and
 * reported as a consumed event.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextScrollableInList extends EditText {

    private static final String TAG             = "ScrollViewEditText";
    private              int    MIX_SPEED       = 1500;
    double                      startY, currentY;
    long                        startTime, currentTime;

    public EditTextScrollableInList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextScrollableInList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextScrollableInList(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentY = event.getY();
                    currentTime = System.currentTimeMillis();
                    long   distanceTime = currentTime - startTime;
                    double distance     = Math.abs(currentY - startY);
                    // Speed is in pixels per second. For example, 10px in 20ms gives 500, below
                    // MIX_SPEED, so the parent is kept out; 40px in 20ms gives 2000, so the parent
                    // may take over. If both events fall in the same millisecond, the divisor is
                    // zero and the result is Infinity or NaN, and either one fails the comparison
                    // and goes to the else branch.
                    double speed = distance / ((double) distanceTime / 1000);
                    // 慢速滑动时禁止父控件拦截，让输入框自身滚动
                    if (speed < MIX_SPEED) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Resetting the baseline makes each measurement cover only the latest move
                    // step.
                    startY = currentY;
                    startTime = currentTime;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }

    }
}
