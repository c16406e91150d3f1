/*
 * Holds one account item read from a SOAP response: the deserializer fills each annotated field
 * from the element named in its annotation, and the getters and setters give the rest of the app
 * plain access to the values. Instances reach callers inside the accounts array of
 * AccountOfExchangeResponse.
 */
package com.tallenix.entities.account_for_exchange;

import java.io.Serializable;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * Serializable lets a whole instance go through standard Java serialization; every field is a
 * String or an int, so no extra handling is needed.
 */
public class AccountExchange extends SOAPDeserializable implements Serializable{

    @JSoapResField(name = "CtaPrsCod")
    private String persCod;
    /**
     * The only numeric field, so it reads as 0 until the deserializer or setCode sets it, while
     * the text fields stay null.
     */
    @JSoapResField(name = "CtaCod")
    private int code;
    @JSoapResField(name = "CtaPrsNom")
    private String persNom;
    @JSoapResField(name = "PCtaAsoCod")
    private String asoCod;
    @JSoapResField(name = "PCtaTipNom")
    private String cCtaTipNom;
    @JSoapResField(name = "TarCod")
    private String tarCod;
    @JSoapResField(name = "CtaSalVig")
    private String ctaSalVig;


    public String getPersCod() {
        return persCod;
    }

    public void setPersCod(String persCod) {
        this.persCod = persCod;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPersNom() {
        return persNom;
    }

    public void setPersNom(String persNom) {
        this.persNom = persNom;
    }

    public String getAsoCod() {
        return asoCod;
    }

    public void setAsoCod(String asoCod) {
        this.asoCod = asoCod;
    }

    /**
     * Getter and setter keep the lowercase c prefix of the field name as it stands.
     */
    public String getcCtaTipNom() {
        return cCtaTipNom;
    }

    public void setcCtaTipNom(String cCtaTipNom) {
        this.cCtaTipNom = cCtaTipNom;
    }

    public String getTarCod() {
        return tarCod;
    }

    public void setTarCod(String tarCod) {
        this.tarCod = tarCod;
    }

    public String getCtaSalVig() {
        return ctaSalVig;
    }

    public void setCtaSalVig(String ctaSalVig) {
        this.ctaSalVig = ctaSalVig;
    }
}
