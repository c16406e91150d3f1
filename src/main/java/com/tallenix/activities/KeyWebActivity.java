/*
 * Asks a signed-in client for their web key and sends it to the bonus service for validation,
 * after showing a greeting and the client's document from stored preferences. onCreate binds the
 * views and adds a text watcher that enables continue once more than four characters are typed.
 * Continue clicks go to validateKey, which fetches an access token and then chains the validate
 * call with it. The result reaches onResponseValidate or onError on the main thread. Both a valid
 * key and the forgot-key link open UpdateKeyDialog, whose button starts CreateWebKeyActivity with
 * first_time false.
 */
package com.tallenix.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.UpdateKeyDialog;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.ValidateKeyBody;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.MessageResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class KeyWebActivity extends BaseActivity {
    @BindView(R.id.et_key_web)
    EditText etKeyWeb;
    @BindView(R.id.login_tv_sign_in)
    TextView tvContinue;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDoc)
    TextView tvDoc;
    /**
     * Holds the latest validateKey subscription so onDestroy can cancel it; each new call
     * overwrites it.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_web);
        // Binding must come before setTextWatcher and the setText calls below, because the bound
        // fields stay null until then.
        ButterKnife.bind(this);
        setTextWatcher();

        // Reads the user that LoginActivity.saveData stored with saveUser, and greets it by first
        // name.
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(this);
        tvName.setText(getString(R.string.hello_user_2, user.getPrsPriNom()));
        // LoginActivity.saveData stores the document name and number under these keys before it
        // opens this screen for code 7.
        String docType = SharedPreferencesManager.getString(this, "pers_cod_name");
        String docNumber = SharedPreferencesManager.getString(this, "pers_nro_doc");
        tvDoc.setText(getString(R.string.doc_tipo_nro, docType, docNumber));

        // Continue is wired here, not in the view binding, so its click goes straight to
        // validateKey.
        tvContinue.setOnClickListener(view -> validateKey());
    }

    private void setTextWatcher() {
        etKeyWeb.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Continue needs more than four characters: a 4-character key leaves it disabled
                // and grey, while a 5-character key turns it yellow with blue text.
                if (charSequence.toString().length() > 4) {
                    tvContinue.setEnabled(true);
                    tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.yellow_app)));
                    tvContinue.setTextColor(getResources().getColor(R.color.blue_app));
                } else {
                    tvContinue.setEnabled(false);
                    tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.white)));
                    tvContinue.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
    }

    @OnClick(R.id.back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvForgotKey)
    void onForgotKey() {
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(this);
        // Uses the same dialog as a successful validation, so both paths lead to
        // CreateWebKeyActivity.
        showPopup(getString(R.string.forgot_key, user.getPrsPriNom()),
                getString(R.string.update_key_bonus));
    }

    private void validateKey() {
        // The progress dialog stays up until onResponseValidate or onError dismisses it.
        showProgressDialog(getString(R.string.processing));
        // ValidateKeyBody pairs the stored person code with the typed key and a fixed user id, and
        // leaves both reserve fields empty.
        final String personCode = SharedPreferencesManager.getString(this, "pers_code");
        ValidateKeyBody body = new ValidateKeyBody()
                .setPrsCod(personCode)
                .setPrsClaAaw(etKeyWeb.getText().toString())
                .setUserId("APPBONUS")
                .setReserva1("")
                .setReserva2("");
        // flatMap sends validateKey only after the token arrives, adding the OAuth prefix to it; a
        // failure in either call goes to onError.
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(this).getBonusService()
                        .validateKey("OAuth ".concat(accessTokenResponse.getAccessToken()), body))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        existsUserCreditResponse -> onResponseValidate(existsUserCreditResponse),
                        throwable -> onError(throwable)
                );
    }

    private void onResponseValidate(MessageResponse response){
        dismissProgressDialog();
        // Any non-zero code shows the server message; only code 0 opens the dialog, titled with
        // the first name and a comma.
        if (response.getCodError()!=0) showAlert(response.getMsjError(), true, null);
        else {
            ExistsClientBonusResponse user = SharedPreferencesManager.getUser(this);
            showPopup(user.getPrsPriNom().concat(","), getString(R.string.update_key_text));
        }
    }

    private void showPopup(String title, String message){
        // This activity is not finished when CreateWebKeyActivity starts, so going back returns
        // here.
        new UpdateKeyDialog(this, title, message,
                v -> startActivity(new Intent(KeyWebActivity.this, CreateWebKeyActivity.class).putExtra("first_time", false))
        ).show();
    }

    private void dismissKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etKeyWeb.getWindowToken(), 0);
    }

    /**
     * The throwable is not inspected, so a failure of either the token call or the validation
     * shows the same network message.
     */
    private void onError(Throwable throwable){
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), true, null);
    }

    @Override
    public void onDestroy() {
        // Disposing keeps a pending validation from calling back into a destroyed activity.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
