/*
 * Binds TransferPointsStep1Activity's eleven fields to required views in the layout and attaches
 * the only click listener, on the accept button, which calls onClickAccept. The button view is
 * also kept here so that unbind can remove its listener. unbind nulls all eleven fields, removes
 * that listener and then lets the base binding clear its own fields. It works only once, because
 * the target is cleared on the first call and a second call throws.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class TransferPointsStep1Activity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private TransferPointsStep1Activity target;

  private View btnAcceptView;

  @UiThread
  public TransferPointsStep1Activity_ViewBinding(TransferPointsStep1Activity target) {
    // With no explicit root, looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferPointsStep1Activity_ViewBinding(final TransferPointsStep1Activity target,
      View source) {
    // The base binding runs first, so inherited fields such as the title bar exist before the
    // subclass views are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // Spinner. The field name in the description appears in that error.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.transfer_points_spinner_destiny_type_doc, "field 'mSpinner'", Spinner.class);
    target.mCvContTransferBetweenAcc = Utils.findRequiredViewAsType(source, R.id.transfer_points_cv_cont_destiny_between_my_accounts, "field 'mCvContTransferBetweenAcc'", CardView.class);
    target.mTvOriginNumber = Utils.findRequiredViewAsType(source, R.id.transfer_points_tv_origin_number_account, "field 'mTvOriginNumber'", TextView.class);
    target.mTvOriginRolAccount = Utils.findRequiredViewAsType(source, R.id.transfer_points_tv_origin_rol_account, "field 'mTvOriginRolAccount'", TextView.class);
    target.mTvOriginTitularAccount = Utils.findRequiredViewAsType(source, R.id.transfer_points_tv_origin_titular, "field 'mTvOriginTitularAccount'", TextView.class);
    target.mEtDocument = Utils.findRequiredViewAsType(source, R.id.transfer_points_et_document, "field 'mEtDocument'", EditText.class);
    target.mTvOriginBalanceAccount = Utils.findRequiredViewAsType(source, R.id.transfer_points_tv_balance_account, "field 'mTvOriginBalanceAccount'", TextView.class);
    target.mEtPoints = Utils.findRequiredViewAsType(source, R.id.transfer_points_et_points, "field 'mEtPoints'", EditText.class);
    // The button is found as a plain View first, so it can be cast for the field and also kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClickAccept'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    // Repeated quick taps are debounced, which keeps one burst of taps from starting several
    // client checks at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    // These bindings come after the button's. All fields are set before the constructor returns,
    // so the order does not matter to the activity.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.transfer_points_tv_title_titular, "field 'mTvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TransferPointsStep1Activity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mCvContTransferBetweenAcc = null;
    target.mTvOriginNumber = null;
    target.mTvOriginRolAccount = null;
    target.mTvOriginTitularAccount = null;
    target.mEtDocument = null;
    target.mTvOriginBalanceAccount = null;
    target.mEtPoints = null;
    target.btnAccept = null;
    target.mTvName = null;
    target.tvInfo = null;

    // Removing the listener stops the button from calling into the unbound activity.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
