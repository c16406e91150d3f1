/*
 * Binds the login screen's views into a NewLoginActivity and routes their clicks to its handlers
 * through ButterKnife's helpers. The constructor finds each view by id under a root view. It
 * writes typed references into the activity's fields and keeps each view that gets a listener in a
 * field of its own. That listener is a debouncing one that calls the matching activity method. Ten
 * digit keys share one handler, and six dot views are collected into a single list. Calling unbind
 * once nulls the activity fields and removes every listener set here; a second call throws.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity the bindings were written into; unbind sets it to null, and a null here is how a
   * repeated unbind is detected.
   */
  private NewLoginActivity target;

  /**
   * Views that received a click listener are kept only so unbind can remove that listener; views
   * bound purely as fields, such as tvName, need no entry.
   */
  private View tvTypeDocView;

  private View tvForgotKeyView;

  private View backView;

  private View removeNumberView;

  private View tvInfoView;

  private View tvNumber0View;

  private View tvNumber1View;

  private View tvNumber2View;

  private View tvNumber3View;

  private View tvNumber4View;

  private View tvNumber5View;

  private View tvNumber6View;

  private View tvNumber7View;

  private View tvNumber8View;

  private View tvNumber9View;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's full view tree; calling this before the content view is set makes the lookups fail.
   */
  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, and castView throws if the view is not a TextView, so a broken layout surfaces at
    // bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.tvTypeDoc, "field 'tvTypeDoc' and method 'onEdit'");
    target.tvTypeDoc = Utils.castView(view, R.id.tvTypeDoc, "field 'tvTypeDoc'", TextView.class);
    tvTypeDocView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap runs onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    // Bound as a field only; nothing here reacts to taps on it.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForgotKey, "field 'tvForgotKey' and method 'onForgotKey'");
    target.tvForgotKey = Utils.castView(view, R.id.tvForgotKey, "field 'tvForgotKey'", TextView.class);
    tvForgotKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotKey();
      }
    });
    // back gets no activity field; only its click is wired, so backView is the only reference kept
    // to it here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // removeNumber and tvInfo are likewise click-only, and their handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.removeNumber, "method 'onRemoveNumber'");
    removeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'showInfoPopup'");
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoPopup();
      }
    });
    // All ten digit keys call the same onNumberClick with the tapped view cast to TextView, so the
    // handler must tell keys apart from that view; a tap on tvNumber7 hands over the tvNumber7
    // view. castParam throws if the tapped view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvNumber0, "method 'onNumberClick'");
    tvNumber0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber1, "method 'onNumberClick'");
    tvNumber1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber2, "method 'onNumberClick'");
    tvNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber3, "method 'onNumberClick'");
    tvNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber4, "method 'onNumberClick'");
    tvNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber5, "method 'onNumberClick'");
    tvNumber5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber6, "method 'onNumberClick'");
    tvNumber6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber7, "method 'onNumberClick'");
    tvNumber7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber8, "method 'onNumberClick'");
    tvNumber8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber9, "method 'onNumberClick'");
    tvNumber9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    // findRequiredView never yields null, so the filter drops nothing and viewDots holds six views
    // in order viewNumber1 to viewNumber6; index 0 is viewNumber1.
    target.viewDots = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.viewNumber1, "field 'viewDots'"),
        Utils.findRequiredView(source, R.id.viewNumber2, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber3, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber4, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber5, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber6, "field 'viewDots'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind fail fast with IllegalStateException
    // instead of clearing fields twice.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields lets the old views be collected and turns any use after unbind
    // into a NullPointerException.
    target.tvTypeDoc = null;
    target.tvName = null;
    target.tvForgotKey = null;
    target.viewDots = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep it reachable.
    tvTypeDocView.setOnClickListener(null);
    tvTypeDocView = null;
    tvForgotKeyView.setOnClickListener(null);
    tvForgotKeyView = null;
    backView.setOnClickListener(null);
    backView = null;
    removeNumberView.setOnClickListener(null);
    removeNumberView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvNumber0View.setOnClickListener(null);
    tvNumber0View = null;
    tvNumber1View.setOnClickListener(null);
    tvNumber1View = null;
    tvNumber2View.setOnClickListener(null);
    tvNumber2View = null;
    tvNumber3View.setOnClickListener(null);
    tvNumber3View = null;
    tvNumber4View.setOnClickListener(null);
    tvNumber4View = null;
    tvNumber5View.setOnClickListener(null);
    tvNumber5View = null;
    tvNumber6View.setOnClickListener(null);
    tvNumber6View = null;
    tvNumber7View.setOnClickListener(null);
    tvNumber7View = null;
    tvNumber8View.setOnClickListener(null);
    tvNumber8View = null;
    tvNumber9View.setOnClickListener(null);
    tvNumber9View = null;
  }
}
