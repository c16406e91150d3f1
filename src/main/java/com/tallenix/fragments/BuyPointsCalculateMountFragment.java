/*
 * Shows the chosen account, takes an amount in etSoles, asks the bonus SOAP service (WS113) to
 * work out its equivalent and hands everything to BuyPointsResumeFragment. The account comes in as
 * a Parceler-wrapped argument. When the activity is created, the header views are filled, the
 * Comprobante list is loaded through ApiManager into spCmp, and a WS53 parameter text is loaded
 * into tvMaxValue. A calculate response with code 0 stores the result and sets cod to 0, which is
 * what onNext checks before moving on. All Rx subscriptions share one CompositeDisposable, which
 * is cleared when the view is destroyed.
 */
package com.tallenix.fragments;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.BuyPointsActivity;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.comprobante.Comprobante;
import com.tallenix.entities.comprobante.ComprobanteResponse;
import com.tallenix.network.ApiManager;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws113.BonusEnvelopeWS113;
import com.tallenix.network.entities_v2.envelope.bonus.ws113.WS113Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws113.WS113Params;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Parameter;
import com.tallenix.network.entities_v2.result.bonus.ws113.ResponseWS113;
import com.tallenix.network.entities_v2.result.bonus.ws113.Result;
import com.tallenix.network.entities_v2.result.bonus.ws53.ResponseWS53;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class BuyPointsCalculateMountFragment extends BaseFragment {
    @BindView(R.id.tv_nro_account)
    TextView tvNroAccount;
    @BindView(R.id.tv_type_account_value)
    TextView tvTypeAccount;
    @BindView(R.id.tv_own_account_value)
    TextView tvOwnAccount;
    @BindView(R.id.tv_current_points_value)
    TextView tvCurrentPoints;
    @BindView(R.id.next)
    TextView tvNext;
    @BindView(R.id.pay_soles)
    TextView tvPaySoles;
    @BindView(R.id.value_min)
    TextView tvMinValue;
    @BindView(R.id.tv_description)
    TextView tvMaxValue;
    @BindView(R.id.count_soles)
    EditText etSoles;
    @BindView(R.id.sp_cmp)
    Spinner spCmp;

    Account account;
    /**
     * Holds the body of the last calculation response with code 0, and onNext passes it on under
     * "WS113Result"; it stays null until such a response arrives.
     */
    Result result;
    /**
     * Holds the raw etSoles text read at the last calculate press, not the value parsed from it,
     * and onNext passes it on under "points".
     */
    String points;
    /**
     * Reset to -1 when a calculation starts and set to 0 only when its response has code 0;
     * onNext does nothing unless this is 0.
     */
    int cod = -1;
    /**
     * Filled by loadSpinners and null until that call succeeds; the spinner adapter is built from
     * this same array, so a spinner position indexes straight into it.
     */
    Comprobante[] comprobantes;
    /**
     * Every Rx request in this fragment is added here so onDestroyView can cancel them all at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_buy_points_calculate_mount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires the arguments to hold a Parceler-wrapped Account under "account";
        // getArguments() returning null or a missing key fails here.
        account = Parcels.unwrap(getArguments().getParcelable("account"));
        String aso = String.valueOf(account.getAsoCod());
        int card = account.getCode();
        tvNroAccount.setText(aso + " - " + card);
        tvTypeAccount.setText(account.getTypeNomb());
        tvOwnAccount.setText(account.getAsoNom());

        // Keeps only the integer part of the balance and strips all whitespace, e.g. "1 250.75"
        // splits to "1 250" and becomes "1250".
        String cur = account.getSalVig().split("\\.")[0].replaceAll("\\s", "");
        tvCurrentPoints.setText(cur);

        // loadSpinners opens the progress dialog; getTextFromWS does not, so its failure path only
        // dismisses a dialog that may already be closed.
        loadSpinners();
        getTextFromWS();

        if (!etSoles.getText().toString().isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvNext.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_app)));
            }
        }
    }

    /**
     * Subscribes on a new thread and observes on the main thread, so onSuccess and onError can
     * touch views directly.
     */
    private void getTextFromWS() {
        final WS53Parameter param = new WS53Parameter();
        param.setCodtab(290);
        param.setCodtabtab(0);

        disposables.add(RxSoapClient.getServiceClient(getContext())
                .getBonusService()
                .getParameter(new BonusEnvelopeWS53(new WS53Body(param)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError));
    }

    private void onSuccess(ResponseWS53 response) {
        // The regex matches a literal backslash followed by n in the service text and turns it
        // into a real line break, e.g. "A\nB" as five characters becomes two lines.
        String text = response.getBody().getValue().replaceAll("\\\\n", "\n");
        tvMaxValue.setText(text);
    }

    private void getMaximumMinimumPointsPerDay() {
        final WS53Parameter paramMin = new WS53Parameter();
        paramMin.setCodtab(216);
        paramMin.setCodtabtab(25);

        final WS53Parameter paramMax = new WS53Parameter();
        paramMax.setCodtab(216);
        paramMax.setCodtabtab(26);

        // zip waits for both parameter requests and emits a single Pair in argument order: first
        // is the codtabtab 25 response, second is the codtabtab 26 one. An error in either request
        // goes to onError, and no Pair is emitted.
        disposables.add(Observable.zip(
                RxSoapClient.getServiceClient(getActivity())
                        .getBonusService()
                        .getParameter(new BonusEnvelopeWS53(new WS53Body(paramMin)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                RxSoapClient.getServiceClient(getActivity())
                        .getBonusService()
                        .getParameter(new BonusEnvelopeWS53(new WS53Body(paramMax)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                Pair::create)
                .subscribe(this::loadValues, this::onError));
    }

    private void loadValues(Pair<ResponseWS53, ResponseWS53> pair) {
        // tvMaxValue is bound to R.id.tv_description, the same view onSuccess writes to, so
        // whichever response arrives last decides its text.
        tvMinValue.setText(getString(R.string.value_minimum, pair.first.getBody().getValue()));
        tvMaxValue.setText(getString(R.string.value_maximum, pair.second.getBody().getValue()));
    }

    private void loadSpinners() {
        showProgressDialog("");
        // Both callback paths dismiss the dialog opened just above; on error comprobantes stays
        // null, which keeps onNext from proceeding.
        ApiManager.getComprobantes(account.getAsoCod(), new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                ComprobanteResponse response = (ComprobanteResponse) result;
                comprobantes = response.getComprobantes();

                // The raw ArrayAdapter shows each Comprobante using its toString().
                ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, comprobantes);
                spCmp.setAdapter(adapter);
            }

            @Override
            public void onError(int status) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }

    @OnClick(R.id.calculate_soles)
    void calculateSoles() {
        showProgressDialog("Calculando...");

        points = etSoles.getText().toString();
        // Resetting cod here means a stale successful result cannot be used for onNext while this
        // new request is pending or after it fails.
        cod = -1;

        // Empty input sends an amount of 0.0 instead of skipping the request.
        double amount = 0.0;
        if (!points.isEmpty()) {
            amount = Double.parseDouble(points);
        }

        final WS113Params param = new WS113Params(account.getPersCod(), account.getCode(),
                account.getAsoCod(), amount, "APPBONUS");

        disposables.add(RxSoapClient.getServiceClient(getActivity())
                .getBonusService()
                .calculateSoles(new BonusEnvelopeWS113(new WS113Body(param)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponse, this::onError));
    }

    private void onResponse(ResponseWS113 response) {
        dismissProgressDialog();

        // Only code 0 is treated as success; any other code shows the service's own error message
        // and leaves result and cod unchanged from the reset above.
        if (response.getBody().getCode() == 0) {
            result = response.getBody();
            tvPaySoles.setText(getString(R.string.calculated_soles, result.geteQvsol()));
            cod = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvNext.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_app)));
            }
        } else {
            showAlert(response.getBody().getErrorMessage(), false, null);
        }
    }

    /**
     * Shared error handler for every Rx request here; it always shows the generic
     * network-connection alert, whatever the cause of the error.
     */
    private void onError(Throwable e) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes every pending request so their callbacks no longer run against this
        // fragment's views once the view is gone.
        disposables.clear();
        dismissProgressDialog();
        super.onDestroyView();
    }

    @OnClick(R.id.next)
    void onNext() {
        // Only proceed once a successful calculation has been made
        if (cod == 0 && comprobantes != null && spCmp.getSelectedItemPosition() >= 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("card", Parcels.wrap(account));
            bundle.putParcelable("WS113Result", Parcels.wrap(result));
            bundle.putString("points", points);
            bundle.putString("TipCpbCod", comprobantes[spCmp.getSelectedItemPosition()].getTipCpbCod());

            BuyPointsResumeFragment fragment = new BuyPointsResumeFragment();
            fragment.setArguments(bundle);
            ((BuyPointsActivity) getActivity()).changeFragment(fragment);
        }
    }
}
