/*
 * Stand-in for Google Play services, which needs the Play services app on the device. Only the
 * members that MainActivity uses are present.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands location requests to the device's own LocationManager.
 */
public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> requests = new HashMap<>();

    /**
     * Balanced power takes fixes from the network provider, any other priority from GPS. Each fix
     * is passed on to the listener on the main thread. A new request for a listener replaces its
     * old one.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       final LocationListener listener) {
        LocationManager manager = (LocationManager) client.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        String provider = request.getPriority() == LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        removeLocationUpdates(client, listener);
        android.location.LocationListener update = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        requests.put(listener, update);
        manager.requestLocationUpdates(provider, request.getInterval(), 0, update,
                Looper.getMainLooper());
    }

    /** Stops the updates that requestLocationUpdates started for this listener. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener update = requests.remove(listener);
        if (update != null) {
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE))
                    .removeUpdates(update);
        }
    }
}
