package com.tallenix.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a person does on these screens: opens the app from its launcher, opens the screen the last
 * one started, types, taps, and reads the dialog on top.
 */
final class Person {

    private Person() {
    }

    /** The app from its launcher to the main screen, as a guest who allowed the permissions. */
    static MainActivity openApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(MainActivity.class, Screens.nextScreen(splash)).setup().get();
    }

    /** The screen the activity opened, built from its Intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Screens.nextScreen(from);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        Screens.settle(50);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Login (or affiliation) form: document type by its position in the list, then the number. */
    static void document(Activity activity, int position, String number) {
        ((Spinner) activity.findViewById(R.id.login_spinner)).setSelection(position);
        Screens.settle(50);
        type(activity, R.id.login_et_document, number);
    }

    /** Taps the digits on a PIN pad (ids tvNumber0..tvNumber9). */
    static void pin(View pad, String digits) {
        for (char digit : digits.toCharArray()) {
            int id = pad.getResources().getIdentifier("tvNumber" + digit, "id", pad.getContext().getPackageName());
            tap(pad.findViewById(id));
        }
    }

    /** The message of the dialog on top (BonusDialog), once one shows. */
    static String message() {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }
}
