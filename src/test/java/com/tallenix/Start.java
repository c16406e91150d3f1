package com.tallenix;

import com.tallenix.activities.MainActivity;
import com.tallenix.start.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/**
 * The program's start on its host, Robolectric (README: {@code mvn -q test -Dtest=Start}): starts the
 * backend stand-in, opens the launcher activity the manifest names, lets it open the main screen, and
 * prints what that screen shows. With {@code -Dstart.document=TYPE:NUMBER -Dstart.pin=PIN} the person
 * first logs in through the log-in screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = App.PHONE)
public class Start {

    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            ActivityController<MainActivity> main = App.open();
            String document = System.getProperty("start.document");
            if (document != null) {
                String[] parts = document.split(":");
                main = App.logIn(main, Integer.parseInt(parts[0]), parts[1], System.getProperty("start.pin"));
            }
            Screens.settle(3000);
            System.out.println("== " + main.get().getClass().getSimpleName());
            for (String text : Screens.visibleTexts(main.get())) {
                System.out.println(text);
            }
        } finally {
            Backend.stop();
        }
    }
}
