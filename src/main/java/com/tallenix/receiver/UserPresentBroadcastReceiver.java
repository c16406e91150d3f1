/*
 * Logs the user out when the screen turns off, provided ActiveSessionManager reports the session
 * as active. Logging out clears "pers_code" and the shopping cart, sets "user_guest" to 1 and
 * restarts MainActivity in a fresh task with "fromSplash" set. Otherwise it only sets the
 * manager's pending flag. The public helpers forward to the same manager through initInstance.
 */
package com.tallenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallenix.activities.MainActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.utils.ActiveSessionManager;

public class UserPresentBroadcastReceiver extends BroadcastReceiver {

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Android delivers ACTION_SCREEN_OFF only to receivers registered in code, not to those
        // declared in the manifest.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            if (ActiveSessionManager.initInstance(this.context).isActive()) {
                // The arguments run value, key, context; this clears the same "pers_code" that
                // BonusMessagingService sends with a refreshed token.
                SharedPreferencesManager.saveString("", "pers_code", context);
                SharedPreferencesManager.clearShoppingCart(context);
                SharedPreferencesManager.saveInt(1, "user_guest", context);
                Intent splashIntent = new Intent(context, MainActivity.class);
                // NEW_TASK is required to start an activity from a receiver's context, and
                // CLEAR_TASK removes the existing back stack, so Back cannot return to screens
                // opened before the logout.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                splashIntent.putExtra("fromSplash", true);
                context.startActivity(splashIntent);
            }else {
                 // In this branch the preferences are left untouched and no activity is started.
                 ActiveSessionManager.initInstance(this.context).setPendingIntent(true);
            }
        } else if (intent.getAction().equals("android.intent.action.ACTION_SHUTDOWN")) {

        }
    }

    /**
     * These helpers use the context passed to them, not the field set in onReceive, so each one
     * works even before any broadcast has arrived.
     */
    public void setActive(Context context)  {
        ActiveSessionManager.initInstance(context).setActive();
    }

    public void setInactive(Context context)  {
        ActiveSessionManager.initInstance(context).setInactive();
    }

    public boolean isTimeLimitCompleted(Context context){
        return ActiveSessionManager.initInstance(context).isTimeLimitCompleted();
    }

}
