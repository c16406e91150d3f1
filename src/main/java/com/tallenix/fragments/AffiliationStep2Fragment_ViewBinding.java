/*
 * Binds the fragment's views by id, attaches the continue view's click to onContinue, and undoes
 * both in unbind. The constructor runs the base binding first, then looks up each required view
 * and assigns it to the fragment's package-private fields; unbind nulls those fields, detaches the
 * click listener and finally calls the base unbind.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class AffiliationStep2Fragment_ViewBinding extends BaseFragment_ViewBinding {
  private AffiliationStep2Fragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View view7f090255;

  @UiThread
  public AffiliationStep2Fragment_ViewBinding(final AffiliationStep2Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_tv_sign_in, "field 'tvContinue' and method 'onContinue'");
    target.tvContinue = Utils.castView(view, R.id.login_tv_sign_in, "field 'tvContinue'", TextView.class);
    view7f090255 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so a double
    // tap does not call onContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.dptoSpinner = Utils.findRequiredViewAsType(source, R.id.dpto_spinner, "field 'dptoSpinner'", Spinner.class);
    target.provSpinner = Utils.findRequiredViewAsType(source, R.id.prov_spinner, "field 'provSpinner'", Spinner.class);
    target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.district_spinner, "field 'districtSpinner'", Spinner.class);
    target.placeSpinner = Utils.findRequiredViewAsType(source, R.id.place_spinner, "field 'placeSpinner'", Spinner.class);
    target.zoneSpinner = Utils.findRequiredViewAsType(source, R.id.zone_spinner, "field 'zoneSpinner'", Spinner.class);
    target.etViaName = Utils.findRequiredViewAsType(source, R.id.et_via_name, "field 'etViaName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etDepto = Utils.findRequiredViewAsType(source, R.id.et_depto, "field 'etDepto'", EditText.class);
    target.etMz = Utils.findRequiredViewAsType(source, R.id.et_mz, "field 'etMz'", EditText.class);
    target.etLt = Utils.findRequiredViewAsType(source, R.id.et_lt, "field 'etLt'", EditText.class);
    target.etZoneName = Utils.findRequiredViewAsType(source, R.id.et_zone_name, "field 'etZoneName'", EditText.class);
    target.etAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.et_additional_information, "field 'etAdditionalInformation'", EditText.class);
    target.etReference = Utils.findRequiredViewAsType(source, R.id.et_reference, "field 'etReference'", EditText.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AffiliationStep2Fragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinue = null;
    target.dptoSpinner = null;
    target.provSpinner = null;
    target.districtSpinner = null;
    target.placeSpinner = null;
    target.zoneSpinner = null;
    target.etViaName = null;
    target.etNumber = null;
    target.etDepto = null;
    target.etMz = null;
    target.etLt = null;
    target.etZoneName = null;
    target.etAdditionalInformation = null;
    target.etReference = null;
    target.scroll = null;

    // Removing the listener stops a click after unbinding from reaching onContinue on a fragment
    // whose view fields are now null.
    view7f090255.setOnClickListener(null);
    view7f090255 = null;

    // The base unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
