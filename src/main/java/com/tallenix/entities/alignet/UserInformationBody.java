/*
 * Request body whose single field is written as Prscod at order 0; the value is set once in the
 * constructor and never changed afterwards.
 */
package com.tallenix.entities.alignet;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class UserInformationBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "Prscod", order = 0)
    private String prscod;

    public UserInformationBody(String prscod) {
        this.prscod = prscod;
    }
}
