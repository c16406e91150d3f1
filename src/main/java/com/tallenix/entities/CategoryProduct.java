package com.tallenix.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A catalogue (or coupon) category. code may be null; codes starting with 9996 mark the exchange
 * category.
 */
public class CategoryProduct implements Serializable {
    @Expose
    String id;
    @Expose
    String name;
    @Expose
    String image;
    @Expose
    String code;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }
}
