/*
 * Runs the first step of a soles transfer: it shows the origin account passed in the intent, reads
 * an amount and, for transfer type 1, a destination document, then chains server calls before
 * opening the next step. The type_transfer extra chooses the path. Types 1 and 2 first check the
 * origin card state and then the amount. Type 2 then opens step 2. Type 1 looks up the client by
 * document, fetches that client's main card and rejects it when it equals the origin card, then
 * checks that card and the destination amount before opening step 3. Type 3 opens step 3 at once,
 * and every call shows a progress dialog that is dismissed before any alert.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.ExistClientBonusResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.documentsList.Document;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.entities.transfer_soles.CardTransferOBody;
import com.tallenix.entities.transfer_soles.CardTransferResponse;
import com.tallenix.entities.transfer_soles.MainCardBody;
import com.tallenix.entities.transfer_soles.MainCardResponse;
import com.tallenix.entities.validate_card_to_cashin.ValidateCardToCashinResponse;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.items.SpinnerSmallItem;
import com.tallenix.managers.ActivityManager;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.utils.PayTextWatcher;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * The layout comes from getLayoutResorceId. The title bar, progress dialog and alert helpers used
 * below are inherited.
 */
public class TransferSolesStep1Activity extends BonusBaseActivity {

    @BindView(R.id.transfer_step_soles_1_spinner_type_doc)
    Spinner mSpinnerTypeDoc;

    @BindView(R.id.transfer_step_soles_1_et_soles)
    EditText etSoles;

    @BindView(R.id.transfer_step_soles_1_et_document)
    EditText etDocument;

    @BindView(R.id.transfer_step_soles_1_rl_cont_card_destiny)
    RelativeLayout rlContTypesDni;

   @BindView(R.id.tv_new_bonus_rol_account)
   TextView tvRolAccount;

   @BindView(R.id.tv_card_bonus)
   TextView tvCardBonus;

   @BindView(R.id.tv_number_mastercard)
   TextView tvMastercardNumber;

   @BindView(R.id.tv_alias)
   TextView tvAlias;

