/*
 * Checks the home screen under Robolectric on a phone-sized screen, once for a guest and once for
 * a client who logged in, with the backend running for the whole class. Each test gets its main
 * screen from App.open or App.logIn. It then waits for the asynchronously loaded banners,
 * categories or header values before asserting. clickRow drives the side bar by the row's label;
 * the same points row shows the login dialog to a guest and opens the points fragment for a
 * logged-in client.
 */
package com.tallenix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.fragments.CardsFragment;
import com.tallenix.fragments.MyPointsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;

/** A1: the program's start, Home for a guest and for a person who logged in, and the side bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = App.PHONE)
public class HomeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** A guest sees the stand-in's banners (a tap opens the banner's page) and its categories; "my points" asks to log in. */
    @Test
    public void guest() {
        MainActivity main = App.open().get();
        ViewPager banners = main.findViewById(R.id.home_viewpager);
        // The banner adapter is set only after loading, so the test waits for it and for a count
        // of exactly 3 banners.
        Screens.waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        Screens.waitUntil(() -> Screens.visibleTexts(main).containsAll(Arrays.asList("Electro", "Hogar", "Recargas", "Canje de soles")));
        // The info block stays hidden for a guest.
        assertEquals(View.GONE, main.findViewById(R.id.view_info).getVisibility());

        // findViewById inside the pager returns the first banner image. Tapping it starts an
        // ACTION_VIEW Intent that carries the banner's page address.
        banners.findViewById(R.id.iv_view_flow_item).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.rewards.example/promociones", page.getDataString());

        clickRow(main, 2, main.getString(R.string.side_bar_points));
        // For a guest the points row does not navigate; it shows the login dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }

    /** Lucia (data.json) logs in: her name, soles of her own card, points of both accounts, coupons and partner coupons; the card button. */
    @Test
    public void loggedIn() {
        // Logs in with document type 1, the document number and the 6-digit PIN.
        MainActivity main = App.logIn(App.open(), 1, "45678912", "246810").get();
        TextView soles = main.findViewById(R.id.tv_user_soles);
        TextView points = main.findViewById(R.id.tv_user_points);
        TextView coupons = main.findViewById(R.id.tv_user_coupons);
        // The three header values load separately, so the test waits until none of them is empty.
        Screens.waitUntil(() -> soles.length() > 0 && points.length() > 0 && coupons.length() > 0);
        assertEquals("Bienvenido, Lucia", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("150.50", soles.getText().toString());      // card of role P only
        assertEquals("1730", points.getText().toString());       // 1250 + 480
        assertEquals("4", coupons.getText().toString());         // 2 coupons + 2 unused partner coupons
        assertEquals("Lucia", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.view_container).getVisibility());

        // The card button is looked up inside content_home so that the one on the home layout is
        // clicked.
        main.findViewById(R.id.content_home).findViewById(R.id.btn_card).performClick();
        Screens.settle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof CardsFragment);

        clickRow(main, 2, main.getString(R.string.side_bar_points));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MyPointsFragment);
    }

    /** Opens the side bar and the group, and taps the row that shows the text. */
    static void clickRow(MainActivity main, int group, String text) {
        // Opened with animation off (false), so the rows can be laid out at once.
        main.mDrawerLayout.openDrawer(Gravity.START, false);
        ExpandableListView list = main.findViewById(R.id.lv_left_drawer);
        // Collapsing every group first leaves only the chosen group's children among the rows, so
        // the label search cannot hit a row of another group.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.collapseGroup(i);
        }
        list.expandGroup(group);
        Screens.settle(300);
        // Only rows already laid out as children are searched. getFirstVisiblePosition() + i turns
        // a child index into the list position performItemClick expects; with no matching row the
        // method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_item_option_side_bar)).getText().toString())) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                Screens.settle(300);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
