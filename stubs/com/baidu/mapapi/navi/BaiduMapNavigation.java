/*
 * Stand-in for Baidu Map's com.baidu.mapapi.navi.BaiduMapNavigation (not served by any registry),
 * written from its callers (NaviTestActivity, ActivityTabContacts). openBaiduMapNavi hands the
 * navigation to whatever map app the device has: an ACTION_VIEW Intent with a geo: URI of the end
 * point (the start point is where the map app finds the device). When nothing on the device
 * resolves it, it throws BaiduMapAppNotSupportNaviException.
 */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context)
            throws BaiduMapAppNotSupportNaviException {
        double lat = option.endPoint.latitude;
        double lng = option.endPoint.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("no app on the device handles " + intent.getData());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
