/*
 * Request body for user registration, which sends Prscod, Prsusucla and Prsnrocel in that order.
 */
package com.tallenix.entities.register;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class RegisterUserBody extends SOAPSerializable {

    @JSoapReqField(order = 0, fieldName = "Prscod")
    private String persCode;
    /**
     * The class has no setters, so the constructor is the only way to set these three fields.
     */
    @JSoapReqField(order = 1, fieldName = "Prsusucla")
    private String pass;
    @JSoapReqField(order = 2, fieldName = "Prsnrocel")
    private int nroCel;

    public RegisterUserBody(String persCode, String pass, int nroCel) {
        this.persCode = persCode;
        this.pass = pass;
        this.nroCel = nroCel;
    }
}
