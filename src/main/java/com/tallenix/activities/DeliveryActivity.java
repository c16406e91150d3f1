/*
 * Shows a delivery screen whose tabs depend on a remote setting. On creation it requests a
 * parameter from a SOAP service through RxJava, and it builds the pager adapter and its fragments
 * only when the reply arrives. The TabLayout is linked to the ViewPager in onCreate, before any
 * adapter exists, so the tabs appear once onSuccess sets the adapter. The single subscription is
 * kept in a field and disposed in onDestroy, so no callback runs after the activity is destroyed.
 */
package com.tallenix.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tallenix.R;
import com.tallenix.adapters.ExchangeAdapter;
import com.tallenix.fragments.AddressRecidencyFragment;
import com.tallenix.fragments.PointOfExchangeFragment;
import com.tallenix.network.RxSoapClient;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Body;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.WS53Parameter;
import com.tallenix.network.entities_v2.result.bonus.ws53.ResponseWS53;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeliveryActivity extends BonusBaseActivity {
    @BindView(R.id.tl_type_shipping)
    TabLayout tlTypeShipping;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Public key strings for intent extras or bundle arguments; none of them is read in this
     * class.
     */
    public static final String TYPE_SHIPPING = "typeShipping";
    public static final String TYPE_COMPROBANTE = "comprobante";
    public static final String COD_APARTMENT = "cod_apartment";
    public static final String COD_DISTRIT = "cod_distrit";
    public static final String ADDRESS = "address";
    public static final String REFERENCE = "reference";
    public static final String TEL = "tel";
    public static final String COD_PROVINCE = "cod_province";
    public static final String PTCCOD = "ptccod";
    public static final String PCNJCOD = "pcnjcod";
    /**
     * Public field that is not assigned anywhere in this class.
     */
    public String valueTable;
    /**
     * Holds the in-flight parameter request and is replaced on each call to getDataDelivery.
     */
    private Disposable deliveryDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        tvBarTittle.setText(R.string.back);
        setupViewPager();
        // Linking before the adapter exists works because the TabLayout rebuilds its tabs when
        // onSuccess later sets the pager's adapter.
        tlTypeShipping.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutResorceId() {
        return R.layout.activity_delivery;
    }

    @Override
    protected void onDestroy() {
        if (deliveryDisposable != null) {
            deliveryDisposable.dispose();
        }
        super.onDestroy();
    }

    private void setupViewPager() {
        getDataDelivery();

    }

    /**
     * Builds a request with the fixed codes 227 and 16, subscribes on a new thread and delivers
     * the result on the main thread. The return value is always null, and setupViewPager ignores
     * it.
     */
    private String getDataDelivery() {
        WS53Parameter ws53Parameter = new WS53Parameter();
        ws53Parameter.setCodtab(227);
        ws53Parameter.setCodtabtab(16);
        deliveryDisposable = RxSoapClient.getServiceClient(getApplicationContext())
                .getBonusService()
                .getParameter(new BonusEnvelopeWS53(new WS53Body(ws53Parameter)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError);
        return null;
    }

    private void onSuccess(ResponseWS53 entry) {
        ExchangeAdapter sectionsPagerAdapter = new ExchangeAdapter(
                getSupportFragmentManager());
        // A value of "1" gives two tabs, exchange point first and home address second; any other
        // value gives only the home-address tab.
        if(entry.getBody().getValue().equals("1")){
            sectionsPagerAdapter.addFragment(new PointOfExchangeFragment(),"Punto de Canje");
            sectionsPagerAdapter.addFragment(new AddressRecidencyFragment(),"Domicilio");
        }else{
            sectionsPagerAdapter.addFragment(new AddressRecidencyFragment(),"Domicilio");
        }
        viewPager.setAdapter(sectionsPagerAdapter);
    }

    /**
     * Dismisses a progress dialog even though this class never shows one, then alerts with the
     * network-error text.
     */
    private void onError(Throwable e) {
        dismissProgressDialog();
        showAlert(getString(R.string.error_network_connection), false, null);
    }


}
