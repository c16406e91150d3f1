/*
 * Request body asking for districts, sent as Dptocod then Provcod; both values are fixed at
 * construction.
 */
package com.tallenix.entities.distrit;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class DistritBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "Dptocod",order = 0)
    private String deptoCod;


    @JSoapReqField(fieldName = "Provcod",order = 1)
    private String provCod;


    /**
     * Parameter order matches element order: department code first, then province code.
     */
    public DistritBody(String deptoCod, String provCod) {
        this.deptoCod = deptoCod;
        this.provCod = provCod;
    }


}
