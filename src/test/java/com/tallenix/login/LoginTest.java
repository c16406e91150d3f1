/*
 * Checks where the log-in form leads for each kind of answer the backend gives to a document and
 * key. loginScreen opens the app, goes from the main screen to LoginActivity, picks the document
 * type by its list position and sends the number. It returns the form so each test can take the
 * screen it opened next. Accepted keys are checked on the main screen's visible texts and stored
 * preferences, refusals on the BonusDialog message, and other documents by the screen and extras
 * they open.
 */
package com.tallenix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.AffiliationActivity;
import com.tallenix.activities.CreateWebKeyActivity;
import com.tallenix.activities.KeyWebActivity;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.NewLoginActivity;
import com.tallenix.managers.SharedPreferencesManager;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A2: log in with document and 6-digit key, and where the other answers lead. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    /**
     * documentType is a position in the spinner's list, not a document code; positions 0 and 2 are
     * used below.
     */
    private static LoginActivity loginScreen(int documentType, String number) {
        MainActivity main = Person.openApp();
        Person.tap(main, R.id.profileButton);
        LoginActivity login = Person.next(main, LoginActivity.class);
        Person.document(login, documentType, number);
        Person.tap(login, R.id.login_tv_sign_in);
        return login;
    }

    @Test
    public void knownPersonLogsInWithDocumentAndKey() {
        NewLoginActivity pad = Person.next(loginScreen(0, "45678912"), NewLoginActivity.class);
        Person.pin(pad.getWindow().getDecorView(), "246810");
        MainActivity main = Person.next(pad, MainActivity.class);

        // user_guest is 0 once a key is accepted; the wrong-key test below expects 1.
        assertEquals(0, SharedPreferencesManager.getInt(main, "user_guest"));
        // The session's end, which the splash reads on the next start, lies ahead.
        assertTrue(SharedPreferencesManager.getLastSession(main).after(Calendar.getInstance()));
        // The name, then the balances of her accounts (150.50 soles, 1250 + 480 points, 2 + 2 coupons).
        Screens.waitUntil(() -> String.join(" ", Screens.visibleTexts(main)).contains("Lucia Mis soles 150.50 Mis puntos 1730 Mis cupones 4"));
    }

    @Test
    public void personWithoutPointAccountsReachesHomeWithNoPoints() {
        NewLoginActivity pad = Person.next(loginScreen(0, "47000007"), NewLoginActivity.class);
        Person.pin(pad.getWindow().getDecorView(), "778899");
        MainActivity main = Person.next(pad, MainActivity.class);

        // Her accounts' list is empty: Home shows her with no points.
        Screens.waitUntil(() -> String.join(" ", Screens.visibleTexts(main)).contains("Elena Mis soles 0.00 Mis puntos 0 Mis cupones 0"));
    }

    @Test
    public void rememberedDocumentSignsInAtOnce() {
        // The same MainActivity is reused for the second tap, so the remembered document must be
        // stored by the first attempt: the second LoginActivity opens NewLoginActivity without a
        // document being typed or sign-in tapped.
        MainActivity main = Person.openApp();
        Person.tap(main, R.id.profileButton);
        LoginActivity login = Person.next(main, LoginActivity.class);
        Person.document(login, 0, "45678912");
        Person.tap(login, R.id.cb_remember_me);
        Person.tap(login, R.id.login_tv_sign_in);
        Person.next(login, NewLoginActivity.class);

        Person.tap(main, R.id.profileButton);
        Person.next(Person.next(main, LoginActivity.class), NewLoginActivity.class);
    }

    @Test
    public void wrongKeyAndUnknownDocumentShowTheServersMessage() {
        NewLoginActivity pad = Person.next(loginScreen(0, "45678912"), NewLoginActivity.class);
        Person.pin(pad.getWindow().getDecorView(), "111111");
        assertEquals("La clave ingresada es incorrecta.", Person.message());
        // A refused key leaves user_guest at 1.
        assertEquals(1, SharedPreferencesManager.getInt(pad, "user_guest"));

        // Clearing the recorded dialogs makes message() wait for the next dialog rather than read
        // the one already shown.
        ShadowDialog.reset();
        loginScreen(0, "49999999");
        assertEquals("El número de documento no existe en el registro de identidad.", Person.message());
    }

    @Test
    public void webKeyNewKeyAndAffiliationCodes() {
        // Each document leads to a different screen: the first to KeyWebActivity, the position-2
        // document type to CreateWebKeyActivity with first_time set, and the third, through the
        // bonus dialog, to AffiliationActivity carrying its number as doc_number.
        Person.next(loginScreen(0, "41234567"), KeyWebActivity.class);
        CreateWebKeyActivity create = Person.next(loginScreen(2, "PA778812"), CreateWebKeyActivity.class);
        assertTrue(create.getIntent().getBooleanExtra("first_time", false));

        LoginActivity login = loginScreen(0, "47000001");
        Person.tapDialog(R.id.btnGetBonus);
        AffiliationActivity affiliation = Person.next(login, AffiliationActivity.class);
        assertEquals("47000001", affiliation.getIntent().getStringExtra("doc_number"));
    }
}
