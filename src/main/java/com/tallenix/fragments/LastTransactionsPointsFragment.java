/*
 * Lists an account's last point movements by chaining an access token, then the public key, both
 * through Rx, and then a SOAP request through ApiManager whose callback fills the list. The Rx
 * part runs on a new thread and answers on the main thread, while the SOAP answer arrives through
 * JSoapCallback. Results and failures both go through showNoData, which swaps the list and the
 * no-data text and does nothing once the fragment is detached.
 */
package com.tallenix.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallenix.R;
import com.tallenix.dialogs.DetailTransactionDialog;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.transactionspoints.TransactionPoint;
import com.tallenix.entities.transactionspoints.TransactionPointsList;
import com.tallenix.entities.transactionspoints.TransactionsPointsResult;
import com.tallenix.items.TransactionPointsItem;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import pt.joaocruz04.lib.misc.JSoapCallback;

/**
 * The last point movements of the account passed in the "account" argument, shown inside a host
 * screen. Tapping a movement shows its description.
 */
public class LastTransactionsPointsFragment extends BaseFragment {

    private ListView listView;
    private TextView tvNoData;
    private Disposable disposable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_last_transactions_points;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.last_transactions_points_lv);
        tvNoData = view.findViewById(R.id.tv_no_found_data);
        listView.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) -> {
            // The cast relies on the adapter returning each row's TransactionPoint as its item at
            // that position.
            TransactionPoint transactionPoint = (TransactionPoint) parent.getItemAtPosition(position);
            new DetailTransactionDialog(getActivity(), transactionPoint.getDesc()).show();
        });
        // Without an account there is nothing to ask for, and the no-data text stays.
        if (getArguments() != null && getArguments().getSerializable("account") != null) {
            Account account = (Account) getArguments().getSerializable("account");
            // The movements need the public key, fetched with an access token first.
            disposable = BonusApiClient.getServiceClient(getActivity()).getBonusService().getAccessToken().flatMap(entry ->
                    BonusApiClient.getServiceClient(getActivity()).getBonusService().getPublicKey("OAuth ".concat(entry.getAccessToken()))
            ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(key -> requestTransactions(account, key), error -> showNoData(true));
        }
    }

    private void requestTransactions(Account account, PublicKeyResponse key) {
        // The key can arrive after the fragment has left its activity, and then the request is not
        // sent.
        if (!isAdded()) return;
        // Adding "" turns the account code into a String whatever its type, since the request
        // takes text.
        ApiManager.getTransactionsPoints(account.getPersCod(), account.getCode() + "", key.getCacLLave(), new JSoapCallback() {
            @Override
            public void onSuccess(Object object) {
                TransactionsPointsResult result = (TransactionsPointsResult) object;
                // A zero error code means success; any other code shows the server's message along
                // with the empty state.
                if (result.getCodError() == 0) {
                    loadList(result.getTransactionPointsList());
                } else {
                    showNoData(true);
                    showAlert(result.getMsgResponse(), true, null);
                }
            }

            @Override
            public void onError(int i) {
                showNoData(true);
                // getApiError turns the numeric callback error into a message for the alert.
                showAlert(ApiManager.getApiError(i, getActivity()), true, null);
            }
        }, getActivity());
    }

    private void loadList(TransactionPointsList list) {
        // A null list, a null array or an empty array all show the no-data text instead of an
        // empty list.
        if (list == null || list.getTransactionPoints() == null || list.getTransactionPoints().length == 0) {
            showNoData(true);
            return;
        }
        ArrayList<Item> items = new ArrayList<>();
        for (TransactionPoint transactionPoint : list.getTransactionPoints()) {
            TransactionPointsItem item = new TransactionPointsItem();
            item.setData(transactionPoint);
            items.add(item);
        }
        listView.setAdapter(new AdapterGeneric(getActivity(), items));
        // The list is made visible and the no-data text hidden only once the adapter is set.
        showNoData(false);
    }

    private void showNoData(boolean show) {
        // Answers that come in after detach change nothing.
        if (!isAdded()) return;
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the token-and-key chain, so requestTransactions is not called for a
        // destroyed fragment.
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
}
