/*
 * Drives PasswordRecoveryActivity with the backend running and no one logged in: it types an
 * address, taps send and reads the resulting alert. A registered address gets a confirmation, and
 * closing that alert finishes the screen. A malformed address and an unregistered one each get
 * their own message, and the screen stays open.
 */
package com.tallenix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tallenix.R;
import com.tallenix.activities.PasswordRecoveryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A31: password recovery by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    /**
     * Builds a fresh screen for each call, so the second send in a test does not reuse the earlier
     * screen.
     */
    private static PasswordRecoveryActivity send(String email) {
        PasswordRecoveryActivity screen = Robolectric.buildActivity(PasswordRecoveryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordRecoveryActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.password_recovery_tv_email)).setText(email);
        Session.click(screen, R.id.password_recovery_btn_send);
        return screen;
    }

    @Test
    public void aRegisteredEmailGetsTheKeySentAndTheScreenCloses() {
        // The address is typed in mixed case, and the confirmation echoes it in lowercase.
        PasswordRecoveryActivity screen = send("Lucia.Salas@mail.example");
        assertEquals("Le enviamos su clave a lucia.salas@mail.example.", Session.alert());
        Session.closeAlert();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInvalidAddressIsRefusedAndAnUnknownOneKeepsTheScreen() {
        // An address with nothing after the "@" is rejected with the format message.
        PasswordRecoveryActivity screen = send("lucia.salas@");
        assertEquals("Dirección de correo no válida", Session.alert());
        Session.closeAlert();

        screen = send("nadie@mail.example");
        assertEquals("El correo no está registrado en el programa.", Session.alert());
        Session.closeAlert();
        // Only the last screen, the one refused as unregistered, is checked as still open.
        assertFalse(screen.isFinishing());
    }
}
