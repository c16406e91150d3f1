/*
 * Confirms a soles recharge onto a bonus card and runs it through a chain of remote calls before
 * the payment SDK collects the card details. On creation it shows the amount and card data from
 * the launching Intent, reads two switches that configure the SDK, and fetches key2 while the
 * accept button stays disabled. Accepting then walks one chain of callbacks: order id, a SOAP
 * registration of the order, payment creation, the SDK form, server verification of the SDK
 * answer, and the cash-in call that credits the card. dialogProcessing and disposable are shared
 * along the chain, and a failing step shows an alert and stops it there.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.LoadingPaymentDialog;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.alignet.UserinformationResponse;
import com.tallenix.entities.cashin.CashinBody;
import com.tallenix.entities.cashin.CashinResponse;
import com.tallenix.entities.previous.PreviousBody;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Parameter;
import com.tallenix.network.entities_v2.result.bonus.ws53.ResponseWS53;
import com.tallenix.network.requests.CreatePaymentBody;
import com.tallenix.network.requests.OrderIdBody;
import com.tallenix.network.requests.VerifyPaymentBody;
import com.tallenix.network.response.CreatePaymentResponse;
import com.tallenix.network.response.OrderIdResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.network.response.VerifyPaymentResponse;
import com.ixleria.sdk.Lyra;
import com.ixleria.sdk.callback.LyraHandler;
import com.ixleria.sdk.callback.LyraResponse;
import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.exception.LyraMobException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class ConfirmSolesChargeActivity extends BonusBaseActivity {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.confirm_charge_tv_cash_selected)
    TextView tvCashSelected;
    @BindView(R.id.confirm_charge_tv_card_origin_selected)
    TextView tvCardSelected;
    @BindView(R.id.tv_new_bonus)
    TextView tvNewBonus;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_btn_accept)
    TextView tvAccept;
    /**
     * Origin account from the "origin_account_user" extra; it supplies the alias and the two card
     * numbers shown, and its bonus card number is parsed to long for the order, registration and
     * cash-in requests.
     */
    AccountTransferSoles accountTransferSoles;
    /**
     * Raw amount string from the Intent, sent unchanged to doPrevious and doCashin; amount holds
     * the two-decimal copy.
     */
    String impSoles;
    /**
     * Replaced by getkey2, getOrderId and verifyPayment, so the callbacks dismiss whichever
     * instance was created last.
     */
    private LoadingPaymentDialog dialogProcessing;
    private OrderIdResponse orderId;
    /**
     * Each REST call overwrites this, so it holds only the most recent request, which onDestroy
     * disposes.
     */
    private Disposable disposable;
    /**
     * Kept apart from disposable because the options request and getkey2 both start in onCreate
     * and run at the same time.
     */
    private Disposable optionsDisposable;
    private Lyra SDK = Lyra.INSTANCE;
    private UserinformationResponse userInformation;
    private String amount;
    /**
     * Key string from getkey2, sent as wslclave2 in doCashin.
     */
    private String key2;
    private String opCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        accountTransferSoles = (AccountTransferSoles) getIntent().getSerializableExtra("origin_account_user");
        impSoles = getIntent().getStringExtra(SolesChargeSelectWayPayActivity.IMPORT_SOLES);
        // Requires the "origin_account_user" extra; without it getAlias throws a
        // NullPointerException.
        tvAlias.setText(accountTransferSoles.getAlias());
        tvNewBonus.setText(accountTransferSoles.getMastercardNumber());
        tvCardSelected.setText(accountTransferSoles.getCardBonusNumber());
        // Formatting uses the default locale, so a comma separator is turned into a dot: impSoles
        // "25" gives "25.00", shown as "S/. 25.00" and later sent as "2500" by onPayClick. A
        // non-numeric extra throws NumberFormatException here.
        amount = String.format("%.2f", Double.valueOf(impSoles)).replace(",", ".");
        tvCashSelected.setText("S/. ".concat(amount));
        // Both requests start together: the options one configures the SDK, and getkey2 locks the
        // accept button until key2 arrives.
        getActivateOptions();
        getkey2();
    }

    private void getActivateOptions() {
        WS53Parameter parameter = new WS53Parameter();
        parameter.setCodtab(227);
        parameter.setCodtabtab(17);
        WS53Parameter parameter1 = new WS53Parameter();
        parameter1.setCodtab(227);
        parameter1.setCodtabtab(18);
        // zip waits for both parameter reads and pairs them in argument order, so first holds the
        // codtabtab 17 reply and second the 18 reply; if either fails, onErrorOptions runs and
        // loadSdk is never called.
        optionsDisposable = Observable.zip(
                RxSoapClient.getServiceClient(this).getBonusService().getParameter(
                        new BonusEnvelopeWS53(new WS53Body(parameter)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                RxSoapClient.getServiceClient(this).getBonusService().getParameter(
                        new BonusEnvelopeWS53(new WS53Body(parameter1)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                Pair::create
        ).subscribe(
                data -> valuesOptions(data),
                throwable -> onErrorOptions(throwable)

        );
    }

    private void onErrorOptions(Throwable throwable) {
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    private void valuesOptions(Pair<ResponseWS53, ResponseWS53> data) {
        // Only a value of exactly "1" turns a feature on; the first reply drives NFC and the
        // second card scanning.
        loadSdk(data.first.getBody().getValue().equals("1"), data.second.getBody().getValue().equals("1"));
    }


    private void loadSdk(boolean nfcEnabled, boolean cardScanningEnabled) {
        try {
            // Configuración del SDK
            SDK.initialize(getApplicationContext(), "YOUR_LYRA_PUBLIC_KEY",
                    getOptions("https://api.micuentaweb.pe", nfcEnabled, cardScanningEnabled));
        } catch (LyraMobException e) {
            // Si el SDK no se puede inicializar, se ignora
        }
    }

    /**
     * Builds the option map for SDK.initialize: the server URL plus the two feature switches from
     * valuesOptions.
     */
    private HashMap<String, Object> getOptions(String url, boolean nfcEnabled, boolean cardScanningEnabled) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("apiServerName", url);
        map.put("nfcEnabled", nfcEnabled);
        map.put("cardScanningEnabled", cardScanningEnabled);
        return map;
    }

    @OnClick(R.id.tv_btn_accept)
    public void onClickAccept() {
        // Disabled at once so a second tap cannot start another order while the chain runs;
        // onResponseVerify and onErrorVerify turn it back on.
        tvAccept.setBackgroundResource(R.drawable.bg_login_box_gray);
        tvAccept.setEnabled(false);

        getOrderId();
    }

    private void getOrderId() {
        // This dialog stays up through doPrevious and onPayClick until processFormToken dismisses
        // it or a step fails.
        dialogProcessing = new LoadingPaymentDialog(this);
        dialogProcessing.show();

        // The bonus card number must be digits only, because Long.parseLong throws on anything
        // else.
        OrderIdBody body = new OrderIdBody()
                .setTipProc("R")
                .setPpiNumTar(Long.parseLong(accountTransferSoles.getCardBonusNumber()))
                .setUsuario("APPBONUS")
                .setReserva1("")
                .setReserva2("");

        disposable = BonusApiClient.getServiceClient(this).getBonusService().getOrderId(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseOrderId, this::onError);
    }

    private void getkey2() {
        dialogProcessing = new LoadingPaymentDialog(this);
        dialogProcessing.show();
        // Only onResponseKey re-enables the button, which keeps a payment from starting before
        // key2 is set.
        tvAccept.setBackgroundResource(R.drawable.bg_login_box_gray);
        tvAccept.setEnabled(false);

        // The public key request needs the access token as an OAuth header, so the two calls are
        // chained with flatMap; subscribeOn runs both off the main thread and the result returns
        // on it.
        disposable = BonusApiClient.getServiceClient(this)
                .getBonusService()
                .getAccessToken()
                .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(this)
                        .getBonusService()
                        .getPublicKey("OAuth ".concat(accessTokenResponse.getAccessToken())))

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseKey, this::onErrorKey);
    }

    private void onErrorKey(Throwable throwable) {
        dialogProcessing.dismiss();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    private void onResponseKey(PublicKeyResponse publicKeyResponse) {
        dialogProcessing.dismiss();
        tvAccept.setBackgroundResource(R.drawable.bg_login_box_blue);
        tvAccept.setEnabled(true);
        // key2 is set here, at the same moment the accept button becomes usable.
        key2 = publicKeyResponse.getCacLLave();
    }

    private void onResponseOrderId(OrderIdResponse orderIdResponse) {
        // Proceeds only with no error and a positive order id; for example codError 0 with id 0
        // still shows msjError.
        if (orderIdResponse.getCodError() == 0 && orderIdResponse.getPpiOrdId() > 0) {
            doPrevious(String.valueOf(orderIdResponse.getPpiOrdId()));
        } else {
            dialogProcessing.dismiss();
            showAlert(orderIdResponse.getMsjError(), false, null);
        }
    }


    private void onError(Throwable throwable) {
        dialogProcessing.dismiss();
        showAlert(getString(R.string.error_network_connection), false, null);
    }


    /**
     * Registers the order over SOAP before the payment is created; ppaIdTrn is the order id as
     * text and is passed on unchanged to onPayClick.
     */
    private void doPrevious(String ppaIdTrn) {
        SoapObject so = new SoapObject();
        SoapObject sof = new SoapObject();
        PreviousBody body = new PreviousBody(
                ppaIdTrn,
                "R",
                "",
                "",
                "",
                Long.parseLong(accountTransferSoles.getCardBonusNumber()),
                "", "", "", "", "", "", "", "", "", "", "", "",
                so,
                sof,
                "0020",
                "0020",
                "APPBONUS",
                "8106576",
                impSoles,
                "", "", "");

        ApiManager.doSendPlot(body, new JSoapCallback() {
            @Override
            public void onSuccess(Object data) {
                MsgResponse response = (MsgResponse) data;
                // Only codError 0 moves on to payment creation, with the loading dialog still
                // showing.
                if (response.getCodError() == 0) {
                    onPayClick(ppaIdTrn);
                } else {
                    dialogProcessing.dismiss();
                    showAlert(response.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int code) {
                dialogProcessing.dismiss();
                showAlert(getString(R.string.error_network_connection), false, null);
            }

        }, this);
    }

    private void onPayClick(String ppiOrdId) {
        // persCode is read from the "pers_code" preference and identifies the payer in the
        // request.
        String persCode = SharedPreferencesManager.getString(this, "pers_code");
        // Dropping the dot sends the amount in hundredths: "25.00" becomes "2500".
        CreatePaymentBody body = new CreatePaymentBody()
                .setTipProc("R")
                .setPpiOrdId(Long.parseLong(ppiOrdId))
                .setPrsCod(persCode)
                .setAmount(amount.replace(".", ""))
                .setUsuario("APPBONUS")
                .setReserva1("");

        disposable = BonusApiClient.getServiceClient(this).getBonusService().createPayment(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponsePay, this::onError);
    }

    private void onResponsePay(CreatePaymentResponse createPaymentResponse) {
        if (createPaymentResponse.getCodError() == 0) {
            // The SDK form needs the token, and the order id from this response is the one later
            // verified.
            processFormToken(createPaymentResponse.getFormToken(), createPaymentResponse.getOrderId());
        } else {
            dialogProcessing.dismiss();
            showAlert(createPaymentResponse.getMsjError(), false, null);
        }
    }

    private void processFormToken(String formToken, long ppaIdTrn) {
        // Closed before the SDK shows its payment form; verifyPayment opens a new dialog
        // afterwards.
        dialogProcessing.dismiss();
        SDK.process(getSupportFragmentManager(), formToken, new LyraHandler() {
            @Override
            public void onSuccess(LyraResponse response) {
                // Verificar la información del campo answer en el servidor
                String json = jsonFormateado(response.toString());
                // The reshaped answer is checked on the server together with the order id from
                // createPayment.
                verifyPayment(json, ppaIdTrn);
            }

            @Override
            public void onError(LyraException exception, LyraResponse response) {
                showAlert(exception.getErrorMessage(), false, null);
            }
        });

    }

    /**
     * Unescapes a nested JSON string into an object and swaps quote marks, so {"a":"{\"b\":1}"}
     * becomes {'a':{'b':1}}; any remaining backslash is removed and slashes become spaces.
     */
    private String jsonFormateado(String json) {
        return json.replace("\\\"", "\"")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\\", "")
                .replace("/", " ")
                .replace("\"", "'");
    }


    /**
     * A fresh dialog covers verification and stays up into doCashin, which dismisses it.
     */
    private void verifyPayment(String json, long ppiOrdId) {
        dialogProcessing = new LoadingPaymentDialog(this);
        dialogProcessing.show();
        VerifyPaymentBody body = new VerifyPaymentBody()
                .setPpiOrdId(ppiOrdId)
                .setJson(json)
                .setUsuario("APPBONUS")
                .setReserva1("")
                .setReserva2("");

        disposable = BonusApiClient.getServiceClient(this).getBonusService().verifyPayment(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseVerify, this::onErrorVerify);
    }

    private void onResponseVerify(VerifyPaymentResponse verifyPaymentResponse) {
        // On success the cash-in uses the order id returned by verification; the accept button is
        // re-enabled on both branches.
        if (verifyPaymentResponse.getCodError() == 0) {
            doCashin(String.valueOf(verifyPaymentResponse.getOrderId()));
        } else {
            dialogProcessing.dismiss();
            showAlert(verifyPaymentResponse.getMsjError(), false, null);
        }
        tvAccept.setBackgroundResource(R.drawable.bg_login_box_blue);
        tvAccept.setEnabled(true);
    }

    private void onErrorVerify(Throwable throwable) {
        dialogProcessing.dismiss();
        showAlert(getString(R.string.error_network_connection), false, null);
        tvAccept.setBackgroundResource(R.drawable.bg_login_box_blue);
        tvAccept.setEnabled(true);
    }

    @OnClick(R.id.tv_btn_cancel)
    public void onClickCancel() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (optionsDisposable != null) {
            optionsDisposable.dispose();
        }
    }

    /**
     * Credits the paid amount to the card, using the same merchant code and 0020 codes as
     * doPrevious and key2 from getkey2 as the second key.
     */
    private void doCashin(String idTrnO) {
        CashinBody body = new CashinBody();
        body.setUsuario("APPBONUS");
        body.setComercio(8106576);
        body.setImpsol(impSoles);
        body.setPcnjcod("0020");
        body.setPtccod("0020");
        body.setTarcod(Long.parseLong(accountTransferSoles.getCardBonusNumber()));
        body.setRciidtrna(idTrnO);
        body.setWslusuario("YOUR_WSL_USER");
        body.setWslclave1("YOUR_WSL_PASSWORD");
        body.setWslclave2(key2);

        ApiManager.doCashin(body, new JSoapCallback() {
            @Override
            public void onSuccess(Object data) {
                // Dismisses the dialog opened in verifyPayment before showing the outcome.
                dialogProcessing.dismiss();
                confirmedSolesCharge((CashinResponse) data);
            }

            @Override
            public void onError(int code) {
                dialogProcessing.dismiss();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);



    }

    private void confirmedSolesCharge(CashinResponse cashinResponse) {
        if (cashinResponse.getCodError() == 0) {
            // This extra chooses both the button label and where the success dialog leads.
            boolean isReturnToCoupon = getIntent().getBooleanExtra(SolesChargeSelectWayPayActivity.EXTRA_RETURN_TO_COUPONS, false);
            String string = getString(isReturnToCoupon ? R.string.return_to_coupons : R.string.return_);
            FinishTransactionDialog finishTransaction = new FinishTransactionDialog(this, getString(R.string.recharge_successful), string, v -> {
                if (isReturnToCoupon) {
                    // Reports RESULT_OK to the calling screen before closing this one.
                    setResult(RESULT_OK);
                    onBackPressed();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the existing back stack so MainActivity
                    // becomes its root; onBackPressed then closes this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivities(new Intent[]{intent});
                    onBackPressed();
                }
            });
            // Shows the cash-in transaction id as the operation code.
            finishTransaction.setCodOpe(cashinResponse.getIdTrnO());
            finishTransaction.show();
        } else {
            // A non-zero cash-in code shows the server message; the dialog was already dismissed
            // in doCashin.
            showAlert(cashinResponse.getMsgResponse(), false, null);
        }
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_confirm_soles_charge;
    }
}
