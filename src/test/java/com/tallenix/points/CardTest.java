/*
 * Checks the digital card button on Home for two person codes. A person without a card gets the
 * server's message in a dialog. A person with a card sees the card number, the name and a barcode
 * image, and a tap on the small barcode shows the full-size barcode container.
 */
package com.tallenix.points;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import com.tallenix.R;
import com.tallenix.activities.MainActivity;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job A20: the digital card and its barcode from Home. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void digitalCard() {
        MainActivity main = Session.logIn();
        // Marta (100003) has no digital card: the server's message is shown.
        SharedPreferencesManager.saveString("100003", "pers_code", main);
        main.findViewById(R.id.btnVirtualBonus).performClick();
        assertThat(Session.dialog(BonusDialog.class), hasItem("No tiene una tarjeta digital."));
        // Dismisses and clears the refusal dialog before asking again with 100001, the code logIn
        // saved.
        Session.forgetDialogs();
        SharedPreferencesManager.saveString("100001", "pers_code", main);
        main.findViewById(R.id.btnVirtualBonus).performClick();
        assertEquals("7000100010001", Session.textOf(main, R.id.tv_card_number));
        assertEquals("LUCIA SALAS", Session.textOf(main, R.id.tvPersonName));
        assertNotNull(((ImageView) main.findViewById(R.id.iv_bar_code)).getDrawable());
        // The small barcode view opens the full-size container, which must then be visible.
        main.findViewById(R.id.cards_iv_code_bar).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cards_rl_cont_code_bar_full).getVisibility());
    }
}
