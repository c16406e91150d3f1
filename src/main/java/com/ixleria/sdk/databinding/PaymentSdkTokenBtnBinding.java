/*
 * Inflates or wraps the token button layout, whose FrameLayout root must contain an ImageView, a
 * CardView and a TextView under the ids brandView, tokenBtn and tokenBtnTxt. Inflation never lets
 * the inflater attach; attaching is a separate addView. bind then resolves the three children and
 * returns one holder of final fields.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkTokenBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView brandView;

  @NonNull
  public final CardView tokenBtn;

  @NonNull
  public final TextView tokenBtnTxt;

  private PaymentSdkTokenBtnBinding(@NonNull FrameLayout rootView, @NonNull ImageView brandView,
      @NonNull CardView tokenBtn, @NonNull TextView tokenBtnTxt) {
    this.rootView = rootView;
    this.brandView = brandView;
    this.tokenBtn = tokenBtn;
    this.tokenBtnTxt = tokenBtnTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkTokenBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkTokenBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here returns the inflated FrameLayout root instead of the parent, while the parent
    // still sets layout parameters.
    View root = inflater.inflate(R.layout.payment_sdk_token_btn, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkTokenBtnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.brandView;
      // Lookups go brandView, tokenBtn, tokenBtnTxt; the first one missing is the one reported.
      ImageView brandView = rootView.findViewById(id);
      if (brandView == null) {
        break missingId;
      }

      id = R.id.tokenBtn;
      CardView tokenBtn = rootView.findViewById(id);
      if (tokenBtn == null) {
        break missingId;
      }

      id = R.id.tokenBtnTxt;
      TextView tokenBtnTxt = rootView.findViewById(id);
      if (tokenBtnTxt == null) {
        break missingId;
      }

      // The FrameLayout cast is applied last, after all three children are found.
      return new PaymentSdkTokenBtnBinding((FrameLayout) rootView, brandView, tokenBtn,
          tokenBtnTxt);
    }
    // The message joins the fixed prefix with the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
