/*
 * Presents the products saved in shared preferences as a cart, totals their points and soles, and
 * sends the cart for exchange. loadList reads the stored products, parses each selected price
 * string, adds quantity-weighted amounts to totalPointsProd and totalSolesProd, and fills the list
 * adapter. onClickItem removes a product, zeroes the totals and reruns loadList. The exchange
 * button posts the cart built by listProductCarrito to a SOAP service and picks the next screen
 * from the returned error code. A separate chain runs user information, then an OAuth access token
 * and public key, then an operation number, each step starting only after the previous one
 * succeeds; registerOrder submits an order body with the cart and the running totals and clears
 * the stored cart on success.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.entities.FinOpBody;
import com.tallenix.entities.PhoneInfo;
import com.tallenix.entities.Product;
import com.tallenix.entities.ProductBody;
import com.tallenix.entities.RegisterOrderBody;
import com.tallenix.entities.RegisterOrderResponse;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.entities.alignet.UserinformationResponse;
import com.tallenix.entities.operation_number.OperationResponse;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.items.ProductSelectedItem;
import com.tallenix.listeners.OnClickItemListener;
import com.tallenix.managers.ActivityManager;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * Registered as an OnClickItemListener; tapped rows reach onClickItem, which removes that product
 * from the cart.
 */
public class ShoppingCartActivity extends BonusBaseActivity implements OnClickItemListener {

    @BindView(R.id.shopping_cart_lv)
    ListView listView;
    @BindView(R.id.shopping_cart_tv_exchange)
    Button btnExchange;
    @BindView(R.id.shopping_cart_tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.view_total)
    LinearLayout viewTotal;

