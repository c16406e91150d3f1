/*
 * Carries only a country code, which defaults to "001" and is serialized under the name PaiCod.
 */
package com.tallenix.network.requests.affiliation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DptoRequest {
    @SerializedName("PaiCod")
    @Expose
    String PaiCod = "001";
}
