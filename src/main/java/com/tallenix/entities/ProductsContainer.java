package com.tallenix.entities;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart, stored as one JSON string. Products read back from it are new instances, so removal
 * matches by product code and chosen price.
 */
public class ProductsContainer {
    @Expose
    List<Product> products = new ArrayList<>();

    public void addProduct(Product product) {
        products.add(product);
    }

    public void removeProduct(Product product) {
        for (int i = 0; i < products.size(); i++) {
            Product p = products.get(i);
            if (String.valueOf(p.getCodigo()).equals(String.valueOf(product.getCodigo()))
                    && String.valueOf(p.getPriceSelected()).equals(String.valueOf(product.getPriceSelected()))) {
                products.remove(i);
                return;
            }
        }
    }

    public List<Product> getProducts() {
        return products;
    }
}
