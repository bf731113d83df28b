/*
 * Shows short toasts, either with a given message or with the shared data-parse-failure text; both
 * go through show.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 数据解析失败的统一提示
     */
    public static void showDataParseFailed(Context context) {
        show(context, "数据解析失败");
    }
}
