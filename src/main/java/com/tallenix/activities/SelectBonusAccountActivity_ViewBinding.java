/*
 * Connects SelectBonusAccountActivity's favourites list and own-accounts button to the layout, and
 * wires the own-accounts and third-party buttons to their click handlers. The own-accounts view is
 * both a field and a click source, so it is looked up once and then cast, while the third-party
 * view is kept only for its listener. unbind clears the fields, detaches both listeners and then
 * lets the base binding clear its part.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;
import com.tallenix.utils.ExpandableHeightListView;

public class SelectBonusAccountActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private SelectBonusAccountActivity target;

  private View viewBetweenMyAccounts;

  private View viewThirds;

  @UiThread
  public SelectBonusAccountActivity_ViewBinding(SelectBonusAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBonusAccountActivity_ViewBinding(final SelectBonusAccountActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mLvFavourites = Utils.findRequiredViewAsType(source, R.id.select_bonus_account_lv_favourites, "field 'mLvFavourites'", ExpandableHeightListView.class);
    View view;
    // One lookup feeds both the field and the listener; castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_btn_transf_between_my_accounts, "field 'mBtnTransferBetweenAcc' and method 'onClickBtnBetweenMyAccounts'");
    target.mBtnTransferBetweenAcc = Utils.castView(view, R.id.ll_btn_transf_between_my_accounts, "field 'mBtnTransferBetweenAcc'", LinearLayout.class);
    viewBetweenMyAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBetweenMyAccounts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_transf_thirds, "method 'onClickBtnThirds'");
    // Kept only so unbind can detach the listener; the activity has no field for this view.
    viewThirds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnThirds();
      }
    });
  }

  @Override
  public void unbind() {
    SelectBonusAccountActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvFavourites = null;
    target.mBtnTransferBetweenAcc = null;

    viewBetweenMyAccounts.setOnClickListener(null);
    viewBetweenMyAccounts = null;
    viewThirds.setOnClickListener(null);
    viewThirds = null;

    super.unbind();
  }
}
