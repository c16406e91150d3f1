/*
 * Runs the soles-charge screen, with two panels: a first panel of the user's cards and a second of
 * ways to pay. The favourites list and the way-to-pay list are filled with fixed data. The card
 * list comes from the network in three steps: an access token is fetched, the token is used to
 * fetch a public key, and the key is used to request the accounts, with the reply arriving in
 * jSoapCallback. The loading overlay, spinner, no-data text and card list are toggled together by
 * onResponseKey, showNoData and that callback. The next button passes the three option strings on
 * to ConfirmSolesChargeActivity.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.ConfirmSolesChargeActivity;
import com.tallenix.activities.SelectCreditcardActivity;
import com.tallenix.adapters.FavouriteListAdapter;
import com.tallenix.entities.UserFavourite;
import com.tallenix.entities.account.AccountNewBonusList;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.items.CardSolesItem;
import com.tallenix.items.ChargeSolesItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.utils.DividerDecoration;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class SolesChargeFragment extends BonusBaseFragment{
    /**
     * Extra keys under which onClickBtnNextLl2 passes the selections to
     * ConfirmSolesChargeActivity.
     */
    public static final String OPTION_CARD_SELECTED = "option_card_selected";
    public static final String OPTION_CASH_SELECTED = "option_cash_selected";
    public static final String OPTION_WAY_PAY_SELECTED = "option_way_pay_selected";
    @BindView(R.id.soles_charge_ll_select_1) LinearLayout linearLayout1;
    @BindView(R.id.soles_charge_ll_select_2) LinearLayout linearLayout2;

    @BindView(R.id.soles_charge_lv_card_select) ListView mLvCard;
    @BindView(R.id.soles_charge_lv_way_pay) ListView mLvWayPay;

    @BindView(R.id.soles_charge_tv_title_first_lv) TextView mTvTitleFirst;
    @BindView(R.id.soles_charge_tv_title_second_lv) TextView mTvTitleSecond;

    @BindView(R.id.soles_charge_tv_btn_back2) TextView mTvBtnBack;
    @BindView(R.id.soles_charge_tv_btn_next2) TextView mTvBtnNext;

    @BindView(R.id.soles_charge_rv_favourites) RecyclerView mListUsers;
    @BindView(R.id.action_bar_btn_back) FrameLayout mBtnBack;

    @BindView(R.id.tv_no_found_data) TextView tvNodata;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;
    @BindView(R.id.rl_cont_loading) RelativeLayout rlLoading;



    boolean isFirst = true;

    /**
     * Selections start empty, and the next button treats an empty way-of-payment as no choice
     * made.
     */
    String optioCardSelected = "";
    String optionCashSelected = "";
    String optionWayPaySelected = "";


    /**
     * Both of these stay null until the first non-empty account reply, which builds them; later
     * replies reuse them.
     */
    private AdapterGeneric mAdapterGeneric;
    List<Item> mItems;


    /**
     * Holds the subscription to the token-then-key chain started in getPublicKey.
     */
    private Disposable disposable;
    /**
     * Passed as the user argument of getAccountsNewBonus in onResponseKey.
     */
    private String USERDEFAULT = "APPBONUS";

    /**
     * Receives the account request. A null reply shows the no-data state. A non-null reply is
     * acted on only while isAlive(), so a reply that arrives after the screen is gone changes no
     * views.
     */
    JSoapCallback jSoapCallback = new JSoapCallback() {
        @Override
        public void onSuccess(Object objectResponse) {
            if(objectResponse!= null){
                AccountNewBonusResponse response = (AccountNewBonusResponse) objectResponse;
                if (isAlive()) {
                    // Error codes 0 and 9998 both fill the list; any other code shows the server's
                    // message instead.
                    if (response.getCodError() == 0 || response.getCodError() == 9998) {
                        loadListApiResponse(response.getAccountNewBonusList());
                        rlLoading.setVisibility(View.GONE);
                        mLvCard.setVisibility(View.VISIBLE);
                        showNoData(false);
                    } else {
                        showAlert(response.getMsgResponse(), true, null);
                    }
                }
            }else {
                // The overlay stays up and the list is hidden, and showNoData then swaps the
                // spinner for the no-data text.
                rlLoading.setVisibility(View.VISIBLE);
                mLvCard.setVisibility(View.GONE);
                showNoData(true);
            }

        }

        @Override
        public void onError(int i) {
            // getString needs an attached activity, so nothing is shown when the fragment is
            // detached.
            if(getActivity()!= null) {
                rlLoading.setVisibility(View.VISIBLE);
                mLvCard.setVisibility(View.GONE);
                showNoData(true);
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }

    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The action bar becomes a back arrow that pops the screen only when hosted by
        // SelectCreditcardActivity; other hosts keep the base-class icon.
        if(getActivity() instanceof SelectCreditcardActivity) {
            ivMenu.setImageResource(R.drawable.icon_back);
            mBtnBack.setOnClickListener(onClickListener);
        }
        tvBarTittle.setText(R.string.soles_charge);

        // The fixed lists are filled before the request starts, so they show while the cards load.
        harcodedListviews();
        getPublicKey();
    }


    private void getPublicKey(){
        // The public-key call waits for the token, which it sends as "OAuth " plus the token. Both
        // calls run on a new thread and deliver on the main thread. A failure in either step goes
        // to onErrorKey.
        disposable =  BonusApiClient.getServiceClient(getContext()).getBonusService()
                .getAccessToken()
                .flatMap((response) -> {
                    return BonusApiClient.getServiceClient(getContext()).getBonusService()
                            .getPublicKey("OAuth " + response.getAccessToken());
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseKey(response), e -> onErrorKey(e));
    }

    /**
     * Shows only the alert and leaves the loading views as they are.
     */
    private void onErrorKey(Throwable e){
        showAlert(getString(R.string.error_network_connection),false, null);
    }

    /**
     * Hides the second panel and shows the first again.
     */
    @OnClick(R.id.soles_charge_tv_btn_back2)
    public void onClickBtnBackLl2() {
        linearLayout2.setVisibility(View.GONE);
        linearLayout1.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.soles_charge_tv_btn_next2)
    public void onClickBtnNextLl2(){
        if(!optionWayPaySelected.isEmpty()) {
            Intent intent = new Intent(getActivity(), ConfirmSolesChargeActivity.class);
            intent.putExtra(OPTION_CARD_SELECTED, optioCardSelected);
            intent.putExtra(OPTION_CASH_SELECTED, optionCashSelected);
            intent.putExtra(OPTION_WAY_PAY_SELECTED, optionWayPaySelected);
            startActivities(intent);
        }else{
            Toast.makeText(getActivity(), R.string.alert_select_one_option, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set on mBtnBack only in onActivityCreated, for the SelectCreditcardActivity host.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }

    };

    /**
     * Fills the favourites RecyclerView with three fixed entries, a vertical layout and dividers.
     * It builds ten charge amounts and fills the way-to-pay list with two card brands.
     */
    private void harcodedListviews(){
        List<UserFavourite> userFavourites = new ArrayList<UserFavourite>();
        UserFavourite userFavourite  = new UserFavourite();
        userFavourite.setNameUser("Ana Torres");
        userFavourites.add(userFavourite);

        UserFavourite userFavourite2  = new UserFavourite();
        userFavourite2.setNameUser("Luis Medina");
        userFavourites.add(userFavourite2);

        UserFavourite userFavourite3  = new UserFavourite();
        userFavourite3.setNameUser("Carla Rojas");
        userFavourites.add(userFavourite3);

        FavouriteListAdapter favouriteListAdapter = new FavouriteListAdapter(getActivity(), userFavourites);
        mListUsers.setAdapter(favouriteListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListUsers.setLayoutManager(layoutManager);
        mListUsers.addItemDecoration(new DividerDecoration(getActivity()));


        List<Item> chargeSolesItemList = new ArrayList<Item>();
        ChargeSolesItem chargeSolesItem;
        Integer multiplicacion;
        Integer numero = 10;

        // Amounts are ten times the index, so a runs from 1 to 10 and gives "10", "20" up to
        // "100"; for example, a = 3 gives "30".
        for(Integer a=1; a<=10; a++){
            multiplicacion = numero * a;

            chargeSolesItem = new ChargeSolesItem();
            chargeSolesItem.setData(multiplicacion.toString());

            chargeSolesItemList.add(chargeSolesItem);
        }

        new AdapterGeneric(getActivity(), chargeSolesItemList);

        List<Item> creditcardItems = new ArrayList<Item>();
        ChargeSolesItem creditcardItem = new ChargeSolesItem();
        creditcardItem.setData("Visa");
        creditcardItems.add(creditcardItem);

        ChargeSolesItem creditcardItem2 = new ChargeSolesItem();
        creditcardItem2.setData("MasterCard");
        creditcardItems.add(creditcardItem2);

        // Only the way-to-pay list gets an adapter here; the card list is filled later in
        // loadListApiResponse.
        mLvWayPay.setAdapter(new AdapterGeneric(getActivity(), creditcardItems));

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_soles_charge;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume, including a return from the confirm screen, starts on the first panel.
        linearLayout2.setVisibility(View.GONE);
        linearLayout1.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner and overlay and hides the card list until jSoapCallback answers. The
     * account request uses the stored "pers_code" preference, USERDEFAULT and the key from the
     * reply.
     */
    private void onResponseKey(PublicKeyResponse response) {
        pbLoading.setVisibility(View.VISIBLE);

        rlLoading.setVisibility(View.VISIBLE);
        mLvCard.setVisibility(View.GONE);

        ApiManager.getAccountsNewBonus(SharedPreferencesManager.getString(getActivity(), "pers_code"), USERDEFAULT, response.getCacLLave(), jSoapCallback, getActivity());
    }

    /**
     * The spinner is hidden either way. True shows the no-data text and hides the list, and false
     * does the opposite.
     */
    private void showNoData(boolean status) {
        pbLoading.setVisibility(View.GONE);
        mLvCard.setVisibility(status ? View.GONE : View.VISIBLE);
        tvNodata.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * A null reply, null accounts or an empty array leaves the list and its adapter as they were.
     */
    private void loadListApiResponse(AccountNewBonusList response) {
        if (response != null && response.getAccounts() != null && response.getAccounts().length != 0) {
            // the card items are built only once and reused afterwards
            if (mItems == null) {
                mItems = new ArrayList<Item>();

                for (AccountTransferSoles accountTransferSoles : response.getAccounts()) {
                    CardSolesItem item = new CardSolesItem();

                    // Each card is shown without its balance and without the transfer option.
                    item.setShowSaldo(false);
                    item.setShowTransferSoles(false);
                    item.setAccountTransferSoles(accountTransferSoles);

                    mItems.add(item);
                }
                mAdapterGeneric = new AdapterGeneric(getActivity(), mItems);
            }
            // The adapter is set again on every reply, even when it is the reused one.
            mLvCard.setVisibility(View.VISIBLE);
            mLvCard.setAdapter(mAdapterGeneric);
        }
    }
}
