/*
 * Collects a password and, on accept, hands the EditText to the caller's listener before
 * dismissing. Layout and bindings are set in the constructor, so the views exist as soon as the
 * object is built.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;

public class EnterPasswordDialog extends Dialog {
    @BindView(R.id.enter_key_et)
    EditText etPassword;
    private View.OnClickListener onClickAccept;

    public EnterPasswordDialog(Context context, View.OnClickListener onClickAccept) {
        super(context);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_enter_password);
        // Binding needs the content view in place, so it follows setContentView.
        ButterKnife.bind(this);
        this.onClickAccept = onClickAccept;
    }

    @OnClick(R.id.enter_key_btn_accept)
    public void OnClickAccept() {
        if (onClickAccept != null) {
            // The EditText itself is passed as the View argument, so the listener can cast it and
            // read the entered text.
            onClickAccept.onClick(etPassword);
        }
        dismiss();
    }


}
