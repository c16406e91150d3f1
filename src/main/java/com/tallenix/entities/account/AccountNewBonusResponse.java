/*
 * Pairs the fields inherited from MsgResponse with the soles card list, which stays null until
 * something calls its setter.
 */
package com.tallenix.entities.account;

import com.tallenix.entities.response.MsgResponse;

public class AccountNewBonusResponse extends MsgResponse {
    private AccountNewBonusList accountNewBonusList;

    public AccountNewBonusList getAccountNewBonusList() {
        return accountNewBonusList;
    }

    public void setAccountNewBonusList(AccountNewBonusList accountNewBonusList) {
        this.accountNewBonusList = accountNewBonusList;
    }
}
