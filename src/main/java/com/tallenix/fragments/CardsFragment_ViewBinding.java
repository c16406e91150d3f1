/*
 * Binds CardsFragment's views from an inflated layout and clears them again, on top of the
 * bindings made by BonusBaseFragment_ViewBinding. The constructor first lets the superclass bind
 * its fields. It then looks up each id in source, stores the view in the fragment's
 * package-visible fields, and wires clicks on the code-bar view to onClickCodeBar. unbind reverses
 * this: it nulls the fragment's fields, detaches the click listener and calls the superclass
 * unbind last, so the base bindings are cleared after these.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class CardsFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  /**
   * Held only until unbind; a null value afterward marks these bindings as cleared.
   */
  private CardsFragment target;

  /**
   * Kept so unbind can remove the click listener, since the fragment has no field for this view.
   */
  private View codeBarView;

  @UiThread
  public CardsFragment_ViewBinding(final CardsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // error message names the field, so a layout change fails at bind time rather than later.
    target.lvAccounts = Utils.findRequiredViewAsType(source, R.id.cards_lv, "field 'lvAccounts'", ListView.class);
    target.accountsContainer = Utils.findRequiredView(source, R.id.cards_cont_account_list, "field 'accountsContainer'");
    target.cardContainer = Utils.findRequiredView(source, R.id.cards_cont_card, "field 'cardContainer'");
    target.rlContFullCodeBar = Utils.findRequiredViewAsType(source, R.id.cards_rl_cont_code_bar_full, "field 'rlContFullCodeBar'", RelativeLayout.class);
    target.tvNumberCardSelected = Utils.findRequiredViewAsType(source, R.id.tv_number_input_selected, "field 'tvNumberCardSelected'", TextView.class);
    target.tvRoleSelected = Utils.findRequiredViewAsType(source, R.id.tv_role_input_selected, "field 'tvRoleSelected'", TextView.class);
    target.tvNameSelected = Utils.findRequiredViewAsType(source, R.id.tv_name_input_selected, "field 'tvNameSelected'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'mTvNodata'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvCardNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_card_number_2, "field 'tvCardNumber2'", TextView.class);
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    target.ivBarCode2 = Utils.findRequiredViewAsType(source, R.id.iv_bar_code_2, "field 'ivBarCode2'", ImageView.class);
    target.ivCodeBarFull = Utils.findRequiredViewAsType(source, R.id.cards_iv_code_bar_full, "field 'ivCodeBarFull'", ImageView.class);
    // The bar-code view is looked up only to attach its listener; the description string names the
    // method for the error message.
    View view = Utils.findRequiredView(source, R.id.cards_iv_code_bar, "method 'onClickCodeBar'");
    codeBarView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // pending on the main thread, so one double tap does not run onClickCodeBar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodeBar();
      }
    });
  }

  @Override
  public void unbind() {
    CardsFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAccounts = null;
    target.accountsContainer = null;
    target.cardContainer = null;
    target.rlContFullCodeBar = null;
    target.tvNumberCardSelected = null;
    target.tvRoleSelected = null;
    target.tvNameSelected = null;
    target.tvPersonName = null;
    target.mPbLoading = null;
    target.mTvNodata = null;
    target.tvCardNumber = null;
    target.tvCardNumber2 = null;
    target.ivBarCode = null;
    target.ivBarCode2 = null;
    target.ivCodeBarFull = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it reachable.
    codeBarView.setOnClickListener(null);
    codeBarView = null;

    // Base-class fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
