/*
 * Inflates or wraps the registration layout and exposes its root LinearLayout twice, through
 * getRoot and through registrationFormLayout, which hold the same view. Both inflate overloads end
 * in bind, which looks up no child views.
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

public final class PaymentSdkRegistrationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout registrationFormLayout;

  private PaymentSdkRegistrationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout registrationFormLayout) {
    this.rootView = rootView;
    this.registrationFormLayout = registrationFormLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkRegistrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkRegistrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root instead of the parent, but it
    // still uses the parent for layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.payment_sdk_registration_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkRegistrationLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout registrationFormLayout = (LinearLayout) rootView;

    return new PaymentSdkRegistrationLayoutBinding((LinearLayout) rootView, registrationFormLayout);
  }
}
