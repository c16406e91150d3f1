/*
 * Checks the soles balance and movements of the first card, and soles transfers both between the
 * person's own cards and to a third party, including refusals. Each test logs in against a backend
 * started and stopped around it. The helpers leave the card screen through its transfer button to
 * the transfer-type choice. Between own cards the path is step 1, then step 2 to pick a card, then
 * step 3. To a third party it goes from step 1 straight to step 3, where an authorization code is
 * typed.
 */
package com.tallenix.points;

import static com.tallenix.points.Session.allRows;
import static com.tallenix.points.Session.card;
import static com.tallenix.points.Session.dialog;
import static com.tallenix.points.Session.next;
import static com.tallenix.points.Session.row;
import static com.tallenix.points.Session.shown;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tallenix.R;
import com.tallenix.activities.DetailMySolesActivity;
import com.tallenix.activities.DetailTransactionSolesActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SelectBonusAccountActivity;
import com.tallenix.activities.TransferSolesStep1Activity;
import com.tallenix.activities.TransferSolesStep2Activity;
import com.tallenix.activities.TransferSolesStep3Activity;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.dialogs.DetailTransactionDialog;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Jobs A10 (soles balance and movements) and A11 (transfer of soles between own cards and to a third party). */
@RunWith(RobolectricTestRunner.class)
public class SolesTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void balanceAndMovements() {
        DetailMySolesActivity detail = card(Session.logIn(), 0);
        // The first card shows its number and a balance of S/. 150.50, the figure the transfer
        // tests subtract from.
        assertThat(shown(detail, R.id.my_soles_lv_cards), hasItems("6001000100010001", "S/. 150.50"));
        ListView list = lastMoves(detail).findViewById(R.id.transaction_soles_detail_lv);
        // hasItems only checks that the date, description and amounts occur in some rows, in any
        // order.
        assertThat(allRows(list), hasItems("18/11/2026", "Pago en comercio", "-49.50", "200.00"));
        Session.tapRow(list, 0);
        // The detail dialog of row 0 names the shop payment, so that movement is listed first.
        assertThat(dialog(DetailTransactionDialog.class), hasItem("Pago en comercio"));
    }

    @Test
    public void transferBetweenOwnCards() {
        MainActivity main = Session.logIn();
        TransferSolesStep1Activity step1 = betweenOwnCards(card(main, 0));
        ((EditText) step1.findViewById(R.id.transfer_step_soles_1_et_soles)).setText("3000");
        step1.findViewById(R.id.btn_accept).performClick();
        TransferSolesStep2Activity step2 = next(step1);
        // Only the own-cards path has step 2, where the destination card is picked; row 0 here is
        // the additional card.
        Session.tapRow(step2.findViewById(R.id.transfer_step_soles_2_lv_cards), 0);
        TransferSolesStep3Activity step3 = next(step2);
        assertThat(Session.texts(step3.findViewById(R.id.tv_soles_amount_transfer)), hasItem("S/. 30.00"));
        // No authorization code is typed between own cards, unlike the third-party transfer.
        step3.findViewById(R.id.btn_accept).performClick();
        dialog(FinishTransactionDialog.class);

        // The principal card paid 30.00 to the additional one; both lists show it.
        DetailMySolesActivity principal = card(main, 0);
        // 150.50 - 30.00 = 120.50.
        assertThat(shown(principal, R.id.my_soles_lv_cards), hasItem("S/. 120.50"));
        assertThat(allRows(lastMoves(principal).findViewById(R.id.transaction_soles_detail_lv)), hasItems("-30.00", "Transferencia a Tarjeta de Ana"));
        DetailMySolesActivity additional = card(main, 1);
        // The additional card ends at S/. 50.00, so it held 20.00 before the 30.00 arrived.
        assertThat(shown(additional, R.id.my_soles_lv_cards), hasItem("S/. 50.00"));
        assertThat(allRows(lastMoves(additional).findViewById(R.id.transaction_soles_detail_lv)), hasItems("30.00", "Transferencia de Mi tarjeta"));
    }

    @Test
    public void transferToThirdParty() {
        MainActivity main = Session.logIn();
        // 2500 means S/. 25.00, and document 41234567 is affiliated, so step 1 goes straight on to
        // step 3.
        TransferSolesStep1Activity step1 = toThirdParty(card(main, 0), "41234567", "2500");
        TransferSolesStep3Activity step3 = next(step1);
        assertThat(Session.texts(step3.findViewById(R.id.tv_soles_amount_transfer)), hasItem("S/. 25.00"));
        ((EditText) step3.findViewById(R.id.etToken)).setText("482913");
        step3.findViewById(R.id.btn_accept).performClick();
        dialog(FinishTransactionDialog.class);

        // Lucia's principal card paid 25.00 to Jorge's; both lists show it.
        DetailMySolesActivity principal = card(main, 0);
        // 150.50 - 25.00 = 125.50.
        assertThat(shown(principal, R.id.my_soles_lv_cards), hasItem("S/. 125.50"));
        assertThat(allRows(lastMoves(principal).findViewById(R.id.transaction_soles_detail_lv)), hasItems("-25.00", "Transferencia a Tarjeta Jorge"));
        // The destination card comes from step 3's intent. Building the movements screen with it
        // under origin_account_user shows the receiver's list.
        AccountTransferSoles jorge = (AccountTransferSoles) step3.getIntent().getSerializableExtra("ACCOUNT_DESTINY_TRANSFER");
        DetailTransactionSolesActivity moves = Robolectric.buildActivity(DetailTransactionSolesActivity.class,
                new Intent().putExtra("origin_account_user", jorge)).setup().get();
        // allRows waits only for some rows to exist, so this repeats the read until the 25.00
        // credit is listed.
        Screens.waitUntil(() -> allRows(moves.findViewById(R.id.transaction_soles_detail_lv)).contains("25.00"));
        assertThat(allRows(moves.findViewById(R.id.transaction_soles_detail_lv)), hasItem("Transferencia de Mi tarjeta"));
    }

    @Test
    public void thirdPartyNotFound() {
        // 49999999 is not affiliated, and the refusal shows once toThirdParty presses accept on
        // step 1.
        toThirdParty(card(Session.logIn(), 0), "49999999", "1000");
        assertThat(dialog(BonusDialog.class), hasItem("El documento no está afiliado al programa."));
    }

    @Test
    public void transferAboveBalanceRefused() {
        TransferSolesStep1Activity step1 = betweenOwnCards(card(Session.logIn(), 0));
        EditText soles = step1.findViewById(R.id.transfer_step_soles_1_et_soles);
        soles.setText("99999");
        // The field reformats typed digits, so 99999 reads as 999.99, still above the 150.50
        // balance.
        assertEquals("999.99", soles.getText().toString());
        step1.findViewById(R.id.btn_accept).performClick();
        assertThat(dialog(BonusDialog.class), hasItem("El monto supera el saldo disponible de la tarjeta."));
    }

    private static DetailTransactionSolesActivity lastMoves(DetailMySolesActivity detail) {
        row(detail.findViewById(R.id.my_soles_lv_cards), 0).findViewById(R.id.item_soles_for_card_last_moves).performClick();
        return next(detail);
    }

    private static TransferSolesStep1Activity toThirdParty(DetailMySolesActivity detail, String document, String amount) {
        // Returns step 1 after accept so the caller decides whether to expect step 3 or a refusal
        // dialog.
        row(detail.findViewById(R.id.my_soles_lv_cards), 0).findViewById(R.id.item_soles_for_card_tv_transfer_soles).performClick();
        SelectBonusAccountActivity select = next(detail);
        select.findViewById(R.id.ll_btn_transf_thirds).performClick();
        TransferSolesStep1Activity step1 = next(select);
        ((EditText) step1.findViewById(R.id.transfer_step_soles_1_et_document)).setText(document);
        ((EditText) step1.findViewById(R.id.transfer_step_soles_1_et_soles)).setText(amount);
        step1.findViewById(R.id.btn_accept).performClick();
        return step1;
    }

    /**
     * Leaves step 1 untouched so each test types its own amount before pressing accept.
     */
    private static TransferSolesStep1Activity betweenOwnCards(DetailMySolesActivity detail) {
        row(detail.findViewById(R.id.my_soles_lv_cards), 0).findViewById(R.id.item_soles_for_card_tv_transfer_soles).performClick();
        SelectBonusAccountActivity select = next(detail);
        select.findViewById(R.id.ll_btn_transf_between_my_accounts).performClick();
        return next(select);
    }
}
