/*
 * Connects ShoppingCartActivity's view fields to the views in its layout, sends taps on the
 * exchange button to onClickChange, and undoes both in unbind.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class ShoppingCartActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private ShoppingCartActivity target;

  /**
   * Keeps the exchange button so unbind can remove its click listener.
   */
  private View view2131297112;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is absent from source.
    target.listView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_lv, "field 'listView'", ListView.class);
    // One view serves both as the btnExchange field and as the click source for onClickChange.
    view = Utils.findRequiredView(source, R.id.shopping_cart_tv_exchange, "field 'btnExchange' and method 'onClickChange'");
    target.btnExchange = Utils.castView(view, R.id.shopping_cart_tv_exchange, "field 'btnExchange'", Button.class);
    view2131297112 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not post the cart
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChange();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.viewTotal = Utils.findRequiredViewAsType(source, R.id.view_total, "field 'viewTotal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnExchange = null;
    target.tvEmpty = null;
    target.tvTotal = null;
    target.viewTotal = null;

    // Removing the listener stops a late tap from calling into an activity whose views are now
    // null.
    view2131297112.setOnClickListener(null);
    view2131297112 = null;

    super.unbind();
  }
}
