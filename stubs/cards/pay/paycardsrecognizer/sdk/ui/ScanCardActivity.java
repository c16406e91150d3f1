// Stand-in for the PayCards recognizer's scanning screen (cards.pay:paycardsrecognizer, not served by
// any registry here). Scanning needs the camera, a device: this screen closes at once as cancelled,
// with no card, as the real one does when the user backs out.
package cards.pay.paycardsrecognizer.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class ScanCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
