/*
 * JSON request body pairing a person code with a device token, written by Gson under person_code
 * and device_token, both set once at construction.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenBody {
    @Expose
    @SerializedName("person_code")String personCode;
    @Expose
    @SerializedName("device_token")String deviceToken;

    public RefreshTokenBody(String personCode, String deviceToken) {
        this.personCode = personCode;
        this.deviceToken = deviceToken;
    }
}
