package com.tallenix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import backend.Backend;

/** A3: the logout button, the time limit of LockableActivity and the screen-off receiver end a session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = App.PHONE)
public class SessionEndTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private ActivityController<MainActivity> lucia() {
        ActivityController<MainActivity> main = App.logIn(App.open(), 1, "45678912", "246810");
        Screens.settle(1000);
        return main;
    }

    /** Logout: the same Main turns to the guest's side bar and Home. */
    @Test
    public void logout() {
        MainActivity main = lucia().get();
        main.findViewById(R.id.logout).performClick();
        assertEquals(1, SharedPreferencesManager.getInt(app, "user_guest"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.header_guest).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.header_logged).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_info).getVisibility());
        Screens.waitUntil(() -> main.findViewById(R.id.view_container).getVisibility() == View.VISIBLE);
    }

    /** Away for less than the time limit the session goes on; away for longer it ends on a new guest Main. */
    @Test
    public void timeLimit() {
        ActivityController<MainActivity> main = lucia();
        main.pause().resume();
        assertEquals(0, SharedPreferencesManager.getInt(app, "user_guest"));
        assertNull(shadowOf(app).getNextStartedActivity());

        main.pause();
        // The stored end of the session (now + TIME_LIMIT when the screen was left) is passed.
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.SECOND, -1);
        SharedPreferencesManager.saveLastSession(app, passed);
        main.resume();
        assertEndedOnGuestMain();
        assertTrue(main.get().isFinishing());
    }

    /** Screen off ends a session on view at once; one in the background ends when it comes back. */
    @Test
    public void screenOff() {
        ActivityController<MainActivity> main = lucia();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.settle(100);
        assertEndedOnGuestMain();
        App.close(main);

        main = lucia();
        main.pause();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.settle(100);
        assertEquals(0, SharedPreferencesManager.getInt(app, "user_guest"));
        main.resume();
        assertEndedOnGuestMain();
    }

    private void assertEndedOnGuestMain() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromSplash", false));
        assertEquals(1, SharedPreferencesManager.getInt(app, "user_guest"));
        assertEquals("", SharedPreferencesManager.getString(app, "pers_code"));
    }
}
