/*
 * Binding for SendNewCodeFragment. After super binds the base views, it looks up six fields and
 * attaches debounced click listeners that forward to onValidate, onTelSelected, onEmailSelected
 * and onCallCenter. Each clickable view is kept in its own field so that unbind can detach the
 * same listener. unbind then nulls the fields and runs super.unbind last.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class SendNewCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SendNewCodeFragment target;

  private View view7f0a0178;

  private View view7f0a0180;

  private View view7f0a0181;

  private View view7f0a00ff;

  @UiThread
  public SendNewCodeFragment_ViewBinding(final SendNewCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextView.class);
    View view;
    // The validate button is both a field and a click target, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.btnValidateCode, "field 'btnValidateCode' and method 'onValidate'");
    target.btnValidateCode = Utils.castView(view, R.id.btnValidateCode, "field 'btnValidateCode'", TextView.class);
    view7f0a0178 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onValidate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidate();
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.ivSelectTel = Utils.findRequiredViewAsType(source, R.id.ivSelectTel, "field 'ivSelectTel'", ImageView.class);
    target.ivSelectEmail = Utils.findRequiredViewAsType(source, R.id.ivSelectEmail, "field 'ivSelectEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.containerTel, "method 'onTelSelected'");
    view7f0a0180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.containerEmail, "method 'onEmailSelected'");
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallCenter, "method 'onCallCenter'");
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallCenter();
      }
    });
  }

  @Override
  public void unbind() {
    SendNewCodeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etEmail = null;
    target.btnValidateCode = null;
    target.tvMessage = null;
    target.ivSelectTel = null;
    target.ivSelectEmail = null;

    // Listeners are removed from the stored views so that those views no longer reference the
    // fragment.
    view7f0a0178.setOnClickListener(null);
    view7f0a0178 = null;
    view7f0a0180.setOnClickListener(null);
    view7f0a0180 = null;
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;

    // Runs last, so base fields are cleared after this class's own.
    super.unbind();
  }
}
