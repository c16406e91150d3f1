package com.tallenix.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A coupon category with its partners; added tells whether the person marked it as favourite.
 */
public class CategoriaCupon {
    @Expose
    String id;
    @Expose
    String name;
    @Expose
    String picture;
    @Expose
    List<Socio> socios;
    @Expose
    boolean added;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public List<Socio> getSocios() {
        return socios;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
