/*
 * JSON request body holding one partner id, written by Gson under the key id_socio.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnerBody {
    @Expose
    @SerializedName("id_socio")String idSocio;

    public PartnerBody(String idSocio) {
        this.idSocio = idSocio;
    }
}
