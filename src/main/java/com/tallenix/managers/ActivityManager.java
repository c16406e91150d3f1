/*
 * Keeps a process-wide list of open activities so they can all be closed at once. Screens register
 * themselves with addActivities, and finishActivities later finishes every one of them and empties
 * the list.
 */
package com.tallenix.managers;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase para gestionar las actividades abiertas por el usuario
 */
public class ActivityManager {

    private Context context;
    private List<Activity> activities = new ArrayList<Activity>();
    private static ActivityManager INSTANCE;

    public boolean isTransferPoints;

    private ActivityManager(Context context) {
        this.context = context;

    }

    /**
     * The lock makes concurrent first calls create a single instance; later calls return that
     * instance and ignore the context they pass.
     */
    public static ActivityManager getInstance(Context context) {
        synchronized (ActivityManager.class) {
            if (INSTANCE == null)
                INSTANCE = new ActivityManager(context);
        }
        return INSTANCE;
    }

    /**
     * Skips an activity already in the list, so registering the same screen twice still finishes
     * it only once.
     */
    public void addActivities(Activity activity) {
        if (!activities.contains(activity))
            activities.add(activity);

    }

    public void finishActivities() {
        if (activities != null && !activities.isEmpty())
            for (Activity activity : activities) {
                activity.finish();
            }
        // Clearing drops the references to the finished activities, so the next finishActivities
        // call does not finish them again.
        activities.clear();

    }

}
