/*
 * Shows the bonus balance layout with one tappable view, tv_soles, which forwards its click to the
 * listener given at construction and then closes the dialog.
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

public class BonusBalanceDialog extends Dialog {
    View.OnClickListener onClickListener;

    public BonusBalanceDialog(@NonNull Context context, View.OnClickListener onClickAccept) {
        super(context);
        this.onClickListener = onClickAccept;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_bonus_balance);

        // The tapped view is passed straight to the listener, which runs before dismiss.
        findViewById(R.id.tv_soles).setOnClickListener(view -> {
            onClickListener.onClick(view);
            dismiss();
        });
    }
}
