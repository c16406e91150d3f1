/*
 * Connects an AutomaticChargeCriterionActivity's view fields and click handlers to views found in
 * a source view tree, and undoes that wiring in unbind. The constructor first lets
 * BonusBaseActivity_ViewBinding bind the shared action-bar views. It then looks up each required
 * view by id, assigns it to the activity, and attaches debouncing click listeners that forward to
 * deleteForMount, deleteForDay and onSaveClick. The three clicked views are kept in fields so
 * unbind can detach their listeners. unbind clears the activity's fields and listeners first and
 * calls super.unbind last.
 */
package com.tallenix.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class AutomaticChargeCriterionActivity_ViewBinding extends BonusBaseActivity_ViewBinding {
  private AutomaticChargeCriterionActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the two fields below serve
   * the same purpose.
   */
  private View view2131297387;

  private View view2131297386;

  private View view2131296410;

  @UiThread
  public AutomaticChargeCriterionActivity_ViewBinding(AutomaticChargeCriterionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomaticChargeCriterionActivity_ViewBinding(final AutomaticChargeCriterionActivity target,
      View source) {
    // The base binding runs first, so the action-bar fields are filled before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is absent from the
    // tree or the view has another type.
    target.cbMinimum = Utils.findRequiredViewAsType(source, R.id.chk_minimum, "field 'cbMinimum'", CheckBox.class);
    target.etMinMount = Utils.findRequiredViewAsType(source, R.id.et_min_mount, "field 'etMinMount'", EditText.class);
    target.cbEveryDay = Utils.findRequiredViewAsType(source, R.id.chk_every_day, "field 'cbEveryDay'", CheckBox.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.chk_terms, "field 'cbTerms'", CheckBox.class);
    target.etSolesForMount = Utils.findRequiredViewAsType(source, R.id.et_soles_for_mount, "field 'etSolesForMount'", EditText.class);
    target.etSolesForDay = Utils.findRequiredViewAsType(source, R.id.et_soles_for_day, "field 'etSolesForDay'", EditText.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.sp_days, "field 'days'", Spinner.class);
    target.tvLinkTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvLinkTerms'", TextView.class);
    target.containerForMont = Utils.findRequiredViewAsType(source, R.id.container_for_mont, "field 'containerForMont'", LinearLayout.class);
    target.containerForDate = Utils.findRequiredViewAsType(source, R.id.container_for_date, "field 'containerForDate'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The same view is both a field and a click target, so it is found once and then cast, and the
    // description string names both uses.
    view = Utils.findRequiredView(source, R.id.tv_delete_for_mount, "field 'deleteForMount' and method 'deleteForMount'");
    target.deleteForMount = Utils.castView(view, R.id.tv_delete_for_mount, "field 'deleteForMount'", TextView.class);
    view2131297387 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls deleteForMount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteForMount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_for_day, "field 'deleteForDay' and method 'deleteForDay'");
    target.deleteForDay = Utils.castView(view, R.id.tv_delete_for_day, "field 'deleteForDay'", TextView.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteForDay();
      }
    });
    // The save button is not stored on the activity; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutomaticChargeCriterionActivity target = this.target;
    // Nulling target below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMinimum = null;
    target.etMinMount = null;
    target.cbEveryDay = null;
    target.cbTerms = null;
    target.etSolesForMount = null;
    target.etSolesForDay = null;
    target.days = null;
    target.tvLinkTerms = null;
    target.containerForMont = null;
    target.containerForDate = null;
    target.tvDescription = null;
    target.deleteForMount = null;
    target.deleteForDay = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;

    super.unbind();
  }
}
