/*
 * Gson-mapped item with an id, a brand, a picture and a favourite flag, plus an isAdded flag.
 * isAdded carries no @Expose, so a Gson instance that requires @Expose neither reads nor writes
 * it.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Socio {
    @Expose
    String id;
    @Expose
    String brand;
    @Expose
    String picture;
    /**
     * The JSON key is_favorite carries an int. The boolean accessors below translate it to and
     * from true and false.
     */
    @Expose
    @SerializedName("is_favorite")
    int isFavorite; //=1 favorite.
    boolean isAdded;

    public String getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    /**
     * Only the exact value 1 counts as favourite. For example, 0, 2 and -1 all return false.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }

    /**
     * Writes 1 for true and 0 for false, so a value set here reads back unchanged through
     * isFavorite.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite ? 1 : 0;
    }
}
