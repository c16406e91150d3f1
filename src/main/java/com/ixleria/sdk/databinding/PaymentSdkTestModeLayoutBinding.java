/*
 * Inflates or wraps the test mode layout, keeping its ConstraintLayout root and one required
 * TextView. Both inflate overloads inflate without attaching, add the root to the parent when
 * asked, and pass it to bind. bind looks up the text view and builds the instance.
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

import com.ixleria.sdk.R;

public final class PaymentSdkTestModeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView testModeTextView;

  private PaymentSdkTestModeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView testModeTextView) {
    this.rootView = rootView;
    this.testModeTextView = testModeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkTestModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkTestModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.payment_sdk_test_mode_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkTestModeLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.testModeTextView;
      TextView testModeTextView = rootView.findViewById(id);
      if (testModeTextView == null) {
        break missingId;
      }

      // The root cast runs only once the text view is found; a root of another type throws
      // ClassCastException.
      return new PaymentSdkTestModeLayoutBinding((ConstraintLayout) rootView, testModeTextView);
    }
    // id can only be R.id.testModeTextView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
