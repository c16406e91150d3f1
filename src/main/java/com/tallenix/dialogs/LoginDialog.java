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

/**
 * Tells a guest that an option needs a signed-in user: a title, a description, a log-in button that
 * runs the listener and closes, and a button that only closes.
 */
public class LoginDialog extends Dialog {

    private View.OnClickListener onClickListener;
    private String title;
    private String description;
    private boolean cancelable;

    /**
     * cancelable also lets Back and a touch outside close the dialog.
     */
    public LoginDialog(@NonNull Context context, View.OnClickListener onClickListener, String title, String description, boolean cancelable) {
        super(context);
        this.onClickListener = onClickListener;
        this.title = title;
        this.description = description;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_login);
        setCancelable(cancelable);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvDescription)).setText(description);

        // The listener runs before dismiss, while the dialog still shows.
        findViewById(R.id.btnLogin).setOnClickListener(v -> {
            onClickListener.onClick(v);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
