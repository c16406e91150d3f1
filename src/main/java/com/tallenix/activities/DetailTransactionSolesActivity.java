/*
 * Shows a soles account's header and its transaction history. onCreate first fills the header from
 * the "origin_account_user" serializable extra. It then fetches an access token and exchanges it
 * for a public key on a new thread. On the main thread, the key and the card number drive a SOAP
 * request for soles transactions; the progress bar shows and the list hides while that request
 * runs. showNoData later hides the bar and shows the list only when transactions came back. Each
 * row opens a dialog with its description, and the Rx subscription is disposed in onDestroy.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.dialogs.DetailTransactionDialog;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.transactions_soles.TransactionSoles;
import com.tallenix.entities.transactions_soles.TransactionSolesResult;
import com.tallenix.items.TransactionSolesItem;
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

public class DetailTransactionSolesActivity extends BonusBaseActivity {
  @BindView(R.id.pb_loading)
  ProgressBar pbLoading;
  @BindView(R.id.tv_alias)
  TextView tvAlias;
  @BindView(R.id.tv_card_bonus)
  TextView tvCardBonus;
  @BindView(R.id.tv_number_mastercard)
  TextView tvMastercardNumber;
  @BindView(R.id.tv_soles)
  TextView tvSoles;
  @BindView(R.id.tv_new_bonus_rol_account)
  TextView tvRolAccount;
  @BindView(R.id.tv_no_found_data)
  TextView tvNodata;
  @BindView(R.id.transaction_soles_detail_lv)
  ListView listView;

  AccountTransferSoles accountTransferSoles;

  private Disposable disposable;

  private TransactionSoles transactionSoles;
  /**
   * Fixed user value sent with every transactions request.
   */
  private String USERDEFAULT = "APPBONUS";

  String tarCod;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tvBarTittle.setText(R.string.back);
    fillAccount();
    listView.setOnItemClickListener(onItemClickListener);
    disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken().flatMap(entry ->
        BonusApiClient.getServiceClient(DetailTransactionSolesActivity.this).getBonusService().getPublicKey("OAuth ".concat(entry.getAccessToken()))
    ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onResponseKey, this::onErrorKey);
  }

  @Override
  protected int getLayoutResorceId() {
    return R.layout.activity_transaction_soles_detail;
  }

  @Override
  public void onDestroy() {
    if (disposable != null) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  /**
   * A failure in the token or key chain shows the network-error alert; the spinner was never
   * shown, because onResponseKey did not run.
   */
  private void onErrorKey(Throwable th) {
    showAlert(getString(R.string.error_network_connection), false, null);
  }

  /**
   * Without the extra, the header keeps its layout defaults and accountTransferSoles stays null.
   */
  private void fillAccount() {
    if (getIntent().getSerializableExtra("origin_account_user") != null) {
      accountTransferSoles = (AccountTransferSoles) getIntent().getSerializableExtra("origin_account_user");
      tvAlias.setText(accountTransferSoles.getAlias());
      tvCardBonus.setText(accountTransferSoles.getCardBonusNumber());
      // Role "P" labels the card TITULAR; any other role labels it DEPENDIENTE.
      tvMastercardNumber.setText(accountTransferSoles.getRolAccount().equals("P") ? "TITULAR" : "DEPENDIENTE");
      // The balance passes through toString and Double.valueOf and is formatted to two decimals,
      // so 12.5 shows as "S/. 12.50". String.format uses the default locale, so the separator may
      // be a comma.
      tvSoles.setText("S/. " + String.format("%.2f", Double.valueOf(accountTransferSoles.getBalanceAccount().toString())));
      tvRolAccount.setText("Nueva Bonus (" + accountTransferSoles.getRolAccount() + ")");
    }
  }

  /**
   * Shows the spinner and hides the list until the SOAP reply arrives.
   */
  private void onResponseKey(PublicKeyResponse publicKeyResponse) {
    pbLoading.setVisibility(View.VISIBLE);
    listView.setVisibility(View.GONE);
    ApiManager.getTransactionsSoles(Long.parseLong(accountTransferSoles.getCardBonusNumber()), USERDEFAULT, publicKeyResponse.getCacLLave(), new JSoapCallback() {
      public void onSuccess(Object object) {
        TransactionSolesResult transactionSolesResult = (TransactionSolesResult) object;
        // Success needs error code 0, a non-null list and a size above zero. Otherwise the list
        // stays hidden and the service's message is shown, and this includes a successful call
        // that returned no entries.
        if (transactionSolesResult.getCodError() == 0 && transactionSolesResult != null && transactionSolesResult.getTransactionSolesList() != null && transactionSolesResult.getSize() > 0) {
          ArrayList<Item> arrayList = new ArrayList<>();
          for (TransactionSoles transactionSoles : transactionSolesResult.getTransactionSolesList().getTransactionSoles()) {
            TransactionSolesItem transactionSolesItem = new TransactionSolesItem();
            transactionSolesItem.setData(transactionSoles);
            arrayList.add(transactionSolesItem);
          }
          listView.setAdapter(new AdapterGeneric(DetailTransactionSolesActivity.this, arrayList));
          showNoData(false);
        } else {
          showNoData(true);
          showAlert(transactionSolesResult.getMsgResponse(), false, null);
        }
      }

      // On a transport failure, the numeric code is logged and the network-error alert is shown.
      public void onError(int i) {
        Log.e(DetailTransactionSolesActivity.class.toString(), "" + i);
        DetailTransactionSolesActivity detailTransactionSolesActivity = DetailTransactionSolesActivity.this;
        detailTransactionSolesActivity.showAlert(detailTransactionSolesActivity.getString(R.string.error_network_connection), false, null);
      }
    }, this);
  }

  /**
   * The spinner is always hidden; z set to true hides the list and false shows it.
   */
  private void showNoData(boolean z) {
    pbLoading.setVisibility(View.GONE);
    listView.setVisibility(z ? View.GONE : View.VISIBLE);
  }

  AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
      // Depends on the adapter returning the row's TransactionSoles from getItemAtPosition.
      TransactionSoles transactionSoles = (TransactionSoles) adapterView.getItemAtPosition(i);
      new DetailTransactionDialog(DetailTransactionSolesActivity.this, transactionSoles.getDesription()).show();
    }
  };
}
