/*
 * Adds TarCod and PrsCod to the fields of MessageResponse; without @SerializedName, Gson matches
 * the JSON keys to these exact field names.
 */
package com.tallenix.network.response.affiliation;

import com.tallenix.network.response.MessageResponse;

public class UpdatePersonResponse extends MessageResponse {

    private long TarCod;
    private String PrsCod;

    public long getTarCod() {
        return TarCod;
    }

    public String getPrsCod() {
        return PrsCod;
    }
}
