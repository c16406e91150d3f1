/*
 * Binds the six views of a SelectCardBonusItem.ViewHolder from a row view and nulls them in
 * unbind. The constructor resolves each id once. Unbind may run once per instance, as it clears
 * the target and throws IllegalStateException on any later call.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SelectCardBonusItem$ViewHolder_ViewBinding implements Unbinder {
  private SelectCardBonusItem.ViewHolder target;

  @UiThread
  public SelectCardBonusItem$ViewHolder_ViewBinding(SelectCardBonusItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type, so the layout must hold a RadioButton, four TextViews and a LinearLayout under
    // these ids.
    target.rbNumberCard = Utils.findRequiredViewAsType(source, R.id.item_card_bonus_rb_select, "field 'rbNumberCard'", RadioButton.class);
    target.tvChargeSoles = Utils.findRequiredViewAsType(source, R.id.item_card_bonus_tv_charge_soles, "field 'tvChargeSoles'", TextView.class);
    target.contRadioButton = Utils.findRequiredViewAsType(source, R.id.ll_cont_radio_button, "field 'contRadioButton'", LinearLayout.class);
    target.tvCardBonusNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_bonus, "field 'tvCardBonusNumber'", TextView.class);
    target.tvBalanceAccount = Utils.findRequiredViewAsType(source, R.id.tv_soles, "field 'tvBalanceAccount'", TextView.class);
    target.tvNumberMasterCard = Utils.findRequiredViewAsType(source, R.id.tv_number_mastercard, "field 'tvNumberMasterCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardBonusItem.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNumberCard = null;
    target.tvChargeSoles = null;
    target.contRadioButton = null;
    target.tvCardBonusNumber = null;
    target.tvBalanceAccount = null;
    target.tvNumberMasterCard = null;
  }
}
