/*
 * Gson writes the private fields under their own names, so the JSON keys are TipDocCod, PrsNroDoc,
 * PrsFecNac and WSLClave2 with their capitals. Renaming a field changes the key that is sent.
 */
package com.tallenix.network.requests;

/**
 * New affiliation: document, birth date (dd/MM/yyyy) and the public key. Each setter returns this.
 */
public class AffiliationBody {
    /**
     * TipDocCod is a String here but an int in ExistsClientBonusBody, so here it goes out as a
     * JSON string, for example "1" rather than 1.
     */
    private String TipDocCod;
    private String PrsNroDoc;
    private String PrsFecNac;
    private String WSLClave2;

    public AffiliationBody setTipDocCod(String tipDocCod) {
        this.TipDocCod = tipDocCod;
        return this;
    }

    public AffiliationBody setPrsNroDoc(String prsNroDoc) {
        this.PrsNroDoc = prsNroDoc;
        return this;
    }

    public AffiliationBody setPrsFecNac(String prsFecNac) {
        this.PrsFecNac = prsFecNac;
        return this;
    }

    public AffiliationBody setWSLClave2(String wSLClave2) {
        this.WSLClave2 = wSLClave2;
        return this;
    }
}
