/*
 * Stand-in for Baidu Map's com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException (not served
 * by any registry), written from its callers: thrown by BaiduMapNavigation.openBaiduMapNavi when
 * no app on the device takes the navigation.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
