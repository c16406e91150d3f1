/*
 * Checks the code the person received against the server, sending it together with the new key
 * held by CreateWebKeyActivity. Validation first fetches an OAuth access token and then calls
 * validateCode with it, off the main thread. The answer decides between an error alert and moving
 * on to the success page. Every move to another page goes through next, which tells the listener
 * the option and then has the host advance.
 */
package com.tallenix.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tallenix.R;
import com.tallenix.activities.CreateWebKeyActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.ValidateCodeBody;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.MessageResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Third page of CreateWebKeyActivity: the person types the code that sendCode sent, and the code
 * and the new 6-digit key go to the server together. The listener is told which page comes next:
 * 0 success, 1 send a new code, 2 the legal terms.
 */
public class ValidateCodeFragment extends BaseFragment {

    public interface OnOptionListener {
        void onOption(int option);
    }

    /**
     * Set only through onNewInstance.
     */
    private OnOptionListener listener;
    private TextView tvDescription;
    private EditText etCode;
    /**
     * Kept so the pending request can be cancelled in onDestroy.
     */
    private Disposable disposable;

    public static Fragment onNewInstance(OnOptionListener listener) {
        ValidateCodeFragment fragment = new ValidateCodeFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_validate_code;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDescription = view.findViewById(R.id.tvDescription);
        etCode = view.findViewById(R.id.etCode);
        view.findViewById(R.id.btnValidateCode).setOnClickListener(v -> validateCode());
        view.findViewById(R.id.tvSendNewCode).setOnClickListener(v -> next(1));
        view.findViewById(R.id.tvTerms).setOnClickListener(v -> next(2));
        if (getActivity() instanceof CreateWebKeyActivity) {
            // The host's selectedDestination says where the code went, so the description is right
            // on first display.
            update(((CreateWebKeyActivity) getActivity()).selectedDestination);
        }
    }

    /**
     * Says where the last code went: 0 the phone, 1 the e-mail (as SendNewCodeFragment chooses).
     */
    public void update(int selectedDestination) {
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(requireContext());
        // Any value other than 0 is treated as the e-mail.
        tvDescription.setText(selectedDestination == 0
                ? getString(R.string.code_sent_phone, user.getPrsNroCel())
                : getString(R.string.code_sent_email, user.getPrsCorEle()));
        // The old code is cleared so a resent code is typed in fresh.
        etCode.setText("");
    }

    private void validateCode() {
        if (etCode.getText().toString().isEmpty()) {
            showAlert(getString(R.string.code_empty), true, null);
            return;
        }
        showProgressDialog(getString(R.string.processing));
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(requireContext());
        // The key is kept as a number, so its leading zeros are put back here.
        String key = String.format(Locale.US, "%06d", ((CreateWebKeyActivity) getActivity()).getNumber6Digits());
        ValidateCodeBody body = new ValidateCodeBody()
                .setPrsCod(user.getPrsCod())
                .setCodigo(etCode.getText().toString())
                .setClave(key)
                .setLabId(SharedPreferencesManager.getString(requireContext(), "welcome_code"))
                .setUserId("APPBONUS");
        // The token call runs first, and flatMap puts its token in the "OAuth <token>" header of
        // validateCode, so a failure of either call reaches onError. The work runs on a new
        // thread, and both handlers run on the main thread.
        disposable = BonusApiClient.getServiceClient(requireContext()).getBonusService().getAccessToken()
                .flatMap(response -> BonusApiClient.getServiceClient(requireContext()).getBonusService()
                        .validateCode("OAuth ".concat(response.getAccessToken()), body))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseValidate, this::onError);
    }

    private void onResponseValidate(MessageResponse response) {
        dismissProgressDialog();
        // A non-zero code is a rejection by the server, shown with the server's own message; 0 is
        // success.
        if (response.getCodError() != 0) {
            showAlert(response.getMsjError(), true, null);
        } else {
            next(0);
        }
    }

    /**
     * The listener puts the chosen fragment on the last page, which the host then shows.
     */
    private void next(int option) {
        // The listener runs first so the page exists before the host advances to it.
        listener.onOption(option);
        if (getActivity() instanceof CreateWebKeyActivity) {
            ((CreateWebKeyActivity) getActivity()).onSendNewCode();
        }
    }

    private void onError(Throwable throwable) {
        dismissProgressDialog();
        // Network and token failures share one generic message, and the code field keeps its
        // input.
        showAlert(getString(R.string.error_network_connection), true, null);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the subscriber from touching views after the fragment is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
