package com.tallenix.entities.account;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

/**
 * Request body of the soles accounts list (AWSLISNTRJF). Callers pass the person code, the user
 * ("APPBONUS") and the public key, in that order.
 */
public class AccountNewBonusBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Prscod", order = 0)
    private String ctaNro;
    @JSoapReqField(fieldName = "Usuario", order = 1)
    private String rsltfchI;
    @JSoapReqField(fieldName = "Wslclave2", order = 2)
    private String rsltfchF;

    public AccountNewBonusBody(String ctaNro, String rsltfchI, String rsltfchF) {
        this.ctaNro = ctaNro;
        this.rsltfchI = rsltfchI;
        this.rsltfchF = rsltfchF;
    }
}
