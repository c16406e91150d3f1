/*
 * Adds an order ID and a form token to the inherited error code and message.
 */
package com.tallenix.network.response;

public class CreatePaymentResponse extends MessageResponse{

    private long orderId;
    private String formToken;

    public String getFormToken() {
        return formToken;
    }

    public long getOrderId() {
        return orderId;
    }
}
