/*
 * Wires a NumericKeyFragment to its inflated layout. The constructor looks up each required view,
 * stores the title, description and six dots in the fragment's fields, and gives the info, remove
 * and ten digit views click listeners that call the matching fragment method. unbind reverses
 * this. It nulls the fragment's fields, detaches every listener it added and then lets the parent
 * binding do its own cleanup.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class NumericKeyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. Setting it to null in unbind marks the binding as cleared.
   */
  private NumericKeyFragment target;

  /**
   * Each clickable view is kept in a field so unbind can detach its listener. That makes twelve
   * fields: info, digits 0 to 9 and remove.
   */
  private View infoView;

  private View number0View;

  private View number1View;

  private View number2View;

  private View number3View;

  private View number4View;

  private View number5View;

  private View number6View;

  private View number7View;

  private View number8View;

  private View number9View;

  private View removeNumberView;

  @UiThread
  public NumericKeyFragment_ViewBinding(NumericKeyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The list order viewNumber1 to viewNumber6 matters. onNumberClick and onRemoveNumber index
    // into it by digit count, so index 0 is the dot for the first digit.
    target.viewDots = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.viewNumber1, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber2, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber3, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber4, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber5, "field 'viewDots'"), 
        Utils.findRequiredView(source, R.id.viewNumber6, "field 'viewDots'"));
    View view;
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'showInfoPopup'");
    infoView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before calling the
    // fragment's handler through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoPopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber0, "method 'onNumberClick'");
    number0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView, because onNumberClick reads the digit from
        // that view's text.
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber1, "method 'onNumberClick'");
    number1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber2, "method 'onNumberClick'");
    number2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber3, "method 'onNumberClick'");
    number3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber4, "method 'onNumberClick'");
    number4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber5, "method 'onNumberClick'");
    number5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber6, "method 'onNumberClick'");
    number6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber7, "method 'onNumberClick'");
    number7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber8, "method 'onNumberClick'");
    number8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumber9, "method 'onNumberClick'");
    number9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberClick(Utils.castParam(p0, "doClick", 0, "onNumberClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.removeNumber, "method 'onRemoveNumber'");
    removeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveNumber();
      }
    });
  }

  @Override
  public void unbind() {
    NumericKeyFragment target = this.target;
    // Calling unbind a second time throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.viewDots = null;

    // Detaching the listeners stops clicks from reaching the fragment after its view bindings are
    // gone.
    infoView.setOnClickListener(null);
    infoView = null;
    number0View.setOnClickListener(null);
    number0View = null;
    number1View.setOnClickListener(null);
    number1View = null;
    number2View.setOnClickListener(null);
    number2View = null;
    number3View.setOnClickListener(null);
    number3View = null;
    number4View.setOnClickListener(null);
    number4View = null;
    number5View.setOnClickListener(null);
    number5View = null;
    number6View.setOnClickListener(null);
    number6View = null;
    number7View.setOnClickListener(null);
    number7View = null;
    number8View.setOnClickListener(null);
    number8View = null;
    number9View.setOnClickListener(null);
    number9View = null;
    removeNumberView.setOnClickListener(null);
    removeNumberView = null;

    // The parent binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
