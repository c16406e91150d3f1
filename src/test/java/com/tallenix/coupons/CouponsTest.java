/*
 * Drives the coupon and favourite-partner screens against Backend, which is started once for the
 * class and stopped after it. a17_tabsDetailAndExchange opens CuponCategoryActivity from the main
 * screen's menu and reads tab titles and each row's first text. It exchanges a coupon through its
 * confirm dialog, then reopens the screen from the second menu entry to see the exchange kept. The
 * guest test expects a LoginActivity intent. a18 turns a partner's switch on and off in
 * FavoriteActivity and checks it survives rebinding and reopening.
 */
package com.tallenix.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.CuponCategoryActivity;
import com.tallenix.activities.FavoriteActivity;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.PromotionProductDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** A17 coupons by category and exchanging one; A18 favourite partners. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Opens the coupons screen with Session.menu(main, 1, 0). It waits until "Vistos", the last
     * expected tab, has a title before the tabs are read.
     */
    private static CuponCategoryActivity coupons(MainActivity main) {
        Session.menu(main, 1, 0);
        CuponCategoryActivity coupons = Session.next(main);
        Screens.waitUntil(() -> tabs(coupons).contains("Vistos"));
        return coupons;
    }

    private static List<String> tabs(Activity screen) {
        // String.valueOf turns a tab with no text into "null" rather than throwing.
        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The coupon list of a tab, once it shows rows (or its empty message). */
    private static RecyclerView page(CuponCategoryActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.mViewPager);
        // Switches pages without the scroll animation, then gives the pager 300 ms before its
        // fragment is fetched.
        pager.setCurrentItem(position, false);
        Screens.settle(300);
        // instantiateItem is asked for the fragment at position. The wait below then holds until
        // its view exists and pb_loading is no longer visible, plus 500 ms for the rows to bind.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        Screens.waitUntil(() -> page.getView() != null && page.getView().findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        Screens.settle(500);
        return page.getView().findViewById(R.id.mCoupons);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Measuring and laying out at a fixed 480 by 4000 pixels makes the RecyclerView create its
        // row views. getChildCount then counts only the rows that fit in those 4000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is named by its first text, as Session.texts returns it.
            names.add(Session.texts(list.getChildAt(i)).get(0));
        }
        return names;
    }

    private static PromotionProductDetailActivity detail(CuponCategoryActivity screen, RecyclerView list, String name) {
        // A name not in the list gives index -1, and getChildAt(-1) returns null.
        Session.tap(list.getChildAt(rows(list).indexOf(name)));
        return Session.next(screen);
    }

    @Test
    public void a17_tabsDetailAndExchange() {
        MainActivity main = Session.logIn();
        CuponCategoryActivity coupons = coupons(main);
        assertEquals(Arrays.asList("Todos", "Entretenimiento", "Supermercados", "Canjeados", "Vistos"), tabs(coupons));
        List<String> all = rows(page(coupons, 0));
        assertTrue(all.toString(), all.containsAll(Arrays.asList("10% en abarrotes", "2x1 en cine", "20% en carnes", "S/ 10 de descuento")));
        // The Supermercados tab must list exactly these two coupons; the one exchanged next comes
        // from this tab.
        assertEquals(Arrays.asList("10% en abarrotes", "20% en carnes"), rows(page(coupons, 2)));
        // The Canjeados tab as it stands before the exchange; "20% en carnes" is not in it yet.
        assertEquals(Arrays.asList("10% en abarrotes", "2x1 en cine", "S/ 5 en frutas"), rows(page(coupons, 3)));

        PromotionProductDetailActivity detail = detail(coupons, page(coupons, 2), "20% en carnes");
        assertTrue(Screens.visibleTexts(detail).contains("20% en carnes"));
        Session.tap(detail.findViewById(R.id.mExchange));
        Session.dialogWith("confirmar");
        Session.tap(Session.dialog().findViewById(R.id.tv_yes));
        Session.dialogWith("canjeado");
        // The coupon's code shows, and the list is told to refresh.
        assertTrue(Screens.visibleTexts(detail).contains("77410100001"));
        // The detail screen finishes with RESULT_OK and an UPDATE extra set to true.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("UPDATE", false));

        // The stand-in kept it: "Mis cupones canjeados" opens on the exchanged tab, the exchanged
        // and seen tabs list it, and its 300 points are gone, so "Entrada a S/ 5" (1500 points) no
        // longer fits the 1730 - 300 left.
        Session.menu(main, 1, 1);
        CuponCategoryActivity again = Session.next(main);
        Screens.waitUntil(() -> tabs(again).contains("Vistos"));
        // Position 3 is Canjeados, the tab this second menu entry selects.
        assertEquals(3, ((TabLayout) again.findViewById(R.id.mTabLayout)).getSelectedTabPosition());
        assertTrue(rows(page(again, 3)).contains("20% en carnes"));
        assertTrue(rows(page(again, 4)).contains("20% en carnes"));
        // Position 1 is the Entretenimiento tab, which holds the coupon that now costs more than
        // the points left.
        PromotionProductDetailActivity costly = detail(again, page(again, 1), "Entrada a S/ 5");
        Session.tap(costly.findViewById(R.id.mExchange));
        Session.dialogWith("confirmar");
        Session.tap(Session.dialog().findViewById(R.id.tv_yes));
        Session.dialogWith("No tienes puntos suficientes");
        // A refused exchange leaves the result code at anything but RESULT_OK.
        assertFalse(shadowOf(costly).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void a17_guestIsAskedToLogInBeforeExchanging() {
        // Session.start is used instead of logIn, so the exchange is tried by a guest.
        MainActivity main = Session.start();
        CuponCategoryActivity coupons = coupons(main);
        PromotionProductDetailActivity detail = detail(coupons, page(coupons, 0), "20% en carnes");
        Session.tap(detail.findViewById(R.id.mExchange));
        Session.tap(Session.dialog().findViewById(R.id.tv_update));
        android.content.Intent login = Screens.nextScreen(detail);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // LoginActivity is opened with the "return" extra set to true.
        assertTrue(login.getBooleanExtra("return", false));
    }

    /** Metro's switch: the first category (Supermercados) shows open, its partner under it. */
    private static Switch partnerSwitch(FavoriteActivity screen) {
        // The list is laid out the same way as in rows(), and the first two rows are asserted
        // before the switch is returned. A change in order then fails here instead of toggling the
        // wrong partner.
        RecyclerView list = screen.findViewById(R.id.mPartnersAndCategories);
        Screens.waitUntil(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(Arrays.asList("Supermercados", "Supermercado Metro"), Arrays.asList(
                Session.texts(list.getChildAt(0)).get(0), Session.texts(list.getChildAt(1)).get(0)));
        return list.getChildAt(1).findViewById(R.id.mSwitch);
    }

    private static FavoriteActivity favorites(MainActivity main) {
        ExpandableListView sideBar = main.findViewById(R.id.lv_left_drawer);
        // Group 1 is expanded and the side bar laid out so that its child rows exist as views.
        sideBar.expandGroup(1);
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        sideBar.layout(0, 0, 480, 4000);
        // Converts group 1, child 0 into a flat position, then into an index among the laid-out
        // child views. For example, with group 0 collapsed and nothing scrolled, the flat
        // positions run group 0 = 0, group 1 = 1, child (1, 0) = 2, so row is 2.
        int row = sideBar.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)) - sideBar.getFirstVisiblePosition();
        Session.tap(sideBar.getChildAt(row).findViewById(R.id.ivArrow));
        return Session.next(main);
    }

    @Test
    public void a18_favoritePartnerIsKept() {
        MainActivity main = Session.logIn();
        FavoriteActivity screen = favorites(main);
        Switch metro = partnerSwitch(screen);
        // The switch starts off; the end of this test turns it off again.
        assertFalse(metro.isChecked());
        metro.setChecked(true);
        Screens.settle(800);
        // Folding and unfolding the group binds the row anew: the switch stays on.
        View group = ((RecyclerView) screen.findViewById(R.id.mPartnersAndCategories)).getChildAt(0);
        Session.tap(group);
        Session.tap(group);
        Screens.settle(800);
        assertTrue(partnerSwitch(screen).isChecked());
        // A new FavoriteActivity opened from the main screen must show the switch still on.
        Switch again = partnerSwitch(favorites(main));
        assertTrue(again.isChecked());
        again.setChecked(false);
        Screens.settle(800);
        // Turning the switch off is kept too, checked again on a freshly opened screen.
        assertFalse(partnerSwitch(favorites(main)).isChecked());
    }
}
