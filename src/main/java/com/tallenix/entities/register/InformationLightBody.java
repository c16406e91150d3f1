/*
 * Request body for the light information lookup: an integer document type and a document number,
 * written as Tipdoccod and then Prsnrodoc.
 */
package com.tallenix.entities.register;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class InformationLightBody extends SOAPSerializable {

    @JSoapReqField(order = 0, fieldName = "Tipdoccod")
    private int tipoDocCod;
    @JSoapReqField(order = 1, fieldName = "Prsnrodoc")
    private String nroDoc;

    public InformationLightBody(int tipoDocCod, String nroDoc) {
        this.tipoDocCod = tipoDocCod;
        this.nroDoc = nroDoc;
    }
}
