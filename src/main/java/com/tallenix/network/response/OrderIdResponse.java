/*
 * Adds a primitive order ID, 0 when unset, to the inherited error fields.
 */
package com.tallenix.network.response;

public class OrderIdResponse extends MessageResponse {
    private long ppiOrdId;

    public long getPpiOrdId(){
        return ppiOrdId;
    }
}
