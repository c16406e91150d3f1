/*
 * Connects PointOfExchangeFragment to its layout. The constructor looks up the four input views by
 * id, assigns them to the fragment's fields and routes taps on cancel and pay to onClickCancel and
 * onClickAccept through debouncing listeners. unbind reverses this by nulling the fields and
 * removing both listeners, and may run only once.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class PointOfExchangeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields; it is null after unbind, which is how a second
   * call is detected.
   */
  private PointOfExchangeFragment target;

  /**
   * The button views are held only so unbind can detach their listeners.
   */
  private View view7f090456;

  private View view7f09049c;

  @UiThread
  public PointOfExchangeFragment_ViewBinding(final PointOfExchangeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all four views.
    target.spinnerAddressShopName = Utils.findRequiredViewAsType(source, R.id.delivery_address_spinner_shop_name, "field 'spinnerAddressShopName'", Spinner.class);
    target.etTelShop = Utils.findRequiredViewAsType(source, R.id.delivery_et_tel, "field 'etTelShop'", EditText.class);
    target.spinnerAddressTypeTicket = Utils.findRequiredViewAsType(source, R.id.delivery_address_spinner_ticket, "field 'spinnerAddressTypeTicket'", Spinner.class);
    target.spinnerAddressShopLocation = Utils.findRequiredViewAsType(source, R.id.delivery_spinner_shop_location, "field 'spinnerAddressShopLocation'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    view7f090456 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // pay triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClickAccept'");
    view7f09049c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    PointOfExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerAddressShopName = null;
    target.etTelShop = null;
    target.spinnerAddressTypeTicket = null;
    target.spinnerAddressShopLocation = null;

    view7f090456.setOnClickListener(null);
    view7f090456 = null;
    view7f09049c.setOnClickListener(null);
    view7f09049c = null;

    // The superclass unbinds last, after this class has cleared its own references.
    super.unbind();
  }
}
