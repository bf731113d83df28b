/*
 * Builds one TextView tab per adapter page inside a horizontally scrolling LinearLayout, and draws
 * the dividers and selection underline itself. setViewPager stores the pager, subscribes to its
 * page changes and builds the tabs. A tab click asks the pager to change page, and the pager's
 * onPageSelected callback restyles the tabs and scrolls the chosen one toward the centre.
 * mSelectedPosition is the shared state that both updateTabStyles and onDraw read. The style
 * setters store a value and restyle the existing tabs, so tabs built later still pick the stored
 * values up.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

/**
 * ViewPager上方的标签栏：每页一个标签(文字取adapter的getPageTitle)，可横向滚动
 * 点标签切到那一页；选中的标签用选中文字颜色，下面画一条指示线，标签之间画分割线
 * 标签总宽不够一屏时平分宽度
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * Holds only TextViews, one per page; updateTabStyles casts every child to TextView.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setViewPager is called; notifyDataSetChanged and the tab clicks dereference it.
     */
    private ViewPager mViewPager;
    /**
     * An index into the container's children; when no child has this index, no tab is highlighted
     * and no underline is drawn.
     */
    private int mSelectedPosition;

    private int mTextColor = Color.parseColor("#666666");
    private int mTextColorSelected = Color.parseColor("#44B43A");
    /** 文字大小，单位px */
    private int mTextSize;
    /** 每个标签左右的内边距，单位px */
    private int mTabPaddingLeftRight;
    private int mIndicatorColor = Color.parseColor("#44B43A");
    private int mIndicatorHeight;
    private int mDividerColor = Color.TRANSPARENT;
    /** 分割线上下两端留的空白，单位px */
    private int mDividerPadding;
    private int mDividerWidth;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the visible width when the tabs are narrower, and each tab's
        // weight of 1 then shares the spare width out.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, which would leave the dividers and underline
        // undrawn.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextSize = CommonUtils.sp2px(context, 14);
        mTabPaddingLeftRight = CommonUtils.dip2px(context, 20);
        mIndicatorHeight = CommonUtils.dip2px(context, 2);
        mDividerPadding = CommonUtils.dip2px(context, 10);
        // At least 1 px, so dividers stay visible on densities where 1 dp rounds to 0.
        mDividerWidth = Math.max(CommonUtils.dip2px(context, 1), 1);
    }

    /**
     * 按viewPager当前的adapter生成标签，并跟随它翻页；adapter要先设置好
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Each call adds another listener, and none is removed.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // A null adapter leaves the bar empty, and a null title shows as an empty tab.
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager's onPageSelected restyles the tabs, not this click; clicking the
                    // current page changes nothing.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Read back from the pager so that a rebuilt bar matches it; no scrolling happens on this
        // path.
        mSelectedPosition = mViewPager.getCurrentItem();
        updateTabStyles();
    }

    private void setSelectedTab(int position) {
        mSelectedPosition = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        // Example: a 200 px tab at left 500 in a 1000 px wide bar scrolls to 500 - 400 = 100.
        // smoothScrollTo clamps targets that lie past either end.
        if (tab != null) {
            // 让选中的标签尽量居中
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * Reapplies size, padding and colour to every tab, then invalidates so that onDraw moves the
     * underline.
     */
    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setPadding(mTabPaddingLeftRight, 0, mTabPaddingLeftRight, 0);
            tab.setTextColor(i == mSelectedPosition ? mTextColorSelected : mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the tab texts sit on top of the lines
        // drawn here.
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // 分割线：每两个标签之间一条竖线
        mPaint.setColor(mDividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Each divider is centred on a tab's right edge: for example, width 3 at right edge
            // 200 spans 198.5 to 201.5. It is inset by mDividerPadding at top and bottom, and its
            // default colour is transparent.
            canvas.drawRect(tab.getRight() - mDividerWidth / 2f, mDividerPadding,
                    tab.getRight() + mDividerWidth / 2f, height - mDividerPadding, mPaint);
        }
        // 指示线：选中标签的底部
        View selected = mTabsContainer.getChildAt(mSelectedPosition);
        if (selected != null) {
            mPaint.setColor(mIndicatorColor);
            // Spans the selected tab's full width along the bottom mIndicatorHeight px.
            canvas.drawRect(selected.getLeft(), height - mIndicatorHeight, selected.getRight(), height, mPaint);
        }
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        updateTabStyles();
    }

    public void setTextColorSelected(int textColorSelected) {
        mTextColorSelected = textColorSelected;
        updateTabStyles();
    }

    /**
     * @param textSizePx 文字大小，单位px
     */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    /**
     * @param paddingPx 每个标签左右的内边距，单位px
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        mTabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    /**
     * Indicator and divider values are read only in onDraw, so these setters just invalidate.
     */
    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * @param dividerPaddingPx 分割线上下两端的空白，单位px
     */
    public void setDividerPadding(int dividerPaddingPx) {
        mDividerPadding = dividerPaddingPx;
        invalidate();
    }
}
