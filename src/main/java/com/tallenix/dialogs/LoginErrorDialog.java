/*
 * Shows a login-failure dialog whose texts and controls depend on a count fixed at construction.
 * onCreate inflates the layout and wires a close icon that dismisses the dialog. It also wires a
 * button that opens CreateWebKeyActivity. A switch on the count then rewrites the title and
 * descriptions, and for the higher counts it reveals an extra info line and the button.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;
import com.tallenix.activities.CreateWebKeyActivity;

public class LoginErrorDialog extends Dialog {

    /**
     * Read only in onCreate. The switch handles 1, 2, 3, 4 and 6; any other value keeps the
     * layout's own texts and visibilities.
     */
    private int count;

    private TextView tvTitle;
    private TextView tvDescriptionTop;
    private TextView tvDescriptionBottom;
    private TextView btnUpdateKey;
    private TextView tvInfo;

    public LoginErrorDialog(@NonNull Context context, int count) {
        super(context);

        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, because Android throws if a window
        // feature is requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_login_error);

        tvTitle = findViewById(R.id.tvTitle);
        tvDescriptionTop = findViewById(R.id.tvDescriptionTop);
        tvDescriptionBottom = findViewById(R.id.tvDescriptionBottom);
        tvInfo = findViewById(R.id.tvInfo);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            this.dismiss();
        });
        btnUpdateKey = findViewById(R.id.btnUpdateKey);
        // Starts the activity without dismissing this dialog.
        btnUpdateKey.setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), CreateWebKeyActivity.class));
        });

        // For counts 1 to 3 the number formatted into remember_block is five minus the count, so
        // count 2 gives 3. Counts 3, 4 and 6 also make tvInfo and the update button visible. Count
        // 5 has no case, so it changes nothing.
        switch (count) {
            case 1:
                tvDescriptionBottom.setText(getContext().getString(R.string.remember_block, 4));
                break;
            case 2:
                tvDescriptionBottom.setText(getContext().getString(R.string.remember_block, 3));
                break;
            case 3:
                tvInfo.setVisibility(View.VISIBLE);
                btnUpdateKey.setVisibility(View.VISIBLE);
                tvDescriptionBottom.setText(getContext().getString(R.string.remember_block, 2));
                break;
            case 4:
                tvTitle.setText(R.string.last_chance_login);
                tvDescriptionBottom.setText(R.string.dialog_info);
                tvInfo.setVisibility(View.VISIBLE);
                btnUpdateKey.setVisibility(View.VISIBLE);
                break;
            // Only this case also replaces the top description and the button background.
            case 6:
                tvTitle.setText(R.string.last_chance_login);
                tvDescriptionTop.setText(R.string.dialog_info_2);
                tvDescriptionBottom.setText(R.string.dialog_info_block);
                tvInfo.setVisibility(View.VISIBLE);
                btnUpdateKey.setVisibility(View.VISIBLE);
                btnUpdateKey.setBackgroundResource(R.drawable.bg_login_box_yellow);

                break;
        }

    }

}
