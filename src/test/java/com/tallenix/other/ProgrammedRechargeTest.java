/*
 * Covers the scheduled-recharge flows that open from entries of ProgrammedRechargeFragment. The
 * saved-card list shows cards as radio buttons and deletes one. The edit screen chooses a card and
 * leads to AutomaticChargeCriterionActivity, whose criterion is saved, reopened, changed and
 * deleted. Every screen is built from the Intent the previous one started. Each reopen reads back
 * what the server stored, so the tests check persistence rather than screen state. The open and
 * save helpers hold the timing and alert handling that every criterion step shares.
 */
package com.tallenix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.AutomaticChargeCriterionActivity;
import com.tallenix.activities.EditProgrammedRechargeActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.ScheduleCardActivity;
import com.tallenix.fragments.ProgrammedRechargeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A30: the scheduled recharge's saved cards (listed, deleted) and a card's automatic recharge criterion. */
@RunWith(RobolectricTestRunner.class)
public class ProgrammedRechargeTest {

    @Before
    public void start() throws Exception {
        Backend.start();
        Session.logIn();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    /**
     * Builds MainActivity with the fragment, taps the given entry and returns the Intent it
     * started, so callers choose which screen to build.
     */
    private static Intent fromMenu(int entry) {
        MainActivity main = Session.showInMain(new ProgrammedRechargeFragment());
        main.findViewById(entry).performClick();
        return Screens.nextScreen(main);
    }

    @Test
    public void aSavedCardIsListedAndDeleted() {
        Intent cards = fromMenu(R.id.tv_edit_card);
        ScheduleCardActivity screen = Robolectric.buildActivity(ScheduleCardActivity.class, cards).setup().get();
        RadioGroup group = screen.findViewById(R.id.rg_recurrent_card);
        // The cards arrive asynchronously. The wait for two radio buttons also guards the
        // getChildAt calls below.
        Screens.waitUntil(() -> group.getChildCount() == 2);
        assertEquals("4545 45** **** 1234 (VISA)", ((RadioButton) group.getChildAt(0)).getText().toString());

        // Accept deletes the card at the top of the list; afterwards only the other card remains
        // at index 0.
        Session.click(screen, R.id.option_recurrent_card_btn_accept);
        Screens.waitUntil(() -> group.getChildCount() == 1);
        assertEquals("5412 75** **** 9876 (MASTERCARD)", ((RadioButton) group.getChildAt(0)).getText().toString());
        Session.click(screen, R.id.option_recurrent_card_tv_criterion_automatic_charge);
        // The criterion link passes the card it refers to as "Ptaidtrj": the remaining card,
        // TRJ-9002.
        assertEquals("TRJ-9002", Screens.nextScreen(screen).getStringExtra("Ptaidtrj"));

        // The stand-in keeps the deletion: the list opened again shows one card.
        ScheduleCardActivity again = Robolectric.buildActivity(ScheduleCardActivity.class, cards).setup().get();
        RadioGroup listed = again.findViewById(R.id.rg_recurrent_card);
        Screens.waitUntil(() -> listed.getChildCount() == 1);
    }

    @Test
    public void aCriterionIsRegisteredChangedAndDeleted() {
        EditProgrammedRechargeActivity edit = Robolectric.buildActivity(EditProgrammedRechargeActivity.class,
                fromMenu(R.id.tv_programmed_recharge)).setup().get();
        RadioGroup cards = edit.findViewById(R.id.rg_cards);
        Screens.waitUntil(() -> cards.getChildCount() == 2);
        // Chooses the first card and the first by-amount option. Continue then passes that card,
        // TRJ-9001, on to the criterion screen.
        cards.getChildAt(0).performClick();
        ((RadioGroup) edit.findViewById(R.id.rg_edit_for_money)).getChildAt(0).performClick();
        Session.click(edit, R.id.tv_continue);
        Intent criterion = Screens.nextScreen(edit);
        assertEquals("TRJ-9001", criterion.getStringExtra("Ptaidtrj"));

        AutomaticChargeCriterionActivity screen = open(criterion);
        // A by-amount criterion hides the date section.
        assertEquals(View.GONE, screen.findViewById(R.id.container_for_date).getVisibility());
        ((CheckBox) screen.findViewById(R.id.chk_minimum)).setChecked(true);
        ((EditText) screen.findViewById(R.id.et_min_mount)).setText("20");
        ((EditText) screen.findViewById(R.id.et_soles_for_mount)).setText("50");
        // Minimum 20 and recharge 50 are saved. The next open must show 50 loaded from the server.
        save(screen, "Tu recarga automática fue guardada");

        screen = open(criterion);
        assertEquals("50", Session.text(screen, R.id.et_soles_for_mount));
        ((EditText) screen.findViewById(R.id.et_soles_for_mount)).setText("80");
        // Changes only the recharge amount. The following open shows 80 and keeps the minimum of
        // 20.
        save(screen, "Tu recarga automática fue guardada");

        screen = open(criterion);
        assertEquals("80", Session.text(screen, R.id.et_soles_for_mount));
        assertEquals("20", Session.text(screen, R.id.et_min_mount));
        Session.click(screen, R.id.tv_delete_for_mount);
        // The lambda needs an effectively final variable, and screen is reassigned afterwards.
        AutomaticChargeCriterionActivity deleting = screen;
        // Deleting hides the delete link once the server answers. That wait keeps the next open
        // from racing the deletion.
        Screens.waitUntil(() -> deleting.findViewById(R.id.tv_delete_for_mount).getVisibility() == View.GONE);

        screen = open(criterion);
        // With the criterion gone, the reopened screen leaves the minimum box unchecked.
        assertFalse(((CheckBox) screen.findViewById(R.id.chk_minimum)).isChecked());
    }

    @Test
    public void savingNeedsTheTermsAndAmountsAboveZero() {
        // Built from an explicit Intent with the card and person extras the screen reads, rather
        // than through the menu.
        AutomaticChargeCriterionActivity screen = open(new Intent().setClassName("com.tallenix", AutomaticChargeCriterionActivity.class.getName())
                .putExtra("Ptaidtrj", "TRJ-9002").putExtra("prsCode", "100001"));
        ((CheckBox) screen.findViewById(R.id.chk_every_day)).setChecked(true);
        // This click is made without ticking the terms, so the terms check refuses it first.
        Session.click(screen, R.id.btn_save);
        assertEquals("Debes aceptar los términos y condiciones", Session.alert());
        Session.closeAlert();
        // The helper now ticks the terms. With every-day chosen and no amounts typed, the
        // zero-amount check refuses the save.
        save(screen, "Ingresa montos mayores a cero");
    }

    /**
     * Waits until the description begins with "Recargamos", which marks the first load as done.
     * The extra settle lets the screen's later loads fill the fields before the test reads or
     * types.
     */
    private static AutomaticChargeCriterionActivity open(Intent intent) {
        AutomaticChargeCriterionActivity screen = Robolectric.buildActivity(AutomaticChargeCriterionActivity.class, intent).setup().get();
        Screens.waitUntil(() -> Session.text(screen, R.id.tv_description).startsWith("Recargamos"));
        Screens.settle(1000);
        return screen;
    }

    /**
     * Ticks the terms, saves and closes the alert. A message starting with "Ingresa" is a refusal
     * that keeps the screen open; any other message must leave the screen finishing.
     */
    private static void save(AutomaticChargeCriterionActivity screen, String message) {
        ((CheckBox) screen.findViewById(R.id.chk_terms)).setChecked(true);
        Session.click(screen, R.id.btn_save);
        assertEquals(message, Session.alert());
        Session.closeAlert();
        assertTrue(message.startsWith("Ingresa") || screen.isFinishing());
    }
}
