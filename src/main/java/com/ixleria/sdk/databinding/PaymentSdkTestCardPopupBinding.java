/*
 * Inflates or wraps the test card popup layout and binds a ConstraintLayout root with six required
 * children: a FlexboxLayout, a Button, a LinearLayout, a plain View and two TextViews.
 * popupContainer is the root cast rather than a looked-up child, so it and getRoot are the same
 * view. Each inflate path inflates the layout unattached, adds the root to the parent if asked,
 * and calls bind. bind resolves the children in a fixed order and stops at the first missing one.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixleria.sdk.R;

public final class PaymentSdkTestCardPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout brandLayout;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final LinearLayout cardLayout;

  /**
   * Typed as View, so its lookup accepts any widget with that id.
   */
  @NonNull
  public final View cardTestSeparator;

  @NonNull
  public final ConstraintLayout popupContainer;

  @NonNull
  public final TextView testCardSelectCard;

  @NonNull
  public final TextView textView;

  private PaymentSdkTestCardPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout brandLayout, @NonNull Button buttonClose,
      @NonNull LinearLayout cardLayout, @NonNull View cardTestSeparator,
      @NonNull ConstraintLayout popupContainer, @NonNull TextView testCardSelectCard,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.brandLayout = brandLayout;
    this.buttonClose = buttonClose;
    this.cardLayout = cardLayout;
    this.cardTestSeparator = cardTestSeparator;
    this.popupContainer = popupContainer;
    this.testCardSelectCard = testCardSelectCard;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkTestCardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkTestCardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the popup root rather than the parent; the parent, if
    // any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.payment_sdk_test_card_popup, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkTestCardPopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.brandLayout;
      // Lookups run in field order; the first absent view decides the id reported below.
      FlexboxLayout brandLayout = rootView.findViewById(id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardTestSeparator;
      View cardTestSeparator = rootView.findViewById(id);
      if (cardTestSeparator == null) {
        break missingId;
      }

      // The root is cast only after four lookups, so a wrong root type surfaces as
      // ClassCastException only if those four views exist.
      ConstraintLayout popupContainer = (ConstraintLayout) rootView;

      id = R.id.testCardSelectCard;
      TextView testCardSelectCard = rootView.findViewById(id);
      if (testCardSelectCard == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PaymentSdkTestCardPopupBinding((ConstraintLayout) rootView, brandLayout,
          buttonClose, cardLayout, cardTestSeparator, popupContainer, testCardSelectCard, textView);
    }
    // Example: brandLayout and buttonClose are found but cardLayout is missing, so the break
    // leaves id at R.id.cardLayout and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
