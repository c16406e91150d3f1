/*
 * Opens the QR screen from the main screen as a guest, hands its reader view a decoded text
 * directly, and checks that the same text comes back as a toast.
 */
package com.tallenix.store;

import static org.junit.Assert.assertEquals;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.tallenix.R;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.QRCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A25: the QR screen opens from the main screen and shows the text its reader decodes. */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

    @Test
    public void readerHandsTheTextToTheScreen() throws Exception {
        // The backend is started inside the test and stopped in finally, so it stops even when the
        // assertion fails.
        Backend.start();
        try {
            MainActivity main = Store.start();
            Store.click(main, R.id.btn_qr_reader);
            QRCameraActivity qr = Store.go(main, QRCameraActivity.class);
            ((QRCodeReaderView) qr.findViewById(R.id.qr_decoder_view)).deliverDecodedText("BONUS-PROMO-2026");
            // Idling the main looper lets the screen handle the text before the toast is read.
            Store.idle();
            assertEquals("BONUS-PROMO-2026", ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.stop();
        }
    }
}
