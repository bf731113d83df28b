/*
 * Stand-in for Umeng's com.umeng.socialize.PlatformConfig (not served by any registry), written
 * from its caller ShareUtils.configPlatforms: the app keys of the share platforms. ShareAction
 * shares through Android's ACTION_SEND and needs no keys, so they are only kept.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String[] sSinaWeibo;
    private static String[] sWeixin;
    private static String[] sQQZone;

    public static void setSinaWeibo(String appKey, String appSecret) {
        sSinaWeibo = new String[]{appKey, appSecret};
    }

    public static void setWeixin(String appId, String appSecret) {
        sWeixin = new String[]{appId, appSecret};
    }

    public static void setQQZone(String appId, String appKey) {
        sQQZone = new String[]{appId, appKey};
    }
}
