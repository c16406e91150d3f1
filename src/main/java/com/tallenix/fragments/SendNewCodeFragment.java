/*
 * Lets the user choose whether a new code goes to the phone or to the email stored for the saved
 * user, then requests it. The two container clicks change the highlight and set selected, which
 * sendCode reads to pick the destination and its type. sendCode fetches an access token, chains
 * the send request with it and gets the result on the main thread. A zero error code notifies a
 * CreateWebKeyActivity host; any other code shows the server message. The subscription is kept so
 * that onDestroyView can dispose it.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.CreateWebKeyActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.SendCodeBody;
import com.tallenix.network.response.AccessTokenResponse;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.MessageResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Muestra las opciones para el reenvío del codigo. */
public class SendNewCodeFragment extends BaseFragment {

    /**
     * 0 means phone and 1 means email. The value is also sent as the destination type, so without
     * any tap the phone is used.
     */
    private int selected = 0;
    private String destino;
    private Disposable disposable;

    @BindView(R.id.etTel)
    TextView etTel;
    @BindView(R.id.etEmail)
    TextView etEmail;
    @BindView(R.id.btnValidateCode)
    TextView btnValidateCode;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.ivSelectTel)
    ImageView ivSelectTel;
    @BindView(R.id.ivSelectEmail)
    ImageView ivSelectEmail;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_send_new_code;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(requireContext());
        etTel.setText(user.getPrsNroCel());
        etEmail.setText(user.getPrsCorEle());
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending request from calling back into views that are being destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.containerTel)
    void onTelSelected() {
        tvMessage.setText(getString(R.string.remember_option));
        etTel.setBackgroundResource(R.drawable.bg_border_top_blue_and_white);
        ivSelectTel.setVisibility(View.VISIBLE);
        etEmail.setBackgroundResource(R.drawable.bg_white_edittext);
        ivSelectEmail.setVisibility(View.GONE);
        selected = 0;
    }

    @OnClick(R.id.containerEmail)
    void onEmailSelected() {
        tvMessage.setText(getString(R.string.remember_option_email));
        etTel.setBackgroundResource(R.drawable.bg_white_edittext_top);
        ivSelectTel.setVisibility(View.GONE);
        etEmail.setBackgroundResource(R.drawable.bg_border_bottom_blue_and_white);
        ivSelectEmail.setVisibility(View.VISIBLE);
        selected = 1;
    }

    @OnClick(R.id.btnCallCenter)
    void onCallCenter() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01 555 0100"));
        startActivity(intent);
    }

    @OnClick(R.id.btnValidateCode)
    void onValidate() {
        sendCode();
    }

    private void sendCode() {
        // The dialog is dismissed in both onResponseSentCode and onError.
        showProgressDialog(getString(R.string.processing));
        String welcomeCode = SharedPreferencesManager.getString(requireContext(), "welcome_code");
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(requireContext());
        if(selected == 0)
            destino = user.getPrsNroTlf();
        else
            destino = user.getPrsMai();

        SendCodeBody body = new SendCodeBody()
                .setPrsCod(user.getPrsCod())
                .setDestino(destino)
                .setTipoDestino(String.valueOf(selected))
                .setLabSisOpe("A")//Tipo de plataforma
                .setLabId(welcomeCode)
                .setUserId("APPBONUS")
                .setReserva1("")
                .setReserva2("");

        // The token call runs first, and its token, prefixed with OAuth, authorizes sendCode. The
        // work runs on a new thread and results come back on the main thread, where views may be
        // touched. An error at either step goes to onError.
        disposable = BonusApiClient.getServiceClient(requireContext())
                .getBonusService().getAccessToken()
                .flatMap((AccessTokenResponse response) ->
                        BonusApiClient.getServiceClient(requireContext())
                                .getBonusService()
                                .sendCode("OAuth " + response.getAccessToken(), body))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseSentCode, this::onError);
    }

    private void onResponseSentCode(MessageResponse response) {
        dismissProgressDialog();
        // Any nonzero code is a failure whose message is shown; zero counts as sent.
        if (response.getCodError() != 0) {
            showAlert(response.getMsjError(), true, null);
        } else {
            // Only a CreateWebKeyActivity host is told which destination was used; other hosts get
            // no callback.
            if(getActivity() instanceof CreateWebKeyActivity) {
                ((CreateWebKeyActivity)getActivity()).onSentCode(selected);
            }
        }
    }

    /**
     * Errors only close the progress dialog, and nothing is shown to the user.
     */
    private void onError(Throwable e) {
         dismissProgressDialog();
    }

}
