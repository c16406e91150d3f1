/*
 * Tells the user that a document is not registered and offers to start affiliation. The document
 * type name and number from the constructor fill the no_registered message. The number is also
 * handed back with the spinner position through Callback when the bonus button is pressed. The
 * check-document and close controls only dismiss.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;

public class AffiliationDialog extends Dialog {
    /**
     * Taken from the caller and returned unchanged in onGoToAffiliation; nothing else in this
     * dialog reads or changes it.
     */
    private int spinnerPosition = 0;
    private String tipDocName;
    private String prsNroDoc;
    private Callback callback;

    public AffiliationDialog(@NonNull Context context, String tipDocName, String prsNroDoc, int position, Callback callback) {
        super(context);
        this.tipDocName = tipDocName;
        this.prsNroDoc = prsNroDoc;
        this.spinnerPosition = position;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_affiliation);

        findViewById(R.id.btnCheckDocument).setOnClickListener(v -> dismiss());

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.btnGetBonus).setOnClickListener(v ->{
            callback.onGoToAffiliation(prsNroDoc, spinnerPosition);
            dismiss();
        });

        TextView tvNoRegistered = findViewById(R.id.tvNoRegistered);
        // The format string receives the type name first and the document number second, so its
        // placeholders must follow that order.
        tvNoRegistered.setText(getContext().getString( R.string.no_registered, tipDocName, prsNroDoc));
    }

    public interface Callback{
        void onGoToAffiliation(String nroDoc, int spinnerPosition);
    }
}
