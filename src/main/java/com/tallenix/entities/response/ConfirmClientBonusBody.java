/*
 * Request body that sends a person code and a user value as Prscod and then Usuario. Both are set
 * once through the constructor, since the class has no setters.
 */
package com.tallenix.entities.response;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ConfirmClientBonusBody extends SOAPSerializable {

    @JSoapReqField(order = 0, fieldName = "Prscod")
    private String prsCod;
    @JSoapReqField(order = 1, fieldName = "Usuario")
    private String usuario;

    public ConfirmClientBonusBody(String prsCod, String usuario) {
        this.prsCod = prsCod;
        this.usuario = usuario;
    }
}
