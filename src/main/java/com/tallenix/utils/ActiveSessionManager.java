package com.tallenix.utils;

import android.content.Context;

import com.tallenix.managers.SharedPreferencesManager;

import java.util.Calendar;

/**
 * Keeps the state of a signed-in session: whether one of its screens is on view, and until when it
 * may stay away. The end time is the stored last session (SharedPreferencesManager), which
 * SplashActivity also reads: a session left for longer than TIME_LIMIT, or whose screen went off
 * while the app was in the background (the pending flag), is over.
 */
public class ActiveSessionManager {

    /**
     * Milliseconds a signed-in session survives away from its screens: 5 minutes.
     */
    public static final long TIME_LIMIT = 5 * 60 * 1000;

    private static ActiveSessionManager instance;

    private final Context context;
    private boolean active = false;
    private boolean pendingIntent = false;

    private ActiveSessionManager(Context context) {
        this.context = context;
    }

    /**
     * One instance per application; a new application (a new process) starts a new one.
     */
    public static ActiveSessionManager initInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new ActiveSessionManager(appContext);
        }
        return instance;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Set when the screen goes off while no screen of the session is on view; the session then
     * ends when the app comes back.
     */
    public void setPendingIntent(boolean pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * A screen of the session is on view again: the pending flag is spent and the end time moves on.
     */
    public void setActive() {
        active = true;
        pendingIntent = false;
        extendSession();
    }

    /**
     * The session's screens are left: it may stay away until TIME_LIMIT from now.
     */
    public void setInactive() {
        active = false;
        extendSession();
    }

    /**
     * True when the screen went off in the background, or when the stored end time is missing or
     * already past.
     */
    public boolean isTimeLimitCompleted() {
        if (pendingIntent) return true;
        Calendar lastSession = SharedPreferencesManager.getLastSession(context);
        return lastSession == null || lastSession.before(Calendar.getInstance());
    }

    private void extendSession() {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(end.getTimeInMillis() + TIME_LIMIT);
        SharedPreferencesManager.saveLastSession(context, end);
    }
}
