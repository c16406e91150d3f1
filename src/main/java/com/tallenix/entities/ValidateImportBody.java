/*
 * SOAP request of three Strings set once by the constructor. The Usuario element is always filled
 * with a fixed literal rather than a caller value.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ValidateImportBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Tarcod", order = 0)
    private String tarCord;
    @JSoapReqField(fieldName = "Mtosol", order = 1)
    private String mtosol;
    @JSoapReqField(fieldName = "Usuario", order = 2)
    private String user;

    /**
     * The parameters come as (mtosol, tarCord), the reverse of their element order. A call that
     * swaps the two arguments still compiles, because both are Strings.
     */
    public ValidateImportBody(String mtosol, String tarCord) {
        this.mtosol = mtosol;
        this.tarCord = tarCord;
        this.user = "APPBONUS";
    }
}
