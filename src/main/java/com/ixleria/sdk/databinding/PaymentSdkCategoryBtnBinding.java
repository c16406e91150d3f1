/*
 * Binds the category button layout: a FrameLayout root containing a card view, a caption text view
 * and an image view. Callers inflate the layout, optionally attaching it to a parent, or bind an
 * existing tree. bind checks the three views in order and throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class PaymentSdkCategoryBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView categoryBtn;

  @NonNull
  public final TextView categoryBtnTxt;

  @NonNull
  public final ImageView imageView;

  private PaymentSdkCategoryBtnBinding(@NonNull FrameLayout rootView,
      @NonNull CardView categoryBtn, @NonNull TextView categoryBtnTxt,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.categoryBtnTxt = categoryBtnTxt;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkCategoryBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkCategoryBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only yields layout params for the root, and it is added to the parent
    // below only when attachToParent is true. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.payment_sdk_category_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkCategoryBtnBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    // The checks run card, caption, then image. If the card and image are both missing, the error
    // names categoryBtn.
    missingId: {
      id = R.id.categoryBtn;
      CardView categoryBtn = rootView.findViewById(id);
      if (categoryBtn == null) {
        break missingId;
      }

      id = R.id.categoryBtnTxt;
      TextView categoryBtnTxt = rootView.findViewById(id);
      if (categoryBtnTxt == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type surfaces as ClassCastException only once all
      // three IDs resolve.
      return new PaymentSdkCategoryBtnBinding((FrameLayout) rootView, categoryBtn, categoryBtnTxt,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
