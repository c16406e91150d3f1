/*
 * onCreate fills the product views from the "product" extra and starts loadCompanies, whose SOAP
 * reply fills the company spinner. companies and the spinner are filled from the same list in the
 * same order, so the spinner position indexes the company. onClickAccept checks that a company is
 * selected and that the number has exactly nine digits. It then opens ConfirmBuyCartActivity with
 * the number and the company's name and code.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.entities.Product;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.wslisotre.BonusEnvelopeWslisotre;
import com.tallenix.network.entities_v2.envelope.bonus.wslisotre.WSlisotreBody;
import com.tallenix.network.entities_v2.result.bonus.wslisotre.Company;
import com.tallenix.network.entities_v2.result.bonus.wslisotre.ResponseWslisotre;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone recharge with points: the user picks the phone company and types the number to recharge
 * with the "product" extra. Both go on to ConfirmBuyCartActivity, which pays and registers the
 * recharge order.
 */
public class ConfirmRechargePhoneActivity extends BonusBaseActivity {

    /**
     * Peruvian mobile numbers have nine digits.
     */
    private static final int PHONE_LENGTH = 9;

    private Spinner spCompany;
    private EditText etPhone;
    /**
     * Starts empty, so onClickAccept refuses to go on until the list has loaded.
     */
    private List<Company> companies = new ArrayList<>();
    private Disposable disposable;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_confirm_recharge_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        spCompany = findViewById(R.id.recharge_phone_sp_company);
        etPhone = findViewById(R.id.recharge_phone_et_number);

        Product product = (Product) getIntent().getSerializableExtra("product");
        // Without the extra, the product views keep their layout content.
        if (product != null) {
            ((TextView) findViewById(R.id.recharge_phone_tv_product)).setText(product.getNameProduct());
            ((TextView) findViewById(R.id.recharge_phone_tv_price)).setText(product.getPriceSelected());
            ImageLoader.getInstance().displayImage(product.getImage(), (ImageView) findViewById(R.id.recharge_phone_iv_product));
        }
        findViewById(R.id.recharge_phone_btn_accept).setOnClickListener(v -> onClickAccept());
        findViewById(R.id.recharge_phone_btn_cancel).setOnClickListener(v -> onBackPressed());
        loadCompanies();
    }

    /**
     * The company list comes from the wslisotre operation, which takes no parameter.
     */
    private void loadCompanies() {
        showProgressDialog(getString(R.string.loading));
        disposable = RxSoapClient.getServiceClient(this).getBonusService()
                .getCompanies(new BonusEnvelopeWslisotre(new WSlisotreBody("")))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCompanies, this::onError);
    }

    private void onCompanies(ResponseWslisotre response) {
        dismissProgressDialog();
        // A fresh list replaces the old one. A missing carrito or company list gives an empty
        // spinner, and accept then asks the user to pick a company.
        companies = new ArrayList<>();
        if (response.getBody().getCarrito() != null && response.getBody().getCarrito().getCompanies() != null) {
            companies.addAll(response.getBody().getCarrito().getCompanies());
        }
        List<String> names = new ArrayList<>();
        for (Company company : companies) {
            names.add(company.getName());
        }
        // Names are added in the list's order, so spinner position i matches companies.get(i).
        spCompany.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void onError(Throwable throwable) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    private void onClickAccept() {
        String phone = etPhone.getText().toString().trim();
        // A position below 0 means nothing is selected.
        if (companies.isEmpty() || spCompany.getSelectedItemPosition() < 0) {
            showAlert(getString(R.string.select_phone_company), true, null);
            return;
        }
        // The two tests together demand exactly nine digits: "12345678" fails on length and
        // "12345678a" fails on the pattern.
        if (phone.length() != PHONE_LENGTH || !phone.matches("\\d+")) {
            showAlert(getString(R.string.invalid_phone_number), true, null);
            return;
        }
        Company company = companies.get(spCompany.getSelectedItemPosition());
        Intent intent = new Intent(this, ConfirmBuyCartActivity.class);
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("phoneCompany", company.getName());
        intent.putExtra("companyCode", company.getCode());
        // A recharge asks for no authorization code.
        intent.putExtra("validToken", false);
        startActivities(intent);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending company request, so its result does not reach a destroyed
        // screen.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
