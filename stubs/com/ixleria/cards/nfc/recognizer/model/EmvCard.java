// Stand-in for the EMV NFC card reader's EmvCard (com.ixleria.cards.nfc.recognizer, an outside
// library that no registry serves): the card number and expiry date read from a payment card.
package com.ixleria.cards.nfc.recognizer.model;

import java.util.Date;

public class EmvCard {

    private final String cardNumber;
    private final Date expireDate;

    public EmvCard(String cardNumber, Date expireDate) {
        this.cardNumber = cardNumber;
        this.expireDate = expireDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Date getExpireDate() {
        return expireDate;
    }
}
