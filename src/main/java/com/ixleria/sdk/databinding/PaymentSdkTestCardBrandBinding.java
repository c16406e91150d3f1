/*
 * Inflates or wraps the test card brand layout and holds its root plus two required children, a
 * TextView and an ImageButton. popupContainer is not looked up: bind casts the root itself, so
 * getRoot and popupContainer are one view. Both inflate overloads inflate without attaching, add
 * the root to the parent if asked, then call bind.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkTestCardBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout popupContainer;

  @NonNull
  public final TextView testCardBrandName;

  @NonNull
  public final ImageButton testCardLogo;

  private PaymentSdkTestCardBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popupContainer, @NonNull TextView testCardBrandName,
      @NonNull ImageButton testCardLogo) {
    this.rootView = rootView;
    this.popupContainer = popupContainer;
    this.testCardBrandName = testCardBrandName;
    this.testCardLogo = testCardLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkTestCardBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkTestCardBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the new root, not the parent; the parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.payment_sdk_test_card_brand, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkTestCardBrandBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout popupContainer = (ConstraintLayout) rootView;

      id = R.id.testCardBrandName;
      TextView testCardBrandName = rootView.findViewById(id);
      if (testCardBrandName == null) {
        break missingId;
      }

      id = R.id.testCardLogo;
      ImageButton testCardLogo = rootView.findViewById(id);
      if (testCardLogo == null) {
        break missingId;
      }

      return new PaymentSdkTestCardBrandBinding((ConstraintLayout) rootView, popupContainer,
          testCardBrandName, testCardLogo);
    }
    // id is whichever lookup failed: if testCardBrandName is found but testCardLogo is not, id is
    // R.id.testCardLogo and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
