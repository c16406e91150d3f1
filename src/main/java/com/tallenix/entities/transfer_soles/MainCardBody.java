/*
 * Serializes a two-element request, Prscod then Usuario, from the constructor arguments. The class
 * has no setters, so different values need a new instance.
 */
package com.tallenix.entities.transfer_soles;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class MainCardBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Prscod", order = 0)
    private String prsCod;
    @JSoapReqField(fieldName = "Usuario", order = 1)
    private String user;

    public MainCardBody(String prsCod, String user) {
        this.prsCod = prsCod;
        this.user = user;
    }
}
