/*
 * Request body under the Body namespace that sends the wslisfpag.Execute element, always with the
 * text AppBonus.
 */
package com.tallenix.entities.formpay;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

@JSoapClass(namespace = "Body")
public class FormPayBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "wslisfpag.Execute",order = 0)
    private String attribute;

    /**
     * Only the element name sets this body apart from the other AppBonus bodies.
     */
    public FormPayBody() {
        this.attribute = "AppBonus";
    }
}
