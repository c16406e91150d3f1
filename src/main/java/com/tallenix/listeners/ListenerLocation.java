/*
 * Callback for a location search: a fix goes to onLocationGPS, and a failure or refusal goes to
 * onError.
 */
package com.tallenix.listeners;

import android.location.Location;

public interface ListenerLocation {
    void onLocationGPS(Location location);

    void onError();
}
