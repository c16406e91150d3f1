/*
 * Request body under the Body namespace holding one element, wslistipdo.Execute, whose text is
 * always AppBonus.
 */
package com.tallenix.entities.documentsList;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

@JSoapClass(namespace = "Body")
public class BodyDefault extends SOAPSerializable {
    @JSoapReqField(fieldName = "wslistipdo.Execute",order = 0)
    private String attribute;

    /**
     * No arguments; every instance sends the same value.
     */
    public BodyDefault() {
        this.attribute = "AppBonus";
    }
}
