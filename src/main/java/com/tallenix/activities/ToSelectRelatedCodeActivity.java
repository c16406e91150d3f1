/*
 * Shows two choices that both open SeeRelatedCodeActivity, passing "Select" as "Gift" or "Step"
 * along with an "activo100puntos" flag. The step choice opens the next screen at once with the
 * flag set to "0". The gift choice first requests link "L347" from ApiManager and reads a
 * 16-character date range from its parcon value. It sets the flag to "1" only when the current
 * time falls strictly inside that range. A network error shows an alert, while a null or
 * unexpected response or a parse failure opens nothing.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.link.LinkResponse;
import com.tallenix.network.ApiManager;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class ToSelectRelatedCodeActivity extends BonusBaseActivity {
    @BindView(R.id.tv_related_gift)
    TextView tvGift;
    @BindView(R.id.tv_related_step)
    TextView tvStep;
    private Disposable disposable;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_to_select_related_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvBarTittle.setText(R.string.back);
    }

    @OnClick(R.id.tv_related_gift)
    public void onClickGift() {
        getCampaniaAfiliacion();
    }

    /**
     * Runs asynchronously; the result only arrives in the callback, which is registered with this
     * activity passed as the last argument.
     */
    private void getCampaniaAfiliacion() {
        ApiManager.getLink("L347", new JSoapCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    if (response instanceof LinkResponse) {
                        // parcon must hold two dates back to back as yyyyMMdd: characters 0-7 are
                        // the start and 8-15 the end. A string shorter than 16 characters makes
                        // substring throw, and the catch below handles that.
                        String parcon= ((LinkResponse) response).getParcon().toString().trim();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Non-lenient parsing makes a month of 13 or a day of 32 throw a
                            // ParseException instead of rolling over into the next month or year.
                            dateFormat.setLenient(false);
                            String inicio= parcon.substring(0,4)+"-"+
                                    parcon.substring(4,6) +"-"+parcon.substring(6,8);
                            String fin= parcon.substring(8,12)+"-"+
                                    parcon.substring(12,14) +"-"+parcon.substring(14,16);
                            Date dateInicio = dateFormat.parse(inicio);
                            Date dateFin = dateFormat.parse(fin);

                            // The parsed dates fall at midnight, but this value includes the time
                            // of day. Any moment on the start day after midnight therefore counts
                            // as inside the range. The whole end day counts as outside, because by
                            // then the current time is no longer before the end date's midnight.
                            Date dataActual = new Date();

                            Intent intent = new Intent(ToSelectRelatedCodeActivity.this, SeeRelatedCodeActivity.class);
                            intent.putExtra("Select","Gift");
                            if (dataActual.before(dateFin) && dataActual.after(dateInicio)){
                                intent.putExtra("activo100puntos","1");
                            }
                            else{
                                intent.putExtra("activo100puntos","0");
                            }
                            startActivities(intent);

                        } catch (Exception e) {
                            // Any substring or parse failure only prints the trace, so the user
                            // sees no message and stays on this screen.
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onError(int errorCode) {
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        }, this);


    }

    @OnClick(R.id.tv_related_step)
    public void onClickStep() {
        // The step path makes no network call and always sends the flag "0".
        Intent intent = new Intent(this, SeeRelatedCodeActivity.class);
        intent.putExtra("Select","Step");
        intent.putExtra("activo100puntos","0");
        startActivities(intent);
    }
}
