/*
 * Request body whose only content is the Pctaasocod string given to the constructor, sent as
 * element order 0 and never changed afterwards.
 */
package com.tallenix.entities.comprobante;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ComprobanteBody extends SOAPSerializable{

    public ComprobanteBody(String pctaasocod) {
        Pctaasocod = pctaasocod;
    }

    //    <Pctaasocod>string</Pctaasocod>
    @JSoapReqField(order = 0,fieldName = "Pctaasocod")
    private String Pctaasocod;

}
