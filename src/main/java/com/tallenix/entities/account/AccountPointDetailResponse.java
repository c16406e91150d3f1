/*
 * Pairs the fields inherited from MsgResponse with the card list of one points account, which
 * stays null until the setter fills it.
 */
package com.tallenix.entities.account;

import com.tallenix.entities.response.MsgResponse;

public class AccountPointDetailResponse extends MsgResponse {
    private AccountDetailPointList accountPointsList;

    public AccountDetailPointList getAccountPointsList() {
        return accountPointsList;
    }

    public void setAccountPointsList(AccountDetailPointList accountPointsList) {
        this.accountPointsList = accountPointsList;
    }
}
