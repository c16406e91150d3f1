/*
 * Checks Lyra.INSTANCE.initialize in two ways. With SdkTestSupport.KEY and the API server option
 * set, two BIN files must end up non-empty in the app's files directory. Each of four malformed
 * keys must throw LyraMobException with MOB_001. PaymentServer is started inside the first test
 * and stopped once after the whole class.
 */
package com.ixleria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import com.ixleria.sdk.exception.LyraMobException;
import java.io.File;
import java.util.HashMap;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import payment.PaymentServer;

/** S1: initialize with the app's key; the key check refuses a malformed one. */
@RunWith(RobolectricTestRunner.class)
public class LyraInitializeTest {

    @AfterClass
    public static void stopServer() {
        PaymentServer.stop();
    }

    @Test
    public void validKeyInitializesAndFetchesBinFiles() throws Exception {
        PaymentServer.start();
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, Object> options = new HashMap<>();
        options.put(Lyra.OPTION_API_SERVER_NAME, "https://api.micuentaweb.pe");
        Lyra.INSTANCE.initialize(context, SdkTestSupport.KEY, options);

        File binRange = new File(context.getFilesDir(), "BINRangeFile.json");
        File binOptions = new File(context.getFilesDir(), "binOptions.json");
        // Polls every 50 ms, for up to 20 s of real time, until both files are non-empty.
        // File.length() returns 0 for a file that does not exist yet, so a missing file keeps the
        // loop going, and the asserts below report which file never arrived.
        long end = System.currentTimeMillis() + 20000;
        while (!(binRange.length() > 0 && binOptions.length() > 0) && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(binRange.length() > 0);
        assertTrue(binOptions.length() > 0);
    }

    @Test
    public void malformedKeysAreRefused() {
        // The cases are a value with no "digits:publickey_" shape, a seven-character prefix,
        // nothing after "publickey_", and the empty string.
        for (String key : new String[]{"YOUR_LYRA_PUBLIC_KEY", "0000000:publickey_x", "00000000:publickey_", ""}) {
            try {
                Lyra.INSTANCE.initialize(RuntimeEnvironment.getApplication(), key, new HashMap<>());
                // This is reached only if initialize returns normally; the key is the failure
                // message.
                fail(key);
            } catch (LyraMobException e) {
                assertEquals("MOB_001", e.getErrorCode());
            }
        }
    }
}
