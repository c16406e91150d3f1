/*
 * Shows dialog_select_option in an untitled, transparent window. The log-in and affiliate buttons
 * each start a screen from the owner activity and then close the dialog, while the guest text only
 * closes it.
 */
package com.tallenix.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tallenix.R;
import com.tallenix.activities.LoginActivity;
import com.tallenix.activities.PreAffiliationActivity;

/**
 * Offers a guest the way on: log in, affiliate, or go on as guest. The screens open from the owner
 * activity, which the caller sets with setOwnerActivity.
 */
public class SelectOptionDialog extends Dialog {

    public SelectOptionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_select_option);

        findViewById(R.id.btnLogin).setOnClickListener(v -> open(LoginActivity.class));
        findViewById(R.id.btnAffiliate).setOnClickListener(v -> open(PreAffiliationActivity.class));
        findViewById(R.id.tvGuest).setOnClickListener(v -> dismiss());
    }

    /**
     * The Intent is built on the owner activity, not the dialog's context. dismiss runs after
     * startActivity.
     */
    private void open(Class<? extends Activity> screen) {
        Activity owner = getOwnerActivity();
        owner.startActivity(new Intent(owner, screen));
        dismiss();
    }
}
