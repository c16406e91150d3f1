/*
 * Shows the entry screen, requests a link from the server when the screen is created, and sends
 * the user to registration, login, a browser or a bonus information dialog, depending on the
 * button tapped. The request is asynchronous: a progress dialog covers the screen until the
 * callback answers, and the link stays empty until a LinkResponse arrives. The no-client button
 * therefore does nothing before that or after an error.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.entities.link.LinkResponse;
import com.tallenix.network.ApiManager;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class WelcomeActivity extends BaseActivity {

    /**
     * Starts empty so onClickNoClient can test it before the request answers.
     */
    private String link = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        showProgressDialog(getString(R.string.processing));

        ApiManager.getLink("L228", new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();
                // Any other result is ignored and leaves the link empty, though the progress
                // dialog is still dismissed.
                if (result != null && result instanceof LinkResponse) {
                    LinkResponse linkResponse = (LinkResponse) result;
                    link = linkResponse.getParcon();
                }
            }

            @Override
            public void onError(int i) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        }, WelcomeActivity.this);
    }

    @OnClick(R.id.mNoClientYet)
    public void onClickNoClient() {
        if (!link.isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }

    @OnClick(R.id.mRegister)
    public void onClickRegister() {
        Intent login = new Intent(this, RegisterActivity.class);
        startActivities(login);
        // Finishing removes this screen, so going back from registration does not return here.
        finish();
    }

    @OnClick(R.id.mLogin)
    public void onClickLogin() {
        Intent login = new Intent(this, LoginActivity.class);
        startActivities(login);
        finish();
    }

    @OnClick(R.id.iv_info)
    public void onInfoClick() {
        BonusDialog dialog = new BonusDialog(this, getString(R.string.obten_bonus_virtual), getString(R.string.bonus_description), null);
        dialog.show();
    }
}
