/*
 * Connects MyRecurrentPayCardsFragment's annotated fields and click handlers to views in its
 * inflated layout, on top of the bindings made by BonusBaseFragment_ViewBinding. The constructor
 * finds each required view by id, casts it to the field's type and assigns it, and attaches click
 * listeners that forward to onCancelClick, onAcceptClick and onCriterionClick. unbind undoes all
 * of this and may run only once.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class MyRecurrentPayCardsFragment_ViewBinding extends BonusBaseFragment_ViewBinding {
  private MyRecurrentPayCardsFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View btnCancelView;
  private View btnAcceptView;
  private View tvCriterionView;

  @UiThread
  public MyRecurrentPayCardsFragment_ViewBinding(final MyRecurrentPayCardsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an IllegalStateException naming this field and method
    // if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.option_recurrent_card_btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.option_recurrent_card_btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not, for example, send two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_recurrent_card_btn_accept, "field 'btnAccept' and method 'onAcceptClick'");
    target.btnAccept = Utils.castView(view, R.id.option_recurrent_card_btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    // Views without click handlers need only a typed lookup.
    target.rgRecurrentCard = Utils.findRequiredViewAsType(source, R.id.rg_recurrent_card, "field 'rgRecurrentCard'", RadioGroup.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_found_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.option_recurrent_card_tv_criterion_automatic_charge, "field 'tvCriterionAutomatic' and method 'onCriterionClick'");
    target.tvCriterionAutomatic = Utils.castView(view, R.id.option_recurrent_card_tv_criterion_automatic_charge, "field 'tvCriterionAutomatic'", TextView.class);
    tvCriterionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCriterionClick();
      }
    });
    target.tvProgrammedInfo = Utils.findRequiredViewAsType(source, R.id.programmed_info, "field 'tvProgrammedInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRecurrentPayCardsFragment target = this.target;
    // target is cleared below, so a second call fails here instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnAccept = null;
    target.rgRecurrentCard = null;
    target.tvNoData = null;
    target.tvCriterionAutomatic = null;
    target.tvProgrammedInfo = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    tvCriterionView.setOnClickListener(null);
    tvCriterionView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
