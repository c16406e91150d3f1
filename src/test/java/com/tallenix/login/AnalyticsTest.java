/*
 * Drives one session through the app's screens and checks what the analytics server received. The
 * app is opened and the profile button leads to the log-in form, where a document is sent. A wrong
 * six-digit key is typed and its dialog read, then the right key. Backend and AnalyticsServer
 * start before each test and stop after it in reverse order. The test then expects three posts and
 * checks their order, paths, success flags and that each carries the session id built from the
 * stored welcome code.
 */
package com.tallenix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tallenix.R;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.NewLoginActivity;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import analytics.AnalyticsServer;
import backend.Backend;

/** N1: the main screen's device data and the log-in outcomes reach the analytics stand-in for the app's session. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private AnalyticsServer analytics;

    @Before
    public void start() throws Exception {
        Backend.start();
        analytics = AnalyticsServer.start();
    }

    @After
    public void stop() {
        AnalyticsServer.stop();
        Backend.stop();
    }

    @Test
    public void deviceDataAndLoginEventsOfTheSession() throws Exception {
        MainActivity main = Person.openApp();
        // The expected session id is the stored welcome_code with its hyphens removed and
        // upper-cased, read right after openApp and before any log-in post.
        String session = SharedPreferencesManager.getString(main, "welcome_code").replace("-", "").toUpperCase();
        Person.tap(main, R.id.profileButton);
        LoginActivity login = Person.next(main, LoginActivity.class);
        Person.document(login, 0, "45678912");
        Person.tap(login, R.id.login_tv_sign_in);
        NewLoginActivity pad = Person.next(login, NewLoginActivity.class);
        Person.pin(pad.getWindow().getDecorView(), "000000");
        // Reading the refusal dialog first means the second key is typed only after the wrong key
        // was answered.
        Person.message();
        Person.pin(pad.getWindow().getDecorView(), "246810");

        List<AnalyticsServer.Received> received = analytics.await(3, 10000);
        assertEquals(3, received.size());
        // The posts are expected in this order: device data, then the failed log-in event, then
        // the successful one.
        assertEquals("device-data", received.get(0).path);
        JsonObject device = received.get(0).body.getAsJsonObject("device_data");
        assertTrue(device.has("device_cookie") && device.has("os_version") && device.has("timezone_now"));
        assertEquals("events", received.get(1).path);
        assertEquals(false, received.get(1).body.get("success").getAsBoolean());
        assertEquals(true, received.get(2).body.get("success").getAsBoolean());
        for (AnalyticsServer.Received post : received) {
            assertEquals(session, post.body.get("session_id").getAsString());
        }
    }
}
