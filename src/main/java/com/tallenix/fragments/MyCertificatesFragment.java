/*
 * Shows the virtual certificates for the person code saved in shared preferences and lets the user
 * filter them by status. On activity creation it gets an access token and exchanges it for a
 * public key through RxJava. It then calls a SOAP service for account points and, with the first
 * account's person code and account number, calls another for the certificate list. That response
 * is turned once into the items field, which every filter reads; loadList shows a filtered or full
 * list and reuses the list's adapter when one exists. Tapping a row opens a detail screen with
 * that certificate's data.
 */
package com.tallenix.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.activities.MyCertificatesDetailActivity;
import com.tallenix.entities.CertificateData;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.entities.virtual_certificate.ListVirtualCertificateResponse;
import com.tallenix.entities.virtual_certificate.VirtualCertificateList;
import com.tallenix.items.CertificateItem;
import com.tallenix.items.SpinnerBarItem;
import com.tallenix.listeners.OnClickItemListener;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.ApiManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.response.PublicKeyResponse;
import com.utilities.adapter.AdapterGeneric;
import com.utilities.adapter.Item;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pt.joaocruz04.lib.misc.JSoapCallback;

public class MyCertificatesFragment extends BonusBaseFragment implements AdapterView.OnItemSelectedListener, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.my_certificates_lv)
    ListView listView;
    @BindView(R.id.action_bar_spinner)
    Spinner spinner;
    @BindView(R.id.filter)
    ImageView options;
    @BindView(R.id.tv_no_found_data)
    TextView tvNodata;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Full, unfiltered certificate list. It is null until the first successful certificate
     * response and is never replaced afterwards, because generateItems returns early once it is
     * set. The filters build new lists from it and leave it unchanged.
     */
    private List<Item> items;
    /**
     * Created on the first tap on the filter icon and reused afterwards, so its checked item
     * carries over between openings.
     */
    private PopupMenu popup;
    private DownloadManager downloadManager;

    /**
     * Holds only the token and key request chain, so onDestroyView can dispose it; the later SOAP
     * callbacks are not tracked here and check isAlive instead.
     */
    private Disposable disposable;

    private OnClickItemListener onClickItemListener = new OnClickItemListener() {
        @Override
        public void onClickItem(Item item){
            //Do nothing
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_certificates;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvBarTittle.setText(R.string.side_bar_certificates);
        tvBarTittle.setGravity(Gravity.CENTER);
        // Starts the load; each later step runs in a callback after this method has returned.
        getKeyAndAccountsPoints();
        options.setVisibility(View.VISIBLE);
        downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops RxJava from delivering the key result or error to this fragment after
        // its views are gone.
        if (disposable != null) disposable.dispose();
        super.onDestroyView();
    }

    public void showPopup() {
        if (popup == null) {
            popup = new PopupMenu(getActivity(), options);
            popup.setOnMenuItemClickListener(this);
            popup.inflate(R.menu.menu_digital_certificate);
        }
        popup.show();
    }

    @OnClick(R.id.filter)
    void onClick() {
        showPopup();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // This local list shadows the field; matches for the chosen status are collected here.
        List<Item> items = new ArrayList<>();
        switch (item.getItemId()) {
            case R.id.used:
                // The certificates may not be loaded yet
                if (this.items != null) {
                    for (Item dataItem : this.items){
                        // The comparison ignores case. For example, a status of "UTILIZADO"
                        // matches a menu title of "Utilizado", since both become "utilizado".
                        if (((CertificateData)dataItem.getData()).getStatus().toLowerCase().equals(item
                                .getTitle().toString().toLowerCase())){
                            items.add(dataItem);
                        }
                    }
                }
                loadList(items);
                item.setChecked(true);
                return true;
            case R.id.pending:
                item.setChecked(true);
                if (this.items != null) {
                    for (Item dataItem : this.items){
                        if (((CertificateData)dataItem.getData()).getStatus().toLowerCase().equals(item
                                .getTitle().toString().toLowerCase())){
                            items.add(dataItem);
                        }
                    }
                }
                loadList(items);
                return true;
            case R.id.all:
                // Shows the full list; if this is chosen before the certificates arrive, null is
                // passed to loadList.
                loadList(this.items);
                item.setChecked(true);
                return true;
            default:
                break;
        }
        // Returning false leaves other menu ids unconsumed.
        return false;
    }

    private void getKeyAndAccountsPoints(){
        // The public key request needs the token, so flatMap sends it only after the token
        // arrives, with the header value "OAuth " followed by the token. Work runs on a new
        // thread, and results return on the main thread, where views can be touched.
        disposable = BonusApiClient.getServiceClient(getContext()).getBonusService().getAccessToken()
                .flatMap(accessTokenResponse ->
                        BonusApiClient.getServiceClient(getContext()).getBonusService()
                                .getPublicKey("OAuth ".concat(accessTokenResponse.getAccessToken())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(publicKeyResponse -> getAccountsPoints(publicKeyResponse),
                        throwable -> onErrorKey(throwable));
    }

    /**
     * Switches the screen to the no-data text and shows a generic network error; the throwable's
     * details are not shown.
     */
    private void onErrorKey(Throwable throwable){
        showNoData(true);
        showAlert(getString(R.string.error_network_connection), false,null);
    }

    private void getAccountsPoints(PublicKeyResponse publicKeyResponse){
        // The body carries the person code stored under "pers_code" and the key field taken from
        // the public key response.
        ApiManager.getAccountsPoints(new AccountBody(SharedPreferencesManager.getString(getActivity(),
                "pers_code"),
                publicKeyResponse.getCacLLave()), new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) return;
                AccountPointsResponse data = (AccountPointsResponse) result;
                // The SOAP reply can arrive after the views are gone, so nothing touches them
                // unless the fragment is still alive.
                if (!isAlive()) return;
                // An error code of 0 means success. Only the first account in the array is used:
                // its person code and its code become the person code and account number for the
                // certificate request.
                if (data.getCodError() == 0) loadCertificates(data.getAccountPointsList()
                        .getAccounts()[0].getPersCod(), data.getAccountPointsList()
                        .getAccounts()[0].getCode());
                else {
                    pbLoading.setVisibility(View.GONE);
                    showAlert(data.getMsgResponse(), true, null);
                }
            }

            @Override
            public void onError(int i) {
                if (!isAlive()) return;
                pbLoading.setVisibility(View.GONE);
                showAlert(getString(R.string.error_network_connection), false, null);
            }
        }, getActivity());
    }

    private void loadCertificates(String persCod, int acccount){
        ApiManager.getListVirtualCertificates(persCod, acccount, new JSoapCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null reply, or a fragment that is no longer alive, ends the flow here.
                if (result == null || !isAlive()) return;
                ListVirtualCertificateResponse data = (ListVirtualCertificateResponse) result;
                if (data.getCodError() == 0) {
                    // generateItems fills the items field, so loadList must run after it.
                    // showNoData(false) then hides the progress bar and the empty text and shows
                    // the list.
                    generateItems(data.getCertificates());
                    loadList(items);
                    showNoData(false);
                }
                else {
                    pbLoading.setVisibility(View.GONE);
                    showAlert(data.getMsgResponse(), true, null);
                }
            }

            @Override
            public void onError(int i) {
                if (!isAlive()) return;
                pbLoading.setVisibility(View.GONE);
                // Unlike the account step, the error text here comes from ApiManager for the given
                // error code.
                showAlert(ApiManager.getApiError(i, getActivity()), true, null);
            }
        }, getActivity());
    }

    /**
     * true shows the empty text and hides the list, and false does the reverse; the progress bar
     * is hidden either way.
     */
    private void showNoData(boolean showTv){
        pbLoading.setVisibility(View.GONE);
        listView.setVisibility(showTv ? View.GONE : View.VISIBLE);
        tvNodata.setVisibility(showTv ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the action-bar spinner with three titles in the order onItemSelected expects: position
     * 0 is all, 1 is used and 2 is pending. An existing adapter is reused, so repeated calls
     * replace its items.
     */
    private void loadSpinner() {
        List<Item> items = new ArrayList<Item>();
        spinner.setVisibility(View.VISIBLE);
        items.add(getItemSpinner("Todos"));
        items.add(getItemSpinner("Utilizado"));
        items.add(getItemSpinner("Pendiente"));
        if (spinner.getAdapter() instanceof AdapterGeneric) {
            AdapterGeneric adapterGeneric = (AdapterGeneric) spinner.getAdapter();
            adapterGeneric.setItemsList(items);
            adapterGeneric.notifyDataSetChanged();
        } else
            spinner.setAdapter(new AdapterGeneric(getActivity(), items));
    }

    private Item getItemSpinner(String title) {
        Item item = new SpinnerBarItem();
        item.setData(title);

        return item;
    }

    private void generateItems(VirtualCertificateList[] certificates){
        // Builds the list only once per fragment; later responses leave the items field as it is.
        if (items != null) return;
        items = new ArrayList<>();
        for (VirtualCertificateList certificateList : certificates){
            // Argument order matters: getCrtNum fills name, getCrtDesEst fills the status the
            // filters compare, getCrtDesPro fills course, getCrtCodAut fills validadeDate and
            // getCrtCodPro fills expireData.
            items.add(getItemCertificate(
                    certificateList.getCrtNum(),
                    certificateList.getCrtDesEst(),
                    certificateList.getCrtDesPro(),
                    certificateList.getCrtCodAut(),
                    certificateList.getCrtCodPro()));
        }
    }

    private void loadList(List<Item> items) {
        // Only the first call creates an adapter; later calls swap its items, so the list keeps
        // one adapter across filter changes.
        if (listView.getAdapter() instanceof AdapterGeneric) {
            AdapterGeneric adapterGeneric = (AdapterGeneric) listView.getAdapter();
            adapterGeneric.setItemsList(items);
            adapterGeneric.notifyDataSetChanged();
        } else
            listView.setAdapter(new AdapterGeneric(getActivity(), items));


        // The listener is set again on each call and captures the items argument, so a tapped
        // position indexes the list currently shown, filtered or not.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), MyCertificatesDetailActivity.class);
                // The detail screen receives the tapped certificate under the key "certificate".
                i.putExtra("certificate", (CertificateData)items.get(position).getData());
                startActivities(i);
            }
        });

    }

    private Item getItemCertificate(String name, String status, String course, String validadeDate, String expireData) {
        // Every certificate item shares the listener above, which does nothing; row taps are
        // handled by the list's item click listener.
        Item item = new CertificateItem(onClickItemListener);
        item.setData(new CertificateData(name,status,course,validadeDate,expireData));
        return item;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        List<Item> items = new ArrayList<>();
        // Positions follow loadSpinner's order. Here statuses must match exactly, so only the
        // uppercase "UTILIZADO" and "PENDIENTE" count, while the popup menu ignores case. Cases 1
        // and 2 loop over the items field, so they need the certificates to be loaded.
        switch (position) {
            case 0:
                loadList(this.items);
                break;
            case 1:
                for (Item item : this.items) {
                    if (((CertificateData)item.getData()).getStatus().equals("UTILIZADO"))
                        items.add(item);

                }
                loadList(items);
                break;
            case 2:
                for (Item item : this.items) {
                    if (((CertificateData)item.getData()).getStatus().equals("PENDIENTE"))
                        items.add(item);
                }
                loadList(items);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Queues a PDF download into the public Downloads folder over mobile or Wi-Fi, with a
     * notification that stays after completion. Any exception while building or queueing the
     * request is discarded.
     */
    private void downloadFile(){
        try {
            Uri uri = Uri.parse("http://www.rewards.example/rewards/pdf/VoucherNespresso.pdf");
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                                            | DownloadManager.Request.NETWORK_WIFI);
            request.setTitle("VoucherNespresso.pdf");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "VoucherNespresso.pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
        } catch (Exception c){
        }

    }
}
