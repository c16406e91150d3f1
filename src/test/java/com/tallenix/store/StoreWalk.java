package com.tallenix.store;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import payment.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class StoreWalk {

    /** The next screen of the given class that the app opened (earlier ones are passed over). */
    static Intent next(Activity from, Class<?> type) {
        Screens.waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(from).peekNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return true;
                System.out.println("   (passed over " + i + " " + i.getExtras() + ")");
                shadowOf(from).getNextStartedActivity();
            }
            return false;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle(600);
        show(a);
        return a;
    }

    static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " " + Screens.visibleTexts(a));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("   dialog: " + texts(d));
        }
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    static java.util.List<String> texts(Dialog d) {
        java.util.List<String> t = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), t);
        return t;
    }

    static void collect(View v, java.util.List<String> t) {
        if (v instanceof android.widget.TextView) t.add(String.valueOf(((android.widget.TextView) v).getText()));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), t);
    }

    static void fill(View form, int id, String value) {
        EditText e = ((com.google.android.material.textfield.TextInputLayout) form.findViewById(id)).getEditText();
        e.setText(value);
        e.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Screens.settle(200);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.settle(700);
    }

    static int position(AdapterView<?> grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            String s = item instanceof com.tallenix.entities.Product ? ((com.tallenix.entities.Product) item).getNameProduct()
                    : item instanceof com.tallenix.entities.CategoryProduct ? ((com.tallenix.entities.CategoryProduct) item).getName() : String.valueOf(item);
            if (s.startsWith(name)) return i;
        }
        throw new AssertionError(name);
    }

    @Test
    public void walk() throws Exception {
        Backend.start();
        PaymentServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            MainActivity main = open(MainActivity.class, next(splash, MainActivity.class));
            GridView cats = main.findViewById(R.id.gv_products_categories);
            System.out.println("categories " + cats.getAdapter().getCount());
            cats.performItemClick(null, position(cats, "Electro"), 0);
            ProductsActivity products = open(ProductsActivity.class, next(main, ProductsActivity.class));
            GridView grid = products.findViewById(R.id.gv_promotion_product_activity);
            // filter alphabetic
            click(products, R.id.btn_filter);
            Dialog filter = ShadowDialog.getLatestDialog();
            System.out.println("filter " + texts(filter));
            filter.findViewById(R.id.filter_alphabetic).performClick();
            Screens.settle(500);
            show(products);
            click(products, R.id.btn_filter);
            ShadowDialog.getLatestDialog().findViewById(R.id.filter_important).performClick();
            Screens.settle(1500);
            show(products);
            // search
            click(products, R.id.btn_find);
            Intent searchIntent = shadowOf(products).getNextStartedActivityForResult().intent;
            SearchActivity search = open(SearchActivity.class, searchIntent);
            shadowOf(search).setCallingActivity(products.getComponentName());
            ((EditText) search.findViewById(R.id.search_et_product)).setText("parlante");
            search.findViewById(R.id.search_btn_find).performClick();
            shadowOf(products).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
            Screens.settle(1500);
            show(products);
            // detail as guest
            grid.performItemClick(null, position(grid, "Parlante"), 0);
            ProductDetailActivity detail = open(ProductDetailActivity.class, next(products, ProductDetailActivity.class));
            click(detail, R.id.tv_price_selected);
            show(detail);
            // log in
            Dialog login = ShadowDialog.getLatestDialog();
            login.findViewById(R.id.btnLogin).performClick();
            LoginActivity loginActivity = open(LoginActivity.class, next(detail, LoginActivity.class));
            ((EditText) loginActivity.findViewById(R.id.login_et_document)).setText("47000005");
            click(loginActivity, R.id.login_tv_sign_in);
            show(loginActivity);
            NewLoginActivity pin = open(NewLoginActivity.class, next(loginActivity, NewLoginActivity.class));
            int[] digits = {R.id.tvNumber1, R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber3};
            for (int d : digits) { pin.findViewById(d).performClick(); shadowOf(android.os.Looper.getMainLooper()).idle(); }
            Screens.settle(2000);
            show(pin);
            System.out.println("after pin guest=" + com.tallenix.managers.SharedPreferencesManager.getInt(pin, "user_guest"));
            MainActivity main2 = open(MainActivity.class, next(pin, MainActivity.class));
            System.out.println("main2 guest=" + com.tallenix.managers.SharedPreferencesManager.getInt(pin, "user_guest"));
            Screens.settle(2000);
            show(main2);
            final MainActivity m2 = main2;
            Screens.waitUntil(() -> m2.getPoints() != null);
            System.out.println("points " + main2.getPoints());
            cats = main2.findViewById(R.id.gv_products_categories);
            cats.performItemClick(null, position(cats, "Electro"), 0);
            products = open(ProductsActivity.class, next(main2, ProductsActivity.class));
            grid = products.findViewById(R.id.gv_promotion_product_activity);
            click(products, R.id.btn_filter);
            ShadowDialog.getLatestDialog().findViewById(R.id.filter_points).performClick();
            Screens.settle(500);
            show(products);
            click(products, R.id.btn_filter);
            ShadowDialog.getLatestDialog().findViewById(R.id.filter_all).performClick();
            Screens.settle(500);
            grid.performItemClick(null, position(grid, "Bater"), 0);
            detail = open(ProductDetailActivity.class, next(products, ProductDetailActivity.class));
            System.out.println("guest=" + com.tallenix.managers.SharedPreferencesManager.getInt(detail, "user_guest") + " pers=" + com.tallenix.managers.SharedPreferencesManager.getString(detail, "pers_code"));
            click(detail, R.id.tv_price_selected);
            Screens.settle(1000);
            show(detail);
            SelectCreditcardActivity select = open(SelectCreditcardActivity.class, next(detail, SelectCreditcardActivity.class));
            click(select, R.id.btn_accept);
            show(detail);
            grid.performItemClick(null, position(grid, "Parlante"), 0);
            detail = open(ProductDetailActivity.class, next(products, ProductDetailActivity.class));
            click(detail, R.id.tv_price_selected);
            select = open(SelectCreditcardActivity.class, next(detail, SelectCreditcardActivity.class));
            click(select, R.id.btn_accept);
            show(detail);
            // cart
            click(detail, R.id.action_bar_btn_purchase);
            ShoppingCartActivity cart = open(ShoppingCartActivity.class, next(detail, ShoppingCartActivity.class));
            android.widget.ListView lv = cart.findViewById(R.id.shopping_cart_lv);
            System.out.println("cart list count=" + lv.getAdapter().getCount() + " children=" + lv.getChildCount() + " h=" + lv.getHeight() + " decor h=" + cart.getWindow().getDecorView().getHeight());
            android.view.ViewGroup root = (android.view.ViewGroup) lv.getParent();
            for (int i = 0; i < root.getChildCount(); i++) { View c = root.getChildAt(i); System.out.println("  child " + c + " h=" + c.getHeight() + " w=" + c.getWidth() + " vis=" + c.getVisibility()); }
            System.out.println("  root h=" + root.getHeight() + " parent " + root.getParent());
            click(cart, R.id.shopping_cart_tv_exchange);
            DeliveryActivity delivery = open(DeliveryActivity.class, next(cart, DeliveryActivity.class));
            Screens.settle(2000);
            show(delivery);
            android.widget.Spinner shop = delivery.findViewById(R.id.delivery_address_spinner_shop_name);
            shop.setSelection(1);
            Screens.settle(1500);
            android.widget.Spinner loc = delivery.findViewById(R.id.delivery_spinner_shop_location);
            loc.setSelection(1);
            Screens.settle(500);
            ((EditText) delivery.findViewById(R.id.delivery_et_tel)).setText("987650005");
            click(delivery, R.id.tv_pay);
            show(delivery);
            ConfirmBuyCartActivity confirm = open(ConfirmBuyCartActivity.class, next(delivery, ConfirmBuyCartActivity.class));
            Screens.settle(2000);
            show(confirm);
            click(confirm, R.id.btn_accept);
            Screens.settle(4000);
            show(confirm);
            View form = confirm.getSupportFragmentManager().findFragmentByTag("PaymentDialogFragment").getView();
            fill(form, com.ixleria.sdk.R.id.payment_sdk_field_pan, "4970100000000006");
            Screens.settle(1500);
            fill(form, com.ixleria.sdk.R.id.payment_sdk_field_expiryDate, "12/2030");
            fill(form, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, "123");
            form.findViewById(com.ixleria.sdk.R.id.payBtn).performClick();
            Screens.settle(3000);
            java.util.List<String> ft = new java.util.ArrayList<>(); collect(form, ft); System.out.println("form " + ft);
            payment.PaymentService.setPaid(true);
            fill(form, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, "123");
            form.findViewById(com.ixleria.sdk.R.id.payBtn).performClick();
            Screens.settle(5000);
            show(confirm);
            System.out.println("cart now " + com.tallenix.managers.SharedPreferencesManager.getProducts(confirm));
            payment.PaymentService.setPaid(false);
            // QR
            click(products, R.id.btn_qr_reader);
            QRCameraActivity qr = open(QRCameraActivity.class, next(products, QRCameraActivity.class));
            com.dlazaro66.qrcodereaderview.QRCodeReaderView reader = qr.findViewById(R.id.qr_decoder_view);
            reader.deliverDecodedText("BONUS-PROMO-2026");
            Screens.settle(300);
            show(qr);
            // recharge
            main2.findViewById(R.id.gv_products_categories);
            cats.performItemClick(null, position(cats, "Recargas"), 0);
            products = open(ProductsActivity.class, next(main2, ProductsActivity.class));
            grid = products.findViewById(R.id.gv_promotion_product_activity);
            grid.performItemClick(null, position(grid, "RECARGA"), 0);
            detail = open(ProductDetailActivity.class, next(products, ProductDetailActivity.class));
            click(detail, R.id.tv_price_selected);
            select = open(SelectCreditcardActivity.class, next(detail, SelectCreditcardActivity.class));
            click(select, R.id.btn_accept);
            show(detail);
            click(detail, R.id.action_bar_btn_purchase);
            cart = open(ShoppingCartActivity.class, next(detail, ShoppingCartActivity.class));
            click(cart, R.id.shopping_cart_tv_exchange);
            ConfirmRechargePhoneActivity phone = open(ConfirmRechargePhoneActivity.class, next(cart, ConfirmRechargePhoneActivity.class));
            ((android.widget.Spinner) phone.findViewById(R.id.recharge_phone_sp_company)).setSelection(1);
            ((EditText) phone.findViewById(R.id.recharge_phone_et_number)).setText("987650005");
            click(phone, R.id.recharge_phone_btn_accept);
            confirm = open(ConfirmBuyCartActivity.class, next(phone, ConfirmBuyCartActivity.class));
            Screens.settle(1000);
            show(confirm);
        } finally {
            PaymentServer.stop();
            Backend.stop();
        }
    }
}
