/*
 * SOAP request of three fields. Idadquirente and Idcomercio always go out with the fixed values
 * set in their initializers, and only Nrooperacion is supplied by the caller.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class UndoBody extends SOAPSerializable{
    /**
     * These initial values are fixed Strings. The class has no setter that replaces them.
     */
    @JSoapReqField(fieldName = "Idadquirente",order = 0)
    private String idadquiriente = "10";
    @JSoapReqField(fieldName = "Idcomercio",order = 1)
    private String idcomercio = "6622";
    @JSoapReqField(fieldName = "Nrooperacion",order = 2)
    private String nrooperacion;

    public UndoBody(String nrooperacion) {
        this.nrooperacion = nrooperacion;
    }
}
