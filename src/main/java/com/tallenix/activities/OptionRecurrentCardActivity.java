/*
 * Screen that offers a charge by recurrent card. Cancel returns to the previous screen, and accept
 * opens ConfirmSolesChargeActivity with the caller's "origin_account_user" extra forwarded
 * unchanged. The base class takes the layout from getLayoutResorceId.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.tallenix.R;

public class OptionRecurrentCardActivity extends BonusBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(getString(R.string.soles_charge));
    }

    @OnClick(R.id.option_recurrent_card_btn_cancel)
    public void onClickBtnCancel(){
        onBackPressed();
    }
    @OnClick(R.id.option_recurrent_card_btn_accept)
    public void onClickAccept(){
        Intent intent = new Intent(OptionRecurrentCardActivity.this, ConfirmSolesChargeActivity.class);
        // The extra is read as Serializable and passed on as is; if the incoming intent has none,
        // null is put and the next screen receives null.
        intent.putExtra("origin_account_user", getIntent().getSerializableExtra("origin_account_user"));
        startActivities(intent);
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.layout_option_recurrent_card;
    }
}
