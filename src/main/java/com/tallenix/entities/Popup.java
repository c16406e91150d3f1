/*
 * Gson model that reads a Banner object from the JSON key Popup and returns it through getBanner.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Popup {
    @Expose
    @SerializedName("Popup")
    private Banner banner;

    public Banner getBanner() {
        return banner;
    }
}
