package com.tallenix.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The access token that later calls send as "OAuth " + token.
 */
public class AccessTokenResponse {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
