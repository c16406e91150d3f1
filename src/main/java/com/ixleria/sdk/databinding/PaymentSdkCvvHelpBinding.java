/*
 * Binds the CVV help layout: a LinearLayout root holding a card image and a help text view.
 * Inflating always ends in bind, which looks up the image and then the text. bind throws a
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

public final class PaymentSdkCvvHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCvvHelpCard;

  @NonNull
  public final TextView textCvvHelpContent;

  private PaymentSdkCvvHelpBinding(@NonNull LinearLayout rootView,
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
  public static PaymentSdkCvvHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkCvvHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view IDs match the Amex help binding, and only this layout resource differs. The parent
    // supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_sdk_cvv_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkCvvHelpBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    // The lookup order fixes which ID is reported: with neither view present, imageCvvHelpCard is
    // named.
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

      // The LinearLayout cast comes after both lookups, so a wrong root type is reported as
      // ClassCastException, not as a missing view.
      return new PaymentSdkCvvHelpBinding((LinearLayout) rootView, imageCvvHelpCard,
          textCvvHelpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
