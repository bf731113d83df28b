/*
 * Reads this app's own package data through PackageManager: version code, version name, and a
 * channel value stored as manifest meta-data. Each lookup falls back to a default when the package
 * can't be found.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.vallefen.www.huaxiakangjia.R;

public class PackageUtil {
    /**
     * 得到VersionCode
     *
     * @param context 调用此函数所在的Activity
     * @return int
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;

        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 得到VersionName
     *
     * @param context 调用此函数所在的Activity
     * @return String
     */
    public static String getVersion(Context context) {
        String versionName;

        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionName
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On failure the version name comes from the version_unknown string resource.
            versionName = context.getString(R.string.version_unknown);
        }

        return versionName;
    }

    /**
     * 获取channel name
     *
     * @param context 调用此函数所在的Activity
     * @return String
     */
    public static String getChannel(Context context) {
        String channel;

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Reads the UMENG_CHANNEL meta-data key; Bundle.getString gives null when the key is
            // absent, and that null is returned as is.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");

            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // "guanfang" is used only when the package lookup itself fails, not when the key is
            // missing.
            channel = "guanfang";
        }

        return channel;
    }
}
