/*
 * Logs a non-guest user out after a period of inactivity tracked by UserPresentBroadcastReceiver.
 * onCreate registers the receiver for screen-off broadcasts. onPause marks the session inactive,
 * and onResume asks whether the time limit has passed before marking it active again. Guests
 * (user_guest equal to 1) skip both steps. onDestroy unregisters the receiver.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.receiver.UserPresentBroadcastReceiver;

public abstract class LockableActivity extends FragmentActivity {
    private UserPresentBroadcastReceiver userPresentBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        userPresentBroadcastReceiver = new UserPresentBroadcastReceiver();

        registerReceiver(userPresentBroadcastReceiver, screenStateFilter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A guest has no session to expire, so neither the timeout check nor the active mark
        // applies.
        if (SharedPreferencesManager.getInt(this, "user_guest") == 1) return;

        if (userPresentBroadcastReceiver.isTimeLimitCompleted(this)){
            // session timed out: log out and restart from the main screen as guest
            SharedPreferencesManager.saveString( "", "pers_code", this);
            SharedPreferencesManager.clearShoppingCart(this);
            SharedPreferencesManager.saveInt(1,"user_guest",this);

            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the task drops every screen of the signed-out session, and the fromSplash
            // extra is passed on to MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fromSplash", true);
            startActivity(intent);
            finish();


        }
        userPresentBroadcastReceiver.setActive(this);
        Log.i("CYCLELIFE", "Active true");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userPresentBroadcastReceiver != null)
            unregisterReceiver(userPresentBroadcastReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (SharedPreferencesManager.getInt(this, "user_guest") == 1) return;

        userPresentBroadcastReceiver.setInactive(this);
        Log.i("CYCLELIFE", "Active false");
    }
}
