/*
 * Gson response container with a list of PartnersAndCategoriesResponse read from the key person
 * and a list of CategoriaCupon read from categories.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ContainerPartnersAndCategories {
    @Expose
    List<PartnersAndCategoriesResponse> person;
    @Expose
    List<CategoriaCupon> categories;

    /**
     * Returns the list read from the person key, or null if the response had no such key.
     */
    public List<PartnersAndCategoriesResponse> getPartnersAndCategoriesResponses() {
        return person;
    }

    public List<CategoriaCupon> getCategories() {
        return categories;
    }
}
