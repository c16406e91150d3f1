/*
 * Binds the views of an AffiliationActivity from a root view into its fields and wires click
 * handlers on two of those views to onContinue and onBack. Construction does all lookups at once,
 * and unbind reverses them by clearing the fields and detaching both listeners. The target field
 * doubles as the "still bound" flag, so unbind can run only once per binding.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class AffiliationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private AffiliationActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View view2131296853;

  private View view2131296359;

  @UiThread
  public AffiliationActivity_ViewBinding(AffiliationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffiliationActivity_ViewBinding(final AffiliationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.login_spinner, "field 'spinner'", Spinner.class);
    target.etDocument = Utils.findRequiredViewAsType(source, R.id.login_et_document, "field 'etDocument'", EditText.class);
    // A single lookup serves both the tvContinue field and the onContinue click handler, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.login_tv_sign_in, "field 'tvContinue' and method 'onContinue'");
    target.tvContinue = Utils.castView(view, R.id.login_tv_sign_in, "field 'tvContinue'", TextView.class);
    view2131296853 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap triggers
    // onContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.ivIconBirthday = Utils.findRequiredViewAsType(source, R.id.ivIconBirthday, "field 'ivIconBirthday'", ImageView.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.loadingContainer, "field 'loadingContainer'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", LinearLayout.class);
    target.ivDotLoading1 = Utils.findRequiredView(source, R.id.ivDotLoading1, "field 'ivDotLoading1'");
    target.ivDotLoading2 = Utils.findRequiredView(source, R.id.ivDotLoading2, "field 'ivDotLoading2'");
    target.ivDotLoading3 = Utils.findRequiredView(source, R.id.ivDotLoading3, "field 'ivDotLoading3'");
    target.etDay = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'etDay'", EditText.class);
    target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    // This view gets a click handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131296359 = view;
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
    AffiliationActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.etDocument = null;
    target.tvContinue = null;
    target.etBirthday = null;
    target.ivIconBirthday = null;
    target.loadingContainer = null;
    target.mainContainer = null;
    target.ivDotLoading1 = null;
    target.ivDotLoading2 = null;
    target.ivDotLoading3 = null;
    target.etDay = null;
    target.etMonth = null;
    target.etYear = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
