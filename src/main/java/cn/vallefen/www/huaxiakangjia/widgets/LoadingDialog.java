/*
 * Builds a fixed, untitled dialog in code, a spinner followed by a padded label, and hands out a
 * new one on every call to getInstance, since the constructor is private.
 */
package cn.vallefen.www.huaxiakangjia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.utils.CommonUtils;

/**
 * 网络请求时的"加载中"对话框：一个转圈的进度条和一行文字
 * 点对话框外面不会关闭，由调用者dismiss
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One value pads all four sides of the row and also separates the label from the spinner.
        int padding = CommonUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 每次返回一个属于该context(页面)的新对话框
     */
    public static LoadingDialog getInstance(Context context) {
        return new LoadingDialog(context);
    }
}
