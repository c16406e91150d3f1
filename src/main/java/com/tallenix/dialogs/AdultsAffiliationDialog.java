/*
 * Shows a titleless dialog with a transparent window so only the layout's own shape is visible.
 * The close icon only dismisses, while the back-to-main button first notifies the caller through
 * Callback and then dismisses.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tallenix.R;

public class AdultsAffiliationDialog extends Dialog {
    Callback callback;

    public AdultsAffiliationDialog(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_affiliation_adults);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.btnBackToMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onGoToMain();
                dismiss();
            }
        });
    }

    /**
     * Implemented by the host to react to the back-to-main choice; it is called before dismiss, so
     * it runs while the dialog is still showing.
     */
    public interface Callback {
        void onGoToMain();
    }
}
