/*
 * Shows an error-code message, either as fixed text or, when a non-zero number of seconds is
 * given, as a live countdown. onCreate picks the mode, and setCountDown updates the text once per
 * second from a CountDownTimer. onStop cancels that timer so it stops updating the view after the
 * dialog closes.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;

public class ErrorCodeDialog extends Dialog {
    private TextView tvMessage;
    /**
     * Seconds remaining; set by the constructor and overwritten on each tick, so it holds the last
     * value shown.
     */
    private long currentTime;
    private CountDownTimer countDownTimer;

    public ErrorCodeDialog(@NonNull Context context, long currentTime) {
        super(context);
        this.currentTime = currentTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_error_code);
        setCancelable(true);

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        tvMessage = findViewById(R.id.tvMessage);

        if(currentTime != 0) {
            setCountDown();
        } else {
            tvMessage.setText(getContext().getString(R.string.error_code_msg));
        }
    }

    @Override
    protected void onStop() {
        // The timer only exists when a countdown was started
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    private void setCountDown(){
        // Seconds become milliseconds for the timer, with a one-second interval; an input of 30
        // runs the timer for 30000 ms.
        countDownTimer = new CountDownTimer(currentTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 29400 ms left shows 29.
                currentTime = millisUntilFinished / 1000;
                tvMessage.setText(getContext().getString(R.string.error_code_msg_2, currentTime));
            }

            @Override
            public void onFinish() {
                // 0 is set explicitly because the last tick can fire before the full time has
                // passed.
                tvMessage.setText(getContext().getString(R.string.error_code_msg_2, 0));
            }
        }.start();
    }

}
