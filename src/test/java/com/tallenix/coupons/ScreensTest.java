/*
 * Covers the shops list, a coupon's store screen, the contact tabs, the web pages and the partners
 * screen, each driven from MainActivity against one Backend started for the class. Side bar and
 * button taps put fragments into main_fragment_container, and shown settles before reading the
 * current one. Each check therefore reads the fragment the last tap placed. StoreActivity and
 * WebViewAcitivity are instead built directly from intents made by hand, carrying the extras they
 * read.
 */
package com.tallenix.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.ShopActivity;
import com.tallenix.activities.StoreActivity;
import com.tallenix.activities.WebViewAcitivity;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.Tienda;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** A21 shops and a coupon's stores, A22 contact, A23 web pages, A24 partners info. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Settling first lets the fragment transaction started by the last tap finish, so
     * findFragmentById returns the new fragment with its view made.
     */
    private static Fragment shown(MainActivity main) {
        Screens.settle(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    @Test
    public void a21_shopsListAndCouponStoresMap() {
        // start rather than logIn: the shops list is reached as a guest.
        MainActivity main = Session.start();
        Session.tap(main.findViewById(R.id.btnShowMap));
        View stores = shown(main).getView();
        ListView list = stores.findViewById(R.id.stores_lv);
        // The adapter appears only after the stores load, so the count is read once it exists, and
        // exactly two rows are expected.
        Screens.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row, so its texts can be read without the
        // list laying it out.
        assertTrue(Session.texts(list.getAdapter().getView(0, null, list)).contains("Tienda Miraflores"));

        // A coupon's stores: the map screen takes the coupon (the map itself needs Google's services).
        CouponByCategory coupon = new CouponByCategory();
        // Gson fills Tienda from JSON, with coordinates as strings, the same way it would from a
        // response.
        Tienda tienda = new com.google.gson.Gson().fromJson("{\"name\":\"Metro Benavides\",\"lat\":\"-12.127\",\"lng\":\"-77.02\"}", Tienda.class);
        coupon.setTiendas(new ArrayList<>(Arrays.asList(tienda)));
        // The coupon travels as the coupon extra; putExtra accepts it, so CouponByCategory is
        // Parcelable or Serializable.
        StoreActivity map = Robolectric.buildActivity(StoreActivity.class,
                new Intent(main, StoreActivity.class).putExtra("coupon", coupon)).setup().get();
        assertTrue(Screens.visibleTexts(map).contains("Puntos de canje"));
    }

    @Test
    public void a22_commentAndClaimReachTheStandIn() {
        // A logged-in user is needed, because the suggestions form is filled from the saved user.
        MainActivity main = Session.logIn();
        Session.tap(main.findViewById(R.id.item10));
        View contact = shown(main).getView();
        TabLayout tabs = contact.findViewById(R.id.tl_contact);
        // Tab order matters: page index 1, used below, is the Sugerencias page.
        assertEquals("Contáctanos", tabs.getTabAt(0).getText().toString());
        assertEquals("Sugerencias", tabs.getTabAt(1).getText().toString());

        // An empty comment is refused on the screen; a written one is kept by the stand-in.
        Session.tap(main.findViewById(R.id.tv_btn_send));
        // A toast, not a dialog, refuses the empty comment. The dialog after the second send must
        // carry number 1, so no earlier comment may have been kept by this Backend.
        assertEquals("Completa los campos que faltan", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.et_comments)).setText("Me gusta la app");
        Session.tap(main.findViewById(R.id.tv_btn_send));
        Session.dialogWith("Gracias por su comentario (N° 1).");
        // Closed so it is not left showing while the suggestions dialogs are checked.
        Session.dialog().dismiss();

        ((ViewPager) contact.findViewById(R.id.vp_contact)).setCurrentItem(1, false);
        // Passing false jumps straight to the page, and the settle lets its fields attach before
        // findViewById looks for them.
        Screens.settle(300);
        // The form comes filled with Lucia's data; the rest is typed.
        assertEquals("Lucia", ((TextView) main.findViewById(R.id.suggestions_et_name)).getText().toString());
        ((EditText) main.findViewById(R.id.suggestions_et_address)).setText("Av. Los Pinos 120");
        ((EditText) main.findViewById(R.id.suggestions_et_comment_service)).setText("Canje de cupón");
        // With the comment type still empty, the send is refused through a dialog, unlike the
        // toast on the first tab.
        Session.tap(main.findViewById(R.id.suggestions_btn_send));
        Session.dialogWith("Completa los campos que faltan");
        Session.dialog().dismiss();
        ((EditText) main.findViewById(R.id.suggestions_et_comment_type)).setText("El código no pasó en caja");
        Session.tap(main.findViewById(R.id.suggestions_btn_send));
        Session.dialogWith("Tu reclamo fue registrado");

        // A second visit, after Home, shows both pages again.
        Session.tap(main.findViewById(R.id.item1));
        Session.tap(main.findViewById(R.id.item10));
        ViewPager pager = shown(main).getView().findViewById(R.id.vp_contact);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getChildCount() > 0);
    }

    @Test
    public void a23_termsAndHelpPages() {
        // These pages open from the side bar without logging in.
        MainActivity main = Session.start();
        Session.tap(main.findViewById(R.id.item11));
        WebView page = shown(main).getView().findViewById(R.id.fragment_web_view_wb);
        // The shadow WebView records the last URL loaded; the terms row loads this exact address,
        // and the help row's address must end with its page path.
        assertEquals("https://www.rewards.example/TerminoCondiciones.aspx", shadowOf(page).getLastLoadedUrl());
        Session.tap(main.findViewById(R.id.item12));
        page = shown(main).getView().findViewById(R.id.fragment_web_view_wb);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/PreguntasFrec.aspx"));

        // The standalone web screen takes its title and address only from the Title and Url
        // extras; the title must show as text, the address as the loaded URL.
        WebViewAcitivity screen = Robolectric.buildActivity(WebViewAcitivity.class, new Intent(main, WebViewAcitivity.class)
                .putExtra("Title", "Términos y condiciones").putExtra("Url", "https://www.rewards.example/TerminoCondiciones.aspx")).setup().get();
        assertTrue(Screens.visibleTexts(screen).contains("Términos y condiciones"));
        assertEquals("https://www.rewards.example/TerminoCondiciones.aspx",
                shadowOf((WebView) screen.findViewById(R.id.fragment_web_view_wb)).getLastLoadedUrl());
    }

    @Test
    public void a24_partnersInfo() {
        MainActivity main = Session.start();
        Session.tap(main.findViewById(R.id.btnAcumulatePoints));
        ShopActivity shop = Session.next(main);
        // containsAll checks the texts as a set, so their order on screen does not matter.
        assertTrue(Screens.visibleTexts(shop).containsAll(Arrays.asList("Socios", "Acumula puntos con tu tarjeta Bonus")));
    }
}
