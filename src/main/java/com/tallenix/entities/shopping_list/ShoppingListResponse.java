/*
 * Response for the shopping list call. It maps the repeated LisPCnjItem elements under LisPCnj
 * into a Shopping array and has no error code or message fields.
 */
package com.tallenix.entities.shopping_list;

import com.tallenix.entities.Shopping;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class ShoppingListResponse extends SOAPDeserializable {

    @JSoapResField(name = "LisPCnj.LisPCnjItem")
    private Shopping[] shoppings;

    public Shopping[] getShoppings() {
        return shoppings;
    }

    public void setShoppings(Shopping[] shoppings) {
        this.shoppings = shoppings;
    }
}
