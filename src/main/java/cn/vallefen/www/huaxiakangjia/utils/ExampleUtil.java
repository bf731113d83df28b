/*
 * Two static helpers: a blank-string test that treats null as blank, and a connectivity check that
 * works the same as DeviceUtil.deviceConnect.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 极光推送用到的小工具
 */
public class ExampleUtil {

    /**
     * 字符串为null或只有空白时为空
     */
    public static boolean isEmpty(String s) {
        // " a " trims to "a" and is not empty, while "  " trims to length 0.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
