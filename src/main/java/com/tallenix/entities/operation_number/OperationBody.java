/*
 * Request body with no arguments, always sending Ppadsctrn then Ppaucr, each with its own fixed
 * text.
 */
package com.tallenix.entities.operation_number;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class OperationBody  extends SOAPSerializable {

    @JSoapReqField(fieldName = "Ppadsctrn",order = 0)
    private String Ppadsctrn;

    @JSoapReqField(fieldName = "Ppaucr",order = 1)
    private String Ppaucr;

    /**
     * Both values are literals, so every instance sends the same body.
     */
    public OperationBody() {
        this.Ppadsctrn = "PEDIDO DE CANJE APP";
        this.Ppaucr = "APPBONUS";
    }



}
