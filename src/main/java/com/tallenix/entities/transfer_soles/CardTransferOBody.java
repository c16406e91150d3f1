/*
 * Works like CardTransferBody, but the amount goes out as Impsol in last place, after Usuario.
 */
package com.tallenix.entities.transfer_soles;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CardTransferOBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Tarcod", order = 0)
    private String tarcod;
    @JSoapReqField(fieldName = "Usuario", order = 1)
    private String usuario;
    @JSoapReqField(fieldName = "Impsol", order = 2)
    private String importe;

    /**
     * Here the user argument comes before the amount, unlike CardTransferBody, so switching
     * classes means reordering the arguments.
     */
    public CardTransferOBody(String tarcod, String usuario, String importe) {
        this.tarcod = tarcod;
        this.usuario = usuario;
        this.importe = importe;
    }
}
