/*
 * Serializes a card transfer request of three elements, Tarcod, Importe and Usuario, in that
 * order. Values are set only through the constructor, since the class has no setters.
 */
package com.tallenix.entities.transfer_soles;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CardTransferBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Tarcod", order = 0)
    private String tarcod;
    @JSoapReqField(fieldName = "Importe", order = 1)
    private String importe;
    @JSoapReqField(fieldName = "Usuario", order = 2)
    private String usuario;

    public CardTransferBody(String tarcod, String importe, String usuario) {
        this.tarcod = tarcod;
        this.importe = importe;
        this.usuario = usuario;
    }
}
