/*
 * Change-PIN screen that supplies its layout to BonusBaseActivity and sets the action-bar title.
 */
package com.tallenix.activities;

import android.os.Bundle;

import com.tallenix.R;

/**
 * <code>ChangePinActivity</code> class allows user to change their "Pin" password.
 */
public class ChangePinActivity extends BonusBaseActivity {
    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_change_pin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvBarTittle is bound in super.onCreate, so the title can only be set after it.
        tvBarTittle.setText(R.string.change_your_password);
    }
}
