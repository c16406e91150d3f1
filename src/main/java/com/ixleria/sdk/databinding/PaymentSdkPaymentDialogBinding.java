/*
 * Binds the payment dialog layout: a scroll view, a loading panel, a WebManager view, a web view
 * container and two included sub-layouts. bind looks up each id in order. For the two included
 * layouts it hands the found view to that layout's own bind, so callers get nested holders rather
 * than raw views for the NFC row and the header. A failure inside a nested bind surfaces as that
 * holder's own exception and ends the outer lookup at that point.
 */
package com.ixleria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleria.sdk.R;
import com.ixleria.sdk.manager.WebManager;

public final class PaymentSdkPaymentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView formLayoutScrollView;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final PaymentSdkNfclayoutBinding nfcLayout;

  @NonNull
  public final PaymentSdkPaymentHeaderBinding paymentSdkPaymentHeaderInclude;

  /**
   * Declared as WebManager, so the view with this id must be a WebManager; findViewById infers
   * that type, and any other view fails the cast in bind.
   */
  @NonNull
  public final WebManager webRenderer;

  @NonNull
  public final ConstraintLayout webViewLayout;

  private PaymentSdkPaymentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView formLayoutScrollView, @NonNull RelativeLayout loadingPanel,
      @NonNull PaymentSdkNfclayoutBinding nfcLayout,
      @NonNull PaymentSdkPaymentHeaderBinding paymentSdkPaymentHeaderInclude,
      @NonNull WebManager webRenderer, @NonNull ConstraintLayout webViewLayout) {
    this.rootView = rootView;
    this.formLayoutScrollView = formLayoutScrollView;
    this.loadingPanel = loadingPanel;
    this.nfcLayout = nfcLayout;
    this.paymentSdkPaymentHeaderInclude = paymentSdkPaymentHeaderInclude;
    this.webRenderer = webRenderer;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSdkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSdkPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_sdk_payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSdkPaymentDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.formLayoutScrollView;
      ScrollView formLayoutScrollView = rootView.findViewById(id);
      if (formLayoutScrollView == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = rootView.findViewById(id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.nfcLayout;
      // Fetched as a plain View because the nested bind does its own casting: it needs this view
      // to be a LinearLayout that contains nfclayoutimage and nfclayouttext.
      View nfcLayout = rootView.findViewById(id);
      if (nfcLayout == null) {
        break missingId;
      }
      // Runs before the later checks, so if the NFC row lacks its text view the exception names
      // nfclayouttext, even when webRenderer is missing as well.
      PaymentSdkNfclayoutBinding binding_nfcLayout = PaymentSdkNfclayoutBinding.bind(nfcLayout);

      id = R.id.payment_sdk_payment_header_include;
      View paymentSdkPaymentHeaderInclude = rootView.findViewById(id);
      if (paymentSdkPaymentHeaderInclude == null) {
        break missingId;
      }
      // The header's bind needs this view to be a FrameLayout holding its own four children; its
      // errors likewise come before the two remaining checks.
      PaymentSdkPaymentHeaderBinding binding_paymentSdkPaymentHeaderInclude = PaymentSdkPaymentHeaderBinding.bind(paymentSdkPaymentHeaderInclude);

      id = R.id.webRenderer;
      WebManager webRenderer = rootView.findViewById(id);
      if (webRenderer == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      ConstraintLayout webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups and both nested binds succeed; a root
      // that is not a ConstraintLayout throws ClassCastException at this point.
      return new PaymentSdkPaymentDialogBinding((ConstraintLayout) rootView, formLayoutScrollView,
          loadingPanel, binding_nfcLayout, binding_paymentSdkPaymentHeaderInclude, webRenderer,
          webViewLayout);
    }
    // Reached only from a direct lookup here, because nested failures throw from inside the nested
    // bind; id holds the outer id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
