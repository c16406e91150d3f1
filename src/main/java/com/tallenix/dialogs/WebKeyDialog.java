/*
 * Shows the dialog_web_key layout in an untitled window with a transparent background, so only the
 * layout's own shapes appear, and btn_accept dismisses it.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tallenix.R;

/**
 * Explains what the web key is; its one button closes it.
 */
public class WebKeyDialog extends Dialog {

    public WebKeyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is set, so this must stay above
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_web_key);
        findViewById(R.id.btn_accept).setOnClickListener(v -> dismiss());
    }
}
