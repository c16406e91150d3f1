/*
 * Screen that shows a message passed in its intent and lets the user either go home or pay. Paying
 * runs a chain of requests: an access token, then a public key requested with that token as an
 * OAuth header, then a SOAP WS112 request built from the stored person code, the intent's prepto
 * value and the key. Results arrive on the main thread, and the progress dialog shown at the start
 * is dismissed on every outcome. One Disposable field holds the request in flight and is disposed
 * in onDestroy.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws112.BonusEnvelopeWS112;
import com.tallenix.network.entities_v2.envelope.bonus.ws112.WS112Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws112.WS112Parameters;
import com.tallenix.network.entities_v2.result.bonus.ws112.ResponseWS112;
import com.tallenix.network.response.PublicKeyResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CampaignMastercardActivity extends BaseActivity {
    String message;
    /**
     * Replaced when the SOAP call starts, because by then the key request has already completed;
     * it stays null if pay is never tapped.
     */
    private Disposable disposable;
    @BindView(R.id.tv_message)
    TextView mMessage;
    int prePto;
    String prsCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_mastercard);
        ButterKnife.bind(this);
        this.prsCode = SharedPreferencesManager.getString(this, "pers_code");
        // Defaults to 0 when the intent has no "prepto" extra.
        this.prePto = getIntent().getIntExtra("prepto", 0);
        this.message = getIntent().getStringExtra("message");
        // The passed message is inserted into the mastercard_message format string.
        this.mMessage.setText(getString(R.string.mastercard_message, new Object[]{this.message}));
    }

    @OnClick({R.id.tv_go_home})
    public void goHome() {
        finish();
        // finish runs before the new screen starts, so this screen leaves the back stack.
        startActivities(new Intent(this, MainActivity.class));
    }

    @OnClick({R.id.tv_pay})
    public void payAccount() {
        getPublicKey();
    }

    private void getPublicKey() {
        showProgressDialog(getString(R.string.processing));
        final CampaignMastercardActivity activity = this;
        // flatMap passes the token response's access token, prefixed with "OAuth ", as the key
        // request's authorization, so a failure in either step reaches onErrorKey. Work runs on a
        // new thread and callbacks return to the main thread so they can touch the UI.
        this.disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(response -> BonusApiClient.getServiceClient(activity).getBonusService()
                        .getPublicKey("OAuth ".concat(response.getAccessToken())))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> activity.onResponseKey(response), e -> activity.onErrorKey(e));
    }

    private void onErrorKey(Throwable throwable) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    private void onResponseKey(PublicKeyResponse response) {
        WS112Parameters parameters = new WS112Parameters();
        // The setters chain, and the key from the public-key response becomes the second WSL key;
        // the other codes are fixed values.
        parameters.setPersCode(this.prsCode).setPtcCod("0020").setPcnjCod("2004").setPrePto(String.valueOf(this.prePto)).setUser("APPBONUS").setWslUser("YOUR_WSL_USER").setWslKey1("YOUR_WSL_KEY").setWslKey2(response.getCacLLave());
        BonusEnvelopeWS112 envelope = new BonusEnvelopeWS112(new WS112Body(parameters));
        final CampaignMastercardActivity activity = this;
        this.disposable = RxSoapClient.getServiceClient(this).getBonusService().getPoints(envelope).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(ws -> activity.onResponse(ws), e -> activity.onError(e));
    }

    private void onResponse(ResponseWS112 response) {
        dismissProgressDialog();
        // A nonzero code goes straight to MainActivity with no alert. A code of 0 shows the body's
        // error message, and MainActivity opens only after the user confirms.
        if (response.getBody().getCode() != 0) {
            finish();
            startActivities(new Intent(this, MainActivity.class));
            return;
        }
        showAlert(response.getBody().getErrorMessage(), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CampaignMastercardActivity.this.finish();
                Intent intent = new Intent(CampaignMastercardActivity.this, MainActivity.class);
                // The coupon extra is forwarded only when this screen received one.
                if (CampaignMastercardActivity.this.getIntent().hasExtra("coupon")) {
                    intent.putExtra("coupon", CampaignMastercardActivity.this.getIntent().getSerializableExtra("coupon"));
                }
                CampaignMastercardActivity.this.startActivities(intent);
            }
        });
    }

    private void onError(Throwable throwable) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    @Override
    protected void onDestroy() {
        // Null when pay was never tapped; disposing stops a pending request from calling back into
        // a destroyed activity.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        super.onDestroy();
    }
}
