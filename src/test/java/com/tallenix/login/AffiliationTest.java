/*
 * Drives affiliation from the main screen through the pre-affiliation banners and the form into
 * the flow for each document type, then checks what the Backend kept. Unlike the other classes, a
 * Backend starts before and stops after each test, and assertions read its state through the
 * instance field. The helpers form, contact and address each fill one step and press that step's
 * continue, while person finds a kept person by document number. The refusal test runs the form
 * three times in one test and checks that nobody was added.
 */
package com.tallenix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.AffiliationActivity;
import com.tallenix.activities.AffiliationFlowActivity;
import com.tallenix.activities.AffiliationPassportFlowActivity;
import com.tallenix.activities.CreateWebKeyActivity;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.OptionActivity;
import com.tallenix.activities.PreAffiliationActivity;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A4: a new person affiliates with a D.N.I. or a passport; under 18 is refused. */
@RunWith(RobolectricTestRunner.class)
public class AffiliationTest {

    /**
     * Set in start for each test; person and the assertions read the Backend's state through it.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Started per test, whereas the other classes here start one Backend per class.
        backend = Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    /** Main → affiliation banners → the form, filled with a document and a birth date. */
    private static AffiliationActivity form(int documentType, String number, String day, String month, String year) {
        // Each call begins from a new app start, so one test can run the form several times in a
        // row.
        MainActivity main = Person.openApp();
        Person.tap(main, R.id.btnAffiliate);
        PreAffiliationActivity banners = Person.next(main, PreAffiliationActivity.class);
        // The affiliate-now button is tapped only once the banners' progress view is GONE.
        Screens.waitUntil(() -> banners.findViewById(R.id.mProgress).getVisibility() == View.GONE);
        Person.tap(banners, R.id.btnAffiliateNow);
        AffiliationActivity form = Person.next(banners, AffiliationActivity.class);
        // documentType is a position in the form's document choice; in these tests 0 leads to
        // AffiliationFlowActivity and 2 to AffiliationPassportFlowActivity.
        Person.document(form, documentType, number);
        Person.type(form, R.id.et_day, day);
        Person.type(form, R.id.et_month, month);
        Person.type(form, R.id.et_year, year);
        // The form is submitted here, and callers check what follows: the next screen, or a dialog
        // when refused.
        Person.tap(form, R.id.login_tv_sign_in);
        return form;
    }

    private static void contact(View page, String phone, String email) {
        Person.type(page, R.id.et_phone_number, phone);
        Person.type(page, R.id.et_email, email);
        // The same email goes in the field and its confirmation, so the two match.
        Person.type(page, R.id.et_email_confirmation, email);
        Person.tap(page.findViewById(R.id.login_tv_sign_in));
    }

    private static void address(View page) {
        // Spinners are set by position, not by name: department 1, province 0, district 2 is kept
        // as district code 22, and place 1 with Los Olivos 120 is kept as AVENIDA Los Olivos 120.
        Person.choose(page, R.id.dpto_spinner, 1);
        Person.choose(page, R.id.prov_spinner, 0);
        Person.choose(page, R.id.district_spinner, 2);
        Person.choose(page, R.id.place_spinner, 1);
        Person.type(page, R.id.et_via_name, "Los Olivos");
        Person.type(page, R.id.et_number, "120");
        Person.tap(page.findViewById(R.id.login_tv_sign_in));
    }

