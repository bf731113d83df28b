/*
 * Reserves a gap on the right and bottom of every grid cell and paints the theme's list divider
 * into it. The drawable is read once in the constructor. getItemOffsets and onDraw both size the
 * gap with getDividerSize, so the reserved space and the painted lines match. Without a
 * listDivider in the theme, nothing is reserved or drawn.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每一格的右边和下边各画一条主题的listDivider
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // This can be null when the theme defines no listDivider; both callbacks check for that
        // case.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = getDividerSize();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds include the child's margins, so the lines sit just outside the margin
            // box, in the gap that getItemOffsets reserved.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下边的横线(连同右下角)
            mDivider.setBounds(left, bottom, right + size, bottom + size);
            mDivider.draw(c);
            // 右边的竖线
            mDivider.setBounds(right, top, right + size, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int size = getDividerSize();
        // Every cell reserves the gap, including the last column and row, so the grid also ends
        // with lines along its right and bottom edges.
        outRect.set(0, 0, size, size);
    }

    /**
     * 线宽取分割线图片的高度，没有固有高度时按1像素
     */
    private int getDividerSize() {
        // getIntrinsicHeight returns -1 for drawables without a size, e.g. a ColorDrawable, and
        // max turns that into 1.
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }
}
