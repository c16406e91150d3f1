/*
 * Drives the buy-points and exchange-points screens of a logged-in session, with a backend started
 * before each test and stopped after it. It then checks both sides of each operation on the My
 * points and My soles screens. Each test begins with Session.logIn(). The calculate and priced
 * helpers open a screen from the side bar, pick the first account and ask for a price.
 * assertPoints and assertSoles read the first account's or first card's balance row and its
 * movement list. Session.dialog waits for a shown dialog of a type, so Session.forgetDialogs must
 * run before a second dialog of the same type is expected.
 */
package com.tallenix.points;

import static com.tallenix.points.Session.account;
import static com.tallenix.points.Session.allRows;
import static com.tallenix.points.Session.card;
import static com.tallenix.points.Session.dialog;
import static com.tallenix.points.Session.next;
import static com.tallenix.points.Session.row;
import static com.tallenix.points.Session.shown;
import static com.tallenix.points.Session.textOf;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.AccountSelectedActivity;
import com.tallenix.activities.BuyPointsActivity;
import com.tallenix.activities.ExchangePointsActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.dialogs.ExchangePointsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** Jobs A8 (buy points with soles) and A9 (exchange points for soles). */
@RunWith(RobolectricTestRunner.class)
public class BuyAndExchangeTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void buyPoints() {
        MainActivity main = Session.logIn();
        // 500 points are priced at S/ 25.0, which is 0.05 soles a point.
        BuyPointsActivity buy = calculate(main, "500");
        assertEquals("Pagarás S/ 25.0", textOf(buy, R.id.pay_soles));
        buy.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> buy.findViewById(R.id.btn_buy) != null);
        buy.findViewById(R.id.btn_buy).performClick();
        assertThat(dialog(BonusDialog.class), hasItem("Compraste 500 puntos"));

        // The account has 500 more points and the principal card paid 25.00.
        assertPoints(main, "1750", "500", "Compra de puntos");
        assertSoles(main, "S/. 125.50", "-25.00", "Compra de 500 puntos");
    }

    @Test
    public void buyAboveSolesBalanceRefused() {
        BuyPointsActivity buy = calculate(Session.logIn(), "5000");
        // The price is read only to wait until it is on screen, so next is pressed after the
        // calculation.
        textOf(buy, R.id.pay_soles);
        buy.findViewById(R.id.next).performClick();
        Screens.waitUntil(() -> buy.findViewById(R.id.btn_buy) != null);
        buy.findViewById(R.id.btn_buy).performClick();
        assertThat(dialog(BonusDialog.class), hasItem("Saldo de soles insuficiente para la compra."));
    }

    @Test
    public void exchangePoints() {
        MainActivity main = Session.logIn();
        ExchangePointsActivity exchange = priced(main, "500");
        // 500 points are worth S/ 10.00, which is 0.02 soles a point, below the 0.05 a point costs
        // when buying.
        assertEquals("S/ 10.00", textOf(exchange, R.id.tv_soles));
        ((EditText) exchange.findViewById(R.id.etToken)).setText("482913");
        exchange.findViewById(R.id.btn_exchange).performClick();
        // This only waits for the confirmation dialog, so the balances below are read after the
        // exchange has completed.
        dialog(ExchangePointsDialog.class);

        // 1250 - 500 = 750 points, and 150.50 + 10.00 = 160.50 soles.
        assertPoints(main, "750", "-500", "Canje de puntos por soles");
        assertSoles(main, "S/. 160.50", "10.00", "Canje de 500 puntos");
    }

    /** Points above the balance, a wrong authorization code. */
    @Test
    public void exchangeRefused() {
        MainActivity main = Session.logIn();
        ExchangePointsActivity exchange = priced(main, "5000");
        // 5000 points exceed the 1250 balance, so the calculate step refuses before any
        // authorization code is asked for.
        assertThat(dialog(BonusDialog.class), hasItem("Saldo de puntos insuficiente."));

        // Without this, the dialog call below could find the earlier refusal dialog still recorded
        // and return its texts.
        Session.forgetDialogs();
        ((EditText) exchange.findViewById(R.id.et_points)).setText("500");
        exchange.findViewById(R.id.btn_calculate).performClick();
        textOf(exchange, R.id.tv_soles);
        ((EditText) exchange.findViewById(R.id.etToken)).setText("111111");
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertThat(dialog(BonusDialog.class), hasItem("El código de autorización no es correcto."));
    }

    /** Side bar, Buy points, the first account, then the price of the points. */
    private static BuyPointsActivity calculate(MainActivity main, String points) {
        // This is side bar group 2, child 1; group 2, child 0 is My points, as Session.account
        // uses.
        Session.menu(main, 2, 1);
        BuyPointsActivity buy = next(main);
        Session.tapItem(buy.findViewById(R.id.rv_accounts), 0);
        // The amount field is filled only once it exists, since it appears after the account is
        // chosen.
        Screens.waitUntil(() -> buy.findViewById(R.id.count_soles) != null);
        Screens.settle(500);
        ((EditText) buy.findViewById(R.id.count_soles)).setText(points);
        buy.findViewById(R.id.calculate_soles).performClick();
        return buy;
    }

    /** Side bar, Exchange points, the first account, then the soles the points are worth. */
    private static ExchangePointsActivity priced(MainActivity main, String points) {
        // This is side bar group 3, child 2; group 3, child 0 is My soles, as Session.card uses.
        Session.menu(main, 3, 2);
        ExchangePointsActivity exchange = next(main);
        Session.tapItem(exchange.findViewById(R.id.rv_accounts), 0);
        ((EditText) exchange.findViewById(R.id.et_points)).setText(points);
        exchange.findViewById(R.id.btn_calculate).performClick();
        return exchange;
    }

    /**
     * Checks the first account's balance row, then opens its last moves and checks that every
     * given text appears in some row, in any order.
     */
    private static void assertPoints(MainActivity main, String balance, String... movement) {
        AccountSelectedActivity selected = account(main, 0);
        assertThat(shown(selected, R.id.my_points_lv_accounts), hasItem(balance));
        row(selected.findViewById(R.id.my_points_lv_accounts), 0).findViewById(R.id.item_account_points_tv_last_moves).performClick();
        Activity moves = next(selected);
        assertThat(allRows(moves.findViewById(R.id.transaction_points_detail_lv)), hasItems(movement));
    }

    /**
     * Does the same for the first card: it checks the balance row, then the soles movements of
     * that card, with hasItems matching texts from any rows.
     */
    private static void assertSoles(MainActivity main, String balance, String... movement) {
        Activity detail = card(main, 0);
        assertThat(shown(detail, R.id.my_soles_lv_cards), hasItem(balance));
        row(detail.findViewById(R.id.my_soles_lv_cards), 0).findViewById(R.id.item_soles_for_card_last_moves).performClick();
        List<String> moves = allRows(next(detail).findViewById(R.id.transaction_soles_detail_lv));
        assertThat(moves, hasItems(movement));
    }
}
