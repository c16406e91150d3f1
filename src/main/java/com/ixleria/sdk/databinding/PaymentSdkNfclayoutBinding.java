/*
 * Wraps the NFC layout resource so callers get typed references to its row, image and text instead
 * of repeated lookups. Both inflate methods build the view tree and pass it to bind, which looks
 * up each required child by id and builds the holder only when every lookup succeeds. The root
 * must be a LinearLayout, and that same object is exposed as both the root and nfcLinearLayout.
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

public final class PaymentSdkNfclayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout nfcLinearLayout;

  @NonNull
  public final ImageView nfclayoutimage;

  @NonNull
  public final TextView nfclayouttext;

  private PaymentSdkNfclayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nfcLinearLayout, @NonNull ImageView nfclayoutimage,
      @NonNull TextView nfclayouttext) {
    this.rootView = rootView;
    this.nfcLinearLayout = nfcLinearLayout;
    this.nfclayoutimage = nfclayoutimage;
    this.nfclayouttext = nfclayouttext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkNfclayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkNfclayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // the explicit addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_sdk_nfclayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkNfclayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      LinearLayout nfcLinearLayout = (LinearLayout) rootView;

      id = R.id.nfclayoutimage;
      ImageView nfclayoutimage = rootView.findViewById(id);
      if (nfclayoutimage == null) {
        break missingId;
      }

      id = R.id.nfclayouttext;
      TextView nfclayouttext = rootView.findViewById(id);
      if (nfclayouttext == null) {
        break missingId;
      }

      return new PaymentSdkNfclayoutBinding((LinearLayout) rootView, nfcLinearLayout,
          nfclayoutimage, nfclayouttext);
    }
    // id still holds the value from the check that failed; getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
