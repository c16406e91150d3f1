/*
 * Drives a two-step sign-up. The user picks a document type and enters a number, which a remote
 * lookup validates; the result fills the name and email and reveals the remaining options. The
 * user then submits a password and phone number to register. The lookup result is stored in
 * mInformatioLightResponse, and the register call sends its person code, so registration expects a
 * validation to have run first. A profile picture can be taken in another activity and shown as a
 * circular image. Network failures and server error codes are reported through showAlert.
 */
package com.tallenix.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.documentsList.Document;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.entities.register.InformatioLightResponse;
import com.tallenix.entities.register.RegisterUserResponse;
import com.tallenix.items.SpinnerItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.register_tv_terms)
    TextView tvLinkTerms;
    @BindView(R.id.register_spinner)
    Spinner spinner;
    @BindView(R.id.register_et_email)
    EditText email;
    @BindView(R.id.register_et_phone)
    EditText etCel;
    @BindView(R.id.register_et_name)
    EditText etName;
    @BindView(R.id.register_et_document)
    EditText etNumDoc;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.register_options)
    View containerOptions;
    @BindView(R.id.register_iv_user)
    ImageView ivUser;
    @BindView(R.id.register_et_pass)
    EditText pass;
    @BindView(R.id.register_et_confirm_pass)
    EditText confirmPass;

    /**
     * Shared by onCreate and onActivityResult so that both the initial and the taken picture are
     * drawn circular, with EXIF orientation applied.
     */
    DisplayImageOptions options;
    ListDocuments listDocuments;
    InformatioLightResponse mInformatioLightResponse;
    /**
     * Blocks a second lookup while one is pending. Both callbacks reset it so the user can retry.
     */
    boolean isValidating;

    public static final int REQUEST_CODE_TAKE_PICTURE = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        loadSpinner();
        options = new DisplayImageOptions.Builder()
                .displayer(new CircleBitmapDisplayer())
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().displayImage("drawable://2131231143", ivUser, options);
        // LinkMovementMethod makes link spans in the terms text respond to taps.
        tvLinkTerms.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_TAKE_PICTURE:
                    // Reads the path from the "picture" extra. A null or empty path leaves the
                    // current image in place; otherwise the path is prefixed to form a file URI
                    // for the image loader.
                    String imgPath = data.getStringExtra("picture");
                    if(imgPath!=null && !imgPath.isEmpty()){
                        ImageLoader.getInstance().displayImage("file:///" + imgPath, ivUser, options);
                    }
                    break;
            }
        }
    }

    /**
     * Load Spinner items
     */
    private void loadSpinner() {
        List<Item> items = new ArrayList<>();
        // Spinner positions follow the stored document list order. onClickValidate relies on this
        // order when it sends position + 1 to the lookup.
        listDocuments = SharedPreferencesManager.getDocumentList(this);
        //Add list of document spinner items
        for (Document doc : listDocuments.getDocuments()) {
            Item item = new SpinnerItem(R.layout.item_spinner_login);
            item.setData(doc.getNameDoc());
            items.add(item);
        }
        AdapterGeneric adapter = new AdapterGeneric(this, items);
        spinner.setAdapter(adapter);
    }

    @OnClick(R.id.register_tv_terms)
    void openWebView() {
        Intent intent = new Intent(this, WebViewAcitivity.class);
        intent.putExtra("Url", "https://www.rewards.example/TerminoCondiciones.aspx");
        intent.putExtra("Title", getString(R.string.side_bar_terms_and_conditions));
        startActivity(intent);
    }

    @OnClick(R.id.register_login)
    public void onClickcheckIn() {
        int  etCelphone;
        try {
            // An empty field is sent as 0. Text that is not a plain int fails parsing and marks
            // the field: "5551234" parses to 5551234, but "555-1234" or anything above 2147483647
            // shows the phone error.
            etCelphone= etCel.getText().toString().isEmpty()? 0 : Integer.parseInt(etCel.getText().toString());
        } catch (NumberFormatException e) {
            etCel.setError(getString(R.string.error_phone));
            etCel.requestFocus();
            return;
        }
        // Passwords are compared as exact strings. A mismatch stops before any network call.
        if (!pass.getText().toString().equals(confirmPass.getText().toString())) {
            confirmPass.setError(getString(R.string.dismatch_key));
            confirmPass.requestFocus();
            return;
        }
        ApiManager.postRegisterUser(mInformatioLightResponse.getPersCod(), pass.getText().toString(), etCelphone, new JSoapCallback() {

            @Override
            public void onSuccess(Object response) {
                RegisterUserResponse response1 = (RegisterUserResponse) response;
                // Error code 0 means success, and the alert is given a listener that leaves the
                // screen through onBackPressed. Any other code only shows the server message.
                if (response1.getCodError() == 0) {
                    showAlert(response1.getMsgResponse(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                } else {
                    showAlert(response1.getMsgResponse(), false, null);
                }

            }

            @Override
            public void onError(int errorCode) {
                // A transport failure shows a generic connection message, whatever errorCode
                // holds.
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }


    @OnClick(R.id.register_iv_user)
    public void onClickImageUser() {
        startActivityForResult(new Intent(this, TakePictureActivity.class), REQUEST_CODE_TAKE_PICTURE);
    }

    @OnClick(R.id.register_iv_close)
    public void onClickClose(){
        onBackPressed();
    }

    @OnClick(R.id.register_btn_validate)
    public void onClickValidate() {
        if (!isValidating) {
            isValidating = true;

            // Spinner positions are zero-based, so the first document type is sent as 1, the
            // second as 2, and so on.
            ApiManager.getInformationLightUser((short) (spinner.getSelectedItemPosition() + 1), etNumDoc.getText().toString(), new JSoapCallback() {
                @Override
                public void onSuccess(Object response) {
                    isValidating = false;
                    InformatioLightResponse response1 = (InformatioLightResponse) response;
                    mInformatioLightResponse= response1;
                    if (response1.getCodError() == 0) {
                        // On success the form is filled from the lookup, the hidden options
                        // container is shown, and the keyboard is closed using the document
                        // field's window token.
                        etName.setText(response1.getFirstName() + " " + response1.getLastNameFather());
                        email.setText(response1.getPersEmail());
                        containerOptions.setVisibility(View.VISIBLE);
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(etNumDoc.getWindowToken(), 0);
                    } else {
                        // A nonzero error code still leaves the response stored in
                        // mInformatioLightResponse, and only the server message is shown.
                        showAlert(response1.getMsgResponse(), false, null);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    isValidating = false;
                    showAlert(getString(R.string.error_network_connection), false, null);
                }
            }, this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied after the base back handling, so the close button and a
        // successful registration, which both route here, exit the same way.
        overridePendingTransition(R.anim.slide_in_left_fragment, R.anim.slide_out_right_fragment);
    }
}
