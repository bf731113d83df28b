/*
 * Stand-in for Alibaba wxlib's com.alibaba.wxlib.util.SysUtil (not served by any registry),
 * written from its caller HXKJApplication. setApplication keeps the application;
 * isTCMSServiceProcess tells whether this is the IM SDK's separate service process, which the
 * stand-in never starts, so it answers false.
 */
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }
}
