/*
 * Stand-in for Baidu Location's com.baidu.location.BDLocation (not served by any registry),
 * written from its caller HXKJApplication: one location as Android's LocationManager knows it
 * (degrees as the device reports them), with the province and city the device's Geocoder gives
 * for it; empty strings when they are unknown.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;

    BDLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
