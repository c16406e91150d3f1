/*
 * Holds a client's code, mail addresses, phone numbers, names, surnames, location codes, sex and
 * civil status, along with the inherited error code and message.
 * UpdatePersonBody.completePersonData reads the first and second name, surnames, sex and civil
 * status from an instance of it.
 */
package com.tallenix.network.response;

public class ExistsClientBonusResponse extends MessageResponse {
    /**
     * Unlike the other fields, PrsCod has no initializer, so it stays null until it is assigned.
     */
    String PrsCod;
    String PrsCorEle = "";
    String PrsMai = "";
    String PrsNroCel = "";
    String PrsNroTlf = "";
    String PrsPriNom = "";
    String DistCod = "";
    String DptoCod = "";
    /**
     * Defaults to 1, the same default that UpdatePersonBody uses for civil status.
     */
    int EstCivCod = 1;
    String ProvCod = "";
    String PrsApeMat = "";
    String PrsApePat = "";
    String PrsDirCTab = "";
    /**
     * completePersonData uses this only when it is non-null and non-empty. Otherwise the second
     * name comes from splitting PrsPriNom.
     */
    String PrsSegNom = "";
    String PrsSex = "";

    public String getPrsCod(){
        return PrsCod;
    }
    public String getPrsCorEle() {
        return PrsCorEle;
    }

    public String getPrsMai() {
        return PrsMai;
    }

    public String getPrsNroCel() {
        return PrsNroCel;
    }

    public String getPrsNroTlf() {
        return PrsNroTlf;
    }

    public String getPrsPriNom() {
        return PrsPriNom;
    }

    public String getDistCod() {
        return DistCod;
    }

    public String getDptoCod() {
        return DptoCod;
    }

    public int getEstCivCod() {
        return EstCivCod;
    }

    public String getProvCod() {
        return ProvCod;
    }

    public String getPrsApeMat() {
        return PrsApeMat;
    }

    public String getPrsApePat() {
        return PrsApePat;
    }

    public String getPrsDirCTab() {
        return PrsDirCTab;
    }

    public String getPrsSegNom() {
        return PrsSegNom;
    }

    public String getPrsSex() {
        return PrsSex;
    }
}
