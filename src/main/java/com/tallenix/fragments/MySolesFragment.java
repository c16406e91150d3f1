/*
 * Shows the user's accounts as a list under a description text fetched from a web service. On
 * activity creation two independent requests start. getTextFromWS loads the description into both
 * a justified text view and a WebView. getPublicKey obtains an access token and then a public key,
 * which loadListApiResponse sends with the person code to the account request. That request's
 * result reaches jSoapCallback, which builds the list items once, hides the progress bar and
 * switches between the list and the no-data text. Both Rx subscriptions are disposed when the view
 * is destroyed.
 */
package com.tallenix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.activities.DetailMySolesActivity;
import com.tallenix.activities.SolesChargeSelectWayPayActivity;
import com.tallenix.entities.account.AccountNewBonusList;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountTransferSoles;
import com.tallenix.items.CardSolesItem;
import com.tallenix.items.MySolesItem;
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
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class MySolesFragment extends BonusBaseFragment {

    public static String IS_TRANSFER_SOLES = "is_a_transfer_soles";

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.my_soles_lv_cards)
    ExpandableHeightListView lv;

    @BindView(R.id.tv_no_found_data)
    TextView tvNodata;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.my_soles_tv_description)
    TextViewJustify mTvDescription;

    @BindView(R.id.description)
    WebView description;

    @BindView(R.id.view_separator)
    View separator;

    @BindView(R.id.tv_question)
    TextView tvQuestion;

    /**
     * One subscription belongs to the token and key chain, the other to the description request.
     * Both are kept so that onDestroyView can cancel them before their callbacks touch released
     * views.
     */
    private Disposable disposable;
    private Disposable textDisposable;

    private AdapterGeneric mAdapterGeneric;
    /**
     * Null until the first response with at least one account; after that the items and the
     * adapter are never rebuilt.
     */
    List<Item> mItems;

    /**
     * Receives the account list request; a null result is treated as no data.
     */
    JSoapCallback jSoapCallback = new JSoapCallback() {
        @Override
        public void onSuccess(Object result) {
            if (result != null) {
                AccountNewBonusResponse accountListResponse = (AccountNewBonusResponse) result;
                // When isAlive() is false the response is dropped and no view is touched.
                if (isAlive())
                    if (accountListResponse.getCodError() == 0 || accountListResponse.getCodError() == 9998 || accountListResponse.getCodError() == 9997 || accountListResponse.getCodError() == 9995) {
                        loadList(accountListResponse.getAccountNewBonusList());
                        showNoData(false);
                    } else {
                        showNoData(true);
                        showAlert(accountListResponse.getMsgResponse(), true, null);
                    }
            } else {
                showNoData(true);
            }
        }

        @Override
        public void onError(int errorCode) {
            showNoData(true);
            showAlert(getString(R.string.error_network_connection), false, null);
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_soles;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvBarTittle.setText(R.string.back);
        // The progress bar stays visible until showNoData runs on some result or error path of the
        // account request.
        pbLoading.setVisibility(View.VISIBLE);
        lv.setExpanded(true);
        // The two requests do not depend on each other, so their order here does not matter.
        getTextFromWS();
        getPublicKey();
    }

    private void getPublicKey() {
        // flatMap starts the public-key call only after the token arrives, sending "OAuth "
        // followed by the token. Work runs on a new thread and results are observed on the main
        // thread, so both handlers may update views. A failure in either step goes to onErrorKey.
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService().getAccessToken()
                .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(getContext()).getBonusService().getPublicKey("OAuth ".concat(accessTokenResponse.getAccessToken())))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(publicKeyResponse -> loadListApiResponse(publicKeyResponse), throwable -> onErrorKey(throwable));
    }

    @Override
    public void onDestroyView() {
        // Either subscription can still be null if its request was never started.
        if (disposable != null) {
            disposable.dispose();
        }
        if (textDisposable != null) {
            textDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void onErrorKey(Throwable throwable) {
        showNoData(true);
        showAlert(getString(R.string.error_network_connection), false, null);
    }

    private void getTextFromWS() {
        WS53Parameter parameter = new WS53Parameter();
        parameter.setCodtab(287);
        parameter.setCodtabtab(0);
        // Its result goes to the private onSuccess and onError below, not to jSoapCallback.
        textDisposable = RxSoapClient.getServiceClient(getContext()).getBonusService().getParameter(new BonusEnvelopeWS53(new WS53Body(parameter)))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSuccess(response), throwable -> onError(throwable));
    }

    private void onSuccess(ResponseWS53 response) {
        String data = response.getBody().getValue();
        // The regex "\\\\n" matches a literal backslash followed by n, not a newline character, so
        // text containing the two characters \n becomes <br> at that point.
        String dataFiltered = data.replaceAll("\\\\n", "<br>");
        mTvDescription.setText(dataFiltered, true);
        // The text goes through HTML parsing, web-link detection and back to HTML, so plain URLs
        // in it become anchors in the WebView.
        Spanned spannedHtml = Html.fromHtml(dataFiltered);
        SpannableString spannable = new SpannableString(spannedHtml);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        String html = "<html><body style=\"text-align:justify\">";
        html += Html.toHtml(spannable);
        html += "</body></html>";

        // Declares a font loaded from the app's asset fonts folder, and sets black text, x-small
        // size and justified alignment for the body.
        String myCustomStyle =
                "<style type=\"text/css\">" +
                        "@font-face {" +
                        "font-family: CustomFont;" +
                        "src: url(\"file:///android_asset/fonts/MarkPro-Medium.otf\")" +
                        "}" +
                        "body {" +
                        "color: #000000;" +
                        "}" +
                        "body {" +
                        "font-family: CustomFont;" +
                        "font-size: x-small;" +
                        "text-align: justify;" +
                        "}" +
                        "</style>";

        // The asset base URL lets the page reach files under the app's assets; the style block is
        // placed before the html element.
        description.loadDataWithBaseURL("file:///android_asset/", myCustomStyle + html, "text/html", "utf-8", null);

        // The separator, question and WebView become visible only when loading reaches 100, so
        // they do not appear half-rendered.
        description.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    separator.setVisibility(View.VISIBLE);
                    tvQuestion.setVisibility(View.VISIBLE);
                    description.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadListApiResponse(PublicKeyResponse publicKeyResponse) {
        // The getCacLLave value from the key response is sent as the key argument, and the result
        // reaches jSoapCallback.
        ApiManager.getAccountsNewBonus(SharedPreferencesManager.getString(getActivity(), "pers_code"), "APPBONUS", publicKeyResponse.getCacLLave(), jSoapCallback, getActivity());
    }

    private void initListView() {
        lv.setOnTouchListener((view, event) -> {
            // Disallow the touch request for parent scroll on touch of child view
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

    }

    private void showNoData(boolean value) {
        // When the fragment is no longer attached, none of the views are changed.
        if (getActivity() != null) {
            pbLoading.setVisibility(View.GONE);
            // For example, showNoData(true) hides the progress bar and the list and shows the
            // no-data text, while false shows the list instead.
            lv.setVisibility(value ? View.GONE : View.VISIBLE);
            tvNodata.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    private void loadList(AccountNewBonusList accountListResponse) {
        // A null list or an empty account array returns without changing the views or the adapter.
        if (accountListResponse == null)
            return;

        if (accountListResponse.getAccounts() == null || accountListResponse.getAccounts().length == 0) {
            return;
        }

        // The items are built only when mItems is null, so later calls reattach the existing
        // adapter without new data.
        if (mItems == null) {
            mItems = new ArrayList<>();
            for (AccountTransferSoles accountSoles : accountListResponse.getAccounts()) {
                // One list item per account; the "P" account is moved to the top
                MySolesItem item = new MySolesItem();
                item.setData(accountSoles);
                item.setOnClickAccount(new MySolesItem.OnClickAccountListener() {
                    @Override
                    public void onClickAccount(AccountTransferSoles soles) {
                        Intent intent = new Intent(getActivity(), DetailMySolesActivity.class);
                        // The account is wrapped with Parceler so it can travel as the "account"
                        // extra to the detail screen.
                        Parcelable wrapped = Parcels.wrap(AccountTransferSoles.class, soles);
                        intent.putExtra("account", wrapped);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
                mItems.add(item);
                // Each new item is appended and, if its role is "P", swapped with position 0. For
                // example, [A, B] plus P gives [A, B, P] and then [P, B, A]. With a single account
                // there is no swap.
                if (accountListResponse.getAccounts().length > 1) {
                    if (accountSoles.getRolAccount().equals("P"))
                        Collections.swap(mItems, mItems.size() - 1, 0);
                }
            }
            mAdapterGeneric = new AdapterGeneric(getActivity(), mItems);
        }
        lv.setVisibility(View.VISIBLE);
        lv.setAdapter(mAdapterGeneric);
    }

    private void onError(Throwable error) {
        // Failures loading the description text are ignored
    }

    /**
     * Opens the charge screen with the given account under the "origin_account_user" extra.
     */
    public CardSolesItem.OnReloadSoles reloadSoles = new CardSolesItem.OnReloadSoles() {
        @Override
        public void reloadSoles(AccountTransferSoles accountTransferSoles) {
            Intent intent = new Intent(getActivity(), SolesChargeSelectWayPayActivity.class);
            intent.putExtra("origin_account_user", accountTransferSoles);
            getActivity().startActivity(intent);
        }
    };
}
