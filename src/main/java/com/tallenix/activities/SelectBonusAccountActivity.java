/*
 * Shows the screen where the user picks where a transfer goes: to another of their own accounts,
 * to a third party, or to a favourite from a list. onCreate reads the transfer kind and the origin
 * account from the launching intent, adjusts the title and buttons, and fills the favourites list.
 * Each choice starts the next step with the same origin data plus a TYPE_TRANSFER code: 2 for own
 * accounts, 1 for third parties, 3 for a soles favourite. After each start the activity registers
 * itself with ActivityManager. The flags mIsTransferSoles and mIsTransferPoints are set once in
 * onCreate and decide which step activity each choice opens.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.fragments.MyPointsFragment;
import com.tallenix.fragments.MySolesFragment;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.items.UserItem;
import com.tallenix.managers.ActivityManager;
import com.tallenix.utils.ExpandableHeightListView;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

public class SelectBonusAccountActivity extends BonusBaseActivity {

    public static String IS_FROM_THIRD_TRANSFER = "is_from_third_transfer";
    public static String IS_FROM_FAVOURITE_SELECTED = "is_from_favourite_selected_transfer";

    @BindView(R.id.select_bonus_account_lv_favourites)    ExpandableHeightListView mLvFavourites;
    @BindView(R.id.ll_btn_transf_between_my_accounts) LinearLayout mBtnTransferBetweenAcc;

    /**
     * Read once in onCreate from intent extras; every click handler branches on them.
     */
    boolean mIsTransferSoles = false;
    boolean mIsTransferPoints = false;
    /**
     * Extra key for the code that tells the next screen which choice led to it.
     */
    final public static String TYPE_TRANSFER = "type_transfer";

    /**
     * Origin account for soles transfers, passed on to each soles step under the same key it
     * arrived with.
     */
    AccountTransferSoles accountOriginTransferSoles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the launcher did not include this extra; it is then forwarded as null.
        accountOriginTransferSoles = (AccountTransferSoles) getIntent().getSerializableExtra("origin_account_user");

        mIsTransferPoints = getIntent().getBooleanExtra(MyPointsFragment.IS_TRANSFER_POINTS, false);
        mIsTransferSoles = getIntent().getBooleanExtra(MySolesFragment.IS_TRANSFER_SOLES, false);

        mLvFavourites.setOnItemClickListener(onItemClickListener);
        // For points transfers the title names points transfers and the own-accounts button is
        // hidden; other flows get a back title.
        if (mIsTransferPoints) {
            tvBarTittle.setText(R.string.transfers_points);
            mBtnTransferBetweenAcc.setVisibility(View.GONE);
        } else {
            tvBarTittle.setText(R.string.back);
        }

        loadList();
    }

    @OnClick(R.id.ll_btn_transf_between_my_accounts)
    public void onClickBtnBetweenMyAccounts() {
        // The two checks are independent, so if both flags were true both step screens would be
        // started, points first.
        if (mIsTransferPoints) {
            Intent intent = new Intent(this, SelectBonusAccountDetailActivity.class);
            intent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, mIsTransferPoints);
            intent.putExtra(MySolesFragment.IS_TRANSFER_SOLES, mIsTransferSoles);
            intent.putExtra(TYPE_TRANSFER, 2);
            // The origin account is copied from this activity's own intent, so it passes unchanged
            // down the chain of screens.
            intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
            startActivities(intent);
            ActivityManager.getInstance(SelectBonusAccountActivity.this).addActivities(SelectBonusAccountActivity.this);
        }
        if (mIsTransferSoles) {
            Intent intent = new Intent(this, TransferSolesStep1Activity.class);
            intent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, mIsTransferPoints);
            intent.putExtra(MySolesFragment.IS_TRANSFER_SOLES, mIsTransferSoles);
            intent.putExtra("origin_account_user", accountOriginTransferSoles);
            intent.putExtra(TYPE_TRANSFER, 2);
            intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
            startActivities(intent);
            ActivityManager.getInstance(SelectBonusAccountActivity.this).addActivities(SelectBonusAccountActivity.this);
        }
    }

    @OnClick(R.id.ll_btn_transf_thirds)
    public void onClickBtnThirds() {
        // Starts as an intent with no target; the branches below replace it with one aimed at a
        // step activity.
        Intent intent = new Intent();

        if (mIsTransferSoles) {
            intent = new Intent(this, TransferSolesStep1Activity.class);
            intent.putExtra(MySolesFragment.IS_TRANSFER_SOLES, true);
            intent.putExtra(TYPE_TRANSFER, 1);
            intent.putExtra("origin_account_user", accountOriginTransferSoles);
            intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
        }

        // Checked after the soles branch, so if both flags were true the points step replaces the
        // soles intent.
        if (mIsTransferPoints) {
            intent = new Intent(this, TransferPointsStep1Activity.class);
            intent.putExtra(TYPE_TRANSFER, 1);
            intent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, true);
            intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
        }
        // Written for every branch, replacing the true values set above with the fields' own
        // values.
        intent.putExtra(MyPointsFragment.IS_TRANSFER_POINTS, mIsTransferPoints);
        intent.putExtra(MySolesFragment.IS_TRANSFER_SOLES, mIsTransferSoles);
        startActivities(intent);
        ActivityManager.getInstance(SelectBonusAccountActivity.this).addActivities(SelectBonusAccountActivity.this);
    }

    /**
     * Fills the favourites list with three fixed entries, each a UserItem holding a name, shown
     * through AdapterGeneric.
     */
    private void loadList() {
        List<Item> itemList = new ArrayList<>();

        UserItem item = new UserItem();
        item.setData("Laura Gomez");
        itemList.add(item);

        UserItem item2 = new UserItem();
        item2.setData("Pedro Alvarez");
        itemList.add(item2);

        UserItem item3 = new UserItem();
        item3.setData("Marta Silva");
        itemList.add(item3);

        AdapterGeneric adapterGeneric = new AdapterGeneric(this, itemList);
        mLvFavourites.setAdapter(adapterGeneric);
    }

    /**
     * A tap on any favourite opens the first step of the current flow; the tapped position is not
     * read, so every row leads to the same screen.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mIsTransferSoles) {
                Intent intent = new Intent(SelectBonusAccountActivity.this, TransferSolesStep1Activity.class);
                intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                // Only the soles branch sends a type code (3) and the origin account; the points
                // step receives the origin transfer account alone.
                intent.putExtra(TYPE_TRANSFER, 3);
                intent.putExtra("origin_account_user", accountOriginTransferSoles);
                startActivities(intent);
                ActivityManager.getInstance(SelectBonusAccountActivity.this).addActivities(SelectBonusAccountActivity.this);
            } else if (mIsTransferPoints) {
                Intent intent = new Intent(SelectBonusAccountActivity.this, TransferPointsStep1Activity.class);
                intent.putExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER, getIntent().getSerializableExtra(AccountPointsItem.ACCOUNT_ORIGIN_TRANSFER));
                startActivities(intent);
                ActivityManager.getInstance(SelectBonusAccountActivity.this).addActivities(SelectBonusAccountActivity.this);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Supplies this screen's layout; every id looked up by the binding must be present in it.
     */
    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_select_bonus_account;
    }
}
