/*
 * Shows a titleless lock notice with a close icon and a button that opens the dialer with a fixed
 * number. When count is 5, it shows a countdown measured from a lock start time stored in shared
 * preferences under "time_lock". The first showing stores the current time and counts down the
 * full two hours, and later showings count down what remains of those two hours. Any other count
 * shows the permanent-lock texts and the call button instead of the timer. The timer dismisses the
 * dialog when it ends, and onStop cancels it.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallenix.R;
import com.tallenix.managers.SharedPreferencesManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class LockDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvDescriptionTop;
    private TextView tvDescriptionBottom;
    private TextView btnCallCenter;
    private TextView tvInfo;
    private CountDownTimer countDownTimer;
    private int count;
    private String hms;
    /**
     * 7200000 ms is two hours, the full length of the countdown.
     */
    private final long TIME = 7200000;

    public LockDialog(@NonNull Context context, int count) {
        super(context);
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_block_user);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescriptionTop = (TextView) findViewById(R.id.tvDescriptionTop);
        tvDescriptionBottom = (TextView) findViewById(R.id.tvDescriptionBottom);
        tvInfo = (TextView) findViewById(R.id.tvInfo);

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        btnCallCenter = (TextView) findViewById(R.id.btnCallCenter);
        btnCallCenter.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "00 000 0000"));
            getContext().startActivity(intent);
            dismiss();
        });

        // Any count other than 5, such as 3 or 6, takes the permanent-lock branch.
        if (count != 5) {
            tvTitle.setText(R.string.permanent_lock);

            tvDescriptionTop.setText(R.string.dialog_lock_permanently_user);

            tvInfo.setText(R.string.label_info);
            tvDescriptionBottom.setVisibility(View.GONE);

            btnCallCenter.setVisibility(View.VISIBLE);

        } else {
            String stringTimeFromPrefs = SharedPreferencesManager.getString(getContext(), "time_lock");
            Calendar calendarNow = Calendar.getInstance();
            // An empty stored value means no lock start has been recorded yet, so this showing
            // starts the lock.
            if (stringTimeFromPrefs.isEmpty()) {
                long timeNow = calendarNow.getTime().getTime();

                // Stores the start time as epoch milliseconds in decimal text, so later showings
                // can parse it back.
                SharedPreferencesManager.saveString(String.valueOf(timeNow), "time_lock", getContext());

                setCountDown(TIME);
            } else {
                Calendar calendarWhereAutoLock = Calendar.getInstance();
                // The stored text must parse as a long, or Long.parseLong throws
                // NumberFormatException.
                long timeFromPrefs = Long.parseLong(SharedPreferencesManager.getString(getContext(), "time_lock"));
                calendarWhereAutoLock.setTimeInMillis(timeFromPrefs);

                // For example, a lock stored 30 minutes ago gives a difference of 1800000 ms and a
                // remaining 7200000 - 1800000 = 5400000 ms, shown first as about 01:30:00.
                long difference = calendarNow.getTimeInMillis() - calendarWhereAutoLock.getTimeInMillis();

                long textLock = TIME - difference;
                // If more than two hours have passed, the remaining time is zero or negative, and
                // the timer finishes at once, dismissing the dialog.
                setCountDown(textLock);
            }
        }
    }

    private void setCountDown(long textLock) {
        // Ticks every 1000 ms, so the label updates once a second.
        countDownTimer = new CountDownTimer(textLock, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each field subtracts the larger units already counted. For example, 5400000 ms
                // gives hours 1 − 0, minutes 90 − 60 = 30 and seconds 5400 − 5400 = 0, which
                // formats as 01:30:00.
                hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvDescriptionBottom.setText(hms);
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero, the dialog closes itself.
                dismiss();
            }
        }.start();
    }

    @Override
    protected void onStop() {
        // countDownTimer stays null on the permanent-lock branch, so it is checked before
        // cancelling. Cancelling stops ticks from writing to views of a dialog that is no longer
        // shown.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onStop();
    }
}
