/*
 * Binds the category choice layout, whose ConstraintLayout root holds two parallel sections, one
 * for categories and one for tokens. Each section has a LinearLayout frame, a FlexboxLayout grid
 * and a TextView. The root is exposed twice, as getRoot and as categoryChoiceLayout, and both
 * refer to the same object. bind resolves the six child views in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixleria.sdk.R;

public final class PaymentSdkCategoryChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root itself in bind, not found by ID, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout categoryChoiceLayout;

  @NonNull
  public final LinearLayout categoryFrameLayout;

  @NonNull
  public final FlexboxLayout categoryGrid;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final LinearLayout tokenFrameLayout;

  @NonNull
  public final FlexboxLayout tokenGrid;

  @NonNull
  public final TextView tokenText;

  private PaymentSdkCategoryChoiceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryChoiceLayout,
      @NonNull LinearLayout categoryFrameLayout, @NonNull FlexboxLayout categoryGrid,
      @NonNull TextView categoryText, @NonNull LinearLayout tokenFrameLayout,
      @NonNull FlexboxLayout tokenGrid, @NonNull TextView tokenText) {
    this.rootView = rootView;
    this.categoryChoiceLayout = categoryChoiceLayout;
    this.categoryFrameLayout = categoryFrameLayout;
    this.categoryGrid = categoryGrid;
    this.categoryText = categoryText;
    this.tokenFrameLayout = tokenFrameLayout;
    this.tokenGrid = tokenGrid;
    this.tokenText = tokenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkCategoryChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkCategoryChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.payment_sdk_category_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkCategoryChoiceLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child ID would resolve.
      ConstraintLayout categoryChoiceLayout = (ConstraintLayout) rootView;

      // The category views are checked before the token views. If categoryGrid and tokenText are
      // both missing, only categoryGrid is named.
      id = R.id.categoryFrameLayout;
      LinearLayout categoryFrameLayout = rootView.findViewById(id);
      if (categoryFrameLayout == null) {
        break missingId;
      }

      id = R.id.categoryGrid;
      FlexboxLayout categoryGrid = rootView.findViewById(id);
      if (categoryGrid == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tokenFrameLayout;
      LinearLayout tokenFrameLayout = rootView.findViewById(id);
      if (tokenFrameLayout == null) {
        break missingId;
      }

      id = R.id.tokenGrid;
      FlexboxLayout tokenGrid = rootView.findViewById(id);
      if (tokenGrid == null) {
        break missingId;
      }

      id = R.id.tokenText;
      TextView tokenText = rootView.findViewById(id);
      if (tokenText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public
      // categoryChoiceLayout field.
      return new PaymentSdkCategoryChoiceLayoutBinding((ConstraintLayout) rootView,
          categoryChoiceLayout, categoryFrameLayout, categoryGrid, categoryText, tokenFrameLayout,
          tokenGrid, tokenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
