package com.tallenix.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.NewLoginActivity;
import com.tallenix.activities.SplashActivity;
import com.tallenix.entities.documentsList.Document;
import com.tallenix.managers.SharedPreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What a person does to start the program and to log in, screen after screen (test helper): each
 * screen is built from the Intent the previous one started; a screen that is left or finished is
 * closed as the system closes it.
 */
public final class App {

    /** The screen of a common phone (Robolectric's default screen is smaller than the app's layouts need). */
    public static final String PHONE = "w411dp-h891dp";

    private App() {
    }

    /** Opens the launcher screen, allows the permissions it asks for, and returns the main screen it opens. */
    public static ActivityController<MainActivity> open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent main = Screens.nextScreen(splash.get());
        // The document list is cached before the splash screen is left; a second start of Main
        // (the list's answer also starts the delay) goes with the splash screen.
        Screens.waitUntil(() -> SharedPreferencesManager.getDocumentList(app) != null);
        close(splash);
        shadowOf(app).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /**
     * From the guest's main screen: side bar, "Ingresar", document type code and number, then the
     * 6-digit key on the PIN pad; returns the main screen the log-in opens.
     */
    public static ActivityController<MainActivity> logIn(ActivityController<MainActivity> main, int docType,
                                                         String docNumber, String pin) {
        main.get().mDrawerLayout.openDrawer(Gravity.START);
        main.get().findViewById(R.id.profileButton).performClick();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                next(main.get())).setup();
        Screens.settle(200);
        Spinner spinner = login.get().findViewById(R.id.login_spinner);
        Document[] documents = SharedPreferencesManager.getDocumentList(login.get()).getDocuments();
        for (int i = 0; i < documents.length; i++) {
            if (documents[i].getCodeDoc() == docType && spinner.getSelectedItemPosition() != i) {
                spinner.setSelection(i);
            }
        }
        ((EditText) login.get().findViewById(R.id.login_et_document)).setText(docNumber);
        login.get().findViewById(R.id.login_tv_sign_in).performClick();
        ActivityController<NewLoginActivity> pad = Robolectric.buildActivity(NewLoginActivity.class,
                next(login.get())).setup();
        for (char digit : pin.toCharArray()) {
            pad.get().findViewById(pad.get().getResources().getIdentifier("tvNumber" + digit, "id",
                    pad.get().getPackageName())).performClick();
            Screens.settle(100); // a key takes the next tap once the looper ran (ButterKnife's debounce)
        }
        Intent next = next(pad.get());
        // The log-in opens Main in a new task: the guest's screens are closed.
        close(pad);
        close(login);
        close(main);
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** The screen the activity opens; when none, the texts of the dialog it shows say why. */
    static Intent next(Activity screen) {
        try {
            return Screens.nextScreen(screen);
        } catch (AssertionError e) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            List<String> texts = new ArrayList<>();
            if (dialog != null) {
                texts(dialog.getWindow().getDecorView(), texts);
            }
            throw new AssertionError(screen.getClass().getSimpleName() + " opened no screen; dialog: " + texts);
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The screen is left for good: paused, stopped and destroyed. */
    public static void close(ActivityController<? extends Activity> screen) {
        screen.pause().stop().destroy();
    }
}
