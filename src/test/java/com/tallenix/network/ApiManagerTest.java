/*
 * Calls the SOAP services used at start and log-in through ApiManager and checks the parsed
 * answers and error codes. One backend is started for the class; noConnectionIsError0 stops it and
 * starts it again in finally so later tests still reach it. Account calls need a key that key()
 * obtains over REST: an access token, then a public key requested with it. Results come through
 * Backends.Soap callbacks. throughParcel checks that parsed account entities survive being
 * wrapped, written to a Parcel and read back.
 */
package com.tallenix.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallenix.R;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.entities.login.LoginBody;
import com.tallenix.entities.login.LoginResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The SOAP calls of the start and log-in jobs through ApiManager, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * A plain Activity built for each test instance, passed to the ApiManager calls that take one
     * and used to read string resources.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Chains the token call into the public-key call with an "OAuth " prefix and blocks for the
     * first result, so each call to key() makes both requests again.
     */
    private static String key() {
        return BonusApiClient.getServiceClient(null).getBonusService().getAccessToken()
                .flatMap(token -> BonusApiClient.getServiceClient(null).getBonusService()
                        .getPublicKey("OAuth ".concat(token.getAccessToken())))
                .blockingFirst().getCacLLave();
    }

    /** A wrapped entity written to a Parcel and read back, as an Intent extra crosses to the next screen. */
    private static <T> T throughParcel(Parcelable wrapped) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(wrapped, 0);
        // Rewinding to 0 is needed before reading, since writing left the position at the end of
        // the data.
        parcel.setDataPosition(0);
        // Parcels.unwrap turns the read wrapper back into the entity; this test class's loader is
        // used to resolve the wrapper type.
        T back = Parcels.unwrap(parcel.readParcelable(ApiManagerTest.class.getClassLoader()));
        parcel.recycle();
        return back;
    }

    @Test
    public void documentTypesThenLogInWithThePin() {
        Backends.Soap documents = new Backends.Soap();
        ApiManager.getDocumentList(documents);
        ListDocuments list = documents.get();
        // Three document types are expected, with code 1 first; that code is the one LoginBody
        // sends below.
        assertEquals(3, list.getDocuments().length);
        assertEquals(1, list.getDocuments()[0].getCodeDoc());
        assertEquals("D.N.I.", list.getDocuments()[0].getNameDoc());

        Backends.Soap login = new Backends.Soap();
        ApiManager.login(new LoginBody(1, "45678912", "246810"), login, activity);
        LoginResponse response = login.get();
        // Code 0 means an accepted key; the wrong key below comes back as a LoginResponse with
        // code 1 rather than through onError.
        assertEquals(0, response.getCode());
        assertEquals("100001", response.getPersCod());

        Backends.Soap wrongPin = new Backends.Soap();
        ApiManager.login(new LoginBody(1, "45678912", "111111"), wrongPin, activity);
        assertEquals(1, ((LoginResponse) wrongPin.get()).getCode());
    }

    @Test
    public void accountsOfPointsAndSolesWithTheIssuedKey() {
        String key = key();

        Backends.Soap points = new Backends.Soap();
        ApiManager.getAccountsPoints(new AccountBody("100001", key), points, activity);
        AccountPointsResponse pointsResponse = points.get();
        assertEquals(0, pointsResponse.getCodError());
        Account[] accounts = pointsResponse.getAccountPointsList().getAccounts();
        // Both point balances arrive as strings, 1250 and 480, in the order the server lists the
        // accounts.
        assertArrayEquals(new String[]{"1250", "480"}, new String[]{accounts[0].getSalDsp(), accounts[1].getSalDsp()});
        assertEquals(5001, accounts[0].getCode());
        assertEquals("LUCIA SALAS VEGA", accounts[0].getAsoNom());

        Backends.Soap soles = new Backends.Soap();
        // The soles account is requested with the person code and the literal APPBONUS along with
        // the same key.
        ApiManager.getAccountsNewBonus("100001", "APPBONUS", key, soles, activity);
        AccountNewBonusResponse solesResponse = soles.get();
        assertEquals(0, solesResponse.getCodError());
        AccountTransferSoles holder = solesResponse.getAccountNewBonusList().getAccounts()[0];
        assertEquals("P", holder.getRolAccount());
        assertEquals(150.5f, holder.getBalanceAccount(), 0.001f);
        assertEquals("6001000100010001", holder.getCardBonusNumber());

        // accounts[1] goes through the parcel to check a second account, and the holder's card is
        // checked on a field not read above, getNewBonusNumber.
        Account selected = throughParcel(Parcels.wrap(Account.class, accounts[1]));
        assertEquals("FAMILIA SALAS", selected.getAsoNom());
        assertEquals(5002, selected.getCode());
        AccountTransferSoles card = throughParcel(Parcels.wrap(AccountTransferSoles.class, holder));
        assertEquals(150.5f, card.getBalanceAccount(), 0.001f);
        assertEquals("8000100010001", card.getNewBonusNumber());
    }

    @Test
    public void aKeyTheServerDidNotIssueComesBackAsItsErrorCodeAndMessage() {
        Backends.Soap points = new Backends.Soap();
        // A key the server never issued is answered inside the response with code 99 and a
        // message, not through onError, and leaves the account list null.
        ApiManager.getAccountsPoints(new AccountBody("100001", "not-issued"), points, activity);
        AccountPointsResponse response = points.get();
        assertEquals(99, response.getCodError());
        assertEquals("La clave de acceso no es válida o venció. Vuelva a intentarlo.", response.getMsgResponse());
        assertNull(response.getAccountPointsList());
    }

    @Test
    public void noConnectionIsError0() throws Exception {
        // With the backend stopped the call reaches onError with code 0; finally restarts the
        // backend for the other tests of the class.
        Backend.stop();
        try {
            Backends.Soap points = new Backends.Soap();
            ApiManager.getAccountsPoints(new AccountBody("100001", "any"), points, activity);
            points.get();
            assertEquals(Integer.valueOf(0), points.error);
            // getApiError maps code 0 to the network-connection string resource.
            assertEquals(activity.getString(R.string.error_network_connection), ApiManager.getApiError(points.error, activity));
        } finally {
            Backend.start();
        }
    }
}
