/*
 * SOAP request of five fields that are all set once, by the constructor. It has no setters or
 * getters.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class TransactionSolesBody extends SOAPSerializable {
    /**
     * tarCod is a boxed Long, so, unlike a primitive field, it can be null when a caller passes
     * null.
     */
    @JSoapReqField(fieldName = "Tarcod", order = 0)
    private Long tarCod;
    @JSoapReqField(fieldName = "Usuario", order = 1)
    private String user;

    @JSoapReqField(fieldName = "Wslusuario", order = 2)
    private String wslusuario;

    @JSoapReqField(fieldName = "Wslclave1", order = 3)
    private String wslclave1;

    @JSoapReqField(fieldName = "Wslclave2", order = 4)
    private String wslclave2;

    /**
     * The constructor fills Wslusuario and Wslclave1 from fixed string literals. Only tarCod, user
     * and wslclave2 come from the caller.
     */
    public TransactionSolesBody(Long tarCod, String user, String wslclave2) {
        this.tarCod = tarCod;
        this.user = user;
        this.wslusuario = "YOUR_WSL_USER";
        this.wslclave1 = "YOUR_WSL_KEY";
        this.wslclave2 = wslclave2;
    }
}
