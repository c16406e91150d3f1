/*
 * Runs the app's main screen: a drawer with an expandable side menu, plus two stacked areas (a
 * home container and a fragment container) that are always set opposite to each other. onCreate
 * sets up a per-install session code, analytics and the location permission, then builds the menu
 * from the guest flag stored in preferences. That flag is 1 for a guest; otherwise the device
 * token, GPS prompt, banner, name and one-time tutorial are prepared. Menu entries, buttons and
 * drawer clicks either call replaceFragment, which swaps the fragment and flips the two areas, or
 * start other activities; most account features show guests a login prompt instead. Back presses
 * and the home entry flip the areas back. The account top-up path chains two Rx requests and a
 * SOAP call, which share the progress dialog and a disposable that onDestroy releases.
 */
package com.tallenix.activities;

import android.Manifest;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.adapters.ExpandableGenericAdapter;
import com.tallenix.dialogs.BonusDialog;
import com.tallenix.dialogs.InformativeLoginDialog;
import com.tallenix.dialogs.LoginDialog;
import com.tallenix.dialogs.MainDialog;
import com.tallenix.dialogs.SelectOptionDialog;
import com.tallenix.entities.OptionData;
import com.tallenix.entities.Popup;
import com.tallenix.entities.RefreshTokenBody;
import com.tallenix.entities.account.AccountNewBonusList;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.entities.cardData.CardDataResponse;
import com.tallenix.fragments.CardsFragment;
import com.tallenix.fragments.CommentsFragment;
import com.tallenix.fragments.ContactFragment;
import com.tallenix.fragments.HomeFragment;
import com.tallenix.fragments.MyCertificatesFragment;
import com.tallenix.fragments.MyPointsFragment;
import com.tallenix.fragments.MyRecurrentPayCardsFragment;
import com.tallenix.fragments.MySolesFragment;
import com.tallenix.fragments.ProgrammedRechargeFragment;
import com.tallenix.fragments.StoresFragment;
import com.tallenix.fragments.SuggestionsFragment;
import com.tallenix.fragments.WebViewFragment;
import com.tallenix.items.OptionSideBarItem;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.managers.UserLocationManager;
import com.tallenix.network.ApiClient;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.utils.AffiliationManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvafen.api.analytics.AnalyticsCollector;
import com.utilities.adapter.Item;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import pt.joaocruz04.lib.misc.JSoapCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Main menu activity
 */

