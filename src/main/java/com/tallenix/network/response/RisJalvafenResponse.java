/*
 * Adds a primitive ordenId, 0 when unset, to the inherited error fields.
 */
package com.tallenix.network.response;

public class RisJalvafenResponse extends MessageResponse {
    private long ordenId;

    public long getOrdenId(){
        return ordenId;
    }
}
