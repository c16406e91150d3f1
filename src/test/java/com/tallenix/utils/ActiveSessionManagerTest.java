package com.tallenix.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tallenix.managers.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A3: the session time limit that LockableActivity and the screen-off receiver check. */
@RunWith(RobolectricTestRunner.class)
public class ActiveSessionManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void leavingTheScreensKeepsTheSessionWithinTheLimitAndSavesItsEnd() {
        ActiveSessionManager session = ActiveSessionManager.initInstance(context);
        session.setInactive();

        assertFalse(session.isTimeLimitCompleted());
        // SplashActivity keeps a signed-in user whose stored session ends later than now.
        assertTrue(SharedPreferencesManager.getLastSession(context).after(Calendar.getInstance()));
    }

    @Test
    public void aSessionPastItsEndOrWithoutOneIsOver() {
        ActiveSessionManager session = ActiveSessionManager.initInstance(context);
        assertTrue(session.isTimeLimitCompleted());

        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -1);
        SharedPreferencesManager.saveLastSession(context, past);
        assertTrue(session.isTimeLimitCompleted());
    }

    @Test
    public void screenOffInTheBackgroundEndsTheSessionUntilItIsActiveAgain() {
        ActiveSessionManager session = ActiveSessionManager.initInstance(context);
        session.setInactive();
        session.setPendingIntent(true);
        assertTrue(session.isTimeLimitCompleted());

        session.setActive();
        assertTrue(session.isActive());
        assertFalse(session.isTimeLimitCompleted());
    }
}
