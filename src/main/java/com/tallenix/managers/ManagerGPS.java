/*
 * Finds the device's current position once and reports it through ListenerLocation. initSearch
 * checks which providers are enabled. If none is, it can show a dialog that leads to the location
 * settings. Otherwise it starts searchActualPosition, which tries the GPS path first with a timer
 * and falls back to the network provider. MyLocationListener sets the shared getLocation flag and
 * stops updates on the first fix. The flag tells the timer whether a fallback is still needed.
 */
package com.tallenix.managers;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.tallenix.R;
import com.tallenix.listeners.ListenerLocation;

public class ManagerGPS {

    /**
     * Set to true by the first fix, so the posted GPS timer does nothing once a position has
     * arrived.
     */
    private boolean getLocation = false;
    private LocationManager mlocManager;
    private LocationListener mlocListener;
    private ListenerLocation listenerLocation;
    /**
     * Time in milliseconds that the GPS path waits for a fix before switching to the network
     * provider.
     */
    private int LIMIT_TIME_GPS = 5000; // cinco segundos

    private Context context;

    public ManagerGPS(Context context, ListenerLocation listenerLocation) {
        this.context = context;
        this.listenerLocation = listenerLocation;
    }

    /**
     * showAlert only controls whether the settings dialog appears when no provider is enabled;
     * with it false, that case ends without any callback.
     */
    public void initSearch(boolean showAlert) {
        // escuchador de geolocalizacion
        try {

            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (showAlert) {
                    buildAlertMessageNoGpsActived();
                }

            } else {
                // Resetting the flag lets a repeated search use its timeout fallback again after
                // an earlier search already got a fix.
                getLocation = false;
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    searchActualPosition(true);
                } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    searchActualPosition(false);
                }
            }

        } catch (Exception e) {
            if (listenerLocation != null)
                listenerLocation.onError();
        }

    }

    /**
     * With many true, it asks the best provider for updates under a 5 s limit. With many false, it
     * asks only the network provider and has no timer.
     */
    public void searchActualPosition(final boolean many) {
        mlocManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mlocListener = new MyLocationListener(listenerLocation);
        if (many) {
            // A Handler built with no arguments posts to the calling thread's Looper, so this must
            // run on a thread that has one, such as the main thread.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If no fix came in 5 s, it stops the current request. It then retries on the
                    // network, or reports an error when the network is disabled too.
                    if (!getLocation) {
                        mlocManager.removeUpdates(mlocListener);

                        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            searchActualPosition(false);
                        } else {

                            if (listenerLocation != null)
                                listenerLocation.onError();
                        }
                    }
                }


            }, LIMIT_TIME_GPS);
            // getBestProvider with enabledOnly true picks the enabled provider that best meets
            // these accuracy requirements.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(true);
            criteria.setCostAllowed(true);
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
            String bestProvider = mlocManager.getBestProvider(criteria, true);
            // Returning here skips the request, but the timer is already posted. After 5 s the
            // timer's network retry hits the same permission check and calls onError.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A minimum time and distance of 0 ask for updates as often as the provider gives
            // them; the first fix ends the search.
            mlocManager.requestLocationUpdates(bestProvider, 0, 0, mlocListener);
        } else {
            // On the network-only path, a missing permission is reported to the listener at once.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (listenerLocation != null)
                    listenerLocation.onError();
                return;
            }
            mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mlocListener);
        }
    }

    /*
     * Escuchador de ubicacion que implementa LocationListener
     */
    private class MyLocationListener implements LocationListener {

        private ListenerLocation listenerLocation;

        public MyLocationListener(ListenerLocation listenerLocation) {
            this.listenerLocation = listenerLocation;

        }

        @Override
        public void onLocationChanged(Location loc) {
            getLocation = true;
            mlocManager.removeUpdates(mlocListener);
            if (listenerLocation != null)
                listenerLocation.onLocationGPS(loc);
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (mlocManager != null && mlocListener != null)
                mlocManager.removeUpdates(mlocListener);
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

    /**
     * Muestra un AlertDialog si el GPS esta desactivado
     */
    private void buildAlertMessageNoGpsActived() {
        // Both buttons report onError, so the caller must start initSearch again after the user
        // returns from the settings screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the dialog can only be closed with one of its two buttons, and each
        // of them notifies the listener.
        builder.setMessage(context.getString(R.string.no_GPS_active)).setCancelable(false).setPositiveButton(context.getString(R.string.GPS_yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (listenerLocation != null)
                    listenerLocation.onError();
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton(context.getString(R.string.GPS_no), new DialogInterface.OnClickListener() {

            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                if (listenerLocation != null)
                    listenerLocation.onError();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
