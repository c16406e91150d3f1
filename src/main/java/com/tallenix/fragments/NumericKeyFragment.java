/*
 * Collects a six-digit key one tap at a time, showing progress on six dots, and acts when the
 * sixth digit arrives. The digits live in mNumbers, which onNumberClick appends to and
 * onRemoveNumber trims from the end, and each change retints the dot at the same index. Inside
 * CreateWebKeyActivity, the first full entry is stored on the activity, and a second entry is
 * compared with it. On a match, sendCode asks for an access token and then sends the code, and a
 * successful reply moves the host activity to its next step. Inside any other host, the sixth
 * digit simply advances CreateWebKeyFlowActivity.
 */
package com.tallenix.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.CreateWebKeyActivity;
import com.tallenix.activities.CreateWebKeyFlowActivity;
import com.tallenix.dialogs.WebKeyDialog;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.SendCodeBody;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.MessageResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NumericKeyFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindViews({R.id.viewNumber1, R.id.viewNumber2, R.id.viewNumber3, R.id.viewNumber4, R.id.viewNumber5, R.id.viewNumber6})
    List<View> viewDots;

    /**
     * The overridden toString joins the digits with no brackets or separators, so ["1","2","3"]
     * gives "123" rather than "[1, 2, 3]". That is the form Integer.parseInt needs when the key is
     * stored or compared.
     */
    List<String> mNumbers = new ArrayList<String>() {
        @Override
        public String toString(){
            StringBuilder builder = new StringBuilder();
            for(int i=0; i < this.size(); i++){
                builder.append(this.get(i));
            }
            return builder.toString();
        }
    };

    private Disposable disposable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_numeric_key;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A "Title" argument of 0 picks either the first-time texts or the change-key texts,
        // depending on the host intent's "first_time" extra. Any other value shows the
        // repeat-entry texts. With no arguments, the layout's own texts stay.
        if (getArguments() != null) {
            if (getArguments().getInt("Title") == 0) {
                if (getActivity().getIntent().getBooleanExtra("first_time", false)) {
                    tvTitle.setText(getString(R.string.first_time));
                    tvDescription.setText(getString(R.string.generate_web_key));
                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                    tvDescription.setText(getText(R.string.change_web_key));
                }
            } else {
                tvTitle.setText(getString(R.string.web_key_again));
                tvDescription.setText(getString(R.string.web_key_six_digits));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mNumbers is a field, so it keeps its digits when only the view is rebuilt. In that case
        // the tint is cleared only on the dots for the digits already held.
        if (!mNumbers.isEmpty()) {
            for (int i = 0; i < mNumbers.size(); i++) {
                viewDots.get(i).setBackgroundTintList(null);
            }
        }
    }

    @OnClick(R.id.tvInfo)
    void showInfoPopup() {
        new WebKeyDialog(getContext()).show();
    }

    @OnClick({R.id.tvNumber0, R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber4, R.id.tvNumber5,
            R.id.tvNumber6, R.id.tvNumber7, R.id.tvNumber8, R.id.tvNumber9
    })
    void onNumberClick(TextView textView) {
        // The size before adding is both the count of digits already entered and the index of the
        // dot for the new digit. The check against 6 ignores taps once the key is full.
        int counter = mNumbers.size();

        if (counter < 6) {
            mNumbers.add(textView.getText().toString());

            // Clearing the tint marks this dot as filled. onRemoveNumber and a mismatch put the
            // white tint back.
            viewDots.get(counter).setBackgroundTintList(null);

            // A counter of 5 means this tap added the sixth digit. A stored value of 0 means no
            // first entry exists yet. Because parseInt drops leading zeros, "012345" is stored and
            // compared as 12345.
            if (counter == 5) {
                if (getActivity() instanceof CreateWebKeyActivity)
                    if (((CreateWebKeyActivity) getActivity()).getNumber6Digits() == 0) {
                        ((CreateWebKeyActivity) getActivity()).setNumber6Digits(Integer.parseInt(mNumbers.toString()));
                        ((CreateWebKeyActivity) getActivity()).onNextStep();
                    } else if (((CreateWebKeyActivity) getActivity()).getNumber6Digits() == Integer.parseInt(mNumbers.toString())) {
                        sendCode();
                    } else {
                        // On a mismatch, every digit is dropped and all six dots are reset to
                        // white, so the second entry starts over while the first stored value is
                        // kept.
                        mNumbers.clear();

                        for (int i = 0; i < viewDots.size(); i++) {
                            viewDots.get(i).setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.white)));
                        }

                        showAlert(getString(R.string.dismatch_key), true, null);
                    }
                else {
                    ((CreateWebKeyFlowActivity) getActivity()).onNextStep();
                }
            }
        }
    }

    private void sendCode() {
        showProgressDialog(getString(R.string.processing));
        String labId = SharedPreferencesManager.getString(requireContext(), "welcome_code");
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(requireContext());
        SendCodeBody sendCodeBody = new SendCodeBody().setPrsCod(user.getPrsCod()).setDestino(user.getPrsNroTlf()).setTipoDestino("0")
                .setLabSisOpe("A").setLabId(labId).setUserId("APPBONUS").setReserva1("").setReserva2("");
        // The token request runs first, and its access token becomes the "OAuth " header for
        // sendCode. Work runs on a new thread and results come back on the main thread. The
        // Disposable is kept so that onDestroy can cancel it.
        disposable = BonusApiClient.getServiceClient(requireContext()).getBonusService().getAccessToken()
                .flatMap(response -> BonusApiClient
                .getServiceClient(requireContext())
                .getBonusService()
                .sendCode("OAuth ".concat(response.getAccessToken()), sendCodeBody))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseSentCode(response), error -> onError(error));
    }

    private void onResponseSentCode(MessageResponse sentCode) {
        dismissProgressDialog();
        // A non-zero error code shows the server's message and leaves the step unchanged.
        if (sentCode.getCodError() != 0) {
            showAlert(sentCode.getMsjError(), true, null);
        } else {
            nextStep();
        }
    }

    private void nextStep() {
        if (getActivity() instanceof CreateWebKeyActivity)
            ((CreateWebKeyActivity) getActivity()).onNextStep();
        else
            ((CreateWebKeyFlowActivity) getActivity()).onNextStep();
    }

    @OnClick(R.id.removeNumber)
    void onRemoveNumber() {
        // This is computed before the emptiness check, so it is -1 on an empty list but is used
        // only when at least one digit exists.
        int counter = mNumbers.size() - 1;

        if (mNumbers.size() > 0) {
            mNumbers.remove(counter);

            viewDots.get(counter).setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.white)));
        }
    }

    /**
     * Closes the progress dialog and shows the error message; the step does not advance.
     */
    private void onError(Throwable error) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), true, null);
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending request from calling back into a destroyed fragment.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
