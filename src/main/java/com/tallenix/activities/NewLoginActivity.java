package com.tallenix.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.UpdateKeyDialog;
import com.tallenix.dialogs.WebKeyDialog;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.login.LoginBody;
import com.tallenix.entities.login.LoginResponse;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.utils.ActiveSessionManager;
import com.jalvafen.api.analytics.AnalyticsCollector;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * Second step of the log-in: the person LoginActivity found types the 6-digit key on a PIN pad.
 * The sixth digit sends document and key to the server; code 0 ends the log-in (user_guest 0, the
 * session starts) and opens MainActivity afresh, any other code shows the server's message and
 * clears the pad.
 */
public class NewLoginActivity extends BaseActivity {

    @BindView(R.id.tvTypeDoc)
    TextView tvTypeDoc;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvForgotKey)
    TextView tvForgotKey;
    @BindViews({R.id.viewNumber1, R.id.viewNumber2, R.id.viewNumber3, R.id.viewNumber4, R.id.viewNumber5, R.id.viewNumber6})
    List<View> viewDots;

    /**
     * Joins the digits with no separators, so ["0","1","2"] gives "012"; the key is sent this way,
     * leading zeros kept.
     */
    List<String> mNumbers = new ArrayList<String>() {
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < this.size(); i++) {
                builder.append(this.get(i));
            }
            return builder.toString();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);

        // LoginActivity stored the person and the document before opening this screen.
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(this);
        tvName.setText(getString(R.string.hello_user_2, user.getPrsPriNom()));
        tvTypeDoc.setText(getString(R.string.doc_tipo_nro,
                SharedPreferencesManager.getString(this, "pers_cod_name"),
                SharedPreferencesManager.getString(this, "pers_nro_doc")));
    }

    @OnClick({R.id.tvNumber0, R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber4, R.id.tvNumber5,
            R.id.tvNumber6, R.id.tvNumber7, R.id.tvNumber8, R.id.tvNumber9})
    void onNumberClick(TextView textView) {
        // The number of digits before this tap, which is also the index of the dot to fill.
        int counter = mNumbers.size();
        if (counter < 6) {
            mNumbers.add(textView.getText().toString());
            viewDots.get(counter).setBackgroundTintList(null);
            if (counter == 5) {
                login();
            }
        }
    }

    @OnClick(R.id.removeNumber)
    void onRemoveNumber() {
        int counter = mNumbers.size() - 1;
        if (mNumbers.size() > 0) {
            mNumbers.remove(counter);
            viewDots.get(counter).setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.white)));
        }
    }

    private void clearNumbers() {
        mNumbers.clear();
        for (int i = 0; i < viewDots.size(); i++) {
            viewDots.get(i).setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.white)));
        }
    }

    /**
     * The document type is the code LoginActivity stored under pers_cod_doc (decimal text).
     */
    private void login() {
        showProgressDialog(getString(R.string.processing));
        LoginBody body = new LoginBody(
                Integer.parseInt(SharedPreferencesManager.getString(this, "pers_cod_doc")),
                SharedPreferencesManager.getString(this, "pers_nro_doc"),
                mNumbers.toString());
        ApiManager.login(body, new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                onResponseLogin((LoginResponse) result);
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                AnalyticsCollector.trackLoginEvent(false);
                clearNumbers();
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        }, this);
    }

    private void onResponseLogin(LoginResponse response) {
        if (response.getCode() != 0) {
            // A wrong key: the server's message, and the pad starts over.
            AnalyticsCollector.trackLoginEvent(false);
            clearNumbers();
            showAlert(response.getMessage(), true, null);
            return;
        }
        AnalyticsCollector.trackLoginEvent(true);
        SharedPreferencesManager.saveInt(0, "user_guest", this);
        // Starts the session clock; the stored end time is what SplashActivity checks on the next
        // start.
        ActiveSessionManager.initInstance(this).setActive();
        // A coupon the guest chose before logging in is kept; MainActivity opens it.
        if (getIntent().hasExtra("coupon")) {
            SharedPreferencesManager.saveCoupon((CouponByCategory) getIntent().getSerializableExtra("coupon"), this);
        }
        // The guest's screens are dropped, so MainActivity is built again for the signed-in user.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Back to LoginActivity to change the document.
     */
    @OnClick(R.id.tvTypeDoc)
    void onEdit() {
        onBackPressed();
    }

    @OnClick(R.id.back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvForgotKey)
    void onForgotKey() {
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(this);
        new UpdateKeyDialog(this, getString(R.string.forgot_key, user.getPrsPriNom()), getString(R.string.update_key_bonus),
                v -> startActivity(new Intent(this, CreateWebKeyActivity.class).putExtra("first_time", false))
        ).show();
    }

    @OnClick(R.id.tvInfo)
    void showInfoPopup() {
        new WebKeyDialog(this).show();
    }
}
