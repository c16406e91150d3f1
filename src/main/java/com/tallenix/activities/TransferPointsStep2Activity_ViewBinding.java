/*
 * Connects TransferPointsStep2Activity's annotated fields and click handlers to the views of its
 * layout, and undoes that on unbind. The one-argument constructor uses the activity's decor view
 * as the search root. The two-argument constructor looks up each view by id, assigns it to the
 * activity field with a type check, and attaches debounced listeners that call onClickAccept and
 * onClickCancel. unbind clears all of this and then lets the base class clear its own bindings.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class TransferPointsStep2Activity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private TransferPointsStep2Activity target;

  /**
   * Kept so unbind can detach the confirm button's listener; view7f0903eb does the same for the
   * cancel button.
   */
  private View view7f0903ec;

  private View view7f0903eb;

  @UiThread
  public TransferPointsStep2Activity_ViewBinding(TransferPointsStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferPointsStep2Activity_ViewBinding(TransferPointsStep2Activity target, View source) {
    // The base class binds its own views from the same source first.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so a layout change fails at bind time rather than as a null later.
    target.mTvTitularOrigin = Utils.findRequiredViewAsType(source, R.id.transfer_points_2_tv_origin_titular, "field 'mTvTitularOrigin'", TextView.class);
    target.mTvRoleAccOrigin = Utils.findRequiredViewAsType(source, R.id.transfer_points_2_tv_origin_role_account, "field 'mTvRoleAccOrigin'", TextView.class);
    target.mTvNumberAccOrigin = Utils.findRequiredViewAsType(source, R.id.transfer_points_2_tv_origin_number_account, "field 'mTvNumberAccOrigin'", TextView.class);
    target.mTvPointsTranfer = Utils.findRequiredViewAsType(source, R.id.transfer_points_2_tv_points_to_transfer, "field 'mTvPointsTranfer'", TextView.class);
    target.mTvNameAccDest = Utils.findRequiredViewAsType(source, R.id.tv_destiny_name, "field 'mTvNameAccDest'", TextView.class);
    target.mTvNumberAccDestiny = Utils.findRequiredViewAsType(source, R.id.tv_destiny_number_account, "field 'mTvNumberAccDestiny'", TextView.class);
    target.mTvRoleAccDestiny = Utils.findRequiredViewAsType(source, R.id.tv_destiny_role_account, "field 'mTvRoleAccDestiny'", TextView.class);
    target.mTvTitularDestiny = Utils.findRequiredViewAsType(source, R.id.tv_destiny_titular, "field 'mTvTitularDestiny'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'", TextView.class);
    target.tvNameOrigin = Utils.findRequiredViewAsType(source, R.id.tvNameOrigin, "field 'tvNameOrigin'", TextView.class);
    target.tvNameDestinity = Utils.findRequiredViewAsType(source, R.id.tvNameDestinity, "field 'tvNameDestinity'", TextView.class);
    // The confirm button is both a field and a click source, so it is fetched once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.transfer_points_2_tv_btn_confirm, "field 'tvTransferir' and method 'onClickAccept'");
    target.tvTransferir = Utils.castView(view, R.id.transfer_points_2_tv_btn_confirm, "field 'tvTransferir'", TextView.class);
    view7f0903ec = view;
    // DebouncingOnClickListener ignores a second tap arriving right after the first, so a quick
    // double tap starts only one transfer request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    target.etToken = Utils.findRequiredViewAsType(source, R.id.etToken, "field 'etToken'", EditText.class);
    // The cancel button has no field, only a handler.
    view = Utils.findRequiredView(source, R.id.transfer_points_2_tv_btn_cancel, "method 'onClickCancel'");
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    TransferPointsStep2Activity target = this.target;
    // A second unbind is rejected because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitularOrigin = null;
    target.mTvRoleAccOrigin = null;
    target.mTvNumberAccOrigin = null;
    target.mTvPointsTranfer = null;
    target.mTvNameAccDest = null;
    target.mTvNumberAccDestiny = null;
    target.mTvRoleAccDestiny = null;
    target.mTvTitularDestiny = null;
    target.mTvPoints = null;
    target.tvNameOrigin = null;
    target.tvNameDestinity = null;
    target.tvTransferir = null;
    target.etToken = null;

    // Clearing the listeners drops their references to the activity reached through target.
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;

    super.unbind();
  }
}
