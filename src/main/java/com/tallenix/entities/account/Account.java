package com.tallenix.entities.account;

import org.parceler.Parcel;

import java.io.Serializable;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * One points account of the AWSLISCTAPU list. Parceler reads and writes the fields directly
 * (Account$$Parcelable), so they stay package-private and non-final.
 */
@Parcel
public class Account extends SOAPDeserializable implements Serializable {

    @JSoapResField(name = "CtaPrsCod")
    String persCod;
    /**
     * Mapped to an int, so the CtaCod element must hold an integer value.
     */
    @JSoapResField(name = "CtaCod")
    int code;
    @JSoapResField(name = "CtaPrsNom")
    String persNom;
    @JSoapResField(name = "PCtaAsoCod")
    String asoCod;
    @JSoapResField(name = "PCtaAsoNom")
    String asoNom;
    @JSoapResField(name = "PCtaTipNom")
    String typeNomb;
    /**
     * Balances stay raw strings; callers trim and parse them.
     */
    @JSoapResField(name = "CtaSalDsp")
    String salDsp;
    @JSoapResField(name = "CtaSalVig")
    String salVig;
    @JSoapResField(name = "TarCod")
    String cardBonusNumber;

    public String getPersCod() {
        return persCod;
    }

    public int getCode() {
        return code;
    }

    public String getPersNom() {
        return persNom;
    }

    public String getAsoCod() {
        return asoCod;
    }

    public String getAsoNom() {
        return asoNom;
    }

    public String getTypeNomb() {
        return typeNomb;
    }

    public String getSalDsp() {
        return salDsp;
    }

    public String getSalVig() {
        return salVig;
    }

    public String getCardBonusNumber() {
        return cardBonusNumber;
    }
}
