package com.tallenix.network.requests;

/**
 * Looks a person up by document type and number.
 */
public class ExistsClientBonusBody {
    private int TipDocCod;
    private String PrsNroDoc;

    public ExistsClientBonusBody(int tipDocCod, String prsNroDoc) {
        TipDocCod = tipDocCod;
        PrsNroDoc = prsNroDoc;
    }
}
