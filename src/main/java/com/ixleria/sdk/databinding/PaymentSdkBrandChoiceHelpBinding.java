/*
 * Binds the brand choice help layout, a LinearLayout root holding one text view. Inflating always
 * goes through bind, which returns the binding once the text view is found. If it is not found,
 * bind throws a NullPointerException naming its resource ID.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkBrandChoiceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBrandChoiceHelpContent;

  private PaymentSdkBrandChoiceHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBrandChoiceHelpContent) {
    this.rootView = rootView;
    this.textBrandChoiceHelpContent = textBrandChoiceHelpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkBrandChoiceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkBrandChoiceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params, and attaching happens below
    // on request. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_sdk_brand_choice_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkBrandChoiceHelpBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    // With a single lookup, a missing view can only ever be reported as
    // textBrandChoiceHelpContent.
    missingId: {
      id = R.id.textBrandChoiceHelpContent;
      TextView textBrandChoiceHelpContent = rootView.findViewById(id);
      if (textBrandChoiceHelpContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new PaymentSdkBrandChoiceHelpBinding((LinearLayout) rootView,
          textBrandChoiceHelpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
