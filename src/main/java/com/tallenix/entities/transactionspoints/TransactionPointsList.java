/*
 * Receives the repeated item elements of a points transaction response into one array of
 * TransactionPoint, one array element per item.
 */
package com.tallenix.entities.transactionspoints;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class TransactionPointsList extends SOAPDeserializable {
    /**
     * The dotted name reaches the UltMovPtoItem elements nested under UltMovPto.
     */
    @JSoapResField(name = "UltMovPto.UltMovPtoItem")
    TransactionPoint[] transactionPoints;

    //region Getters and setters
    public TransactionPoint[] getTransactionPoints() {
        return transactionPoints;
    }

    public void setTransactionPoints(TransactionPoint[] transactionPoints) {
        this.transactionPoints = transactionPoints;
    }
    //endregion
}
