/*
 * Holds an error code and message. Nine of the response types here extend it to inherit both.
 */
package com.tallenix.network.response;

public class MessageResponse {
    private int codError;
    private String msjError;

    public int getCodError() {
        return codError;
    }

    public String getMsjError() {
        return msjError;
    }
}
