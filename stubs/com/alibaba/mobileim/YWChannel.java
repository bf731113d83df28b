/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.YWChannel (not served by any registry), written
 * from its callers: init keeps the application and the app key (InitHelper calls it first thing),
 * getApplication hands the application back (ActivityLogin registers its login-state receiver on
 * it).
 */
package com.alibaba.mobileim;

import android.app.Application;

public class YWChannel {

    private static Application sApplication;
    private static String sAppKey;

    public static void init(Application application, String appKey) {
        sApplication = application;
        sAppKey = appKey;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getAppKey() {
        return sAppKey;
    }
}
