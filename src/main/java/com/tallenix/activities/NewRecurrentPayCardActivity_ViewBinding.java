/*
 * Binds the recurring-card form's views into NewRecurrentPayCardActivity on top of the bindings
 * made by BonusBaseActivity_ViewBinding. The constructor first lets the superclass bind the base
 * screen's views. It then finds the six form views and the save button and routes save clicks to
 * onSaveClick. unbind undoes this class's work before delegating, so the base bindings are cleared
 * last.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class NewRecurrentPayCardActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  /**
   * Kept apart from the superclass's own reference so this class can detect its own repeated
   * unbind.
   */
  private NewRecurrentPayCardActivity target;

  private View btnSaveView;

  @UiThread
  public NewRecurrentPayCardActivity_ViewBinding(NewRecurrentPayCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRecurrentPayCardActivity_ViewBinding(final NewRecurrentPayCardActivity target,
      View source) {
    // The superclass binding runs first, so the base views are in place before these lookups; a
    // missing id in either part throws IllegalStateException.
    super(target, source);

    this.target = target;

    View view;
    target.mContCbSaveInRecurrentCard = Utils.findRequiredViewAsType(source, R.id.option_new_card_ll_save_in_recurrent_cards, "field 'mContCbSaveInRecurrentCard'", LinearLayout.class);
    target.mSaveInRecurrentCards = Utils.findRequiredViewAsType(source, R.id.option_new_card_cb_save_in_recurrent_cards, "field 'mSaveInRecurrentCards'", CheckBox.class);
    target.mSelectCreditCard = Utils.findRequiredViewAsType(source, R.id.option_new_card_spinner_credit_card, "field 'mSelectCreditCard'", Spinner.class);
    target.mSelectExpirationMonth = Utils.findRequiredViewAsType(source, R.id.option_new_card_spinner_expiration_month, "field 'mSelectExpirationMonth'", Spinner.class);
    target.mSelectExpirationYear = Utils.findRequiredViewAsType(source, R.id.option_new_card_spinner_expiration_year, "field 'mSelectExpirationYear'", Spinner.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.option_new_card_et_number_card, "field 'mCardNumber'", EditText.class);
    // btnSave is both a field and a click source, so the view is fetched once, cast for the field
    // and kept in btnSaveView for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewRecurrentPayCardActivity target = this.target;
    // A second call throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContCbSaveInRecurrentCard = null;
    target.mSaveInRecurrentCards = null;
    target.mSelectCreditCard = null;
    target.mSelectExpirationMonth = null;
    target.mSelectExpirationYear = null;
    target.mCardNumber = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // Runs last, after this class's fields and listener are cleared; leaving it out would keep the
    // base screen's bindings and listeners in place.
    super.unbind();
  }
}
