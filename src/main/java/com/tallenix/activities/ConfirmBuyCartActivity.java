/*
 * Drives the final confirmation and payment of a rewards cart whose products are priced in points
 * plus soles. On creation it reads the delivery, receipt and phone-recharge choices from the
 * intent, loads the cart from shared preferences, sums points and soles, and asks for the delivery
 * cost. It also makes two parameter lookups that set the NFC and card-scanning options of the Lyra
 * SDK. Pressing accept starts a strict chain: certificate check, access token and public key,
 * order id, pre-registration, risJalvafen, payment creation, the SDK payment form, payment
 * verification, and one of three order registrations. The chain shares the totals, costoDelivery,
 * the account and the single disposable field.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.LoadingPaymentDialog;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.entities.Product;
import com.tallenix.entities.ProductBody;
import com.tallenix.entities.RegisterOrderBody;
import com.tallenix.entities.RegisterOrderResponse;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.entities.alignet.UserinformationResponse;
import com.tallenix.entities.costo_delivery.CostoDeliveryResponse;
import com.tallenix.entities.previous.PreviousBody;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.items.ProductSelectedItem;
import com.tallenix.listeners.OnClickItemListener;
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
import com.tallenix.network.requests.RisJalvafenBody;
import com.tallenix.network.requests.VerifyPaymentBody;
import com.tallenix.network.response.CreatePaymentResponse;
import com.tallenix.network.response.NroOpeResponse;
import com.tallenix.network.response.OrderIdResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.network.response.RisJalvafenResponse;
import com.tallenix.network.response.VerifyPaymentResponse;
import com.jalvafen.api.analytics.AnalyticsCollector;
import com.ixleria.sdk.Lyra;
import com.ixleria.sdk.callback.LyraHandler;
import com.ixleria.sdk.callback.LyraResponse;
import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.exception.LyraMobException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * The OnClickItemListener method is left empty, and the rows are built with their close control
 * hidden.
 */
