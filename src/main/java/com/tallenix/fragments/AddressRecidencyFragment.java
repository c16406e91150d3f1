/*
 * Screen for entering a home delivery address. The user picks an apartment, then a province, then
 * a district from popup menus loaded from the server, types the address, reference and phone, and
 * chooses a receipt type from a spinner that is filled when the screen starts. The three picks
 * form a cascade: reopening the apartment list clears province and district, and reopening the
 * province list clears district. Continue checks that the visible fields are not empty, then
 * starts ConfirmBuyCartActivity with the typed text and the selected codes as extras.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.ConfirmBuyCartActivity;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.entities.apartment.Apartment;
import com.tallenix.entities.apartment.ApartmentList;
import com.tallenix.entities.comprobante.Comprobante;
import com.tallenix.entities.comprobante.ComprobanteResponse;
import com.tallenix.entities.distrit.Distrit;
import com.tallenix.entities.distrit.DistritList;
import com.tallenix.entities.province.Province;
import com.tallenix.entities.province.ProvinceList;
import com.tallenix.items.SpinnerItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class AddressRecidencyFragment extends BaseFragment {
    /**
     * Keys for the Intent extras sent to ConfirmBuyCartActivity; the receiving screen has to read
     * them under these same names.
     */
    public static final String TYPE_SHIPPING = "typeShipping";
    public static final String ADDRESS = "address";
    public static final String REFERENCE = "reference";
    public static final String COD_APARTMENT = "cod_apartment";
    public static final String COD_PROVINCE = "cod_province";
    public static final String COD_DISTRIT = "cod_distrit";
    public static final String TYPE_COMPROBANTE = "comprobante";
    public static final String TEL = "tel";

    /**
     * Views below are assigned by AddressRecidencyFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.delivery_exchange_point_spinner_ticket)
    Spinner spinnerPointExchangeTypeTicketRecidency;
    @BindView(R.id.delivery_tv_apartment)
    EditText etApartmentRecidency;
    @BindView(R.id.delivery_tv_province)
    TextView tvProvinceRecidency;
    @BindView(R.id.delivery_exchange_point_et_movile_phone)
    TextView etTelRecidency;
    @BindView(R.id.delivery_tv_distrit)
    TextView tvDistritRecidency;
    @BindView(R.id.delivery_et_address)
    EditText etAddressRecidency;
    @BindView(R.id.delivery_et_reference)
    EditText etReferenceRecidency;

    /**
     * Current cascade choices. They are set only by the popup click handlers and reset to null
     * when a higher level of the cascade is reopened.
     */
    private Apartment selectedApartment;
    private Province selectedProvince;
    private Distrit selectedDistrit;
    private AccountExchange account;

    /**
     * Receipt types from the last successful getComprobantes reply; null until that reply arrives
     * or if it carries no list.
     */
    private Comprobante[] comprobantes;
    /**
     * Spinner position used as an index into comprobantes. It starts at 0, so if the user never
     * touches the spinner, the first receipt type is sent.
     */
    private int spinnerComprobantesIndex;

    /**
     * Holds the most recent popup; each of the three click handlers replaces it with a new one.
     */
    private PopupMenu popUpMenu;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The account is read before loadSpinners because the receipt request needs its AsoCod.
        account = SharedPreferencesManager.getAccountExchange(getActivity());
        loadSpinners();
    }

    @OnClick(R.id.tv_continue)
    public void onClickAccept() {
        // The checks run top to bottom and stop at the first empty field, focusing it, so the user
        // sees one alert at a time. Only the visible text is checked here, not the selected
        // objects.
        if (etAddressRecidency.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_input_address), false, null);
            etAddressRecidency.requestFocus();
            return;
        }
        if (etReferenceRecidency.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_input_reference), false, null);
            etReferenceRecidency.requestFocus();
            return;
        }
        if (etApartmentRecidency.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_selec_depa), false, null);
            etApartmentRecidency.requestFocus();
            return;
        }
        if (tvProvinceRecidency.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_selec_prov), false, null);
            tvProvinceRecidency.requestFocus();
            return;
        }
        if (tvDistritRecidency.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_selec_dist), false, null);
            tvDistritRecidency.requestFocus();
            return;
        }
        if (etTelRecidency.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_input_celu), false, null);
            etTelRecidency.requestFocus();
            return;
        }

        Intent intent = new Intent(getActivity(), ConfirmBuyCartActivity.class);
        // This screen always sends 0 as the shipping type.
        intent.putExtra(TYPE_SHIPPING, 0);
        intent.putExtra(ADDRESS, etAddressRecidency.getText().toString());
        intent.putExtra(REFERENCE, etReferenceRecidency.getText().toString());
        intent.putExtra(COD_APARTMENT, selectedApartment.getDptoCod());
        intent.putExtra(COD_PROVINCE, selectedProvince.getProvCod());
        intent.putExtra(COD_DISTRIT, selectedDistrit.getDistCod());
        intent.putExtra(TEL, etTelRecidency.getText().toString());
        // The extras are already filled before this check. If the receipt list never loaded, the
        // screen alerts and returns without starting the next activity.
        if (comprobantes == null || comprobantes.length == 0) {
            showAlert(getString(R.string.error_network_connection), false, null);
            return;
        }
        // The receipt code comes from the spinner position. For example, with three types loaded
        // and the second one chosen, the index is 1 and comprobantes[1].getTipCpbCod() is sent.
        intent.putExtra(TYPE_COMPROBANTE, comprobantes[spinnerComprobantesIndex].getTipCpbCod());
        // Uses a literal key rather than one of the constants above; always false from this
        // screen.
        intent.putExtra("validToken", false);
        startActivities(intent);
    }

    /**
     * Requests the receipt types for the account. On success the spinner gets one item per type in
     * array order, so a spinner position maps straight to a comprobantes index. A null list leaves
     * the spinner empty, and an error shows the network alert.
     */
    private void loadSpinners() {
        ApiManager.getComprobantes(account.getAsoCod(), new JSoapCallback() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();

                comprobantes = ((ComprobanteResponse) o).getComprobantes();

                if (comprobantes == null) {
                    return;
                }

                List<Item> items = new ArrayList<>();

                for (Comprobante current : comprobantes) {
                    items.add(getItemSpinner(R.color.transparent, R.color.black_text, current.getTipCpbNom()));
                }

                spinnerPointExchangeTypeTicketRecidency.setAdapter(new AdapterGeneric(getActivity(), items));

                spinnerPointExchangeTypeTicketRecidency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps the index in step with the spinner so onClickAccept reads the type
                        // the user chose.
                        spinnerComprobantesIndex = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }

    private Item getItemSpinner(int colorDraw, int colorTxt, String data) {
        // Wraps the text in a SpinnerItem using the item_exchange_spinner layout.
        final Item item = new SpinnerItem(R.layout.item_exchange_spinner);
        item.setData(data);
        return item;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_address_recidency;
    }

    @OnClick(R.id.delivery_tv_apartment)
    public void onClickApartment() {
        // Province and district depend on the apartment, so their text and all three selections
        // are cleared before a new apartment list is loaded.
        tvProvinceRecidency.setText("");
        tvDistritRecidency.setText("");
        selectedApartment = null;
        selectedProvince = null;
        selectedDistrit = null;
        // The progress dialog opened here is closed in both callbacks.
        showProgressDialog(getString(R.string.processing));
        ApiManager.getApartmentList(new JSoapCallback() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                ApartmentList result = (ApartmentList) o;
                Apartment[] apartments = result.getApartments();
                // A null list closes the dialog and shows no menu, leaving every selection
                // cleared.
                if (apartments == null) {
                    return;
                }
                // Menu titles are the apartment descriptions in array order. The click handler
                // sets the field text and then looks for the apartment with that description; the
                // first match wins.
                popUpMenu = new PopupMenu(getActivity(), etApartmentRecidency);
                for (Apartment current : apartments) {
                    popUpMenu.getMenu().add(current.getDptoDes());
                }
                popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        etApartmentRecidency.setText(item.getTitle());
                        // Clears any error marker left on the field from an earlier attempt.
                        etApartmentRecidency.setError(null);
                        for (Apartment current : apartments) {
                            if (current.getDptoDes() == item.getTitle()) {
                                selectedApartment = current;
                                break;
                            }
                        }
                        return true;
                    }
                });
                popUpMenu.show();
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                // The error code is turned into a message by ApiManager.getApiError.
                showAlert(ApiManager.getApiError(errorCode, getActivity()), true, null);
            }
        }, getActivity());
    }

    @OnClick(R.id.delivery_tv_distrit)
    public void onClickDistrit() {
        // A district list needs both an apartment and a province; either one missing gives the
        // same alert.
        if (selectedApartment == null || selectedProvince == null) {
            showAlert(getString(R.string.select_apartment_first), true, null);
            return;
        }
        showProgressDialog(getString(R.string.processing));
        // The district request uses both the apartment code and the province code from the current
        // selections.
        ApiManager.getDistritList(selectedApartment.getDptoCod(), selectedProvince.getProvCod(), new JSoapCallback() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                DistritList result = (DistritList) o;
                Distrit[] distrits = result.getDistrits();
                if (distrits == null) {
                    return;
                }
                // Same menu pattern as the apartment list: titles in array order, and the clicked
                // title is looked up to set selectedDistrit.
                popUpMenu = new PopupMenu(getActivity(), tvDistritRecidency);
                for (Distrit current : distrits) {
                    popUpMenu.getMenu().add(current.getDistDes());
                }
                popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        tvDistritRecidency.setText(item.getTitle());
                        tvDistritRecidency.setError(null);
                        for (Distrit current : distrits) {
                            if (current.getDistDes() == item.getTitle()) {
                                selectedDistrit = current;
                                break;
                            }
                        }
                        return true;
                    }
                });
                popUpMenu.show();
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(ApiManager.getApiError(errorCode, getActivity()), true, null);
            }
        }, getActivity());
    }

    @OnClick(R.id.delivery_tv_province)
    public void onClickProvince() {
        // A province list needs a chosen apartment. Opening it clears the district, because the
        // district depends on the province.
        if (selectedApartment == null) {
            showAlert(getString(R.string.select_apartment_first), true, null);
            return;
        }
        tvDistritRecidency.setText("");
        selectedDistrit = null;
        showProgressDialog(getString(R.string.processing));
        ApiManager.getProvinceList(selectedApartment.getDptoCod(), new JSoapCallback() {
            @Override
            public void onSuccess(Object o) {
                dismissProgressDialog();
                ProvinceList result = (ProvinceList) o;
                Province[] provinces = result.getProvinces();
                if (provinces == null) {
                    return;
                }
                // Titles are province descriptions; the handler shows the clicked one and looks up
                // the matching province, the first match winning.
                popUpMenu = new PopupMenu(getActivity(), tvProvinceRecidency);
                for (Province current : provinces) {
                    popUpMenu.getMenu().add(current.getProvDes());
                }
                popUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        tvProvinceRecidency.setText(item.getTitle());
                        tvProvinceRecidency.setError(null);
                        for (Province current : provinces) {
                            if (current.getProvDes() == item.getTitle()) {
                                selectedProvince = current;
                                break;
                            }
                        }
                        return true;
                    }
                });
                popUpMenu.show();
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(ApiManager.getApiError(errorCode, getActivity()), true, null);
            }
        }, getActivity());
    }
}
