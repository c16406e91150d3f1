/*
 * Maps each card item of a points account to its number (Tarcod), alias (Tarali) and balance
 * (Tarsal); the balance is kept as the text the service sends, not as a number.
 */
package com.tallenix.entities.account;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * One card of a points account (AWSLISNTRJ item).
 */
public class AccountPointDetail extends SOAPDeserializable {
    @JSoapResField(name = "Tarcod")
    private String cardNumber;
    @JSoapResField(name = "Tarali")
    private String alias;
    @JSoapResField(name = "Tarsal")
    private String balance;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAlias() {
        return alias;
    }

    public String getBalance() {
        return balance;
    }
}
