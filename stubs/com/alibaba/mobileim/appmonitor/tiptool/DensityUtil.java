/*
 * Stand-in for Alibaba IM's com.alibaba.mobileim.appmonitor.tiptool.DensityUtil (not served by any
 * registry), written from its callers: dip2px converts dp to whole pixels with the display's
 * density, rounded.
 */
package com.alibaba.mobileim.appmonitor.tiptool;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
