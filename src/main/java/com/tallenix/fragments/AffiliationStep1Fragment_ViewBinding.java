/*
 * Connects the fragment's annotated fields to views found by id in the inflated source view and
 * sends the continue view's clicks to onContinue. The constructor must run before the fragment
 * reads any of those fields. unbind reverses it by nulling each field and detaching the click
 * listener. It may be called only once, because a second call finds the target already cleared and
 * throws.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class AffiliationStep1Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private AffiliationStep1Fragment target;

  private View view7f090255;

  @UiThread
  public AffiliationStep1Fragment_ViewBinding(final AffiliationStep1Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id; the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.login_tv_sign_in, "field 'tvContinue' and method 'onContinue'");
    target.tvContinue = Utils.castView(view, R.id.login_tv_sign_in, "field 'tvContinue'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    view7f090255 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onContinue
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etEmailConfirmation = Utils.findRequiredViewAsType(source, R.id.et_email_confirmation, "field 'etEmailConfirmation'", EditText.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.ivMobile = Utils.findRequiredViewAsType(source, R.id.ivMobile, "field 'ivMobile'", ImageView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'ivEmail'", ImageView.class);
  }

  @Override
  public void unbind() {
    AffiliationStep1Fragment target = this.target;
    // Nulling target right after this check makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinue = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.etEmailConfirmation = null;
    target.ivTick = null;
    target.tvError = null;
    target.scroll = null;
    target.ivMobile = null;
    target.ivEmail = null;

    // Detaching the listener drops the view's reference to the listener, which holds the fragment.
    view7f090255.setOnClickListener(null);
    view7f090255 = null;

    super.unbind();
  }
}
