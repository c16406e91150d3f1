package com.tallenix.utils;

import android.content.Context;

import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.response.ExistsClientBonusResponse;

/**
 * Holds the data of the affiliation flow while its screens follow one another: the document typed
 * on the first screen and the person the backend returned. One instance per process.
 */
public class AffiliationManager {

    private static AffiliationManager instance;

    private final Context context;
    private boolean affiliationFlow;
    private String tipDocCod;
    private String tipDocName;
    private String prsNroDoc;
    private ExistsClientBonusResponse userResponse;

    private AffiliationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One instance per application; a new application (a new process) starts a new one.
     */
    public static AffiliationManager initInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AffiliationManager(context);
        }
        return instance;
    }

    public void setAffiliationFlow(boolean affiliationFlow) {
        this.affiliationFlow = affiliationFlow;
    }

    public String getTipDocCod() {
        return tipDocCod;
    }

    public void setTipDocCod(String tipDocCod) {
        this.tipDocCod = tipDocCod;
    }

    public void setTipDocName(String tipDocName) {
        this.tipDocName = tipDocName;
    }

    public String getPrsNroDoc() {
        return prsNroDoc;
    }

    public void setPrsNroDoc(String prsNroDoc) {
        this.prsNroDoc = prsNroDoc;
    }

    public ExistsClientBonusResponse getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(ExistsClientBonusResponse userResponse) {
        this.userResponse = userResponse;
    }

    /**
     * Stores the document and the person the way the log-in screen does, so the key screens that
     * follow an affiliation find them in the preferences.
     */
    public void completeLocalData() {
        SharedPreferencesManager.saveString(tipDocCod, SharedPreferencesManager.KEY_PERS_COD_DOC, context);
        SharedPreferencesManager.saveString(tipDocName, SharedPreferencesManager.KEY_PERS_COD_NAME, context);
        SharedPreferencesManager.saveString(prsNroDoc, SharedPreferencesManager.KEY_PERS_NRO_DOC, context);
        if (userResponse != null) {
            SharedPreferencesManager.saveUser(userResponse, context);
        }
    }

    public void cleanData() {
        tipDocCod = null;
        tipDocName = null;
        prsNroDoc = null;
        userResponse = null;
    }
}
