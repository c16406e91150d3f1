/*
 * Lists the accounts a points transfer can go to and forwards the chosen one to the second
 * transfer step. onCreate reads the transfer code, the flags and a person code from the intent,
 * hides the list behind a progress bar and starts getKeyAndLoadList. That chain gets an access
 * token and then a public key. onResponseKey passes the key and the person code through ApiManager
 * to request the accounts. loadList(AccountPointsList) turns the answer into rows, and showNoData
 * replaces the progress bar with either the list or a no-data message. The RxJava subscription is
 * held in disposable and disposed in onDestroy.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountPointDetail;
import com.tallenix.entities.account.AccountPointDetailResponse;
import com.tallenix.entities.account.AccountPointsList;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.fragments.MyPointsFragment;
import com.tallenix.fragments.MySolesFragment;
import com.tallenix.items.AccountPointsDetailItem;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.managers.ActivityManager;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.utils.ExpandableHeightListView;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class SelectBonusAccountDetailActivity extends BonusBaseActivity {

    @BindView(R.id.select_account_detail_lv_accounts) ExpandableHeightListView mLvAccounts;
    @BindView(R.id.pb_loading) ProgressBar mPbLoading;
    @BindView(R.id.tv_no_found_data) TextView mTvNodata;
    /**
     * Code from the previous screen: 1 for third parties, 2 for own accounts, 3 for a favourite;
     * only 1 and 3 act on a tap.
     */
    int typeTransfer;
    boolean mIsTransferSoles = false;
    boolean mIsTransferPoints = false;
    /**
     * Fixed code passed to getAccountsPointsDetail by the no-argument loadList.
     */
    String asoCod = "0001374662";
    String documentAso = "";
    /**
     * Person code sent in the request body by onResponseKey; null if the launching intent lacks
     * it.
     */
    String prsCod = "";

    /**
     * Set by the first non-empty answer; once mItems is non-null, loadList(AccountPointsList)
     * ignores later answers.
     */
    private AdapterGeneric mAdapterGeneric;
    private List<Item> mItems;
    /**
     * Holds the token and key chain so onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is used directly, so the launcher must supply extras; a missing type reads
        // as 0, which matches no case in the click handler.
        typeTransfer = getIntent().getExtras().getInt(SelectBonusAccountActivity.TYPE_TRANSFER, 0);
        mIsTransferPoints = getIntent().getBooleanExtra(MyPointsFragment.IS_TRANSFER_POINTS, false);
        mIsTransferSoles = getIntent().getBooleanExtra(MySolesFragment.IS_TRANSFER_SOLES, false);
        documentAso = getIntent().getStringExtra("document_third_transfer");
        prsCod = getIntent().getStringExtra(TransferPointsStep1Activity.PRSCOD);

        mLvAccounts.setOnItemClickListener(onItemClickListener);
        // The list stays hidden until showNoData chooses between it and the no-data text.
        mLvAccounts.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
        tvBarTittle.setText(R.string.back);
        getKeyAndLoadList();
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops onResponseKey or onErrorKey from later running
        // against a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    // Fetches an access token, then the public key needed to request the accounts
    private void getKeyAndLoadList(){
        // flatMap makes the key request wait for the token, which goes into the authorization text
        // as "OAuth " followed by the token. Network work runs on a new thread, and results come
        // back on the main thread because both handlers touch views. A failure in either request
        // reaches onErrorKey.
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
                .flatMap(
                        responseToken -> BonusApiClient.getServiceClient(SelectBonusAccountDetailActivity.this).getBonusService().getPublicKey("OAuth ".concat(responseToken.getAccessToken()))
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponseKey, this::onErrorKey);
    }

    private void loadList(){

        // Runs only for points transfers; in any other flow the call does nothing.
        if (mIsTransferPoints) {
            ApiManager.getAccountsPointsDetail(SharedPreferencesManager.getString(SelectBonusAccountDetailActivity.this, "pers_code"), 1, asoCod, new JSoapCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Any other result type, or null, is treated as no data.
                    if (o != null && o instanceof AccountPointDetailResponse) {
                        AccountPointDetailResponse response = (AccountPointDetailResponse)o;
                        List<Item> itemList = new ArrayList<>();
                        for (AccountPointDetail accountPointDetail : response.getAccountPointsList().getAccounts()) {
                            AccountPointsDetailItem item = new AccountPointsDetailItem();
                            item.setData(accountPointDetail);
                            itemList.add(item);
                        }
                        AdapterGeneric adapterGeneric = new AdapterGeneric(SelectBonusAccountDetailActivity.this, itemList);
                        mLvAccounts.setAdapter(adapterGeneric);
                        showNoData(false);
                    } else {
                        showNoData(true);
                    }
                }

                @Override
                public void onError(int i) {
                    showNoData(true);
                    showAlert(getString(R.string.error_network_connection), false, null);
                }
            }, this);
        }
    }

    /**
     * true shows the no-data text and hides the list, false does the reverse; the progress bar is
     * hidden in both cases, so every loading path ends here.
     */
    private void showNoData(boolean bool) {
        mPbLoading.setVisibility(View.GONE);
        mLvAccounts.setVisibility(bool ? View.GONE : View.VISIBLE);
        mTvNodata.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_select_bonus_account_detail;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Acts only in the points flow; code 1 also forwards the tapped row as the
            // destination, and any other code leaves the tap without effect.
            switch (typeTransfer) {
                case 3:
                    if (mIsTransferPoints) {
                        Intent intent = new Intent(SelectBonusAccountDetailActivity.this, TransferPointsStep2Activity.class);
                        intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                        // The points amount is forwarded unchanged from this activity's intent.
                        intent.putExtra(TransferPointsStep1Activity.POINTS_TO_TRANSFER, getIntent().getStringExtra(TransferPointsStep1Activity.POINTS_TO_TRANSFER));
                        startActivities(intent);
                        ActivityManager.getInstance(SelectBonusAccountDetailActivity.this).addActivities(SelectBonusAccountDetailActivity.this);
                    }
                    break;
                case 1:
                    if (mIsTransferPoints) {
                        Intent intent = new Intent(SelectBonusAccountDetailActivity.this, TransferPointsStep2Activity.class);
                        intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                        intent.putExtra(TransferPointsStep1Activity.POINTS_TO_TRANSFER, getIntent().getStringExtra(TransferPointsStep1Activity.POINTS_TO_TRANSFER));
                        // The cast requires the adapter to return an Account for the tapped
                        // position.
                        Account item = (Account) parent.getItemAtPosition(position);
                        intent.putExtra(AccountPointsItem.ACCOUNT_DESTINY_TRANSFER, item);
                        startActivities(intent);
                        ActivityManager.getInstance(SelectBonusAccountDetailActivity.this).addActivities(SelectBonusAccountDetailActivity.this);
                    }
                    break;
            }
        }
    };

    private void onResponseKey(PublicKeyResponse response){

        // The request body pairs the person code from the intent with the key from the public-key
        // response.
        ApiManager.getAccountsPoints(new AccountBody(this.prsCod, response.getCacLLave()), new JSoapCallback() {
            @Override
            public void onSuccess(Object o) {
                // Only a non-null result is handled. codError 0 shows the list; any other code
                // shows the response's own message and the no-data text.
                if(o != null) {
                    AccountPointsResponse response = (AccountPointsResponse) o;
                    if(response.getCodError() == 0){
                        // showNoData(false) follows even when loadList returns early on an empty
                        // answer, so an empty list is shown rather than the no-data text.
                        loadList(response.getAccountPointsList());
                        showNoData(false);
                    }else {
                        showAlert(response.getMsgResponse(), true, null);
                        showNoData(true);
                    }
                }
            }

            @Override
            public void onError(int i) {
                showNoData(true);
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, this);
    }

    /**
     * A failure in either the token request or the key request ends loading and shows the network
     * error message.
     */
    private void onErrorKey(Throwable e){
        showNoData(true);
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    /**
     * Rows are built only once. A null, missing or empty account array, or an existing mItems,
     * leaves the list untouched. Example: a first answer with 2 accounts creates 2 rows, and a
     * second answer is ignored.
     */
    private void loadList(AccountPointsList data) {
        if (data != null && data.getAccounts() != null && data.getAccounts().length != 0) {
                if (mItems == null) {
                    mItems = new ArrayList<>();
                    for (Account accountDetail: data.getAccounts()) {
                        // Every optional part of the row is switched off before the account is
                        // set.
                        AccountPointsItem itemCreator = new AccountPointsItem();
                        itemCreator.showBalance(false);
                        itemCreator.showDetail(false);
                        itemCreator.showTransfer(false);
                        itemCreator.setShowCardBonus(false);
                        itemCreator.setShowBackContinue(false);
                        itemCreator.showTitleName(false);
                        itemCreator.setData(accountDetail);
                        mItems.add(itemCreator);
                    }
                    mAdapterGeneric = new AdapterGeneric(SelectBonusAccountDetailActivity.this, mItems);
                    mLvAccounts.setAdapter(mAdapterGeneric);
                }
        } else {
            return;
        }
    }
}
