/*
 * Binds the confirmation icon, the transfer detail block and the message text onto
 * FavoriteAddedActivity, and attaches the return button's click to onClickBack. unbind() nulls
 * those fields, detaches the click listener and then unbinds the base class. A second call throws.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class FavoriteAddedActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private FavoriteAddedActivity target;

  /**
   * The return button is held only so unbind() can detach its listener. No activity field refers
   * to it.
   */
  private View view7f090400;

  @UiThread
  public FavoriteAddedActivity_ViewBinding(FavoriteAddedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteAddedActivity_ViewBinding(final FavoriteAddedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.finish_transfer_iv, "field 'iv'", ImageView.class);
    target.llDetailTransfer = Utils.findRequiredViewAsType(source, R.id.transfer_finish_ll_detail_transfer, "field 'llDetailTransfer'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.finish_transfer_tv, "field 'tvMessage'", TextView.class);
    // Here the view is bound for its click only, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.transfer_soles_finish_tv_btn_return, "method 'onClickBack'");
    view7f090400 = view;
    // ButterKnife's debouncing listener ignores a repeat tap until the first one is handled, so
    // onClickBack runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteAddedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.llDetailTransfer = null;
    target.tvMessage = null;

    // The listener is removed because it holds a reference to the activity.
    view7f090400.setOnClickListener(null);
    view7f090400 = null;

    super.unbind();
  }
}
