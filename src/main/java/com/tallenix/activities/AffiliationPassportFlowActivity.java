/*
 * Runs a five-step affiliation flow for passport holders in a pager that cannot be swiped, with
 * step labels restyled as pages change. Names, contact data and address accumulate in one shared
 * UpdatePersonBody, and updateAddress sends it. After the update call returns, login checks the
 * client through existsClientBonus and routes by result code, storing the returned data for codes
 * 0, 7 and 8. The latest RxJava subscription is disposed in onDestroy.
 */
package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallenix.R;
import com.tallenix.adapters.AffiliationPassportAdapter;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.BonusApiClient;
import com.tallenix.network.requests.ExistsClientBonusBody;
import com.tallenix.network.requests.UpdatePersonBody;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.MessageResponse;
import com.tallenix.utils.AffiliationManager;
import com.tallenix.utils.CustomViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AffiliationPassportFlowActivity extends BaseActivity {

  @BindView(R.id.viewPager) CustomViewPager viewPager;
  /**
   * Five labels indexed by pager position; positions above 4 would throw in the styling methods.
   */
  @BindViews({R.id.tvStep1, R.id.tvStep2, R.id.tvStep3, R.id.tvStep4, R.id.tvStep5}) List<TextView> steps;
  @BindView(R.id.tvTypeDoc) TextView tvTypeDoc;

  private UpdatePersonBody updateBody = new UpdatePersonBody();
  private Disposable disposable;


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_affiliation_passport_flow);
    ButterKnife.bind(this);
    viewPager.setAdapter(new AffiliationPassportAdapter(getSupportFragmentManager()));
    // With paging off, only onNextStep and onBackStep move pages, keeping the labels in sync.
    viewPager.setPagingEnabled(false);
    completeInitData();
    String prsNroDoc = AffiliationManager.initInstance(this).getPrsNroDoc();
    tvTypeDoc.setText("PASAPORTE: "+prsNroDoc);
  }

  @Override public void onBackPressed() {
    // First page leaves the activity; any later page goes back one step.
    if (viewPager.getCurrentItem() == 0) {
      super.onBackPressed();
    } else {
      onBackStep();
    }
  }

  /**
   * Moves before styling because nextStepBackground reads the new position; from page 3 it
   * highlights steps[4].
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
   * Grays the current label, then moves back one page.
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

  /**
   * Upper-cases the three name parts with the default locale, so each must be non-null; sex is
   * stored as given.
   */
  public void updateNames(String name, String apePatPat, String apePatMat, String sex){
    updateBody.setPrsPriNom(name.toUpperCase());
    updateBody.setPrsApePat(apePatPat.toUpperCase());
    updateBody.setPrsApeMat(apePatMat.toUpperCase());
    updateBody.setPrsSex(sex);
  }

  public void updateEmailAndPhone(String email, String phone){
    updateBody.setPrsMai(email).setPrsNroTlf(phone);
  }

  /**
   * Copies the address into the body and submits it right away.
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
    AffiliationPassportFlowActivity activity = this;
    // Sends the update once the token call succeeds, working on a new thread and delivering
    // results on the main thread.
    disposable = BonusApiClient.getServiceClient(this).getBonusService().getAccessToken()
      .flatMap(accessTokenResponse -> BonusApiClient.getServiceClient(activity).getBonusService().updatePerson(updateBody))
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        response -> onSuccessUpdate(response),
        error -> onErrorUpdate(error));

  }

  /**
   * Goes straight to login without reading the response's content.
   */
  private void onSuccessUpdate(MessageResponse response){
    dismissProgressDialog();
   login();
  }

  private void login() {
    showProgressDialog(getString(R.string.processing));
    // Requires a numeric document type string, or parseInt throws.
    int tipDocCod = Integer.parseInt(AffiliationManager.initInstance(this).getTipDocCod());
    String prsNroDoc = AffiliationManager.initInstance(this).getPrsNroDoc();
    AffiliationPassportFlowActivity activity = this;
    // Token first, then existsClientBonus with the "OAuth " authorization value.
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
    // Stored before branching, so the launched screens can read it.
    saveData(response);
    int codError = response.getCodError();
    // Same routing as the standard flow: 0 advances a step, 7 opens KeyWebActivity, 8 opens
    // OptionActivity, and any other code shows the server message; no login event is tracked here.
    switch (codError) {
      case 0:
        dismissProgressDialog();
        onNextStep();
        break;
      case 7:
        dismissProgressDialog();
        AffiliationManager.initInstance(this).completeLocalData();
        startActivity(new Intent(this, KeyWebActivity.class));
        break;
      case 8:
        dismissProgressDialog();
        AffiliationManager.initInstance(this).completeLocalData();
        // OptionActivity without a code shows the affiliation success.
        startActivity(new Intent(this, OptionActivity.class));
        break;
      default:
        dismissProgressDialog();
        showAlert(response.getMsjError(), true,null);
    }
  }

  private void saveData(ExistsClientBonusResponse response) {
    int codError = response.getCodError();
    // Only codes 0, 7 and 8 store the person code and user response.
    if (codError == 0 || codError == 7 || codError == 8) {
      SharedPreferencesManager.saveString(response.getPrsCod(), "pers_code", this);
      AffiliationManager.initInstance(this).setUserResponse(response);
    }
  }

  private void onError(Throwable throwable) {
    dismissProgressDialog();
    showAlert(getString(R.string.error_network_connection), true,null);
  }

  public UpdatePersonBody getRequest() {
    // Returns the same body instance the update sends, not a copy.
    return updateBody;
  }

  private void onErrorUpdate(Throwable throwable) {
    dismissProgressDialog();
    showAlert(getString(R.string.error_network_connection), true,null);
  }

  @Override public void onDestroy() {
    // Cancels only the most recent chain, since each call overwrites disposable.
    if (disposable != null) {
      disposable.dispose();
    }
    super.onDestroy();
  }
}
