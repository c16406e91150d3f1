/*
 * Shows the partners screen, inflating activity_shop through the base activity and setting the
 * title bar text.
 */
package com.tallenix.activities;

import android.os.Bundle;

import com.tallenix.R;

public class ShopActivity extends BonusBaseActivity {


    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.title_partners);
    }
}
