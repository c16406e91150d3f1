/*
 * Connects AddressRecidencyFragment to its layout. The constructor finds each view in source by
 * id, casts it to the expected type, stores it in the fragment's field, and attaches debounced
 * click listeners that call the fragment's onClick methods. unbind undoes this: it clears the
 * fields, removes the listeners, then calls the base unbind.
 */
package com.tallenix.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallenix.R;

public class AddressRecidencyFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Not null between the constructor and unbind; it is set to null so a second unbind can be
     * detected.
     */
    private AddressRecidencyFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296539;
    private View view2131296541;
    private View view2131296540;
    private View view2131297377;

    @UiThread
    public AddressRecidencyFragment_ViewBinding(final AddressRecidencyFragment target, View source) {
        // The base binding runs first and binds the views that BaseFragment declares.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.spinnerPointExchangeTypeTicketRecidency = Utils.findRequiredViewAsType(source, R.id.delivery_exchange_point_spinner_ticket, "field 'spinnerPointExchangeTypeTicketRecidency'", Spinner.class);

        // One lookup serves both the field assignment and the click listener for the same view.
        view = Utils.findRequiredView(source, R.id.delivery_tv_apartment, "field 'etApartmentRecidency' and method 'onClickApartment'");
        target.etApartmentRecidency = Utils.castView(view, R.id.delivery_tv_apartment, "field 'etApartmentRecidency'", EditText.class);
        view2131296539 = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not start
        // two apartment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApartment();
            }
        });

        view = Utils.findRequiredView(source, R.id.delivery_tv_province, "field 'tvProvinceRecidency' and method 'onClickProvince'");
        target.tvProvinceRecidency = Utils.castView(view, R.id.delivery_tv_province, "field 'tvProvinceRecidency'", TextView.class);
        view2131296541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickProvince();
            }
        });

        target.etTelRecidency = Utils.findRequiredViewAsType(source, R.id.delivery_exchange_point_et_movile_phone, "field 'etTelRecidency'", TextView.class);

        view = Utils.findRequiredView(source, R.id.delivery_tv_distrit, "field 'tvDistritRecidency' and method 'onClickDistrit'");
        target.tvDistritRecidency = Utils.castView(view, R.id.delivery_tv_distrit, "field 'tvDistritRecidency'", TextView.class);
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDistrit();
            }
        });

        target.etAddressRecidency = Utils.findRequiredViewAsType(source, R.id.delivery_et_address, "field 'etAddressRecidency'", EditText.class);
        target.etReferenceRecidency = Utils.findRequiredViewAsType(source, R.id.delivery_et_reference, "field 'etReferenceRecidency'", EditText.class);

        // The continue button is bound only to a method, so no fragment field is set for it.
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClickAccept'");
        view2131297377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });
    }

    @Override
    public void unbind() {
        AddressRecidencyFragment target = this.target;

        // Calling unbind twice throws here instead of failing later on the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.spinnerPointExchangeTypeTicketRecidency = null;
        target.etApartmentRecidency = null;
        target.tvProvinceRecidency = null;
        target.etTelRecidency = null;
        target.tvDistritRecidency = null;
        target.etAddressRecidency = null;
        target.etReferenceRecidency = null;

        // Removing each listener stops the views from keeping a reference to the fragment after
        // unbinding.
        view2131296539.setOnClickListener(null);
        view2131296539 = null;

        view2131296541.setOnClickListener(null);
        view2131296541 = null;

        view2131296540.setOnClickListener(null);
        view2131296540 = null;

        view2131297377.setOnClickListener(null);
        view2131297377 = null;

        // The base class's bindings are released last, after this class's own bindings are
        // cleared.
        super.unbind();
    }
}
