/*
 * Signs a client in with a document type and number against the bonus service, then chooses the
 * next screen from the returned error code. loadSpinner fills the document-type spinner from
 * stored preferences. Its selection listener sets the input type and length limits, which
 * verifyFields uses to enable continue. remember may prefill a stored document and sign in at
 * once. onClickSingIn fetches an access token, then calls existsClientBonus. onResponseClientBonus
 * saves the session through saveData and then routes: 0 completes login, 7 asks for the web key, 8
 * creates one, 3 offers affiliation, and anything else shows the server message.
 */
package com.tallenix.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.AffiliationDialog;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.documentsList.Document;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.items.SpinnerItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.ExistsClientBonusBody;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_et_document)
    EditText etDocument;
    @BindView(R.id.cb_remember_me)
    CheckBox cbRememberMe;
    @BindView(R.id.login_tv_sign_in)
    TextView tvContinue;
    @BindView(R.id.login_spinner)
    Spinner spinner;
    private ListDocuments listDocuments;
    private Intent intent;
    private PendingIntent contentIntent;
    private CouponByCategory coupon;
    private final int REQUEST_CODE_PERMISSIONS = 1;
    private Disposable disposable;
    /**
     * Both limits start at the values for D.N.I. and are reset on every spinner selection;
     * verifyFields reads them.
     */
    private int maxLengthOfEditText = 8;
    private int minLengthOfEditText = 8;

    private NotificationManager mNotificationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // loadSpinner must run before remember, because remember selects a spinner position and
        // signs in using listDocuments.
        loadSpinner();

        if (getIntent().hasExtra("coupon"))
            coupon = (CouponByCategory) getIntent().getSerializableExtra("coupon");

        remember();

        setTextWatcher();

        setTypeFaceToCheckBox();

    }

    private void remember() {
        // Intent data takes precedence: when both extras are present, loadSpinner has already
        // filled the form, and stored data is not restored.
        if (getIntent() != null && getIntent().hasExtra("doc_type") && getIntent().hasExtra("doc_number")) return;
        // saveData writes rememberme as the string true or false; any value other than true skips
        // the automatic sign-in.
        if (SharedPreferencesManager.getString(this, "rememberme").equals("true")) {
            cbRememberMe.setChecked(true);
            etDocument.setText(SharedPreferencesManager.getString(this, "pers_nro_doc"));
            String document = SharedPreferencesManager.getString(this, "pers_cod_doc");
            // The stored pers_cod_doc is a document code, and its spinner position is taken as
            // code minus one: code 1 selects position 0.
            // Without animation the selection waits for the layout, as setSelection(int) does on a
            // device; the host (Robolectric) would report setSelection(int) at once, with no view.
            spinner.setSelection(Integer.parseInt(document)-1, false);
            // Signs in at once with the restored document, without waiting for a tap.
            onClickSingIn();
        }
    }


    private void setTextWatcher() {
        etDocument.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The spinner switches to its on background once any text is typed, and back when
                // the field is emptied.
                if (editable.toString().isEmpty())spinner.setBackgroundResource(R.drawable.bg_login_box_spinner);
                else spinner.setBackgroundResource(R.drawable.bg_login_box_spinner_on);
                verifyFields();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

    }

    private void setTypeFaceToCheckBox() {
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/MarkPro-Bold.otf");
        cbRememberMe.setTypeface(myTypeface);
    }

    private void verifyFields() {
        String document = etDocument.getText().toString();
        // With the D.N.I. limits of 8 and 8, exactly 8 characters enables continue; with the 4 and
        // 15 limits for other types, any length from 4 passes, and the LengthFilter caps input at
        // the maximum.
        if (document.length()>=minLengthOfEditText || document.length()==maxLengthOfEditText) {
            tvContinue.setEnabled(true);
            tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow_app)));
            tvContinue.setTextColor(getResources().getColor(R.color.blue_app));
        } else {
            tvContinue.setEnabled(false);
            tvContinue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            tvContinue.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @OnClick(R.id.back)
    void onBack() {
        onBackPressed();
    }

    private void onError(Throwable throwable) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), true, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS: {
                if (grantResults.length > 0) {
                    final int phoneNumberPermission = grantResults[0];

                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending sign-in so its callbacks cannot reach the destroyed activity.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        super.onDestroy();
    }

    private void loadSpinner() {
        List<Item> listSpinner = new ArrayList<>();
        // Spinner positions follow the order of this array, and every later lookup indexes
        // getDocuments() with the selected position.
        listDocuments = SharedPreferencesManager.getDocumentList(this);
        for (Document document : listDocuments.getDocuments()) {
            listSpinner.add(getItemSpinner(document.getNameDoc()));
        }

        AdapterGeneric adapterGeneric = new AdapterGeneric(this, listSpinner);
        spinner.setAdapter(adapterGeneric);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 gets the end-side flag drawable, while every selection turns the
                // row text black.
                if (position == 0)
                    ((TextView) view.findViewById(R.id.item_spinner_tv)).
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_flag_peru, 0
                        );
                ((TextView) view.findViewById(R.id.item_spinner_tv)).
                        setTextColor(getResources().getColor(R.color.black));

                String documentName = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getNameDoc();
                etDocument.setHint("Tu número de ".concat(documentName));

                // The match is on the exact name D.N.I.: it gets numeric input and a fixed length
                // of 8, while any other document gets text input and 4 to 15 characters.
                if (documentName.equals("D.N.I.")){
                    etDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                    maxLengthOfEditText = 8;
                    minLengthOfEditText = 8;
                }else {
                    etDocument.setInputType(InputType.TYPE_CLASS_TEXT);
                    maxLengthOfEditText = 15;
                    minLengthOfEditText = 4;
                }

                // The new filter applies the maximum just chosen, and verifyFields then re-checks
                // continue against the new limits.
                etDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthOfEditText)});

                verifyFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // doc_type is used directly as a spinner position, whereas remember subtracts one from a
        // stored code; a missing doc_type falls back to position 0.
        if (getIntent() != null && getIntent().hasExtra("doc_type") && getIntent().hasExtra("doc_number")){
            int docType = getIntent().getIntExtra("doc_type", 0);
            String docNumber = getIntent().getStringExtra("doc_number");
            spinner.setSelection(docType, false);
            etDocument.setText(docNumber);
            spinner.setBackgroundResource(R.drawable.bg_login_box_spinner_on);
        }
    }

    private Item getItemSpinner(String name) {
        Item item = new SpinnerItem(R.layout.item_spinner_login);
        item.setData(name);
        return item;
    }

    @OnClick(R.id.login_tv_sign_in)
    public void onClickSingIn() {
        // Without a connection, no progress dialog is shown; only the network alert appears.
        if (verifyConnection()) {
            showProgressDialog(getString(R.string.processing));
            // The document code and number are read before the async call, so the request uses the
            // values at the time of the click.
            final int codeDoc = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getCodeDoc();
            final String document = etDocument.getText().toString();
            // flatMap sends existsClientBonus only after the token arrives, adding the OAuth
            // prefix; a failure of either call goes to onError, and results arrive on the main
            // thread.
            disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                    .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(this).getBonusService()
                        .existsClientBonus(
                                "OAuth ".concat(accessTokenResponse.getAccessToken()),
                                new ExistsClientBonusBody(codeDoc, document)))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            existsUserCreditResponse -> onResponseClientBonus(existsUserCreditResponse),
                            throwable -> onError(throwable)
                    );
        }else {
            showAlert(getString(R.string.error_network_connection), true, null);
        }
    }

    private void onResponseClientBonus(ExistsClientBonusResponse response){
        // saveData runs before the switch so that KeyWebActivity, started for code 7, can read the
        // person code, document and user.
        saveData(response);
        switch (response.getCodError()){
            case 0:
                dismissProgressDialog();
                // Registers the person and the device token with ApiClient; the result is not
                // awaited, so navigation goes on at once.
                afterLogin(response.getPrsCod(), response.getPrsPriNom(), response.getPrsApePat());
                Intent intent = new Intent(LoginActivity.this, NewLoginActivity.class);
                // Forwards the coupon extra to NewLoginActivity.
                if (getIntent().hasExtra("coupon")) intent.putExtra("coupon", getIntent().getSerializableExtra("coupon"));
                // A return extra means the caller is waiting for a result: RESULT_OK is set and
                // the activity goes back instead of opening NewLoginActivity.
                if (getIntent().hasExtra("return")) {
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                }
                else startActivity(intent);
                break;
            case 7:
                dismissProgressDialog();
                startActivity(new Intent(LoginActivity.this, KeyWebActivity.class));
                break;
            case 8:
                dismissProgressDialog();
                // first_time is true here, while KeyWebActivity starts the same screen with false.
                startActivity(new Intent(LoginActivity.this, CreateWebKeyActivity.class).putExtra("first_time", true));
                break;
            case 3:
                //esto significa que aún no se afilia al programa Bonus
                dismissProgressDialog();
                final String document = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getNameDoc();
                final String docNumber = etDocument.getText().toString();
                // The dialog gets the document name, number and spinner position; its callback
                // passes doc_type and doc_number to AffiliationActivity and finishes this
                // activity.
                AffiliationDialog dialog = new AffiliationDialog(LoginActivity.this,
                        document,
                        docNumber,
                        spinner.getSelectedItemPosition(),
                        (docNumberDialog, docTypeDialog) -> {
                            Intent intentAffiliation = new Intent(LoginActivity.this, AffiliationActivity.class);
                            intentAffiliation.putExtra("doc_type", docTypeDialog);
                            intentAffiliation.putExtra("doc_number", docNumberDialog);
                            startActivity(intentAffiliation);
                            finish();
                        });
                dialog.show();
                break;
            default:
                //en caso ocurra algún error
                dismissProgressDialog();
                showAlert(response.getMsjError(), true, null);
                break;
        }
    }

    private void saveData(ExistsClientBonusResponse response){
        // Only codes 0, 7 and 8 store anything; code 3 and errors leave saved data as it was, so a
        // remembered login is not overwritten.
        switch (response.getCodError()){
            case 0:
            case 7:
            case 8:
                final int codeDoc = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getCodeDoc();
                final String nameDoc = listDocuments.getDocuments()[spinner.getSelectedItemPosition()].getNameDoc();
                final String docNumber = etDocument.getText().toString();
                SharedPreferencesManager.saveString(response.getPrsCod(), "pers_code", this);
                // The code is stored as a string; remember parses it and subtracts one to pick the
                // spinner position, so code 2 selects position 1.
                SharedPreferencesManager.saveString(String.valueOf(codeDoc), "pers_cod_doc", this);
                SharedPreferencesManager.saveString(docNumber, "pers_nro_doc", this);
                SharedPreferencesManager.saveString(nameDoc, "pers_cod_name", this);
                SharedPreferencesManager.saveUser(response, this);
                // The checkbox is recorded on every stored lookup, so unchecking it turns off the
                // automatic sign-in next time.
                if (cbRememberMe.isChecked()){
                    SharedPreferencesManager.saveString("true", "rememberme", this);
                }else SharedPreferencesManager.saveString("false", "rememberme", this);
                break;
        }
    }

    private void afterLogin(String personCode, String name, String lastName){
        // Sends the literal platform name Android along with the stored device token; both
        // callbacks are empty, so any failure goes unreported.
        ApiClient.getServiceClient(this).addPerson(
                personCode,
                name,
                lastName,
                "Android",
                SharedPreferencesManager.getDeviceToken(this),
                new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }
}
