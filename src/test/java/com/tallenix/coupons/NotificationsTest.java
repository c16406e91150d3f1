/*
 * Runs the push-message and nearby-coupon paths end to end under Robolectric, against one Backend
 * started for the whole class. The token test calls BonusMessagingService directly. It checks that
 * the token reaches both the local preferences and the Backend's kept people, then posts a message
 * and follows the notification's tap intent through PushActivity to MainActivity. The nearby test
 * swaps UserLocationManager's singleton and its fused client by reflection, so the location comes
 * from a fixed Device, then follows the posted notification to the promotion detail. Both tests
 * find notifications through posted, which polls the shadow NotificationManager by body text.
 */
package com.tallenix.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.PromotionProductDetailActivity;
import com.tallenix.activities.PushActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.managers.UserLocationManager;
import com.tallenix.notification.BonusMessagingService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;
import backend.OperationsCoupons;

/** A26 push messages and the device token; A27 the nearby-coupon notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The notification showing the text, once posted. */
    private static Notification posted(String text) {
        // Posting can come after the call that triggers it, so this waits until find sees the text
        // and then searches once more to return the match.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil(() -> find(manager, text) != null);
        return find(manager, text);
    }

    private static Notification find(NotificationManager manager, String text) {
        // Returns the first recorded notification whose EXTRA_TEXT equals the text exactly, or
        // null when none does, which keeps posted polling.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // equals is called on the argument, so a notification with no EXTRA_TEXT yields null
            // here and is skipped.
            if (text.equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void a26_tokenRefreshAndMessageOpensPushActivity() {
        // The log-in comes before the service is created, so a signed-in session exists when the
        // token arrives.
        MainActivity main = Session.logIn();
        BonusMessagingService service = Robolectric.setupService(BonusMessagingService.class);
        // onNewToken is called directly. The token must land in the preferences at once and in the
        // Backend's people after a round trip, hence a wait rather than a plain assert for the
        // second.
        service.onNewToken("device-token-26");
        assertEquals("device-token-26", SharedPreferencesManager.getDeviceToken(main));
        Screens.waitUntil(() -> OperationsCoupons.kept(backend, "people").toString().contains("device-token-26"));

        // RemoteMessage is built from raw Bundle keys; the body key gives the text posted searches
        // for, and id must reappear as an extra of the tap intent.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Tienes un cupón nuevo");
        message.putString("id", "42");
        service.onMessageReceived(new RemoteMessage(message));
        Notification notification = posted("Tienes un cupón nuevo");
        // The saved intent behind the PendingIntent is what a tap would launch; its component and
        // id show where the tap is routed.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("id"));
        PushActivity push = Robolectric.buildActivity(PushActivity.class, tap).setup().get();
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(push).getComponent().getClassName());
    }

    /** The device's fused location: where the person stands. */
    static final class Device extends FusedLocationProviderClient {
        /**
         * Fixed for the object's life; getLastLocation hands back this same instance on every
         * call.
         */
        private final Location location;

        Device(Context context, double latitude, double longitude) {
            // The superclass still needs a Context, though the overridden getLastLocation never
            // uses it.
            super(context);
            // Only latitude and longitude are set, so accuracy and time stay at Location's
            // defaults.
            location = new Location("fused");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
        }

        @Override
        public Task<Location> getLastLocation() {
            // Tasks.forResult gives an already completed task, so a listener sees this location
            // without waiting for a fix.
            return Tasks.forResult(location);
        }
    }

    @Test
    public void a27_nearbyCouponNotificationOpensItsDetail() throws Exception {
        // Clearing the process-wide INSTANCE forces getInstance below to build a new manager, so
        // one left by an earlier test cannot bring its own client here.
        Field instance = UserLocationManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // The private client field is replaced only after getInstance has built the manager, since
        // there is no instance to set it on before.
        Field client = UserLocationManager.class.getDeclaredField("mFusedLocationClient");
        client.setAccessible(true);
        Context app = RuntimeEnvironment.getApplication();
        // Marks GPS enabled in the shadow LocationManager, so a provider check reports it on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Lucia stands near Metro Benavides, a store of the coupon "20% en carnes".
        client.set(UserLocationManager.getInstance(app), new Device(app, -12.1275, -77.0210));
        try {
            // The notification is expected after log-in alone, with no further tap, so the log-in
            // path itself must read the Device location and post it.
            Session.logIn();
            Intent tap = shadowOf(posted("20% en carnes").contentIntent).getSavedIntent();
            PushActivity push = Robolectric.buildActivity(PushActivity.class, tap).setup().get();
            // The screen PushActivity starts is opened as MainActivity, and the screen that one
            // starts must be the detail showing the coupon title.
            MainActivity main = (MainActivity) Session.open(Screens.nextScreen(push));
            PromotionProductDetailActivity detail = Session.next(main);
            assertTrue(Screens.visibleTexts(detail).contains("20% en carnes"));
        } finally {
            // The location manager lives as long as the process; the next test's device is a new one.
            instance.set(null, null);
        }
    }
}
