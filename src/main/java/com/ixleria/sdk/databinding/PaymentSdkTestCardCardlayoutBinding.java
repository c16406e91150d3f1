/*
 * Inflates or wraps the test card layout, exposing its ConstraintLayout root together with a
 * required ImageView and a status TextView. Inflation never lets the inflater attach. The optional
 * attach is a separate addView, and bind then resolves both children by id in declaration order.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkTestCardCardlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView testCardImageView;

  @NonNull
  public final TextView testCardStatusTextView;

  private PaymentSdkTestCardCardlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView testCardImageView, @NonNull TextView testCardStatusTextView) {
    this.rootView = rootView;
    this.testCardImageView = testCardImageView;
    this.testCardStatusTextView = testCardStatusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkTestCardCardlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkTestCardCardlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root depends on attach being false; the parent argument only shapes
    // layout parameters.
    View root = inflater.inflate(R.layout.payment_sdk_test_card_cardlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkTestCardCardlayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.testCardImageView;
      // Looked up first, so if both children are absent the error names testCardImageView.
      ImageView testCardImageView = rootView.findViewById(id);
      if (testCardImageView == null) {
        break missingId;
      }

      id = R.id.testCardStatusTextView;
      TextView testCardStatusTextView = rootView.findViewById(id);
      if (testCardStatusTextView == null) {
        break missingId;
      }

      // The root cast is unchecked until here; a root that is not a ConstraintLayout throws
      // ClassCastException only after both children are found.
      return new PaymentSdkTestCardCardlayoutBinding((ConstraintLayout) rootView, testCardImageView,
          testCardStatusTextView);
    }
    // getResourceName turns the failing id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
