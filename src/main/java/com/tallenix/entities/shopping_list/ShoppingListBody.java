/*
 * Request body with one fixed value: every instance sends AppBonus under the wslispcjc.Execute
 * element, with the class namespace set to Body.
 */
package com.tallenix.entities.shopping_list;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

@JSoapClass(namespace = "Body")
public class ShoppingListBody extends SOAPSerializable {

    @JSoapReqField(order = 0, fieldName = "wslispcjc.Execute")
    private String attribute = "AppBonus";
}
