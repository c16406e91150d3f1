/*
 * Serializes a request of Tarcod then Usuario from the constructor arguments.
 */
package com.tallenix.entities.validate_card_to_cashin;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ValidateCardToCashinBody extends SOAPSerializable {
    /**
     * Unlike the other bodies, Tarcod is held as a long, so callers pass a number rather than a
     * string.
     */
    @JSoapReqField(fieldName = "Tarcod", order = 0)
    private long tarcod;
    @JSoapReqField(fieldName = "Usuario", order = 1)
    private String usuario;

    public ValidateCardToCashinBody(long tarcod, String usuario) {
        this.tarcod = tarcod;
        this.usuario = usuario;
    }
}
