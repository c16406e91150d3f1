/*
 * Drives CampaignMastercardActivity from an Intent that carries the points price and the campaign
 * text. A tap on the pay link either charges the points or, when the price exceeds the balance,
 * goes straight back to MainActivity. Each test starts the backend and stores a logged-in session
 * first. The balance helper then reads the first account's available points through a separate
 * SOAP round trip, so the assertions see the server's state and not the screen's. The expected
 * numbers follow one start balance: 1250 before paying, 1250 − 500 = 750 after.
 */
package com.tallenix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.CampaignMastercardActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import pt.joaocruz04.lib.misc.JSoapCallback;

/** A28: a campaign paid with points (WS112) from CampaignMastercardActivity's Intent. */
@RunWith(RobolectricTestRunner.class)
public class CampaignMastercardTest {

    /**
     * Runs before every test: the backend must be up before logIn. The activity's network calls
     * need both the backend and the stored person.
     */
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
     * setup() runs the activity through create, start and resume, so the screen has read "prepto"
     * and "message" by the time it is returned.
     */
    private CampaignMastercardActivity open(int points) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignMastercardActivity.class)
                .putExtra("prepto", points).putExtra("message", "la campaña Navidad");
        return Robolectric.buildActivity(CampaignMastercardActivity.class, intent).setup().get();
    }

    @Test
    public void aCampaignPaidWithPointsLowersTheBalance() {
        CampaignMastercardActivity campaign = open(500);
        assertTrue(Session.text(campaign, R.id.tv_message).contains("la campaña Navidad"));

        Session.click(campaign, R.id.tv_pay);
        // The success alert reports the price taken and what remains: 1250 − 500 = 750.
        assertEquals("Pagó 500 puntos. Su saldo es de 750 puntos.", Session.alert());
        Session.closeAlert();

        // nextScreen reads the Intent the activity started without launching it, so MainActivity
        // itself is never built here.
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(campaign).getComponent().getClassName());
        assertEquals("750", balance(campaign));
    }

    @Test
    public void moreThanTheBalanceGoesHomeWithoutPaying() {
        // 5000 points is more than the 1250 available, so the pay link sends the person home
        // instead of charging.
        CampaignMastercardActivity campaign = open(5000);
        Session.click(campaign, R.id.tv_pay);

        assertEquals(MainActivity.class.getName(), Screens.nextScreen(campaign).getComponent().getClassName());
        // Passes when no dialog was ever shown or the last one is already closed. The refusal
        // happens without an alert.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1250", balance(campaign));
    }

    /** The available points of Lucia's first account, as the points screens read them. */
    private static String balance(Activity activity) {
        BonusApiClient.BonusService service = BonusApiClient.getServiceClient(activity).getBonusService();
        String key = service.getPublicKey("OAuth " + service.getAccessToken().blockingFirst().getAccessToken())
                .blockingFirst().getCacLLave();
        // The callback may run on another thread, so the result passes through an AtomicReference
        // that the wait below polls.
        AtomicReference<Object> answer = new AtomicReference<>();
        ApiManager.getAccountsPoints(new AccountBody("100001", key), new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                answer.set(result);
            }

            @Override
            public void onError(int error) {
                answer.set(error);
            }
        }, activity);
        // Blocks until either callback has stored something. An error code would make the cast on
        // the next line throw.
        Screens.waitUntil(() -> answer.get() != null);
        return ((AccountPointsResponse) answer.get()).getAccountPointsList().getAccounts()[0].getSalDsp();
    }
}
