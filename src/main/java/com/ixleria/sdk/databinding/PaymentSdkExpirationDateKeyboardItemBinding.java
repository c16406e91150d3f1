/*
 * Binds one expiration date keyboard cell, whose whole layout is a single TextView. bind does no
 * ID lookups, so it can fail only on a null root or on a root that is not a TextView.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkExpirationDateKeyboardItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same view as the root, because the layout's root is the text view itself.
   */
  @NonNull
  public final TextView text1;

  private PaymentSdkExpirationDateKeyboardItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkExpirationDateKeyboardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkExpirationDateKeyboardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_sdk_expiration_date_keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkExpirationDateKeyboardItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a NullPointerException with the message rootView
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    // The one TextView fills both constructor slots, so text1 and getRoot return the same object.
    return new PaymentSdkExpirationDateKeyboardItemBinding((TextView) rootView, text1);
  }
}
