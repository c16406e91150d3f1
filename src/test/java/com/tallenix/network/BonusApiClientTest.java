/*
 * Calls the REST services of BonusApiClient for the token, public key, client lookup and coupon
 * quantity, blocking on the first value each call emits. One backend is started for the whole
 * class.
 */
package com.tallenix.network;

import static org.junit.Assert.assertEquals;

import com.tallenix.network.requests.ExistsClientBonusBody;
import com.tallenix.network.requests.QuantityCouponBody;
import com.tallenix.network.response.ExistsClientBonusResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The REST calls of the log-in and home jobs through BonusApiClient, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BonusApiClientTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Built once per test instance from a client created with a null argument.
     */
    private final BonusApiClient.BonusService service = BonusApiClient.getServiceClient(null).getBonusService();

    @Test
    public void tokenThenKeyThenExistsClientBonus() {
        String token = service.getAccessToken().blockingFirst().getAccessToken();
        String key = service.getPublicKey("OAuth ".concat(token)).blockingFirst().getCacLLave();
        // The public key is checked only by its length of 32 characters.
        assertEquals(32, key.length());

        ExistsClientBonusResponse person = service
                .existsClientBonus("OAuth ".concat(token), new ExistsClientBonusBody(1, "45678912")).blockingFirst();
        assertEquals(0, person.getCodError());
        assertEquals("100001", person.getPrsCod());
        assertEquals("Lucia", person.getPrsPriNom());
        assertEquals("Salas", person.getPrsApePat());

        ExistsClientBonusResponse withoutAppKey = service
                .existsClientBonus("OAuth ".concat(token), new ExistsClientBonusBody(1, "41234567")).blockingFirst();
        // The second document is answered with code 7 instead of 0, and only that code is checked.
        assertEquals(7, withoutAppKey.getCodError());
    }

    @Test
    public void couponQuantityOfAPerson() {
        // getQuantityCoupon is called without the OAuth header the other calls send, and looks the
        // person up by person code.
        assertEquals(2, service.getQuantityCoupon(new QuantityCouponBody().setPrsCod("100001")).blockingFirst().getcantCou());
    }
}
