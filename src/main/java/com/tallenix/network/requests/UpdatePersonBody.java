/*
 * Collects personal, address and contact fields and fills them from stored user data or from
 * setters. completePersonData copies name, surnames, sex and civil status from the user response
 * held by AffiliationManager. completeInitialData adds birth date and document data. Single
 * setters can then override fields. Both completePersonData and the first-name setter rewrite the
 * second name, so an explicit second name has to be applied after them.
 */
package com.tallenix.network.requests;

import android.content.Context;

import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.utils.AffiliationManager;

public class UpdatePersonBody {
    /**
     * String fields start empty rather than null, so a field that no code path sets still holds a
     * value.
     */
    private String PrsPriNom= "";
    private String PrsSegNom = "";
    private String PrsApePat = "";
    private String PrsApeMat = "";
    private String PrsFecNac = "";
    /**
     * Stays 0 until completeInitialData or setTipDocCod assigns it.
     */
    private int TipDocCod;
    private String PrsNroDoc = "";
    private String PrsSex = "";
    /**
     * Defaults to 1 when neither completePersonData nor setEstCivCod runs.
     */
    private int EstCivCod = 1;
    private int TDomCod = 0;
    private int TZonCod = 0;
    private String PrsTDomN = "";
    private String PrsTZonN = "";
    private int PrsNroViv = 0;
    private String PrsDepViv = "";
    private String PrsMznViv = "";
    private String PrsLteViv = "";
    private String PrsRefViv = "";
    private String DptoCod = "";
    private String ProvCod = "";
    private String DistCod = "";
    private String PrsNroTlf = "";
    private String PrsMai = "";
    private String WSLClave2 = "";
    private String PrsDirCTab = "";
    /**
     * No method writes this field or any field below it, so each instance keeps these initial
     * values.
     */
    private String WSLUsuario = "YOUR_WSL_USER";
    private String WSLClave1 = "YOUR_WSL_PASSWORD";
    private String LabSisOpe = "A";
    private String PrsNomCor = "";
    private String PrsCla6Dig = "";
    private int TAgpCod = 0;
    private String PrsTAgpN = "";
    private String PrsLtrViv = "";
    private int PrsPisViv = 0 ;
    private String PrsBlkViv = "";
    private String PrsChaViv = "";
    private String PrsEtaViv = "";
    private String PrsSecViv = "";
    private String PrsGrpViv = "";
    private String PrsZonViv = "";
    private String PrsCmtViv = "";
    private String PrsPrtVi2 = "";
    private String PrsKmViv = "";
    private String PrsParcVi = "";
    private String PrsSupMz = "";
    private String PrsSupUrb = "";
    private String DirRefCod = "1";
    private String PaiCod = "001";
    private String PrsDirDic = "0";
    private int PrsPreTlf = 1;
    private int PrsAnxTlf = 0;
    private int PrsFlgMov = 1;
    private int TlfRefCod = 0;
    private int OtfCod = 0;
    private String PrsRedPrv = "";
    private String UserId = "APPBONUS";
    private String PtcCod = "0020";
    private String PCnjCod = "0020";

    public void completePersonData(Context context) {
        ExistsClientBonusResponse response = AffiliationManager.initInstance(context).getUserResponse();
        // An empty first name takes the else branch, which gives PrsPriNom "" and PrsSegNom
        // "NONE".
        String name = response.getPrsPriNom().toUpperCase();
        // A first name containing a space is split into first and second name
        if(name.contains(" ")){
            // Limit -1 keeps trailing empty pieces. "ANA MARIA" gives ANA and MARIA, "ANA MARIA
            // LUZ" keeps only ANA and MARIA, and "ANA " gives ANA with an empty second name.
            String[] parts = name.split(" ", -1);
            this.PrsPriNom = parts[0];
            this.PrsSegNom = parts[1];
        } else {
            this.PrsPriNom = name;
            this.PrsSegNom ="NONE";
        }
        // A non-empty second name from the response replaces whatever the split produced,
        // including the "NONE" marker.
        if(response.getPrsSegNom()!=null && !response.getPrsSegNom().isEmpty())
            this.PrsSegNom = response.getPrsSegNom().toUpperCase();
        // Surnames are uppercased like the first name, while sex and civil status below are copied
        // unchanged.
        this.PrsApePat = response.getPrsApePat().toUpperCase();
        this.PrsApeMat = response.getPrsApeMat().toUpperCase();
        this.PrsSex = response.getPrsSex();
        this.EstCivCod = response.getEstCivCod();
    }


