/*
 * Shows the confirmation screen of a points transfer between two accounts and submits it. onCreate
 * fills the origin and destination labels from the intent extras. It also asks the server whether
 * the origin person may transfer, and grays out the confirm button if not. Confirming with a
 * non-empty authorization code first fetches an access token, then a public key with that token,
 * and only then registers the transfer. The transfer body combines the stored accounts, the points
 * string, the typed code and the key. The RxJava subscription is kept in a field so onDestroy can
 * cancel it.
 */
package com.tallenix.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.FinishTransactionDialog;
import com.tallenix.entities.RegisterTransferPointsBody;
import com.tallenix.entities.RegisterTransferPointsResponse;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.managers.ActivityManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class TransferPointsStep2Activity extends BonusBaseActivity {

    @BindView(R.id.transfer_points_2_tv_origin_titular) TextView mTvTitularOrigin;
    @BindView(R.id.transfer_points_2_tv_origin_role_account) TextView mTvRoleAccOrigin;
    @BindView(R.id.transfer_points_2_tv_origin_number_account) TextView mTvNumberAccOrigin;
    @BindView(R.id.transfer_points_2_tv_points_to_transfer) TextView mTvPointsTranfer;

    @BindView(R.id.tv_destiny_name) TextView mTvNameAccDest;
    @BindView(R.id.tv_destiny_number_account) TextView mTvNumberAccDestiny;
    @BindView(R.id.tv_destiny_role_account) TextView mTvRoleAccDestiny;
    @BindView(R.id.tv_destiny_titular) TextView mTvTitularDestiny;

    @BindView(R.id.tv_points) TextView mTvPoints;

    @BindView(R.id.tvNameOrigin) TextView tvNameOrigin;
    @BindView(R.id.tvNameDestinity) TextView tvNameDestinity;
    @BindView(R.id.transfer_points_2_tv_btn_confirm) TextView tvTransferir;
    @BindView(R.id.etToken) EditText etToken;


    /**
     * Set once in onCreate from the intent and read again by registerTransfer when it builds the
     * request body.
     */
    Account mAccountOrigin, mAccountDestiny;
    /**
     * points is the amount chosen on the previous step, kept as text. It is shown as is and later
     * parsed with Integer.valueOf. APP_NAME is sent both to the eligibility check and as the
     * transfer's user field.
     */
    String points, APP_NAME = "APPBONUS";
    /**
     * Holds the token-then-key chain started by onClickAccept, so onDestroy can dispose it and its
     * callbacks do not reach a destroyed activity.
     */
    private Disposable disposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAccountOrigin = (Account) getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER);
        mAccountDestiny = (Account) getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_DESTINY_TRANSFER);
        points = getIntent().getStringExtra(TransferPointsStep1Activity.POINTS_TO_TRANSFER);

        // The origin labels and the eligibility check run only when an origin account and a
        // non-empty points string arrived.
        if (mAccountOrigin != null && !points.isEmpty()) {
            okClient(mAccountOrigin.getPersCod());
            mTvPointsTranfer.setText(points);
            mTvTitularOrigin.setText(mAccountOrigin.getPersNom());
            mTvNumberAccOrigin.setText(mAccountOrigin.getPersCod() + "-" + mAccountOrigin.getCode());
            mTvRoleAccOrigin.setText(mAccountOrigin.getTypeNomb());

            // Account types whose name starts with "tit" in any letter case, such as "Titular",
            // get the holder-name label instead of the layout default.
            if (mAccountOrigin.getTypeNomb().toLowerCase().startsWith("tit")){
                tvNameOrigin.setText(R.string.nombre_del_titular);
            }

            // The available balance arrives as text; it is trimmed, parsed as a float and cast to
            // int, which drops the fraction, so " 1250.75" shows as 1250.
            mTvPoints.setText("" + (int) Float.parseFloat(mAccountOrigin.getSalDsp().trim()));
        }

        if (mAccountDestiny != null) {
            mTvNameAccDest.setText(mAccountDestiny.getAsoNom() + " (" + mAccountDestiny.getTypeNomb() + ")");
            mTvTitularDestiny.setText(mAccountDestiny.getPersNom());
            mTvNumberAccDestiny.setText(mAccountDestiny.getPersCod() + "-" + mAccountDestiny.getCode());
            mTvRoleAccDestiny.setText(mAccountDestiny.getTypeNomb());

            if (mAccountDestiny.getTypeNomb().toLowerCase().startsWith("tit")){
                tvNameDestinity.setText(R.string.nombre_del_titular);
            }
        }
        tvBarTittle.setText(R.string.back);
    }

    /**
     * Método para verificar si puede realizar transferencias
     */
    private void okClient(String personCode) {
        // The answer arrives asynchronously. A nonzero error code keeps the screen open but
        // disables and grays the confirm button, while a zero code changes nothing, so the button
        // stays enabled until and unless a refusal comes back.
        ApiManager.getOkClientBonus(personCode, APP_NAME,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        MsgResponse response = (MsgResponse)data;
                        if (response.getCodError() != 0) {
                            tvTransferir.setEnabled(false);
                            tvTransferir.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                        }
                    }

                    @Override
                    public void onError(int code) {
                        dismissProgressDialog();
                        showAlert(getString(R.string.error_network_connection), false, null);

                    }
                }, TransferPointsStep2Activity.this);
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_transfer_points_step_2;
    }

    @OnClick(R.id.transfer_points_2_tv_btn_cancel)
    public void onClickCancel() {
        onBackPressed();
    }

    @OnClick(R.id.transfer_points_2_tv_btn_confirm)
    public void onClickAccept() {
        // An empty authorization code stops here with an alert and makes no network call.
        if (!TextUtils.isEmpty(etToken.getText().toString())){
            showProgressDialog(getString(R.string.transfer_transfer_in_curse), getString(R.string.loading));
            TransferPointsStep2Activity activity = TransferPointsStep2Activity.this;
            // Obtiene el access token y con él la llave pública antes de registrar la transferencia
            disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                    .flatMap(response -> {
                        // The key request needs the access token from the first call, sent as
                        // "OAuth " plus the token, hence flatMap instead of two independent calls.
                        // Both calls run on a new thread and the result returns on the main
                        // thread, where registerTransfer reads the token field.
                        return BonusApiClient.getServiceClient(activity).getBonusService()
                                .getPublicKey("OAuth ".concat(response.getAccessToken()));
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> activity.registerTransfer(response), throwable -> {onErrorKey(throwable);});
        }else {
            showAlert(getString(R.string.error_codigo_autoriza_vacio), false, null);

        }

    }

    /**
     * A failure in either the token step or the key step ends here: the progress dialog opened in
     * onClickAccept is closed and a generic network error is shown.
     */
    private void onErrorKey(Throwable throwable) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    @Override
    protected void onDestroy() {
        // Stays null when confirm was never pressed with a non-empty code.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The progress dialog opened in onClickAccept stays visible through this request until
     * ApiManager answers in either callback.
     */
    private void registerTransfer(PublicKeyResponse publicKeyResponse) {
        RegisterTransferPointsBody body = new RegisterTransferPointsBody();

        // The origin is identified by account code, person code and association code, while the
        // destination uses only person code and account code.
        body.setCtacodo(mAccountOrigin.getCode());
        body.setCtaprscodo(mAccountOrigin.getPersCod());
        body.setPctaasocodo(mAccountOrigin.getAsoCod());

        body.setCtaprscodd(mAccountDestiny.getPersCod());
        body.setCtacodd(mAccountDestiny.getCode());

        // Integer.valueOf accepts only a whole number such as "500"; a string like "12.5" throws
        // NumberFormatException.
        body.setPtostrf(Integer.valueOf(points));
        body.setUsuario(APP_NAME);

        body.setWslusuario("WSL_USER_PLACEHOLDER");
        body.setWslclave1("WSL_PASSWORD_PLACEHOLDER");
        // The second key field carries the value from the public key response, so each transfer
        // uses the key fetched just before it.
        body.setWslclave2(publicKeyResponse.getCacLLave());

        body.setToken(etToken.getText().toString());
        ApiManager.registerTransfer(body, new JSoapCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
                RegisterTransferPointsResponse response = (RegisterTransferPointsResponse) data;
                // Error code 0 means success and opens a dialog showing the returned operation
                // code; any other code shows the server's own message.
                if (response.getCodError() == 0) {
                    FinishTransactionDialog dialog = new FinishTransactionDialog(TransferPointsStep2Activity.this, getString(R.string.message_successful),
                            getString(R.string.return_), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adding this activity before finishActivities makes it close together
                            // with the other activities the shared manager tracks;
                            // isTransferPoints is then set on that same manager.
                            ActivityManager.getInstance(TransferPointsStep2Activity.this).addActivities(TransferPointsStep2Activity.this);
                            ActivityManager.getInstance(TransferPointsStep2Activity.this).finishActivities();
                            ActivityManager.getInstance(TransferPointsStep2Activity.this).isTransferPoints = true;
                        }
                    });

                    dialog.setCodOpe(response.getCodOpe());
                    dialog.show();
                } else {
                    showAlert(response.getMsgResponse(), true, null);
                }

            }

            @Override
            public void onError(int code) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);

    }

}
