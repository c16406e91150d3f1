/*
 * getKeyAndAccounts chains an access token and a public key over HTTP; the key is kept and sent
 * with the ws110 account query. Choosing an account opens the exchange form and clears any earlier
 * price. calculate prices the typed points with ws93, and only a successful price enables the
 * exchange button. exchange sends ws94 with the points and soles of that last price, not the
 * field's current text. On success it sets ActivityManager's isTransferPoints and shows the
 * transfer id in a dialog whose button closes the screen. All four requests share one error path.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallenix.R;
import com.tallenix.adapters.CardPointsAdapter;
import com.tallenix.dialogs.ExchangePointsDialog;
import com.tallenix.managers.ActivityManager;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws110.BonusEnvelopeWs110;
import com.tallenix.network.entities_v2.envelope.bonus.ws110.WS110Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws110.WS110Parameter;
import com.tallenix.network.entities_v2.envelope.bonus.ws93.BonusEnvelopeWS93;
import com.tallenix.network.entities_v2.envelope.bonus.ws93.WS93Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws93.WS93Parameters;
import com.tallenix.network.entities_v2.envelope.bonus.ws94.BonusEnvelopeWS94;
import com.tallenix.network.entities_v2.envelope.bonus.ws94.WS94Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws94.WS94Parameters;
import com.tallenix.network.entities_v2.result.bonus.ws110.Card;
import com.tallenix.network.entities_v2.result.bonus.ws110.ResponseWS110;
import com.tallenix.network.entities_v2.result.bonus.ws93.ResponseWS93;
import com.tallenix.network.entities_v2.result.bonus.ws94.ResponseWS94;
import com.tallenix.network.response.PublicKeyResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Exchange points for soles: the points accounts that can be exchanged are listed (ws110), the
 * user picks one and an amount of points, the server prices it in soles (ws93), and the exchange
 * with the authorization code moves the points into soles (ws94); the transfer id closes the job.
 */
public class ExchangePointsActivity extends BonusBaseActivity {

    private RecyclerView rvAccounts;
    private ProgressBar pbLoading;
    private TextView tvNoData;
    private View containerExchange;
    private TextView tvAccount;
    private EditText etPoints;
    private TextView tvSoles;
    private EditText etToken;
    private TextView btnExchange;

