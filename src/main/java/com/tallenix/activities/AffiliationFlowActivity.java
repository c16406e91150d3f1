/*
 * Runs a three-step affiliation flow in a pager that cannot be swiped: pages move only through
 * onNextStep and onBackStep, and step labels are restyled to match. Data collected on the pages
 * accumulates in one shared UpdatePersonBody, and updateAddress ends the collection by sending it.
 * The send is a chain of calls: updatePerson, then risJalvafen once the update reports code 0,
 * then login, whose existsClientBonus result decides between the next step, another activity or an
 * alert. Only the most recent RxJava subscription is kept, and onDestroy disposes it.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.adapters.AffiliationAdapter;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.ExistsClientBonusBody;
import com.tallenix.network.requests.RisJalvafenBody;
import com.tallenix.network.requests.UpdatePersonBody;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.RisJalvafenResponse;
import com.tallenix.network.response.affiliation.UpdatePersonResponse;
import com.tallenix.utils.AffiliationManager;
import com.tallenix.utils.CustomViewPager;
import com.jalvafen.api.analytics.AnalyticsCollector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AffiliationFlowActivity extends BaseActivity{

  @BindView(R.id.viewPager) CustomViewPager viewPager;
  /**
   * List index equals pager position, so with three labels any position above 2 would throw
   * IndexOutOfBoundsException in the styling methods.
   */
  @BindViews({R.id.tvStep1, R.id.tvStep2, R.id.tvStep3}) List<TextView> steps;
  @BindView(R.id.tvName) TextView tvName;
  @BindView(R.id.tvTypeDoc) TextView tvTypeDoc;

  /**
   * Filled in stages by completeInitData, updateEmailAndPhone and updateAddress, then sent whole
   * by updatePerson.
   */
  private UpdatePersonBody updateBody = new UpdatePersonBody();
  /**
   * Each network call overwrites this, so onDestroy can cancel only the latest chain.
   */
  private Disposable disposable;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_affiliation_flow);
    ButterKnife.bind(this);
    viewPager.setAdapter(new AffiliationAdapter(getSupportFragmentManager()));
    viewPager.setCurrentItem(0);
    // Swiping is off, so only onNextStep and onBackStep change pages and the step styling stays in
    // sync.
    viewPager.setPagingEnabled(false);
    completeInitData();
    String prsNroDoc = AffiliationManager.initInstance(this).getPrsNroDoc();
    // Reads the first name from the user response already stored in AffiliationManager.
    String prsPriNom = AffiliationManager.initInstance(this).getUserResponse().getPrsPriNom();
    String hello = getString(R.string.hello_user,prsPriNom);
    tvName.setText(hello);
    tvTypeDoc.setText("DNI: "+prsNroDoc);
  }

  @Override public void onBackPressed() {
    // On the first page, back leaves the activity; on any later page, it steps back one page
    // instead.
    if (viewPager.getCurrentItem() == 0) {
      super.onBackPressed();
    } else {
      onBackStep();
    }
  }

  /**
   * Moves first, then styles, because nextStepBackground reads the new current item; from page 0
   * this highlights steps[1].
   */
  public void onNextStep() {
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    nextStepBackground();
  }

  @OnClick(R.id.ivBack) void onBack() {
    onBackPressed();
  }

  private void nextStepBackground() {
    int item = viewPager.getCurrentItem();
    steps.get(item).setBackgroundResource(R.drawable.bg_item_product_yellow);
    steps.get(item).setTextColor(getResources().getColor(R.color.blue_app, getTheme()));
  }

  /**
   * Styles the current step before moving, so going back from page 2 grays steps[2] and shows page
   * 1.
   */
  public void onBackStep() {
    int item = viewPager.getCurrentItem();
    steps.get(item).setBackgroundResource(R.drawable.bg_step_gray);
    steps.get(item).setTextColor(getResources().getColor(R.color.gray_light, getTheme()));
    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
  }

  private void completeInitData(){
    updateBody.setWSLClave2(SharedPreferencesManager.getKey2(this));
    updateBody.completePersonData(this);
    updateBody.completeInitialData(this);
  }
  public void updateEmailAndPhone(String email, String phone){
    // The setter chaining works because setPrsMai returns the body.
    updateBody.setPrsMai(email).setPrsNroTlf(phone);
  }

  /**
   * Copies every address field into the body and then sends it at once, so calling this submits
   * the whole affiliation.
   */
  public void updateAddress(int codTipDomicilio, int codTipZona, String nameTipDomicilio, String nameTipZona,
    int numVivienda, String depViv, String mznVivienda, String lotVivienda, String referencia, String departamento, String provincia,
    String distrito, String direccion){
    updateBody.setTDomCod(codTipDomicilio);
    updateBody.setTZonCod(codTipZona);
    updateBody.setPrsTDomN(nameTipDomicilio);
    updateBody.setPrsTZonN(nameTipZona);
    updateBody.setPrsNroViv(numVivienda);
    updateBody.setPrsDepViv(depViv);
    updateBody.setPrsMznViv(mznVivienda);
    updateBody.setPrsLteViv(lotVivienda);
    updateBody.setPrsRefViv(referencia);
    updateBody.setDptoCod(departamento);
    updateBody.setProvCod(provincia);
    updateBody.setDistCod(distrito);
    updateBody.setPrsDirCTab(direccion);
    updatePerson();
  }

  public void updatePerson(){
    showProgressDialog(getString(R.string.processing));
    AffiliationFlowActivity activity = this;
    // Sends the update only after the token call succeeds; the work runs on a new thread and the
    // results are delivered on the main thread.
    disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
      .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(activity).getBonusService().updatePerson(updateBody))
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        response -> onSuccessUpdate(response),
        error -> onErrorUpdate(error));

  }

  private void onSuccessUpdate(UpdatePersonResponse response){
    dismissProgressDialog();
    int codError = response.getCodError();
    // Code 0 means the update was accepted and leads to the registration call with the returned
    // person code; any other code shows the server's message.
    if (codError == 0){
      risJalvafen(response.getPrsCod());
    }else {
      showAlert(response.getMsjError(), true,null);
    }
  }

  private void risJalvafen(String codPers){
    String sessionId = AnalyticsCollector.getSessionId();
    // Fixed values: operation "A", origin "A", user "APPBONUS", transaction id 0, empty reserve
    // fields. The session id comes from the Jalvafen analytics collector.
    RisJalvafenBody body = new RisJalvafenBody().setTipoOpe("A").setCodPers(codPers).setSessionId(sessionId).setPpaIdTrn(0L).setUserId("APPBONUS").setOrigen("A").setDireccionIP(getIP()).setReserva1("").setReserva2("");
    AffiliationFlowActivity activity = this;
    // Network failure here shows the generic connection alert through onError.
    disposable = BonusApiClient.getServiceClient(this).getBonusService().risJalvafen(body)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        response -> activity.onResponseRis(response),
        error -> activity.onError(error));
  }

  private void onResponseRis(RisJalvafenResponse response){
    int codError = response.getCodError();
    // On success, login shows the progress dialog again; on failure the dialog is dismissed before
    // the alert.
    if (codError == 0){
      login();
    }else {
      dismissProgressDialog();
      showAlert(response.getMsjError(), false,null);
    }
  }

  public static String getIP() {
    String ipaddrress = "127.0.0.1";
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface intf : interfaces) {
        List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
        for (InetAddress addr : addrs) {
          if (!addr.isLoopbackAddress()) {
            if (addr instanceof Inet4Address) {
              ipaddrress = addr.getHostAddress().toUpperCase(new Locale("es", "PE"));
            }
          }
        }
      }
    } catch (Exception e) {}
    Log.d("IPAddress", ipaddrress);
    return ipaddrress;
  }
  private void login() {
    showProgressDialog(getString(R.string.processing));
    // The stored document type must be a numeric string, or parseInt throws.
    int tipDocCod = Integer.parseInt(AffiliationManager.initInstance(this).getTipDocCod());
    String prsNroDoc = AffiliationManager.initInstance(this).getPrsNroDoc();
    AffiliationFlowActivity activity = this;
    // Fetches a token first and passes it to existsClientBonus as an "OAuth " authorization value.
    disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
      .flatMap(
        response -> BonusApiClient.getServiceClient(activity).getBonusService()
          .existsClientBonus("OAuth ".concat(response.getAccessToken()), new ExistsClientBonusBody(tipDocCod, prsNroDoc)))
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        response -> activity.onResponseClientBonus(response),
        error -> activity.onError(error));
  }
  private void onResponseClientBonus(ExistsClientBonusResponse response) {
    // Saves the data before branching, so the next screen can read what was stored.
    saveData(response);
    int codError = response.getCodError();
    // Code 0 advances one step, 7 opens KeyWebActivity, 8 opens OptionActivity, and any other code
    // shows the server message; only code 0 is tracked as a successful login.
    switch (codError) {
      case 0:
        AnalyticsCollector.trackLoginEvent(true);
        dismissProgressDialog();
        onNextStep();
        break;
      case 7:
        AnalyticsCollector.trackLoginEvent(false);
        dismissProgressDialog();
        AffiliationManager.initInstance(this).completeLocalData();
        startActivity(new Intent(this, KeyWebActivity.class));
        break;
      case 8:
        AnalyticsCollector.trackLoginEvent(false);
        dismissProgressDialog();
        AffiliationManager.initInstance(this).completeLocalData();
        // OptionActivity without a code shows the affiliation success.
        startActivity(new Intent(this, OptionActivity.class));
        break;
      default:
        AnalyticsCollector.trackLoginEvent(false);
        dismissProgressDialog();
        showAlert(response.getMsjError(), true,null);
    }
  }
  private void saveData(ExistsClientBonusResponse response) {
    int codError = response.getCodError();
    // Only codes 0, 7 and 8 persist the person code and user response; other codes leave the
    // stored data untouched.
    if (codError == 0 || codError == 7 || codError == 8) {
      SharedPreferencesManager.saveString(response.getPrsCod(), "pers_code", this);
      AffiliationManager.initInstance(this).setUserResponse(response);
    }
  }
  /**
   * The throwable is ignored and the same connection message is shown for any failure.
   */
  private void onError(Throwable throwable) {
    dismissProgressDialog();
    showAlert(getString(R.string.error_network_connection), true,null);
  }

  public UpdatePersonBody getRequest() {
    // Returns the live body rather than a copy, so changes made through it reach the next
    // updatePerson call.
    return updateBody;
  }

  @Override protected void onDestroy() {
    // Disposing stops callbacks from reaching the activity after it is destroyed.
    if (disposable != null) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  private void onErrorUpdate(Throwable throwable) {
    dismissProgressDialog();
    showAlert(getString(R.string.error_network_connection), true,null);
  }
}
