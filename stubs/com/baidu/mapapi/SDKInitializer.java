/*
 * Stand-in for Baidu Map's com.baidu.mapapi.SDKInitializer (not served by any registry), written
 * from its caller HXKJApplication. The stand-in map code needs no set-up, so initialize only
 * keeps the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
