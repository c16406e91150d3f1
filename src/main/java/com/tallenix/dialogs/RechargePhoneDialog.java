/*
 * Shows a non-cancelable dialog with a transfer id formatted into a string resource. Its accept
 * button runs a listener supplied by the caller.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;

public class RechargePhoneDialog extends Dialog {

    String idTransfer;
    View.OnClickListener onClickListener;
    Context mContext;


    public RechargePhoneDialog(@NonNull Context context, String idTransfer, View.OnClickListener onClickListener) {
        super(context);
        this.idTransfer = idTransfer;
        mContext = context;
        this.onClickListener = onClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_recharge_phoe);
        // The back key no longer closes it, and the accept button gets the caller's listener
        // unchanged. Nothing here dismisses the dialog, so the listener must close it.
        setCancelable(false);
        TextView tvIdTransfer = findViewById(R.id.tv_id_transfer);
        // idTransfer fills the argument of the id_transfer format string.
        tvIdTransfer.setText(getContext().getString(R.string.id_transfer,idTransfer));

        findViewById(R.id.btn_accept).setOnClickListener(onClickListener);
    }


}
