/*
 * Shows one account, received in the launching intent, as the only row of a list. When a transfer
 * is requested, it first asks the server whether that account may transact, and only then opens
 * the point-transfer flow. onCreate unwraps the account before showAccount builds the row item,
 * attaches its transfer listener and hands it to a generic adapter. The validation callback
 * dismisses the progress dialog on both the success and the error path.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.fragments.MyPointsFragment;
import com.tallenix.fragments.MySolesFragment;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.network.ApiManager;
import com.tallenix.utils.ExpandableHeightListView;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class AccountSelectedActivity extends BonusBaseActivity {

    @BindView(R.id.my_points_lv_accounts)
    ExpandableHeightListView mLvAccounts;

    /**
     * Filled from the "account" intent extra in onCreate and read by showAccount, so the unwrap
     * must happen before that call.
     */
    Account account;

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_account_selected;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        mLvAccounts.setExpanded(true);
        ivMenu.setVisibility(View.GONE);

        // The extra must have been wrapped with Parceler under the key "account".
        account = Parcels.unwrap(getIntent().getParcelableExtra("account"));

        showAccount();
    }

    private void showAccount() {
        AccountPointsItem item = new AccountPointsItem();
        item.setOnClickTransfer(new AccountPointsItem.OnClickTransferListener() {
            @Override
            public void onClickTransfer(final Account account) {

                // The listener's account parameter shadows the field, so validation and the
                // transfer use whatever account the item passes back.
                showProgressDialog("");
                //before doing anything I check if I can make transations in the account
                ApiManager.validateAccountAuthorization(account.getPersCod(), account.getCode(), account.getAsoCod(), new JSoapCallback() {
                    @Override
                    public void onSuccess(final Object result) {
                        dismissProgressDialog();
                        final MsgResponse msgResponse = (MsgResponse) result;
                        // Only error code zero counts as authorized. Any other code shows the
                        // server's own message instead of opening the flow.
                        if (msgResponse.getCodError() == 0) {
                            //open the transfer flow.
                            Intent transferIntent = new Intent(AccountSelectedActivity.this, TransferPointsStep1Activity.class);
                            // These extras mark the flow as a points transfer rather than a soles
                            // transfer, with transfer type 1. The originating account is carried
                            // under ACCOUNT_ORIGIN_TRANSFER.
                            transferIntent.putExtra(MySolesFragment.IS_TRANSFER_SOLES, false);
                            transferIntent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, true);
                            transferIntent.putExtra("type_transfer", 1);
                            transferIntent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, account);
                            startActivity(transferIntent);

                            // Called right after startActivity so the slide animation applies to
                            // this transition.
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            showAlert(msgResponse.getMsgResponse(), true, null);
                        }
                    }

                    @Override
                    public void onError(final int error) {
                        dismissProgressDialog();
                        // Every error code is reported as a network connection problem, and the
                        // code itself is not shown.
                        showAlert(getString(R.string.error_network_connection), false, null);
                    }
                }, AccountSelectedActivity.this);
            }
        });
        item.showBalance(true);
        item.showDetail(false);
        item.setData(account);


        // A one-element list, because the adapter takes a list of items.
        List<Item> listItems = new ArrayList<>();
        listItems.add(item);

        final AdapterGeneric adapter = new AdapterGeneric(AccountSelectedActivity.this, listItems);
        mLvAccounts.setAdapter(adapter);

    }
}
