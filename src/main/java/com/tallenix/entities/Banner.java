package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home or affiliation banner, and the informative popup. enabled is the text "1" or "0".
 */
public class Banner {
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("enabled")
    private String enabled;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getEnabled() {
        return enabled;
    }
}
