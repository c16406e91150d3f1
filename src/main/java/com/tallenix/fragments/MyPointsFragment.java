/*
 * Shows the user's point accounts and a descriptive text. With a connection, two independent
 * RxJava streams start. One gets an access token, exchanges it for a public key, then asks the
 * SOAP service for the accounts using the stored personal code and that key. The other fetches a
 * text parameter and renders it in a justified text view and a WebView. Account rows open
 * AccountSelectedActivity; a true isTransferPoints flag in ActivityManager reloads accounts on
 * resume. Both subscriptions are disposed when the view is destroyed.
 */
package com.tallenix.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.activities.AccountSelectedActivity;
import com.tallenix.entities.account.Account;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountPointsList;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.items.MyPointsItem;
import com.tallenix.managers.ActivityManager;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Parameter;
import com.tallenix.network.entities_v2.result.bonus.ws53.ResponseWS53;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.utils.ExpandableHeightListView;
import com.tallenix.utils.TextViewJustify;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class MyPointsFragment extends BonusBaseFragment {

    public static String IS_TRANSFER_POINTS = "is_a_transfer_points";
    public static String ACCOUNT_ORIGIN_TRANSFER = "account_origin_transfer";

    @BindView(R.id.my_points_lv_accounts)
    ExpandableHeightListView mLvAccounts;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.tv_no_found_data)
    TextView mTvNodata;

    @BindView(R.id.tv_description_points)
    TextViewJustify mTvDescriptionPoints;
    @BindView(R.id.description)
    WebView description;
    @BindView(R.id.view_separator)
    View separator;
    @BindView(R.id.tv_question)
    TextView tvQuestion;

    /**
     * Replaced with a new list and adapter on each successful load.
     */
    private AdapterGeneric mAdapterGeneric;
    private List<Item> mItems;

    /**
     * Held so onDestroyView can cancel pending results before the views go away.
     */
    private Disposable disposable;
    private Disposable textDisposable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_points;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mLvAccounts.setExpanded(true);

        tvBarTittle.setText(R.string.back);

        // Without a network neither request starts; only the alert is shown.
        if (isConnectInternet()) {
            getKeyAndAccountsPoints();
            getTextFromWS();
        } else {
            showAlert(getString(R.string.error_network_connection), true, null);
        }

    }

    private void getTextFromWS() {
        // Fixed selectors sent in the WS53 request to pick which parameter text the service
        // returns.
        WS53Parameter parameter = new WS53Parameter();
        parameter.setCodtab(286);
        parameter.setCodtabtab(0);

        // Runs the request on a new thread and delivers the result on the main thread, where the
        // views are updated.
        textDisposable = RxSoapClient.getServiceClient(getContext()).getBonusService().getParameter(new BonusEnvelopeWS53(new WS53Body(parameter)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError);
    }

    /**
     * Failures are ignored; the description views keep the visibility their layout gives them.
     */
    private void onError(Throwable throwable) {
    }

    private void onSuccess(ResponseWS53 ws53) {
        // The Java literal is the regex \\n, which matches a literal backslash followed by n, not
        // a newline: the text a\nb (four characters) becomes a<br>b.
        String data = ws53.getBody().getValue().replaceAll("\\\\n", "<br>");
        mTvDescriptionPoints.setText(data, true);

        String t1 = "<html><body style=\"text-align:justify\">"
                + data;
        String t2 = "</body></html>";

        String text = t1 + t2;

        // Declares a font loaded from the app's asset fonts folder and styles the body black,
        // x-small and justified; this block is placed before the html tag.
        final String cssString = "<style type=\"text/css\">"
                + "@font-face {"
                + "font-family: CustomFont;"
                + "src: url(\"file:///android_asset/fonts/MarkPro-Medium.otf\")"
                + "}"
                + "body {"
                + "color: #000000;"
                + "}"
                + "body {"
                + "font-family: CustomFont;"
                + "font-size: x-small;"
                + "text-align: justify;"
                + "}"
                + "</style>";

        String finalHtmlData = cssString + text;

        // The asset base URL lets the file URL of the font resolve inside the WebView.
        description.loadDataWithBaseURL("file:///android_asset/", finalHtmlData,
                "text/html", "utf-8", null);

        description.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only at full progress are the separator, question and WebView revealed together.
                if (newProgress == 100) {
                    separator.setVisibility(View.VISIBLE);
                    tvQuestion.setVisibility(View.VISIBLE);

                    description.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void getKeyAndAccountsPoints() {
        // The flatMap builds an "OAuth <token>" header from the token response and calls
        // getPublicKey; an error in either call ends in onErrorKey.
        loadingListAccount(true);

        disposable = BonusApiClient
                .getServiceClient(getContext())
                .getBonusService()
                .getAccessToken().flatMap(response -> BonusApiClient.getServiceClient(MyPointsFragment.this.getContext()).getBonusService().getPublicKey("OAuth ".concat(response.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponseKey(response), throwable -> onErrorKey(throwable));
    }

    private void onErrorKey(Throwable throwable) {
        loadingListAccount(false);
        showNoData(true);
    }

    private void onResponseKey(PublicKeyResponse response) {
        // The account request pairs the "pers_code" preference with the key value from the
        // response.
        ApiManager.getAccountsPoints(new AccountBody(SharedPreferencesManager.getString(getActivity(), "pers_code"), response.getCacLLave()), new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                // The spinner is cleared first on every success; a null result then leaves the
                // list as it was.
                loadingListAccount(false);
                if (result != null) {
                    AccountPointsResponse response = (AccountPointsResponse) result;

                    // Returns before touching views or showing alerts when isAlive() reports
                    // false.
                    if (!isAlive()) {
                        return;
                    }

                    // Error code 0 means success; any other code shows the service's message and
                    // the "no data" text.
                    if (response.getCodError() == 0) {
                        loadList(response.getAccountPointsList());

                        showNoData(false);
                    } else {
                        showAlert(response.getMsgResponse(), true, null);

                        showNoData(true);
                    }

                }
            }

            @Override
            public void onError(int i) {
                // The integer error code is not used; every failure gives the same network alert.
                loadingListAccount(false);
                showNoData(true);
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }

    private void loadList(AccountPointsList accountPointsList) {
        // A null list, null array or zero accounts returns early, leaving the previous adapter in
        // place.
        if (accountPointsList == null || accountPointsList.getAccounts() == null || accountPointsList.getAccounts().length == 0) {
            return;
        }

        // Clearing first means the next branch always runs, so every load rebuilds items and
        // adapter: a reload with 2 accounts builds 2 new items.
        mItems = null;

        if (mItems == null) {
            mItems = new ArrayList<>();
            for (Account account : accountPointsList.getAccounts()) {
                MyPointsItem myPointsItem = new MyPointsItem();
                myPointsItem.setData(account);
                myPointsItem.setOnClickAccount(new MyPointsItem.OnClickAccountListener() {
                    @Override
                    public void onClickAccount(Account account) {
                        Intent intent = new Intent(getActivity(), AccountSelectedActivity.class);
                        // The account is wrapped with Parceler under the "account" extra, and the
                        // new screen slides in from the right.
                        intent.putExtra("account", Parcels.wrap(Account.class, account));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

                mItems.add(myPointsItem);
            }

            mAdapterGeneric = new AdapterGeneric(getActivity(), mItems);
        }

        mLvAccounts.setVisibility(View.VISIBLE);

        mLvAccounts.setAdapter(mAdapterGeneric);
    }

    private void loadingListAccount(boolean isLoading) {
        // Skips view updates once the fragment has no activity, so late callbacks don't touch
        // detached views.
        if (getActivity() == null) {
            return;
        }

        // Spinner and list are shown in turn; the "no data" text is left to showNoData.
        mPbLoading.setVisibility((isLoading ? View.VISIBLE : View.GONE));
        mLvAccounts.setVisibility((isLoading ? View.GONE : View.VISIBLE));
    }

    private boolean isConnectInternet() {
        // A null active network means no connection; connecting also counts as connected.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    private void showNoData(boolean isShow) {
        if (getActivity() == null) {
            return;
        }

        // Always hides the spinner; the list and the "no data" text are shown in turn.
        mPbLoading.setVisibility(View.GONE);
        mLvAccounts.setVisibility((isShow ? View.GONE : View.VISIBLE));
        mTvNodata.setVisibility((isShow ? View.VISIBLE : View.GONE));

    }

    @Override
    public void onResume() {
        super.onResume();

        if (ActivityManager.getInstance(getActivity()).isTransferPoints) {
            // The flag is cleared before reloading, so one set flag gives one reload.
            ActivityManager.getInstance(getActivity()).isTransferPoints = false;
            getKeyAndAccountsPoints();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops results from reaching views that are being destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (textDisposable != null) {
            textDisposable.dispose();
        }
        super.onDestroyView();
    }
}
