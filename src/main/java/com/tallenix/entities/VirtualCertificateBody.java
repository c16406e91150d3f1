/*
 * SOAP request pairing a ksoap2 SoapObject under Carritoprd with a product code. The Usuario
 * element is always set to a fixed literal.
 */
package com.tallenix.entities;

import org.ksoap2.serialization.SoapObject;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class VirtualCertificateBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Carritoprd", order = 0)
    private SoapObject carrito;
    @JSoapReqField(fieldName = "Usuario", order = 1)
    private String usuario;
    @JSoapReqField(fieldName = "Prscod", order = 2)
    private String prscod;

    /**
     * The constructor stores the SoapObject reference it receives, so any changes to that object
     * before serialization appear in the request. Only the carrito and prscod values come from the
     * caller.
     */
    public VirtualCertificateBody(SoapObject carrito, String prscod) {
        this.carrito = carrito;
        this.usuario = "APPBONUS";
        this.prscod = prscod;
    }
}
