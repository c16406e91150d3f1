/*
 * Shows the purchase summary from its arguments and, on the buy button, chains three calls: an
 * access token, then the public key fetched with that token, then the ws114 SOAP purchase. The
 * chain runs on a new thread and answers on the main thread; the progress dialog opened in buy()
 * is closed by whichever of onResponseBuy or onError runs. The disposable is disposed with the
 * view.
 */
package com.tallenix.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;
import com.tallenix.entities.account.Account;
import com.tallenix.managers.ActivityManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws114.BonusEnvelopeWS114;
import com.tallenix.network.entities_v2.envelope.bonus.ws114.WS114Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws114.WS114Params;
import com.tallenix.network.entities_v2.result.bonus.ws113.Result;
import com.tallenix.network.entities_v2.result.bonus.ws114.ResponseWS114;

import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Summary of a points purchase and its confirmation: the account ("card"), the points, the soles
 * the calculation priced ("WS113Result") and the voucher type ("TipCpbCod"). Buying sends them to
 * the purchase service (ws114); success closes the purchase screen.
 */
public class BuyPointsResumeFragment extends BaseFragment {

    /**
     * All four values come from the arguments in onViewCreated and are read again by buy() when it
     * builds the purchase.
     */
    private Account account;
    private Result result;
    private String points;
    private String tipCpbCod;
    private Disposable disposable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_buy_points_resume;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These arguments are required: the account and the result are read right below and again
        // in buy().
        account = Parcels.unwrap(getArguments().getParcelable("card"));
        result = Parcels.unwrap(getArguments().getParcelable("WS113Result"));
        points = getArguments().getString("points");
        // The voucher type arrives as text and is parsed to an int in buy(); a non-numeric value
        // ends the chain in onError, which shows the connection message.
        tipCpbCod = getArguments().getString("TipCpbCod");

        ((TextView) view.findViewById(R.id.tv_nro_account)).setText(account.getAsoCod() + " - " + account.getCode());
        ((TextView) view.findViewById(R.id.tv_own_account_value)).setText(account.getAsoNom());
        ((TextView) view.findViewById(R.id.tv_points)).setText(points);
        ((TextView) view.findViewById(R.id.pay_soles)).setText(getString(R.string.calculated_soles, result.geteQvsol()));
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> buy());
    }

    /**
     * The public key bought with the access token goes with the purchase.
     */
    private void buy() {
        showProgressDialog(getString(R.string.processing));
        // Each flatMap starts the next request only after the previous one answers: the token goes
        // with an "OAuth " prefix to get the key, and the key's cacLLave becomes the third WSL key
        // of the purchase.
        disposable = BonusApiClient.getServiceClient(requireContext()).getBonusService().getAccessToken()
                .flatMap(response -> BonusApiClient.getServiceClient(requireContext()).getBonusService().getPublicKey("OAuth ".concat(response.getAccessToken())))
                .flatMap(key -> RxSoapClient.getServiceClient(requireContext()).getBonusService()
                        .buyPoints(new BonusEnvelopeWS114(new WS114Body(new WS114Params()
                                .setCtaprscod(account.getPersCod())
                                .setCtacod(account.getCode())
                                .setPctaasocod(account.getAsoCod())
                                .setTarcod(result.getTarcod())
                                .setEqvpto(points)
                                .setEqvsol(result.geteQvsol())
                                .setCprcod(result.getcPrcod())
                                .setCprcospto(result.getcPrcospto())
                                .setTipcpbcod(Integer.parseInt(tipCpbCod))
                                .setUser("APPBONUS")
                                .setWslUser("WSL_USER_PLACEHOLDER")
                                .setWslKey1("WSL_PASSWORD_PLACEHOLDER")
                                .setWslKey2(key.getCacLLave())))))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseBuy, this::onError);
    }

    private void onResponseBuy(ResponseWS114 response) {
        dismissProgressDialog();
        // A non-zero code is a refusal from the service; its message is shown and the screen stays
        // open.
        if (response.getBody().getCode() != 0) {
            showAlert(response.getBody().getErrorMessage(), true, null);
            return;
        }
        // The points screen reloads its balances when it comes back.
        ActivityManager.getInstance(requireContext()).isTransferPoints = true;
        // The points string goes into the message unchanged, and closing the alert finishes the
        // hosting activity.
        showAlert(getString(R.string.buy_points_done, points), false, v -> getActivity().finish());
    }

    private void onError(Throwable throwable) {
        dismissProgressDialog();
        // Any failure in the chain, including the token or key steps, shows the same connection
        // message.
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the callbacks of a chain still running, so they do not reach a destroyed
        // view.
        if (disposable != null) disposable.dispose();
    }
}
