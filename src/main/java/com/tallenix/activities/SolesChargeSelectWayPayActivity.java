/*
 * Shows the bonus account handed over in the "origin_account_user" extra, loads a description text
 * from the bonus parameter service, and on Accept runs two server checks one after the other
 * before opening ConfirmSolesChargeActivity. The card check must succeed before the amount check
 * starts. The amount check must succeed before the confirmation screen opens. accountTransferSoles
 * is the shared state: fillAccount sets it in onCreate, and both accept steps read its bonus
 * number. When the confirmation screen returns RESULT_OK this screen finishes, and any other
 * outcome leaves it open for another try.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.items.SpinnerSmallItem;
import com.tallenix.network.ApiManager;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Parameter;
import com.tallenix.network.entities_v2.result.bonus.ws53.ResponseWS53;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class SolesChargeSelectWayPayActivity extends BonusBaseActivity {

    /**
     * Intent key under which the entered amount is passed to the confirmation screen, as the raw
     * text of etChargeSoles.
     */
    public static String IMPORT_SOLES = "import_soles";
    /**
     * Intent key for a boolean flag that this screen reads from its own intent and forwards
     * unchanged, defaulting to false.
     */
    public static String EXTRA_RETURN_TO_COUPONS = "EXTRA_RETURN";
    /**
     * Request code that lets onActivityResult recognise the result of the confirmation screen.
     */
    public static int REQUEST_CODE = 555;

    @BindView(R.id.soles_charge_way_pay_btn_accept)
    Button mAccept;
    @BindView(R.id.soles_charge_way_pay_btn_cancel)
    Button mCancel;
    @BindView(R.id.soles_charge_way_pay_spinner_soles_amount)
    Spinner mSolesAmmount;
    @BindView(R.id.soles_charge_way_pay_rb_option_new_card)
    RadioButton mOptionNewCard;
    @BindView(R.id.soles_charge_way_pay_rb_option_recurrent_card)
    RadioButton mOptionrecurrentCard;
    @BindView(R.id.soles_charge_way_pay_rg_way_pay)
    RadioGroup mOptionsWayPay;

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

    @BindView(R.id.et_charge_soles)
    EditText etChargeSoles;

    /**
     * Set only by fillAccount, from the "origin_account_user" extra; stays null when that extra is
     * absent, and both accept steps dereference it.
     */
    AccountTransferSoles accountTransferSoles;

    @BindView(R.id.tv_description)
    TextView mTvDescription;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_soles_charge_select_way_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(getString(R.string.back));
        fillAccount();
        getTextFromWS();
    }

    /**
     * Requests the parameter entry with codtab 288 and codtabtab 0. The call runs on a new thread
     * and its result is delivered on the main thread, so onSuccess can update the TextView.
     */
    private void getTextFromWS() {
        WS53Parameter parameter = new WS53Parameter();
        parameter.setCodtab(288);
        parameter.setCodtabtab(0);
        BonusEnvelopeWS53 requestMessage = new BonusEnvelopeWS53(new WS53Body(parameter));

        RxSoapClient.getServiceClient(this)
                .getBonusService()
                .getParameter(requestMessage)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ws53) -> onSuccess(ws53), (e) -> onError(e));
    }

    private void onSuccess(ResponseWS53 responseFromServer) {
        String text = responseFromServer.getBody().getValue();
        // The regex matches a literal backslash followed by "n", so escaped line breaks in the
        // server text become real ones: "Paso 1\nPaso 2" sent with the two characters is shown on
        // two lines.
        text = text.replaceAll("\\\\n", "\n");
        mTvDescription.setText(text);
    }

    /**
     * Failures are ignored, so the description keeps whatever text the layout gave it.
     */
    private void onError(Throwable e) {

    }

    /**
     * Each amount is built from the previous one, not from 500: i=1 gives 500, i=2 gives 1000, i=3
     * gives 3000, i=4 gives 12000.
     */
    private void fillSpiner() {
        List<Item> mListItem = new ArrayList<>();
        Integer mMonto = 500;

        for (int i = 1; i <= 4; i++) {
            mMonto = i * mMonto;
            SpinnerSmallItem mItem = new SpinnerSmallItem(R.color.white, R.color.black);
            mItem.setData(mMonto.toString());
            mListItem.add(mItem);
        }

        AdapterGeneric mSpinnerAdapter = new AdapterGeneric(this, mListItem);
        mSolesAmmount.setAdapter(mSpinnerAdapter);
    }

    /**
     * First of two chained checks: validates the account's new bonus number with channel
     * "APPBONUS". The number is parsed with Long.parseLong, so a non-numeric value throws before
     * any request is sent. A codError of 0 moves on to validaMonto, any other code shows the
     * server message, and a network error shows a generic message.
     */
    @OnClick(R.id.soles_charge_way_pay_btn_accept)
    public void onClickBtnAccept() {
        showProgressDialog(getString(R.string.processing));
        ApiManager.validateCardToCashin(Long.parseLong(accountTransferSoles.getNewBonusNumber()), "APPBONUS", new JSoapCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The dialog is dismissed before validaMonto opens its own, so two dialogs
                        // never overlap.
                        dismissProgressDialog();
                        MsgResponse msgResponse = (MsgResponse) object;
                        if (msgResponse.getCodError() == 0) {
                            validaMonto();
                        } else {
                            showAlert(msgResponse.getMsgResponse(), false, null);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                },
                this);
    }

    /**
     * Second check: sends the amount text exactly as typed, with no local parsing, together with
     * the bonus number. Only codError 0 opens the confirmation screen. The error branch does not
     * dismiss the progress dialog.
     */
    private void validaMonto() {
        showProgressDialog(getString(R.string.processing));
        ApiManager.validateImport(etChargeSoles.getText().toString(), accountTransferSoles.getNewBonusNumber(), new JSoapCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissProgressDialog();
                        MsgResponse msgResponse = (MsgResponse) object;
                        if (msgResponse.getCodError() == 0) {
                            //Lanzo la siguiente activity
                            Intent mIntentNext = new Intent(SolesChargeSelectWayPayActivity.this, ConfirmSolesChargeActivity.class);
                            // The same extra key this screen reads in fillAccount, so the
                            // confirmation screen receives the account in the same form.
                            mIntentNext.putExtra("origin_account_user", accountTransferSoles);
                            mIntentNext.putExtra(IMPORT_SOLES, etChargeSoles.getText().toString());
                            mIntentNext.putExtra(EXTRA_RETURN_TO_COUPONS, getIntent().getBooleanExtra(EXTRA_RETURN_TO_COUPONS, false));
                            // Started for a result so that onActivityResult can close this screen
                            // once the charge is confirmed.
                            startActivityForResult(mIntentNext, REQUEST_CODE);

                        } else {
                            showAlert(msgResponse.getMsgResponse(), false, null);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                },
                this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the confirmation screen closes this one; a cancel or a back press
        // there returns the user here.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick(R.id.soles_charge_way_pay_btn_cancel)
    public void onClickBtnCancel() {
        onBackPressed();
    }

    /**
     * Does nothing when the extra is missing, leaving the labels as laid out and
     * accountTransferSoles null.
     */
    private void fillAccount() {
        if (getIntent().getSerializableExtra("origin_account_user") != null) {
            accountTransferSoles = (AccountTransferSoles) getIntent().getSerializableExtra("origin_account_user");
            tvAlias.setText(accountTransferSoles.getAlias());
            tvCardBonus.setText(accountTransferSoles.getCardBonusNumber());
            tvMastercardNumber.setText(accountTransferSoles.getMastercardNumber());
            // The balance goes through toString and Double.valueOf, then "%.2f" in the default
            // locale, which may use a decimal comma; the replace turns it into a dot. For example
            // 1234.5 becomes "1234,50" and then "S/. 1234.50".
            tvSoles.setText("S/. " + String.format("%.2f", Double.valueOf(accountTransferSoles.getBalanceAccount().toString())).replace(",", "."));
            // Removes every occurrence of "NUEVA " from the card title, so "NUEVA CUENTA" is shown
            // as "CUENTA".
            tvRolAccount.setText(accountTransferSoles.getTitleCard().replace("NUEVA ", ""));
        }
    }
}
