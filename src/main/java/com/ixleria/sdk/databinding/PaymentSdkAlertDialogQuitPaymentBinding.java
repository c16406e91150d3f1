/*
 * Wraps the quit-payment alert dialog layout and exposes its ConstraintLayout root, a no button, a
 * yes button and a text view as typed fields. Both inflate overloads end in bind, which finds each
 * view by ID and returns the binding only when all three are found. Otherwise bind throws a
 * NullPointerException that names the missing ID.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkAlertDialogQuitPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button paymentSdkQuitPaymentNo;

  @NonNull
  public final Button paymentSdkQuitPaymentYes;

  @NonNull
  public final TextView paymentSdkTextview;

  private PaymentSdkAlertDialogQuitPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paymentSdkQuitPaymentNo, @NonNull Button paymentSdkQuitPaymentYes,
      @NonNull TextView paymentSdkTextview) {
    this.rootView = rootView;
    this.paymentSdkQuitPaymentNo = paymentSdkQuitPaymentNo;
    this.paymentSdkQuitPaymentYes = paymentSdkQuitPaymentYes;
    this.paymentSdkTextview = paymentSdkTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkAlertDialogQuitPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkAlertDialogQuitPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment waits for the explicit addView
    // below. attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_sdk_alert_dialog_quit_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkAlertDialogQuitPaymentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    // Each step stores its ID before searching, so a break leaves id set to the first view not
    // found. If both buttons are missing, the no button's name is reported.
    missingId: {
      id = R.id.payment_sdk_quit_payment_no;
      Button paymentSdkQuitPaymentNo = rootView.findViewById(id);
      if (paymentSdkQuitPaymentNo == null) {
        break missingId;
      }

      id = R.id.payment_sdk_quit_payment_yes;
      Button paymentSdkQuitPaymentYes = rootView.findViewById(id);
      if (paymentSdkQuitPaymentYes == null) {
        break missingId;
      }

      id = R.id.payment_sdk_textview;
      TextView paymentSdkTextview = rootView.findViewById(id);
      if (paymentSdkTextview == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new PaymentSdkAlertDialogQuitPaymentBinding((ConstraintLayout) rootView,
          paymentSdkQuitPaymentNo, paymentSdkQuitPaymentYes, paymentSdkTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
