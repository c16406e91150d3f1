/*
 * Wires the views and clicks of ConfirmSolesChargeActivity in the form ButterKnife generates for
 * @BindView and @OnClick. The constructor finds each required view under source, assigns it to the
 * activity field and attaches debounced listeners that call onClickAccept or onClickCancel, while
 * unbind reverses this before the base binding clears its own part.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ConfirmSolesChargeActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
    private ConfirmSolesChargeActivity target;

    private View viewAccept;
    private View viewCancel;

    @UiThread
    public ConfirmSolesChargeActivity_ViewBinding(ConfirmSolesChargeActivity target) {
        // The window's decor view is the search root, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmSolesChargeActivity_ViewBinding(ConfirmSolesChargeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvCardSelected = Utils.findRequiredViewAsType(source, R.id.confirm_charge_tv_card_origin_selected, "field 'tvCardSelected'", TextView.class);
        target.tvCashSelected = Utils.findRequiredViewAsType(source, R.id.confirm_charge_tv_cash_selected, "field 'tvCashSelected'", TextView.class);
        target.tvNewBonus = Utils.findRequiredViewAsType(source, R.id.tv_new_bonus, "field 'tvNewBonus'", TextView.class);
        target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
        // The accept view is found once and then cast, because the same view fills tvAccept and
        // carries the onClickAccept listener; the description names both in any lookup error.
        viewAccept = Utils.findRequiredView(source, R.id.tv_btn_accept, "field 'tvAccept' and method 'onClickAccept'");
        target.tvAccept = Utils.castView(viewAccept, R.id.tv_btn_accept, "field 'tvAccept'", TextView.class);
        // The debouncing listener ignores rapid repeat taps.
        viewAccept.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });
        viewCancel = Utils.findRequiredView(source, R.id.tv_btn_cancel, "method 'onClickCancel'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmSolesChargeActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardSelected = null;
        target.tvCashSelected = null;
        target.tvNewBonus = null;
        target.tvAlias = null;
        target.tvAccept = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        viewAccept.setOnClickListener(null);
        viewAccept = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        super.unbind();
    }
}
