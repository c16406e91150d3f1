/*
 * Menu screen for programmed recharges. One row opens the card schedule screen and another opens
 * the recharge editor. The bar's back button goes through the activity's back handling, but only
 * when the host is MainActivity.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.EditProgrammedRechargeActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.ScheduleCardActivity;

public class ProgrammedRechargeFragment extends BaseFragment {

    /**
     * The bar title and back icon are declared here and filled from the layout by the binding
     * class.
     */
    @BindView(R.id.action_bar_tv_tittle)
    TextView tvBarTittle;
    @BindView(R.id.action_bar_iv_back)
    public ImageView ivMenu;

    public ProgrammedRechargeFragment() {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_programmed_recharge;
    }

    @OnClick(R.id.tv_edit_card)
    public void scheduleCards(){
        startActivity(new Intent(getActivity(), ScheduleCardActivity.class));
    }

    @OnClick(R.id.tv_programmed_recharge)
    public void programmedRecharge(){
        startActivity(new Intent(getActivity(), EditProgrammedRechargeActivity.class));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar title shows the back label instead of a screen name.
        tvBarTittle.setText(R.string.back);
    }

    @Override
    @Nullable
    @OnClick(R.id.action_bar_btn_back)
    public void onClickMenu() {
        // When hosted by any other activity, the back button does nothing.
        if (getActivity() instanceof MainActivity) {
            getActivity().onBackPressed();
        }
    }
}
