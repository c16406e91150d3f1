package com.tallenix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The program's start on its host, Robolectric (README: {@code mvn -q test -Dtest=Start}): starts the
 * backend stand-in, opens the launcher activity the manifest names, lets it open the main screen, and
 * prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The person allows the permissions the splash screen asks for.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            Intent main = Screens.nextScreen(splash);
            MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            Screens.settle(3000);
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : Screens.visibleTexts(screen)) {
                System.out.println(text);
            }
        } finally {
            Backend.stop();
        }
    }
}
