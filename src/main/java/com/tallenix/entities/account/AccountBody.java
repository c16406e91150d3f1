package com.tallenix.entities.account;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

/**
 * Request body of the points accounts list (AWSLISCTAPU). User and first key are fixed; the second
 * key is the public key (cacLLave) just issued to the app.
 */
public class AccountBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Ctaprscod", order = 0)
    private String prsCod;
    @JSoapReqField(fieldName = "Wslusuario", order = 1)
    private String wslusuario;
    @JSoapReqField(fieldName = "Wslclave1", order = 2)
    private String wslclave1;
    @JSoapReqField(fieldName = "Wslclave2", order = 3)
    private String wslclave2;

    public AccountBody(String prsCod, String cacLLave) {
        this.prsCod = prsCod;
        this.wslusuario = "YOUR_WSL_USER";
        this.wslclave1 = "YOUR_WSL_KEY";
        this.wslclave2 = cacLLave;
    }
}
