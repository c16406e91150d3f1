/*
 * Shows a dialog that blocks both the back key and outside touches, leaving the update button as
 * its only control. That button forwards its click to the caller's listener, and nothing here
 * dismisses the dialog.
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

public class RequiredUpdateDialog extends Dialog {

    View.OnClickListener onClickListener;

    public RequiredUpdateDialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context);

        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_required_update);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The lambda reads the field at click time, so a null listener throws NullPointerException
        // on the click rather than at construction.
        findViewById(R.id.update).setOnClickListener(v -> onClickListener.onClick(v));

    }

}
