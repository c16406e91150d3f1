/*
 * Sends the user's free-text comment to the bonus SOAP service and reports the outcome in an
 * alert. Tapping send first checks that the text box is not empty. It then shows a progress dialog
 * and builds the request envelope from the stored person code and the typed text. The call runs on
 * a new thread, and its result is delivered on the main thread. Both the success and error
 * handlers dismiss the dialog before showing an alert, and the subscription is kept so it can be
 * disposed when the view is destroyed.
 */
package com.tallenix.fragments;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws137.BonusEnvelopeWS137;
import com.tallenix.network.entities_v2.envelope.bonus.ws137.WS137Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws137.WS137Params;
import com.tallenix.network.entities_v2.result.bonus.ws137.ResponseWS137;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentsFragment extends BonusBaseFragment {


    @BindView(R.id.et_comments)
    EditText etComments;

    /**
     * Holds only the most recent send's subscription, because each send overwrites it;
     * onDestroyView disposes that one.
     */
    private Disposable commentDisposable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the bar title inherited from the base class to the back label.
        tvBarTittle.setText(R.string.back);
    }

    @OnClick(R.id.tv_btn_send)
    public void onClickAccept(){
        // isEmpty checks only length, so text made of spaces passes and is sent as typed.
        if ( !etComments.getText().toString().isEmpty()) {

            showProgressDialog(getString(R.string.sending_comments));

            // The request runs on a fresh thread, and observeOn moves the callbacks back to the
            // main thread so onResponse and onError can touch the dialog and views.
            commentDisposable = RxSoapClient.getServiceClient(getActivity()).getBonusService().commentOrSuggest(getComment())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bonusEnvelopeWS137Response -> onResponse(bonusEnvelopeWS137Response)
                            , throwable -> onError(throwable));
        }else{
            // Empty input makes no request and only shows the missing-fields toast.
            Toast.makeText(getActivity(),getString(R.string.alert_complete_missing_fields),Toast.LENGTH_SHORT).show();
        }
    }

    private BonusEnvelopeWS137 getComment(){

        // The person code saved under pers_code becomes the first parameter, followed by the typed
        // text and the two fixed values as given.
        String dni = SharedPreferencesManager.getString(getActivity(), "pers_code");
        WS137Params params = new WS137Params(dni,
                                             etComments.getText().toString(),
                                             "1", "APPBONUS");
        WS137Body wsBody = new WS137Body(params);
        return new BonusEnvelopeWS137(wsBody);
    }

    private void onResponse(ResponseWS137 responseWS137){
        dismissProgressDialog();
        // A nonzero code is treated as an error and its message is shown with no follow-up. On
        // zero the same message field is shown, and the listener passed with it calls onBack.
        if (responseWS137.getBody().getCode()!= 0) {
            showAlert(responseWS137.getBody().getErrorMessage(), true, null);
        }else{
            showAlert(responseWS137.getBody().getErrorMessage(), true,
                    v-> onBack());
        }
    }

    private void onError(Throwable error){
        dismissProgressDialog();
        // The throwable is not inspected, so every failure shows the same network-connection
        // message.
        showAlert(getString(R.string.error_network_connection),true,null);
    }

    @Override
    public void onDestroyView() {
        // Null until the first send, so the check is needed when the user never sent anything.
        if (commentDisposable != null) {
            commentDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_comments;
    }
}
