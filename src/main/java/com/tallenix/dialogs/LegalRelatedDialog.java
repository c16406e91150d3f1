/*
 * Shows a legal text fetched from a SOAP service in a titleless dialog with a close icon. onCreate
 * chooses a table code from toSelect and calls getTextFromWS, which sends the request on a new
 * thread. The response is handled on the main thread by onSuccess, which shows the text, or by
 * onError, which logs the failure and shows a network-error string.
 */
package com.tallenix.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tallenix.R;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Parameter;
import com.tallenix.network.entities_v2.result.bonus.ws53.ResponseWS53;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LegalRelatedDialog extends Dialog {

    private String toSelect;
    private TextView tvLegalText;

    public LegalRelatedDialog(Context context, String toSelect) {
        super(context);
        this.toSelect = toSelect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_legal_related);
        setCancelable(true);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvLegalText = (TextView) findViewById(R.id.tv_legal_text);
        // toSelect must be non-null. Exactly "Gift" selects 344, and any other value selects 345.
        getTextFromWS(toSelect.equals("Gift") ? 344 : 345);
    }

    private void getTextFromWS(int codtab) {
        WS53Parameter param = new WS53Parameter();
        param.setCodtab(codtab);
        param.setCodtabtab(0);

        // Subscribing on a new thread keeps the network call off the UI thread. Observing on the
        // main thread is required because both callbacks write to tvLegalText.
        RxSoapClient.getServiceClient(getContext()).getBonusService()
                .getParameter(new BonusEnvelopeWS53(new WS53Body(param)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSuccess(response), throwable -> onError(throwable));
    }

    private void onSuccess(ResponseWS53 response) {
        // The regex matches a literal backslash, an "n" and a space, and each match becomes a real
        // newline. For example, the text "A\n B" with a literal backslash becomes "A", a line
        // break, then "B".
        String text = response.getBody().getValue().replaceAll("\\\\n ", "\n");
        tvLegalText.setText(text);
    }

    private void onError(Throwable throwable) {
        Log.e("LegalRelatedDialog", "Could not load legal text", throwable);
        // On any failure the text view shows the network-error string instead of staying empty.
        tvLegalText.setText(R.string.error_network_connection);
    }
}
