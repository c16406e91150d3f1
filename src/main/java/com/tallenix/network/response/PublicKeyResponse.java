/*
 * Holds a single string, CacLLave, and lacks the error fields of MessageResponse.
 */
package com.tallenix.network.response;

public class PublicKeyResponse {
    private String CacLLave;

    public String getCacLLave() {
        return CacLLave;
    }
}
