/*
 * Checks under Robolectric how the product detail screen adds to the cart, depending on who is
 * logged in. A guest is asked to log in, a person with one exchange account adds straight away, a
 * person with several is sent to choose one, and refused products show a message instead. The
 * results are read back from SharedPreferencesManager, which keeps the cart and the chosen
 * exchange account.
 */
package com.tallenix.store;

import static com.tallenix.store.Store.click;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.ProductDetailActivity;
import com.tallenix.activities.SelectCreditcardActivity;
import com.tallenix.entities.Product;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A14: a product's detail and adding it to the cart with an exchange account. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Waits for the exact added-to-cart toast rather than for any toast.
     */
    private static void addToCart(ProductDetailActivity detail) {
        click(detail, R.id.tv_price_selected);
        Screens.waitUntil(() -> "Producto agregado al carrito".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestLogsInThenAddsWithItsOneAccount() {
        ProductDetailActivity detail = Store.product(Store.category(Store.start(), "Electro"), "Parlante");
        click(detail, R.id.tv_price_selected);
        // A guest's tap on a price opens a log-in prompt instead of adding to the cart. The
        // prompt's texts are compared in full and in layout order.
        assertEquals(asList("Productos", "Canjea productos con tus puntos", "Ingresar", "Ahora no"), Store.dialog());
        click(Store.latestDialog().findViewById(R.id.btnLogin));

        // The log-in screen is opened from the intent the detail screen started, and the product
        // is then looked up again from the main screen that log-in returns.
        MainActivity main = Store.logIn(Store.next(detail, LoginActivity.class), "47000006", "445566");
        detail = Store.product(Store.category(main, "Electro"), "Parlante");
        Store.choosePrice(detail, "900 pts. + S/. 0.00");
        ((EditText) detail.findViewById(R.id.et_cant_prod_detail)).setText("2");
        addToCart(detail);

        // The badge counts cart lines, not units: a quantity of 2 still shows 1, while the line
        // itself keeps the 2.
        assertEquals("1", ((TextView) detail.findViewById(R.id.action_bar_tv_items)).getText().toString());
        Product added = SharedPreferencesManager.getProducts(detail).get(0);
        assertEquals("900 pts. + S/. 0.00", added.getPriceSelected());
        assertEquals(2, added.getCant());
        // With a single exchange account, no choice is asked and that account, code 5007, is the
        // one stored.
        assertEquals(5007, SharedPreferencesManager.getAccountExchange(detail).getCode());
    }

    @Test
    public void severalAccountsAskWhichOnePays() {
        // Carmen has two exchange accounts: 2500 and 800 points.
        ProductDetailActivity detail = Store.product(Store.category(Store.logIn("47000005", "112233"), "Electro"), "Parlante");
        click(detail, R.id.tv_price_selected);
        SelectCreditcardActivity select = Store.go(detail, SelectCreditcardActivity.class);
        ListView accounts = select.findViewById(R.id.select_card_lv_cards);
        // Two accounts give a list of two rows. The second row's radio button is chosen, so its
        // account, code 5006, is the one stored.
        assertEquals(2, accounts.getAdapter().getCount());
        click(accounts.getChildAt(1).findViewById(R.id.item_card_bonus_rb_select));
        click(select, R.id.btn_accept);
        Screens.waitUntil(() -> "Producto agregado al carrito".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5006, SharedPreferencesManager.getAccountExchange(detail).getCode());
        assertEquals(1, SharedPreferencesManager.getProducts(detail).size());
    }

    @Test
    public void refusedProductsShowTheMessage() {
        // Pedro's 1800 points don't reach the headphones; the power bank is sold out.
        com.tallenix.activities.ProductsActivity products = Store.category(Store.logIn("47000006", "445566"), "Electro");
        ProductDetailActivity detail = Store.product(products, "Audífonos");
        Store.choosePrice(detail, "3500 pts. + S/. 0.00");
        click(detail, R.id.tv_price_selected);
        // 3500 points is more than the 1800 available, so the add is refused before anything
        // reaches the cart.
        assertTrue(Store.dialogSays("No tiene puntos suficientes para este canje."));
        // The refusal dialog is closed so that the next dialogSays waits on the sold-out message
        // and not on this one.
        Store.latestDialog().dismiss();
        detail = Store.product(products, "Batería");
        click(detail, R.id.tv_price_selected);
        assertTrue(Store.dialogSays("El producto está agotado."));
        // Both refusals must leave the cart unset or empty.
        assertTrue(SharedPreferencesManager.getProducts(detail) == null || SharedPreferencesManager.getProducts(detail).isEmpty());
    }
}
