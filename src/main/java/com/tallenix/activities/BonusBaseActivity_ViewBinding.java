/*
 * Connects BonusBaseActivity's action-bar fields and its search, back and cart click handlers to
 * views in a source tree, and undoes that in unbind. Subclass bindings such as
 * AutomaticChargeCriterionActivity_ViewBinding call this constructor first and this unbind last.
 * The clicked views are kept in fields only so their listeners can be removed later.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class BonusBaseActivity_ViewBinding implements Unbinder {
  private BonusBaseActivity target;

  private View view2131296307;

  private View view2131296306;

  private View view2131296309;

  @UiThread
  public BonusBaseActivity_ViewBinding(BonusBaseActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusBaseActivity_ViewBinding(final BonusBaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTittle = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_tittle, "field 'tvBarTittle'", TextView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_items, "field 'tvItems'", TextView.class);
    // This field is typed as a plain View, so no cast is needed.
    target.contActionBarBtns = Utils.findRequiredView(source, R.id.action_bar_cont_buy, "field 'contActionBarBtns'");
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_show_side_bar, "field 'ivMenu'", ImageView.class);
    // The search button is both a field and a click target, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.action_bar_btn_find, "field 'searchClose' and method 'onClickFind'");
    target.searchClose = Utils.castView(view, R.id.action_bar_btn_find, "field 'searchClose'", FrameLayout.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFind();
      }
    });
    // The back and cart buttons get click listeners but are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "method 'onClickBack'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_btn_purchase, "method 'onClickShoppingCart'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShoppingCart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusBaseActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTittle = null;
    target.tvItems = null;
    target.contActionBarBtns = null;
    target.ivMenu = null;
    target.searchClose = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
