/*
 * Collects the choices for a pickup order at an exchange point and passes them to a confirmation
 * screen. On creation it requests the participant list and, using the exchange account stored in
 * preferences, the receipt types, and each reply fills a spinner. Choosing a participant requests
 * that participant's locations, which fill the third spinner. Each spinner's listener records the
 * chosen position in an index field. The accept button checks those indexes against the loaded
 * arrays, then sends the selected codes, the phone and a shipping type to the confirmation
 * activity.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.ConfirmBuyCartActivity;
import com.tallenix.activities.SelectCreditcardActivity;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.entities.account_for_exchange.AccountOfExchangeResponse;
import com.tallenix.entities.comprobante.Comprobante;
import com.tallenix.entities.comprobante.ComprobanteResponse;
import com.tallenix.entities.participant.Participant;
import com.tallenix.entities.participant.ParticipantList;
import com.tallenix.entities.point_of_exchange.PointOfExchange;
import com.tallenix.entities.point_of_exchange.PointOfExchangeList;
import com.tallenix.items.SpinnerItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class PointOfExchangeFragment extends BaseFragment {

    /**
     * Extra keys under which onClickAccept passes the order data to the confirmation activity; the
     * reading side must use the same strings.
     */
    public static final String TYPE_SHIPPING = "typeShipping";
    public static final String TEL = "tel";
    public static final String PTCCOD = "ptccod";
    public static final String PCNJCOD = "pcnjcod";
    public static final String TYPE_COMPROBANTE = "comprobante";

    @BindView(R.id.delivery_address_spinner_shop_name)
    Spinner spinnerAddressShopName;
    @BindView(R.id.delivery_et_tel)
    EditText etTelShop;
    @BindView(R.id.delivery_address_spinner_ticket)
    Spinner spinnerAddressTypeTicket;
    @BindView(R.id.delivery_spinner_shop_location)
    Spinner spinnerAddressShopLocation;

    /**
     * Positions last reported by each spinner's listener, all starting at 0. They index
     * participants, comprobantes and pointOfExchanges in that order, so each one only means
     * something once its array has loaded.
     */
    private int spinnerAddressShopNameIndex;
    private int spinnerAddressTypeTicketIndex;
    private int spinnerAddressShopLocationIndex;
    /**
     * Its asoCod selects which receipt types loadSpinners requests. It is read from preferences on
     * creation and replaced when getAccountForExchange settles on an account.
     */
    private AccountExchange account;
    /**
     * Arrays from the last successful replies. Each stays null until its reply arrives with data,
     * and onClickAccept refuses the order while one it checks is null.
     */
    private Participant[] participants;
    private Comprobante[] comprobantes;
    private PointOfExchange[] pointOfExchanges;
    /**
     * Participant code of the most recent locations request; replies for any other code are
     * dropped, so a slow earlier reply cannot overwrite the current participant's locations.
     */
    private String pendingPtcCod;

    public PointOfExchangeFragment() {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_point_of_exchange;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadParticipant does not use account, so it can start first, but account must be
        // assigned before loadSpinners, which reads its asoCod.
        loadParticipant();
        account = SharedPreferencesManager.getAccountExchange(getActivity());
        loadSpinners();
    }

    private void loadParticipant() {
        // Fills the shop-name spinner from the participant list; a null list leaves the spinner
        // unchanged.
        ApiManager.getParticipants(new JSoapCallback() {
            @Override
            public void onSuccess(Object response) {
                dismissProgressDialog();
                participants = ((ParticipantList) response).getParticipants();
                if (participants == null) {
                    return;
                }
                List<Item> items = new ArrayList<>();
                // Items are added in array order, so spinner position i maps directly to
                // participants[i].
                for (Participant p : participants) {
                    items.add(getItemSpinner(R.color.transparent, R.color.black_text, p.getPtcRazSoc()));
                }
                spinnerAddressShopName.setAdapter(new AdapterGeneric(getActivity(), items));
                // A Spinner also reports its initial selection once it has an adapter, so the
                // first participant's locations load without a tap.
                spinnerAddressShopName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Every selection starts a new locations request; the pendingPtcCod check
                        // in loadPointOfExchange makes only the latest one count.
                        loadPointOfExchange(participants[i].getPtcCod());
                        spinnerAddressShopNameIndex = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                // On failure participants stays null, so onClickAccept will ask the user to choose
                // a participant.
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }


    /**
     * Requests receipt types for the current account's asoCod and fills the receipt spinner;
     * account must be non-null before this runs.
     */
    private void loadSpinners() {
        ApiManager.getComprobantes(account.getAsoCod(), new JSoapCallback() {
            @Override
            public void onSuccess(Object response) {
                dismissProgressDialog();
                comprobantes = ((ComprobanteResponse) response).getComprobantes();
                if (comprobantes == null) {
                    return;
                }
                List<Item> items = new ArrayList<>();
                for (Comprobante c : comprobantes) {
                    items.add(getItemSpinner(R.color.transparent, R.color.black_text, c.getTipCpbNom()));
                }
                spinnerAddressTypeTicket.setAdapter(new AdapterGeneric(getActivity(), items));
                spinnerAddressTypeTicket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Only the position is kept; onClickAccept reads the receipt type code
                        // from comprobantes at this index.
                        spinnerAddressTypeTicketIndex = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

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


    /**
     * Looks up the accounts for the person code stored under "pers_code". A zero error code with
     * more than one account opens a selection screen and reloads receipt types once the user
     * accepts there. With a zero code otherwise, the first account is stored and used at once. A
     * non-zero code shows the server's message.
     */
    private void getAccountForExchange() {
        showProgressDialog("");
        ApiManager.getAccountForExchange(SharedPreferencesManager.getString(getActivity(), "pers_code"), new JSoapCallback() {
            @Override
            public void onSuccess(Object response) {
                dismissProgressDialog();
                AccountOfExchangeResponse resp = (AccountOfExchangeResponse) response;
                if (resp.getCodError() == 0) {
                    if (resp.getAccounts().length > 1) {
                        Intent intent = new Intent(getActivity(), SelectCreditcardActivity.class);
                        intent.putExtra("AccountOfExchange", resp.getAccounts());
                        startActivity(intent);
                        // The listener is set on the activity class after startActivity. onAccept
                        // receives no account, so it rereads the chosen one from preferences.
                        SelectCreditcardActivity.setOnAcceptListener(new SelectCreditcardActivity.OnAcceptListener() {
                            @Override
                            public void onAccept() {
                                account = SharedPreferencesManager.getAccountExchange(getActivity());
                                loadSpinners();
                            }
                        });
                    } else {
                        // Storing the account first means a later onActivityCreated reads the same
                        // one from preferences.
                        SharedPreferencesManager.saveAccountExchange(resp.getAccounts()[0], getActivity());
                        account = resp.getAccounts()[0];
                        loadSpinners();
                    }
                } else {
                    showAlert(resp.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }

    /**
     * Loads one participant's locations into the third spinner.
     */
    private void loadPointOfExchange(final String ptcCod) {
        pendingPtcCod = ptcCod;
        ApiManager.getPointsOfExchange(ptcCod, new JSoapCallback() {
            @Override
            public void onSuccess(Object response) {
                dismissProgressDialog();
                // Example: selecting participant A and then B sets pendingPtcCod to B; if A's
                // reply arrives last, it fails this check and is ignored.
                if (!ptcCod.equals(pendingPtcCod)) {
                    return;
                }
                pointOfExchanges = ((PointOfExchangeList) response).getPointOfExchange();
                List<Item> items = new ArrayList<>();
                // An empty adapter replaces the previous participant's locations.
                if (pointOfExchanges == null) {
                    spinnerAddressShopLocation.setAdapter(new AdapterGeneric(getActivity(), items));
                    return;
                }
                for (PointOfExchange p : pointOfExchanges) {
                    items.add(getItemSpinner(R.color.transparent, R.color.black_text, p.getPCnjNom()));
                }
                spinnerAddressShopLocation.setAdapter(new AdapterGeneric(getActivity(), items));
                spinnerAddressShopLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // onClickAccept reads the location code from pointOfExchanges at this
                        // index.
                        spinnerAddressShopLocationIndex = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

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

    /**
     * Builds one spinner row from the item_exchange_spinner layout holding the given text; all
     * three spinners here use it, so a change to that layout affects every one.
     */
    private Item getItemSpinner(int backgroundColor, int textColor, String name) {
        Item item = new SpinnerItem(R.layout.item_exchange_spinner);
        item.setData(name);
        return item;

    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        // Cancel hands off to the activity's back handling without any checks.
        getActivity().onBackPressed();
    }

    /**
     * Checks run in order: participant, location, phone, receipt types. The first one that fails shows its alert
     * and stops. A participant or location whose code is "0000" counts as not selected.
     */
    @OnClick(R.id.tv_pay)
    public void onClickAccept() {
        if (participants == null || participants[spinnerAddressShopNameIndex].getPtcCod().equals("0000")) {
            showAlert(getString(R.string.alert_selec_part), false, null);
            spinnerAddressShopName.requestFocus();
            return;
        } else if (pointOfExchanges == null || pointOfExchanges[spinnerAddressShopLocationIndex].getPCnjCod().equals("0000")) {
            showAlert(getString(R.string.alert_selec_tien), false, null);
            spinnerAddressShopLocation.requestFocus();
            return;
        } else if (etTelShop.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_input_celu), false, null);
            etTelShop.requestFocus();
            return;
        } else if (comprobantes == null) {
            showAlert(getString(R.string.error_network_connection), false, null);
            return;
        }

        Intent intent = new Intent(getActivity(), ConfirmBuyCartActivity.class);
        // The shipping type is fixed at 1 for this screen; the confirmation screen receives the
        // chosen codes, not the display names.
        intent.putExtra(TYPE_SHIPPING, 1);
        intent.putExtra(TEL, etTelShop.getText().toString());
        intent.putExtra(PTCCOD, participants[spinnerAddressShopNameIndex].getPtcCod());
        intent.putExtra(PCNJCOD, pointOfExchanges[spinnerAddressShopLocationIndex].getPCnjCod());
        // The receipt type has no "0000" check; the code at whatever position is selected is sent.
        intent.putExtra(TYPE_COMPROBANTE, comprobantes[spinnerAddressTypeTicketIndex].getTipCpbCod());
        // validToken is always false when sent from this screen.
        intent.putExtra("validToken", false);
        startActivities(intent);
    }
}
