/*
 * Stand-in for Baidu Location's com.baidu.location.BDLocationListener (not served by any
 * registry), written from its implementer HXKJApplication.MyLocationListener: receives each
 * location LocationClient reports, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
