/*
 * Wraps the transaction array. The dotted name pairs the Ultmovsol list element with its repeated
 * item element, and each item is mapped into a TransactionSoles.
 */
package com.tallenix.entities.transactions_soles;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class TransactionSolesList extends SOAPDeserializable {

    @JSoapResField(name = "Ultmovsol.UltmovsolItem")
    TransactionSoles[] transactionSoles;

    public TransactionSoles[] getTransactionSoles() {
        return transactionSoles;
    }

    public void setTransactionSoles(TransactionSoles[] transactionSoles) {
        this.transactionSoles = transactionSoles;
    }
}
