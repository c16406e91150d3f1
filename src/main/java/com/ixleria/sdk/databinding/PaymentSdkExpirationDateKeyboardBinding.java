/*
 * Binds the expiration date keyboard layout: a LinearLayout root holding one grid view for months
 * and one for years. The root is exposed as expirationDateSheet as well as through getRoot, and
 * both are the same object. bind looks up the two grids in order and throws a NullPointerException
 * naming the first missing ID.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkExpirationDateKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root itself in bind rather than by ID, so it is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout expirationDateSheet;

  @NonNull
  public final GridView expirationMonthGridView;

  @NonNull
  public final GridView expirationYearGridView;

  private PaymentSdkExpirationDateKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expirationDateSheet, @NonNull GridView expirationMonthGridView,
      @NonNull GridView expirationYearGridView) {
    this.rootView = rootView;
    this.expirationDateSheet = expirationDateSheet;
    this.expirationMonthGridView = expirationMonthGridView;
    this.expirationYearGridView = expirationYearGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkExpirationDateKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkExpirationDateKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.payment_sdk_expiration_date_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkExpirationDateKeyboardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casting up front makes a non-LinearLayout root fail with ClassCastException before either
      // grid is searched.
      LinearLayout expirationDateSheet1 = (LinearLayout) rootView;

      // The month grid is checked first, so if both grids are missing, the error names
      // expiration_month_grid_view.
      id = R.id.expiration_month_grid_view;
      GridView expirationMonthGridView = rootView.findViewById(id);
      if (expirationMonthGridView == null) {
        break missingId;
      }

      id = R.id.expiration_year_grid_view;
      GridView expirationYearGridView = rootView.findViewById(id);
      if (expirationYearGridView == null) {
        break missingId;
      }

      return new PaymentSdkExpirationDateKeyboardBinding((LinearLayout) rootView,
          expirationDateSheet1, expirationMonthGridView, expirationYearGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
