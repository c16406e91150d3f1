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
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.managers.SharedPreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Screens.waitUntil(() -> !SharedPreferencesManager.getString(app, "documents").isEmpty());
        Intent toMain = Screens.nextScreen(splash.get());
        // The splash finished itself; the system takes it down (its pending start goes with it).
        splash.pause().stop().destroy();
        // Both the splash's start and its document answer post the delayed start; on the host both
        // may run before the splash pauses, so a second start of Main can be queued: it is dropped.
        while (shadowOf(splash.get()).getNextStartedActivity() != null) {
            Screens.settle(0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Screens.settle(100);
        return main;
    }

    /** The screen the activity opened, built from its Intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Screens.nextScreen(from);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        Screens.settle(100);
        return screen;
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        Screens.settle(50);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Chooses an entry of a spinner once its list came. */
    static void choose(View screen, int id, int position) {
        Spinner spinner = screen.findViewById(id);
        Screens.waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position, false);
        Screens.settle(300);
    }

    /** Login (or affiliation) form: document type by its position in the list, then the number. */
    static void document(Activity activity, int position, String number) {
        ((Spinner) activity.findViewById(R.id.login_spinner)).setSelection(position, false);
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

    /** The view of a pager's page (FragmentPagerAdapter tags its fragments by pager id and position). */
    static View page(androidx.fragment.app.FragmentActivity activity, int position) {
        return page(activity, position, View.NO_ID);
    }

    /** The view of a pager's page once it holds a view with the id. */
    static View page(androidx.fragment.app.FragmentActivity activity, int position, int id) {
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        java.util.function.Supplier<View> view = () -> {
            androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment == null ? null : fragment.getView();
        };
        Screens.waitUntil(() -> view.get() != null && (id == View.NO_ID || view.get().findViewById(id) != null));
        return view.get();
    }

    /** Taps a view of the dialog on top, once one with that view shows. */
    static void tapDialog(int id) {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The message of the dialog on top (BonusDialog), once one shows. */
    static String message() {
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BonusDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }
}
