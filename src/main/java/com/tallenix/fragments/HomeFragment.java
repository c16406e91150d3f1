/*
 * Builds the home screen: a main pager of child pages, and a top area that depends on the stored
 * "user_guest" flag. The main pager gets an adapter at once in onActivityCreated, and
 * initializePaging sets one up again 100 ms later. A flag of 0 shows the account panel: an access
 * token is exchanged for a key, that key feeds the soles and points requests, and coupons are
 * counted from two services whose totals are summed. Any other flag value shows a banner carousel
 * instead. The network callbacks write straight into the bound views, so those views are the state
 * all the requests share.
 */
package com.tallenix.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.MainActivity;
import com.tallenix.adapters.PagerImageAdapter;
import com.tallenix.adapters.ViewPagerAdapter;
import com.tallenix.entities.Banner;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.cardData.CardDataResponse;
import com.tallenix.items.ViewFlowItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiClient;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.OtcApiClient;
import com.tallenix.network.requests.QuantityCouponBody;
import com.tallenix.network.response.GetQuantityCouponResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pt.joaocruz04.lib.misc.JSoapCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends BaseFragment{

    private static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.mainPager)
    ViewPager pager;
    /**
     * Null until the first delayed run of initializePaging builds it; later runs reuse this same
     * instance.
     */
    ViewPagerAdapter mPagerAdapter;

    /**
     * Each shortcut casts the host to MainActivity, so the fragment must live in that activity;
     * the index passed is 1 for soles, 0 for points and 2 for coupons.
     */
    @OnClick(R.id.my_soles)
    void onSolesClick() {
        ((MainActivity) getActivity()).changeFragment(1);
    }

    @OnClick(R.id.my_points)
    void onPointsClick(){
        ((MainActivity) getActivity()).changeFragment(0);
    }
    @OnClick(R.id.coupons)
    void onCouponsClick(){
        ((MainActivity) getActivity()).changeFragment(2);
    }

    @BindView(R.id.home_viewpager)
    ViewPager homePager;
    @BindView(R.id.home_tab)
    TabLayout mTabs;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_user_soles)
    TextView tvUserSoles;
    @BindView(R.id.tv_user_points)
    TextView tvUserPoints;
    @BindView(R.id.tv_user_coupons)
    TextView tvUserCoupones;
    @BindView(R.id.view_loading)
    View viewLoading;
    @BindView(R.id.view_info)
    View viewInfo;
    @BindView(R.id.view_container)
    View viewContainerImages;
    @BindView(R.id.progressSoles)
    ProgressBar progressSoles;
    @BindView(R.id.progressPoints)
    ProgressBar progressPoints;
    @BindView(R.id.progressCoupons)
    ProgressBar progressCoupons;

    /**
     * Position of the last selected banner tab, starting at 0; loadViewPager moves the carousel
     * back to it whenever banners are reloaded.
     */
    int mSelected;
    /**
     * Holds the latest Rx subscription so onDestroyView can dispose it.
     */
    private Disposable disposable;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showActionBar();
        // This adapter is only temporary: 100 ms later initializePaging finds mPagerAdapter still
        // null and sets a fresh one.
        pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getActivity()));

        // This tab strip is looked up directly rather than bound, and it mirrors the main pager's
        // pages.
        TabLayout tab = (TabLayout) view.findViewById(R.id.tabs_main);
        tab.setupWithViewPager(pager);
        initializePaging();
        changeViewTop();
    }

    public void changeViewTop() {
        // A stored value of 0 loads the account figures; any other value hides the info panel and
        // shows the loading view until banners arrive.
        if (SharedPreferencesManager.getInt(getActivity(), "user_guest") == 0) {
            getKeyAndAccountsPoints();
        } else {
            viewInfo.setVisibility(View.GONE);
            viewLoading.setVisibility(View.VISIBLE);
            getBanners();
        }
    }

    private void getBanners() {
        ApiClient.getServiceClient(getContext())
                .getBanners(new Callback<List<Banner>>() {
                    @Override
                    public void success(List<Banner> banners, Response response) {

                        viewLoading.setVisibility(View.GONE);
                        viewContainerImages.setVisibility(View.VISIBLE);

                        // The loading view is hidden only on success; on failure it stays visible
                        // and only an alert is shown.
                        loadViewPager(banners);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showAlert(getString(R.string.error_network_connection), true, null);
                    }
                });
    }

    private void loadViewPager(List<Banner> bannerList) {
        List<ViewFlowItem> items = new ArrayList<>();

        // An empty list falls back to four fixed drawable URIs, so the carousel always has at
        // least four pages.
        if (bannerList.isEmpty()) {
            ViewFlowItem viewFlowItem = new ViewFlowItem();
            viewFlowItem.setData("drawable://2131231055");
            items.add(viewFlowItem);

            viewFlowItem = new ViewFlowItem();
            viewFlowItem.setData("drawable://2131231056");
            items.add(viewFlowItem);

            viewFlowItem = new ViewFlowItem();
            viewFlowItem.setData("drawable://2131231057");
            items.add(viewFlowItem);

            viewFlowItem = new ViewFlowItem();
            viewFlowItem.setData("drawable://2131231058");
            items.add(viewFlowItem);
        } else {
            // One carousel item per banner, kept in list order.
            for (int i = 0; i < bannerList.size(); i++) {
                ViewFlowItem item = new ViewFlowItem();
                item.setData(bannerList.get(i));
                items.add(item);
            }
        }
        PagerImageAdapter imageAdapter = new PagerImageAdapter(getActivity(), items);
        homePager.setAdapter(imageAdapter);
        mTabs.setupWithViewPager(homePager);
        //Mantengo en memoria todas las imagenes para que no se recargue al cambiar de pestaña
        homePager.setOffscreenPageLimit(items.size());

        //Inflo las imagenes desde un layout custom para obtener la referencia totalmente
        for (int i = 0; i < items.size(); i++) {
            // Relies on setupWithViewPager having just created one tab per item, so index i always
            // exists; for example, 3 banners give tabs 0 to 2, each showing the tab_circle layout.
            View v = View.inflate(getActivity(), R.layout.tab_circle, null);
            mTabs.getTabAt(i).setCustomView(v);
        }

        //Listener del tab
        mTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so that a later reload of the banners reopens the same page.
                mSelected = mTabs.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        homePager.setCurrentItem(mSelected);
        // A height of 0 with weight 6.5 lets the main pager share vertical space by weight with
        // its siblings, which assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 6.5f);
        pager.setLayoutParams(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        showItemsInShopingCart();
    }

    private void initializePaging() {
        // Posted to the main looper, so the adapter work runs on the UI thread about 100 ms after
        // the first setup.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A home left within the 100 ms has no child fragment manager any more.
                if (!isAlive()) return;
                // On the first run this builds the adapter and keeps up to 3 pages on each side
                // alive; later runs refresh the existing adapter, make the pager visible and
                // attach the adapter again.
                if (mPagerAdapter == null) {
                    mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity());
                    pager.setAdapter(mPagerAdapter);
                    pager.setOffscreenPageLimit(3);
                } else {
                    mPagerAdapter.notifyDataSetChanged();
                    pager.setVisibility(View.VISIBLE);
                    pager.setAdapter(mPagerAdapter);
                }
                // Every run, first or repeat, returns the main pager to its first page.
                pager.setCurrentItem(0);
            }
        }, 100);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroyView() {
        // Only the subscription currently stored in the field is disposed.
        if (disposable != null) disposable.dispose();
        super.onDestroyView();
    }

    @OnClick({R.id.mSeeVirtualBonus, R.id.btnVirtualBonus})
    public void onClickVirtualBonus() {

        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog(getString(R.string.processing));

        ApiManager.getCardData(new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgressDialog();

                // A result of any other type only closes the dialog and does nothing more.
                if (result instanceof CardDataResponse) {
                    CardDataResponse response = (CardDataResponse) result;
                    // Code 0 opens the digital bonus screen with the card data; any other code
                    // shows the server's message.
                    if (response.getCodError() == 0) {
                        ((MainActivity) getActivity()).goToDigitalBonus(response);
                    } else {
                        showAlert(response.getMsgResponse(), true, null);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissProgressDialog();
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        }, getActivity());

    }

    private void getKeyAndAccountsPoints() {
        // Shows the info panel with blank values and three spinners; each request hides only its
        // own spinner.
        viewLoading.setVisibility(View.GONE);
        viewInfo.setVisibility(View.VISIBLE);

        tvUserSoles.setText("");
        tvUserPoints.setText("");
        tvUserCoupones.setText("");


        progressSoles.setVisibility(View.VISIBLE);
        progressPoints.setVisibility(View.VISIBLE);
        progressCoupons.setVisibility(View.VISIBLE);

        // The stored user's first name is shown first, lowercased and then capitalised; a
        // successful points response may replace it later.
        if (SharedPreferencesManager.getUser(getContext()) != null) {
            String user = SharedPreferencesManager.getUser(getContext()).getPrsPriNom().toLowerCase();
            tvUserName.setText(getString(R.string.welcome_bonus, capitalizeFirstLetter(user)));
        }

        // The token request runs first and its token is sent as "OAuth " plus the token to get the
        // key. The work runs on a new thread and results come back on the main thread, and a
        // failure in either step reaches onErrorKey.
        disposable = BonusApiClient.getServiceClient(getContext())
                .getBonusService()
                .getAccessToken()
                .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(getContext())
                        .getBonusService().getPublicKey("OAuth ".concat(accessTokenResponse.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseKey(response), e -> onErrorKey(e));
    }

    private void onErrorKey(Throwable e) {
        showAlert(getString(R.string.error_network_connection), true, null);
    }

    /**
     * One key feeds both the points and the cards calls, while coupons need no key; the three
     * requests run independently and may finish in any order.
     */
    private void onResponseKey(PublicKeyResponse response) {
        getAccountsPoints(response.getCacLLave());
        getCards(response.getCacLLave());
        getCoupons();
    }

    private void getCards(String cacLLave) {
        ApiManager.getAccountsNewBonus(SharedPreferencesManager.getString(getActivity(), "pers_code"),
                "APPBONUS", cacLLave,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The spinner is hidden before the code is checked, so on an error code
                        // the soles text stays blank next to the alert.
                        progressSoles.setVisibility(View.GONE);


                        // Aqui en caso termine en error mostremos un alerta
                        AccountNewBonusResponse response = (AccountNewBonusResponse) result;
                        // Codes 0 and 9998 are both handled as success. Only accounts whose role
                        // is "P" (any case) are added: roles P 10.5, S 4.0 and p 2.0 give 12.5.
                        if (response.getCodError() == 0 || response.getCodError() == 9998) {
                            float balance = 0.0f;
                            if(response.getAccountNewBonusList()!=null &&
                                    response.getAccountNewBonusList().getAccounts()!=null){
                                AccountTransferSoles[] cards = response.getAccountNewBonusList().getAccounts();
                                for (AccountTransferSoles card : cards) {
                                    if(card.getRolAccount()!=null && card.getRolAccount().equalsIgnoreCase("P")){
                                        balance += card.getBalanceAccount() ;
                                    }
                                }
                            }

                            // View updates happen only while the fragment is still alive.
                            if (isAlive()){
                                // Locale.US keeps a point as the decimal separator whatever the
                                // device locale, so 12.5 is shown as "12.50".
                                tvUserSoles.setText(String.format(Locale.US, "%.2f", balance));
                                viewLoading.setVisibility(View.GONE);
                                viewInfo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showAlert(response.getMsgResponse(), true, null);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        // On a network error the soles spinner stays visible.
                        showAlert(getString(R.string.error_network_connection), true, null);

                    }
                }, getActivity());
    }

    private void getAccountsPoints(String cacLLave) {
        ApiManager.getAccountsPoints(new AccountBody(SharedPreferencesManager.getString(getActivity(), "pers_code"), cacLLave), new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                progressPoints.setVisibility(View.GONE);
                // A null result hides the spinner and changes nothing else.
                if (result != null) {
                    AccountPointsResponse response = (AccountPointsResponse) result;
                    // This check guards the whole if/else, so a fragment that is no longer alive
                    // shows neither the figures nor the alert.
                    if (isAlive())
                    if (response.getCodError() == 0) {

                        float totalPoints = 0;
                        if (response.getAccountPointsList()!=null) {
                            Account[] accountArr = response.getAccountPointsList().getAccounts();
                            for (Account account : accountArr) {
                                // All whitespace is removed from each balance before parsing, so "
                                // 1 250 " becomes 1250.0.
                                totalPoints += Float.parseFloat(account.getSalDsp().trim().replaceAll("\\s", ""));
                            }
                        }
                        ((MainActivity) getActivity()).setPoints("" + (int)totalPoints);
                        // The float total is cut to an int, so 1250.7 is shown as 1250, and the
                        // same value is also passed to MainActivity.
                        tvUserPoints.setText(""+(int)totalPoints);
                        if (response.getAccountPointsList() != null
                                && response.getAccountPointsList().getAccounts().length > 0) {
                            // Uses the first word of the first account's name: "FOO BAR" becomes
                            // "foo" and then "Foo".
                            String user = response.getAccountPointsList().getAccounts()[0].getAsoNom().split("\\s")[0].toLowerCase();
                            tvUserName.setText(getString(R.string.welcome_bonus, capitalizeFirstLetter(user)));
                        }
                    } else {
                        showAlert(response.getMsgResponse(), true, null);
                    }
                }
            }

            @Override
            public void onError(int error) {
                showAlert(getString(R.string.error_network_connection), true, null);
            }
        }, getActivity());
    }

    /**
     * Returns null or empty input unchanged and changes only the first character, so "foo" becomes
     * "Foo".
     */
    public String capitalizeFirstLetter(String original) {
        if (original == null || original.length() == 0) {
            return original;
        }
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

    private void getCoupons() {
        String prsCod = SharedPreferencesManager.getString(getContext(), "pers_code");
        QuantityCouponBody body = new QuantityCouponBody()
                .setPrsCod(prsCod);

        // Results are delivered on the main thread and routed to onSuccess or onError below.
        disposable = BonusApiClient.getServiceClient(getContext())
                .getBonusService()
                .getQuantityCoupon(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSuccess(response), e -> onError(e));
    }

    private void onSuccess(GetQuantityCouponResponse response) {
        // Only code 0 goes on to the second count; any other code leaves the coupons spinner
        // showing.
        if (response.getCodError() == 0) {
            getCuponesOtc(response.getcantCou());
        }
    }

    /**
     * A failed first count only dismisses the progress dialog.
     */
    private void onError(Throwable e) {
        dismissProgressDialog();
    }

    private void getCuponesOtc(int cntCoupons) {
        String docNumber = SharedPreferencesManager.getString(getActivity(), "pers_nro_doc");
        OtcApiClient.getServiceClient(getContext())
                .getCouponCount(docNumber, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {
                        progressCoupons.setVisibility(View.GONE);

                        // Reads the integer under "countCoupon" and adds the first service's
                        // count: 3 plus 2 shows "5".
                        int couponCount = jsonObject.get("countCoupon").getAsInt();
                        couponCount += cntCoupons;
                        tvUserCoupones.setText("" + couponCount);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        progressCoupons.setVisibility(View.GONE);
                        // If the second service fails, only the first service's count is shown.
                        tvUserCoupones.setText("" + cntCoupons);
                        showAlert(getString(R.string.error_network_connection), true, null);
                    }
                });
    }
}
