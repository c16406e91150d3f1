package com.tallenix.entities.account;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class AccountPointsList extends SOAPDeserializable {
    /**
     * The dotted name walks from the Lisctapu element down to its repeated LisctapuItem children.
     */
    @JSoapResField(name = "Lisctapu.LisctapuItem")
    Account[] accounts;

    public Account[] getAccounts() {
        return accounts;
    }
}
