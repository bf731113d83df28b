/*
 * Stand-in for Baidu Location's com.baidu.location.LocationClientOption (not served by any
 * registry), written from its caller HXKJApplication. LocationClient reads scanSpan (ms between
 * reports; below 1000 means one report only) and isNeedAddress (look up province and city);
 * the coordinate type and device direction are kept but the stand-in reports the device's own
 * coordinates and no direction.
 */
package com.baidu.location;

public class LocationClientOption {

    String coorType;
    int scanSpan;
    boolean isNeedAddress;
    boolean needDeviceDirect;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
