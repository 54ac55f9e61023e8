/*
 * One listener is registered with the GPS and the network providers in onCreate, and whichever
 * reports last wins, since both overwrite the same two preferences. The service only runs started:
 * onBind returns null, START_STICKY asks the system to recreate it after it is killed, and
 * onDestroy drops both subscriptions at once.
 */
package com.garmevia.bitacora.sernapesca.Services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.garmevia.bitacora.sernapesca.Utils.Preferencias;

/**
 * Keeps the "latitude" and "longitude" preferences fresh with the updates of the GPS and network
 * providers while it runs.
 */
public class LocationServiceBitacora extends Service {

    private LocationManager mlocManager;
    private Preferencias pref;

    /**
     * One shared instance, so the single removeUpdates in onDestroy cancels it on both providers.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Same text form as the other listeners, read back with pref.getString.
            pref.putString("latitude", String.valueOf(location.getLatitude()));
            pref.putString("longitude", String.valueOf(location.getLongitude()));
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

    /**
     * Home starts it only once both location permissions are granted.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        pref = new Preferencias(getApplicationContext());
        mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checking getAllProviders first avoids requestLocationUpdates on a provider the device
        // lacks, which throws IllegalArgumentException.
        if (mlocManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            // At most one update every 10000 ms, with a minimum distance of 0 m so a device that
            // has not moved keeps refreshing the stored position.
            mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, locationListener);
        }
        if (mlocManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 0, locationListener);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing is read from the intent, which after a sticky restart is null.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mlocManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
