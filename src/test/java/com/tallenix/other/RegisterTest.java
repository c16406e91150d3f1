/*
 * Follows registration from the app's start. The splash stores the document types, and the welcome
 * screen leads to RegisterActivity. There the document is looked up, a photo is taken through
 * TakePictureActivity, the passwords are checked and the person is registered, and the terms page
 * opens in a WebView. A second test covers a document the lookup refuses and a person who is
 * already registered. Each screen is built from the Intent its predecessor started, and the camera
 * result is handed back by hand.
 */
package com.tallenix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.RegisterActivity;
import com.tallenix.activities.SplashActivity;
import com.tallenix.activities.TakePictureActivity;
import com.tallenix.activities.WebViewAcitivity;
import com.tallenix.activities.WelcomeActivity;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.Backend;

/** A32: the welcome screen's register: document look-up, photo, register, and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void aPersonWithoutKeyRegistersFromTheWelcomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The program's start keeps the document types the register screen lists.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Only the splash runs; nextScreen consumes whatever it started, so that screen is not
        // built.
        Screens.nextScreen(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        // The splash's timer may open Main before the document types' answer is stored.
        Screens.waitUntil(() -> SharedPreferencesManager.getDocumentList(app) != null);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup().get();
        // Gives the welcome screen's own startup work time to finish before its buttons are
        // tapped.
        Screens.settle(1000);
        Session.click(welcome, R.id.mNoClientYet);
        // The no-client-yet button starts a view Intent carrying the web address, not an activity
        // of the app.
        assertEquals("https://www.rewards.example/afiliate", Screens.nextScreen(welcome).getDataString());
        Session.click(welcome, R.id.mRegister);
        Intent intent = Screens.nextScreen(welcome);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((Spinner) register.findViewById(R.id.register_spinner)).setSelection(2);
        ((EditText) register.findViewById(R.id.register_et_document)).setText("PA778812");
        Session.click(register, R.id.register_btn_validate);
        // The password and phone fields appear only after a successful lookup, which also fills in
        // the name.
        Screens.waitUntil(() -> register.findViewById(R.id.register_options).getVisibility() == View.VISIBLE);
        assertEquals("Marta Oyola", Session.text(register, R.id.register_et_name));

        Session.click(register, R.id.register_iv_user);
        // The photo screen is started for a result, so it is read from the shadow's
        // started-for-result queue.
        Intent photo = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(TakePictureActivity.class.getName(), photo.getComponent().getClassName());
        // The camera permission is granted before TakePictureActivity is built, so its setup does
        // not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<TakePictureActivity> camera = Robolectric.buildActivity(TakePictureActivity.class, photo).setup();
        Session.click(camera.get(), R.id.take_picture_btn_capture);
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        // The result carries the saved picture's file path, which must exist on disk.
        String picture = shadowOf(camera.get()).getResultIntent().getStringExtra("picture");
        assertTrue(new File(picture).exists());
        // Delivers the camera result to the register screen, as Android would on return.
        shadowOf(register).receiveResult(photo, Activity.RESULT_OK, shadowOf(camera.get()).getResultIntent());

        ((EditText) register.findViewById(R.id.register_et_pass)).setText("marta2026");
        EditText confirm = register.findViewById(R.id.register_et_confirm_pass);
        // The confirmation differs in two digits, so the first submit must stop with an error on
        // that field.
        confirm.setText("marta2062");
        ((EditText) register.findViewById(R.id.register_et_phone)).setText("987650033");
        Session.click(register, R.id.register_login);
        assertEquals("Las claves no coinciden", confirm.getError().toString());
        confirm.setText("marta2026");
        Session.click(register, R.id.register_login);
        assertEquals("Su registro se completó.", Session.alert());
        // The terms link is tapped while the success alert is still open.
        Session.click(register, R.id.register_tv_terms);
        Intent terms = Screens.nextScreen(register);
        WebViewAcitivity page = Robolectric.buildActivity(WebViewAcitivity.class, terms).setup().get();
        // The WebView shadow records the last URL loaded.
        assertEquals("https://www.rewards.example/TerminoCondiciones.aspx",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.fragment_web_view_wb)).getLastLoadedUrl());
        // Closing the success alert is what finishes the register screen.
        Session.closeAlert();
        assertTrue(register.isFinishing());
    }

    @Test
    public void aDocumentOutsideTheProgrammeIsRefusedAndARegisteredPersonCannotRegisterAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Screens.nextScreen(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        // The splash's timer may open Main before the document types' answer is stored.
        Screens.waitUntil(() -> SharedPreferencesManager.getDocumentList(app) != null);
        // The splash wait above ensures the document types are stored before RegisterActivity is
        // built directly.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent(app, RegisterActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.register_et_document)).setText("11111111");
        Session.click(register, R.id.register_btn_validate);
        assertEquals("El documento no está afiliado al programa.", Session.alert());
        Session.closeAlert();
        // A refused lookup leaves the password and phone section hidden.
        assertEquals(View.GONE, register.findViewById(R.id.register_options).getVisibility());

        ((EditText) register.findViewById(R.id.register_et_document)).setText("45678912");
        Session.click(register, R.id.register_btn_validate);
        Screens.waitUntil(() -> register.findViewById(R.id.register_options).getVisibility() == View.VISIBLE);
        ((EditText) register.findViewById(R.id.register_et_pass)).setText("otra2026");
        ((EditText) register.findViewById(R.id.register_et_confirm_pass)).setText("otra2026");
        Session.click(register, R.id.register_login);
        assertEquals("Ya se registró antes. Ingrese con su clave.", Session.alert());
    }
}
