/*
 * Pairs the fields inherited from MsgResponse with the list of points accounts that CardsFragment
 * turns into list items.
 */
package com.tallenix.entities.account;

import com.tallenix.entities.response.MsgResponse;

public class AccountPointsResponse extends MsgResponse {
    private AccountPointsList accountPointsList;

    public AccountPointsList getAccountPointsList() {
        return accountPointsList;
    }

    public void setAccountPointsList(AccountPointsList accountPointsList) {
        this.accountPointsList = accountPointsList;
    }
}
