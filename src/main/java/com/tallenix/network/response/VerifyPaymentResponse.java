/*
 * Adds a primitive order ID, 0 when unset, to the inherited error code and message.
 */
package com.tallenix.network.response;

public class VerifyPaymentResponse extends MessageResponse {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}
