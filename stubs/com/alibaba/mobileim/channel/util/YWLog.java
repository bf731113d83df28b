/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.channel.util.YWLog (not served by any registry),
 * written from its callers: hands on to android.util.Log.
 */
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public class YWLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
