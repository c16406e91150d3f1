/*
 * Loads the user's referral code from the bonus service when the screen opens, then lets the user
 * copy it, share it or read the legal terms for the chosen way. Each network call first fetches an
 * access token, then sends that token with the person code from shared preferences. Results come
 * back on the main thread, where the progress dialog is closed and either the screen is updated or
 * the service's error message is shown. Returning from the share chooser triggers the register
 * call, and on success the confirmation screen opens with the first name the service returns.
 */
package com.tallenix.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.LegalRelatedDialog;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.ValidateCodeRelatedBody;
import com.tallenix.network.response.GetCodeRelatedResponse;
import com.tallenix.network.response.RegisterCodeRelatedResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the user's referral code with the texts of the chosen way ("Select" is "Gift" or "Step").
 * The code can be copied or shared; sharing registers the referral and then confirms it. The gift
 * box shows only while the 100-points campaign is on ("activo100puntos" is "1").
 */
public class SeeRelatedCodeActivity extends BonusBaseActivity {

    /**
     * This request code marks the share chooser's return in onActivityResult; other request codes
     * are ignored there.
     */
    private static final int REQUEST_SHARE = 700;

    @BindView(R.id.tv_related_code)
    TextView tvCode;
    @BindView(R.id.tv_related_f1)
    TextView tvTextof1;
    @BindView(R.id.tv_related_f2)
    TextView tvTextof2;
    @BindView(R.id.tv_related_f3)
    TextView tvTextof3;
    @BindView(R.id.tv_related_f4)
    TextView tvTextof4;
    @BindView(R.id.tv_related_f5)
    TextView tvTextof5;
    @BindView(R.id.tv_related_f6)
    TextView tvTextof6;
    @BindView(R.id.iv_caja)
    ImageView ivCaja;

    /**
     * Holds the way chosen by the caller and is passed on to the legal dialog. It is null when the
     * extra is missing, which selects the step texts.
     */
    private String select;
    /**
     * Set only by a successful load. It stays null while loading and after an error, which keeps
     * copy and share inactive.
     */
    private String code;
    /**
     * Holds the most recently started network call so that onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_see_related_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        select = getIntent().getStringExtra("Select");
        // Anything other than exactly "Gift", including null, selects the step texts. Calling
        // equals on the literal avoids a null check.
        boolean gift = "Gift".equals(select);
        String[] texts = getResources().getStringArray(gift ? R.array.related_gift_texts : R.array.related_step_texts);
        // The six views are filled in order from the first six entries of the chosen array.
        TextView[] views = {tvTextof1, tvTextof2, tvTextof3, tvTextof4, tvTextof5, tvTextof6};
        for (int i = 0; i < views.length; i++) {
            views[i].setText(texts[i]);
        }
        // Only the exact string "1" shows the box; a missing extra hides it.
        ivCaja.setVisibility("1".equals(getIntent().getStringExtra("activo100puntos")) ? View.VISIBLE : View.GONE);
        getCode();
    }

    /**
     * Both calls send the same body: the person code saved under "pers_code" and a fixed user id.
     */
    private ValidateCodeRelatedBody getBody() {
        return new ValidateCodeRelatedBody()
                .setPrsCod(SharedPreferencesManager.getString(this, "pers_code"))
                .setUserId("APPBONUS");
    }

    private void getCode() {
        showProgressDialog(getString(R.string.loading));
        // The token request runs first, and flatMap starts the code request only after the token
        // arrives, prefixing it with "OAuth ". The work runs on a new thread, and results return
        // on the main thread so that views can be touched.
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(token -> BonusApiClient.getServiceClient(this).getBonusService()
                        .getCodeRelated("OAuth ".concat(token.getAccessToken()), getBody()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCode, this::onError);
    }

    private void onCode(GetCodeRelatedResponse response) {
        dismissProgressDialog();
        // An error code of zero means success. Any other value shows the service's message and
        // leaves the code null.
        if (response.getCodError() == 0) {
            code = response.getCodigoAGen();
            tvCode.setText(code);
        } else {
            showAlert(response.getMsjError(), false, null);
        }
    }

    /**
     * A failure of either the token request or the code request lands here and shows the same
     * generic network message.
     */
    private void onError(Throwable throwable) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    @OnClick(R.id.tv_related_copy)
    public void onClickCopy() {
        // Nothing to copy until the code has arrived.
        if (code == null) return;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.related_code_label), code));
        Toast.makeText(this, R.string.related_code_copied, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tv_related_shared)
    public void onClickShared() {
        if (code == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text is a string resource formatted with the code.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.related_code_share_text, code));
        startActivityForResult(Intent.createChooser(intent, getString(R.string.share_with)), REQUEST_SHARE);
    }

    @OnClick(R.id.tv_related_info)
    public void onClickInfo() {
        new LegalRelatedDialog(this, select).show();
    }

    /**
     * Share apps give no reliable result, so coming back from the share sheet registers the
     * referral whatever the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share chooser's return registers the referral, and the code was non-null when
        // that chooser was opened.
        if (requestCode == REQUEST_SHARE) {
            registerCode();
        }
    }

    private void registerCode() {
        showProgressDialog(getString(R.string.loading));
        // This is the same token-then-call chain as in getCode, ending in the register request.
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(token -> BonusApiClient.getServiceClient(this).getBonusService()
                        .registerCodeRelated("OAuth ".concat(token.getAccessToken()), getBody()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegistered, this::onError);
    }

    private void onRegistered(RegisterCodeRelatedResponse response) {
        dismissProgressDialog();
        // On success, the first name from the response goes to the confirmation screen under
        // "name".
        if (response.getCodError() == 0) {
            Intent intent = new Intent(this, ConfirmationRelatedCodeActivity.class);
            intent.putExtra("name", response.getPrimerNom());
            startActivities(intent);
        } else {
            showAlert(response.getMsjError(), false, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the subscribers from reaching the activity after it is destroyed.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
