/*
 * Shows a transfer id in a dialog that cannot be cancelled, with the accept button wired straight
 * to the caller's listener.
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

public class ExchangePointsDialog extends Dialog {
    String idTransfer;
    View.OnClickListener onClickListener;
    Context mContext;

    public ExchangePointsDialog(@NonNull Context context, String idTransfer, View.OnClickListener onClic) {
        super(context);
        this.idTransfer = idTransfer;
        this.mContext = context;
        this.onClickListener = onClic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_exchange_points);
        // The dialog cannot be cancelled and nothing here dismisses it, so closing is left to the
        // accept listener.
        this.setCancelable(false);
        TextView tvIdTransfer = findViewById(R.id.tv_id_transfer);
        // id_transfer is a format resource that receives idTransfer as its argument.
        tvIdTransfer.setText(getContext().getString(R.string.id_transfer, idTransfer));

        findViewById(R.id.btn_accept).setOnClickListener(onClickListener);
    }
}
