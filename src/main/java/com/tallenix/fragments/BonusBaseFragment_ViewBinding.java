/*
 * Binds BonusBaseFragment's title field, its menu icon field and four click handlers to the
 * inflated layout, and undoes that on unbind. The title lookup tolerates a missing view, but the
 * menu, find, purchase and back views use required lookups, so construction fails if the layout
 * lacks any of them. Because those four views are always set once construction succeeds, unbind
 * clears them without null checks.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class BonusBaseFragment_ViewBinding implements Unbinder {
  private BonusBaseFragment target;

  private View view7f090229;

  private View view7f090033;

  private View view7f090035;

  private View view7f090032;

  @UiThread
  public BonusBaseFragment_ViewBinding(final BonusBaseFragment target, View source) {
    this.target = target;

    View view;
    // Leaves tvBarTittle null when the id is missing, but still checks that a found view is a
    // TextView.
    target.tvBarTittle = Utils.findOptionalViewAsType(source, R.id.action_bar_tv_tittle, "field 'tvBarTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_side_bar, "method 'onClickMenu'");
    // One view serves both the ivMenu field and the onClickMenu handler; castView checks that it
    // is an ImageView.
    target.ivMenu = Utils.castView(view, R.id.iv_show_side_bar, "field 'ivMenu'", ImageView.class);
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_btn_find, "method 'onClickFind'");
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFind();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_btn_purchase, "method 'onClickShoppingCart'");
    view7f090035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "method 'onBack'");
    view7f090032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusBaseFragment target = this.target;
    // A second call throws here; the fragment's onDestroyView catches and prints it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment holds no views from a destroyed layout.
    target.tvBarTittle = null;
    target.ivMenu = null;

    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
    view7f090032.setOnClickListener(null);
    view7f090032 = null;
  }
}
