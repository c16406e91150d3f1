/*
 * Walks the referral screens as a logged-in user, against one Backend started for the class. The
 * first test picks the gift way from the side bar row (group 4, child 0) and checks that the code
 * screen shows the code and the gift box. It then exercises copy, the info dialog and share, and
 * feeds a result back from the share chooser to reach the confirmation. The second test picks the
 * step way and checks that the gift box is gone and the info text differs.
 */
package com.tallenix.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.ConfirmationRelatedCodeActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SeeRelatedCodeActivity;
import com.tallenix.activities.ToSelectRelatedCodeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A19 the referral code: the way, the code (copy, share, legal info), the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void a19_giftCodeCopiedSharedAndConfirmed() {
        MainActivity main = Session.logIn();
        // Group 4, child 0 of the side bar is the row that opens ToSelectRelatedCodeActivity;
        // reordering the menu moves it.
        Session.menu(main, 4, 0);
        ToSelectRelatedCodeActivity select = Session.next(main);
        Session.tap(select.findViewById(R.id.tv_related_gift));
        // nextScreen reads the intent without opening it, so the activo100puntos extra is checked
        // before the code screen is built from that same intent.
        Intent see = Screens.nextScreen(select);
        // The campaign window of link L347 (2026-01-01 to 2030-12-31) holds today: the gift box shows.
        assertEquals("1", see.getStringExtra("activo100puntos"));
        SeeRelatedCodeActivity code = (SeeRelatedCodeActivity) Session.open(see);
        // The code is polled for rather than read at once, since it may show only after the screen
        // has opened.
        Screens.waitUntil(() -> Screens.visibleTexts(code).contains("LUCIA100001"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.iv_caja).getVisibility());

        Session.tap(code.findViewById(R.id.tv_related_copy));
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, and it must hold the bare code.
        assertEquals("LUCIA100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Session.tap(code.findViewById(R.id.tv_related_info));
        Session.dialogWith("100 puntos por cada amigo");
        // Closing it leaves no dialog over the screen for the share tap.
        Session.dialog().dismiss();

        Session.tap(code.findViewById(R.id.tv_related_shared));
        // The share goes through a chooser, so the actual share intent is unwrapped from its
        // EXTRA_INTENT.
        Intent chooser = Screens.nextScreen(code);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("LUCIA100001"));
        // Back from the share sheet: the referral is registered and confirmed.
        shadowOf(code).receiveResult(chooser, Activity.RESULT_OK, null);
        // next takes the screen started after the chooser's result arrives.
        ConfirmationRelatedCodeActivity done = Session.next(code);
        assertTrue(Screens.visibleTexts(done).contains("¡Gracias Lucia! Tu código fue compartido."));
    }

    @Test
    public void a19_stepWayHasNoGiftBox() {
        MainActivity main = Session.logIn();
        Session.menu(main, 4, 0);
        ToSelectRelatedCodeActivity select = Session.next(main);
        Session.tap(select.findViewById(R.id.tv_related_step));
        SeeRelatedCodeActivity code = Session.next(select);
        // GONE rather than INVISIBLE: on this way the gift box takes no space, and the info dialog
        // speaks of a first purchase.
        assertEquals(View.GONE, code.findViewById(R.id.iv_caja).getVisibility());
        Session.tap(code.findViewById(R.id.tv_related_info));
        Session.dialogWith("primera compra");
    }
}
