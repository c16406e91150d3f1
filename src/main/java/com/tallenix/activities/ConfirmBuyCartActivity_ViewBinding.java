/*
 * Sets ConfirmBuyCartActivity's fields from views under a root view, which is the window's decor
 * view by default. It wires the accept and cancel buttons through debouncing listeners that call
 * onClickBtnPay and onCancel. Every lookup is required, so a missing id fails during binding.
 * unbind clears this class's fields and listeners first and then lets the superclass clear its
 * own; a second call throws.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

/**
 * Binds the totals, the phone-recharge rows, the authorization code field and the two buttons of
 * ConfirmBuyCartActivity. The superclass binds the shared action bar first.
 */
public class ConfirmBuyCartActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private ConfirmBuyCartActivity target;

  /**
   * Button views whose listeners unbind must remove.
   */
  private View bAcceptView;

  private View btnCancelView;

  @UiThread
  public ConfirmBuyCartActivity_ViewBinding(ConfirmBuyCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmBuyCartActivity_ViewBinding(final ConfirmBuyCartActivity target, View source) {
    // The base binding runs first, so the shared bar fields are set before the screen's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'listView'", ListView.class);
    target.tvCosto = Utils.findRequiredViewAsType(source, R.id.tv_costo_envio, "field 'tvCosto'", TextView.class);
    target.tvSubtotalSoles = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_soles, "field 'tvSubtotalSoles'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_soles, "field 'tvTotal'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    target.etToken = Utils.findRequiredViewAsType(source, R.id.etToken, "field 'etToken'", EditText.class);
    // One lookup serves both the bAccept field and the onClickBtnPay handler.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'bAccept' and method 'onClickBtnPay'");
    // castView checks that the view already found is a Button.
    target.bAccept = Utils.castView(view, R.id.btn_accept, "field 'bAccept'", Button.class);
    bAcceptView = view;
    // Butter Knife's debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnPay();
      }
    });
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.viewNumberPhone = Utils.findRequiredViewAsType(source, R.id.view_number_phone, "field 'viewNumberPhone'", LinearLayout.class);
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", LinearLayout.class);
    target.tvTexto1CodAut = Utils.findRequiredViewAsType(source, R.id.texto1, "field 'tvTexto1CodAut'", TextView.class);
    target.tvTexto2CodAut = Utils.findRequiredViewAsType(source, R.id.texto2, "field 'tvTexto2CodAut'", TextView.class);
    // The cancel button has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmBuyCartActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvCosto = null;
    target.tvSubtotalSoles = null;
    target.tvTotal = null;
    target.tvTotalPoints = null;
    target.etToken = null;
    target.bAccept = null;
    target.tvCompanyPhone = null;
    target.tvPhoneNumber = null;
    target.viewNumberPhone = null;
    target.viewCompany = null;
    target.tvTexto1CodAut = null;
    target.tvTexto2CodAut = null;

    bAcceptView.setOnClickListener(null);
    bAcceptView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
