/*
 * Holds the cards of one points account, which the SOAP reader fills from each LisntrjItem child
 * under the Lisntrj element of the answer.
 */
package com.tallenix.entities.account;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class AccountDetailPointList extends SOAPDeserializable {
    @JSoapResField(name = "Lisntrj.LisntrjItem")
    AccountPointDetail[] accounts;

    public AccountPointDetail[] getAccounts() {
        return accounts;
    }
}
