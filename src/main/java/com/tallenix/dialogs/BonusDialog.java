/*
 * Displays a message, with an optional title, in a transparent-background dialog whose close icon
 * dismisses and then runs the caller's listener when one was given. The two constructors differ
 * only in whether a title is stored. onCreate reads the stored fields after the layout is set, so
 * they must be filled before the dialog is shown.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;

public class BonusDialog extends Dialog {

    /**
     * title stays null with the three-argument constructor, which leaves mTitle at its layout
     * default.
     */
    String message, title;
    TextView tvMessage, mTitle;
    View.OnClickListener onClickListener;
    ImageView ivClose;

    public BonusDialog(@NonNull Context context, String message, View.OnClickListener onClickListener) {
        super(context);
        this.message = message;
        this.onClickListener = onClickListener;
    }

    public BonusDialog(@NonNull Context context, String title, String message, View.OnClickListener onClickListener) {
        super(context);
        this.message = message;
        this.title = title;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_bonus);

        tvMessage = findViewById(R.id.tv_message);
        ivClose =  findViewById(R.id.iv_close);
        mTitle =  findViewById(R.id.mTitle);

        // The close behaviour is chosen once here; with a null listener the icon only dismisses,
        // so no call is made on null.
        if(onClickListener!=null){
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the listener, so the listener sees the dialog already
                    // closing.
                    dismiss();
                    onClickListener.onClick(v);
                }
            });
        } else{
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        tvMessage.setText(message);

        // Null and empty titles both leave mTitle untouched; only a non-empty title makes it
        // visible and sets its text.
        if(title!=null && !title.isEmpty()) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }

    }

}
