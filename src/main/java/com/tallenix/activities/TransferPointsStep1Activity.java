/*
 * First step of a points transfer. It shows the origin account from the intent and lets the user
 * pick a document type, enter a document number and points, and check whether a client exists for
 * that document. The chosen document type sets the field's input type and length limits, which
 * onClickAccept later checks. Type 1 continues to SelectBonusAccountDetailActivity with the
 * points, document, origin account, a transfer flag and the person code returned by the server.
 * Types 2 and 3 continue to TransferPointsStep2Activity with only the account and points. Every
 * forward move registers this activity with ActivityManager.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.ExistClientBonusResponse;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.documentsList.Document;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.fragments.MyPointsFragment;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.items.SpinnerSmallItem;
import com.tallenix.managers.ActivityManager;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class TransferPointsStep1Activity extends BonusBaseActivity {

    /**
     * Extra key under which the person code returned by the server is passed on for type 1.
     */
    public static String PRSCOD = "prsCode";

    @BindView(R.id.transfer_points_spinner_destiny_type_doc)
    Spinner mSpinner;

    @BindView(R.id.transfer_points_cv_cont_destiny_between_my_accounts)
    CardView mCvContTransferBetweenAcc;

    @BindView(R.id.transfer_points_tv_origin_number_account)
    TextView mTvOriginNumber;

    @BindView(R.id.transfer_points_tv_origin_rol_account)
    TextView mTvOriginRolAccount;

    @BindView(R.id.transfer_points_tv_origin_titular)
    TextView mTvOriginTitularAccount;

    @BindView(R.id.transfer_points_et_document)
    EditText mEtDocument;

    @BindView(R.id.transfer_points_tv_balance_account)
    TextView mTvOriginBalanceAccount;

    @BindView(R.id.transfer_points_et_points)
    EditText mEtPoints;

    @BindView(R.id.btn_accept)
    Button btnAccept;

    @BindView(R.id.transfer_points_tv_title_titular)
    TextView mTvName;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Read from the "type_transfer" extra, defaulting to 0. It chooses which part of the layout is
     * visible and which screen follows.
     */
    int typeTransfer;

    Account mOriginAccount;

    /**
     * These start at the D.N.I. limits, and each spinner selection overwrites them.
     */
    private int maxLengthOfEditText = 8;
    private int minLengthOfEditText = 8;

    ListDocuments listDocuments;

    public static final String THIRD_TRANSFER_POINTS_DOCUMENT = "document_third_transfer";

    public static String POINTS_TO_TRANSFER = "points_to_transfer";

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_transfer_points_step_1;
    }

    @Override
    public void onCreate(Bundle savedInstanceSatate) {
        super.onCreate(savedInstanceSatate);
        initialiteTypeTransfer();
        // When the extra is missing, the origin header keeps its layout text.
        mOriginAccount = (Account) getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER);


        if (mOriginAccount != null) {
            mTvOriginNumber.setText(mOriginAccount.getPersCod() + "-" + mOriginAccount.getCode());
            mTvOriginRolAccount.setText(mOriginAccount.getTypeNomb());
            mTvOriginTitularAccount.setText(mOriginAccount.getPersNom());
            // The balance is parsed as a float and truncated, so "1234.75" displays as 1234.
            mTvOriginBalanceAccount.setText((int) Float.parseFloat(mOriginAccount.getSalDsp().trim()) + "");
            // Compares case-insensitively, so a role name such as "Titular" switches the name
            // label.
            if(mOriginAccount.getTypeNomb().toLowerCase().startsWith("tit")){
                mTvName.setText(R.string.nombre_del_titular);
            }
        }

        tvBarTittle.setText(R.string.back);
        btnAccept.setText(getString(R.string.continue_));

        loadSpinner();
    }

    private void initialiteTypeTransfer() {
        typeTransfer = getIntent().getIntExtra("type_transfer", 0);

        // Only type 1 hides the between-my-accounts card; 0, 2, 3 and any other value show it.
        if (typeTransfer == 1) {
            mCvContTransferBetweenAcc.setVisibility(View.GONE);
        } else {
            mCvContTransferBetweenAcc.setVisibility(View.VISIBLE);
        }
    }

    private void loadSpinner() {
        List<Item> spinnerData = new ArrayList<>();
        // Spinner positions match the indexes of this document array, and both the selection
        // listener and onClickAccept rely on that.
        listDocuments = SharedPreferencesManager.getDocumentList(this);
        for (Document doc : listDocuments.getDocuments()) {
            spinnerData.add(getItemSpinner(R.color.transparent, R.color.black_text, doc.getNameDoc()));
        }

        AdapterGeneric adapterGeneric = new AdapterGeneric(TransferPointsStep1Activity.this, spinnerData);
        mSpinner.setAdapter(adapterGeneric);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only an exact "D.N.I." name gives numeric input of exactly 8 characters. Every
                // other document type allows text input of 4 to 15 characters.
                if (listDocuments.getDocuments()[mSpinner.getSelectedItemPosition()].getNameDoc().equals("D.N.I.")) {
                    mEtDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                    maxLengthOfEditText = 8;
                    minLengthOfEditText = 8;
                } else {

                    mEtDocument.setInputType(InputType.TYPE_CLASS_TEXT);
                    maxLengthOfEditText = 15;
                    minLengthOfEditText = 4;

                }
                // The LengthFilter caps typing at the maximum. The minimum is only checked when
                // accept is pressed. Setting a new array replaces any earlier filters on the
                // field.
                mEtDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthOfEditText)});


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds one spinner row whose data is the document name, using the given background and text
     * colours.
     */
    private Item getItemSpinner(int colorBg, int colorText, String text) {
        Item item = new SpinnerSmallItem(colorBg, colorText);
        item.setData(text);
        return item;
    }

    @OnClick(R.id.btn_accept)
    public void onClickAccept() {
        // Checks run in order: empty, not positive, more than the balance, then a document
        // shorter than the minimum. Each one stops before any network call.
        if (mEtPoints.getText().toString().isEmpty()) {
            mEtPoints.setError(getString(R.string.alert_input_points));
            return;
        }

        // An entry of "0" is rejected here with the same message as an empty field.
        if (Integer.parseInt(mEtPoints.getText().toString()) <= 0) {
            mEtPoints.setError(getString(R.string.alert_input_points));
            return;
        }

        // With a balance of "150.0", entering 200 gives -50 and is rejected. Entering 150 gives 0
        // and passes, so the full balance can be moved.
        if ((Double.parseDouble(mOriginAccount.getSalDsp().trim()) - Double.parseDouble(mEtPoints.getText().toString())) < 0) {
            mEtPoints.setError(getString(R.string.alert_input_points_no_validate));
            return;
        }

        // Uses the limit from the last spinner selection. A 7-digit D.N.I. fails against 8, and a
        // 3-character entry for any other type fails against 4.
        if (mEtDocument.getText().toString().length() < minLengthOfEditText) {
            mEtDocument.setError(getString(R.string.value_minimum, String.valueOf(minLengthOfEditText)));
            return;
        }

        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog("");


        // The document code is taken from the same array index as the spinner row and narrowed to
        // short.
        ApiManager.getExistClientBonus((short) listDocuments.getDocuments()[mSpinner.getSelectedItemPosition()].getCodeDoc(),
                mEtDocument.getText().toString(), new JSoapCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        dismissProgressDialog();
                        ExistClientBonusResponse existClientBonusResponse = (ExistClientBonusResponse) response;
                        // A codError of 0 means a client was found, and the person code it carries
                        // is passed on. Any other code shows the server's own message.
                        if (existClientBonusResponse.getCodError() == 0) {
                            changeActivity(existClientBonusResponse.getPersCod());
                        } else {
                            showAlert(existClientBonusResponse.getMsgResponse(), false, null);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                }, this);
    }

    private void changeActivity(String prscode) {
        // Any type outside 1 to 3 matches no case, so a successful check leaves the user on this
        // screen.
        switch (typeTransfer) {
            case 1:
                Intent intent = new Intent(this, SelectBonusAccountDetailActivity.class);
                intent.putExtra("type_transfer", typeTransfer);
                intent.putExtra(POINTS_TO_TRANSFER, mEtPoints.getText().toString());
                intent.putExtra(THIRD_TRANSFER_POINTS_DOCUMENT, mEtDocument.getText().toString());
                intent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, true);
                intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, mOriginAccount);
                intent.putExtra(PRSCOD, prscode);
                startActivities(intent);
                // This activity is registered with ActivityManager after the next screen is
                // started.
                ActivityManager.getInstance(this).addActivities(this);
                break;
            case 2:
                // Cases 2 and 3 build the same intent, and neither passes the document or the
                // person code.
                Intent intent2 = new Intent(this, TransferPointsStep2Activity.class);
                intent2.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, mOriginAccount);
                intent2.putExtra(POINTS_TO_TRANSFER, mEtPoints.getText().toString());
                startActivities(intent2);
                ActivityManager.getInstance(this).addActivities(this);
                break;
            case 3:
                Intent intent3 = new Intent(this, TransferPointsStep2Activity.class);
                intent3.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, mOriginAccount);
                intent3.putExtra(POINTS_TO_TRANSFER, mEtPoints.getText().toString());
                startActivities(intent3);
                ActivityManager.getInstance(this).addActivities(this);
                break;
        }
    }


}
