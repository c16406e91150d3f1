package com.tallenix.entities;

import com.google.gson.annotations.Expose;

/**
 * Stock of a product in one shop; stock may carry a fraction that the row drops.
 */
public class ShopStock {
    @Expose
    String shop;
    @Expose
    Double stock;

    public String getShop() {
        return shop;
    }

    public Double getStock() {
        return stock;
    }
}