    public void completeInitialData(Context context) {
        this.PrsFecNac = SharedPreferencesManager.getBirthday(context);
        // Integer.parseInt throws NumberFormatException if the stored document type code is not a
        // plain integer string.
        this.TipDocCod = Integer.parseInt(AffiliationManager.initInstance(context).getTipDocCod());
        this.PrsNroDoc = AffiliationManager.initInstance(context).getPrsNroDoc();

    }

    /**
     * Returns this so the mail and phone setters can be chained. The other setters return nothing.
     */
    public UpdatePersonBody setPrsMai(String PrsMai) {
        this.PrsMai = PrsMai;
        return this;
    }

    public UpdatePersonBody setPrsNroTlf(String PrsNroTlf) {
        this.PrsNroTlf = PrsNroTlf;
        return this;
    }

    /**
     * Unlike completePersonData, this does not uppercase. It always overwrites PrsSegNom, so
     * setPrsSegNom must be called after it to keep an explicit second name.
     */
    public void setPrsPriNom(String name) {
        if(name.contains(" ")){
            String[] parts = name.split(" ", -1);
            this.PrsPriNom = parts[0];
            this.PrsSegNom = parts[1];
        } else {
            this.PrsPriNom = name;
            this.PrsSegNom ="NONE";
        }
    }

    public void setPrsSegNom(String PrsSegNom) {
        this.PrsSegNom = PrsSegNom;
    }

    public void setPrsApePat(String PrsApePat) {
        this.PrsApePat = PrsApePat;
    }

    public void setPrsApeMat(String PrsApeMat) {
        this.PrsApeMat = PrsApeMat;
    }

    public void setPrsFecNac(String PrsFecNac) {
        this.PrsFecNac = PrsFecNac;
    }

    public void setTipDocCod(int TipDocCod) {
        this.TipDocCod = TipDocCod;
    }

    public void setPrsNroDoc(String PrsNroDoc) {
        this.PrsNroDoc = PrsNroDoc;
    }

    public void setPrsSex(String PrsSex) {
        this.PrsSex = PrsSex;
    }

    public void setEstCivCod(int EstCivCod) {
        this.EstCivCod = EstCivCod;
    }

    public void setTDomCod(int TDomCod) {
        this.TDomCod = TDomCod;
    }

    public void setTZonCod(int TZonCod) {
        this.TZonCod = TZonCod;
    }

    public void setPrsTDomN(String PrsTDomN) {
        this.PrsTDomN = PrsTDomN;
    }

    public void setPrsTZonN(String PrsTZonN) {
        this.PrsTZonN = PrsTZonN;
    }

    public void setPrsNroViv(int PrsNroViv) {
        this.PrsNroViv = PrsNroViv;
    }

    public void setPrsDepViv(String PrsDepViv) {
        this.PrsDepViv = PrsDepViv;
    }

    public void setPrsMznViv(String PrsMznViv) {
        this.PrsMznViv = PrsMznViv;
    }

    public void setPrsLteViv(String PrsLteViv) {
        this.PrsLteViv = PrsLteViv;
    }

    public void setPrsRefViv(String PrsRefViv) {
        this.PrsRefViv = PrsRefViv;
    }

    public void setDptoCod(String dptoCod) {
        this.DptoCod = dptoCod;
    }

    public void setProvCod(String ProvCod) {
        this.ProvCod = ProvCod;
    }

    public void setDistCod(String DistCod) {
        this.DistCod = DistCod;
    }

    public void setWSLClave2(String WSLClave2) {
        this.WSLClave2 = WSLClave2;
    }

    /**
     * The only read accessor in the class. It returns the phone, which is empty until setPrsNroTlf
     * runs.
     */
    public String getPhoneNumber() {
        return PrsNroTlf;
    }

    public void setPrsDirCTab(String PrsDirCTab) {
        this.PrsDirCTab = PrsDirCTab;
    }
}
