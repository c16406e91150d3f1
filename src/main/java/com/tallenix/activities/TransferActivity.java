package com.tallenix.activities;

import android.os.Bundle;

import com.tallenix.R;

public class TransferActivity extends BonusBaseActivity {

    @Override
    protected int getLayoutResorceId() {
        // Returns 0; the layout is set explicitly in onCreate instead.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceSatate) {
        super.onCreate(savedInstanceSatate);
        setContentView(R.layout.activity_transfer);
    }
}
