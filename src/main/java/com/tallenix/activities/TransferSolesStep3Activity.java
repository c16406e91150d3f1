/*
 * Final confirmation screen of a soles transfer between two accounts: it shows the amount and both
 * accounts passed in the launching intent, then on accept runs a strictly ordered chain of remote
 * calls. An access token is exchanged for a key, and the key obtains an operation number. The
 * number and the key debit the origin account, and the debit's authorization code drives the
 * credit to the destination. The key, amount, transfer type and both accounts live in fields
 * shared by these steps, and each step starts only from the previous step's success callback.
 * Every failure shows an alert and re-enables accept, while success leaves it disabled and shows a
 * finish dialog.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.entities.FinOpBody;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.debito_soles.CardDebitoSolesBody;
import com.tallenix.entities.debito_soles.CardDebitoSolesResponse;
import com.tallenix.entities.operation_number.OperationResponse;
import com.tallenix.entities.transfer_soles.TransferSolesBody;
import com.tallenix.entities.transfer_soles.TransferSolesResponse;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class TransferSolesStep3Activity extends BonusBaseActivity {

    @BindView(R.id.tv_soles_amount_transfer) TextView tvSolesAmmount;
    @BindView(R.id.etToken) EditText etToken;

    @BindView(R.id.tv_rol_account_origin) TextView tvRolAccountOrigin;
    @BindView(R.id.tv_card_bonus_origin) TextView tvCardBonusOrigin;

    @BindView(R.id.tv_number_mastercard_origin) TextView tvMastercardNumberOrigin;
    @BindView(R.id.tv_alias_origin) TextView tvAliasOrigin;
    @BindView(R.id.tv_soles_origin) TextView tvSolesOrigin;

    @BindView(R.id.tv_rol_account_destiny) TextView tvRolAccountDestiny;
    @BindView(R.id.tv_card_bonus_destiny) TextView tvCardBonusDestiny;

    @BindView(R.id.tv_number_mastercard_destiny) TextView tvMastercardNumberDestiny;
    @BindView(R.id.tv_alias_destiny) TextView tvAliasDestiny;
    @BindView(R.id.tv_soles_destiny) TextView tvSolesDestiny;

    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.btn_accept) Button btnAccept;

    @BindView(R.id.tv_number_new_bonus_card_destiny) TextView tvNewBonusDestiny;
    @BindView(R.id.tv_number_new_bonus_card_origin) TextView tvNewBonusOrigin;

    @BindView(R.id.ll_cont_balance_account_destiny) LinearLayout llContBalanceAccountDestiny;
    @BindView(R.id.ll_cont_new_bonus_destiny) LinearLayout llContNewBonusDestiny;
    @BindView(R.id.ll_cont_new_bonus_origin) LinearLayout llContNewBonusOrigin;
    @BindView(R.id.ll_cont_mastercard_destiny) LinearLayout llContMasterCardDestiny;
    @BindView(R.id.ll_cont_mastercard_origin) LinearLayout llContMasterCardOrigin;
    @BindView(R.id.ll_cont_balance_account_origin) LinearLayout llContBalanceAccountOrigin;

    @BindView(R.id.texto1) TextView tvTexto1CodAut;
    @BindView(R.id.texto2) TextView tvTexto2CodAut;

    /**
     * Raw amount string from the intent; it is formatted only for display and is sent unformatted
     * in both request bodies.
     */
    String solesAmmount;
    /**
     * Key returned by the public-key call, assigned in getOperationNumberTransaction and then read
     * by the operation-number, debit and transfer requests, so those must run after it is set.
     */
    String Key2;
    /**
     * Value 1 or 2 selects which sections are shown in initializeTypeTransfer; any other value,
     * including the default 0, leaves every section visible and validToken false.
     */
    int typeTransfer;
    /**
     * When true, debitarSoles refuses to continue while the authorization code field is empty.
     */
    boolean validToken;

    /**
     * Holds the token/key subscription so onDestroy can dispose it if the activity goes away
     * mid-request.
     */
    private Disposable disposable;

    /**
     * Both accounts come only from intent extras in fillAccount, and debitarSoles and
     * transferSoles read their new bonus numbers, so both extras must be present before accept is
     * pressed.
     */
    AccountTransferSoles accountTransferSolesDestiny;
    AccountTransferSoles accountTransferSolesOrigin;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_transfer_soles_step_3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvBarTittle.setText(R.string.back);
        btnCancel.setText(getString(R.string.return_));

        btnAccept.setText(R.string.transferir);

        typeTransfer = getIntent().getIntExtra("type_transfer", 0);

        solesAmmount = getIntent().getStringExtra("soles_ammount_to_transfer");

        // The amount extra must be parseable, since Double.valueOf throws on null or bad text; the
        // comma replace normalises locales that format decimals with a comma, e.g. "12.5" becomes
        // "12,50", then "12.50", shown as "S/. 12.50".
        tvSolesAmmount.setText("S/. " + String.format("%.2f", Double.valueOf(solesAmmount)).replace(",", "."));

        // Visibility and validToken are settled before the user can press accept; fillAccount then
        // fills every view whether or not its section is hidden.
        initializeTypeTransfer();

        fillAccount();
    }

    /**
     * Type 1 hides the balance and new bonus sections and requires the authorization code; type 2
     * hides the card sections and the code input, pre-filling it with "0" so the empty check
     * passes and the request bodies still carry a value.
     */
    private void initializeTypeTransfer() {
        switch (typeTransfer) {
            case 1:
                llContBalanceAccountDestiny.setVisibility(View.GONE);
                llContBalanceAccountOrigin.setVisibility(View.GONE);
                llContNewBonusDestiny.setVisibility(View.GONE);
                llContNewBonusOrigin.setVisibility(View.GONE);
                validToken = true;
                break;
            case 2:
                llContMasterCardDestiny.setVisibility(View.GONE);
                llContMasterCardOrigin.setVisibility(View.GONE);
                validToken = false;

                tvTexto1CodAut.setVisibility(View.GONE);
                tvTexto2CodAut.setVisibility(View.GONE);
                etToken.setText("0");
                etToken.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        onBackPressed();
    }

    /**
     * Starts the chain: shows progress and disables accept so a second press cannot start a
     * parallel transfer while this one runs.
     */
    @OnClick(R.id.btn_accept)
    public void onClickAccept() {
        showProgressDialog("");

        btnAccept.setEnabled(false);

        final TransferSolesStep3Activity activity = this;

        // The token result feeds the key request with an "OAuth " prefixed value; work runs on a
        // new thread and results arrive on the main thread because both handlers touch views.
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(activity).getBonusService()
                        .getPublicKey("OAuth ".concat(accessTokenResponse.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> activity.getOperationNumberTransaction(response), e -> activity.onErrorKey(e));
    }

    /**
     * Error path for either the token or the key request; re-enabling the button lets the user
     * retry from the start.
     */
    private void onErrorKey(Throwable e) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
        btnAccept.setEnabled(true);
    }

    /**
     * Stores the key in Key2 before using it, because debitarSoles and transferSoles later read
     * the field rather than a parameter.
     */
    private void getOperationNumberTransaction(PublicKeyResponse response) {

        Key2 = response.getCacLLave();
        ApiManager.getOperationNumber(new FinOpBody(Key2),
                            new JSoapCallback() {

                                    @Override
                                    public void onSuccess(Object result) {

                                        // The dialog is dismissed in both branches; debitarSoles
                                        // shows its own progress dialog once it proceeds.
                                        dismissProgressDialog();
                                        OperationResponse o = (OperationResponse) result;
                                        // A zero error code means success; getPpaidtrn supplies
                                        // the operation number passed down to the debit and
                                        // transfer steps and finally shown in the finish dialog.
                                        if (o.getCodError() == 0) {
                                            debitarSoles(o.getPpaidtrn());
                                        } else {
                                            showAlert(o.getMsgResponse(), false, null);
                                            btnAccept.setEnabled(true);
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode) {
                                        dismissProgressDialog();
                                        showAlert(getString(R.string.error_network_connection), true, null);
                                        btnAccept.setEnabled(true);
                                    }
                                }, TransferSolesStep3Activity.this);
    }

    /**
     * Checks the authorization code, then debits the amount from the origin account using the
     * operation number, Key2 and the typed code.
     */
    private void debitarSoles(long idtrno) {

        // In type 2 the field holds "0" and validToken is false, so only type 1 can stop here; the
        // return needs no dismiss because the previous progress dialog was already closed.
        if (TextUtils.isEmpty(etToken.getText().toString()) && validToken){
            showAlert(getString(R.string.error_codigo_autoriza_vacio), false, null);
            btnAccept.setEnabled(true);
            return;
        }

        showProgressDialog(getString(R.string.debit_import));

        // The body carries the origin's and the destination's new bonus numbers, the raw amount,
        // the operation number as text, Key2 and the current field text.
        CardDebitoSolesBody body = new CardDebitoSolesBody("4019091",
                accountTransferSolesOrigin.getNewBonusNumber(),
                solesAmmount,
                "APPBONUS",
                "0020",
                "0020",
                String.valueOf(idtrno),
                Key2,
                etToken.getText().toString(),
                accountTransferSolesDestiny.getNewBonusNumber()
                );

        ApiManager.debitarSoles(body,
                new JSoapCallback() {

                    @Override
                    public void onSuccess(Object result) {

                        dismissProgressDialog();
                        CardDebitoSolesResponse o = (CardDebitoSolesResponse) result;
                        // Only a zero error code continues; the debit's authorization code plus
                        // the same key and field text are forwarded so the credit refers to this
                        // debit.
                        if (o.getCodError() == 0) {
                            transferSoles(idtrno, o.getCodauto(), Key2, etToken.getText().toString());

                        } else {
                            showAlert(o.getMsgResponse(), false, null);
                            btnAccept.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), true, null);
                        btnAccept.setEnabled(true);
                    }
                }, TransferSolesStep3Activity.this);
    }

    /**
     * Credits the destination account; banda carries the authorization code field text.
     */
    private void transferSoles(long idtrno, String codauto, String key, String banda) {
        showProgressDialog(getString(R.string.transfer_import));

        // Reuses the debit's operation number so both calls belong to one operation.
        TransferSolesBody body = new TransferSolesBody("4019091",
                accountTransferSolesDestiny.getNewBonusNumber(),
                solesAmmount,
                "APPBONUS",
                "0020",
                "0020",
                String.valueOf(idtrno),
                codauto,
                key,
                banda
        );

        ApiManager.transferSoles(body,
                new JSoapCallback() {

                    @Override
                    public void onSuccess(Object result) {

                        dismissProgressDialog();
                        TransferSolesResponse o = (TransferSolesResponse) result;
                        // On success accept stays disabled; the dialog shows the operation number
                        // and its button returns to MainActivity.
                        if (o.getCodError() == 0) {
                            FinishTransactionDialog dialog = new FinishTransactionDialog(TransferSolesStep3Activity.this,
                                    getString(R.string.transfer_successful),
                                    getString(R.string.return_),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent activityIntent = new Intent(TransferSolesStep3Activity.this, MainActivity.class);
                                            activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivities(activityIntent);
                                        }
                                    });

                            dialog.setCodOpe(idtrno);
                            dialog.show();

                        } else {
                            showAlert(o.getMsgResponse(), false, null);
                            btnAccept.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), true, null);
                        btnAccept.setEnabled(true);
                    }
                }, TransferSolesStep3Activity.this);
    }

    /**
     * A missing extra leaves that side's field null and its views as laid out; balances are turned
     * to text and formatted like the amount, e.g. a balance of 100 shows "100.00 Soles".
     */
    private void fillAccount() {

        if (getIntent().getSerializableExtra("origin_account_user") != null) {
            accountTransferSolesOrigin = (AccountTransferSoles) getIntent().getSerializableExtra("origin_account_user");

            tvAliasOrigin.setText(accountTransferSolesOrigin.getAlias());
            tvCardBonusOrigin.setText(accountTransferSolesOrigin.getCardBonusNumber());
            tvMastercardNumberOrigin.setText(accountTransferSolesOrigin.getMastercardNumber());
            tvSolesOrigin.setText(String.format("%.2f", Double.valueOf(accountTransferSolesOrigin.getBalanceAccount().toString()))
                    .replace(",", ".") + " Soles");
            tvNewBonusOrigin.setText(accountTransferSolesOrigin.getNewBonusNumber());
            tvRolAccountOrigin.setText(accountTransferSolesOrigin.getTitleCard());
        }

        if (getIntent().getSerializableExtra("ACCOUNT_DESTINY_TRANSFER") != null) {
            accountTransferSolesDestiny = (AccountTransferSoles) getIntent().getSerializableExtra("ACCOUNT_DESTINY_TRANSFER");

            tvAliasDestiny.setText(accountTransferSolesDestiny.getAlias());
            tvCardBonusDestiny.setText(accountTransferSolesDestiny.getCardBonusNumber());
            tvMastercardNumberDestiny.setText(accountTransferSolesDestiny.getMastercardNumber());
            tvSolesDestiny.setText(String.format("%.2f", Double.valueOf(accountTransferSolesDestiny.getBalanceAccount().toString()))
                    .replace(",", ".") + " Soles");
            tvNewBonusDestiny.setText(accountTransferSolesDestiny.getNewBonusNumber().toString());
            tvRolAccountDestiny.setText(accountTransferSolesDestiny.getTitleCard());
        }
    }

    @Override
    protected void onDestroy() {
        // The disposable is null if accept was never pressed; disposing stops a pending token or
        // key request from delivering to this destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
