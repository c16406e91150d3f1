/*
 * Binds an OptionNewCardActivity's views and button clicks to its fields and handler methods, on
 * top of BonusBaseActivity_ViewBinding, which both the constructor and unbind chain to. The
 * constructor looks up a container, a checkbox and three spinners and stores them in the
 * activity's fields. It then wires the accept and cancel buttons to onClickBtnAccept and
 * onClickBtnCancel through debouncing listeners. unbind undoes all of this once, and the target
 * field tells whether the bindings are still live.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class OptionNewCardActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; unbind sets this to null so that a second unbind call is
   * detected.
   */
  private OptionNewCardActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for btnCancel.
   */
  private View btnAccept;

  private View btnCancel;

  @UiThread
  public OptionNewCardActivity_ViewBinding(OptionNewCardActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionNewCardActivity_ViewBinding(final OptionNewCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // class, and the quoted text names the field in that error.
    target.mContCbSaveInRecurrentCard = Utils.findRequiredViewAsType(source, R.id.option_new_card_ll_save_in_recurrent_cards, "field 'mContCbSaveInRecurrentCard'", LinearLayout.class);
    target.mSaveInRecurrentCards = Utils.findRequiredViewAsType(source, R.id.option_new_card_cb_save_in_recurrent_cards, "field 'mSaveInRecurrentCards'", CheckBox.class);
    target.mSelectCreditCard = Utils.findRequiredViewAsType(source, R.id.option_new_card_spinner_credit_card, "field 'mSelectCreditCard'", Spinner.class);
    target.mSelectExpirationMonth = Utils.findRequiredViewAsType(source, R.id.option_new_card_spinner_expiration_month, "field 'mSelectExpirationMonth'", Spinner.class);
    target.mSelectExpirationYear = Utils.findRequiredViewAsType(source, R.id.option_new_card_spinner_expiration_year, "field 'mSelectExpirationYear'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.option_new_card_btn_accept, "method 'onClickBtnAccept'");
    btnAccept = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // accept runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_new_card_btn_cancel, "method 'onClickBtnCancel'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    OptionNewCardActivity target = this.target;
    // Guards against a second unbind; throwing here also keeps the base class from being unbound
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContCbSaveInRecurrentCard = null;
    target.mSaveInRecurrentCards = null;
    target.mSelectCreditCard = null;
    target.mSelectExpirationMonth = null;
    target.mSelectExpirationYear = null;

    btnAccept.setOnClickListener(null);
    btnAccept = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
