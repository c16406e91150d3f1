/*
 * Binds the payment header layout, whose FrameLayout root also serves as paymentToolbar and holds
 * several text views, a back button and a barrier. bind checks the five child ids in a fixed order
 * and stops at the first absent one. Otherwise it returns a holder in which paymentToolbar and
 * rootView are the same object. The dialog holder calls this bind on its included header view, so
 * the same checks and exceptions apply there.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkPaymentHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currencyTextView;

  @NonNull
  public final TextView orderTextView;

  @NonNull
  public final Barrier paymentSdkBarrier;

  @NonNull
  public final ImageView paymentSdkHeaderBackButton;

  @NonNull
  public final FrameLayout paymentToolbar;

  @NonNull
  public final TextView shopNameView;

  private PaymentSdkPaymentHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currencyTextView, @NonNull TextView orderTextView,
      @NonNull Barrier paymentSdkBarrier, @NonNull ImageView paymentSdkHeaderBackButton,
      @NonNull FrameLayout paymentToolbar, @NonNull TextView shopNameView) {
    this.rootView = rootView;
    this.currencyTextView = currencyTextView;
    this.orderTextView = orderTextView;
    this.paymentSdkBarrier = paymentSdkBarrier;
    this.paymentSdkHeaderBackButton = paymentSdkHeaderBackButton;
    this.paymentToolbar = paymentToolbar;
    this.shopNameView = shopNameView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.payment_sdk_payment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkPaymentHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // If every child were missing, only currencyTextView's id would be reported, because the
      // checks run top to bottom and the first failure breaks out.
      id = R.id.currencyTextView;
      TextView currencyTextView = rootView.findViewById(id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.orderTextView;
      TextView orderTextView = rootView.findViewById(id);
      if (orderTextView == null) {
        break missingId;
      }

      id = R.id.payment_sdk_barrier;
      // A Barrier is still a View, so it is found and checked like the others; it is not skipped
      // for being invisible.
      Barrier paymentSdkBarrier = rootView.findViewById(id);
      if (paymentSdkBarrier == null) {
        break missingId;
      }

      id = R.id.payment_sdk_header_back_button;
      ImageView paymentSdkHeaderBackButton = rootView.findViewById(id);
      if (paymentSdkHeaderBackButton == null) {
        break missingId;
      }

      // Cast, not looked up; because it sits between lookups, a root that is not a FrameLayout
      // throws ClassCastException only after the first four children are found.
      FrameLayout paymentToolbar = (FrameLayout) rootView;

      id = R.id.shopNameView;
      TextView shopNameView = rootView.findViewById(id);
      if (shopNameView == null) {
        break missingId;
      }

      return new PaymentSdkPaymentHeaderBinding((FrameLayout) rootView, currencyTextView,
          orderTextView, paymentSdkBarrier, paymentSdkHeaderBackButton, paymentToolbar,
          shopNameView);
    }
    // id holds the value of the check that failed; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
