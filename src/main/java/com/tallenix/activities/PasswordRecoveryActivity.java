/*
 * Password recovery screen. On send it checks the typed email, checks connectivity, then calls
 * ApiManager.recoverPassword with a RecoverPwBody holding that email. A progress dialog shows
 * while the request runs, and the callback dismisses it and shows either the server's message or a
 * network error. The screen closes only when the user taps a success alert whose error code is 0.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.login.RecoverPwBody;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.network.ApiManager;
import com.utilities.utils.GenericUtilities;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class PasswordRecoveryActivity extends BonusBaseActivity {

    @BindView(R.id.password_recovery_tv_email)
    EditText etEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.password_recovery);
    }

    @OnClick(R.id.password_recovery_btn_send)
    public void onClickSend(){
        // Three outcomes in order: an invalid-email alert, a no-connection alert, or the request
        // is sent; an address that GenericUtilities rejects never reaches the server.
        if(GenericUtilities.isValidEmail(etEmail.getText().toString())){
            if (verifyConnection()) {
                showProgressDialog(getString(R.string.loading));
                RecoverPwBody recoverPwBody = new RecoverPwBody();
                // The text is read again here; both reads come from the same field during one
                // click.
                recoverPwBody.setEmail(etEmail.getText().toString());
                ApiManager.recoverPassword(recoverPwBody, new JSoapCallback() {
                    @Override
                    public void onSuccess(final Object object) {
                        // The callback result is cast to MsgResponse without a check, so a result
                        // of any other type throws ClassCastException here.
                        final MsgResponse msgResponse = (MsgResponse)object;
                        dismissProgressDialog();
                        showAlert(msgResponse.getMsgResponse().toString(), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A codError of 0 means success, so tapping the alert returns to
                                // the previous screen; any other code leaves the user on the form
                                // to try again.
                                if(msgResponse.getCodError() == 0){
                                    onBackPressed();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int i) {
                        dismissProgressDialog();
                        // The error code i is ignored, so every failure shows the same generic
                        // network message.
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                }, PasswordRecoveryActivity.this);
            } else {
                showAlert(getString(R.string.alert_verify_connection), true, null);
            }
        }else{
            showAlert(getString(R.string.invalid_email_address),true,null);
        }
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_password_recovery;
    }
}
