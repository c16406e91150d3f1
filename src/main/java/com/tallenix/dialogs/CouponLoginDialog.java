/*
 * Cancelable prompt whose update action forwards its click to the caller's listener and then
 * dismisses, while its cancel action only dismisses.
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

public class CouponLoginDialog extends Dialog {
    View.OnClickListener onClickListener;

    public CouponLoginDialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_coupon_login);
        // Lets the back button close the dialog too, without calling the listener.
        this.setCancelable(true);

        findViewById(R.id.tv_update).setOnClickListener(v -> {
            onClickListener.onClick(v);
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
