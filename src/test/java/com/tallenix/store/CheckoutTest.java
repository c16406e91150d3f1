/*
 * Runs the app under Robolectric from log-in through the cart, the delivery choice, the order
 * confirmation and the payment SDK's form, against a backend and payment server started for the
 * whole class. Both tests share cartToDelivery, which logs in, adds the speaker at a chosen price
 * and lands on the delivery screen. The helpers choose and pick then fill that screen's spinners
 * and popup menus. Whether a payment goes through is switched with PaymentService.setPaid, which
 * is set back to refused after every test, so each test begins with refusals.
 */
package com.tallenix.store;

import static com.tallenix.store.Store.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.ConfirmBuyCartActivity;
import com.tallenix.activities.DeliveryActivity;
import com.tallenix.activities.ProductDetailActivity;
import com.tallenix.activities.ShoppingCartActivity;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import payment.PaymentServer;
import payment.PaymentService;

/** A15: the cart's checkout to a point of exchange or a home address, the payment and the order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Started once before any test and stopped after the last one. The payment server is started
     * here too, because both tests reach the payment form.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
        PaymentServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Because of this reset, a test that expects its first attempt to be refused, as the
     * point-of-exchange one does, doesn't depend on which test ran before it.
     */
    @After
    public void refusePayments() {
        PaymentService.setPaid(false);
    }

    /** Pedro (one account, 1800 points) puts the speaker in the cart at a price and goes to the delivery choices. */
    private static DeliveryActivity cartToDelivery(String price) {
        ProductDetailActivity detail = Store.product(Store.category(Store.logIn("47000006", "445566"), "Electro"), "Parlante");
        Store.choosePrice(detail, price);
        click(detail, R.id.tv_price_selected);
        // Any toast ends this wait, not only the added-to-cart one, so it shows only that the add
        // got an answer.
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        click(detail, R.id.action_bar_btn_purchase);
        ShoppingCartActivity cart = Store.go(detail, ShoppingCartActivity.class);
        click(cart, R.id.shopping_cart_tv_exchange);
        return Store.go(cart, DeliveryActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a row of a spinner of the delivery pages once it shows that many rows. */
    private static void choose(DeliveryActivity delivery, int id, int count, int position) {
        // The view, its adapter and the row count are read again on every check, and the count
        // must match exactly. For example, choose(delivery, id, 3, 1) waits for three rows and
        // then selects the second.
        Screens.waitUntil(() -> delivery.findViewById(id) != null && ((Spinner) delivery.findViewById(id)).getAdapter() != null
                && ((Spinner) delivery.findViewById(id)).getAdapter().getCount() == count);
        ((Spinner) delivery.findViewById(id)).setSelection(position);
        // The spinner reports the choice at its next layout.
        Screens.settle(300);
    }

    private static void pick(View field, String title) {
        // The popup shown before the click is kept, so the wait ends only when a new popup
        // replaces it and not on one left over from an earlier field.
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        click(field);
        Screens.waitUntil(() -> ShadowPopupMenu.getLatestPopupMenu() != before);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Every item whose title equals the text is passed to the menu's click listener. If no
        // title matches, nothing is chosen and no error is raised.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
    }

    @Test
    public void pointOfExchangeRefusedThenPaidRegistersTheOrder() {
        // The price's soles part goes straight to the total: 400 points plus S/. 25.00 should
        // confirm as S/. 25.00, with no delivery cost at a point of exchange.
        DeliveryActivity delivery = cartToDelivery("400 pts. + S/. 25.00");
        choose(delivery, R.id.delivery_address_spinner_shop_name, 3, 1);
        choose(delivery, R.id.delivery_spinner_shop_location, 3, 1);
        ((EditText) delivery.findViewById(R.id.delivery_et_tel)).setText("987650006");
        click(delivery, R.id.tv_pay);

        ConfirmBuyCartActivity confirm = Store.go(delivery, ConfirmBuyCartActivity.class);
        Screens.waitUntil(() -> text(confirm, R.id.tv_total_soles).equals("S/. 25.00"));
        assertEquals("S/. 0.00", text(confirm, R.id.tv_costo_envio));
        assertEquals("400", text(confirm, R.id.tv_total_points));
        click(confirm, R.id.btn_accept);

        View form = Store.paymentForm(confirm);
        assertTrue(Store.texts(form).contains("25.00 PEN"));
        Store.payWithCard(form, "4970100000000006", "12/2030", "123");
        // Payments are refused at this point, so the first press of Pay only has to show a message
        // starting with "payment refused".
        Screens.waitUntil(() -> Store.texts(form).stream().anyMatch(t -> t.startsWith("payment refused")));

        // With payments now accepted, only the security code is typed again; the card number and
        // expiry from the refused try are kept.
        PaymentService.setPaid(true);
        Store.type(form, com.ixleria.sdk.R.id.payment_sdk_field_securityCode, "123");
        click(form.findViewById(com.ixleria.sdk.R.id.payBtn));
        assertTrue(Store.dialogSays("El canje se ha realizado correctamente"));
        // A registered order leaves the cart null, and the first account drops by the 400 points:
        // 1800 − 400 = 1400.00.
        assertNull(SharedPreferencesManager.getProducts(confirm));
        assertEquals("1400.00", Store.exchangeAccounts(confirm, "100006")[0].getCtaSalVig());
    }

    @Test
    public void homeAddressAddsTheDistrictsDeliveryCost() {
        DeliveryActivity delivery = cartToDelivery("900 pts. + S/. 0.00");
        // The delivery pages come with the stand-in's answer.
        Screens.waitUntil(() -> delivery.findViewById(R.id.delivery_et_address) != null);
        ((EditText) delivery.findViewById(R.id.delivery_et_address)).setText("Av. Larco 345");
        ((EditText) delivery.findViewById(R.id.delivery_et_reference)).setText("Frente al parque");
        // The department, province and district are each chosen from their own popup, in that
        // order. The district chosen here is what the delivery cost checked below depends on.
        pick(delivery.findViewById(R.id.delivery_tv_apartment), "Lima");
        pick(delivery.findViewById(R.id.delivery_tv_province), "Lima");
        pick(delivery.findViewById(R.id.delivery_tv_distrit), "Miraflores");
        ((EditText) delivery.findViewById(R.id.delivery_exchange_point_et_movile_phone)).setText("987650006");
        click(delivery, R.id.tv_continue);

        ConfirmBuyCartActivity confirm = Store.go(delivery, ConfirmBuyCartActivity.class);
        // With no soles in the price, the delivery cost is the whole soles total: 0.00 + 10.00 =
        // S/. 10.00. The points stay at 900.
        Screens.waitUntil(() -> text(confirm, R.id.tv_costo_envio).equals("S/. 10.00"));
        assertEquals("S/. 10.00", text(confirm, R.id.tv_total_soles));
        assertEquals("900", text(confirm, R.id.tv_total_points));
        click(confirm, R.id.btn_accept);
        View form = Store.paymentForm(confirm);
        assertTrue(Store.texts(form).contains("10.00 PEN"));
        // The person leaves the payment form: the SDK answers MOB_009 and nothing is registered.
        click(form.findViewById(com.ixleria.sdk.R.id.payment_sdk_header_back_button));
        // A cart that still holds its single line is how "nothing registered" is checked.
        assertEquals(1, SharedPreferencesManager.getProducts(confirm).size());
    }
}
