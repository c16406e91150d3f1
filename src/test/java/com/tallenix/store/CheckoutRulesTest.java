/*
 * Tests the checkout rules with the backend running for the class: the totals the cart and confirm
 * screens compute, the next screen the exchange button picks for each kind of cart, and when the
 * authorization code field is shown. Before each test a logged-in session and one exchange account
 * holding 1800.00 are written into preferences. cart() replaces the stored cart with Product
 * objects parsed from the JSON constants. exchange() opens the cart, taps exchange and returns the
 * started Intent, or null when a message dialog appears instead.
 */
package com.tallenix.store;

import static com.tallenix.store.Store.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.ConfirmBuyCartActivity;
import com.tallenix.activities.ConfirmRechargePhoneActivity;
import com.tallenix.activities.DeliveryActivity;
import com.tallenix.activities.ShoppingCartActivity;
import com.tallenix.entities.Product;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.utils.ActiveSessionManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The rules the checkout rests on: the totals in points and soles, the stand-in's cart check (0
 * delivery, 4 virtual certificates with an authorization code, 9 phone recharge, else its
 * message), and the authorization code asked only when that code says so. Pedro is logged in with
 * his one exchange account, as NewLoginActivity and ProductDetailActivity leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * The application context, through which every preference is read and written.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void logIn() {
        SharedPreferencesManager.saveString("100006", "pers_code", app);
        SharedPreferencesManager.saveInt(0, "user_guest", app);
        ActiveSessionManager.initInstance(app).setActive();
        SharedPreferencesManager.saveAccountExchange(new Gson().fromJson("{persCod: '100006', code: 5007, asoCod: '0001',"
                + " cCtaTipNom: 'Individual', tarCod: '7000100010007', ctaSalVig: '1800.00'}", AccountExchange.class), app);
    }

    private void cart(String... lines) {
        // Emptying first makes every call start from exactly the given lines.
        SharedPreferencesManager.clearShoppingCart(app);
        for (String line : lines) {
            SharedPreferencesManager.addProduct(app, new Gson().fromJson(line, Product.class));
        }
    }

    /**
     * Each line gives a price as "points pts. + S/. soles" per unit, with cant as the quantity;
     * the speakers line has 2 units.
     */
    private static final String SPEAKERS = "{codigo: 'P-1002', name: 'Parlante portátil', priceSelected: '400 pts. + S/. 25.00', cant: 2}";
    private static final String HEADPHONES = "{codigo: 'P-1001', name: 'Audífonos inalámbricos', priceSelected: '1500 pts. + S/. 35.00', cant: 1}";
    private static final String VOUCHER = "{codigo: 'V-1102', name: 'Certificado de consumo S/ 50', priceSelected: '1000 pts. + S/. 25.00', cant: 1}";
    private static final String RECHARGE = "{codigo: 'R-7101', name: 'RECARGA CELULAR S/ 10', priceSelected: '250 pts. + S/. 5.00', cant: 1}";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The cart's exchange button with these lines: the screen it opens, or null when it shows a message. */
    private Intent exchange(String... lines) {
        cart(lines);
        ShoppingCartActivity cart = Store.open(ShoppingCartActivity.class, new Intent(app, ShoppingCartActivity.class));
        click(cart, R.id.shopping_cart_tv_exchange);
        // Waits for either a started screen or a showing dialog that is not a progress dialog.
        // peekNextStartedActivity does not consume the Intent, so the getNextStartedActivity call
        // after it still returns it, or null when only a dialog came.
        Screens.waitUntil(() -> org.robolectric.Shadows.shadowOf(cart).peekNextStartedActivity() != null
                || (Store.latestDialog() != null && Store.latestDialog().isShowing() && !(Store.latestDialog() instanceof android.app.ProgressDialog)));
        return org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity();
    }

    @Test
    public void totalsInPointsAndSolesWithTheDeliveryCost() {
        cart(SPEAKERS, HEADPHONES);
        ShoppingCartActivity cart = Store.open(ShoppingCartActivity.class, new Intent(app, ShoppingCartActivity.class));
        // Points are 2 × 400 + 1500 = 2300, and soles are 2 × 25.00 + 35.00 = 85.0.
        assertEquals("pts 2300+ s/.85.0", text(cart, R.id.tv_total));

        // Delivery (typeShipping 0) to the given department, province and district codes, with no
        // authorization code asked.
        Intent toArequipa = new Intent(app, ConfirmBuyCartActivity.class).putExtra("typeShipping", 0).putExtra("validToken", false)
                .putExtra("cod_apartment", "04").putExtra("cod_province", "01").putExtra("cod_distrit", "01");
        ConfirmBuyCartActivity confirm = Store.open(ConfirmBuyCartActivity.class, toArequipa);
        Screens.waitUntil(() -> text(confirm, R.id.tv_costo_envio).equals("S/. 18.00"));
        // The soles total adds the delivery cost to the cart's sum, 85.00 + 18.00 = 103.00, while
        // the points stay at 2300.
        assertEquals("S/. 103.00", text(confirm, R.id.tv_total_soles));
        assertEquals("2300", text(confirm, R.id.tv_total_points));

        // Removing the headphones leaves the speakers' sums.
        android.widget.ListView list = cart.findViewById(R.id.shopping_cart_lv);
        // Adapter position 1 is the headphones, the second line added; its close icon removes it,
        // leaving 2 × 400 = 800 points and 2 × 25 = 50.0 soles.
        list.getAdapter().getView(1, null, list).findViewById(R.id.product_selected_cont_iv_close).performClick();
        assertEquals("pts 800+ s/.50.0", text(cart, R.id.tv_total));
    }

    @Test
    public void cartCheckCodesPickTheNextScreen() {
        // A cart holding only physical products leads to the delivery screen.
        assertEquals(DeliveryActivity.class.getName(), exchange(SPEAKERS).getComponent().getClassName());

        Intent virtual = exchange(VOUCHER);
        assertEquals(ConfirmBuyCartActivity.class.getName(), virtual.getComponent().getClassName());
        // A virtual certificate goes straight to confirmation, flagged as a service and with the
        // code check switched on.
        assertTrue(virtual.getBooleanExtra("service", false) && virtual.getBooleanExtra("validToken", false));

        Intent recharge = exchange(RECHARGE);
        assertEquals(ConfirmRechargePhoneActivity.class.getName(), recharge.getComponent().getClassName());
        // A phone recharge opens its own confirm screen, and the chosen product is passed as a
        // serializable extra.
        assertEquals("R-7101", ((Product) recharge.getSerializableExtra("product")).getCodigo());

        // Mixing a recharge with a physical product opens no screen; the cart shows a message
        // instead.
        assertNull(exchange(SPEAKERS, RECHARGE));
        assertTrue(Store.dialogSays("Las recargas y los certificados virtuales se canjean en un pedido aparte."));
    }

    @Test
    public void authorizationCodeOnlyWhenTheCheckAsksForIt() {
        ConfirmBuyCartActivity voucher = Store.open(ConfirmBuyCartActivity.class, exchange(VOUCHER));
        // The code field shows because the cart check set validToken.
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.etToken).getVisibility());
        click(voucher, R.id.btn_accept);
        assertTrue(Store.dialogSays("Ingresa el código de autorización"));
        // After an empty code is refused, the accept button stays enabled so the user can try
        // again.
        assertTrue(voucher.findViewById(R.id.btn_accept).isEnabled());

        // Pick-up (typeShipping 1) with validToken false needs no code: the field is hidden and
        // holds "0".
        Intent pickUp = new Intent(app, ConfirmBuyCartActivity.class).putExtra("typeShipping", 1).putExtra("validToken", false);
        ConfirmBuyCartActivity speakers = Store.open(ConfirmBuyCartActivity.class, pickUp);
        assertEquals(View.GONE, speakers.findViewById(R.id.etToken).getVisibility());
        assertEquals("0", text(speakers, R.id.etToken));
    }
}
