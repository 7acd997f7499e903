/*
 * Reads the device position once, in the constructor. It needs location permission and a location
 * service, tries the GPS provider and then the network provider, and takes the first last-known
 * fix it finds. It also asks each enabled provider for one fresh update on the main thread; when
 * that update arrives, onLocationChanged overwrites the coordinates. Until any fix arrives, both
 * coordinates stay 0.0.
 */
package com.seldevik.installerapplication.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.seldevik.installerapplication.R;

/**
 * The device location from LocationManager: the last known fix of the network or GPS provider,
 * 0.0 for both coordinates without one. Asks once for a fresh fix, for the next tracker.
 */
public class GPSTracker implements LocationListener {
    private final Context context;
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Without either permission or the service, canGetLocation stays false and both
        // coordinates stay 0.0.
        if (locationManager == null || !permitted) return;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) continue;
            // Set for any enabled provider even when it has no fix yet, so true does not mean the
            // coordinates are filled.
            canGetLocation = true;
            // The single update arrives later through onLocationChanged on the main looper and
            // replaces whatever the last-known fix gave.
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            Location location = locationManager.getLastKnownLocation(provider);
            // GPS is tried first, so the 0.0 check keeps the GPS fix when both providers have one.
            // A real fix at exactly 0.0, 0.0 reads as no fix.
            if (location != null && latitude == 0.0 && longitude == 0.0) onLocationChanged(location);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Asks the user to turn location on, opening the location settings. */
    public void showSettingsAlertSMA() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_location_rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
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
}
