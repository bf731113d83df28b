/*
 * Keeps the instant-messaging account and the last known location as strings in one private
 * preferences file, under fixed keys. Every save goes through putString, and every read opens the
 * same file again. Coordinates are written as text from String.valueOf and read back with
 * Double.parseDouble, so a double survives the round trip unchanged.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 即时通讯账号和定位信息的本地保存
 * 与ShareUtils分开存放，ShareUtils.clear()不会清掉这里的定位
 */
public class SharedPreferencesUtil {
    private static final String SHARE_NAME = "huaxiakangjia_im_location";

    private static final String IM_USER_ID = "im_user_id";
    private static final String IM_PASSWORD = "im_password";
    private static final String LOCATION_PROVINCE_NAME = "location_province_name";
    private static final String LOCATION_CITY_NAME = "location_city_name";
    private static final String LOCATION_LATITUDE = "location_latitude";
    private static final String LOCATION_LONGITUDE = "location_longitude";

    /**
     * Each call asks the context for the same named file, and MODE_PRIVATE limits it to this app.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after a save already sees the new value.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveIMUserId(Context context, String userId) {
        putString(context, IM_USER_ID, userId);
    }

    public static String getIMUserId(Context context) {
        // Returns "" both when nothing was saved and after XUtils.loginOut has stored an empty ID.
        return getSharedPreferences(context).getString(IM_USER_ID, "");
    }

    public static void saveIMPassWord(Context context, String passWord) {
        putString(context, IM_PASSWORD, passWord);
    }

    public static void saveLocationProvinceName(Context context, String provinceName) {
        putString(context, LOCATION_PROVINCE_NAME, provinceName);
    }

    public static void saveLocationCityName(Context context, String cityName) {
        putString(context, LOCATION_CITY_NAME, cityName);
    }

    /**
     * 经纬度以字符串保存，不丢精度
     */
    public static void saveLocationLatitude(Context context, double latitude) {
        // String.valueOf gives a decimal that parses back to the same double, e.g. 39.9042 comes
        // back as exactly 39.9042.
        putString(context, LOCATION_LATITUDE, String.valueOf(latitude));
    }

    public static void saveLocationLongitude(Context context, double longitude) {
        putString(context, LOCATION_LONGITUDE, String.valueOf(longitude));
    }

    /**
     * 还没有定位过时为0
     */
    public static double getLocationLatitude(Context context) {
        // A missing key falls back to the text "0", which parses to 0.0.
        return Double.parseDouble(getSharedPreferences(context).getString(LOCATION_LATITUDE, "0"));
    }

    public static double getLocationLongitude(Context context) {
        return Double.parseDouble(getSharedPreferences(context).getString(LOCATION_LONGITUDE, "0"));
    }
}
