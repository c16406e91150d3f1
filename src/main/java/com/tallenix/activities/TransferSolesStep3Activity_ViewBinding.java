/*
 * Binds the confirmation screen's views to the activity's fields and wires its two buttons, in the
 * form ButterKnife generates. The constructor lets the base class bind first, then looks up each
 * view by id, failing with an exception if one is absent or of the wrong type. unbind reverses
 * every assignment and listener before delegating to the base class. The binding keeps the target
 * and both button views so unbind can release them, and it can be unbound only once.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class TransferSolesStep3Activity_ViewBinding extends BonusBaseActivity_ViewBinding {

    /**
     * Null after unbind; this is the marker unbind checks to detect a second call.
     */
    private TransferSolesStep3Activity target;

    /**
     * Button views are kept here so their click listeners can still be removed in unbind after the
     * target's fields are cleared.
     */
    private View viewCancel;
    private View viewAccept;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    @UiThread
    public TransferSolesStep3Activity_ViewBinding(TransferSolesStep3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransferSolesStep3Activity_ViewBinding(final TransferSolesStep3Activity target, View source) {
        // The superclass binds its own views first, before this class assigns the screen's fields.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type; the quoted text names the field in that error message.
        target.tvSolesAmmount = Utils.findRequiredViewAsType(source, R.id.tv_soles_amount_transfer, "field 'tvSolesAmmount'", TextView.class);
        target.tvRolAccountOrigin = Utils.findRequiredViewAsType(source, R.id.tv_rol_account_origin , "field 'tvRolAccountOrigin'", TextView.class);
        target.tvCardBonusOrigin = Utils.findRequiredViewAsType(source, R.id.tv_card_bonus_origin , "field 'tvCardBonusOrigin'", TextView.class);
        target.tvMastercardNumberOrigin = Utils.findRequiredViewAsType(source, R.id.tv_number_mastercard_origin , "field 'tvMastercardNumberOrigin'", TextView.class);
        target.tvAliasOrigin = Utils.findRequiredViewAsType(source, R.id.tv_alias_origin, "field 'tvAliasOrigin'", TextView.class);
        target.tvSolesOrigin = Utils.findRequiredViewAsType(source, R.id.tv_soles_origin, "field 'tvSolesOrigin'", TextView.class);

        target.tvRolAccountDestiny = Utils.findRequiredViewAsType(source, R.id.tv_rol_account_destiny , "field 'tvRolAccountDestiny'", TextView.class);
        target.tvCardBonusDestiny = Utils.findRequiredViewAsType(source, R.id.tv_card_bonus_destiny , "field 'tvCardBonusDestiny'", TextView.class);
        target.tvMastercardNumberDestiny = Utils.findRequiredViewAsType(source, R.id.tv_number_mastercard_destiny , "field 'tvMastercardNumberDestiny'", TextView.class);
        target.tvAliasDestiny = Utils.findRequiredViewAsType(source, R.id.tv_alias_destiny, "field 'tvAliasDestiny'", TextView.class);
        target.tvSolesDestiny = Utils.findRequiredViewAsType(source, R.id.tv_soles_destiny, "field 'tvSolesDestiny'", TextView.class);
        target.tvNewBonusDestiny = Utils.findRequiredViewAsType(source, R.id.tv_number_new_bonus_card_destiny, "field 'tvNewBonusDestiny'", TextView.class);
        target.tvNewBonusOrigin = Utils.findRequiredViewAsType(source, R.id.tv_number_new_bonus_card_origin, "field 'tvNewBonusOrigin'", TextView.class);

        target.llContBalanceAccountDestiny = Utils.findRequiredViewAsType(source, R.id.ll_cont_balance_account_destiny, "field 'llContBalanceAccountDestiny'", LinearLayout.class);
        target.llContNewBonusDestiny = Utils.findRequiredViewAsType(source, R.id.ll_cont_new_bonus_destiny, "field 'llContNewBonusDestiny'", LinearLayout.class);
        target.llContNewBonusOrigin = Utils.findRequiredViewAsType(source, R.id.ll_cont_new_bonus_origin, "field 'llContNewBonusOrigin'", LinearLayout.class);
        target.llContMasterCardDestiny = Utils.findRequiredViewAsType(source, R.id.ll_cont_mastercard_destiny, "field 'llContMasterCardDestiny'", LinearLayout.class);
        target.llContMasterCardOrigin = Utils.findRequiredViewAsType(source, R.id.ll_cont_mastercard_origin, "field 'llContMasterCardOrigin'", LinearLayout.class);
        target.llContBalanceAccountOrigin = Utils.findRequiredViewAsType(source, R.id.ll_cont_balance_account_origin, "field 'llContBalanceAccountOrigin'", LinearLayout.class);

        // The same view serves as the field and the click source; DebouncingOnClickListener drops
        // clicks arriving in quick succession, on top of the button disabling done in
        // onClickAccept.
        View cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
        target.btnCancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        this.viewCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });

        View acceptView = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClickAccept'");
        target.btnAccept = Utils.castView(acceptView, R.id.btn_accept, "field 'btnAccept'", Button.class);
        this.viewAccept = acceptView;
        acceptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });

        // These are the views type 2 hides, so the layout must still contain them even when they
        // are never shown.
        target.tvTexto1CodAut = Utils.findRequiredViewAsType(source, R.id.texto1, "field 'tvTexto1CodAut'", TextView.class);
        target.tvTexto2CodAut = Utils.findRequiredViewAsType(source, R.id.texto2, "field 'tvTexto2CodAut'", TextView.class);
        target.etToken = Utils.findRequiredViewAsType(source, R.id.etToken, "field 'etToken'", EditText.class);
    }

    /**
     * Throws on a second call; otherwise clears the target reference first, then every field, then
     * the button listeners, and finally the base bindings.
     */
    @Override
    public void unbind() {

        TransferSolesStep3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvSolesAmmount = null;
        target.tvRolAccountOrigin = null;
        target.tvCardBonusOrigin = null;
        target.tvMastercardNumberOrigin = null;
        target.tvAliasOrigin = null;
        target.tvSolesOrigin = null;

        target.tvRolAccountDestiny = null;
        target.tvCardBonusDestiny = null;
        target.tvMastercardNumberDestiny = null;
        target.tvAliasDestiny = null;
        target.tvSolesDestiny = null;
        target.tvNewBonusDestiny = null;
        target.tvNewBonusOrigin = null;

        target.llContBalanceAccountDestiny = null;
        target.llContNewBonusDestiny = null;
        target.llContNewBonusOrigin = null;
        target.llContMasterCardDestiny = null;
        target.llContMasterCardOrigin = null;
        target.llContBalanceAccountOrigin = null;

        target.btnCancel = null;
        target.btnAccept = null;
        target.tvTexto1CodAut = null;
        target.tvTexto2CodAut = null;
        target.etToken = null;

        // Removing the listeners drops the anonymous classes' reference to the target, so the
        // buttons no longer keep the activity reachable through them.
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;

        this.viewAccept.setOnClickListener(null);
        this.viewAccept = null;

        super.unbind();
    }
}
