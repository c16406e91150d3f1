/*
 * Binds the Amex CVV help layout: a LinearLayout root holding a card image and a help text view.
 * Inflation goes through bind, which looks up the image and then the text. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkCvvAmexHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCvvHelpCard;

  @NonNull
  public final TextView textCvvHelpContent;

  private PaymentSdkCvvAmexHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCvvHelpCard, @NonNull TextView textCvvHelpContent) {
    this.rootView = rootView;
    this.imageCvvHelpCard = imageCvvHelpCard;
    this.textCvvHelpContent = textCvvHelpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkCvvAmexHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkCvvAmexHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the CVV help binding. The view IDs bound below are the
    // same. The parent gives only layout params, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.payment_sdk_cvv_amex_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkCvvAmexHelpBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    // The image is checked first, so when both views are missing the error names imageCvvHelpCard.
    missingId: {
      id = R.id.imageCvvHelpCard;
      ImageView imageCvvHelpCard = rootView.findViewById(id);
      if (imageCvvHelpCard == null) {
        break missingId;
      }

      id = R.id.textCvvHelpContent;
      TextView textCvvHelpContent = rootView.findViewById(id);
      if (textCvvHelpContent == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, after both lookups have passed.
      return new PaymentSdkCvvAmexHelpBinding((LinearLayout) rootView, imageCvvHelpCard,
          textCvvHelpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
