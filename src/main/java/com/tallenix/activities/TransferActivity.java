/*
 * Shows the activity_transfer layout through the base activity, with no behaviour of its own
 * beyond that.
 */
package com.tallenix.activities;

import android.os.Bundle;

import com.tallenix.R;

public class TransferActivity extends BonusBaseActivity {

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void onCreate(Bundle savedInstanceSatate) {
        super.onCreate(savedInstanceSatate);
    }
}