public class ConfirmBuyCartActivity extends BonusBaseActivity implements OnClickItemListener {

    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.lv_products)
    ListView listView;
    /**
     * Holds one ProductSelectedItem per cart product, rebuilt on every loadList call and handed to
     * adapterGeneric.
     */
    private List<Item> items;
    private AdapterGeneric adapterGeneric = null;
    private AccountExchange account;
    private DisplayImageOptions options;
    @BindView(R.id.tv_costo_envio)
    TextView tvCosto;
    @BindView(R.id.tv_subtotal_soles)
    TextView tvSubtotalSoles;
    @BindView(R.id.tv_total_soles)
    TextView tvTotal;
    @BindView(R.id.tv_total_points)
    TextView tvTotalPoints;
    /**
     * Cart contents read once in loadList. listProductCarrito builds a fresh SOAP list from it
     * each time it is called, so all requests in the chain describe the same products.
     */
    private List<Product> productsBonus;
    @BindView(R.id.etToken)
    EditText etToken;
    /**
     * Comes from the "validToken" extra. When false, onCreate hides the token field and fills it
     * with "0", so onClickBtnPay skips its empty check and "0" travels as the token in
     * createPayment and registerOrder.
     */
    private boolean validToken;
    private String codApartment;
    private String codProvince;
    private String codDistrit;
    private LoadingPaymentDialog dialogProcessing;
    @BindView(R.id.btn_accept)
    Button bAccept;
    /**
     * Set only after the public key response returns a non-empty key, just before the order-id
     * step starts.
     */
    private String key2;
    /**
     * Last delivery-cost response. Only its CodError-0 case copies the cost into costoDelivery.
     */
    private CostoDeliveryResponse CostoDelivery;
    /**
     * Each step of the payment chain overwrites this with its own subscription. onDestroy can
     * therefore dispose only the request that is currently running.
     */
    private Disposable disposable;
    /**
     * Subscription of the zipped parameter lookups from getActivateOptions, kept apart so
     * onDestroy can dispose it independently of the payment chain.
     */
    private Disposable optionsDisposable;
    /**
     * A non-null phoneNumber, read only when the "phoneNumber" extra exists, selects the
     * phone-recharge branch in both doPrevious and onResponseVerify. That branch is checked before
     * isService.
     */
    private String phoneNumber, phoneCompany, companyCode;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.view_number_phone)
    LinearLayout viewNumberPhone;
    @BindView(R.id.view_company)
    LinearLayout viewCompany;
    @BindView(R.id.texto1)
    TextView tvTexto1CodAut;
    @BindView(R.id.texto2)
    TextView tvTexto2CodAut;
    /**
     * Set when the "service" extra exists, whatever its value. It matters only when phoneNumber is
     * null.
     */
    private boolean isService;
    private NroOpeResponse nroOpeResponse;
    /**
     * Country-style code sent to getCostDelivery: "001" by default, "S01" when no token is
     * required.
     */
    private String paiCod;
    /**
     * onCreate reads pickup codes when this is 1 and address codes for any other value. doPrevious
     * and registerOrder send the address fields only when it is 0, and the pickup codes otherwise.
     */
    private int typeShiping;
    private String reference;
    private String address;
    private String tel;
    private String typeComprobante;
    private String ptcCod;
    private String pcnjCod;
    /**
     * Displayed grand total: soles of the products plus delivery. It is written only by the
     * delivery-cost success callback.
     */
    Float totalSolesProdpayme = 0f;
    /**
     * Sum of each product's soles price times its quantity, without delivery. The registration
     * bodies send this value, while doPrevious and onPayClick add costoDelivery to it.
     */
    Float totalSolesProd = 0f;
    Integer totalPointsProd = 0;
    /**
     * Shared SDK singleton. loadSdk must initialize it before processFormToken can show the
     * payment form.
     */
    private Lyra SDK = Lyra.INSTANCE;
    private UserinformationResponse userInformation;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_confirm_buy_cart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        // The extras bundle must exist here, because getBoolean is called on it before any null
        // check.
        validToken = getIntent().getExtras().getBoolean("validToken");
        paiCod = "001";
        // No token required: the authorization texts and field are hidden, the field holds "0" so
        // later requests carry a non-empty token, and the delivery-cost lookup uses "S01".
        if (!validToken) {
            tvTexto1CodAut.setVisibility(View.GONE);
            tvTexto2CodAut.setVisibility(View.GONE);
            etToken.setText("0");
            etToken.setVisibility(View.GONE);
            paiCod = "S01";
        }

        if (getIntent().hasExtra("service")) {
            isService = true;
        }

        if (getIntent().getExtras() != null) {
            typeShiping = getIntent().getExtras().getInt("typeShipping");
            tel = getIntent().getExtras().getString("tel");
            typeComprobante = getIntent().getExtras().getString("comprobante");
            // Type 1 is pickup and uses the ptccod/pcnjcod codes. Every other type reads the
            // address, reference and the three location codes.
            if (typeShiping == 1) {
                ptcCod = getIntent().getExtras().getString("ptccod");
                pcnjCod = getIntent().getExtras().getString("pcnjcod");
            } else {
                address = getIntent().getExtras().getString("address");
                reference = getIntent().getExtras().getString("reference");
                codApartment = getIntent().getExtras().getString("cod_apartment");
                codDistrit = getIntent().getExtras().getString("cod_distrit");
                codProvince = getIntent().getExtras().getString("cod_province");
            }
        }

        if (getIntent().hasExtra("phoneNumber")) {
            phoneNumber = getIntent().getExtras().getString("phoneNumber");
            phoneCompany = getIntent().getExtras().getString("phoneCompany");
            companyCode = getIntent().getExtras().getString("companyCode");
            // append keeps whatever label text the layout already shows and adds the company and
            // number after it.
            tvCompanyPhone.append(phoneCompany);
            tvPhoneNumber.append(phoneNumber);
            tvCompanyPhone.setVisibility(View.VISIBLE);
            tvPhoneNumber.setVisibility(View.VISIBLE);
            viewCompany.setVisibility(View.VISIBLE);
            viewNumberPhone.setVisibility(View.VISIBLE);
        }
        // The account must be loaded before loadList, because loadList calls getCostoDelivery,
        // which reads the account's codes.
        account = SharedPreferencesManager.getAccountExchange(this);
        loadList();

        // Runs after loadList, so both the delivery-cost request and the option lookups are in
        // flight together, each having called showProgressDialog.
        getActivateOptions();
    }



    private void loadList() {
        productsBonus = SharedPreferencesManager.getProducts(this);
        items = new ArrayList<>();
        for (Product product : productsBonus) {
            try {
                // Both splits take a regular expression, so the dot matches any character. For a
                // price text such as "150 pts. S/. 12.50" with quantity 2, price[0] is "150" and
                // price1[1] trims to "12.50", adding 25.0 soles and 300 points.
                String[] price = product.getPriceSelected().split(" pts.");
                String[] price1 = product.getPriceSelected().split("S/.");
                // Soles are added before points are parsed. If the points part then fails to
                // parse, that product's soles are already counted and its points are not.
                totalSolesProd += (Float.parseFloat(price1[1].trim()) * product.getCant());
                totalPointsProd += (Integer.parseInt(price[0].trim()) * product.getCant());
            } catch (Exception e) {

            }
            ProductSelectedItem item = new ProductSelectedItem(this, options);
            item.setShowClose(false);
            item.setData(product);
            items.add(item);
        }

        // If any location code is missing, as it always is for pickup orders, all three become
        // "00". These same fields are later sent by doPrevious and registerOrder.
        if(codApartment==null||codProvince==null||codDistrit== null){
            codApartment = "00";
            codProvince= "00";
            codDistrit= "00";
        }
        // Called after the totals loop, because its success callback adds totalSolesProd to the
        // delivery cost to build the displayed total.
        getCostoDelivery(codApartment,codProvince,codDistrit);

        // The first call creates and attaches the adapter. Later calls reuse it and only swap the
        // item list and refresh.
        if (adapterGeneric == null) {
            adapterGeneric = new AdapterGeneric(this, items);
            listView.setAdapter(adapterGeneric);



        } else {
            adapterGeneric.setItemsList(items);
            adapterGeneric.notifyDataSetChanged();
        }
    }


    /**
     * Looks up table 227 with sub-keys 17 and 18. zip waits until both responses arrive, so the
     * SDK is configured with both flags at once. If either request fails, the whole zip fails.
     */
    private void getActivateOptions() {
        showProgressDialog("");
        WS53Parameter wsParameter = new WS53Parameter();
        wsParameter.setCodtab(227);
        wsParameter.setCodtabtab(17);

        WS53Parameter wsParameter1 = new WS53Parameter();
        wsParameter1.setCodtab(227);
        wsParameter1.setCodtabtab(18);

        // Each lookup subscribes on its own new thread and delivers on the main thread, so
        // valuesOptions and onErrorOptions can touch the UI.
        optionsDisposable = Observable.zip(RxSoapClient.getServiceClient(this).getBonusService().getParameter(new BonusEnvelopeWS53(new WS53Body(wsParameter)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                RxSoapClient.getServiceClient(this).getBonusService().getParameter(new BonusEnvelopeWS53(new WS53Body(wsParameter1)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                (x, y) -> Pair.create(x, y))
                .subscribe(observable -> valuesOptions(observable), error -> onErrorOptions((Throwable) error));
    }

    private void valuesOptions(Pair<ResponseWS53, ResponseWS53> camposGen) {
        // Only the exact value "1" turns a feature on. The first response drives NFC and the
        // second drives card scanning.
        loadSdk(camposGen.first.getBody().getValue().equals("1"), camposGen.second.getBody().getValue().equals("1"));
    }

    /**
     * A LyraMobException leaves the SDK uninitialized and shows an alert.
     */
    private void loadSdk(boolean NFC, boolean camara) {
        try {
            // Uses the application context, so the SDK does not hold a reference to this activity.
            SDK.initialize(
                    getApplicationContext(),
                    "00000000:publickey_PLACEHOLDER",
                    getOptions("https://api.micuentaweb.pe", NFC, camara));
        } catch (LyraMobException e) {
            showAlert(getString(R.string.error_network_connection), false, null);
            return;
        }
    }

    /**
     * Keys are the option names passed to SDK.initialize. The booleans are boxed into the map as
     * they are.
     */
    private HashMap<String, Object> getOptions(String apiServer, boolean NFC, boolean camara) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("apiServerName", apiServer);
        options.put("nfcEnabled", NFC);
        options.put("cardScanningEnabled", camara);
        return options;
    }

    /**
     * Reached when either parameter lookup fails. loadSdk is then never called, so the SDK stays
     * uninitialized.
     */
    private void onErrorOptions(Throwable error) {
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    private void getCostoDelivery(String codApartment, String codProvince, String codDistrit) {
        showProgressDialog("");
        // Besides the location codes, the request sends paiCod, "AND", the account's person,
        // account and association codes, and "APPBONUS" as the user.
        ApiManager.getCostDelivery(paiCod, codApartment, codProvince, codDistrit, "AND", account.getPersCod(),
                String.valueOf(account.getCode()), account.getAsoCod(), "APPBONUS", new JSoapCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissProgressDialog();
                        CostoDelivery = (CostoDeliveryResponse) object;
                        // On a non-zero CodError, costoDelivery keeps its previous value, 0 on the
                        // first load, and the screen still shows totals without delivery.
                        if (CostoDelivery.getCodError() == 0) {
                            costoDelivery = CostoDelivery.getCostoDlv().floatValue();
                        }
                        // String.format uses the default locale, which may use a decimal comma.
                        // Replacing it keeps a dot, so 8.5 becomes "8,50" and then "8.50".
                        tvCosto.setText("S/. " + String.format("%.2f", costoDelivery).replace(",", "."));
                        // This is the only place totalSolesProdpayme is set. onPayClick charges the
                        // same sum, computed from totalSolesProd and costoDelivery.
                        totalSolesProdpayme = totalSolesProd + costoDelivery;
                        tvTotal.setText("S/. " + String.format("%.2f", totalSolesProdpayme).replace(",", "."));
                        tvTotalPoints.setText(totalPointsProd.toString());
                    }

                    @Override
                    public void onError(int code) {
                        // On failure the cost and total labels are never filled, but the accept
                        // button still works and later steps use costoDelivery as 0.
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                }, this);
    }

    private Float costoDelivery = 0f;

    @OnClick(R.id.btnCancel)
    public void onCancel() {
        onBackPressed();
    }

    @OnClick(R.id.btn_accept)
    public void onClickBtnPay() {
        // An empty token blocks payment only when a token is required. Otherwise the hidden field
        // already holds "0".
        if (TextUtils.isEmpty(etToken.getText().toString()) && validToken) {
            showAlert(getString(R.string.error_codigo_autoriza_vacio), false, null);
        } else {
            showProgressDialog("");
            // Sends the cart as a SOAP list to getVirtualsCertificates. The progress dialog shown
            // here stays up through the following chain steps until one of them fails or the
            // payment form opens.
            ApiManager.getVirtualsCertificates(listProductCarrito(), account.getAsoCod(), new JSoapCallback() {
                @Override
                public void onSuccess(Object object) {
                    MsgResponse msgResponse = (MsgResponse) object;
                    // Codes 9, 4 and 0 all continue the chain. Any other code stops it and shows
                    // the server's own message.
                    switch (msgResponse.getCodError()) {
                        case 9:
                        case 4:
                        case 0:
                            getkey2();
                            break;
                        default:
                            dismissProgressDialog();
                            showAlert(msgResponse.getMsgResponse(), false, null);
                            break;
                    }
                }

                @Override
                public void onError(int code) {
                    dismissProgressDialog();
                    showAlert(getString(R.string.error_network_connection), false, null);
                }
            }, this);
        }
    }

    private void getkey2() {
        // flatMap makes the public-key request wait for the access token, which it sends as "OAuth
        // " followed by the token. Both requests run on a new thread and report on the main
        // thread.
        disposable = BonusApiClient.getServiceClient(this)
                .getBonusService()
                .getAccessToken()
                .flatMap(response -> BonusApiClient.getServiceClient(ConfirmBuyCartActivity.this)
                        .getBonusService()
                        .getPublicKey("OAuth ".concat(response.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        publicKeyResponse -> onResponseKey(publicKeyResponse),
                        throwable -> onErrorKey(throwable)
                );
    }

    private void onErrorKey(Throwable e) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    private void onResponseKey(PublicKeyResponse publicKeyResponse) {
        // An empty key only closes the progress dialog, with no alert. The button has not been
        // disabled yet, so the user can press accept again.
        if (publicKeyResponse.getCacLLave().isEmpty())
            dismissProgressDialog();
        else {
            key2 = publicKeyResponse.getCacLLave();
            bAccept.setBackgroundResource(R.drawable.bg_login_box_gray);
            // From here the accept button stays disabled until the chain ends. A failure at any
            // step in between enables it again, as do onResponseVerify and onErrorVerify.
            bAccept.setEnabled(false);
            getOrderId();
        }
    }

    private void getOrderId() {
        // The card code must parse as a long. A non-numeric value throws here on the main thread
        // before any request is made.
        OrderIdBody orderIdBody = new OrderIdBody()
                .setTipProc("C")
                .setPpiNumTar(Long.parseLong(account.getTarCod()))
                .setUsuario("APPBONUS")
                .setReserva1("")
                .setReserva2("");

        disposable = BonusApiClient.getServiceClient(this)
                .getBonusService()
                .getOrderId(orderIdBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseOrderId(response), throwable -> onError(throwable));
    }

    private void onResponseOrderId(OrderIdResponse response) {
        // Both conditions are required. A zero or negative order id fails even when CodError is 0.
        if (response.getCodError() == 0 && response.getPpiOrdId() > 0)
            doPrevious(String.valueOf(response.getPpiOrdId()));
        else {
            dismissProgressDialog();
            enableAccept();
            showAlert(response.getMsjError(), false, null);
        }

    }

    /**
     * Registers the order ahead of payment; risJalvafen runs only when CodError is 0.
     */
    private void doPrevious(String ppaIdTrn) {
        // Same sum as totalSolesProdpayme, recomputed from the two fields. It is sent as text, for
        // example 20.5 becomes "20.5".
        Float totalSolesVtaPrev = totalSolesProd + costoDelivery;
        PreviousBody previousBody;
        // Three body shapes. Phone recharge passes the phone SOAP object in the slot where the
        // other shapes pass an empty SoapObject. Phone and service both use fixed delivery,
        // receipt and pickup values. The cart branch sends the user's choices.
        if (phoneNumber != null) {
            previousBody = new PreviousBody(
                    ppaIdTrn,
                    "C",
                    account.getPersCod(),
                    String.valueOf(account.getCode()),
                    account.getAsoCod(),
                    Long.parseLong(account.getTarCod()),
                    "1",
                    "", "", "", "", "", "",
                    "3",
                    "25",
                    totalSolesVtaPrev.toString(),
                    totalPointsProd.toString(),
                    "2",
                    listProductCarrito(),
                    getPhoneInfo(),
                    "0020", "0020",
                    "APPBONUS",
                    "",
                    "",
                    "", "", "");
        } else if (isService) {
            SoapObject listRegularizacion = new SoapObject();
            previousBody = new PreviousBody(
                    ppaIdTrn,
                    "C",
                    account.getPersCod(),
                    String.valueOf(account.getCode()),
                    account.getAsoCod(),
                    Long.parseLong(account.getTarCod()),
                    "1",
                    "", "", "", "", "", "",
                    "3",
                    "25",
                    totalSolesVtaPrev.toString(),
                    totalPointsProd.toString(),
                    "2",
                    listProductCarrito(),
                    listRegularizacion,
                    "0020", "0020",
                    "APPBONUS",
                    "",
                    "",
                    "", "", "");
        } else {
            // Cart order: the address fields are sent only for typeShiping 0, and the pickup codes
            // otherwise. The payment code here is "23", matching registerOrder.
            SoapObject listRegularizacion = new SoapObject();
            previousBody = new PreviousBody(
                    ppaIdTrn,
                    "C",
                    account.getPersCod(),
                    String.valueOf(account.getCode()),
                    account.getAsoCod(),
                    Long.parseLong(account.getTarCod()),
                    String.valueOf(typeShiping),
                    typeShiping == 0 ? address : "",
                    typeShiping == 0 ? reference : "",
                    typeShiping == 0 ? codApartment : "",
                    typeShiping == 0 ? codProvince : "",
                    typeShiping == 0 ? codDistrit : "",
                    tel,
                    typeComprobante,
                    "23",
                    totalSolesVtaPrev.toString(),
                    totalPointsProd.toString(),
                    "2",
                    listProductCarrito(),
                    listRegularizacion,
                    typeShiping == 0 ? "" : ptcCod,
                    typeShiping == 0 ? "" : pcnjCod,
                    "APPBONUS",
                    "",
                    "",
                    "", "", "");
        }

        // Pre-registers the order under the transaction id from getOrderId. The same id is passed
        // on to risJalvafen.
        ApiManager.doSendPlot(previousBody, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                MsgResponse response = (MsgResponse) object;
                if (response.getCodError() == 0)
                    risJalvafen(ppaIdTrn);
                else {
                    dismissProgressDialog();
                    enableAccept();
                    showAlert(response.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int code) {
                dismissProgressDialog();
                enableAccept();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    private void risJalvafen(String ppaIdTrn) {
        // Reads the person code again from preferences under "pers_code", not from the loaded
        // account.
        String codPers = SharedPreferencesManager.getString(this, "pers_code");
        String sessionId = AnalyticsCollector.getSessionId();
        // ppaIdTrn came from a positive long in onResponseOrderId, so this parse cannot fail.
        long idTrn = Long.parseLong(ppaIdTrn);

        RisJalvafenBody risJalvafenBody = new RisJalvafenBody()
                .setTipoOpe("C")
                .setCodPers(codPers)
                .setSessionId(sessionId)
                .setPpaIdTrn(idTrn)
                .setUserId("APPBONUS")
                .setOrigen("A")
                .setDireccionIP(getIP())
                .setReserva1("")
                .setReserva2("");

        // The response carries the order id that createPayment uses. Failures go to the shared
        // onError, which also enables the button again.
        disposable = BonusApiClient.getServiceClient(this)
                .getBonusService()
                .risJalvafen(risJalvafenBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseRis(response), throwable -> onError(throwable));
    }

    public static String getIP() {
        String ipAddress = "127.0.0.1";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        if (addr instanceof Inet4Address) {
                            ipAddress = addr.getHostAddress();
                            ipAddress = ipAddress.toUpperCase(new Locale("es", "PE"));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // for now eat exceptions
        Log.d("IPAddress", ipAddress);
        return ipAddress;
    }

    private void onResponseRis(RisJalvafenResponse response) {
        // The payment is created with the order id returned by this call, not with the transaction
        // id used so far.
        if (response.getCodError() == 0)
            onPayClick(String.valueOf(response.getOrdenId()));
        else {
            dismissProgressDialog();
            enableAccept();
            showAlert(response.getMsjError(), false, null);
        }
    }

    private void onPayClick(String ordenId) {
        String codPers = SharedPreferencesManager.getString(this, "pers_code");
        // Turns the total into a string with no separator and no leading zeros. 12.5 plus 8.0
        // gives "20.50" and then "2050", 0.75 gives "075" and then "75", and 0 gives "000" and
        // then "0", because the lookahead keeps the last zero.
        String amount = String.format("%.2f", totalSolesProd + costoDelivery).replace(",", "").replace(".", "")
                .replaceFirst("^0+(?!$)", "");

        CreatePaymentBody createPaymentBody = new CreatePaymentBody()
                .setTipProc("C")
                .setPpiOrdId(Long.parseLong(ordenId))
                .setPrsCod(codPers)
                .setAmount(amount)
                .setUsuario("APPBONUS")
                .setReserva1(etToken.getText().toString());

        disposable = BonusApiClient.getServiceClient(this)
                .getBonusService()
                .createPayment(createPaymentBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponsePay(response), throwable -> onError(throwable));
    }

    private void onResponsePay(CreatePaymentResponse response) {
        // The form token opens the SDK payment form. The response's order id, as a long, is later
        // sent to verifyPayment.
        if (response.getCodError() == 0)
            processFormToken(response.getFormToken(), response.getOrderId());
        else {
            dismissProgressDialog();
            enableAccept();
            showAlert(response.getMsjError(), false, null);
        }
    }

    private void processFormToken(String formToken, long ppiOrdId) {
        // The progress dialog is closed before the SDK shows its own form through the fragment
        // manager. Nothing in this chain waits for loadSdk, so the form depends on the option
        // lookups having finished first.
        dismissProgressDialog();
        SDK.process(
                getSupportFragmentManager(),
                formToken,
                new LyraHandler() {
                    @Override
                    public void onSuccess(LyraResponse lyraResponse) {
                        // The SDK response's string form is flattened by jsonFormateado before it
                        // is sent for verification.
                        String response = lyraResponse.toString();

                        String result = jsonFormateado(response);

                        // A successful payment is recorded through trackLoginEvent(true), and a
                        // failed one through trackLoginEvent(false).
                        AnalyticsCollector.trackLoginEvent(true);

                        verifyPayment(result, ppiOrdId);
                    }

                    @Override
                    public void onError(LyraException error, LyraResponse errorResponse) {
                        AnalyticsCollector.trackLoginEvent(false);

                        // A Lyra error shows its message and enables the accept button, and the
                        // chain stops here.
                        enableAccept();
                        showAlert(error.getErrorMessage(), false, null);
                    }
                });
    }

    /**
     * The order matters: escaped quotes are restored before backslashes are dropped. For
     * {"a":"{\"b\":1}"}, step one gives {"a":"{"b":1}"}, steps two and three remove the quotes
     * around the embedded object, and the last step gives {'a':{'b':1}}. Any slash becomes a
     * space.
     */
    private String jsonFormateado(String response) {
        return response
                .replace("\\\"", "\"")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\\", "")
                .replace("/", " ")
                .replace("\"", "'");
    }

    private void verifyPayment(String json, long ppiOrdId) {
        // A new progress dialog is shown, because processFormToken closed the earlier one.
        showProgressDialog("");
        VerifyPaymentBody verifyPaymentBody = new VerifyPaymentBody()
                .setPpiOrdId(ppiOrdId)
                .setJson(json)
                .setUsuario("APPBONUS")
                .setReserva1("")
                .setReserva2("");

        disposable = BonusApiClient.getServiceClient(this)
                .getBonusService()
                .verifyPayment(verifyPaymentBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseVerify(response), throwable -> onErrorVerify(throwable));
    }

    private void onResponseVerify(VerifyPaymentResponse response) {
        dismissProgressDialog();
        // The branch order matches doPrevious: phone first, then service, then cart. Only CodError
        // 0 registers the order.
        if (response.getCodError() == 0) {
            String orderId = String.valueOf(response.getOrderId());
            if (phoneNumber != null) {
                registerOrderPhone(orderId);
            } else if (isService) {
                registerOrderService(orderId);
            } else {
                registerOrder(orderId);
            }

        } else
            showAlert(response.getMsjError(), false, null);

        // The button is enabled again as soon as verification answers, whatever the result, while
        // the registration runs under its own progress dialog.
        bAccept.setBackgroundResource(R.drawable.bg_login_box_blue);
        bAccept.setEnabled(true);
    }

    private void onErrorVerify(Throwable e) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);

        bAccept.setBackgroundResource(R.drawable.bg_login_box_blue);
        bAccept.setEnabled(true);
    }

    /**
     * Shared failure path for getOrderId, risJalvafen and createPayment. It closes the dialog,
     * restores the button and shows the generic network message.
     */
    private void onError(Throwable e) {
        dismissProgressDialog();
        enableAccept();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    /**
     * Undoes what onResponseKey did: the blue background replaces the gray one and clicks are
     * accepted again.
     */
    private void enableAccept() {
        bAccept.setBackgroundResource(R.drawable.bg_login_box_blue);
        bAccept.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest chain subscription and the option lookup can be disposed here. The SOAP
        // callbacks from ApiManager are not tracked.
        if (disposable != null)
            disposable.dispose();
        if (optionsDisposable != null)
            optionsDisposable.dispose();
    }

    private void registerOrderService(String ppiOrdId) {
        // Service orders use fixed values: delivery type "1", pickup codes "0020", a fixed phone
        // value, receipt "3" and payment code "25", the same fixed values that doPrevious sends
        // for services. Soles are sent as totalSolesProd without delivery.
        RegisterOrderBody body = new RegisterOrderBody()
                .setCtaprscod(account.getPersCod())
                .setCtacod(String.valueOf(account.getCode()))
                .setPctaasocod(account.getAsoCod())
                .setTarcod(Long.parseLong(account.getTarCod()))
                .setDlvtipenv("1")
                .setDlvdirdes("")
                .setDlvrefdir("")
                .setDlvcoddep("")
                .setDlvcodpro("")
                .setDlvcoddis("")
                .setDlvptccod("0020")
                .setDlvpcnjcod("0020")
                .setDlvnrotlf("5550100")
                .setDlvtipcpb("3")
                .setDlvforpag("25")
                .setCarrito(listProductCarrito())
                .setDlvtotsol(totalSolesProd.toString())
                .setDlvtotpto(Long.parseLong(totalPointsProd.toString()))
                .setDlvoriped("2")
                .setDlvestpag("1")
                .setIdptoalmf("20")
                .setUserid("APPBONUS")
                .setPpaidtrn(ppiOrdId)
                .setToken(etToken.getText().toString());

        showProgressDialog(getString(R.string.loading_text));
        ApiManager.registerOrder(body, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();

                RegisterOrderResponse registerOrderResponse = (RegisterOrderResponse) object;
                // The cart is cleared from preferences before the dialog appears, so it is emptied
                // even if the user never presses the dialog button.
                if (registerOrderResponse.getCodError() == 0) {
                    FinishTransactionDialog dialogFinishTransaction = new
                            FinishTransactionDialog(
                            ConfirmBuyCartActivity.this, getString(R.string.exchange_successfully),
                            getString(R.string.return_catalog),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // NEW_TASK together with CLEAR_TASK starts MainActivity as the
                                    // root of a fresh task, dropping this screen and the ones
                                    // before it.
                                    Intent intent = new Intent(ConfirmBuyCartActivity.this, MainActivity.class);
                                    intent.setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivities(new Intent[]{intent});
                                    onBackPressed();
                                }
                            });
                    SharedPreferencesManager.clearShoppingCart(ConfirmBuyCartActivity.this);
                    dialogFinishTransaction.setCodOpe(registerOrderResponse.getIdPed());
                    dialogFinishTransaction.show();
                } else {
                    showAlert(registerOrderResponse.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int code) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    private void registerOrderPhone(String ppiOrdId) {
        // Matches registerOrderService except for an empty phone field and setCarritOnce, which
        // carries the same company code and number that doPrevious sent for phone recharges.
        RegisterOrderBody body = new RegisterOrderBody()
                .setCtaprscod(account.getPersCod())
                .setCtacod(String.valueOf(account.getCode()))
                .setPctaasocod(account.getAsoCod())
                .setTarcod(Long.parseLong(account.getTarCod()))
                .setDlvtipenv("1")
                .setDlvdirdes("")
                .setDlvrefdir("")
                .setDlvcoddep("")
                .setDlvcodpro("")
                .setDlvcoddis("")
                .setDlvptccod("0020")
                .setDlvpcnjcod("0020")
                .setDlvnrotlf("")
                .setDlvtipcpb("3")
                .setDlvforpag("25")
                .setCarrito(listProductCarrito())
                .setDlvtotsol(totalSolesProd.toString())
                .setDlvtotpto(Long.parseLong(totalPointsProd.toString()))
                .setDlvoriped("2")
                .setDlvestpag("1")
                .setIdptoalmf("20")
                .setUserid("APPBONUS")
                .setPpaidtrn(ppiOrdId)
                .setCarritOnce(getPhoneInfo())
                .setToken(etToken.getText().toString());

        showProgressDialog(getString(R.string.loading_text));
        ApiManager.registerOrder(body, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();

                RegisterOrderResponse registerOrderResponse = (RegisterOrderResponse) object;
                if (registerOrderResponse.getCodError() == 0) {
                    FinishTransactionDialog dialogFinishTransaction = new
                            FinishTransactionDialog(
                            ConfirmBuyCartActivity.this, getString(R.string.recharge_phone_successful),
                            getString(R.string.continue_),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ConfirmBuyCartActivity.this, MainActivity.class);
                                    intent.setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivities(new Intent[]{intent});
                                    onBackPressed();
                                }
                            });
                    SharedPreferencesManager.clearShoppingCart(ConfirmBuyCartActivity.this);
                    dialogFinishTransaction.setCodOpe(registerOrderResponse.getIdPed());
                    dialogFinishTransaction.show();
                } else {
                    showAlert(registerOrderResponse.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int code) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    private SoapObject listProductCarrito() {
        SoapObject listProduct = new SoapObject();
        for (Product product : productsBonus) {
            ProductBody productBody = new ProductBody();
            productBody.setDlvCntPrd(String.valueOf(product.getCant()));
            productBody.setDlvCodPrd(String.valueOf(product.getCodigo()));
            // Same parsing as loadList but nothing catches it here. A price text with no "S/."
            // part leaves split with one element, and its soles are sent as "0".
            String[] price = product.getPriceSelected().split(" pts.");
            String[] price1 = product.getPriceSelected().split("S/.");
            // The points text is sent as it was parsed, without converting it to a number.
            productBody.setDlvPtoPrd(price[0].trim());
            productBody.setDlvSolPrddouble(price1.length > 1 ? price1[1].trim() : "0");
            // Every product is added under the same property name, so the SOAP list holds one
            // repeated LisPrd.LisPrdItem element per product, in cart order.
            listProduct.addProperty("LisPrd.LisPrdItem", productBody);
        }
        return listProduct;
    }

    /**
     * Both values come from intent extras and are null when no phone extra was given. It is only
     * called on the phone-recharge paths.
     */
    private SoapObject getPhoneInfo() {
        SoapObject object = new SoapObject();

        object.addProperty("OtrCod", companyCode);
        object.addProperty("RrdNroDes", phoneNumber);

        return object;
    }

    /**
     * Cart registration: it repeats the delivery and receipt choices that doPrevious sent, with
     * payment code "23", and sends soles without delivery.
     */
    private void registerOrder(String ppiOrdId) {
        Log.i("registerOrderXXXXX3", ppiOrdId);
        RegisterOrderBody body = new RegisterOrderBody()
                .setCtaprscod(account.getPersCod())
                .setCtacod(String.valueOf(account.getCode()))
                .setPctaasocod(account.getAsoCod())
                .setTarcod(Long.parseLong(account.getTarCod()))
                .setDlvtipenv(String.valueOf(typeShiping))
                .setDlvdirdes(typeShiping == 0 ? address : "")
                .setDlvrefdir(typeShiping == 0 ? reference : "")
                .setDlvcoddep(typeShiping == 0 ? codApartment : "")
                .setDlvcodpro(typeShiping == 0 ? codProvince : "")
                .setDlvcoddis(typeShiping == 0 ? codDistrit : "")
                .setDlvptccod(typeShiping == 0 ? "" : ptcCod)
                .setDlvpcnjcod(typeShiping == 0 ? "" : pcnjCod)
                .setDlvnrotlf(tel)
                .setDlvtipcpb(typeComprobante)
                .setDlvforpag("23")
                .setDlvtotsol(totalSolesProd.toString())
                .setDlvtotpto(Long.parseLong(totalPointsProd.toString()))
                .setDlvoriped("2")
                .setDlvestpag("1")
                .setIdptoalmf("20")
                .setUserid("APPBONUS")
                .setPpaidtrn(ppiOrdId)
                .setCarrito(listProductCarrito())
                .setToken(etToken.getText().toString());

        showProgressDialog(getString(R.string.loading_text));
        ApiManager.registerOrder(body, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();

                RegisterOrderResponse registerOrderResponse = (RegisterOrderResponse) object;
                if (registerOrderResponse.getCodError() == 0) {
                    FinishTransactionDialog dialogFinishTransaction = new
                            FinishTransactionDialog(
                            ConfirmBuyCartActivity.this,
                            "El canje se ha realizado correctamente",
                            getString(R.string.return_catalog),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(ConfirmBuyCartActivity.this, MainActivity.class);
                                    intent.setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivities(new Intent[]{intent});
                                    onBackPressed();
                                }
                            });
                    SharedPreferencesManager.clearShoppingCart(ConfirmBuyCartActivity.this);
                    dialogFinishTransaction.setCodOpe(registerOrderResponse.getIdPed());
                    dialogFinishTransaction.show();
                } else {
                    showAlert(registerOrderResponse.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int code) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    /**
     * Empty handler: item clicks on the cart rows do nothing on this screen.
     */
    @Override
    public void onClickItem(Item item) {

    }
}
