/*
 * Builds a bottom-anchored dialog entirely in code: a title bar with cancel, title and confirm
 * sits above a row that subclasses fill with wheels through addWheel. Cancel only dismisses.
 * Confirm dismisses and then calls the subclass's onConfirm, which reads the wheels and reports
 * the choice. Wheels appear left to right in the order addWheel is called.
 */
package cn.vallefen.www.huaxiakangjia.widgets.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

/**
 * 从屏幕底部弹出的选择框：上面一行"取消"、标题、"确定"，下面一排滚轮(NumberPicker)
 * 点"确定"关闭并由子类把选中的值交给监听；点"取消"只关闭
 */
public abstract class BasePickerView extends Dialog {

    /**
     * The white root; setPadding changes the space inside it.
     */
    private final LinearLayout contentLayout;
    private final TextView titleTextView;
    /**
     * Each added wheel gets weight 1 here, so all wheels share the width equally.
     */
    private final LinearLayout wheelsLayout;

    public BasePickerView(Context context) {
        super(context);
        // Requested before setContentView, while Android still allows it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = CommonUtils.dip2px(context, 12);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextColor(Color.parseColor("#333333"));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#44B43A"));
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so onConfirm runs with the dialog closed but its wheels still
                // readable.
                dismiss();
                onConfirm();
            }
        });
        titleBar.addView(cancel);
        // The title takes all the width left between the two buttons.
        titleBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        contentLayout.addView(titleBar);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(wheelsLayout);

        setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        // The transparent window background lets only the white content show; the next two lines
        // dock it at the bottom at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    /**
     * 选择框内容四周的空白，单位px
     */
    public void setPadding(int left, int top, int right, int bottom) {
        contentLayout.setPadding(left, top, right, bottom);
    }

    /**
     * 在最右边加一个滚轮：不循环滚动，不能弹出键盘输入
     */
    protected NumberPicker addWheel() {
        // NumberPicker decides wrapping again whenever its range changes, so these overrides turn
        // wrapping back off after each change.
        NumberPicker wheel = new NumberPicker(getContext()) {
            @Override
            public void setMinValue(int minValue) {
                super.setMinValue(minValue);
                setWrapSelectorWheel(false);
            }

            @Override
            public void setMaxValue(int maxValue) {
                super.setMaxValue(maxValue);
                setWrapSelectorWheel(false);
            }
        };
        // Keeps the picker's inner text field from taking focus, so no keyboard opens.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * 点了"确定"，选择框已关闭
     */
    protected abstract void onConfirm();
}
