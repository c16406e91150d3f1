/*
 * Shows a confirmation screen for a soles charge with the card, cash and payment-way selections
 * from the launching intent, and goes back when the return button is tapped.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;

public class SolesChargeOkActivity extends BonusBaseActivity {

    @BindView(R.id.charge_ok_tv_card_origin_selected)
    TextView tvCardSelected;
    @BindView(R.id.charge_ok__tv_cash_selected)
    TextView tvCashSelected;
    @BindView(R.id.charge_ok_tv_way_pay_selected)
    TextView tvWayPaySelected;
    @BindView(R.id.charge_ok_tv_operation)
    TextView tvOperation;
    /**
     * Start empty and are replaced in onCreate by the intent extras, which are null when an extra
     * is missing.
     */
    String optionCardSelected = "";
    String optionCashSelected = "";
    String optionWayPaySelected = "";
    String operation = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.soles_charge);

        // Read by the keys "option_cash_selected", "option_card_selected" and
        // "option_way_pay_selected"; the views are bound by the time these values are shown.
        optionCashSelected = getIntent().getStringExtra("option_cash_selected");
        optionCardSelected = getIntent().getStringExtra("option_card_selected");
        optionWayPaySelected = getIntent().getStringExtra("option_way_pay_selected");

        tvCardSelected.setText(optionCardSelected);
        tvCashSelected.setText(optionCashSelected);
        tvWayPaySelected.setText(optionWayPaySelected);
        tvOperation.setText(operation);

    }

    /**
     * Leaves by the normal back navigation, so the previous screen in the stack is shown again.
     */
    @OnClick(R.id.charge_ok_tv_btn_return)
    public void onClickBtnReturn() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_soles_charge_ok;
    }

}
