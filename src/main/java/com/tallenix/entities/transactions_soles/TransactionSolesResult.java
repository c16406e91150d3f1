/*
 * Result wrapper that combines the inherited error pair with a transaction list and a count.
 */
package com.tallenix.entities.transactions_soles;

import com.tallenix.entities.response.MsgResponse;

public class TransactionSolesResult extends MsgResponse {

    /**
     * Neither size nor the list carries a JSoapResField annotation, so callers fill them with the
     * setters. size starts at 0 and is not tied to the length of the list.
     */
    private int size = 0;
    private TransactionSolesList transactionSolesList;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public TransactionSolesList getTransactionSolesList() {
        return transactionSolesList;
    }

    public void setTransactionSolesList(TransactionSolesList transactionSolesList) {
        this.transactionSolesList = transactionSolesList;
    }
}
