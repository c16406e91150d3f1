/*
 * A partner read from JSON through Gson: its numeric id, its brand, and an image URL taken from
 * the url_image key.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Partner {
    @Expose
    int id;
    @Expose
    String brand;
    @Expose
    @SerializedName("url_image")
    String urlImage;

    /**
     * Stays 0 when the JSON has no id.
     */
    public int getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
