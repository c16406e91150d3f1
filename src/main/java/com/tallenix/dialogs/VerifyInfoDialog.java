/*
 * Shows an info dialog with three exits. A back button and a close icon just dismiss it; a
 * call-center button opens the phone dialer with a fixed number and then dismisses.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tallenix.R;

public class VerifyInfoDialog extends Dialog {


    public VerifyInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_verify_info);
        findViewById(R.id.btnBackToMain).setOnClickListener(v -> this.dismiss());
        findViewById(R.id.btnCallCenter).setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // The "tel:" scheme makes the dialer read the string as a phone number.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01 555 0100"));
            getContext().startActivity(intent);
            this.dismiss();
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            this.dismiss();
        });

    }

}
