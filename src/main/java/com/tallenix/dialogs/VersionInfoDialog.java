/*
 * Reuses the key-update layout to show a caller-supplied title, description and button label. The
 * button runs the caller's listener and then dismisses. As in UpdateKeyDialog, the title text
 * decides whether the back key and outside touches can close the dialog.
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

public class VersionInfoDialog extends Dialog {

    private View.OnClickListener onClickListener;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView btnUpdateKey;
    private String title;
    private String description;
    private String titleButton;

    public VersionInfoDialog(@NonNull Context context, String title, String description, String titleButton, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        this.title = title;
        this.description = description;
        this.titleButton = titleButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_update_key);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvDescription = findViewById(R.id.tvDescription);
        tvDescription.setText(description);
        btnUpdateKey = findViewById(R.id.btnUpdateKey);
        // Unlike UpdateKeyDialog, the button label comes from titleButton instead of the layout.
        btnUpdateKey.setText(titleButton);

        findViewById(R.id.btnUpdateKey).setOnClickListener(v -> {
            onClickListener.onClick(v);
            this.dismiss();
        });

        // Without a "?" in the title, only the button can close the dialog; a title like "New
        // version available?" stays cancelable. A null title throws NullPointerException here.
        if(!title.contains("?")){
            setCancelable(false);
            setCanceledOnTouchOutside(false);

        }

    }
}
