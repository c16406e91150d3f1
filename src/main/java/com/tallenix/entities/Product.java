package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A catalogue product. Prices are text: priceProduct holds the points price (e.g. "1500"),
 * priceProductPrimary the mixed soles and points price, priceSelected the price chosen in the cart
 * as "soles.points" text split by callers. cant is the quantity in the cart.
 */
public class Product implements Serializable {
    @Expose
    String codigo;
    @Expose
    @SerializedName("name")
    String nameProduct;
    @Expose
    String detail;
    @Expose
    String image;
    @Expose
    @SerializedName("price")
    String priceProduct;
    @Expose
    @SerializedName("price_primary")
    String priceProductPrimary;
    @Expose
    String priceSelected;
    @Expose
    int cant;

    public String getCodigo() {
        return codigo;
    }

    public String getNameProduct() {
        return nameProduct;
    }

    public String getDetail() {
        return detail;
    }

    public String getImage() {
        return image;
    }

    public String getPriceProduct() {
        return priceProduct;
    }

    public String getPriceProductPrimary() {
        return priceProductPrimary;
    }

    public String getPriceSelected() {
        return priceSelected;
    }

    public void setPriceSelected(String priceSelected) {
        this.priceSelected = priceSelected;
    }

    public int getCant() {
        return cant;
    }

    public void setCant(int cant) {
        this.cant = cant;
    }
}
