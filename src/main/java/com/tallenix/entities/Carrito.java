/*
 * SOAP request wrapper that carries an array of ProductBody items.
 */
package com.tallenix.entities;

import java.util.Arrays;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class Carrito extends SOAPSerializable {

    /**
     * The dotted path LisPrd.LisPrdItem names the product elements in the request, in place of the
     * Java field name.
     */
    @JSoapReqField(fieldName = "LisPrd.LisPrdItem",order = 0)
    private ProductBody[] LisPrdItem;

    public ProductBody[] getLisPrdItem() {
        return LisPrdItem;
    }

    public void setLisPrdItem(ProductBody[] carritoprd) {
        this.LisPrdItem = carritoprd;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each product in turn and gives "null" when no array has been set.
        return "Carrito{" +
                "Carritoprd=" + Arrays.toString(LisPrdItem) +
                '}';
    }
}
