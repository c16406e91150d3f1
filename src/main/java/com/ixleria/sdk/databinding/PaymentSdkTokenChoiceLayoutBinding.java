/*
 * Inflates or wraps the token choice layout and binds a ConstraintLayout root with a required
 * FlexboxLayout and TextView. tokenChoiceLayout is the root itself cast to ConstraintLayout, not a
 * separate child, so it and getRoot return the same object. Both inflate overloads inflate the
 * layout unattached, attach it by hand when asked, and end in bind.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixleria.sdk.R;

public final class PaymentSdkTokenChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout tokenChoiceLayout;

  @NonNull
  public final FlexboxLayout tokenGrid;

  @NonNull
  public final TextView tokenText;

  private PaymentSdkTokenChoiceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tokenChoiceLayout, @NonNull FlexboxLayout tokenGrid,
      @NonNull TextView tokenText) {
    this.rootView = rootView;
    this.tokenChoiceLayout = tokenChoiceLayout;
    this.tokenGrid = tokenGrid;
    this.tokenText = tokenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkTokenChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkTokenChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return this root rather than the parent.
    View root = inflater.inflate(R.layout.payment_sdk_token_choice_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkTokenChoiceLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout tokenChoiceLayout = (ConstraintLayout) rootView;

      id = R.id.tokenGrid;
      FlexboxLayout tokenGrid = rootView.findViewById(id);
      if (tokenGrid == null) {
        break missingId;
      }

      id = R.id.tokenText;
      TextView tokenText = rootView.findViewById(id);
      if (tokenText == null) {
        break missingId;
      }

      return new PaymentSdkTokenChoiceLayoutBinding((ConstraintLayout) rootView, tokenChoiceLayout,
          tokenGrid, tokenText);
    }
    // Example: tokenGrid is found and tokenText is missing, which leaves id at R.id.tokenText, the
    // name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