    private JsonObject person(String document) {
        // Scans the people array in order and returns the first entry with that document number,
        // or null when none matches.
        for (com.google.gson.JsonElement item : backend.state().getAsJsonArray("people")) {
            if (item.getAsJsonObject().get("PrsNroDoc").getAsString().equals(document)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void newPersonAffiliatesWithDni() {
        // Type 0 with a 1996 birth date passes the checks and opens the D.N.I. flow, whose pages 0
        // and 1 are contact and address.
        AffiliationFlowActivity flow = Person.next(form(0, "47000001", "21", "05", "1996"), AffiliationFlowActivity.class);
        contact(Person.page(flow, 0), "987650010", "andrea.rios@mail.example");
        address(Person.page(flow, 1));
        // OptionActivity is the success screen, and continuing from it must open
        // CreateWebKeyActivity.
        OptionActivity success = Person.next(flow, OptionActivity.class);
        Person.tap(success, R.id.btn_success_continue);
        Person.next(success, CreateWebKeyActivity.class);

        JsonObject andrea = person("47000001");
        // No name is typed on this path, yet the kept person must carry a first name in capitals.
        assertEquals("ANDREA", andrea.get("PrsPriNom").getAsString());
        assertEquals("987650010", andrea.get("PrsNroCel").getAsString());
        assertEquals("andrea.rios@mail.example", andrea.get("PrsMai").getAsString());
        assertEquals("22", andrea.get("DistCod").getAsString());
        assertEquals("AVENIDA Los Olivos 120", andrea.get("PrsDirCTab").getAsString());
        // The code the Backend gave the new person must also be saved locally as pers_code.
        assertEquals(andrea.get("PrsCod").getAsString(), SharedPreferencesManager.getString(success, "pers_code"));
        // N1: the risk check of the affiliation carries the analytics session id.
        JsonObject risk = backend.state().getAsJsonArray("riskChecks").get(0).getAsJsonObject();
        // welcome_code is compared with its dashes removed and in capitals; a code ab-12 would
        // have to arrive as AB12.
        assertEquals(SharedPreferencesManager.getString(success, "welcome_code").replace("-", "").toUpperCase(),
                risk.get("sessionId").getAsString());
    }

    @Test
    public void newPersonAffiliatesWithPassport() {
        // Type 2 opens the passport flow, with four pages: names, contact, photo and address.
        AffiliationPassportFlowActivity flow = Person.next(form(2, "PX123456", "02", "08", "1990"),
                AffiliationPassportFlowActivity.class);
        View names = Person.page(flow, 0);
        Person.type(names, R.id.et_name, "John");
        Person.type(names, R.id.et_last_name_patern, "Smith");
        Person.type(names, R.id.et_last_name_matern, "Brown");
        // Position 1 of this spinner is kept by the Backend as sex M.
        Person.choose(names, R.id.login_spinner, 1);
        Person.tap(names.findViewById(R.id.login_tv_sign_in));
        contact(Person.page(flow, 1), "987650011", "john.smith@mail.example");

        View photo = Person.page(flow, 2);
        // The camera permission is granted just before the tap, so the tap goes on to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Person.tap(photo.findViewById(R.id.btnTakePhoto));
        Intent camera = Screens.nextScreen(flow);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The reply carries a 40 by 30 bitmap in the data extra; after settling, continue must be
        // enabled.
        shadowOf(flow).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        Screens.settle(100);
        assertTrue(photo.findViewById(R.id.btnContinue).isEnabled());
        Person.tap(photo.findViewById(R.id.btnContinue));
        address(Person.page(flow, 3));
        Person.next(flow, OptionActivity.class);

        JsonObject john = person("PX123456");
        // Typed names are kept in capitals, while the email stays as typed.
        assertEquals("JOHN", john.get("PrsPriNom").getAsString());
        assertEquals("SMITH", john.get("PrsApePat").getAsString());
        assertEquals("M", john.get("PrsSex").getAsString());
        assertEquals("john.smith@mail.example", john.get("PrsCorEle").getAsString());
    }

    @Test
    public void underEighteenUnmatchedBirthDateAndAffiliatedPersonAreRefused() {
        // The people count before any refusal, compared after the second form.
        int people = backend.state().getAsJsonArray("people").size();
        // A 2012 birth date is under 18, and the refusal dialog's back-to-main button returns to
        // MainActivity.
        AffiliationActivity form = form(0, "47000002", "10", "01", "2012");
        Person.tapDialog(R.id.btnBackToMain);
        Person.next(form, MainActivity.class);

        // The D.N.I. test's number with its birth day one off, 22 instead of 21, draws a
        // VerifyInfoDialog instead of the flow.
        form = form(0, "47000001", "22", "05", "1996");
        Screens.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.tallenix.dialogs.VerifyInfoDialog);
        JsonArray after = backend.state().getAsJsonArray("people");
        assertEquals(people, after.size());

        // An affiliated person is sent to log in with the document typed.
        form = form(0, "45678912", "14", "03", "1988");
        Person.tapDialog(R.id.btnBackToLogin);
        LoginActivity login = Person.next(form, LoginActivity.class);
        // The login screen's document field must hold the number typed on the form.
        assertEquals("45678912", ((EditText) login.findViewById(R.id.login_et_document)).getText().toString());
    }
}
