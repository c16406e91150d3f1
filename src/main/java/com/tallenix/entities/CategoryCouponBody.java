/*
 * JSON request body holding only a category id, written by Gson under the key category_id.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryCouponBody {
    @Expose
    @SerializedName("category_id") String categoryId;

    public CategoryCouponBody(String categoryId) {
        this.categoryId = categoryId;
    }
}
