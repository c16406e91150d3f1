/*
 * Holds one card entry from the recurrent card response. It has eight string fields, each mapped
 * from the response element named in its annotation, and a getter and setter for each field.
 * Instances end up in the registeredCards array of RecurrentCardResponse.
 */
package com.tallenix.entities.recurrent_card;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class RegisteredCard extends SOAPDeserializable {

    /**
     * Every field is a String, so coded or numeric values arrive as text and nothing here parses
     * or checks them. An element missing from the response leaves its field null.
     */
    @JSoapResField(name = "PtaUsuCom")
    private String PtaUsuCom;
    @JSoapResField(name = "PtaUsuPme")
    private String PtaUsuPme;
    @JSoapResField(name = "PtaSec")
    private String PtaSec;
    @JSoapResField(name = "PtaBinTrj")
    private String PtaBinTrj;
    @JSoapResField(name = "PtaBraTrj")
    private String PtaBraTrj;
    @JSoapResField(name = "PtaRefCod")
    private String PtaRefCod;
    @JSoapResField(name = "PtaIdTrj")
    private String PtaIdTrj;
    /**
     * Like the other seven fields, PtaTokTrj is read and written only through its plain accessors;
     * nothing here alters its value.
     */
    @JSoapResField(name = "PtaTokTrj")
    private String PtaTokTrj;

    public String getPtaUsuCom() {
        return PtaUsuCom;
    }

    public void setPtaUsuCom(String ptaUsuCom) {
        PtaUsuCom = ptaUsuCom;
    }

    public String getPtaUsuPme() {
        return PtaUsuPme;
    }

    public void setPtaUsuPme(String ptaUsuPme) {
        PtaUsuPme = ptaUsuPme;
    }

    public String getPtaSec() {
        return PtaSec;
    }

    public void setPtaSec(String ptaSec) {
        PtaSec = ptaSec;
    }

    public String getPtaBinTrj() {
        return PtaBinTrj;
    }

    public void setPtaBinTrj(String ptaBinTrj) {
        PtaBinTrj = ptaBinTrj;
    }

    public String getPtaBraTrj() {
        return PtaBraTrj;
    }

    public void setPtaBraTrj(String ptaBraTrj) {
        PtaBraTrj = ptaBraTrj;
    }

    public String getPtaRefCod() {
        return PtaRefCod;
    }

    public void setPtaRefCod(String ptaRefCod) {
        PtaRefCod = ptaRefCod;
    }

    public String getPtaIdTrj() {
        return PtaIdTrj;
    }

    public void setPtaIdTrj(String ptaIdTrj) {
        PtaIdTrj = ptaIdTrj;
    }

    public String getPtaTokTrj() {
        return PtaTokTrj;
    }

    public void setPtaTokTrj(String ptaTokTrj) {
        PtaTokTrj = ptaTokTrj;
    }
}
