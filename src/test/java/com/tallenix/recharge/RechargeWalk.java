package com.tallenix.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.*;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.utils.ActiveSessionManager;
import com.ixleria.sdk.Lyra;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import payment.PaymentServer;
import payment.PaymentService;

@RunWith(RobolectricTestRunner.class)
public class RechargeWalk {

    static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " " + Screens.visibleTexts(a));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            java.util.List<String> t = new java.util.ArrayList<>();
            collect(d.getWindow().getDecorView(), t);
            System.out.println("   dialog: " + t);
        }
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void collect(View v, java.util.List<String> t) {
        if (v instanceof android.widget.TextView) t.add(String.valueOf(((android.widget.TextView) v).getText()));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), t);
    }

    @Test
    public void walk() throws Exception {
        Backend backend = Backend.start();
        PaymentServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
            Screens.nextScreen(splash.get());
            splash.pause().stop().destroy();
            Screens.settle(1500);
            while (shadowOf(app).getNextStartedActivity() != null) { }
            SharedPreferencesManager.saveString("100001", "pers_code", app);
            SharedPreferencesManager.saveString("1", "pers_cod_doc", app);
            SharedPreferencesManager.saveString("45678912", "pers_nro_doc", app);
            SharedPreferencesManager.saveUser(new com.google.gson.Gson().fromJson("{\"PrsCod\":\"100001\",\"PrsPriNom\":\"Lucia\",\"PrsApePat\":\"Salas\"}", com.tallenix.network.response.ExistsClientBonusResponse.class), app);
            SharedPreferencesManager.saveInt(0, "user_guest", app);
            ActiveSessionManager.initInstance(app).setActive();
            HashMap<String, Object> options = new HashMap<>();
            options.put("apiServerName", "https://api.micuentaweb.pe");
            options.put("nfcEnabled", false);
            options.put("cardScanningEnabled", false);
            Lyra.INSTANCE.initialize(app, "00000000:publickey_PLACEHOLDER", options);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            Screens.settle(2000);
            show(main);
            ExpandableListView bar = main.findViewById(R.id.lv_left_drawer);
            bar.expandGroup(3);
            int pos = bar.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 1));
            bar.performItemClick(null, pos, 0);
            SolesChargeSelectWayPayActivity select = Robolectric.buildActivity(SolesChargeSelectWayPayActivity.class, Screens.nextScreen(main)).setup().get();
            Screens.settle(1500);
            show(select);
            ((EditText) select.findViewById(R.id.et_charge_soles)).setText("5");
            select.findViewById(R.id.soles_charge_way_pay_btn_accept).performClick();
            Screens.settle(1500);
            show(select);
            ((EditText) select.findViewById(R.id.et_charge_soles)).setText("50");
            select.findViewById(R.id.soles_charge_way_pay_btn_accept).performClick();
            Intent next;
            next = Screens.nextScreen(select);
            System.out.println("next " + next + " " + next.getExtras());
            ConfirmSolesChargeActivity confirm = Robolectric.buildActivity(ConfirmSolesChargeActivity.class, next).setup().get();
            Screens.settle(2000);
            show(confirm);
            confirm.findViewById(R.id.tv_btn_accept).performClick();
            Screens.settle(3000);
            show(confirm);
            androidx.fragment.app.Fragment f = confirm.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment");
            System.out.println("form " + f);
            View form = f.getView();
            type(form, com.ixleria.sdk.R.id.payment_sdk_field_pan, "4970100000000006");
            Screens.settle(1500);
            type(form, com.ixleria.sdk.R.id.payment_sdk_field_expiryDate, "12/2030");
            type(form, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, "123");
            Screens.settle(500);
            form.findViewById(com.ixleria.sdk.R.id.payBtn).performClick();
            Screens.settle(3000);
            System.out.println("form texts after refusal: " + texts(form));
            show(confirm);
            System.out.println("state " + state(backend));
            PaymentService.setPaid(true);
            type(form, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, "123");
            Screens.settle(500);
            form.findViewById(com.ixleria.sdk.R.id.payBtn).performClick();
            Screens.settle(6000);
            System.out.println("form now " + confirm.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment"));
            show(confirm);
            System.out.println("next " + shadowOf(confirm).peekNextStartedActivity());
            System.out.println("state " + state(backend));
        } finally {
            PaymentService.setPaid(false);
            PaymentServer.stop();
            Backend.stop();
        }
    }

    static String state(Backend b) throws Exception {
        java.lang.reflect.Field f = Backend.class.getDeclaredField("data"); f.setAccessible(true);
        com.google.gson.JsonObject d = (com.google.gson.JsonObject) f.get(b);
        return d.get("recharges") + " " + d.get("solesCards");
    }

    static java.util.List<String> texts(View v) { java.util.List<String> t = new java.util.ArrayList<>(); collect(v, t); return t; }

    static void type(View form, int id, String value) {
        EditText e = ((com.google.android.material.textfield.TextInputLayout) form.findViewById(id)).getEditText();
        e.setText(value);
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Screens.settle(200);
    }
}
