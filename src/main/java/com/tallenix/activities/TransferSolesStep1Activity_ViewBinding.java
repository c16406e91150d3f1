/*
 * Wires TransferSolesStep1Activity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity field of the same name. It also hooks the cancel and
 * accept buttons to onClickCancel and onClickAccept through debouncing listeners. The superclass
 * binding runs first for the inherited fields, and unbind reverses all of this and may run only
 * once.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class TransferSolesStep1Activity_ViewBinding extends BonusBaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private TransferSolesStep1Activity target;

  /**
   * Cancel button, kept so unbind can remove its listener.
   */
  private View view7f090092;

  /**
   * Accept button, kept for the same reason.
   */
  private View view7f090090;

  @UiThread
  public TransferSolesStep1Activity_ViewBinding(TransferSolesStep1Activity target) {
    // With no source view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferSolesStep1Activity_ViewBinding(final TransferSolesStep1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view is of another type, and the quoted
    // field name appears in that failure message.
    target.mSpinnerTypeDoc = Utils.findRequiredViewAsType(source, R.id.transfer_step_soles_1_spinner_type_doc, "field 'mSpinnerTypeDoc'", Spinner.class);
    target.etSoles = Utils.findRequiredViewAsType(source, R.id.transfer_step_soles_1_et_soles, "field 'etSoles'", EditText.class);
    target.etDocument = Utils.findRequiredViewAsType(source, R.id.transfer_step_soles_1_et_document, "field 'etDocument'", EditText.class);
    target.rlContTypesDni = Utils.findRequiredViewAsType(source, R.id.transfer_step_soles_1_rl_cont_card_destiny, "field 'rlContTypesDni'", RelativeLayout.class);
    target.tvRolAccount = Utils.findRequiredViewAsType(source, R.id.tv_new_bonus_rol_account, "field 'tvRolAccount'", TextView.class);
    target.tvCardBonus = Utils.findRequiredViewAsType(source, R.id.tv_card_bonus, "field 'tvCardBonus'", TextView.class);
    target.tvMastercardNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_mastercard, "field 'tvMastercardNumber'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    target.tvSoles = Utils.findRequiredViewAsType(source, R.id.tv_soles, "field 'tvSoles'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.transfer_soles_tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    view7f090092 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onClickAccept'");
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    TransferSolesStep1Activity target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerTypeDoc = null;
    target.etSoles = null;
    target.etDocument = null;
    target.rlContTypesDni = null;
    target.tvRolAccount = null;
    target.tvCardBonus = null;
    target.tvMastercardNumber = null;
    target.tvAlias = null;
    target.tvSoles = null;
    target.tvInfo = null;
    target.tvType = null;

    // Click listeners are removed before the button references are dropped.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
