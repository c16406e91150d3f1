/*
 * Shows one certificate passed in the intent, then loads the detail lines for its product from the
 * server. onCreate fills the header views from the CertificateData and calls loadDetail with the
 * product code. The callback adds one TextView per returned line to containerLines. showNoData
 * switches between that container and the no-data message; it is used for a missing extra, a
 * server error code, an empty result and a network error.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.entities.CertificateData;
import com.tallenix.entities.certificate_detail.CertificateDetailResponse;
import com.tallenix.entities.certificate_detail.CertificateProduct;
import com.tallenix.network.ApiManager;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * One virtual certificate from the "certificate" extra: its number, status, product and
 * authorization code, followed by the detail lines the server keeps for its product.
 */
public class MyCertificatesDetailActivity extends BonusBaseActivity {

    /**
     * Receives the generated line views; it is emptied before each fill.
     */
    private LinearLayout containerLines;
    private TextView tvNoData;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_my_certificates_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        containerLines = findViewById(R.id.certificate_detail_lines);
        tvNoData = findViewById(R.id.tv_no_found_data);

        // Without the extra, nothing is requested and the screen shows only the no-data message.
        CertificateData certificate = (CertificateData) getIntent().getSerializableExtra("certificate");
        if (certificate == null) {
            showNoData(true);
            return;
        }
        ((TextView) findViewById(R.id.certificate_detail_tv_number)).setText(certificate.getNumber());
        ((TextView) findViewById(R.id.certificate_detail_tv_status)).setText(certificate.getStatus());
        ((TextView) findViewById(R.id.certificate_detail_tv_description)).setText(certificate.getDescription());
        ((TextView) findViewById(R.id.certificate_detail_tv_code)).setText(certificate.getCodAutorization());
        loadDetail(certificate.getCodProduct());
    }

    private void loadDetail(String codProduct) {
        showProgressDialog(getString(R.string.loading));
        // The activity goes in as the last argument. Both outcomes of the callback first dismiss
        // the dialog shown above.
        ApiManager.getCertificateDetail(codProduct, new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                dismissProgressDialog();
                CertificateDetailResponse response = (CertificateDetailResponse) object;
                // A non-zero codError means the server refused, so its own message is shown.
                if (response.getCodError() != 0) {
                    showNoData(true);
                    showAlert(response.getMsgResponse(), true, null);
                    return;
                }
                CertificateProduct[] lines = response.getCertificates();
                if (lines == null || lines.length == 0) {
                    showNoData(true);
                    return;
                }
                // Clearing first makes the container hold only this response's lines.
                containerLines.removeAllViews();
                for (CertificateProduct line : lines) {
                    TextView textView = new TextView(MyCertificatesDetailActivity.this);
                    textView.setText(line.getDesLinDet());
                    containerLines.addView(textView);
                }
                showNoData(false);
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showNoData(true);
                // ApiManager.getApiError turns the numeric error into text for the alert.
                showAlert(ApiManager.getApiError(error, MyCertificatesDetailActivity.this), true, null);
            }
        }, this);
    }

    private void showNoData(boolean show) {
        // Exactly one of the two views is visible at a time.
        containerLines.setVisibility(show ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
