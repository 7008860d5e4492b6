/*
 * Keeps the latest device coordinates in two static fields that any code can read. Constructing an
 * instance seeds them from the last known fix of the network provider and then the GPS provider.
 * It also registers a listener for further fixes, delivered on the main looper. Both the seed and
 * every callback go through update, which ignores null fixes, so the fields stay 0.0 until a real
 * fix arrives.
 */
package com.dalbevio.edu.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 定位: 最新的经纬度保存在静态字段中
 */
public class LocationHolder {
    /**
     * Both fields are written only by update; until then they hold 0.0.
     */
    public static double latitude;
    public static double longitude;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            update(location);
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

    public LocationHolder(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            // Each provider has its own try, so a missing permission or an absent provider skips
            // just that provider and the loop goes on to the next.
            try {
                // Network is seeded before GPS, so when both have a cached fix the GPS one is what
                // remains.
                update(manager.getLastKnownLocation(provider));
                // Asks for fixes about every 5000 ms with a minimum distance of 0, so small
                // movements never suppress an update.
                manager.requestLocationUpdates(provider, 5000, 0, listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                //未授权定位或无此定位方式
            }
        }
    }

    private static void update(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }
}
