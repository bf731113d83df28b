/*
 * Static helpers that read display metrics, resources and the main-thread Handler; the resource
 * and Handler helpers go through HXKJApplication, so they need the application set up first.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import cn.vallefen.www.huaxiakangjia.application.HXKJApplication;

/**
 * 常用工具: 单位换算、资源读取、切换到主线程
 */
public class CommonUtils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 gives
        // 7.5, plus 0.5 is 8.0, cast to 8.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the result grows with the system
        // text size.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(HXKJApplication.getContext(), resId);
    }

    public static String[] getStringArray(int resId) {
        return HXKJApplication.getContext().getResources().getStringArray(resId);
    }

    /**
     * 功      能: 把任务post到主线程的消息队列，总是在当前消息处理完之后才执行
     */
    public static void runOnUIThread(Runnable runnable) {
        HXKJApplication.getHandler().post(runnable);
    }
}