   @BindView(R.id.tv_soles)
   TextView tvSoles;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.transfer_soles_tv_type)
    TextView tvType;

    /**
     * Read from the type_transfer extra in onCreate, with 0 as the default. The values 1, 2 and 3
     * select the paths in onClickAccept, and any other value makes accept do nothing.
     */
    Integer typeTransfer;
    /**
     * Extra key under which the entered amount text goes to the next step.
     */
    public static final String SOLES_AMMOUNT = "soles_ammount_to_transfer";

    /**
     * Length bounds for the document field. The spinner listener sets 8/8 for the D.N.I. entry and
     * 15/4 for any other type, and getClientBonus checks the minimum.
     */
    private int maxLengthOfEditText = 8;
    private int minLengthOfEditText = 8;

    /**
     * Document types from shared preferences, in the same order as the spinner items, so a spinner
     * position indexes this array directly.
     */
    ListDocuments listDocuments;
    /**
     * Value stored under pers_code in preferences; it is sent with the destination amount check.
     */
    private String prsCod;
    /**
     * Origin account from the origin_account_user extra. It stays null when that extra is absent,
     * yet getStateTransfer and validaMonto read it.
     */
    AccountTransferSoles accountTransferSoles;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvBarTittle.setText(R.string.back);

        fillAccount();
        typeTransfer = getIntent().getIntExtra("type_transfer",0);

        // The document row is shown only for type 1. INVISIBLE still keeps its space in the layout
        // for the other types.
        rlContTypesDni.setVisibility(typeTransfer==1?View.VISIBLE:View.INVISIBLE);

        prsCod = SharedPreferencesManager.getString(this,"pers_code");

        if(typeTransfer==1)
        {
            tvInfo.setText(R.string.ingrese_monto_y_datos);
            tvType.setText(getString(R.string.cuentas_bonus));
            // Only type 1 fills the spinner, so listDocuments stays null otherwise, and only the
            // type 1 path reads it.
            loadSpinners();

        }else
            tvType.setText(R.string.entre_mis_cuentas);

        // Attaches an amount formatter built with the %.2f pattern and a max length of 4.
        PayTextWatcher mPayTextWatcher = new PayTextWatcher(etSoles,"%.2f");
        mPayTextWatcher.setMax_length(4);
        etSoles.addTextChangedListener(mPayTextWatcher);
    }

    private void fillAccount(){
        // The serializable extra is read twice: once for the null check and once for the cast.
        if(getIntent().getSerializableExtra("origin_account_user")!=null) {
            accountTransferSoles = (AccountTransferSoles) getIntent().getSerializableExtra("origin_account_user");

            tvAlias.setText(accountTransferSoles.getAlias());
            tvCardBonus.setText(accountTransferSoles.getCardBonusNumber());
            tvMastercardNumber.setText(accountTransferSoles.getMastercardNumber());
            // The balance goes through toString and Double.valueOf, is formatted to two decimals,
            // and any comma becomes a dot, e.g. 12.5 gives S/. 12.50.
            tvSoles.setText("S/. "+String.format("%.2f",Double.valueOf(accountTransferSoles.getBalanceAccount().toString())).replace(",", "."));
            tvRolAccount.setText(accountTransferSoles.getTitleCard());
        }
    }

    /**Methods Spinner type doc*/
    private void loadSpinners(){
        List<Item> items = new ArrayList<>();
        listDocuments = SharedPreferencesManager.getDocumentList(TransferSolesStep1Activity.this);

        // Adds one spinner row per document, in array order.
        for (Document document :listDocuments.getDocuments()) {
            items.add(getItemSpinner(R.color.transparent,R.color.black_text,document.getNameDoc()));
        }
        AdapterGeneric mAdapter = new AdapterGeneric(TransferSolesStep1Activity.this,items);
        mSpinnerTypeDoc.setAdapter(mAdapter);

        mSpinnerTypeDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The selected position indexes listDocuments. The D.N.I. entry gets numeric input
                // of exactly 8 characters; every other type gets text of 4 to 15.
                if(listDocuments.getDocuments()[mSpinnerTypeDoc.getSelectedItemPosition()].getNameDoc().equals("D.N.I.")){
                    etDocument.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                    maxLengthOfEditText = 8;
                    minLengthOfEditText = 8;
                }else{
                    etDocument.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                    maxLengthOfEditText = 15;
                    minLengthOfEditText = 4;
                }
                // Sets a length filter with the new maximum, so further edits follow the current
                // document type.
                etDocument.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLengthOfEditText)});
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds one spinner row from two color resources and a label.
     */
    private Item getItemSpinner(int r, int g, String data){
        Item item = new SpinnerSmallItem(r,g);
        item.setData(data);
        return item;
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel(){
        onBackPressed();
    }

    @OnClick(R.id.btn_accept)
    public void onClickAccept(){

        // Types 1 and 2 share the same first check. Type 3 makes no server call and passes the
        // origin extra and the raw amount text to step 3.
        switch (typeTransfer){
            case 1:
                getStateTransfer();
                break;

            case 2:
                getStateTransfer();
                break;

            case 3:

                Intent intent = new Intent(this,TransferSolesStep3Activity.class);
                intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER,getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                intent.putExtra("type_transfer",typeTransfer);
                intent.putExtra(SOLES_AMMOUNT,etSoles.getText().toString());
                startActivities(intent);
                // Registers this activity with ActivityManager after step 3 is started.
                ActivityManager.getInstance(this).addActivities(this);
                break;
        }
    }


    private void getStateTransfer(){
        showProgressDialog(getString(R.string.processing));
        // Sends the origin card's new bonus number, a fixed channel string and the amount text. A
        // zero error code moves on to validaMonto; any other code shows the server message.
        ApiManager.getStateCardTransferO(new CardTransferOBody(accountTransferSoles.getNewBonusNumber(),"APPBONUS",etSoles.getText().toString()), new JSoapCallback() {
            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection),false,null);
            }

            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                CardTransferResponse cardTransferResponse = (CardTransferResponse)result;

                if(cardTransferResponse.getCodError() ==0){

                   // The amount check runs only after the card state passes.
                   validaMonto();

                }else
                    showAlert(cardTransferResponse.getMsgResponse(),false,null);

            }
        },this );
    }

    private void validaMonto(){

        showProgressDialog(getString(R.string.processing));
        // Checks the amount against the origin card. On success, type 1 goes on to the destination
        // lookup, and type 2 opens step 2 with the origin account, origin extra, type and amount.
        ApiManager.validateImportTransfer(etSoles.getText().toString(), accountTransferSoles.getNewBonusNumber(), new JSoapCallback() {
            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection),false,null);
            }

            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                MsgResponse msgResponse = (MsgResponse)result;

                if(msgResponse.getCodError() ==0){

                    switch (typeTransfer){
                        case 1:
                            getClientBonus();
                            break;

                        case 2:

                            Intent intent = new Intent(TransferSolesStep1Activity.this,TransferSolesStep2Activity.class);
                            intent.putExtra("origin_account_user",accountTransferSoles);
                            intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER,getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                            intent.putExtra("type_transfer",typeTransfer);
                            intent.putExtra(SOLES_AMMOUNT,etSoles.getText().toString());
                            startActivities(intent);
                            break;
                    }
                }else
                    showAlert(msgResponse.getMsgResponse(),false,null);
            }
        },this);
    }


    private void getClientBonus(){
        // The field must reach the minimum for the selected document type. For example, 5
        // characters for a D.N.I. fail the 8 minimum, which sets a field error and makes no call.
        if (etDocument.getText().toString().length() < minLengthOfEditText) {
            etDocument.setError(getString(R.string.value_minimum, String.valueOf(minLengthOfEditText)));
            return;
        }
        showProgressDialog(getString(R.string.processing));
        // The selected spinner position picks the document entry, and its code is cast to short.
        ApiManager.getExistClientBonus((short)listDocuments.getDocuments()[mSpinnerTypeDoc.getSelectedItemPosition()].getCodeDoc(), etDocument.getText().toString() , new JSoapCallback() {
            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection),false,null);
            }

            @Override
            public void onSuccess(Object result) {
                ExistClientBonusResponse existClientBonusResponse = (ExistClientBonusResponse)result;

                if (existClientBonusResponse.getCodError() == 0) {
                    // The progress dialog stays up across this second call and is dismissed in
                    // jSoapCallbackThirdTransfer.
                    ApiManager.getMainCard(new MainCardBody(existClientBonusResponse.getPersCod(), "APPBONUS"), jSoapCallbackThirdTransfer, TransferSolesStep1Activity.this);

                } else {
                    dismissProgressDialog();
                    showAlert(existClientBonusResponse.getMsgResponse(),false,null);
                }
            }

        } , this);
    }

    /**
     * Handles the main card of the client found by document. A card equal to the origin card,
     * compared after trimming both, is rejected. Otherwise the response is copied into a new
     * AccountTransferSoles used as the destination.
     */
    JSoapCallback jSoapCallbackThirdTransfer = new JSoapCallback() {
        @Override
        public void onError(int error) {
            dismissProgressDialog();
            showAlert(getString(R.string.error_network_connection),true,null);
        }

        @Override
        public void onSuccess(Object result) {

            dismissProgressDialog();

            // A null result only dismisses the dialog, with no alert.
            if (result != null){
                MainCardResponse mainCardResponse   = (MainCardResponse) result;

                if(mainCardResponse.getCodError() == 0 ) {

                    if(accountTransferSoles.getNewBonusNumber().trim().equals(mainCardResponse.getTarcod().trim())){
                        showAlert("Tipo y número de documento inválido como cuenta destino",true,null);
                    }else {

                        // This local shadows the field, so the field keeps the origin account
                        // later passed to step 3.
                        AccountTransferSoles accountTransferSoles = new AccountTransferSoles();

                        accountTransferSoles.setAlias(mainCardResponse.getTaralias());
                        // The balance text is parsed with Float.valueOf.
                        accountTransferSoles.setBalanceAccount(Float.valueOf(mainCardResponse.getSoles()));
                        accountTransferSoles.setCardBonusNumber(mainCardResponse.getTarcod());
                        // The card code fills both the card bonus number and the new bonus number.
                        accountTransferSoles.setNewBonusNumber(mainCardResponse.getTarcod());
                        accountTransferSoles.setMastercardNumber(mainCardResponse.getTarfin());
                        accountTransferSoles.setRolAccount(mainCardResponse.getTartiptar());
                        accountTransferSoles.setTitleCard(mainCardResponse.getTittar());

                        getStateCard(accountTransferSoles);
                    }

                }else {
                    showAlert(mainCardResponse.getMsgResponse(),true,null);
                }
            }
        }
    };

    private void getStateCard(final AccountTransferSoles item){
        showProgressDialog(getString(R.string.processing));
        // The card number is trimmed and parsed as a long. A non-numeric code makes parseLong
        // throw NumberFormatException.
        ApiManager.validateCardToCashin(Long.parseLong(item.getCardBonusNumber().trim()) , "APPBONUS", new JSoapCallback() {
            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection),false,null);
            }

            @Override
            public void onSuccess(Object result) {

                dismissProgressDialog();
                ValidateCardToCashinResponse validateCardToCashinResponse = (ValidateCardToCashinResponse)result;

                if(validateCardToCashinResponse.getCodError() ==0){
                    validateImport(item);
                }else{
                    showAlert(validateCardToCashinResponse.getMsgResponse(),false,null);
                }

            }
        } , this);
    }


    private void validateImport(final AccountTransferSoles item){
        showProgressDialog(getString(R.string.processing));
        // Checks the amount against the destination card together with prsCod. On success, step 3
        // gets the origin extra when present, the destination account, the type, the origin
        // account and the amount.
        ApiManager.validateImportDestino(etSoles.getText().toString(), item.getNewBonusNumber(),prsCod, new JSoapCallback() {
            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection),false,null);
            }

            @Override
            public void onSuccess(Object result) {

                dismissProgressDialog();
                MsgResponse validateImportDestino = (MsgResponse)result;
                if(validateImportDestino.getCodError() ==0){

                    Intent intent = new Intent(TransferSolesStep1Activity.this , TransferSolesStep3Activity.class);
                    if(getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER)!=null)
                        intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER,getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                    intent.putExtra("ACCOUNT_DESTINY_TRANSFER",item);
                    intent.putExtra("type_transfer",typeTransfer);
                    intent.putExtra("origin_account_user",accountTransferSoles);
                    intent.putExtra(SOLES_AMMOUNT,etSoles.getText().toString());
                    startActivities(intent);

                }else{
                    showAlert(validateImportDestino.getMsgResponse(),false,null);
                }
            }
        } , this);
    }


    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_transfer_soles_step_1;
    }
}
