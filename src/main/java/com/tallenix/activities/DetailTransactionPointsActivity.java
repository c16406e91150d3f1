/*
 * Shows one points account and its transaction history. Loading is a chain: an access token is
 * fetched and then exchanged for a public key, both on a new thread. Back on the main thread, the
 * key and fields of the "account" extra drive a SOAP request for the account's point transactions.
 * A successful result fills the list, and each row opens a dialog with that transaction's
 * description. Service errors and call failures on the SOAP step show an alert, and the Rx
 * subscription is disposed in onDestroy.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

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

public class DetailTransactionPointsActivity extends BonusBaseActivity {
  private Account account;
  private Disposable disposable;

  @BindView(R.id.transaction_points_detail_lv)
  ListView listView;
  @BindView(R.id.tv_balance_input)
  TextView mBalance;
  @BindView(R.id.tv_name_input)
  TextView mName;
  @BindView(R.id.tv_number_input)
  TextView mNumberCard;
  @BindView(R.id.tv_role_input)
  TextView mRoleAccount;
  @BindView(R.id.tv_name_title)
  TextView mNameTitle;
  @BindView(R.id.tv_name)
  TextView mTvName;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The combined name-and-role title is filled in later but stays hidden.
    mNameTitle.setVisibility(View.GONE);
    tvBarTittle.setText(R.string.back);
    createKeyAndRequestLastTransaction();
    listView.setOnItemClickListener(onItemClickListener);
  }

  @Override
  protected void onDestroy() {
    if (disposable != null) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutResorceId() {
    return R.layout.activity_transaction_points_detail;
  }

  /**
   * flatMap makes the key request wait for the token, passing "OAuth " followed by the token.
   */
  private void createKeyAndRequestLastTransaction() {
    disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken().flatMap(entry ->
        BonusApiClient.getServiceClient(DetailTransactionPointsActivity.this).getBonusService().getPublicKey("OAuth ".concat(entry.getAccessToken()))
    ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onResponseKey, this::onErrorKey);
  }

  /**
   * Without an "account" extra nothing happens, and the fields keep their layout text.
   */
  private void onResponseKey(PublicKeyResponse publicKeyResponse) {
    if (getIntent().hasExtra("account")) {
      this.account = (Account) getIntent().getExtras().get("account");
      // The balance string is trimmed, parsed as a float and truncated toward zero, so " 125.9 "
      // shows as "125"; a non-numeric value throws NumberFormatException.
      this.mBalance.setText("" + ((int) Float.parseFloat(this.account.getSalDsp().trim())));
      this.mName.setText(this.account.getPersNom());
      // A role name starting with "tit" in any letter case switches the name label to the holder
      // text; other roles keep the layout's label.
      if (this.account.getTypeNomb().toLowerCase().startsWith("tit")) {
        this.mTvName.setText(R.string.nombre_del_titular);
      }
      this.mRoleAccount.setText(this.account.getTypeNomb());
      // The card number is shown as the person code and the account code joined by a dash.
      this.mNumberCard.setText(this.account.getPersCod() + "-" + this.account.getCode());
      this.mNameTitle.setText(this.account.getPersNom() + " (" + this.account.getTypeNomb() + ")");
      // The public key from the chain goes into the points request, and the account code becomes a
      // string by appending "".
      ApiManager.getTransactionsPoints(this.account.getPersCod(), this.account.getCode() + "", publicKeyResponse.getCacLLave(), new JSoapCallback() {
        public void onSuccess(Object object) {
          TransactionsPointsResult transactionsPointsResult = (TransactionsPointsResult) object;
          // Error code 0 loads the list; any other code shows the service's message.
          if (transactionsPointsResult.getCodError() == 0) {
            DetailTransactionPointsActivity.this.loadList(transactionsPointsResult.getTransactionPointsList());
          } else {
            DetailTransactionPointsActivity.this.showAlert(transactionsPointsResult.getMsgResponse(), true, null);
          }
        }

        public void onError(int i) {
          DetailTransactionPointsActivity.this.showAlert(ApiManager.getApiError(i, DetailTransactionPointsActivity.this), true, null);
        }
      }, this);
    }
  }

  /**
   * A null or empty list returns early, so no adapter is set and the list view keeps the
   * visibility the layout gives it.
   */
  private void loadList(TransactionPointsList transactionPointsList) {
    if (transactionPointsList == null || transactionPointsList.getTransactionPoints() == null || transactionPointsList.getTransactionPoints().length == 0) {
      return;
    }
    ArrayList<Item> arrayList = new ArrayList<>();
    for (TransactionPoint transactionPoint : transactionPointsList.getTransactionPoints()) {
      TransactionPointsItem transactionPointsItem = new TransactionPointsItem();
      transactionPointsItem.setData(transactionPoint);
      arrayList.add(transactionPointsItem);
    }
    listView.setVisibility(View.VISIBLE);
    listView.setAdapter(new AdapterGeneric(this, arrayList));
  }

  /**
   * Failures in the token or key chain are ignored, with no alert, and the screen stays without
   * transactions.
   */
  private void onErrorKey(Throwable th) {
  }

  AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
      // Depends on the adapter returning the row's TransactionPoint from getItemAtPosition.
      TransactionPoint transactionPoint = (TransactionPoint) adapterView.getItemAtPosition(i);
      new DetailTransactionDialog(DetailTransactionPointsActivity.this, transactionPoint.getDesc()).show();
    }
  };
}
