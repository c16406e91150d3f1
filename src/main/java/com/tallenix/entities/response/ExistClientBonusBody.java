/*
 * Request body that sends an integer document type and a document number as Tipdoccod and then
 * Prsnrodoc, the same two elements InformationLightBody sends.
 */
package com.tallenix.entities.response;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ExistClientBonusBody extends SOAPSerializable {

    @JSoapReqField(order = 0, fieldName = "Tipdoccod")
    private int tipoDocCod;
    @JSoapReqField(order = 1, fieldName = "Prsnrodoc")
    private String numDoc;

    public ExistClientBonusBody(int tipoDocCod, String numDoc) {
        this.tipoDocCod = tipoDocCod;
        this.numDoc = numDoc;
    }
}
