/*
 * Follows a person through checking a web key and setting a new six-digit app key. keyWebOf runs
 * the launch, profile and document steps up to KeyWebActivity. The pager of CreateWebKeyActivity
 * takes the key on page 0, its repeat on page 1 and the code check on page 2. Page 3 holds the
 * continue step or, after a resend, the choice of channel. Sent codes are read from the backend's
 * state under sentCodes, whose entry 0 the tests treat as the latest, and the stored key is read
 * from the second entry of its people array.
 */
package com.tallenix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.CreateWebKeyActivity;
import com.tallenix.activities.KeyWebActivity;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.NewLoginActivity;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A5: the web key is checked, then a new 6-digit app key is typed twice and confirmed with the code sent. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {

    /**
     * Kept from start so the tests can read the server state it holds.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    /**
     * Returns the web-key screen opened after the document is sent; next throws if another screen
     * opened instead.
     */
    private static KeyWebActivity keyWebOf(String document) {
        MainActivity main = Person.openApp();
        Person.tap(main, R.id.profileButton);
        LoginActivity login = Person.next(main, LoginActivity.class);
        Person.document(login, 0, document);
        Person.tap(login, R.id.login_tv_sign_in);
        return Person.next(login, KeyWebActivity.class);
    }

    /**
     * The second entry of the backend's people; its pin field is null until a new key is confirmed
     * and then holds that key.
     */
    private JsonObject jorge() {
        return backend.state().getAsJsonArray("people").get(1).getAsJsonObject();
    }

    @Test
    public void webKeyThenNewKeyConfirmedWithTheSentCode() {
        KeyWebActivity keyWeb = keyWebOf("41234567");
        Person.type(keyWeb, R.id.et_key_web, "verano77");
        Person.tap(keyWeb, R.id.login_tv_sign_in);
        Person.tapDialog(R.id.btnUpdateKey);
        CreateWebKeyActivity create = Person.next(keyWeb, CreateWebKeyActivity.class);

        // The same digits on pages 0 and 1 let the pager move on to the code page without the
        // mismatch dialog.
        Person.pin(Person.page(create, 0), "024680");
        Person.pin(Person.page(create, 1), "024680");
        View validate = Person.page(create, 2);
        // sentCodes is read only once the pager has moved to page 2, the code step, not merely
        // once that page is built.
        Screens.waitUntil(() -> create.findViewById(R.id.viewPager) != null
                && ((ViewPager) create.findViewById(R.id.viewPager)).getCurrentItem() == 2);
        // The code is taken from the server's record rather than typed by hand, so the check uses
        // whatever value it generated.
        JsonObject sent = backend.state().getAsJsonArray("sentCodes").get(0).getAsJsonObject();
        assertEquals("014440002", sent.get("destino").getAsString());
        ((EditText) validate.findViewById(R.id.etCode)).setText(sent.get("codigo").getAsString());
        Person.tap(validate.findViewById(R.id.btnValidateCode));
        Person.tap(Person.page(create, 3, R.id.btnContinue).findViewById(R.id.btnContinue));
        // The new key is already in the backend once page 3's continue is tapped; the log-in below
        // then uses it.
        assertEquals("024680", jorge().get("pin").getAsString());

        NewLoginActivity pad = Person.next(create, NewLoginActivity.class);
        Person.pin(pad.getWindow().getDecorView(), "024680");
        MainActivity main = Person.next(pad, MainActivity.class);
        assertEquals(0, SharedPreferencesManager.getInt(main, "user_guest"));
    }

    @Test
    public void wrongWebKeyMismatchedKeyAndWrongCodeAreRefusedThenANewCodeByEmail() {
        KeyWebActivity keyWeb = keyWebOf("41234567");
        Person.type(keyWeb, R.id.et_key_web, "invierno1");
        Person.tap(keyWeb, R.id.login_tv_sign_in);
        // A wrong web key keeps the person on KeyWebActivity with the server's message;
        // tvForgotKey then leads to the same update dialog.
        assertEquals("La clave web ingresada es incorrecta.", Person.message());

        Person.tap(keyWeb, R.id.tvForgotKey);
        Person.tapDialog(R.id.btnUpdateKey);
        CreateWebKeyActivity create = Person.next(keyWeb, CreateWebKeyActivity.class);
        Person.pin(Person.page(create, 0), "111111");
        Person.pin(Person.page(create, 1), "222222");
        // Different digits on page 1 bring the dismatch_key dialog and keep the pager on page 1,
        // where the first key is entered again.
        assertEquals(create.getString(R.string.dismatch_key), Person.message());
        Person.pin(Person.page(create, 1), "111111");
        View validate = Person.page(create, 2);
        // The code page is used only after the backend has recorded one sent code.
        Screens.waitUntil(() -> backend.state().getAsJsonArray("sentCodes").size() == 1);
        ((EditText) validate.findViewById(R.id.etCode)).setText("000000x");
        Person.tap(validate.findViewById(R.id.btnValidateCode));
        // The typed value cannot match the code sent, so the server refuses it and the key stays
        // null.
        assertEquals("El código ingresado no es correcto o ya venció.", Person.message());
        assertTrue(jorge().get("pin").isJsonNull());

        // A new code, this time to the e-mail, confirms the key.
        Person.tap(validate.findViewById(R.id.tvSendNewCode));
        // Page 3 is waited on until it holds containerEmail, the channel choice shown after
        // tvSendNewCode.
        View resend = Person.page(create, 3, R.id.containerEmail);
        Person.tap(resend.findViewById(R.id.containerEmail));
        Person.tap(resend.findViewById(R.id.btnValidateCode));
        // Entry 0 of sentCodes changes to the e-mail destination once the new code goes out, and
        // the pager returns to page 2 before that code is typed.
        Screens.waitUntil(() -> backend.state().getAsJsonArray("sentCodes").get(0).getAsJsonObject()
                .get("destino").getAsString().equals("jparedes@mail.example"));
        Screens.waitUntil(() -> ((ViewPager) create.findViewById(R.id.viewPager)).getCurrentItem() == 2);
        View again = Person.page(create, 2);
        ((EditText) again.findViewById(R.id.etCode)).setText(
                backend.state().getAsJsonArray("sentCodes").get(0).getAsJsonObject().get("codigo").getAsString());
        Person.tap(again.findViewById(R.id.btnValidateCode));
        // The key is stored after the valid code arrives, so the test waits for pin to be set
        // before checking it equals the first key typed, 111111.
        Screens.waitUntil(() -> !jorge().get("pin").isJsonNull());
        assertEquals("111111", jorge().get("pin").getAsString());
    }
}
