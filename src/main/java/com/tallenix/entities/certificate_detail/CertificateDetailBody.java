/*
 * Request body whose only content is the Codprobon string given to the constructor, sent as
 * element order 0, with no getter or setter.
 */
package com.tallenix.entities.certificate_detail;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CertificateDetailBody extends SOAPSerializable{
    public CertificateDetailBody(String codprobon) {
        Codprobon = codprobon;
    }

    @JSoapReqField(order = 0,fieldName = "Codprobon")
    private String Codprobon;
//    <Codprobon>string</Codprobon>
}
