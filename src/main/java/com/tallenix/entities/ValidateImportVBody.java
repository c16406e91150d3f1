/*
 * SOAP request of four Strings set once by the constructor. It carries the same three elements as
 * ValidateImportBody, with Usuario fixed to a literal, plus Oriprscod from the caller.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ValidateImportVBody extends SOAPSerializable{
    @JSoapReqField(fieldName = "Tarcod", order = 0)
    private String tarCord;
    @JSoapReqField(fieldName = "Mtosol", order = 1)
    private String mtosol;
    @JSoapReqField(fieldName = "Usuario", order = 2)
    private String user;
    @JSoapReqField(fieldName = "Oriprscod", order = 3)
    private String prsCod;

    /**
     * As in ValidateImportBody, the amount comes before the code here, even though Tarcod is order
     * 0. All three parameters are Strings, so the compiler will not catch arguments passed in the
     * wrong order.
     */
    public ValidateImportVBody(String mtosol, String tarCord,String prsCod) {
        this.mtosol = mtosol;
        this.tarCord = tarCord;
        this.user = "APPBONUS";
        this.prsCod = prsCod;
    }
}
