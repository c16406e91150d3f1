/*
 * Holds typed references to the views of the PAN main layout, so callers reach the spinner,
 * buttons, images and containers without repeated lookups. Both inflate methods build the view
 * tree and pass it to bind. bind looks up each child by id in a fixed order and stops at the first
 * absent one. Only when all twelve lookups succeed is the holder built; the ConstraintLayout root
 * is stored twice, as rootView and as paymentSdkPanMainLayout.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixleria.sdk.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final and set
 * once, so a holder keeps pointing at the views it was built with even if the layout later swaps
 * them out.
 */
public final class PaymentSdkPanMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner paymentSdkBrandSpinner;

  @NonNull
  public final ImageView paymentSdkBrandSpinnerArrow;

  @NonNull
  public final FlexboxLayout paymentSdkFieldPanLogosLayout;

  @NonNull
  public final LinearLayout paymentSdkHelpPopup;

  @NonNull
  public final TextView paymentSdkNfcButton;

  @NonNull
  public final ImageView paymentSdkNfcImage;

  @NonNull
  public final LinearLayout paymentSdkNfcLinearlayout;

  @NonNull
  public final LinearLayout paymentSdkPanLinearLayout;

  /**
   * Not looked up by id: it is the root view itself, so it and rootView name the same object.
   */
  @NonNull
  public final ConstraintLayout paymentSdkPanMainLayout;

  @NonNull
  public final TextView paymentSdkScanButton;

  @NonNull
  public final ImageView paymentSdkScanImage;

  @NonNull
  public final LinearLayout paymentSdkScanLinearlayout;

  @NonNull
  public final ConstraintLayout paymentSdkSpinnerScanNfc;

  /**
   * Parameters follow the field order; bind passes the root twice, once as rootView and once as
   * paymentSdkPanMainLayout.
   */
  private PaymentSdkPanMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner paymentSdkBrandSpinner, @NonNull ImageView paymentSdkBrandSpinnerArrow,
      @NonNull FlexboxLayout paymentSdkFieldPanLogosLayout,
      @NonNull LinearLayout paymentSdkHelpPopup, @NonNull TextView paymentSdkNfcButton,
      @NonNull ImageView paymentSdkNfcImage, @NonNull LinearLayout paymentSdkNfcLinearlayout,
      @NonNull LinearLayout paymentSdkPanLinearLayout,
      @NonNull ConstraintLayout paymentSdkPanMainLayout, @NonNull TextView paymentSdkScanButton,
      @NonNull ImageView paymentSdkScanImage, @NonNull LinearLayout paymentSdkScanLinearlayout,
      @NonNull ConstraintLayout paymentSdkSpinnerScanNfc) {
    this.rootView = rootView;
    this.paymentSdkBrandSpinner = paymentSdkBrandSpinner;
    this.paymentSdkBrandSpinnerArrow = paymentSdkBrandSpinnerArrow;
    this.paymentSdkFieldPanLogosLayout = paymentSdkFieldPanLogosLayout;
    this.paymentSdkHelpPopup = paymentSdkHelpPopup;
    this.paymentSdkNfcButton = paymentSdkNfcButton;
    this.paymentSdkNfcImage = paymentSdkNfcImage;
    this.paymentSdkNfcLinearlayout = paymentSdkNfcLinearlayout;
    this.paymentSdkPanLinearLayout = paymentSdkPanLinearLayout;
    this.paymentSdkPanMainLayout = paymentSdkPanMainLayout;
    this.paymentSdkScanButton = paymentSdkScanButton;
    this.paymentSdkScanImage = paymentSdkScanImage;
    this.paymentSdkScanLinearlayout = paymentSdkScanLinearlayout;
    this.paymentSdkSpinnerScanNfc = paymentSdkSpinnerScanNfc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkPanMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkPanMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; addView below attaches instead when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.payment_sdk_pan_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkPanMainLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run top to bottom and the first absent id wins: if both the brand spinner and the
      // scan button were missing, the exception would name only the spinner's id.
      id = R.id.payment_sdk_brandSpinner;
      // findViewById searches rootView and all its descendants, so each child may sit at any depth
      // in the tree.
      Spinner paymentSdkBrandSpinner = rootView.findViewById(id);
      if (paymentSdkBrandSpinner == null) {
        break missingId;
      }

      id = R.id.payment_sdk_brandSpinner_arrow;
      ImageView paymentSdkBrandSpinnerArrow = rootView.findViewById(id);
      if (paymentSdkBrandSpinnerArrow == null) {
        break missingId;
      }

      id = R.id.payment_sdk_field_pan_logos_layout;
      // The declared type decides the cast: a view with this id that is not a FlexboxLayout throws
      // ClassCastException here instead of being reported as missing.
      FlexboxLayout paymentSdkFieldPanLogosLayout = rootView.findViewById(id);
      if (paymentSdkFieldPanLogosLayout == null) {
        break missingId;
      }

      id = R.id.payment_sdk_helpPopup;
      LinearLayout paymentSdkHelpPopup = rootView.findViewById(id);
      if (paymentSdkHelpPopup == null) {
        break missingId;
      }

      id = R.id.payment_sdk_nfcButton;
      TextView paymentSdkNfcButton = rootView.findViewById(id);
      if (paymentSdkNfcButton == null) {
        break missingId;
      }

      id = R.id.payment_sdk_nfcImage;
      ImageView paymentSdkNfcImage = rootView.findViewById(id);
      if (paymentSdkNfcImage == null) {
        break missingId;
      }

      id = R.id.payment_sdk_nfc_linearlayout;
      LinearLayout paymentSdkNfcLinearlayout = rootView.findViewById(id);
      if (paymentSdkNfcLinearlayout == null) {
        break missingId;
      }

      id = R.id.payment_sdk_panLinearLayout;
      LinearLayout paymentSdkPanLinearLayout = rootView.findViewById(id);
      if (paymentSdkPanLinearLayout == null) {
        break missingId;
      }

      // Cast after eight successful lookups; a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout paymentSdkPanMainLayout = (ConstraintLayout) rootView;

      id = R.id.payment_sdk_scanButton;
      TextView paymentSdkScanButton = rootView.findViewById(id);
      if (paymentSdkScanButton == null) {
        break missingId;
      }

      id = R.id.payment_sdk_scanImage;
      ImageView paymentSdkScanImage = rootView.findViewById(id);
      if (paymentSdkScanImage == null) {
        break missingId;
      }

      id = R.id.payment_sdk_scan_linearlayout;
      LinearLayout paymentSdkScanLinearlayout = rootView.findViewById(id);
      if (paymentSdkScanLinearlayout == null) {
        break missingId;
      }

      id = R.id.payment_sdk_spinnerScanNfc;
      // Last lookup; reaching the return means all twelve children were found.
      ConstraintLayout paymentSdkSpinnerScanNfc = rootView.findViewById(id);
      if (paymentSdkSpinnerScanNfc == null) {
        break missingId;
      }

      return new PaymentSdkPanMainLayoutBinding((ConstraintLayout) rootView, paymentSdkBrandSpinner,
          paymentSdkBrandSpinnerArrow, paymentSdkFieldPanLogosLayout, paymentSdkHelpPopup,
          paymentSdkNfcButton, paymentSdkNfcImage, paymentSdkNfcLinearlayout,
          paymentSdkPanLinearLayout, paymentSdkPanMainLayout, paymentSdkScanButton,
          paymentSdkScanImage, paymentSdkScanLinearlayout, paymentSdkSpinnerScanNfc);
    }
    // id still holds the value from the failed check; getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
