/*
 * Shows a transaction detail text in a cancelable dialog whose close icon uses a field listener
 * that only dismisses. The window keeps the theme's background, since only the title feature is
 * changed.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallenix.R;

public class DetailTransactionDialog extends Dialog {
    String detail;
    TextView tvDetail;
    ImageView ivClose;

    /**
     * Created with the instance, so it is ready before onCreate attaches it to the close icon.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public DetailTransactionDialog(Context context, String message) {
        super(context);
        this.detail = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_detail_transaction);
        this.setCancelable(true);

        tvDetail = findViewById(R.id.tv_info);
        ivClose = findViewById(R.id.iv_close);

        // onCreate runs on first show, so the message has to be supplied through the constructor.
        tvDetail.setText(detail);
        ivClose.setOnClickListener(onClickListener);
    }
}
