/*
 * Binds the help popup layout. Its FrameLayout root serves as the background and holds a close
 * text view, a content FrameLayout and a ConstraintLayout container. The root is exposed both by
 * getRoot and as backgroundHelpLayout. bind finds the other three views in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;

public final class PaymentSdkHelpPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Assigned from the root in bind, not found by ID, so it is the very view getRoot returns.
   */
  @NonNull
  public final FrameLayout backgroundHelpLayout;

  @NonNull
  public final TextView buttonHelpClose;

  @NonNull
  public final FrameLayout helpContent;

  @NonNull
  public final ConstraintLayout popupContainer;

  private PaymentSdkHelpPopupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundHelpLayout, @NonNull TextView buttonHelpClose,
      @NonNull FrameLayout helpContent, @NonNull ConstraintLayout popupContainer) {
    this.rootView = rootView;
    this.backgroundHelpLayout = backgroundHelpLayout;
    this.buttonHelpClose = buttonHelpClose;
    this.helpContent = helpContent;
    this.popupContainer = popupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkHelpPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkHelpPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The root joins the parent below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_sdk_help_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkHelpPopupBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any search, so a root that is not a FrameLayout throws
      // ClassCastException even if all three IDs would resolve.
      FrameLayout backgroundHelpLayout = (FrameLayout) rootView;

      // The checks run close button, content, then container. When the close button and container
      // are both missing, buttonHelpClose is reported.
      id = R.id.buttonHelpClose;
      TextView buttonHelpClose = rootView.findViewById(id);
      if (buttonHelpClose == null) {
        break missingId;
      }

      id = R.id.helpContent;
      FrameLayout helpContent = rootView.findViewById(id);
      if (helpContent == null) {
        break missingId;
      }

      id = R.id.popupContainer;
      ConstraintLayout popupContainer = rootView.findViewById(id);
      if (popupContainer == null) {
        break missingId;
      }

      // The root is handed over twice, as the private root and as the public backgroundHelpLayout.
      return new PaymentSdkHelpPopupBinding((FrameLayout) rootView, backgroundHelpLayout,
          buttonHelpClose, helpContent, popupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
