/*
 * Connects the four clickable views of WelcomeActivity's layout to its handler methods and removes
 * those connections on unbind. The constructor finds each view by id under the given root and sets
 * a listener that calls the matching handler. It keeps each view in a field so unbind can reach it
 * later. unbind may run once: the target is cleared first, so a second call throws.
 */
package com.tallenix.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view7f090265;

  private View view7f090268;

  private View view7f090262;

  private View view7f090220;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With only the activity given, its window's decor view is the root, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root; the text names the handler and
    // is used in that error.
    view = Utils.findRequiredView(source, R.id.mNoClientYet, "method 'onClickNoClient'");
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoClient();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegister, "method 'onClickRegister'");
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin, "method 'onClickLogin'");
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onInfoClick'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds the target, and nulling the
    // field releases the view.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
  }
}
