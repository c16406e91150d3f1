/*
 * Unwraps a JSON object whose Product key holds one catalogue product.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContainerProduct {
    @Expose
    @SerializedName("Product")
    private Product product;

    public Product getProduct() {
        return product;
    }
}
