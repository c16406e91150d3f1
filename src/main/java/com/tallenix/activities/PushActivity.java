package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;

import com.tallenix.entities.CouponByCategory;
import com.tallenix.managers.SharedPreferencesManager;

/**
 * Target of the app's notifications; it shows nothing itself. A nearby-coupon notification
 * ("coupon" extra) stores the coupon, and the main screen, restarted here, opens its detail. A push
 * message ("id" extra) just brings the main screen up.
 */
public class PushActivity extends LockableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(getIntent());
    }

    /**
     * With SINGLE_TOP a second notification tap reaches this instance instead of a new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatch(intent);
    }

    private void dispatch(Intent intent) {
        if (intent.hasExtra("coupon")) {
            SharedPreferencesManager.saveCoupon((CouponByCategory) intent.getSerializableExtra("coupon"), this);
        }
        Intent main = new Intent(this, MainActivity.class);
        main.putExtra("fromSplash", true);
        // CLEAR_TOP recreates a running main screen, so its start-up check finds the stored
        // coupon.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main);
        finish();
    }
}
