/*
 * Opens activities, one at a time, that no other screen of the app starts. Each is built from an
 * Intent carrying the extras its code reads, then it is tapped or inspected. The open helper
 * copies the given extras onto an Intent aimed at the screen. It builds the screen and settles
 * briefly, and next() reports which activity a tap started without launching it. OptionActivity's
 * "code" extra selects what it shows: the codes checked here lead to CreateWebKeyActivity or
 * MainActivity, or place a given fragment in its container. The card, result, information, flow
 * and store screens are checked for the texts or next screens their extras produce.
 */
package com.tallenix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.ChangePinActivity;
import com.tallenix.activities.ConfirmSolesChargeActivity;
import com.tallenix.activities.CreateWebKeyActivity;
import com.tallenix.activities.CreateWebKeyFlowActivity;
import com.tallenix.activities.FavoriteAddedActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.NewRecurrentPayCardActivity;
import com.tallenix.activities.OptionActivity;
import com.tallenix.activities.OptionNewCardActivity;
import com.tallenix.activities.OptionRecurrentCardActivity;
import com.tallenix.activities.SolesChargeOkActivity;
import com.tallenix.activities.StoreActivity;
import com.tallenix.activities.TransferActivity;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.cards.CardBonus;
import com.tallenix.fragments.SendNewCodeFragment;
import com.tallenix.fragments.SuccessKeyFragment;
import com.tallenix.fragments.WebViewFragment;
import com.google.gson.Gson;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.tallenix.activities.DetailTransactionPointsActivity;
import com.tallenix.activities.PointsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** A34: the declared screens nothing starts, each opened from an Intent with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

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
     * new Intent(extras) copies the caller's extras, and setClass then points the copy at the
     * screen.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle(200);
        return activity;
    }

    private static String next(Activity activity) {
        return Screens.nextScreen(activity).getComponent().getClassName();
    }

    @Test
    public void theOptionScreensAndTheCardFormsLeadOn() {
        OptionActivity affiliated = open(OptionActivity.class, new Intent().putExtra("code", 0));
        // With code 0 the screen shows the document type and number that logIn stored, formatted
        // through doc_tipo_nro.
        assertTrue(Screens.visibleTexts(affiliated).contains(affiliated.getString(R.string.doc_tipo_nro, "D.N.I.", "45678912")));
        Session.click(affiliated, R.id.btn_success_continue);
        assertEquals(CreateWebKeyActivity.class.getName(), next(affiliated));
        // Code 3 leads to MainActivity instead of CreateWebKeyActivity.
        OptionActivity passport = open(OptionActivity.class, new Intent().putExtra("code", 3));
        Session.click(passport, R.id.btn_success_continue);
        assertEquals(MainActivity.class.getName(), next(passport));
        // Codes 1, 2 and 4 each put a different fragment in the container, and each check builds
        // its own screen.
        assertTrue(fragment(1) instanceof SendNewCodeFragment);
        assertTrue(fragment(2) instanceof WebViewFragment);
        assertTrue(fragment(4) instanceof SuccessKeyFragment);

        // An empty account is enough here; the card screens only pass it on in
        // "origin_account_user".
        AccountTransferSoles account = new AccountTransferSoles();
        OptionNewCardActivity newCard = open(OptionNewCardActivity.class, new Intent().putExtra("origin_account_user", account));
        // Tapping the row toggles its checkbox, so the box must be checked after one tap.
        Session.click(newCard, R.id.option_new_card_ll_save_in_recurrent_cards);
        assertTrue(((android.widget.CheckBox) newCard.findViewById(R.id.option_new_card_cb_save_in_recurrent_cards)).isChecked());
        Session.click(newCard, R.id.option_new_card_btn_accept);
        Intent confirm = Screens.nextScreen(newCard);
        assertEquals(ConfirmSolesChargeActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.hasExtra("origin_account_user"));
        OptionRecurrentCardActivity recurrent = open(OptionRecurrentCardActivity.class, new Intent().putExtra("origin_account_user", account));
        Session.click(recurrent, R.id.option_recurrent_card_btn_accept);
        assertEquals(ConfirmSolesChargeActivity.class.getName(), next(recurrent));
        // Saving the empty form finishes the screen.
        NewRecurrentPayCardActivity form = open(NewRecurrentPayCardActivity.class, new Intent());
        Session.click(form, R.id.btn_save);
        assertTrue(form.isFinishing());
    }

    /**
     * Builds a new OptionActivity for the given code and returns whatever fragment sits in
     * fragment_container after setup.
     */
    private static Fragment fragment(int code) {
        OptionActivity option = open(OptionActivity.class, new Intent().putExtra("code", code));
        return option.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theResultAndInformationScreensShowWhatTheyAreGiven() {
        // The account is parsed from JSON with Gson, so only the fields listed are set.
        Account account = new Gson().fromJson("{\"persCod\":\"100001\",\"code\":5001,\"asoCod\":\"0001\",\"asoNom\":\"LUCIA SALAS VEGA\","
                + "\"typeNomb\":\"Individual\",\"salDsp\":\"1250\",\"salVig\":\"1400.00\"}", Account.class);
        PointsDetailActivity points = open(PointsDetailActivity.class, new Intent().putExtra("account", account));
        ListView cards = points.findViewById(R.id.points_detail_lv);
        // The card list loads asynchronously and the adapter is set only when it arrives.
        Screens.waitUntil(() -> cards.getAdapter() != null);
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("Tarjeta de Ana", ((CardBonus) cards.getAdapter().getItem(1)).getAlias());
        Session.click(points, R.id.item_account_points_tv_last_moves);
        assertEquals(DetailTransactionPointsActivity.class.getName(), next(points));

        SolesChargeOkActivity ok = open(SolesChargeOkActivity.class, new Intent().putExtra("option_cash_selected", "S/ 50.00")
                .putExtra("option_card_selected", "Mi tarjeta").putExtra("option_way_pay_selected", "Visa"));
        // The three extras are shown as given: amount, card and payment method.
        assertTrue(Screens.visibleTexts(ok).containsAll(List.of("S/ 50.00", "Mi tarjeta", "Visa")));
        Session.click(ok, R.id.charge_ok_tv_btn_return);
        assertTrue(ok.isFinishing());

        TransferActivity transfer = open(TransferActivity.class, new Intent());
        Session.click(transfer, R.id.action_bar_btn_back);
        assertTrue(transfer.isFinishing());
        ChangePinActivity pin = open(ChangePinActivity.class, new Intent());
        assertTrue(Screens.visibleTexts(pin).contains(pin.getString(R.string.change_your_password)));
        FavoriteAddedActivity favorite = open(FavoriteAddedActivity.class, new Intent());
        assertTrue(Screens.visibleTexts(favorite).contains(favorite.getString(R.string.favorite_added)));

        CreateWebKeyFlowActivity flow = open(CreateWebKeyFlowActivity.class, new Intent());
        ViewPager pager = flow.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // onNextStep advances the three-page pager from page 0 to page 1.
        flow.onNextStep();
        assertEquals(1, pager.getCurrentItem());

        CouponByCategory coupon = new CouponByCategory();
        // The store list is set to an empty list, so the screen opens with no stores listed.
        coupon.setTiendas(new java.util.ArrayList<>());
        StoreActivity store = open(StoreActivity.class, new Intent().putExtra("coupon", coupon));
        assertTrue(Screens.visibleTexts(store).contains(store.getString(R.string.puntos_de_canje)));
    }
}
