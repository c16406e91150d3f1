package com.tallenix.coupons;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SplashActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.utils.ActiveSessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Lucia (100001 in the stand-in's data) on the screens: the program's start, her log-in, the side
 * bar, the next screen, and the texts of views and dialogs.
 */
final class Session {

    private Session() {
    }

    /** The program's start: the splash screen, then the main screen it opens (a guest). */
    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // ButterKnife's click debouncer waits for a main-looper message, which the host drops
        // between tests; a new test starts with clicks let through, as a new process does.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // What the manifest's FirebaseInitProvider does when the process starts on a device.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.nextScreen(splash)).setup().get();
        Screens.settle(300);
        drain(main);
        return main;
    }

    /**
     * Lucia logged in: after the start, the preferences LoginActivity (document) and
     * NewLoginActivity (PIN) write on success, then the main screen NewLoginActivity opens.
     */
    static MainActivity logIn() {
        Activity context = start();
        SharedPreferencesManager.saveString("100001", "pers_code", context);
        SharedPreferencesManager.saveString("1", "pers_cod_doc", context);
        SharedPreferencesManager.saveString("45678912", "pers_nro_doc", context);
        SharedPreferencesManager.saveString("D.N.I.", "pers_cod_name", context);
        SharedPreferencesManager.saveString("false", "rememberme", context);
        SharedPreferencesManager.saveUser(new Gson().fromJson("{\"PrsCod\":\"100001\",\"PrsPriNom\":\"Lucia\","
                + "\"PrsApePat\":\"Salas\",\"PrsApeMat\":\"Vega\",\"PrsCorEle\":\"lucia.salas@mail.example\","
                + "\"PrsNroCel\":\"987650001\"}", ExistsClientBonusResponse.class), context);
        SharedPreferencesManager.saveInt(0, "user_guest", context);
        ActiveSessionManager.initInstance(context).setActive();
        Intent main = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Screens.settle(500);
        drain(screen);
        return screen;
    }

    /** A tap on a view, once the taps before it are done (as a person's taps are). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The screens opened so far that no one looked at, dropped. */
    static void drain(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The side bar's row: the group's child, as a tap. */
    static void menu(MainActivity main, int group, int child) {
        ExpandableListView sideBar = main.findViewById(R.id.lv_left_drawer);
        sideBar.expandGroup(group);
        sideBar.performItemClick(null, sideBar.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    /** The screen the activity opened, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        return (T) open(Screens.nextScreen(from));
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            Screens.settle(300);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts shown under a view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The dialog shown last that is still open, once one is. */
    static Dialog dialog() {
        Screens.waitUntil(() -> open() != null);
        return open();
    }

    private static Dialog open() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !texts(shown.get(i).getWindow().getDecorView()).isEmpty()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The texts of the open dialog, once it shows one containing the text. */
    static List<String> dialogWith(String text) {
        try {
            Screens.waitUntil(() -> open() != null && String.join("\n", texts(open().getWindow().getDecorView())).contains(text));
        } catch (AssertionError e) {
            List<String> seen = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                seen.add(dialog.isShowing() + " " + texts(dialog.getWindow().getDecorView()));
            }
            Application app = RuntimeEnvironment.getApplication();
            throw new AssertionError("no dialog with " + text + "; dialogs " + seen + "; guest "
                    + SharedPreferencesManager.getInt(app, "user_guest") + "; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return texts(open().getWindow().getDecorView());
    }
}
