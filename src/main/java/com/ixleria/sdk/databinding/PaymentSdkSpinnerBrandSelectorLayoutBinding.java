/*
 * Inflates or wraps the spinner brand selector layout, whose root must be a ConstraintLayout
 * containing an ImageView with id spinnerBrandLogo. The one-argument inflate delegates with no
 * parent. The three-argument inflate inflates the layout and attaches it if asked. Both end in
 * bind, which does the lookup and builds the instance.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkSpinnerBrandSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spinnerBrandLogo;

  private PaymentSdkSpinnerBrandSelectorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spinnerBrandLogo) {
    this.rootView = rootView;
    this.spinnerBrandLogo = spinnerBrandLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkSpinnerBrandSelectorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkSpinnerBrandSelectorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the inflated root rather than the
    // parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.payment_sdk_spinner_brand_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkSpinnerBrandSelectorLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.spinnerBrandLogo;
      ImageView spinnerBrandLogo = rootView.findViewById(id);
      if (spinnerBrandLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PaymentSdkSpinnerBrandSelectorLayoutBinding((ConstraintLayout) rootView,
          spinnerBrandLogo);
    }
    // id still holds the id whose lookup failed, so the message names that view; here it can only
    // be spinnerBrandLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
