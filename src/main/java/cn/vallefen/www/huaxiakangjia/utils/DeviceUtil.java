/*
 * Static queries on the device: whether the active network reports connected, and the display
 * width in pixels from the given context's resources.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备相关: 网络状态、屏幕尺寸
 */
public class DeviceUtil {

    /**
     * @param context:
     * @return 当前有可用的网络连接时为true
     */
    public static boolean deviceConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * @return 屏幕宽度(像素)
     */
    public static int getScrrenWidth(Context context) {
        // The width follows the current orientation, so it changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
