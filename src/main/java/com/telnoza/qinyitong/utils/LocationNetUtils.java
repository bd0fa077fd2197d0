/*
 * Delivers one location to a callback. It first checks the location permission, then tries each
 * enabled provider's last known fix. Only when none has a fix does it ask the first enabled
 * provider for a single fresh update on the main looper. One shared instance serves all callers
 * and keeps no state between calls.
 */
package com.telnoza.qinyitong.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

/**
 * The device's location: the last known fix when there is one, else the next fix the network or
 * GPS provider reports. Asks for the location permission when it isn't granted.
 */
public class LocationNetUtils {
    private static final LocationNetUtils INSTANCE = new LocationNetUtils();

    public static LocationNetUtils getInstance() {
        return INSTANCE;
    }

    public void getLocation(Activity activity, LocationCallBack callBack) {
        // If both permissions are missing, it requests them and returns without calling the
        // callback, so the caller must call getLocation again once the user grants them. Request
        // code 1 comes back to the activity's onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Providers are tried in the order the manager lists them, and the first non-null last
        // known fix wins, however old it is.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                callBack.LocationHaveDataCallback(last);
                return;
            }
        }
        // This loop returns after its first pass, so only the first enabled provider gets a
        // request; with no enabled provider, nothing is requested and the callback is not called.
        for (String provider : manager.getProviders(true)) {
            // requestSingleUpdate delivers one fix and then drops the listener; passing the main
            // looper puts that delivery on the main thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callBack.LocationHaveDataCallback(location);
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
            }, Looper.getMainLooper());
            return;
        }
    }

    /**
     * Called at most once per getLocation call: straight away on the caller's thread for a cached
     * fix, or later on the main thread for a fresh one.
     */
    public interface LocationCallBack {
        void LocationHaveDataCallback(Location location);
    }
}
