/*
 * Holds one soles card of the AWSLISNTRJF answer: alias, balance, card numbers, role and title,
 * each filled by the SOAP reader from the element named in its annotation. The same object can go
 * through its Parceler wrapper or be passed as a Serializable, and plain getters and setters give
 * access to every field.
 */
package com.tallenix.entities.account;

import org.parceler.Parcel;

import java.io.Serializable;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * One soles card of the AWSLISNTRJF list. Parceler reads and writes the fields directly
 * (AccountTransferSoles$$Parcelable), so they stay package-private and non-final.
 */
@Parcel
public class AccountTransferSoles extends SOAPDeserializable implements Serializable {

    @JSoapResField(name = "Tarali")
    String alias;
    /**
     * Boxed: callers call toString() on it and add it to a float.
     */
    @JSoapResField(name = "Tarsal")
    Float balanceAccount;
    /**
     * Tarcod is the same card code element that AccountPointDetail and CardBonus read.
     */
    @JSoapResField(name = "Tarcod")
    String cardBonusNumber;
    /**
     * Tarnummc holds the Mastercard number and Tarnronb the new bonus number, both stored as the
     * text the service sends.
     */
    @JSoapResField(name = "Tarnummc")
    String mastercardNumber;
    @JSoapResField(name = "Tarnronb")
    String newBonusNumber;
    /**
     * "P" for the holder's own card.
     */
    @JSoapResField(name = "Tarrol")
    String rolAccount;
    @JSoapResField(name = "Tartit")
    String titleCard;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Float getBalanceAccount() {
        return balanceAccount;
    }

    /**
     * Null is allowed here; the parcel wrapper writes a flag before the value so a null balance
     * comes back as null.
     */
    public void setBalanceAccount(Float balanceAccount) {
        this.balanceAccount = balanceAccount;
    }

    public String getCardBonusNumber() {
        return cardBonusNumber;
    }

    public void setCardBonusNumber(String cardBonusNumber) {
        this.cardBonusNumber = cardBonusNumber;
    }

    public String getMastercardNumber() {
        return mastercardNumber;
    }

    public void setMastercardNumber(String mastercardNumber) {
        this.mastercardNumber = mastercardNumber;
    }

    public String getNewBonusNumber() {
        return newBonusNumber;
    }

    public void setNewBonusNumber(String newBonusNumber) {
        this.newBonusNumber = newBonusNumber;
    }

    public String getRolAccount() {
        return rolAccount;
    }

    public void setRolAccount(String rolAccount) {
        this.rolAccount = rolAccount;
    }

    public String getTitleCard() {
        return titleCard;
    }

    public void setTitleCard(String titleCard) {
        this.titleCard = titleCard;
    }
}