    /**
     * Running sums filled by loadList and sent by registerOrder. They start at zero, loadList
     * only adds to them; onClickItem resets them and loads the remaining products again.
     */
    Float totalSolesProd=0f;
    Integer totalPointsProd=0;
    private final String TAG = getClass().getSimpleName();
    /**
     * Created on the first non-empty load and reused afterwards, so later loads only swap its item
     * list.
     */
    private AdapterGeneric adapterGeneric;
    /**
     * Rebuilt by every non-empty loadList; onClickItem removes the tapped row from it before the
     * reload.
     */
    private List<Item> items;
    private DisplayImageOptions options;
    private Disposable disposable;
    /**
     * Cart as last read from preferences by loadList. listProductCarrito serialises it, and a code
     * 9 reply passes its first entry on.
     */
    private List<Product> productsBonus;
    /**
     * Loaded in onCreate and read later without a null check: asoCod goes with the exchange
     * request, and persCod, code, asoCod and tarCod fill the order body.
     */
    AccountExchange account;
    /**
     * Filled by getUserInformation from the service reply; its error code decides whether the key
     * request runs.
     */
    UserinformationResponse userInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);

        account = SharedPreferencesManager.getAccountExchange(this);
        // Options must exist before loadList, because each ProductSelectedItem is built with them.
        initImageLoaderOptions();
        loadList();
        // loadList has already summed the totals here; for 200 points and 11.0 soles the label
        // reads "pts 200+ s/.11.0".
        tvTotal.setText("pts "+totalPointsProd+"+ s/."+totalSolesProd);
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_shopping_cart;
    }


    private void initImageLoaderOptions() {
        // White placeholders cover an empty URI, a failed load and the loading state; images are
        // cached on disk and EXIF orientation is honoured.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.color.white) // resource or drawable
                .showImageOnFail(R.color.white) // resource or drawable
                .showImageOnLoading(R.color.white) // resource or drawable
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Reads the cart, sums its prices into the running totals and shows the rows, or the empty
     * view when there is nothing stored.
     */
    private void loadList() {
        productsBonus = SharedPreferencesManager.getProducts(this);
        // A null or empty cart hides the exchange button and the total and returns early, leaving
        // the items list and the adapter as they were.
        if (productsBonus == null || productsBonus.isEmpty()) {
            btnExchange.setVisibility(View.GONE);
            viewTotal.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        btnExchange.setVisibility(View.VISIBLE);
        items = new ArrayList<>();
        for (Product bonusProduct : productsBonus) {

            try {
                // split takes a regular expression, so the "." in each pattern matches any one
                // character. For a price such as "100 pts. + S/.5.50", the first split yields
                // "100" in slot 0 and the second yields "5.50" in slot 1.
                String[] prodPoints=bonusProduct.getPriceSelected().split(" pts.");
                String[] prodSoles=bonusProduct.getPriceSelected().split("S/.");
                // With a quantity of 2 that price adds 11.0 soles and 200 points. The soles sum
                // runs first: a price without an "S/." part throws here, and that product then
                // adds to neither total. A bad points part fails only after the soles were already
                // added.
                totalSolesProd=totalSolesProd+(Float.parseFloat(prodSoles[1].trim())*bonusProduct.getCant());
                totalPointsProd=totalPointsProd+(Integer.parseInt(prodPoints[0].trim())*bonusProduct.getCant());


            }catch (Exception ex){
                Log.e(ConfirmBuyCartActivity.class.toString(),
                        "Error parse price product:"+ex);
            }

            ProductSelectedItem item = new ProductSelectedItem(this, options);
            item.setData(bonusProduct);
            items.add(item);
        }
        // A new adapter is needed only once; later reloads reuse it and notify it of the new list.
        if (adapterGeneric == null) {
            adapterGeneric = new AdapterGeneric(this, items);
            listView.setAdapter(adapterGeneric);
        } else {
            adapterGeneric.setItemsList(items);
            adapterGeneric.notifyDataSetChanged();
        }
    
    }

    @OnClick(R.id.shopping_cart_tv_exchange)
    public void onClickChange() {
        showProgressDialog("");
        ApiManager.getVirtualsCertificates(listProductCarrito(), account.getAsoCod(), new JSoapCallback() {
            @Override
            public void onSuccess(Object data) {
                ShoppingCartActivity.this.dismissProgressDialog();
                MsgResponse msgResponse = (MsgResponse) data;
                if (msgResponse.getCodError() == 0) {
                    startActivities(new Intent(ShoppingCartActivity.this, DeliveryActivity.class));
                    // The activity is handed to ActivityManager only on the delivery path.
                    ActivityManager.getInstance(ShoppingCartActivity.this).addActivities(ShoppingCartActivity.this);
                } else if (msgResponse.getCodError() == 9) {
                    Intent intent = new Intent(ShoppingCartActivity.this, ConfirmRechargePhoneActivity.class);
                    intent.putExtra("product", (Serializable) productsBonus.get(0));
                    startActivities(intent);
                } else if (msgResponse.getCodError() == 4) {
                    Intent intent = new Intent(ShoppingCartActivity.this, ConfirmBuyCartActivity.class);
                    intent.putExtra("service", true);
                    intent.putExtra("validToken", true);
                    startActivities(intent);
                } else {
                    ShoppingCartActivity.this.showAlert(msgResponse.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                // A transport failure only dismisses the dialog and shows the network error,
                // leaving the cart unchanged.
                ShoppingCartActivity.this.dismissProgressDialog();
                ShoppingCartActivity.this.showAlert(ShoppingCartActivity.this.getString(R.string.error_network_connection), false, null);
            }
        }, ShoppingCartActivity.this);
    }


    /**
     * First step of the chain: looks up the user by the stored "pers_code" and asks for the public
     * key only when coderror is 0.
     */
    private void getUserInformation(){
        showProgressDialog("");
        ApiManager.getUserInformation(SharedPreferencesManager.getString(this,"pers_code"), new JSoapCallback() {
            @Override
            public void onSuccess(Object data) {
                // The dialog is closed before getPublicKey runs, so the token and key requests run
                // without it.
                dismissProgressDialog();
                userInformation = (UserinformationResponse) data;

                if(userInformation.getCoderror()==0) {
                    getPublicKey();

                } else {
                    showAlert(userInformation.getMsjerror(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, ShoppingCartActivity.this);

    }

    private void getPublicKey(){
            // flatMap waits for the access token and then requests the public key with the header
            // "OAuth " plus that token. Both calls run on a new thread and deliver results on the
            // main thread, and the subscription is kept in disposable.
            disposable = BonusApiClient.getServiceClient(this)
                    .getBonusService()
                    .getAccessToken()
                    .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(ShoppingCartActivity.this)
                            .getBonusService().getPublicKey("OAuth ".concat(accessTokenResponse.getAccessToken())))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(publicKeyResponse -> getOperationNumberTransaction(publicKeyResponse), throwable -> onErrorKey(throwable));
    }

    /**
     * Reached when either the token or the key request fails; it shows the generic network error.
     */
    private void onErrorKey(Throwable throwable) {
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    /**
     * Requests an operation number with the key's getCacLLave value and, when codError is 0, hands
     * getPpaidtrn to setValuesToSend.
     */
    private void getOperationNumberTransaction(PublicKeyResponse publicKeyResponse) {
        showProgressDialog("");

        ApiManager.getOperationNumber(new FinOpBody(publicKeyResponse.getCacLLave()), new JSoapCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
                OperationResponse operationResponse = (OperationResponse) data;
                if (operationResponse.getCodError() == 0) {
                    setValuesToSend(operationResponse.getPpaidtrn());
                } else {
                    showAlert(operationResponse.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        }, ShoppingCartActivity.this);


    }

    private void setValuesToSend(long ppaidtrn){
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds one ProductBody per cart product under the property "LisPrd.LisPrdItem", carrying
     * quantity, code, points and soles as strings.
     */
    private SoapObject listProductCarrito() {
        SoapObject soapObject = new SoapObject();

        for (Product bonusProduct : productsBonus) {
            ProductBody productBody = new ProductBody();
            productBody.setDlvCntPrd(String.valueOf(bonusProduct.getCant()));
            productBody.setDlvCodPrd(String.valueOf(bonusProduct.getCodigo()));

            // The same regex splits as loadList. If " pts." is not found, slot 0 holds the whole
            // price string.
            String[] prodPoints=bonusProduct.getPriceSelected().split(" pts.");
            String[] prodSoles=bonusProduct.getPriceSelected().split("S/.");
            productBody.setDlvPtoPrd(prodPoints[0].trim());
            // A price with no "S/." part sends soles as "0" instead of throwing, unlike the parse
            // in loadList.
            productBody.setDlvSolPrddouble(prodSoles.length > 1 ? prodSoles[1].trim() : "0");
            soapObject.addProperty("LisPrd.LisPrdItem", productBody);
        }
        return soapObject;
    }

    /**
     * Wraps a single PhoneInfo, built from two empty strings, under the property "DatosRCe".
     */
    private SoapObject getPhoneInfo() {
        SoapObject soapObject = new SoapObject();
        PhoneInfo phoneInfo = new PhoneInfo("", "");
        soapObject.addProperty("DatosRCe", phoneInfo);
        return soapObject;
    }

    /**
     * Combines the account fields, fixed delivery and payment codes, the serialised cart and the
     * running totals with the given ppaidtrn. With 11.0 soles and 200 points it sends "11.0" and
     * 200L. A tarCod that is not numeric makes Long.parseLong throw before any request is sent.
     */
    private void registerOrder(String ppaidtrn) {

        RegisterOrderBody registerOrderBody = new RegisterOrderBody().setCtaprscod(account.getPersCod())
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
                .setPpaidtrn(ppaidtrn)
                ;

        // The progress dialog opens only after the body is built, so an exception above never
        // leaves it showing.
        showProgressDialog(getString(R.string.loading_text));
        ApiManager.registerOrder(registerOrderBody, new JSoapCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
                RegisterOrderResponse registerOrderResponse = (RegisterOrderResponse) data;
                // On code 0 a finish dialog offers a return to the catalog; its button restarts
                // MainActivity with NEW_TASK and CLEAR_TASK, which discards the back stack, and
                // then calls onBackPressed.
                if (registerOrderResponse.getCodError() == 0) {

                        FinishTransactionDialog dialog = new FinishTransactionDialog(
                                ShoppingCartActivity.this,
                                "El canje se ha realizado correctamente",
                                getString(R.string.return_catalog),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ShoppingCartActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivities(intent);
                                        ShoppingCartActivity.this.onBackPressed();
                                    }
                                });
                        // The stored cart is cleared before the dialog shows, so it stays empty
                        // however the dialog is closed.
                        SharedPreferencesManager.clearShoppingCart(ShoppingCartActivity.this);
                        // The returned order id is shown in the dialog as the operation code.
                        dialog.setCodOpe(registerOrderResponse.getIdPed());
                        dialog.show();


                } else {
                    showAlert(registerOrderResponse.getMsgResponse(), false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissProgressDialog();
                showAlert(ShoppingCartActivity.this.getString(R.string.error_network_connection), false, null);
            }
        }, ShoppingCartActivity.this);
    }

    /**
     * Removes the tapped product from the in-memory list, the stored cart and the adapter items.
     * The removal from the lists relies on Product equality. The totals are recomputed by loading
     * the remaining products again, and tvTotal is refreshed.
     */
    @Override
    public void onClickItem(Item item) {
        Product selected_product = (Product) item.getData();
        productsBonus.remove(selected_product);
        SharedPreferencesManager.removeProduct(this, selected_product);
        // Removing the row and notifying gives immediate feedback; the loadList call below
        // rebuilds the rows anyway.
        items.remove(item);
        adapterGeneric.notifyDataSetChanged();
        // loadList only adds to the totals, so without this reset the remaining products would be
        // counted twice.
        totalSolesProd=0f;
        totalPointsProd=0;
        loadList();
        tvTotal.setText("pts "+totalPointsProd+"+ s/."+totalSolesProd);
        // productsBonus is the list loadList just reread from preferences, so this checks what is
        // actually stored.
        if (productsBonus.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            btnExchange.setVisibility(View.GONE);
            viewTotal.setVisibility(View.GONE);
        }
    }
}
