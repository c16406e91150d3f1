/*
 * Tells a user, by name, that they already have the bonus and offers a way back to login through
 * Callback; the close icon just dismisses.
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

public class AlreadyHaveBonus extends Dialog {
    String userName;
    Callback callback;

    public AlreadyHaveBonus(@NonNull Context context, String userName, Callback callback) {
        super(context);
        this.userName = userName;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_already_have_bonus);

        TextView tvTitle = findViewById(R.id.tvTitle);
        // String.format with the default locale puts userName into the already_bonus resource; a
        // null name prints as the text null.
        tvTitle.setText(String.format(getContext().getString(R.string.already_bonus), userName));

        findViewById(R.id.btnBackToLogin).setOnClickListener(v -> {
            // The callback runs before dismiss, so the host acts while the dialog is still on
            // screen.
            callback.onGoToLogin();
            dismiss();
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface Callback {
        void onGoToLogin();
    }
}
