/*
 * Binds SelectCreditcardActivity's list, spinner, label, fragment container, radio group and
 * Accept button to their views, and sends Accept and Cancel clicks to onClickPay and
 * onClickCancel. The two clickable views are kept in fields so that unbind can detach their
 * listeners. Unbind nulls the activity's fields first and then lets the base binding release its
 * own.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.ExpandableHeightListView;

public class SelectCreditcardActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
    private SelectCreditcardActivity target;

    /**
     * These fields keep the Accept and Cancel views only so that unbind can remove their click
     * listeners.
     */
    private View view7f090090;
    private View view7f090092;

    @UiThread
    public SelectCreditcardActivity_ViewBinding(SelectCreditcardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCreditcardActivity_ViewBinding(final SelectCreditcardActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The Accept view is looked up once and serves both as the btnPay field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnPay' and method 'onClickPay'");
        target.btnPay = Utils.castView(view, R.id.btn_accept, "field 'btnPay'", Button.class);
        view7f090090 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
        // a quick double tap calls onClickPay only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPay();
            }
        });
        target.lvCardsBonus = Utils.findRequiredViewAsType(source, R.id.select_card_lv_cards, "field 'lvCardsBonus'", ExpandableHeightListView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNodata'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.containerFragment = Utils.findRequiredView(source, R.id.select_credit_card_container_charge_soles_fragment, "field 'containerFragment'");
        target.optionFormPay = Utils.findRequiredViewAsType(source, R.id.select_card_rg_cards, "field 'optionFormPay'", RadioGroup.class);
        // Cancel has no field in the activity, only a click handler, so its view is kept here just
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCreditcardActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.btnPay = null;
            target.lvCardsBonus = null;
            target.tvNodata = null;
            target.pbLoading = null;
            target.containerFragment = null;
            target.optionFormPay = null;

            // Removing the listeners drops the anonymous classes' references to the activity.
            view7f090090.setOnClickListener(null);
            view7f090090 = null;
            view7f090092.setOnClickListener(null);
            view7f090092 = null;
        } else {
            // Unbinding twice throws instead of clearing the bindings again.
            throw new IllegalStateException("Bindings already cleared.");
        }

        super.unbind();
    }
}
