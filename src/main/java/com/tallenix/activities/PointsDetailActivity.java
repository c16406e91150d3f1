/*
 * Shows one account's points and the list of its cards. When the launching intent carries an
 * "account" extra, onCreate renders the account with an AccountPointsItem in the header container
 * and makes its last-moves link open DetailTransactionPointsActivity. It also requests the
 * account's cards through ApiManager.getCards. The response fills the ListView through loadList,
 * and showNoData hides the loading spinner and switches between the list and the no-data text.
 * Without the extra, only the title is set.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.cards.CardBonus;
import com.tallenix.entities.cards.CardList;
import com.tallenix.entities.cards.CardsResponse;
import com.tallenix.fragments.LastTransactionsPointsFragment;
import com.tallenix.items.AccountPointsItem;
import com.tallenix.items.CardPointsItem;
import com.tallenix.network.ApiManager;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class PointsDetailActivity extends BonusBaseActivity {
    @BindView(R.id.main_fragment_container)
    FrameLayout mContentFragment;
    LastTransactionsPointsFragment mLastTransactionsPointsFragment;
    @BindView(R.id.points_detail_lv)
    ListView lv;
    @BindView(R.id.tv_no_found_data)
    TextView tvNodata;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.points_detail_cont_account)
    LinearLayout contentAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        if(getIntent().hasExtra("account")){
            // Clears whatever the layout placed in the container, so the account item is its only
            // child.
            contentAccount.removeAllViews();
            final Account account = (Account)getIntent().getSerializableExtra("account");
            final AccountPointsItem item = new AccountPointsItem();
            item.setData(account);
            // The header shows the account without its detail and transfer controls.
            item.showDetail(false);
            item.showTransfer(false);
            contentAccount.addView(item.getView(null,this));
            // The lookup runs on the container after addView, so it finds the view inside the item
            // just added; that item's layout must contain item_account_points_tv_last_moves.
            contentAccount.findViewById(R.id.item_account_points_tv_last_moves).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PointsDetailActivity.this, DetailTransactionPointsActivity.class);
                    intent.putExtra("account",account);
                    startActivities(intent);
                }
            });
            // The account code is passed in string form, together with the person and association
            // codes taken from the same account.
            ApiManager.getCards(account.getPersCod(), "" + account.getCode(), account.getAsoCod(), new JSoapCallback() {
                @Override
                public void onSuccess(Object object) {
                    CardsResponse cardsResponse = (CardsResponse) object;
                    // Only codError 0 loads the cards; any other code shows the no-data text.
                    if(cardsResponse.getCodError()==0){
                        loadList(cardsResponse.getCardList());
                        // Runs even when loadList returned early, so an empty card array shows an
                        // empty list area rather than the no-data text.
                        showNoData(false);
                    }else{
                        showNoData(true);
                    }
                }

                @Override
                public void onError(int i) {
                    showNoData(true);
                    // getApiError turns the numeric error into a message, using this activity as
                    // context.
                    showAlert(ApiManager.getApiError(i,PointsDetailActivity.this),true,null);
                }
            },this);
        }
    }

    private void loadList(CardList cardList){
        // A null or empty card array leaves the ListView without a new adapter.
        if(cardList.getCardBonuses()==null || cardList.getCardBonuses().length ==0){
            return;
        }
        List<Item> lista = new ArrayList<>();

        for(CardBonus cardBonus:cardList.getCardBonuses()){
            Item item = new CardPointsItem();
            item.setData(cardBonus);
            lista.add(item);
        }

        // Each CardBonus is wrapped in a CardPointsItem, in the array's order, and the generic
        // adapter renders them.
        AdapterGeneric adapter = new AdapterGeneric(PointsDetailActivity.this,lista);
        lv.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // Back first hides the fragment container when it is visible and a fragment is held;
        // otherwise normal back navigation runs.
        if (mLastTransactionsPointsFragment != null && mContentFragment.getVisibility() == View.VISIBLE) {
            mContentFragment.setVisibility(View.GONE);
        } else super.onBackPressed();
    }

    @OnClick(R.id.btn_return)
    public void onClickBtnReturn() {
        onBackPressed();
    }

    private void showNoData(boolean show){
        // Both outcomes of the request go through here, so the spinner is hidden whether the
        // request succeeds or fails.
        pbLoading.setVisibility(View.GONE);
        lv.setVisibility(show?View.GONE:View.VISIBLE);
        tvNodata.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_points_detail;
    }
}
