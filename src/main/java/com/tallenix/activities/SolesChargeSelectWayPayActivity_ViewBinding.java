/*
 * Connects SolesChargeSelectWayPayActivity to its layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it to the activity. It also wires the
 * accept and cancel buttons to the activity's click handlers. unbind reverses all of this and may
 * be called only once per binding.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SolesChargeSelectWayPayActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  /**
   * Doubles as the bound/unbound marker: unbind sets it to null, and a null value means the
   * bindings were already cleared.
   */
  private SolesChargeSelectWayPayActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View acceptClickView;
  private View cancelClickView;

  @UiThread
  public SolesChargeSelectWayPayActivity_ViewBinding(SolesChargeSelectWayPayActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SolesChargeSelectWayPayActivity_ViewBinding(final SolesChargeSelectWayPayActivity target,
      View source) {
    // The base binding runs first and binds the fields declared in BonusBaseActivity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not present under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.soles_charge_way_pay_btn_accept, "field 'mAccept' and method 'onClickBtnAccept'");
    target.mAccept = Utils.castView(view, R.id.soles_charge_way_pay_btn_accept, "field 'mAccept'", Button.class);
    acceptClickView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not start two card
    // validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.soles_charge_way_pay_btn_cancel, "field 'mCancel' and method 'onClickBtnCancel'");
    target.mCancel = Utils.castView(view, R.id.soles_charge_way_pay_btn_cancel, "field 'mCancel'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCancel();
      }
    });
    target.mSolesAmmount = Utils.findRequiredViewAsType(source, R.id.soles_charge_way_pay_spinner_soles_amount, "field 'mSolesAmmount'", Spinner.class);
    target.mOptionNewCard = Utils.findRequiredViewAsType(source, R.id.soles_charge_way_pay_rb_option_new_card, "field 'mOptionNewCard'", RadioButton.class);
    target.mOptionrecurrentCard = Utils.findRequiredViewAsType(source, R.id.soles_charge_way_pay_rb_option_recurrent_card, "field 'mOptionrecurrentCard'", RadioButton.class);
    target.mOptionsWayPay = Utils.findRequiredViewAsType(source, R.id.soles_charge_way_pay_rg_way_pay, "field 'mOptionsWayPay'", RadioGroup.class);
    target.tvRolAccount = Utils.findRequiredViewAsType(source, R.id.tv_new_bonus_rol_account, "field 'tvRolAccount'", TextView.class);
    target.tvCardBonus = Utils.findRequiredViewAsType(source, R.id.tv_card_bonus, "field 'tvCardBonus'", TextView.class);
    target.tvMastercardNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_mastercard, "field 'tvMastercardNumber'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    target.tvSoles = Utils.findRequiredViewAsType(source, R.id.tv_soles, "field 'tvSoles'", TextView.class);
    target.etChargeSoles = Utils.findRequiredViewAsType(source, R.id.et_charge_soles, "field 'etChargeSoles'", EditText.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SolesChargeSelectWayPayActivity target = this.target;
    // A second call fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccept = null;
    target.mCancel = null;
    target.mSolesAmmount = null;
    target.mOptionNewCard = null;
    target.mOptionrecurrentCard = null;
    target.mOptionsWayPay = null;
    target.tvRolAccount = null;
    target.tvCardBonus = null;
    target.tvMastercardNumber = null;
    target.tvAlias = null;
    target.tvSoles = null;
    target.etChargeSoles = null;
    target.mTvDescription = null;

    // The listeners are removed so the buttons stop holding references to the activity through the
    // anonymous classes.
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
