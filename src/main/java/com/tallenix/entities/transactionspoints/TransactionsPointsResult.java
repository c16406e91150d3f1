/*
 * Bundles a points transaction list and a count on top of the message fields inherited from
 * MsgResponse.
 */
package com.tallenix.entities.transactionspoints;

import com.tallenix.entities.response.MsgResponse;

public class TransactionsPointsResult extends MsgResponse {
    /**
     * Neither field is annotated, and size is set on its own, so nothing here keeps it equal to
     * the array length.
     */
    private int size;
    private TransactionPointsList transactionPointsList;

    //region Getters and setters
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public TransactionPointsList getTransactionPointsList() {
        return transactionPointsList;
    }

    public void setTransactionPointsList(TransactionPointsList transactionPointsList) {
        this.transactionPointsList = transactionPointsList;
    }
    //endregion
}
