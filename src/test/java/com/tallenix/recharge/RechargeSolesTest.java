/*
 * Runs the soles recharge flow end to end under Robolectric, with the backend started once for the
 * class and the payment server started before each test. Setup writes a logged-in session into
 * preferences, initializes the payment SDK and builds the main screen. Each test then reaches the
 * recharge screen through the side bar. One test pays through the SDK form twice, refused first
 * and accepted after PaymentService.setPaid(true), then checks the finish dialog and the new
 * balance. The other test checks the amount validation messages. The @After hook puts the payment
 * service back to refusing, so each test starts from a refusal.
 */
package com.tallenix.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixleria.sdk.Lyra;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.ConfirmSolesChargeActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SolesChargeSelectWayPayActivity;
import com.tallenix.activities.SplashActivity;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.utils.ActiveSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import payment.PaymentServer;
import payment.PaymentService;

/**
 * A12: Lucia (100001, soles card 6001000100010001 holding S/ 150.50) recharges soles by card from
 * the side bar. The recharge screen's own SDK key is refused, so the SDK is initialized first the
 * way the cart screen does it, as happens when she bought from the cart before.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeSolesTest {

    /**
     * Built fresh in logIn before each test; rechargeScreen starts every flow from its side bar.
     */
    private MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Only the backend lives for the whole class; PaymentServer is started in each @Before
        // instead.
        Backend.start();
    }

    @AfterClass
    public static void stopServers() {
        PaymentServer.stop();
        Backend.stop();
    }

    /** Lucia logged in: what LoginActivity and NewLoginActivity save on success, then the main screen. */
    @Before
    public void logIn() throws Exception {
        PaymentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The splash screen runs from the app's launch Intent until it starts its next screen;
        // that Intent is dropped, because the main screen is built later, once the session is
        // written.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Screens.nextScreen(splash.get());
        splash.pause().stop().destroy();
        Screens.settle(1500);
        // Drains every queued started Intent so that later Screens.nextScreen calls see only
        // screens started by the test itself.
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        // Client code, document type code and document number; user_guest 0 marks the session as
        // not a guest, while a guest has 1.
        SharedPreferencesManager.saveString("100001", "pers_code", app);
        SharedPreferencesManager.saveString("1", "pers_cod_doc", app);
        SharedPreferencesManager.saveString("45678912", "pers_nro_doc", app);
        // The stored user carries only the client code and first name; the JSON is parsed into the
        // app's own response type.
        SharedPreferencesManager.saveUser(new Gson().fromJson("{\"PrsCod\":\"100001\",\"PrsPriNom\":\"Lucia\"}",
                ExistsClientBonusResponse.class), app);
        SharedPreferencesManager.saveInt(0, "user_guest", app);
        ActiveSessionManager.initInstance(app).setActive();
        // SDK options with NFC and card scanning turned off, so the card fields are only filled by
        // typing.
        HashMap<String, Object> options = new HashMap<>();
        options.put("apiServerName", "https://api.micuentaweb.pe");
        options.put("nfcEnabled", false);
        options.put("cardScanningEnabled", false);
        Lyra.INSTANCE.initialize(app, "00000000:publickey_PLACEHOLDER", options);
        // Main is built only after the preferences and SDK are set, so it starts in the logged-in
        // state.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        Screens.settle(1500);
    }

    @After
    public void refuseAgain() {
        // Resets to refusing, because the payment test switches the service to paid partway
        // through.
        PaymentService.setPaid(false);
    }

    @Test
    public void refusedPaymentIsShownAndPaidOneIsCashedIn() {
        SolesChargeSelectWayPayActivity select = rechargeScreen();
        // amount() types 50 and returns the Intent the accept button starts; the confirm screen
        // shows it as "S/. 50.00".
        ConfirmSolesChargeActivity confirm = open(amount(select, "50"));
        assertTrue(Screens.visibleTexts(confirm).contains("S/. 50.00"));
        // Accept opens the SDK payment form as a fragment; form() stays null until it exists, so
        // the test polls for it.
        confirm.findViewById(R.id.tv_btn_accept).performClick();
        Screens.waitUntil(() -> form(confirm) != null);
        assertTrue(texts(form(confirm)).contains("50.00 PEN"));

        type(confirm, com.ixleria.sdk.R.id.payment_sdk_field_pan, "4970100000000006");
        type(confirm, com.ixleria.sdk.R.id.payment_sdk_field_expiryDate, "12/2030");
        type(confirm, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, "123");
        form(confirm).findViewById(com.ixleria.sdk.R.id.payBtn).performClick();
        // While the service refuses, the form stays open with the refusal text and no finish
        // dialog appears.
        Screens.waitUntil(() -> String.join(" ", texts(form(confirm))).contains("payment refused (ACQ_001)"));
        assertNull(finished());

        PaymentService.setPaid(true);
        // Only the security code is typed again; the card number and expiry typed before are left
        // in the form for the second attempt.
        type(confirm, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, "123");
        form(confirm).findViewById(com.ixleria.sdk.R.id.payBtn).performClick();
        Screens.waitUntil(() -> finished() != null);
        assertTrue(texts(finished().getWindow().getDecorView()).contains("Recarga exitosa"));
        finished().findViewById(R.id.dialog_finish_trans_tv_btn_return).performClick();
        // The return button leads back to Main, where the balance grows from 150.50 by the 50 paid
        // to 200.50.
        MainActivity home = open(Screens.nextScreen(confirm));
        Screens.waitUntil(() -> Screens.visibleTexts(home).contains("200.50"));
    }

    @Test
    public void amountsOutsideTheLimitsOrNotNumbersAreRefused() {
        SolesChargeSelectWayPayActivity select = rechargeScreen();
        // Each pair holds an input and the message it must raise: 5 is below the 10.00 floor,
        // 500.01 is above the 500.00 ceiling, and "diez" is not a number.
        for (String[] amount : new String[][]{{"5", "El monto debe estar entre S/ 10.00 y S/ 500.00."},
                {"500.01", "El monto debe estar entre S/ 10.00 y S/ 500.00."}, {"diez", "Ingrese un monto válido."}}) {
            ((EditText) select.findViewById(R.id.et_charge_soles)).setText(amount[0]);
            select.findViewById(R.id.soles_charge_way_pay_btn_accept).performClick();
            Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(amount[1]));
            // Dismissing keeps at most one dialog showing, so the next case waits on its own
            // message.
            ShadowDialog.getLatestDialog().dismiss();
            // A refused amount must start no screen.
            assertNull(shadowOf(select).getNextStartedActivity());
        }
    }

    /** Side bar, Soles, "Recargar soles": the recharge screen of her principal card. */
    private SolesChargeSelectWayPayActivity rechargeScreen() {
        ExpandableListView sideBar = main.findViewById(R.id.lv_left_drawer);
        // The row is picked by fixed position, group 3 and child 1. getFlatListPosition turns that
        // packed group/child position into the list position performItemClick needs, which only
        // works once the group is expanded.
        sideBar.expandGroup(3);
        sideBar.performItemClick(null, sideBar.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 1)), 0);
        SolesChargeSelectWayPayActivity select = open(Screens.nextScreen(main));
        // Waiting for the card balance of 150.50 ensures the screen has loaded its data before an
        // amount is typed.
        Screens.waitUntil(() -> Screens.visibleTexts(select).contains("S/. 150.50"));
        return select;
    }

    private static Intent amount(SolesChargeSelectWayPayActivity select, String soles) {
        ((EditText) select.findViewById(R.id.et_charge_soles)).setText(soles);
        select.findViewById(R.id.soles_charge_way_pay_btn_accept).performClick();
        Intent next = Screens.nextScreen(select);
        // The typed string goes on unchanged as the IMPORT_SOLES extra, for example "50" and not
        // "50.00".
        assertEquals(soles, next.getStringExtra(SolesChargeSelectWayPayActivity.IMPORT_SOLES));
        return next;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The activity class is resolved from the Intent's component name and taken through
            // the full setup lifecycle. A ClassNotFoundException becomes an AssertionError, so the
            // test fails without a throws clause.
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            Screens.settle(1500);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View form(ConfirmSolesChargeActivity confirm) {
        // The SDK form is found by its fragment tag; null before it is added or before it has a
        // view.
        Fragment dialog = confirm.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
        return dialog == null ? null : dialog.getView();
    }

    private static void type(ConfirmSolesChargeActivity confirm, int field, String value) {
        // Each SDK field is a TextInputLayout, so the text is set on its inner EditText.
        EditText text = ((TextInputLayout) form(confirm).findViewById(field)).getEditText();
        text.setText(value);
        // Sends the keyboard's done action, so the field's editor listener runs as it would after
        // typing on a device.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.settle(500);
    }

    private static Dialog finished() {
        // Returns the first showing FinishTransactionDialog among all dialogs shown so far, or
        // null when none is showing; assertNull after a refusal depends on this.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof FinishTransactionDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        // Collects depth first, a view's own text before its children's, in child order; a view
        // that is neither a TextView nor a ViewGroup adds nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
