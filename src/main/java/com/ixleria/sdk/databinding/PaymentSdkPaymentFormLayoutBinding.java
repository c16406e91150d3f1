/*
 * Wraps a layout whose root LinearLayout is the form container itself. bind checks the view for
 * null, casts it and stores the same object as both rootView and paymentFormLayout. Both inflate
 * methods end in that bind.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkPaymentFormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paymentFormLayout;

  private PaymentSdkPaymentFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout paymentFormLayout) {
    this.rootView = rootView;
    this.paymentFormLayout = paymentFormLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkPaymentFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkPaymentFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; addView below attaches instead when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.payment_sdk_payment_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkPaymentFormLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; there is no id lookup, so there is
    // no missing-view message either.
    LinearLayout paymentFormLayout = (LinearLayout) rootView;

    return new PaymentSdkPaymentFormLayoutBinding((LinearLayout) rootView, paymentFormLayout);
  }
}
