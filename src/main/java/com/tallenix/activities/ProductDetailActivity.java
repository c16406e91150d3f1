/*
 * Shows a product passed in the launching Intent and lets the user add it to a cart kept through
 * SharedPreferencesManager. onCreate reads the serialized "product" extra, fills the title,
 * description and image, and builds one or two price radio buttons. Tapping the price asks the
 * server for exchange accounts. If there are several, the user picks one in
 * SelectCreditcardActivity; otherwise the first is saved. The product is then either added
 * straight away (names starting with "RECARGA") or first checked by validateProduct. Both add
 * paths read the shared product, the checked radio button and the quantity field.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.entities.Product;
import com.tallenix.entities.account_for_exchange.AccountOfExchangeResponse;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.managers.ShareManager;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class ProductDetailActivity extends ProductDetailBaseActivity {

    @BindView(R.id.product_detail_iv_favorite)
    ImageView ivFavorite;

    @BindView(R.id.prod_detail_iv)
    ImageView ivProduct;

    @BindView(R.id.tv_title_product)
    TextView tvProductTitle;

    @BindView(R.id.tv_description_product)
    TextView tvDescription;

    @BindView(R.id.et_cant_prod_detail)
    EditText etCantity;

    @BindView(R.id.rg_prices)
    RadioGroup radioGroupPrices;


    /**
     * Toggled only by onClickFavorite to swap the icon; nothing here stores it or sends it
     * anywhere.
     */
    private boolean isFavorite = false;
    private Product product;
    /**
     * Passed unchanged as the store argument of ApiManager.validateProduct.
     */
    private int ID_POINT_STORE = 20;

    /**
     * Intent extra key; when true, onCreate leaves out the primary price option.
     */
    public static final String ARG_IS_FROM_COUPONS = "ARG_IS_FROM_COUPONS";

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_product_detail;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra the product stays null, so onCreate returns right after initViews and
        // no price buttons are built.
        if (getIntent().hasExtra("product")) {
            product = (Product) getIntent().getSerializableExtra("product");
        }

        boolean isFromCupons = false;
        isFromCupons = getIntent().getBooleanExtra(ARG_IS_FROM_COUPONS, false);

        initViews();
        if (product == null) {
            return;
        }

        // The primary price is offered only when it is non-null, non-empty and not "0", so the
        // group gets one or two buttons and the regular price is always last.
        if (!isFromCupons) {
            if (product.getPriceProductPrimary() != null && !product.getPriceProductPrimary().isEmpty() && !product.getPriceProductPrimary().equals("0")) {
                radioGroupPrices.addView(createRadioButton(product.getPriceProductPrimary()));
            }
        }


        radioGroupPrices.addView(createRadioButton(product.getPriceProduct()));
        // Checks the first child, which is the primary price when it was added and the regular
        // price otherwise.
        radioGroupPrices.check(radioGroupPrices.getChildAt(0).getId());

        showActionBarButtons();

        //Ponemos por defecto la cantidad en 1
        etCantity.setText("1");
        // Puts the cursor after the single character of the default "1".
        etCantity.setSelection(1);


    }

    /**
     * Builds one price option with the app font loaded from assets on each call; the tint is
     * applied only from Lollipop on, where setButtonTintList exists.
     */
    private RadioButton createRadioButton(String text) {
        RadioButton radioButton = new RadioButton(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            radioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_app)));
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MarkPro-Light.otf");
        radioButton.setTypeface(typeface);
        radioButton.setText(text);
        radioButton.setTextSize(16);
        radioButton.setPadding(0, 5, 0, 5);
        return radioButton;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the same call made after each successful add.
        showItemsInShopingCart();
    }

    /**
     * The bar title is set even when there is no product; the product fields are filled only when
     * one exists.
     */
    private void initViews() {

        //Nombres estaticos
        tvBarTittle.setText(R.string.back);

        if (product == null) {
            return;
        }

        //Texto de detalle
        tvProductTitle.setText(product.getNameProduct());
        tvDescription.setText(product.getDetail());

        //Cargar la imagen
        ImageLoader.getInstance().displayImage(product.getImage(), ivProduct);
    }

    @OnClick(R.id.product_detail_iv_favorite)
    public void onClickFavorite() {
        isFavorite = !isFavorite;
        ivFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_active : R.drawable.ic_favorite_inactive);
    }

    @OnClick(R.id.tv_price_selected)
    public void onClickPrice() {

        // The exchange flow runs only when the stored "user_guest" int is 0; any other value opens
        // a LoginDialog whose action starts LoginActivity.
        if (SharedPreferencesManager.getInt(this, "user_guest") == 0) {

            // Only emptiness is checked here; the text is later parsed with Integer.parseInt.
            if (!etCantity.getText().toString().isEmpty()) {
                showProgressDialog("");
                // The progress dialog shown above is dismissed in both callbacks, before any
                // result is handled.
                ApiManager.getAccountForExchange(SharedPreferencesManager.getString(this, "pers_code"), new JSoapCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissProgressDialog();
                        AccountOfExchangeResponse accountOfExchangeResponse = (AccountOfExchangeResponse) object;

                        if (accountOfExchangeResponse.getCodError() == 0) {
                            // With more than one account, the user chooses in
                            // SelectCreditcardActivity. The static accept listener then validates
                            // using the account read back from SharedPreferencesManager.
                            if (accountOfExchangeResponse.getAccounts().length > 1) {
                                //Se debe elegir un metodo
                                Intent intent = new Intent(ProductDetailActivity.this, SelectCreditcardActivity.class);
                                intent.putExtra("AccountOfExchange", accountOfExchangeResponse.getAccounts());
                                startActivity(intent);
                                SelectCreditcardActivity.setOnAcceptListener(new SelectCreditcardActivity.OnAcceptListener() {
                                    @Override
                                    public void onAccept() {
                                        validateProduct(SharedPreferencesManager.getAccountExchange(ProductDetailActivity.this).getCtaSalVig());
                                    }
                                });
                            } else {
                                //Guardamos el metodo para enviar al servidor
                                SharedPreferencesManager.saveAccountExchange(accountOfExchangeResponse.getAccounts()[0], ProductDetailActivity.this);
                                // Products whose name starts with "RECARGA" skip server validation
                                // and go straight into the cart with the typed quantity and the
                                // checked price label.
                                if (product.getNameProduct().startsWith("RECARGA")) {
                                    product.setCant(Integer.parseInt(etCantity.getText().toString()));
                                    product.setPriceSelected(((RadioButton) findViewById(radioGroupPrices.getCheckedRadioButtonId())).getText().toString());
                                    SharedPreferencesManager.addProduct(ProductDetailActivity.this, product);

                                    Toast.makeText(ProductDetailActivity.this, R.string.product_added_in_shopping_cart, Toast.LENGTH_SHORT).show();
                                    showItemsInShopingCart();

                                } else {
                                    validateProduct(accountOfExchangeResponse.getAccounts()[0].getCtaSalVig());
                                }
                            }

                        } else {
                            // A non-zero error code shows the server's own message, and nothing is
                            // added.
                            showAlert(accountOfExchangeResponse.getMsgResponse(), false, null);
                        }
                    }

                    @Override
                    public void onError(int i) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                }, this);
            } else {

                showAlert(getString(R.string.alert_select_quantity), true, null);
            }


        } else {
            new LoginDialog(this, v -> startActivity(new Intent(this, LoginActivity.class)),
                    getString(R.string.title_products), getString(R.string.description_products), false).show();
        }


    }

    /**
     * Turns the checked label into price and points for the server. The split arguments are
     * regexes, so "." matches any character. For a label such as "500 pts. + S/. 10.00",
     * split("S/.") gives index 1 " 10.00", trimmed to "10.00". split(" pts.") gives index 0 "500".
     */
    private void validateProduct(String ctaSalVig) {
        showProgressDialog("");
        String strPriceSelected = ((RadioButton) findViewById(radioGroupPrices.getCheckedRadioButtonId())).getText().toString();
        String[] strPrice = strPriceSelected.split("S/.");
        String[] strPoints = strPriceSelected.split(" pts.");
        // The quantity is read from the field again here, so it must still be a number when this
        // runs.
        ApiManager.validateProduct(String.valueOf(product.getCodigo()), strPrice[1].trim(), strPoints[0].trim(), ID_POINT_STORE,
                Integer.valueOf(etCantity.getText().toString()), ctaSalVig, new JSoapCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissProgressDialog();
                        MsgResponse msgResponse = (MsgResponse) object;
                        if (msgResponse.getCodError() == 0) {
                            // On success the quantity and price label are stored on the shared
                            // product, and it is appended through
                            // SharedPreferencesManager.addProduct.
                            product.setCant(Integer.parseInt(etCantity.getText().toString()));
                            product.setPriceSelected(((RadioButton) findViewById(radioGroupPrices.getCheckedRadioButtonId())).getText().toString());
                            SharedPreferencesManager.addProduct(ProductDetailActivity.this, product);

                            Toast.makeText(ProductDetailActivity.this, R.string.product_added_in_shopping_cart, Toast.LENGTH_SHORT).show();
                            showItemsInShopingCart();
                        } else {
                            showAlert(msgResponse.getMsgResponse(), false, null);
                        }
                    }

                    @Override
                    public void onError(int i) {
                        dismissProgressDialog();
                        // Error codes 0, 1 and 2 each map to an alert; any other code only
                        // dismisses the progress dialog.
                        switch (i) {
                            case 0:
                                showAlert(getString(R.string.error_network_connection), false, null);
                                break;
                            case 1:
                                showAlert(getString(R.string.alert_no_data_found), false, null);
                                break;
                            case 2:
                                showAlert(getString(R.string.alert_error_email_exist), false, null);
                                break;
                        }
                    }
                }, this);

    }

    @OnClick(R.id.product_detail_cont_iv_share)
    public void onClickShare() {
        if (ivProduct.getDrawable() != null) {
            // The image's drawable is cast to BitmapDrawable to get the Bitmap handed to
            // ShareManager.genericShare.
            ShareManager.genericShare(ProductDetailActivity.this, (((BitmapDrawable) ivProduct.getDrawable()).getBitmap()));
        }
    }

    private void showProduct(Product product) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("product", product);
        startActivities(intent);
    }
}
