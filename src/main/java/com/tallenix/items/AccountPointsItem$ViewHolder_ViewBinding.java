/*
 * Binds AccountPointsItem.ViewHolder to its inflated layout. The constructor looks up each
 * required child view by id, stores it in the holder's fields, and attaches click listeners that
 * call the holder's handlers. The four view fields keep the clickable views so that unbind can
 * detach their listeners. unbind may run once after construction: it clears the holder's fields
 * and the listeners, and a second call fails.
 */
package com.tallenix.items;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class AccountPointsItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AccountPointsItem.ViewHolder target;

  /**
   * Clickable view whose listener calls onClickBack. It is kept only so unbind can remove the
   * listener, since the holder has no field for it.
   */
  private View view2131296711;

  private View view2131296715;

  private View view2131296713;

  private View view2131296716;

  @UiThread
  public AccountPointsItem$ViewHolder_ViewBinding(final AccountPointsItem.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent from
    // source, so the layout must contain every id used below.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_role_input, "field 'tvType'", TextView.class);
    target.tvHolder = Utils.findRequiredViewAsType(source, R.id.tv_name_input, "field 'tvHolder'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_input, "field 'tvAccountNumber'", TextView.class);
    target.tvBalanceInput = Utils.findRequiredViewAsType(source, R.id.tv_balance_input, "field 'tvBalanceInput'", TextView.class);
    target.tvNumberBonus = Utils.findRequiredViewAsType(source, R.id.tv_number_bonus, "field 'tvNumberBonus'", TextView.class);
    target.tvNumberBonusInput = Utils.findRequiredViewAsType(source, R.id.tv_number_bonus_input, "field 'tvNumberBonusInput'", TextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalanceTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // remembered in its view field and then given a listener.
    view = Utils.findRequiredView(source, R.id.item_account_points_tv_details, "field 'tvDetails' and method 'onClickDetail'");
    target.tvDetails = Utils.castView(view, R.id.item_account_points_tv_details, "field 'tvDetails'", TextView.class);
    view2131296715 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap runs
    // onClickDetail once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_points_fl_cont_transfer, "field 'flTransfer' and method 'onClickTransfer'");
    target.flTransfer = Utils.castView(view, R.id.item_account_points_fl_cont_transfer, "field 'flTransfer'", FrameLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_points_tv_last_moves, "field 'tvLastMoves' and method 'onClickLastMoves'");
    target.tvLastMoves = Utils.castView(view, R.id.item_account_points_tv_last_moves, "field 'tvLastMoves'", TextView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLastMoves();
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llContBackContinue = Utils.findRequiredViewAsType(source, R.id.item_account_points_ll_cont_back_continue, "field 'llContBackContinue'", LinearLayout.class);
    // The back view is bound only for its click, so no holder field is set and no cast is made.
    view = Utils.findRequiredView(source, R.id.item_account_points_back, "method 'onClickBack'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPointsItem.ViewHolder target = this.target;
    // A second unbind ends here with IllegalStateException, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the holder no longer references views from this layout.
    target.tvType = null;
    target.tvHolder = null;
    target.tvAccountNumber = null;
    target.tvBalanceInput = null;
    target.tvNumberBonus = null;
    target.tvNumberBonusInput = null;
    target.tvBalanceTitle = null;
    target.tvDetails = null;
    target.flTransfer = null;
    target.tvLastMoves = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.llContBackContinue = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the holder.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
