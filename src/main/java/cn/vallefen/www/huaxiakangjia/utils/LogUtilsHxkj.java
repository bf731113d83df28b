/*
 * Forwards error and info messages to android.util.Log only while LogUtil.isDEBUG() is true.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.util.Log;

/**
 * 调试日志，只输出到logcat，不写文件
 * 是否输出跟随 LogUtil.DEBUG(发布版由 LogUtil.init 关闭)
 */
public class LogUtilsHxkj {

    public static void e(String tag, String msg) {
        if (LogUtil.isDEBUG()) {
            Log.e(tag, msg);
        }
    }

    /**
     * 以对象的类名作为TAG
     */
    public static void e(Object obj, String msg) {
        // obj must not be null; its fully qualified class name, package included, becomes the tag.
        e(obj.getClass().getName(), msg);
    }

    public static void i(String tag, String msg) {
        if (LogUtil.isDEBUG()) {
            Log.i(tag, msg);
        }
    }
}
