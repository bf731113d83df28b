/*
 * Stand-in for Baidu Map's com.baidu.mapapi.model.LatLng (not served by any registry), written
 * from its callers (NaviTestActivity, ActivityTabContacts): a point in degrees.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
