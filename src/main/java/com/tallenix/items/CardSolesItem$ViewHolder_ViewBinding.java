/*
 * Wires a CardSolesItem row's holder to its layout: the constructor looks up thirteen TextViews in
 * the row by id and stores them in the holder's fields, then attaches debounced click listeners to
 * the last-moves, charge and transfer views that call the holder's matching handlers. unbind()
 * reverses this once, nulling the holder's fields and detaching the three listeners; a second call
 * throws.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CardSolesItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind() sets it to null, which is how a repeated unbind is detected.
   */
  private CardSolesItem.ViewHolder target;

  /**
   * The three clickable views are kept so unbind() can remove their listeners after the holder's
   * own fields are cleared.
   */
  private View lastMovesView;
  private View chargeSolesView;
  private View transferSolesView;
  /**
   * Runs on the UI thread with source as the inflated row. Every lookup is required, so a layout
   * lacking any of these ids makes the constructor throw, and the quoted text names the field in
   * that error.
   */
  @UiThread
  public CardSolesItem$ViewHolder_ViewBinding(final CardSolesItem.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.item_soles_for_card_tv_role_account, "field 'tvCardTitle'", TextView.class);
    target.tvNumberMasterCard = Utils.findRequiredViewAsType(source, R.id.item_soles_for_card_tv_number_mastercard, "field 'tvNumberMasterCard'", TextView.class);
    target.tvNumberMasterCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_number_mastercard_title, "field 'tvNumberMasterCardTitle'", TextView.class);
    target.tvNewBonusNumber = Utils.findRequiredViewAsType(source, R.id.item_soles_for_card_tv_new_bonus, "field 'tvNewBonusNumber'", TextView.class);
    target.tvNewBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_bonus_title, "field 'tvNewBonusTitle'", TextView.class);
    target.tvNumberCard = Utils.findRequiredViewAsType(source, R.id.item_soles_for_card_tv_card_bonus, "field 'tvNumberCard'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.item_soles_for_card_tv_alias, "field 'tvAlias'", TextView.class);
    target.tvSoles = Utils.findRequiredViewAsType(source, R.id.item_soles_for_card_tv_soles, "field 'tvSoles'", TextView.class);
    target.tvTitleSoles = Utils.findRequiredViewAsType(source, R.id.item_soles_for_card_tv_soles_title, "field 'tvTitleSoles'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast to
    // TextView for the field, and kept for unbind().
    view = Utils.findRequiredView(source, R.id.item_soles_for_card_last_moves, "field 'tvLastMoves' and method 'onClickLastMoves'");
    target.tvLastMoves = Utils.castView(view, R.id.item_soles_for_card_last_moves, "field 'tvLastMoves'", TextView.class);
    lastMovesView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLastMoves();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_soles_for_card_tv_charge_soles, "field 'tvChargeSoles' and method 'onClickInitChargeSoles'");
    target.tvChargeSoles = Utils.castView(view, R.id.item_soles_for_card_tv_charge_soles, "field 'tvChargeSoles'", TextView.class);
    chargeSolesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInitChargeSoles();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_soles_for_card_tv_transfer_soles, "field 'tvTransferSoles' and method 'onClickTransferSoles'");
    target.tvTransferSoles = Utils.castView(view, R.id.item_soles_for_card_tv_transfer_soles, "field 'tvTransferSoles'", TextView.class);
    transferSolesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransferSoles();
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.item_soles_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is nulled, so the clearing below still has
    // it.
    CardSolesItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardTitle = null;
    target.tvNumberMasterCard = null;
    target.tvNumberMasterCardTitle = null;
    target.tvNewBonusNumber = null;
    target.tvNewBonusTitle = null;
    target.tvNumberCard = null;
    target.tvAlias = null;
    target.tvSoles = null;
    target.tvTitleSoles = null;
    target.tvLastMoves = null;
    target.tvChargeSoles = null;
    target.tvTransferSoles = null;
    target.tvDetail = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the holder.
    lastMovesView.setOnClickListener(null);
    lastMovesView = null;
    chargeSolesView.setOnClickListener(null);
    chargeSolesView = null;
    transferSolesView.setOnClickListener(null);
    transferSolesView = null;
  }
}
