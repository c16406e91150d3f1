/*
 * Shows the details of one soles account, which arrives as a Parceler-wrapped "account" extra, as
 * a single expandable list item. The item gets a reload callback. When that callback is invoked,
 * it validates the card for a cash-in over SOAP. On error code zero it opens the payment-method
 * screen with the account; otherwise it shows the service's message. A progress dialog covers the
 * request and is dismissed on both success and error.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.validate_card_to_cashin.ValidateCardToCashinResponse;
import com.tallenix.items.CardSolesItem;
import com.tallenix.network.ApiManager;
import com.tallenix.utils.ExpandableHeightListView;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class DetailMySolesActivity extends BonusBaseActivity {

    @BindView(R.id.my_soles_lv_cards)
    ExpandableHeightListView mLvAccounts;
    AccountTransferSoles accountTransferSoles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        mLvAccounts.setExpanded(true);
        ivMenu.setVisibility(View.GONE);
        // The extra has to be present, because loadList reads the account's role right away.
        accountTransferSoles = (AccountTransferSoles) Parcels.unwrap(getIntent().getParcelableExtra("account"));
        loadList();
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_detail_my_soles;
    }

    private void loadList() {
        List<Item> items = new ArrayList<>();
        CardSolesItem mExpandableListItem = new CardSolesItem();
        mExpandableListItem.setShowSaldo(true);
        // The charge action is offered only for role "P"; other roles see only the balance.
        mExpandableListItem.setShowChargeSoles(accountTransferSoles.getRolAccount().equals("P"));
        mExpandableListItem.setAccountTransferSoles(accountTransferSoles);
        mExpandableListItem.setmReloadSoles(reloadSoles);
        items.add(mExpandableListItem);
        final AdapterGeneric mAdapter = new AdapterGeneric(this, items);
        mLvAccounts.setAdapter(mAdapter);
    }

    /**
     * Handed to the list item, which calls it with the account to reload.
     */
    public CardSolesItem.OnReloadSoles reloadSoles = new CardSolesItem.OnReloadSoles() {
        @Override
        public void reloadSoles(AccountTransferSoles mAccountTransferSoles) {
            showProgressDialog("");
            // The card number string is parsed to a long, so a non-numeric or empty value throws
            // NumberFormatException before any request is sent.
            ApiManager.validateCardToCashin(Long.parseLong(mAccountTransferSoles.getCardBonusNumber()), "APPBONUS", new JSoapCallback() {
                @Override
                public void onSuccess(Object object) {
                    dismissProgressDialog();
                    final ValidateCardToCashinResponse validateCardToCashinResponse = (ValidateCardToCashinResponse) object;
                    // Error code 0 means the card was accepted, and the same account object is
                    // forwarded under the key "origin_account_user".
                    if (validateCardToCashinResponse.getCodError() == 0) {
                        final Intent intent = new Intent(DetailMySolesActivity.this, SolesChargeSelectWayPayActivity.class);
                        intent.putExtra("origin_account_user", mAccountTransferSoles);
                        startActivity(intent);
                    } else {
                        showAlert(validateCardToCashinResponse.getMsgResponse(), false, null);
                    }
                }

                @Override
                public void onError(int i) {
                    dismissProgressDialog();
                    showAlert(getString(R.string.error_network_connection), false, null);
                }
            }, DetailMySolesActivity.this);
        }
    };


}
