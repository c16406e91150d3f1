/*
 * The screen first chains two HTTP calls, one for an access token and then one for a public key.
 * It passes the key, with the stored "pers_code", to a SOAP call that lists the accounts. The
 * account list and the fragment container share the screen. changeFragment hides the list and
 * stacks each step on the fragment back stack; onBackPressed pops the steps and shows the list
 * again once the stack is empty. Each failure path ends in onError, which hides the spinner and
 * shows the no-data text.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallenix.R;
import com.tallenix.adapters.BuyPointsAdapter;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.fragments.BuyPointsCalculateMountFragment;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;

import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * Buy points: the user's points accounts are listed, a tap opens the amount step
 * (BuyPointsCalculateMountFragment) for that account, and the steps that follow replace it through
 * changeFragment. Back walks the steps back to the list.
 */
public class BuyPointsActivity extends BonusBaseActivity {

    private RecyclerView rvAccounts;
    private ProgressBar pbLoading;
    private TextView tvNoData;
    private View fragmentContainer;
    /**
     * Holds the key request so that onDestroy can stop it if the screen closes first.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_buy_points;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.side_bar_buy_points);
        rvAccounts = findViewById(R.id.rv_accounts);
        pbLoading = findViewById(R.id.pb_loading);
        tvNoData = findViewById(R.id.tv_no_found_data);
        fragmentContainer = findViewById(R.id.fragment_container);
        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        getKeyAndAccounts();
    }

    /**
     * The access token buys the public key that the accounts call carries.
     */
    private void getKeyAndAccounts() {
        pbLoading.setVisibility(View.VISIBLE);
        // The work runs on a new thread and the result returns on the main thread, where
        // onResponseKey may touch views.
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(response -> BonusApiClient.getServiceClient(this).getBonusService().getPublicKey("OAuth ".concat(response.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseKey, this::onError);
    }

    private void onResponseKey(PublicKeyResponse response) {
        ApiManager.getAccountsPoints(new AccountBody(SharedPreferencesManager.getString(this, "pers_code"), response.getCacLLave()), new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                pbLoading.setVisibility(View.GONE);
                AccountPointsResponse accounts = (AccountPointsResponse) result;
                // Only code 0 fills the list; any other code shows the server's message over the
                // no-data text.
                if (accounts.getCodError() == 0) {
                    loadAccounts(accounts.getAccountPointsList().getAccounts());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    showAlert(accounts.getMsgResponse(), true, null);
                }
            }

            @Override
            public void onError(int error) {
                // The qualifier reaches the activity's onError(Throwable). Inside this callback
                // the bare name would find only the callback's own onError(int).
                BuyPointsActivity.this.onError(null);
            }
        }, this);
    }

    private void loadAccounts(Account[] accounts) {
        BuyPointsAdapter adapter = new BuyPointsAdapter(Arrays.asList(accounts));
        adapter.setOnItemClickListener(this::onAccountSelected);
        rvAccounts.setAdapter(adapter);
        // An empty array leaves an empty list with the no-data text shown.
        tvNoData.setVisibility(accounts.length == 0 ? View.VISIBLE : View.GONE);
    }

    private void onAccountSelected(Account account) {
        Bundle bundle = new Bundle();
        // Parceler wraps the account so that it fits in the fragment's arguments Bundle.
        bundle.putParcelable("account", Parcels.wrap(account));
        BuyPointsCalculateMountFragment fragment = new BuyPointsCalculateMountFragment();
        fragment.setArguments(bundle);
        changeFragment(fragment);
    }

    private void onError(Throwable throwable) {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        showAlert(getString(R.string.error_network_connection), true, null);
    }

    /**
     * Shows the next step over the account list; each step goes on the back stack.
     */
    public void changeFragment(Fragment fragment) {
        rvAccounts.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The immediate pop updates the count at once, so the check below sees the stack after
            // this pop. When the count reaches zero the account list returns.
            getSupportFragmentManager().popBackStackImmediate();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                fragmentContainer.setVisibility(View.GONE);
                rvAccounts.setVisibility(View.VISIBLE);
            }
        } else {
            // With no steps stacked, back leaves the screen.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
    }
}
