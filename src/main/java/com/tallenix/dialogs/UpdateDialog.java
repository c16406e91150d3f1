/*
 * Shows a cancelable update prompt with update and cancel buttons. Both buttons pass the click to
 * one caller listener and then dismiss the dialog.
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

public class UpdateDialog extends Dialog {

    View.OnClickListener onClickListener;

    public UpdateDialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context);

        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_update);
        // The back key and outside touches close it without calling the listener.
        setCancelable(true);

        // Both buttons share the listener, which receives the clicked view and can tell the
        // buttons apart only by its id. The listener runs before dismiss.
        findViewById(R.id.tv_update).setOnClickListener(v -> {
            onClickListener.onClick(v);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            onClickListener.onClick(v);
            dismiss();
        });

    }


}
