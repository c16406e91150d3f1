/*
 * Shows a result or information screen. It greets the stored user, shows their document type and
 * number, and loads one fragment into fragment_container, chosen by the "code" intent extra. The
 * user and document data come from SharedPreferencesManager, and the back icon closes the screen.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.fragments.SendNewCodeFragment;
import com.tallenix.fragments.SuccessAffiliationFragment;
import com.tallenix.fragments.SuccessKeyFragment;
import com.tallenix.fragments.SuccessPassportFragment;
import com.tallenix.fragments.WebViewFragment;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.response.ExistsClientBonusResponse;

public class OptionActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvTypeDoc)
    TextView tvTypeDoc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before binding, because ButterKnife.bind finds the fields
        // in the inflated layout and throws if they are missing.
        setContentView(R.layout.activity_option);
        ButterKnife.bind(this);


        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(this);
        tvName.setText(getString(R.string.hello_user, user.getPrsPriNom()));
        // Both values are read under fixed keys and passed to the doc_tipo_nro format string, type
        // first and number second.
        String typeDoc =  SharedPreferencesManager.getString(this, "pers_cod_name");
        String nroDoc =  SharedPreferencesManager.getString(this, "pers_nro_doc");
        tvTypeDoc.setText(getString(R.string.doc_tipo_nro, typeDoc, nroDoc));

        // A missing extra defaults to 0, so the affiliation success fragment is the fallback;
        // codes outside 0 to 4 load nothing and leave the container empty.
        switch (getIntent().getIntExtra("code", 0)) {
            case 0:
                loadFragment(new SuccessAffiliationFragment());
                break;
            case 1:
                loadFragment(new SendNewCodeFragment());
                break;
            case 2:
                // The arguments go in under the keys Title, Url and toolbar and are attached
                // before the fragment is added.
                Bundle bundle = new Bundle();
                bundle.putString("Title", "Legales");
                bundle.putString("Url", "https://www.rewards-portal.example/TerminoCondiciones.aspx");
                bundle.putBoolean("toolbar", true);
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.setArguments(bundle);
                loadFragment(webViewFragment);
                break;
            case 3:
                loadFragment(new SuccessPassportFragment());
                break;
            case 4:
                loadFragment(new SuccessKeyFragment());
                break;
        }
    }

    private void loadFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds; commit schedules the change
        // instead of running it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }


    @OnClick(R.id.ivBack)
    void onBack() {
        onBackPressed();
    }
}
