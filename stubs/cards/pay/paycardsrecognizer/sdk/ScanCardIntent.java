// Stand-in for the PayCards recognizer's ScanCardIntent (cards.pay:paycardsrecognizer, not served by
// any registry here): the intent that opens the card scanning screen. Scanning needs the camera, a
// device: the screen is a plain stand-in (ui.ScanCardActivity) that returns no card.
package cards.pay.paycardsrecognizer.sdk;

import android.content.Context;
import android.content.Intent;

import cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity;

public final class ScanCardIntent {

    /** The result extra holding the scanned Card. */
    public static final String RESULT_PAYCARDS_CARD = "RESULT_PAYCARDS_CARD";

    private ScanCardIntent() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Intent build() {
            Intent intent = new Intent();
            if (context != null) {
                intent.setClass(context, ScanCardActivity.class);
            }
            return intent;
        }
    }
}
