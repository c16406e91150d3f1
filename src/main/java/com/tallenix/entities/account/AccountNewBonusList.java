/*
 * Holds the soles cards of the AWSLISNTRJF answer, filled from each LisntrjfItem under the
 * Lisntrjf element; the setter lets code replace the whole array.
 */
package com.tallenix.entities.account;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class AccountNewBonusList extends SOAPDeserializable {
    @JSoapResField(name = "Lisntrjf.LisntrjfItem")
    AccountTransferSoles[] accounts;

    public AccountTransferSoles[] getAccounts() {
        return accounts;
    }

    public void setAccounts(AccountTransferSoles[] accounts) {
        this.accounts = accounts;
    }
}
