/*
 * Collects a postal address: five spinners (department, province, district, via type, zone) are
 * filled from the bonus service, and text fields hold the street details. Department, via and zone
 * lists load when the view is created. Choosing a department fetches its provinces and choosing a
 * province fetches its districts, each choice clearing the levels beneath it. Every selection, and
 * every edit to six of the text fields, reruns validateNextButton, which enables the continue view
 * only when all five choices are set and either a via name with a house detail or a zone name is
 * filled. On continue the values are parsed and handed to the hosting flow activity, while all
 * requests share one CompositeDisposable cleared when the view is destroyed.
 */
package com.tallenix.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.AffiliationFlowActivity;
import com.tallenix.activities.AffiliationPassportFlowActivity;
import com.tallenix.adapters.SpinAdapter;
import com.tallenix.items.SpinnerItem;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.affiliation.DistrictRequest;
import com.tallenix.network.requests.affiliation.DptoRequest;
import com.tallenix.network.requests.affiliation.ProvRequest;
import com.tallenix.network.response.affiliation.DeparmentsResponse;
import com.tallenix.network.response.affiliation.DistrictsResponse;
import com.tallenix.network.response.affiliation.PlacesResponse;
import com.tallenix.network.response.affiliation.ProvsResponse;
import com.tallenix.network.response.affiliation.ZoneResponse;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Continue only has an effect when the host is AffiliationFlowActivity or
 * AffiliationPassportFlowActivity; under any other activity the values are read and then dropped.
 */
public class AffiliationStep2Fragment extends BaseFragment {

    @BindView(R.id.login_tv_sign_in)
    TextView tvContinue;

    @BindView(R.id.dpto_spinner)
    Spinner dptoSpinner;

    @BindView(R.id.prov_spinner)
    Spinner provSpinner;

    @BindView(R.id.district_spinner)
    Spinner districtSpinner;

    @BindView(R.id.place_spinner)
    Spinner placeSpinner;

    @BindView(R.id.zone_spinner)
    Spinner zoneSpinner;

    @BindView(R.id.et_via_name)
    EditText etViaName;

    @BindView(R.id.et_number)
    EditText etNumber;

    @BindView(R.id.et_depto)
    EditText etDepto;

    @BindView(R.id.et_mz)
    EditText etMz;

    @BindView(R.id.et_lt)
    EditText etLt;

    @BindView(R.id.et_zone_name)
    EditText etZoneName;

    @BindView(R.id.et_additional_information)
    EditText etAdditionalInformation;

    @BindView(R.id.et_reference)
    EditText etReference;

    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Holds only the most recently started request, since every getX method overwrites it;
     * cancellation relies on the composite below.
     */
    private Disposable disposable;
    /**
     * The latest province request, kept so the next department choice can remove it from the
     * composite, which in RxJava also disposes it, so an older department's provinces are not
     * loaded over the newer ones.
     */
    private Disposable provDisposable;
    /**
     * clear() disposes the pending requests but leaves the composite usable, so a recreated view
     * can add new requests to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each selection stays null until an item is chosen; validateNextButton treats any null as an
     * incomplete address.
     */
    private DeparmentsResponse.Dpto dptoSelected;
    private ProvsResponse.Prov provSelected;
    private DistrictsResponse.District districtSelected;
    private PlacesResponse.Dom placeSelected;
    private ZoneResponse.Zone zoneSelected;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_affiliation_step2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three requests run independently; the province and district lists load later,
        // driven by the department and province listeners.
        getDptos();
        getVia();
        getZones();

