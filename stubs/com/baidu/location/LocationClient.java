/*
 * Stand-in for Baidu Location's com.baidu.location.LocationClient (not served by any registry),
 * written from its callers HXKJApplication and ActivityBaiduMap: reports what Android's
 * LocationManager knows. start() reports the newest last-known location of the enabled providers
 * (nothing when none is known or the app may not read the location), and with a scan span of
 * 1000 ms or more asks those providers for updates at that interval and reports each one; stop()
 * ends the updates and drops the listeners. Reports reach the registered listeners on the main
 * thread; province and city come from Android's Geocoder when the option asks for the address,
 * and are empty when it knows none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    private final LocationListener mUpdateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
                if (mOption.scanSpan >= 1000) {
                    manager.requestLocationUpdates(provider, mOption.scanSpan, 0, mUpdateListener,
                            Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限：设备的位置不可知
        }
        if (newest != null) {
            report(newest);
        }
    }

    public void stop() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(mUpdateListener);
        }
        mListeners.clear();
    }

    private void report(final Location location) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                String province = "";
                String city = "";
                if (mOption.isNeedAddress && Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            province = address.getAdminArea() == null ? "" : address.getAdminArea();
                            city = address.getLocality() == null ? "" : address.getLocality();
                        }
                    } catch (IOException e) {
                        // 无法取得地址：省市留空
                    }
                }
                BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(),
                        province, city);
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        });
    }
}