    /**
     * The account chosen from the list. It is null until a tap, and calculate refuses to run while
     * it is null.
     */
    private Card card;
    /**
     * The public key from onResponseKey, sent in both the ws110 query and the ws94 exchange.
     */
    private String key;
    /**
     * The soles the server priced for pricedPoints; 0 until a calculation succeeds.
     */
    private double soles = 0;
    /**
     * The points as parsed when the price was requested. exchange sends this value, so editing the
     * field after pricing does not change what is exchanged until the points are priced again.
     */
    private double pricedPoints = 0;
    /**
     * Each request replaces this with its own subscription, and onDestroy disposes the one stored
     * last.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_exchange_points;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.exchange_points);
        rvAccounts = findViewById(R.id.rv_accounts);
        pbLoading = findViewById(R.id.pb_loading);
        tvNoData = findViewById(R.id.tv_no_found_data);
        containerExchange = findViewById(R.id.container_exchange);
        tvAccount = findViewById(R.id.tv_account);
        etPoints = findViewById(R.id.et_points);
        tvSoles = findViewById(R.id.tv_soles);
        etToken = findViewById(R.id.etToken);
        btnExchange = findViewById(R.id.btn_exchange);
        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_calculate).setOnClickListener(v -> calculate());
        btnExchange.setOnClickListener(v -> exchange());
        // Stays disabled until a price has been calculated.
        btnExchange.setEnabled(false);
        getKeyAndAccounts();
    }

    private void getKeyAndAccounts() {
        pbLoading.setVisibility(View.VISIBLE);
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(response -> BonusApiClient.getServiceClient(this).getBonusService().getPublicKey("OAuth ".concat(response.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseKey, this::onError);
    }

    private void onResponseKey(PublicKeyResponse response) {
        // Kept for the later exchange request.
        key = response.getCacLLave();
        WS110Parameter parameter = new WS110Parameter()
                .setCtaPrscod(SharedPreferencesManager.getString(this, "pers_code"))
                .setWslUser("WSL_USER_PLACEHOLDER")
                .setWslKey1("WSL_PASSWORD_PLACEHOLDER")
                .setWslKey2(key);
        disposable = RxSoapClient.getServiceClient(this).getBonusService()
                .getExchangeAccounts(new BonusEnvelopeWs110(new WS110Body(parameter)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseAccounts, this::onError);
    }

    private void onResponseAccounts(ResponseWS110 response) {
        pbLoading.setVisibility(View.GONE);
        if (response.getBody().getCode() != 0) {
            tvNoData.setVisibility(View.VISIBLE);
            showAlert(response.getBody().getErrorMessage(), true, null);
            return;
        }
        CardPointsAdapter adapter = new CardPointsAdapter(response.getBody().getCards());
        adapter.setOnItemClickListener(this::onCardSelected);
        rvAccounts.setAdapter(adapter);
        // An empty list shows the no-data text; a nonzero code above shows the server's message
        // instead of a list.
        tvNoData.setVisibility(response.getBody().getCards().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onCardSelected(Card card) {
        this.card = card;
        // Casting the balance to long drops the fraction, so 1520.8 points shows as 1520.
        tvAccount.setText(getString(R.string.exchange_points_account, card.getCtaPrsNom(), String.valueOf((long) card.getCtaSalVig())));
        // Clearing the price and disabling exchange keep a price for the previous account from
        // being used with this one.
        soles = 0;
        tvSoles.setText("");
        btnExchange.setEnabled(false);
        containerExchange.setVisibility(View.VISIBLE);
    }

    /**
     * Prices the typed points in soles for the chosen account.
     */
    private void calculate() {
        if (card == null || etPoints.getText().toString().isEmpty()) {
            showAlert(getString(R.string.alert_input_points), true, null);
            return;
        }
        // "150" gives 150.0 and "12.5" gives 12.5.
        pricedPoints = Double.parseDouble(etPoints.getText().toString());
        // Disabled while the new price is pending, so the old price cannot be exchanged for the
        // new amount.
        btnExchange.setEnabled(false);
        showProgressDialog(getString(R.string.processing));
        WS93Parameters parameters = new WS93Parameters()
                .setCtaCod(card.getCtaCod())
                .setCtaPrsCod(card.getCtaPrsCod())
                .setPcTaAsoCod(card.getPcTaAsoCod())
                .setTarCod(card.getTarCod())
                .setPoints(pricedPoints)
                .setUsuario("APPBONUS");
        disposable = RxSoapClient.getServiceClient(this).getBonusService()
                .calculateExchange(new BonusEnvelopeWS93(new WS93Body(parameters)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseCalculate, this::onError);
    }

    private void onResponseCalculate(ResponseWS93 response) {
        dismissProgressDialog();
        if (response.getBody().getCode() != 0) {
            showAlert(response.getBody().getErrorMessage(), true, null);
            return;
        }
        soles = response.getBody().getSoles();
        // Two decimals are shown, so a price of 7.5 appears as "7.50" inside the amount format.
        tvSoles.setText(getString(R.string.amount_format, String.format("%.2f", soles)));
        btnExchange.setEnabled(true);
    }

    /**
     * Exchanges the priced points; the authorization code is required.
     */
    private void exchange() {
        if (etToken.getText().toString().isEmpty()) {
            showAlert(getString(R.string.exchange_points_token), true, null);
            return;
        }
        showProgressDialog(getString(R.string.processing));
        // Points and soles both come from the last successful price, so the pair the server quoted
        // is sent together.
        WS94Parameters parameters = new WS94Parameters()
                .setCtaCod(card.getCtaCod())
                .setCtaPrsCod(card.getCtaPrsCod())
                .setPcTaAsoCod(card.getPcTaAsoCod())
                .setTarCod(card.getTarCod())
                .setPoints(pricedPoints)
                .setSoles(soles)
                .setUser("APPBONUS")
                .setToken(Integer.parseInt(etToken.getText().toString()))
                .setWslUser("WSL_USER_PLACEHOLDER")
                .setWslKey1("WSL_PASSWORD_PLACEHOLDER")
                .setWslKey2(key);
        disposable = RxSoapClient.getServiceClient(this).getBonusService()
                .exchangePoints(new BonusEnvelopeWS94(new WS94Body(parameters)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseExchange, this::onError);
    }

    private void onResponseExchange(ResponseWS94 response) {
        dismissProgressDialog();
        if (response.getBody().getCode() != 0) {
            showAlert(response.getBody().getErrorMessage(), true, null);
            return;
        }
        // Balances shown elsewhere reload when the points screen comes back.
        ActivityManager.getInstance(this).isTransferPoints = true;
        // The dialog's button finishes the screen.
        ExchangePointsDialog dialog = new ExchangePointsDialog(this, String.valueOf(response.getBody().getIdTransfer()), v -> finish());
        dialog.show();
    }

    private void onError(Throwable throwable) {
        // Shared by every request, so it hides both the list spinner and the progress dialog,
        // whichever one is showing.
        pbLoading.setVisibility(View.GONE);
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending request, so its result is not delivered after the screen is
        // gone.
        if (disposable != null) disposable.dispose();
    }
}
