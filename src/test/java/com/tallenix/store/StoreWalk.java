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

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle(1500);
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

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.settle(1500);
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
            MainActivity main = open(MainActivity.class, Screens.nextScreen(splash));
            GridView cats = main.findViewById(R.id.gv_products_categories);
            System.out.println("categories " + cats.getAdapter().getCount());
            cats.performItemClick(null, position(cats, "Electro"), 0);
            ProductsActivity products = open(ProductsActivity.class, Screens.nextScreen(main));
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
            ProductDetailActivity detail = open(ProductDetailActivity.class, Screens.nextScreen(products));
            click(detail, R.id.tv_price_selected);
            show(detail);
            // log in
            Dialog login = ShadowDialog.getLatestDialog();
            login.findViewById(R.id.btnLogin).performClick();
            LoginActivity loginActivity = open(LoginActivity.class, Screens.nextScreen(detail));
            ((EditText) loginActivity.findViewById(R.id.login_et_document)).setText("47000005");
            click(loginActivity, R.id.login_tv_sign_in);
            show(loginActivity);
            NewLoginActivity pin = open(NewLoginActivity.class, Screens.nextScreen(loginActivity));
            int[] digits = {R.id.tvNumber1, R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber3};
            for (int d : digits) pin.findViewById(d).performClick();
            Screens.settle(2000);
            show(pin);
            MainActivity main2 = open(MainActivity.class, Screens.nextScreen(pin));
            Screens.settle(2000);
            System.out.println("points " + main2.getPoints());
            cats = main2.findViewById(R.id.gv_products_categories);
            cats.performItemClick(null, position(cats, "Electro"), 0);
            products = open(ProductsActivity.class, Screens.nextScreen(main2));
            grid = products.findViewById(R.id.gv_promotion_product_activity);
            click(products, R.id.btn_filter);
            ShadowDialog.getLatestDialog().findViewById(R.id.filter_points).performClick();
            Screens.settle(500);
            show(products);
            click(products, R.id.btn_filter);
            ShadowDialog.getLatestDialog().findViewById(R.id.filter_all).performClick();
            Screens.settle(500);
            grid.performItemClick(null, position(grid, "Bater"), 0);
            detail = open(ProductDetailActivity.class, Screens.nextScreen(products));
            click(detail, R.id.tv_price_selected);
            SelectCreditcardActivity select = open(SelectCreditcardActivity.class, Screens.nextScreen(detail));
            click(select, R.id.btn_accept);
            show(detail);
            grid.performItemClick(null, position(grid, "Parlante"), 0);
            detail = open(ProductDetailActivity.class, Screens.nextScreen(products));
            click(detail, R.id.tv_price_selected);
            select = open(SelectCreditcardActivity.class, Screens.nextScreen(detail));
            click(select, R.id.btn_accept);
            show(detail);
            // cart
            click(detail, R.id.action_bar_btn_purchase);
            ShoppingCartActivity cart = open(ShoppingCartActivity.class, Screens.nextScreen(detail));
            click(cart, R.id.shopping_cart_tv_exchange);
            DeliveryActivity delivery = open(DeliveryActivity.class, Screens.nextScreen(cart));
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
            ConfirmBuyCartActivity confirm = open(ConfirmBuyCartActivity.class, Screens.nextScreen(delivery));
            Screens.settle(2000);
            show(confirm);
            click(confirm, R.id.btn_accept);
            Screens.settle(4000);
            show(confirm);
            System.out.println("fragments " + confirm.getSupportFragmentManager().getFragments());
        } finally {
            PaymentServer.stop();
            Backend.stop();
        }
    }
}
