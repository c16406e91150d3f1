/*
 * Buys a phone recharge with points. The recharge product is added to the cart, and the cart's
 * exchange button leads to a phone screen instead of the delivery screen. There the company and
 * number are given, and then come the usual confirmation and payment form. The backend and payment
 * server are started for the class, and payments are set back to refused when the class ends.
 */
package com.tallenix.store;

import static com.tallenix.store.Store.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.ConfirmBuyCartActivity;
import com.tallenix.activities.ConfirmRechargePhoneActivity;
import com.tallenix.activities.ProductDetailActivity;
import com.tallenix.activities.ShoppingCartActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import payment.PaymentServer;
import payment.PaymentService;

/** A16: a phone recharge bought with points: the RECARGA product, the phone and company, the phone checkout. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
        PaymentServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        PaymentService.setPaid(false);
        Backend.stop();
    }

    @Test
    public void rechargeGoesThroughThePhoneCheckout() {
        ProductDetailActivity detail = Store.product(Store.category(Store.logIn("47000006", "445566"), "Recargas"), "RECARGA");
        click(detail, R.id.tv_price_selected);
        Screens.waitUntil(() -> "Producto agregado al carrito".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.action_bar_btn_purchase);
        ShoppingCartActivity cart = Store.go(detail, ShoppingCartActivity.class);
        click(cart, R.id.shopping_cart_tv_exchange);

        ConfirmRechargePhoneActivity phone = Store.go(cart, ConfirmRechargePhoneActivity.class);
        Spinner companies = phone.findViewById(R.id.recharge_phone_sp_company);
        // The company spinner must show exactly four rows before the second one is picked. Index 1
        // is the company that the confirmation later names.
        Screens.waitUntil(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 4);
        companies.setSelection(1);
        Screens.settle(300);
        ((EditText) phone.findViewById(R.id.recharge_phone_et_number)).setText("98765");
        // A five-digit number is refused under the nine-digit rule, and that dialog is closed
        // before the valid number is typed.
        click(phone, R.id.recharge_phone_btn_accept);
        assertTrue(Store.dialogSays("El número de celular debe tener 9 dígitos"));
        Store.latestDialog().dismiss();
        ((EditText) phone.findViewById(R.id.recharge_phone_et_number)).setText("987650006");
        click(phone, R.id.recharge_phone_btn_accept);

        ConfirmBuyCartActivity confirm = Store.go(phone, ConfirmBuyCartActivity.class);
        assertEquals("Operador: Movistar", ((TextView) confirm.findViewById(R.id.tv_company_phone)).getText().toString());
        assertEquals("Celular: 987650006", ((TextView) confirm.findViewById(R.id.tv_phone_number)).getText().toString());
        // The company and number are checked at once, but the soles total is checked only after
        // waiting for it to read S/. 5.00.
        Screens.waitUntil(() -> ((TextView) confirm.findViewById(R.id.tv_total_soles)).getText().toString().equals("S/. 5.00"));
        click(confirm, R.id.btn_accept);

        // Payments are accepted before the form opens, so the first press of Pay succeeds, and the
        // account's balance is then read back as 1550.00.
        PaymentService.setPaid(true);
        View form = Store.paymentForm(confirm);
        Store.payWithCard(form, "5970100000000003", "11/2031", "321");
        assertTrue(Store.dialogSays("Recarga de celular exitosa"));
        assertEquals("1550.00", Store.exchangeAccounts(confirm, "100006")[0].getCtaSalVig());
    }
}
