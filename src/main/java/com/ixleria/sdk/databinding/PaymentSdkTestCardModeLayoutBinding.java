/*
 * Inflates or wraps the test card mode layout: a ConstraintLayout root holding a
 * FloatingActionButton and a TextView. testModeLayout is not a child lookup but the root cast to
 * ConstraintLayout, so it and getRoot return the same object. The inflate overloads create the
 * view without attaching, attach it by hand when asked, and hand it to bind.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixleria.sdk.R;

public final class PaymentSdkTestCardModeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ConstraintLayout testModeLayout;

  @NonNull
  public final TextView testModeTextView;

  private PaymentSdkTestCardModeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull ConstraintLayout testModeLayout, @NonNull TextView testModeTextView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.testModeLayout = testModeLayout;
    this.testModeTextView = testModeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkTestCardModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkTestCardModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.payment_sdk_test_card_mode_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkTestCardModeLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.floatingActionButton;
      // The button is checked before the cast below, so a missing button is reported even when the
      // root has the wrong type.
      FloatingActionButton floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout; it runs before
      // testModeTextView is checked.
      ConstraintLayout testModeLayout = (ConstraintLayout) rootView;

      id = R.id.testModeTextView;
      TextView testModeTextView = rootView.findViewById(id);
      if (testModeTextView == null) {
        break missingId;
      }

      return new PaymentSdkTestCardModeLayoutBinding((ConstraintLayout) rootView, floatingActionButton, testModeLayout,
          testModeTextView);
    }
    // Example: the button is present and the text view absent, which leaves id at
    // R.id.testModeTextView, the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
