package com.tallenix.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.utils.ActiveSessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What these tests share: a person logged in as LoginActivity and NewLoginActivity leave the
 * preferences, the main screen that hosts the menu fragments, and the app's alert dialog.
 */
final class Session {

    private Session() {
    }

    /** Lucia (100001, D.N.I. 45678912) of the stand-in's data, logged in. */
    static void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesManager.saveString("100001", "pers_code", context);
        SharedPreferencesManager.saveString("1", "pers_cod_doc", context);
        SharedPreferencesManager.saveString("45678912", "pers_nro_doc", context);
        SharedPreferencesManager.saveString("D.N.I.", "pers_cod_name", context);
        SharedPreferencesManager.saveString("{\"PrsCod\":\"100001\",\"PrsPriNom\":\"Lucia\",\"PrsApePat\":\"Salas\","
                + "\"PrsMai\":\"lucia.salas@mail.example\"}", "user", context);
        SharedPreferencesManager.saveInt(0, "user_guest", context);
        ActiveSessionManager.initInstance(context).setActive();
    }

    /**
     * The main screen with a menu fragment in its container, as its menu would show it. The screen
     * is built as the program's start opens it (the guest's, from the splash screen): a logged-in
     * start also registers the device with Firebase, which this branch does not start (other
     * branches do). The fragment then runs for the logged-in person.
     */
    static MainActivity showInMain(androidx.fragment.app.Fragment fragment) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesManager.saveInt(1, "user_guest", context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fromSplash", true)).setup().get();
        SharedPreferencesManager.saveInt(0, "user_guest", context);
        main.replaceFragment(fragment);
        Screens.settle(300);
        return main;
    }

    /** The message of the alert the screen shows, once it shows one. */
    static String alert() {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Closes the alert as a person does. */
    static void closeAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowDialog.reset();
        Screens.settle(100);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        Screens.settle(50);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
