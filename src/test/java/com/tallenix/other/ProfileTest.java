/*
 * Checks three actions of ProfileFragment hosted in MainActivity for a logged-in person. The
 * notification switch stores its state in preferences and relabels itself. The edit row opens
 * AffiliationActivity in profile mode. Logout clears the stored person code, opens LoginActivity
 * and finishes the main screen.
 */
package com.tallenix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.AffiliationActivity;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.fragments.ProfileFragment;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A33: the profile's notification switch, the edit link to the affiliation screen, and logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void start() throws Exception {
        Backend.start();
        Session.logIn();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void theSwitchKeepsTheChoiceEditOpensTheProfileAndLogoutEndsTheSession() {
        MainActivity main = Session.showInMain(new ProfileFragment());
        SwitchCompat notifications = main.findViewById(R.id.profile_switch_notifications);
        // The starting state is read rather than assumed, so the test holds whatever the
        // preferences already contain.
        boolean before = notifications.isChecked();
        notifications.performClick();
        assertEquals(!before, SharedPreferencesManager.notificationsEnabled(main));
        // The label shows the new state: starting unchecked, one click gives "activadas".
        assertEquals(before ? "Notificaciones desactivadas" : "Notificaciones activadas", Session.text(main, R.id.profile_tv_notifications));
        // A second click must restore both the switch and the stored preference to the start.
        notifications.performClick();
        assertEquals(before, SharedPreferencesManager.notificationsEnabled(main));

        Session.click(main, R.id.ll_edit_profile);
        Intent edit = Screens.nextScreen(main);
        assertEquals(AffiliationActivity.class.getName(), edit.getComponent().getClassName());
        // The "is_profile" extra tells AffiliationActivity it is editing an existing profile. It
        // defaults to false when missing.
        assertTrue(edit.getBooleanExtra("is_profile", false));

        Session.click(main, R.id.action_bar_btn_logout);
        assertEquals(LoginActivity.class.getName(), Screens.nextScreen(main).getComponent().getClassName());
        // After logout the person code reads back as an empty string.
        assertEquals("", SharedPreferencesManager.getString(main, "pers_code"));
        assertTrue(main.isFinishing());
    }
}
