package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;

/**
 * Confirms that the referral code was shared and registered, greeting the person by the first name
 * in the "name" extra. Continue returns to the main screen.
 */
public class ConfirmationRelatedCodeActivity extends BonusBaseActivity {

    @BindView(R.id.tv_crelated_name)
    TextView tv_Name;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_confirmation_related_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        String name = getIntent().getStringExtra("name");
        tv_Name.setText(getString(R.string.related_code_thanks, name == null ? "" : name));
    }

    @OnClick(R.id.tv_crelated_continue)
    public void onClickContinue() {
        // CLEAR_TOP drops the referral screens above the main screen that is already open.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
