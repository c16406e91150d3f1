/*
 * Checks the points balance and movements of the logged-in person's accounts and the transfer of
 * points to a third party, including its refusals. Each test logs in with Session.logIn() against
 * a backend started and stopped around it. lastMoves and transferArea act on the first row of an
 * account screen. transfer and toThirdParty walk from step 1 through choosing the receiver's first
 * account to step 2, where the authorization code is typed. Balances are re-read by opening the
 * account screen again from the side bar after each operation.
 */
package com.tallenix.points;

import static com.tallenix.points.Session.account;
import static com.tallenix.points.Session.allRows;
import static com.tallenix.points.Session.dialog;
import static com.tallenix.points.Session.next;
import static com.tallenix.points.Session.row;
import static com.tallenix.points.Session.shown;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.AccountSelectedActivity;
import com.tallenix.activities.DetailTransactionPointsActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SelectBonusAccountDetailActivity;
import com.tallenix.activities.TransferPointsStep1Activity;
import com.tallenix.activities.TransferPointsStep2Activity;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.dialogs.DetailTransactionDialog;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.entities.account.Account;
import com.tallenix.items.AccountPointsItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Jobs A6 (points balance and movements) and A7 (transfer of points to a third party). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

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
        AccountSelectedActivity selected = account(Session.logIn(), 0);
        // The first account's row shows its number and a balance of 1250, the starting figure the
        // other tests count from.
        assertThat(shown(selected, R.id.my_points_lv_accounts), hasItems("100001-5001", "1250"));
        DetailTransactionPointsActivity moves = lastMoves(selected);
        ListView list = moves.findViewById(R.id.transaction_points_detail_lv);
        // hasItems checks only presence, so these signed amounts and descriptions may come from
        // any rows.
        assertThat(allRows(list), hasItems("-150", "Canje de producto", "300", "Compra en tienda"));
        Session.tapRow(list, 0);
        // The detail dialog of row 0 names the product exchange, so that movement is listed first.
        assertThat(dialog(DetailTransactionDialog.class), hasItem("Canje de producto"));
    }

    @Test
    public void transferToThirdParty() {
        MainActivity main = Session.logIn();
        TransferPointsStep1Activity step1 = transfer(account(main, 0));
        // Transfers 200 points to the first account of the holder of document 41234567.
        TransferPointsStep2Activity step2 = toThirdParty(step1, "41234567", "200");
        ((EditText) step2.findViewById(R.id.etToken)).setText("482913");
        step2.findViewById(R.id.transfer_points_2_tv_btn_confirm).performClick();
        // Waits for the finish dialog, so the balances below are read after the transfer has
        // completed.
        dialog(FinishTransactionDialog.class);

        // Lucia's account lost the points, Jorge's got them; both lists show the transfer.
        AccountSelectedActivity origin = account(main, 0);
        // 1250 - 200 = 1050.
        assertThat(shown(origin, R.id.my_points_lv_accounts), hasItem("1050"));
        assertThat(allRows(lastMoves(origin).findViewById(R.id.transaction_points_detail_lv)),
                hasItems("-200", "Transferencia a JORGE PAREDES NUÑEZ"));
        // The receiver's account comes from step 2's intent. Building the movements screen with it
        // under the account extra reads the receiver's list without a second login.
        Account destiny = (Account) step2.getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_DESTINY_TRANSFER);
        DetailTransactionPointsActivity jorge = Robolectric.buildActivity(DetailTransactionPointsActivity.class,
                new Intent().putExtra("account", destiny)).setup().get();
        assertThat(allRows(jorge.findViewById(R.id.transaction_points_detail_lv)), hasItems("200", "Transferencia de LUCIA SALAS VEGA"));
    }

    /** Authorization refused, points above the balance, a third party not found, a wrong authorization code. */
    @Test
    public void transferRefused() {
        MainActivity main = Session.logIn();
        AccountSelectedActivity family = account(main, 1);
        // The second account is refused at the transfer area itself: a dialog shows and, as the
        // next check proves, no screen was started.
        transferArea(family);
        assertThat(dialog(BonusDialog.class), hasItem("La cuenta no está autorizada para transferir puntos."));
        assertFalse(Session.opened(family));

        TransferPointsStep1Activity step1 = transfer(account(main, 0));
        EditText points = step1.findViewById(R.id.transfer_points_et_points);
        points.setText("5000");
        step1.findViewById(R.id.btn_accept).performClick();
        // 5000 is above the 1250 balance, so the points field gets an error and step 2 is not
        // opened.
        assertNotNull(points.getError());
        assertFalse(Session.opened(step1));

        // The screen settles first, then the recorded dialogs are cleared so the next dialog call
        // waits for a new one.
        Screens.settle(200);
        Session.forgetDialogs();
        ((EditText) step1.findViewById(R.id.transfer_points_et_document)).setText("99999999");
        points.setText("200");
        step1.findViewById(R.id.btn_accept).performClick();
        assertThat(dialog(BonusDialog.class), hasItem("El documento no está afiliado al programa."));

        Session.forgetDialogs();
        // The same step 1 screen is reused with a known document, so this refusal comes only from
        // the wrong code.
        TransferPointsStep2Activity step2 = toThirdParty(step1, "41234567", "200");
        ((EditText) step2.findViewById(R.id.etToken)).setText("111111");
        step2.findViewById(R.id.transfer_points_2_tv_btn_confirm).performClick();
        assertThat(dialog(BonusDialog.class), hasItem("El código de autorización no es correcto."));
        // After every refusal the first account still holds 1250, so none of them moved points.
        assertThat(shown(account(main, 0), R.id.my_points_lv_accounts), hasItem("1250"));
    }

    private static DetailTransactionPointsActivity lastMoves(AccountSelectedActivity selected) {
        // Taps last moves on the account screen's first row and builds the movements screen it
        // starts.
        row(selected.findViewById(R.id.my_points_lv_accounts), 0).findViewById(R.id.item_account_points_tv_last_moves).performClick();
        return next(selected);
    }

    private static void transferArea(AccountSelectedActivity selected) {
        // Shared by transfer and the refused case: the tap either starts step 1 or shows a refusal
        // dialog.
        row(selected.findViewById(R.id.my_points_lv_accounts), 0).findViewById(R.id.item_account_points_fl_cont_transfer).performClick();
    }

    private static TransferPointsStep1Activity transfer(AccountSelectedActivity selected) {
        transferArea(selected);
        return next(selected);
    }

    /** Step 1 with a D.N.I. and points, then the third party's first account. */
    private static TransferPointsStep2Activity toThirdParty(TransferPointsStep1Activity step1, String document, String points) {
        ((EditText) step1.findViewById(R.id.transfer_points_et_document)).setText(document);
        ((EditText) step1.findViewById(R.id.transfer_points_et_points)).setText(points);
        step1.findViewById(R.id.btn_accept).performClick();
        // Step 1 opens the third party's account list, and picking its first row opens step 2.
        SelectBonusAccountDetailActivity select = next(step1);
        Session.tapRow(select.findViewById(R.id.select_account_detail_lv_accounts), 0);
        return next(select);
    }
}