        // etReference and etAdditionalInformation get no watcher because they play no part in
        // enabling continue.
        callbackEditText(etViaName);
        callbackEditText(etNumber);
        callbackEditText(etDepto);
        callbackEditText(etMz);
        callbackEditText(etLt);
        callbackEditText(etZoneName);
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests here stops a late response from touching spinners that belong
        // to a destroyed view.
        disposables.clear();
        super.onDestroyView();
    }

    @OnClick(R.id.login_tv_sign_in)
    void onContinue() {
        // The via and zone codes arrive as strings and are sent as ints, while the department,
        // province and district codes pass on unchanged as strings.
        int tDomCod = Integer.parseInt(placeSelected.getTDomCod());
        String viaName = etViaName.getText().toString();
        int tZoneCod = Integer.parseInt(zoneSelected.getTZonCod());
        String zoneName = etZoneName.getText().toString();
        String dptoCod = dptoSelected.getDptoCod();
        String provCod = provSelected.getProvCod();
        String distCod = districtSelected.getDistCod();
        // An empty number field sends 0. Non-numeric text or a value outside the int range sends nothing.
        int number = 0;
        if (!etNumber.getText().toString().isEmpty()) {
            try {
                number = Integer.parseInt(etNumber.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
        }
        String depto = etDepto.getText().toString();
        String mz = etMz.getText().toString();
        String lt = etLt.getText().toString();
        String reference = etReference.getText().toString();
        String infoAdicional = etAdditionalInformation.getText().toString();
        // The two checks are independent; the values go to whichever of the two activity types
        // hosts the fragment.
        if (getActivity() instanceof AffiliationFlowActivity) {
            ((AffiliationFlowActivity) getActivity()).updateAddress(tDomCod,
                    tZoneCod,
                    viaName,
                    zoneName,
                    number,
                    depto,
                    mz,
                    lt,
                    reference,
                    dptoCod,
                    provCod,
                    distCod,
                    infoAdicional);
        }
        if (getActivity() instanceof AffiliationPassportFlowActivity) {
            ((AffiliationPassportFlowActivity) getActivity()).updateAddress(tDomCod,
                    tZoneCod,
                    viaName,
                    zoneName,
                    number,
                    depto,
                    mz,
                    lt,
                    reference,
                    dptoCod,
                    provCod,
                    distCod,
                    infoAdicional);
        }
    }

    private void getDptos() {
        // Each request runs on a new thread and delivers its result on the main thread, so the
        // success handlers can set spinner adapters directly; the other getX methods follow the
        // same pattern.
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService()
                .getDptos(new DptoRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSuccessDptos(res), throwable -> onErrorUpdate(throwable));
        disposables.add(disposable);
    }

    private void onSuccessDptos(DeparmentsResponse res) {
        dismissProgressDialog();
        // A null response or list leaves this spinner empty and its selection null, which keeps
        // continue disabled.
        if (res != null && res.getList() != null) {
            loadDptoSpinner(res.getList());
        }
    }

    /**
     * Items are built in list order, one per entry, so the spinner position used by the listener
     * indexes the same element in list.
     */
    private void loadDptoSpinner(List<DeparmentsResponse.Dpto> list) {
        List<Item> items = new ArrayList<>();
        for (DeparmentsResponse.Dpto dpto : list) {
            items.add(getItemSpinner(dpto.getDptoDes(), "Dpto"));
        }
        AdapterGeneric adapter = new AdapterGeneric(getContext(), items);
        dptoSpinner.setAdapter(adapter);
        dptoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dptoSelected = list.get(position);
                // Clearing the lower levels keeps continue disabled until the new province and
                // district lists arrive and are chosen, even though the province spinner still
                // shows the previous department's entries meanwhile.
                provSelected = null;
                districtSelected = null;
                getProvs();
                validateNextButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Preselect the 15th department when the list is long enough
        if (list.size() < 15) return;
        // Index 14 is the 15th entry; selecting it makes the listener above store that department
        // and fetch its provinces.
        dptoSpinner.setSelection(14);
    }

    private void getProvs() {
        // Drops the request still running for a previously chosen department before starting the
        // new one.
        if (provDisposable != null) disposables.remove(provDisposable);
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService()
                .getProvs(new ProvRequest(dptoSelected.getDptoCod()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSuccessProvs(res), throwable -> onErrorUpdate(throwable));
        provDisposable = disposable;
        disposables.add(disposable);
    }

    private void onSuccessProvs(ProvsResponse res) {
        dismissProgressDialog();
        if (res != null && res.getList() != null) {
            loadProvSpinner(res.getList());
        }
    }

    private void loadProvSpinner(List<ProvsResponse.Prov> list) {
        List<Item> items = new ArrayList<>();
        for (ProvsResponse.Prov prov : list) {
            items.add(getItemSpinner(prov.getProvDes(), "Provincia"));
        }
        AdapterGeneric adapter = new AdapterGeneric(getContext(), items);
        provSpinner.setAdapter(adapter);
        provSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                provSelected = list.get(position);
                // A new province invalidates the old district until the new district list is
                // loaded and one is picked.
                districtSelected = null;
                getDistricts();
                validateNextButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getDistricts() {
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService()
                .getDistricts(new DistrictRequest(provSelected.getProvCod(), dptoSelected.getDptoCod()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSuccessDistrict(res), throwable -> onErrorUpdate(throwable));
        disposables.add(disposable);
    }

    private void onSuccessDistrict(DistrictsResponse res) {
        dismissProgressDialog();
        if (res != null && res.getList() != null) {
            loadDistrictSpinner(res.getList());
        }
    }

    private void loadDistrictSpinner(List<DistrictsResponse.District> list) {
        List<Item> items = new ArrayList<>();
        for (DistrictsResponse.District district : list) {
            items.add(getItemSpinner(district.getDistDes(), "Distrito"));
        }
        AdapterGeneric adapter = new AdapterGeneric(getContext(), items);
        districtSpinner.setAdapter(adapter);
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                districtSelected = list.get(position);
                validateNextButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getVia() {
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService()
                .getPlaces()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSuccessVia(res), throwable -> onErrorUpdate(throwable));
        disposables.add(disposable);
    }

    private void onSuccessVia(PlacesResponse res) {
        dismissProgressDialog();
        if (res != null && res.getList() != null) {
            loadViaSpinner(res.getList());
        }
    }

    private void loadViaSpinner(List<PlacesResponse.Dom> list) {
        // Via and zone items are built into an array sized to the list, keeping array index equal
        // to list position for the listener.
        Item[] items = new Item[list.size()];
        int i = 0;
        for (PlacesResponse.Dom dom : list) {
            items[i] = getItemSpinner(dom.getTDomDsc(), "Via");
            i++;
        }
        SpinAdapter adapter = new SpinAdapter(getContext(), android.R.layout.simple_spinner_item, items, "Via");
        placeSpinner.setAdapter(adapter);
        placeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                placeSelected = list.get(position);
                validateNextButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getZones() {
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService()
                .getZones()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSuccessZones(res), throwable -> onErrorUpdate(throwable));
        disposables.add(disposable);
    }

    private void onSuccessZones(ZoneResponse res) {
        dismissProgressDialog();
        if (res != null && res.getList() != null) {
            loadZoneSpinner(res.getList());
        }
    }

    private void loadZoneSpinner(List<ZoneResponse.Zone> list) {
        Item[] items = new Item[list.size()];
        int i = 0;
        for (ZoneResponse.Zone zone : list) {
            items[i] = getItemSpinner(zone.getTZonNom(), "Zona");
            i++;
        }
        SpinAdapter adapter = new SpinAdapter(getContext(), android.R.layout.simple_spinner_item, items, "Zona");
        zoneSpinner.setAdapter(adapter);
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zoneSelected = list.get(position);
                validateNextButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Only afterTextChanged acts, rerunning validation after each edit so the button follows the
     * text as it is typed.
     */
    private void callbackEditText(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateNextButton();
            }
        });
    }

    private void validateNextButton() {
        // Disabling first means every early return and every failed check below leaves continue
        // disabled; only the two inner branches enable it.
        tvContinue.setEnabled(false);
        if (dptoSelected == null || provSelected == null || districtSelected == null
                || placeSelected == null || zoneSelected == null) {
            return;
        }
        // A via address needs at least one of number, depto, mz or lt; otherwise a zone address is accepted
        if (placeSelected != null && !placeSelected.getTDomDsc().trim().isEmpty() && !etViaName.getText().toString().trim().isEmpty()) {
            if (!etNumber.getText().toString().isEmpty()
                    || !etDepto.getText().toString().isEmpty()
                    || !etMz.getText().toString().isEmpty()
                    || !etLt.getText().toString().isEmpty()) {
                tvContinue.setEnabled(true);
            }
        } else {
            // Reached when the via description or the via name is blank; a non-blank zone
            // description plus a non-blank zone name is then enough.
            if (zoneSelected != null && !zoneSelected.getTZonNom().trim().isEmpty() && !etZoneName.getText().toString().trim().isEmpty()) {
                tvContinue.setEnabled(true);
            }
        }
    }

    /**
     * Lowercases the text and capitalizes its first character: "SAN ISIDRO" becomes "San isidro".
     * Blank or whitespace-only text is replaced by the title and shown with the hint layout, so an
     * entry with description "  " appears as "Dpto" in the department spinner while still taking
     * its own position.
     */
    private Item getItemSpinner(String text, String title) {
        Item item = new SpinnerItem(R.layout.item_spinner_direcction);
        String lower = text.toLowerCase();
        if (!lower.trim().isEmpty()) {
            // Only the first character is uppercased, so text that starts with a space keeps that
            // space and stays all lowercase.
            text = lower.substring(0, 1).toUpperCase() + lower.substring(1);
        } else {
            text = title;
            item = new SpinnerItem(R.layout.item_spinner_direcction_hint);
        }
        item.setData(text);
        return item;
    }

    /**
     * Errors only dismiss the progress dialog; the affected spinner stays as it was, and continue
     * stays disabled if its selection is still null.
     */
    private void onErrorUpdate(Throwable throwable) {
        dismissProgressDialog();
    }

}
