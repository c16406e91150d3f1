/*
 * Gson response model holding lists of category and partner objects, plus two lists of plain
 * strings, each read from its own key.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnersAndCategoriesResponse {
    /**
     * The JSON key is spelled categorie_coupons, and the SerializedName must match it exactly or
     * the list stays null.
     */
    @Expose
    @SerializedName("categorie_coupons")
    List<CategoriaCupon> categories;
    @Expose
    @SerializedName("socios")
    List<Socio> socios;
    /**
     * These two lists are plain strings from list_category_coupon and list_socios, kept apart from
     * the object lists above.
     */
    @Expose
    @SerializedName("list_category_coupon")
    List<String> listCategoryCoupon;
    @Expose
    @SerializedName("list_socios")
    List<String> listSocios;

    public List<String> getListCategoryCoupon() {
        return listCategoryCoupon;
    }
    public List<String> getListSocios() {
        return listSocios;
    }

    public List<CategoriaCupon> getCategories() {
        return categories;
    }

    public List<Socio> getSocios() {
        return socios;
    }
}