public class MainActivity extends LockableActivity implements
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    // Jalvafen merchant id
    private static final int JALVAFEN_MERCHANT_ID = 0;

    /**
     * Drawer holding the side menu; replaceFragment, the back key, the menu key and several menu
     * entries close it before they navigate.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;

    /**
     * Expandable side menu; its group and child positions follow the order in which
     * fillListItemsSideBar adds items, and the switch statements in onChildClick and onGroupClick
     * depend on those positions.
     */
    @BindView(R.id.lv_left_drawer)
    ExpandableListView lvLeftSideBar;

    /**
     * Area holding whatever fragment replaceFragment placed; every place in this class that sets
     * it also sets homeContainer to the opposite visibility.
     */
    @BindView(R.id.main_fragment_container)
    View menuFragmentContainer;

    /**
     * Home area; the logout path looks up the fragment in it and casts that fragment to
     * HomeFragment.
     */
    @BindView(R.id.content_home)
    View homeContainer;

    /**
     * Header and footer pairs for logged-in users and guests; showSideBarLogged and
     * showSideBarGuest each show one pair and hide the other.
     */
    @BindView(R.id.header_logged)
    View headerLogged;
    @BindView(R.id.header_guest)
    View headerGuest;

    @BindView(R.id.footer_logged)
    View footerLogged;
    @BindView(R.id.footer_guest)
    View footerGuest;

    /**
     * Filled by showName, which runs only on the logged-in path of onCreate.
     */
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.btnAffiliate)
    TextView btnAffiliate;

    /**
     * Reassigned by onChildClick just before each use, so it carries no meaning between clicks.
     */
    Intent intent;

    /**
     * Plain holder exposed through getPoints and setPoints; nothing in this class fills it.
     */
    private String points;


    private CardsFragment cardsFragment;
    /**
     * Rebuilt by goToDigitalBonus on every call; onBackPressed checks it so that back returns to
     * home when the fragment does not consume the press.
     */
    private CardsFragment cardsFragmentDigital;
    /**
     * Created once by onClickCard and reused for later clicks, so it keeps the arguments it was
     * first given.
     */
    private CardsFragment cardsActionBarFragment;
    private MyRecurrentPayCardsFragment myRecurrentPayCardsFragment;
    /**
     * Created lazily by onClickMap and reused afterwards.
     */
    private StoresFragment storesFragment;
    private ProgrammedRechargeFragment programmedRechargeFragment;
    /**
     * Subscription of the getAccount chain; onDestroy disposes it so a late response does not
     * reach a destroyed activity.
     */
    private Disposable disposable;

    /**
     * Single shared progress dialog; showProgressDialog dismisses any existing one first, so at
     * most one is showing.
     */
    private ProgressDialog progressDialog;


    /**
     * Menu groups in display order and each group's children, both rebuilt by
     * fillListItemsSideBar; the home group maps to null because it has no children.
     */
    List<Item> itemsListOpSideBar;
    HashMap<Item, List<Item>> itemListHashMap;

    /**
     * 1 marks a guest. It is read from preferences in onCreate and set to 1 by onLogout; any other
     * value is treated as logged in.
     */
    private int isUserGuest;

    PendingIntent contentIntent;

    /**
     * Set once the GPS dialog has been shown, so checkGps shows it at most once per activity
     * instance.
     */
    boolean userRefusedEnableGps = false;
    /**
     * Gates the GPS re-check in onResume; checkGps runs there only while this is true.
     */
    boolean isLocationEnabled = false;

    /**
     * True only when the launch intent carried fromSplash set to true; guests arriving from the
     * splash skip the option popup.
     */
    boolean isFromSplash = false;

    /**
     * Only forwards to super and does not call setIntent, so getIntent keeps returning the intent
     * that created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        // Creates the code only when the stored value is empty, so later launches keep the same
        // code and therefore the same analytics session id.
        if (SharedPreferencesManager.getString(this, "welcome_code").isEmpty()) {
            SharedPreferencesManager.saveString(UUID.randomUUID().toString(), "welcome_code", this);
        }

        // Read before the menu is built, because fillListItemsSideBar and the branch at the end of
        // onCreate both depend on it.
        isUserGuest = SharedPreferencesManager.getInt(this, "user_guest");

        if (getIntent() != null && getIntent().hasExtra("fromSplash")) {
            isFromSplash = getIntent().getBooleanExtra("fromSplash", false);
        }

        AnalyticsCollector.collectAnalytics(true);
        AnalyticsCollector.setMerchantId(JALVAFEN_MERCHANT_ID);
        AnalyticsCollector.setEnvironment(2);
        // The session id is the stored UUID with hyphens removed and letters upper-cased; for
        // example 1b4e28ba-2fa1-11d2-883f-0016d3cca427 becomes 1B4E28BA2FA111D2883F0016D3CCA427,
        // going from 36 characters to 32.
        AnalyticsCollector.setSessionId(
                SharedPreferencesManager.getString(this, "welcome_code")
                        .replaceAll("-", "")
                        .toUpperCase());

        // Device data is collected right away only when fine location is already granted;
        // otherwise collection waits for onRequestPermissionsResult with request code 1234.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Both branches make the same request; 1234 must match the check in
                // onRequestPermissionsResult or the callback ignores the answer.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1234);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1234);
            }
        } else {
            AnalyticsCollector.collectDeviceDataForSession(this);
        }


        AnalyticsCollector.getCollectionStatus();

        // The sidebar lists must exist before the adapter is built from them.
        fillListItemsSideBar();
        ExpandableGenericAdapter adapter = new ExpandableGenericAdapter(this, itemsListOpSideBar, itemListHashMap);

        lvLeftSideBar.setAdapter(adapter);

        lvLeftSideBar.setOnChildClickListener(this);
        lvLeftSideBar.setOnGroupClickListener(this);

        // The screen starts on the home area with the fragment area hidden.
        homeContainer.setVisibility(View.VISIBLE);
        menuFragmentContainer.setVisibility(View.GONE);

        // A stored coupon opens the promotion detail after 1500 ms; the Handler created here posts
        // to the main thread's looper, so the start runs on the UI thread.
        if (SharedPreferencesManager.getCoupon(this) != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, PromotionProductDetailActivity.class);
                    startActivities(intent);
                }
            }, 1500);
        }

        // Resets the affiliation flow flag and its data every time the main screen is created.
        AffiliationManager.initInstance(this).setAffiliationFlow(false);
        AffiliationManager.initInstance(this).cleanData();

        // Logged-in path. The main_tutorial flag is saved as 1 right after the tutorial is shown,
        // so the tutorial appears only on the first logged-in launch.
        if (isUserGuest != 1) {
            showSideBarLogged();
            registerDeviceToken();
            checkGps();
            showPopupInformative();
            showName();
            if (SharedPreferencesManager.getInt(this, "main_tutorial") == 0) {
                showTutorialDialog();
                SharedPreferencesManager.saveInt(1, "main_tutorial", this);
            }
        } else {
            // Guests launched from the splash only get the guest header and footer; other guest
            // launches get the option dialog and keep the headers as the layout defines them.
            if (!isFromSplash) {
                showPopup();
            } else {
                showSideBarGuest();
            }
        }
    }

    /**
     * Assumes a user object is stored; it is only called on the logged-in path of onCreate.
     */
    private void showName() {
        ExistsClientBonusResponse user = SharedPreferencesManager.getUser(this);
        tvName.setText(user.getPrsPriNom());
    }

    /**
     * Shown once per install, because onCreate stores main_tutorial as 1 immediately after calling
     * this.
     */
    private void showTutorialDialog() {
        MainDialog dialog = new MainDialog(this);
        dialog.show();
    }

    private void showSideBarGuest() {
        headerGuest.setVisibility(View.VISIBLE);
        footerGuest.setVisibility(View.VISIBLE);
        headerLogged.setVisibility(View.GONE);
        footerLogged.setVisibility(View.GONE);
    }

    private void showSideBarLogged() {
        headerLogged.setVisibility(View.VISIBLE);
        footerLogged.setVisibility(View.VISIBLE);
        headerGuest.setVisibility(View.GONE);
        footerGuest.setVisibility(View.GONE);
    }

    /**
     * Fetches the banner popup; the dialog appears only when the banner's enabled field equals the
     * string 1, and a failed request shows nothing.
     */
    private void showPopupInformative() {
        ApiClient.getServiceClient(this).getImages(new Callback<Popup>() {
            @Override
            public void success(Popup popup, Response response) {
                if (popup.getBanner().getEnabled().equals("1")) {
                    InformativeLoginDialog dialog = new InformativeLoginDialog(MainActivity.this, popup);
                    dialog.show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @OnClick(R.id.profileButton)
    void onLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.btnAffiliate)
    void onAffiliate() {
        startActivity(new Intent(this, PreAffiliationActivity.class));
    }



    /**
     * Each of these handlers is bound to both the icon view and the title view, so a tap on either
     * opens the same content.
     */
    @OnClick({R.id.item10, R.id.item10_title})
    void onContactOption() {
        replaceFragment(new ContactFragment());
    }

    @OnClick({R.id.item11, R.id.item11_title})
    void onLegalsOption() {
        showUrl(getString(R.string.side_bar_terms_and_conditions), "https://www.rewards.example/TerminoCondiciones.aspx");
    }

    @OnClick({R.id.item12, R.id.item12_title})
    void onHelpOption() {
        showUrl(getString(R.string.side_bar_help), "https://www.rewards.example/PreguntasFrec.aspx");
    }

    /**
     * Switches to guest mode in place without leaving the activity. It saves user_guest as 1,
     * rebuilds the menu and adapter so the items carry the guest flag, returns to the home area,
     * refreshes the top of the home fragment and swaps in the guest header and footer.
     */
    @OnClick(R.id.logout)
    void onLogout() {
        showProgressDialog(getString(R.string.processing));
        isUserGuest = 1;
        SharedPreferencesManager.saveInt(isUserGuest, "user_guest", this);
        fillListItemsSideBar();
        ExpandableGenericAdapter adapter = new ExpandableGenericAdapter(this, itemsListOpSideBar, itemListHashMap);
        lvLeftSideBar.setAdapter(adapter);
        lvLeftSideBar.setOnChildClickListener(this);
        lvLeftSideBar.setOnGroupClickListener(this);
        homeContainer.setVisibility(View.VISIBLE);
        menuFragmentContainer.setVisibility(View.GONE);

        // The fragment in content_home is assumed to be a HomeFragment; any other type would make
        // the cast throw.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_home);
        if (fragment != null) {
            ((HomeFragment) fragment).changeViewTop();
        }
        showSideBarGuest();
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
        // Everything above runs synchronously on the main thread, so the dialog is dismissed
        // within the same call that showed it.
        dismissProgressDialog();
    }

    @OnClick(R.id.btnAcumulatePoints)
    void onAcumulatePoints() {
        startActivity(new Intent(this, ShopActivity.class));
    }

    /**
     * setOwnerActivity lets the dialog's getOwnerActivity return this activity.
     */
    private void showPopup() {
        SelectOptionDialog dialog = new SelectOptionDialog(this);
        dialog.setOwnerActivity(this);
        dialog.show();
    }

    /**
     * Fetches the Firebase instance token and sends it; because the listener is bound to this
     * activity, it is removed when the activity stops.
     */
    private void registerDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult -> {
            String newToken = instanceIdResult.getToken();
            sendToken(newToken);
        });
    }

    /**
     * Pairs the token with the stored pers_code; the result and any error are both ignored, so a
     * failed send is not retried here.
     */
    private void sendToken(String token) {

        String persCode = SharedPreferencesManager.getString(this, "pers_code");
        ApiClient.getServiceClient(this).refreshToken(new RefreshTokenBody(persCode, token), new Callback<Object>() {
            @Override
            public void success(Object refreshToken, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * When GPS is off and the prompt has not yet been shown, shows a non-cancelable dialog: yes
     * opens the system location settings and no only closes it. When GPS is on, asks
     * UserLocationManager for the last known location instead.
     */
    private void checkGps() {
        if (!isGpsOn()) {
            if (!userRefusedEnableGps) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Bonus requiere que su GPS est\u00e9 encendido para recibir cupones, \u00bfactivar?")
                        .setCancelable(false)
                        .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                userRefusedEnableGps = true;
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
                // Set right after showing, whatever the answer, so the prompt appears at most once
                // per activity instance even if onResume calls checkGps again.
                userRefusedEnableGps = true;
            }
        } else {
            UserLocationManager.getInstance(this).getLastKnownLocation();
        }
    }

    /**
     * A missing location service counts as GPS off; only the GPS provider is checked, not network
     * location.
     */
    private boolean isGpsOn() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return (locationManager != null) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects device data only for request 1234 with the first result granted; a denial, or an
     * empty result from an interrupted request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AnalyticsCollector.collectDeviceDataForSession(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Wraps the icon, label, child flag and guest flag in an OptionData and places it inside a new
     * OptionSideBarItem.
     */
    public OptionSideBarItem getItemSidebar(int image, String text, boolean isSubitem, boolean isUserGuest) {
        OptionData data = new OptionData();
        data.setText(text);
        data.setImage(image);
        data.setSubItem(isSubitem);
        data.setUserGuest(isUserGuest);
        OptionSideBarItem item = new OptionSideBarItem();
        item.setData(data);
        return item;
    }


    /**
     * Rebuilds both menu structures from scratch using the current isUserGuest, so calling it
     * again after a change (as onLogout does) yields items with the new guest flag. Group
     * positions come from the list's insertion order: 0 home, 1 coupons, 2 points, 3 soles, 4
     * referrals.
     */
    public void fillListItemsSideBar() {
        itemsListOpSideBar = new ArrayList<>();
        itemListHashMap = new HashMap<>();

/**Mi bonus**/
        boolean isGuest = isUserGuest == 1;
        OptionSideBarItem home = getItemSidebar(R.drawable.ic_home, getString(R.string.side_bar_home), false, isGuest);
        itemsListOpSideBar.add(home);
        itemListHashMap.put(home, null);

        /**Cupones fisicos*/
        List<Item> itemsCupons = new ArrayList<>();
        // Child order sets childPosition in onChildClick: 0 is all coupons and 1 is exchanged
        // coupons.
        itemsCupons.add(getItemSidebar(R.drawable.ic_coupons, getString(R.string.side_bar_all_cupons), true, isGuest));
        itemsCupons.add(getItemSidebar(R.drawable.blue_star_empty, getString(R.string.my_coupons_exchanged), true, isGuest));
        OptionSideBarItem physical_coupons = getItemSidebar(R.drawable.ic_new_coupons, getString(R.string.tabs_my_cupons), false, isGuest);
        itemsListOpSideBar.add(physical_coupons);
        itemListHashMap.put(physical_coupons, itemsCupons);

        /**Puntos**/
        List<Item> itemsPuntos = new ArrayList<>();
        // Child 0 is my points and child 1 is buy points, matching group 2 in onChildClick.
        itemsPuntos.add(getItemSidebar(R.drawable.ic_my_points, getString(R.string.side_bar_points), true, isGuest));
        itemsPuntos.add(getItemSidebar(R.drawable.ic_buy_points, getString(R.string.side_bar_buy_points), true, isGuest));
        OptionSideBarItem puntos = getItemSidebar(R.drawable.ic_buy_points, getString(R.string.puntos), false, isGuest);
        itemsListOpSideBar.add(puntos);
        itemListHashMap.put(puntos, itemsPuntos);


        /**Soles virtuales*/
        List<Item> itemsSoles = new ArrayList<>();
        // Child 0 is the soles balance, 1 reloads soles through getAccount and 2 exchanges points,
        // matching group 3 in onChildClick.
        itemsSoles.add(getItemSidebar(R.drawable.ic_my_soles, getString(R.string.side_bar_sol), true, isGuest));
        itemsSoles.add(getItemSidebar(R.drawable.ic_my_soles, getString(R.string.side_bar_reload_soles), true, isGuest));
        itemsSoles.add(getItemSidebar(R.drawable.ic_my_soles, getString(R.string.exchange_points), true, isGuest));
        OptionSideBarItem soles = getItemSidebar(R.drawable.ic_my_digital_bonus, getString(R.string.soles), false, isGuest);
        itemsListOpSideBar.add(soles);
        itemListHashMap.put(soles, itemsSoles);

        /**Referidos**/
        List<Item> itemsRef = new ArrayList<>();
        // Group 4 has a single child; onChildClick only acts on child position 0.
        itemsRef.add(getItemSidebar(R.drawable.ic_menu_gift, getString(R.string.item1_referido), true, isGuest));
        OptionSideBarItem referred = getItemSidebar(R.drawable.ic_menu_gift, getString(R.string.menu_referido), false, isGuest);
        itemsListOpSideBar.add(referred);
        itemListHashMap.put(referred, itemsRef);

    }

    /**
     * Checks, in order, the open drawer, the two card fragments, the stores fragment, the
     * action-bar cards fragment and then the plain fragment area. The card fragments may consume
     * the press; when they return false, the home area is shown again.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (cardsFragment != null && cardsFragment.isVisible()) {
            if (!cardsFragment.onBackPressed()) {
                homeContainer.setVisibility(View.VISIBLE);
                menuFragmentContainer.setVisibility(View.GONE);
            }
        } else if (cardsFragmentDigital != null && cardsFragmentDigital.isVisible()) {
            if (!cardsFragmentDigital.onBackPressed()) {
                homeContainer.setVisibility(View.VISIBLE);
                menuFragmentContainer.setVisibility(View.GONE);
            }
        } else if (storesFragment != null && storesFragment.isVisible()) {
            homeContainer.setVisibility(View.VISIBLE);
            menuFragmentContainer.setVisibility(View.GONE);
        } else if (cardsActionBarFragment != null && cardsActionBarFragment.isVisible()) {
            homeContainer.setVisibility(View.VISIBLE);
            menuFragmentContainer.setVisibility(View.GONE);
        } else {
            if (menuFragmentContainer.getVisibility() == View.VISIBLE) {
                homeContainer.setVisibility(View.VISIBLE);
                menuFragmentContainer.setVisibility(View.GONE);
            } else {
                // When the home area is already visible, the press sends the user to the launcher
                // instead of finishing, so this activity stays in its task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        }
    }

    /**
     * Dispatches on group position, then child position. For guests, most account entries open a
     * LoginDialog whose action starts LoginActivity instead of the feature. After any branch the
     * clicked group is expanded again with animation, and returning false leaves default handling
     * in place.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        switch (groupPosition) {
            case 1:

                switch (childPosition) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, CuponCategoryActivity.class));
                        break;
                    case 1:
                        // The exchanged-coupons entry does nothing for guests and shows no login
                        // prompt.
                        if (isUserGuest != 1) {
                            startActivity(new Intent(MainActivity.this, CuponCategoryActivity.class).putExtra("canjeados", true));
                        }
                        break;
                }
                break;
            /** Points **/
            case 2:
                switch (childPosition) {
                    case 0:
                        // Each guest branch passes its own title and description strings to the
                        // LoginDialog, so the prompt names the feature that was tapped.
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_points), getString(R.string.description_points), true).show();
                        } else {
                            replaceFragment(new MyPointsFragment());
                        }
                        break;
                    case 1:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_buy_points), getString(R.string.description_buy_points), true).show();
                        } else {
                            // The drawer is closed before leaving, because startActivity does not
                            // go through replaceFragment, which would otherwise close it.
                            mDrawerLayout.closeDrawer(Gravity.START);
                            startActivity(new Intent(this, BuyPointsActivity.class));
                        }
                        break;
                }
                break;
            /** Digital bonus **/
            case 3:
                switch (childPosition) {
                    case 0:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_soles), getString(R.string.description_soles), true).show();
                        } else {
                            replaceFragment(new MySolesFragment());
                        }

                        break;

                    case 1:
                        // Starts the token, key and account chain; unlike child 0, no guest check
                        // is made here.
                        getAccount();
                        break;

                    case 2:
                        intent = new Intent(MainActivity.this, ExchangePointsActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            /** Referidos **/
            case 4:
                if (childPosition == 0) {
                    if (isUserGuest == 1) {
                        new LoginDialog(MainActivity.this, (v1) -> {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        }, getString(R.string.title_referido), getString(R.string.description_referido), true).show();
                    } else {
                        intent = new Intent(MainActivity.this, ToSelectRelatedCodeActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            /** Sugerencias y contactenos **/
            case 5:
                switch (childPosition) {
                    case 0:
                        replaceFragment(new SuggestionsFragment());
                        break;
                    case 1:
                        replaceFragment(new CommentsFragment());
                        break;
                }
                break;
            // Group 7 handles seven children by position, 0 to 6, each with its own guest prompt
            // or feature.
            case 7:
                switch (childPosition) {
                    case 0:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_points), getString(R.string.description_points), true).show();
                        } else {
                            replaceFragment(new MyPointsFragment());
                        }
                        break;
                    case 1:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_buy_points), getString(R.string.description_buy_points), true).show();
                        } else {
                            mDrawerLayout.closeDrawer(Gravity.START);
                            startActivity(new Intent(this, BuyPointsActivity.class));
                        }
                        break;
                    case 2:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_virtual_services), getString(R.string.description_virtual_services), true).show();
                        } else {
                            replaceFragment(new MyCertificatesFragment());
                        }
                        break;
                    case 3:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_soles), getString(R.string.description_soles), true).show();
                        } else {
                            replaceFragment(new MySolesFragment());
                        }
                        break;

                    case 4:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_exchange_points), getString(R.string.description_exchange_points), true).show();
                        } else {
                            intent = new Intent(MainActivity.this, ExchangePointsActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (programmedRechargeFragment == null) {
                            programmedRechargeFragment = new ProgrammedRechargeFragment();
                        }
                        replaceFragment(new ProgrammedRechargeFragment());
                        break;
                    case 6:
                        if (isUserGuest == 1) {
                            new LoginDialog(MainActivity.this, (v1) -> {
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            }, getString(R.string.title_digital_bonus), getString(R.string.description_digital_bonus), true).show();
                        } else {
                            // Both callbacks dismiss the progress dialog before handling the
                            // result. Code 0 opens the card fragment with the data, any other code
                            // shows the server message, and a result of another type only closes
                            // the dialog.
                            showProgressDialog(getString(R.string.processing));
                            ApiManager.getCardData(new JSoapCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    dismissProgressDialog();
                                    if (obj instanceof CardDataResponse) {
                                        CardDataResponse cardDataResponse = (CardDataResponse) obj;
                                        if (cardDataResponse.getCodError() == 0) {
                                            goToDigitalBonus(cardDataResponse);
                                        } else {
                                            showAlert(cardDataResponse.getMsgResponse(), true, null);

                                        }
                                    }
                                }

                                @Override
                                public void onError(int e) {
                                    dismissProgressDialog();
                                    showAlert(getString(R.string.error_network_connection), true, null);

                                }
                            }, MainActivity.this);

                        }

                        break;
                }
                break;
            default:
                break;
        }
        lvLeftSideBar.expandGroup(groupPosition, true);
        return false;
    }

    /**
     * Requests an access token, then fetches the public key using a header made of OAuth, a space
     * and the token. The network work runs on a new thread and results return on the main thread.
     * The progress dialog stays up until jSoapCallback or onErrorKey closes it.
     */
    public void getAccount() {
        showProgressDialog(getString(R.string.processing));
        MainActivity activity = this;
        disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken().flatMap(response ->
                BonusApiClient.getServiceClient(activity).getBonusService().getPublicKey("OAuth ".concat(response.getAccessToken()))).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(publicKeyResponse -> {
            activity.onResponseKey(publicKeyResponse);
        }, throwable -> {
            activity.onErrorKey(throwable);
        });
    }

    /**
     * A failure in either request ends here; the cause is not inspected, and the alert is shown as
     * non-cancelable.
     */
    private void onErrorKey(Throwable throwable) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    /**
     * Passes the key's value, the stored pers_code and the fixed string APPBONUS to the SOAP
     * account call; the result goes to jSoapCallback.
     */
    private void onResponseKey(PublicKeyResponse response) {
        ApiManager.getAccountsNewBonus(SharedPreferencesManager.getString(this, "pers_code"), "APPBONUS", response.getCacLLave(), jSoapCallback, this);
    }

    /**
     * Handles the account list. A null result only closes the dialog. Otherwise the result is cast
     * to AccountNewBonusResponse: codes 0, 9998, 9997 and 9995 all lead to findAccount, and any
     * other code shows the server message in a cancelable alert.
     */
    JSoapCallback jSoapCallback = new JSoapCallback() {
        @Override
        public void onSuccess(Object obj) {
            dismissProgressDialog();
            if (obj != null) {
                AccountNewBonusResponse response = (AccountNewBonusResponse) obj;
                // besides 0, these codes are accepted as success
                if (response.getCodError() == 0 || response.getCodError() == 9998 || response.getCodError() == 9997 || response.getCodError() == 9995) {
                    findAccount(response.getAccountNewBonusList());
                } else {
                    showAlert(response.getMsgResponse(), true, null);
                }
            }
        }

        @Override
        public void onError(int e) {
            dismissProgressDialog();
            showAlert(getString(R.string.error_network_connection), false, null);
        }
    };

    /**
     * Opens the payment-method screen with the first account whose role equals P, then stops the
     * loop. If no account matches, nothing happens and no message is shown. Dismissing again is
     * harmless because dismissProgressDialog checks isShowing.
     */
    private void findAccount(AccountNewBonusList list) {
        dismissProgressDialog();
        for (AccountTransferSoles account : list.getAccounts()) {
            if (account.getRolAccount().equals("P")) {
                Intent intent = new Intent(this, SolesChargeSelectWayPayActivity.class);
                intent.putExtra("origin_account_user", account);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * The fragment and its arguments are created on every call, so the card data passed on each
     * call is applied.
     */
    public void goToDigitalBonus(CardDataResponse cardDataResponse) {
        cardsFragmentDigital = new CardsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CardsFragment.IS_MENU_CARD_FRAGMENT, false);
        bundle.putParcelable(CardsFragment.ARG_CARD_DATA, cardDataResponse);
        cardsFragmentDigital.setArguments(bundle);

        replaceFragment(cardsFragmentDigital);
    }


    /**
     * Public entry that jumps to a feature by id: 0 opens the points fragment, 1 the soles
     * fragment and 2 the coupon categories activity; any other id does nothing.
     */
    public void changeFragment(int idFragment) {
        switch (idFragment) {
            case 0:
                replaceFragment(new MyPointsFragment());
                break;
            case 1:
                replaceFragment(new MySolesFragment());
                break;
            case 2:
                startActivity(new Intent(this, CuponCategoryActivity.class));
                break;
        }
    }


    /**
     * Rotates the group's arrow based on its state before the toggle: an expanded group is about
     * to collapse, so its arrow resets to 0, and any other group turns to 180 degrees. Returning
     * false lets the list toggle the group itself.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int index, long id) {
        if (parent.isGroupExpanded(index)) v.findViewById(R.id.ivArrow).setRotation(0);
        else v.findViewById(R.id.ivArrow).setRotation(180);
        switch (index) {
            // Group 0 has the same effect as onHome: the drawer closes and the home area shows.
            case 0: //inicio
                mDrawerLayout.closeDrawer(Gravity.START);
                homeContainer.setVisibility(View.VISIBLE);
                menuFragmentContainer.setVisibility(View.GONE);
                break;
            case 5: //ayuda
                showUrl(getString(R.string.side_bar_help), "https://www.rewards.example/PreguntasFrec.aspx");
                break;
            case 6: //legales
                showUrl(getString(R.string.side_bar_terms_and_conditions), "https://www.rewards.example/TerminoCondiciones.aspx");
                break;
            // Stores user_guest as 0, opens the login screen with the slide animation and finishes
            // this activity, so back does not return here.
            case 7: //cerrar sesion
                SharedPreferencesManager.saveInt(0, "user_guest", this);
                startActivities(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
        return false;
    }

    /**
     * WebViewFragment receives the page through the Title and Url argument keys, which must match
     * the keys it reads.
     */
    public void showUrl(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Url", url);
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * Closes the drawer, replaces the content of the fragment area, then flips the areas. commit
     * is asynchronous, so the fragment attaches on a later main-thread pass, not during this call.
     */
    public void replaceFragment(Fragment fragment) {
        mDrawerLayout.closeDrawer(Gravity.START);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_fragment_container, fragment);
        fragmentTransaction.commit();
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        hideHome();
    }

    /**
     * Switches to the fragment area after 100 ms, and only when the home area is showing; if a
     * fragment is already visible, the layout stays as it is.
     */
    private void hideHome() {
        if (homeContainer.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeContainer.setVisibility(View.GONE);
                    menuFragmentContainer.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
    }

    /**
     * Starts a single activity with the slide-in-right and slide-out-left transition; it overloads
     * the framework's array version by parameter type.
     */
    protected void startActivities(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    /**
     * Bound to both home views; has the same effect as group 0 in onGroupClick.
     */
    @OnClick({R.id.item1, R.id.item0_home})
    void onHome() {
        mDrawerLayout.closeDrawer(Gravity.START);
        homeContainer.setVisibility(View.VISIBLE);
        menuFragmentContainer.setVisibility(View.GONE);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The hardware menu key toggles the drawer and consumes the event; other keys go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_MENU)) {
            if (mDrawerLayout.isDrawerOpen(Gravity.START))
                mDrawerLayout.closeDrawer(Gravity.START);
            else
                mDrawerLayout.openDrawer(Gravity.START);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks GPS on return (for example from the settings screen the dialog opens), but
        // only while isLocationEnabled is true.
        if (isLocationEnabled) {
            checkGps();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the getAccount chain from calling back into a destroyed activity;
        // dismissing the dialog keeps its window from outliving the activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    @Nullable
    @OnClick(R.id.btnShowCards)
    public void onClickCard() {


        if (cardsActionBarFragment == null) {
            cardsActionBarFragment = new CardsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(CardsFragment.IS_MENU_CARD_FRAGMENT, false);
            cardsActionBarFragment.setArguments(bundle);
        }

        replaceFragment(cardsActionBarFragment);

    }

    @Nullable
    @OnClick(R.id.btnShowMap)
    public void onClickMap() {
        // Created on the first tap and reused afterwards, so the stores fragment keeps the same
        // instance across taps.
        if (storesFragment == null) {
            storesFragment = new StoresFragment();
        }
        replaceFragment(storesFragment);
    }


    /**
     * Passing a null title makes the two-argument version fall back to the app name.
     */
    public void showProgressDialog(String message) {
        showProgressDialog(null, message);
    }

    /**
     * Any existing dialog is dismissed before a new one is shown. The title falls back to the app
     * name when it is null.
     */
    public void showProgressDialog(String title, String message) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, title == null ? getString(R.string.app_name) : title, message, true);
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog is showing. Any exception raised while dismissing is swallowed.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * onClickOnlyDismiss is passed to setCancelable, so true allows the dialog to be cancelled
     * with back. onClickContinueButton is handed to the dialog unchanged; every call in this class
     * passes null.
     */
    protected void showAlert(String message, boolean onClickOnlyDismiss, View.OnClickListener onClickContinueButton) {
        BonusDialog bonusDialog = new BonusDialog(this, message, onClickContinueButton);
        bonusDialog.setCancelable(onClickOnlyDismiss);
        bonusDialog.show();
    }

    /**
     * Returns whatever setPoints last stored, or null if it was never called.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
