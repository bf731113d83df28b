/*
 * Draws a rectangle outline around a TextView after its normal drawing, so the line sits on top of
 * the background and text. The stroke is 1 dp in pixels. Its color is the text color at draw time,
 * so state-dependent text colors recolor the border too.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

/**
 * 带边框的TextView：沿控件四周画一圈1dp的线，颜色跟随当前文字颜色
 */
public class BorderTextView extends TextView {

    /**
     * A single Paint is reused for every draw; only its color changes.
     */
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(CommonUtils.dip2px(context, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBorderPaint.setColor(getCurrentTextColor());
        // 线宽的一半落在控件外，所以向内缩进半个线宽
        float inset = mBorderPaint.getStrokeWidth() / 2;
        // For example, a 3 px stroke on a 100x40 view draws the rectangle from 1.5 to 98.5 across
        // and 1.5 to 38.5 down, keeping the whole line inside the view.
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mBorderPaint);
    }
}
