/*
 * Shows a titleless dialog with one TextView that displays a message. setText only stores the
 * string, and onCreate copies it into the view, so setText must be called before the dialog is
 * first shown.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallenix.R;

public class FinishRegisterDialog extends Dialog {

    @BindView(R.id.dialog_finish_trans_tv_info_transaction)
    TextView msg;
    String message;

    public FinishRegisterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FinishRegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_finish_register);
        ButterKnife.bind(this);
        // If setText was never called, message is null and the view shows no text.
        msg.setText(message);
    }

    public void setText(String text) {
        message = text;
    }
}
