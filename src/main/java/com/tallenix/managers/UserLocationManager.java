/*
 * Turns the device's last known position into a coupon notification. getLastKnownLocation asks the
 * fused location provider for its cached fix, stores it, then sends the stored person code with
 * the coordinates to the coupon service. If coupons come back, a notification for the first one is
 * posted that opens PushActivity. One shared instance keeps the context, the location client and
 * the latest fix; everything runs through asynchronous callbacks, and getLastLocation returns null
 * until a fix has arrived.
 */
package com.tallenix.managers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tallenix.R;
import com.tallenix.activities.PushActivity;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.CouponsByPersonBody;
import com.tallenix.network.ApiClient;
import com.tallenix.notification.GoogleCloudMessagingUtilities;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserLocationManager {
    private static final String TAG = "UserLocationManager";
    /**
     * Lazily created singleton; the Context from the first getInstance call is kept for the
     * instance's lifetime and later contexts are ignored.
     */
    private static UserLocationManager INSTANCE = null;
    private Context context;
    private boolean locationWasEmitted = false;

    public Location getLastLocation() {
        return lastLocation;
    }

    private Location lastLocation;
    FusedLocationProviderClient mFusedLocationClient;

    private UserLocationManager(Context context) {
        this.context = context;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * The outer null check skips locking once created; the inner check stops two threads that both
     * saw null from building two instances.
     */
    public static UserLocationManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (UserLocationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserLocationManager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * The catch below handles the SecurityException thrown when location permission has not been
     * granted.
     */
    @SuppressWarnings("MissingPermission")
    public void getLastKnownLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                // Only a non-null fix updates lastLocation and triggers the coupon
                                // request; a null fix leaves the earlier location in place.
                                lastLocation = location;
                                Log.e("LOCATION",location.getLatitude() + " " + location.getLongitude());
                                getCouponsByPerson(location.getLatitude(), location.getLongitude());
                            }
                        }
                    });
        } catch (SecurityException e) {
            Log.e(TAG, "Security exception getting last known location");
        }
    }

    private void getCouponsByPerson(double latitude, double longitude) {
        // If no person code was stored, getString yields "" and that is what the request sends.
        String codPerson = SharedPreferencesManager.getString(context, SharedPreferencesManager.KEY_PERS_CODE);

        CouponsByPersonBody body = new CouponsByPersonBody(codPerson);
        body.setLatitude(latitude);
        body.setLongitude(longitude);

        ApiClient.getServiceClient(context).getCouponsByPersons(body, new Callback<List<CouponByCategory>>() {
            @Override
            public void success(List<CouponByCategory> couponByCategories, Response response) {
                // An empty list ends without a notification; when several coupons arrive only
                // element 0 is shown.
                if (couponByCategories.isEmpty())
                    return;

                sendTextNotificationCoupon("Bonus", couponByCategories.get(0).getName(), null, couponByCategories.get(0));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void sendTextNotificationCoupon(String mMessage, String body, final Bitmap bitmapText, CouponByCategory coupon) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The coupon travels as an extra for PushActivity; CLEAR_TOP with SINGLE_TOP reuses an
        // existing PushActivity instead of stacking another.
        Intent intent = new Intent(context, PushActivity.class);
        intent.putExtra("coupon", coupon);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // A clock-based request code makes each PendingIntent distinct, so a newer notification
        // does not overwrite an older one's extras; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent activity = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);

        String mTitle = mMessage;
        if (mTitle == null) {
            mTitle = context.getResources().getString(R.string.app_name);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(getNotificationIcon()).setAutoCancel(true).setContentIntent(activity).setContentTitle(mTitle).setContentText(body);
        if (bitmapText != null) mBuilder.setLargeIcon(bitmapText);
        // BigTextStyle lets the full body show when the notification is expanded.
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.setBigContentTitle(mTitle);
        textStyle.bigText(body);
        mBuilder.setStyle(textStyle);
        // Sound and vibration flags are OR-ed onto the base value 16 only when the user's settings
        // enable them.
        int defaults = 16;
        if (GoogleCloudMessagingUtilities.isSoundNotification(context)) defaults |= Notification.DEFAULT_SOUND;
        if (GoogleCloudMessagingUtilities.isVibrationNotification(context)) defaults |= Notification.DEFAULT_VIBRATE;
        mBuilder.setDefaults(defaults);
        // The id comes from the clock cut to an int, so each call normally gets a new id and
        // earlier notifications stay rather than being replaced.
        notificationManager.notify(((int) System.currentTimeMillis()) % Integer.MAX_VALUE, mBuilder.build());
    }

    private int getNotificationIcon() {
        // Lollipop and newer use the dedicated push icon; older versions use the launcher icon.
        boolean whiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return whiteIcon ? R.drawable.push_notification_icon : R.mipmap.ic_launcher;
    }
}
