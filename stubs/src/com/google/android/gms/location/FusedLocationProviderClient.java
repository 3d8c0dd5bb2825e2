// Stand-in for Google Play services' FusedLocationProviderClient (not available here; see
// the README's "Stand-ins" section): the last location is the newer of Android's last known GPS and network locations
// (null when there is neither); without location permission the task fails.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return Tasks.forResult(network == null || gps != null && gps.getTime() >= network.getTime() ? gps : network);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
