/*
 * Extends MsgResponse with a CardList field that has no SOAP annotation and package access.
 */
package com.tallenix.entities.cards;

import com.tallenix.entities.response.MsgResponse;

public class CardsResponse extends MsgResponse{
    CardList cardList;


    public CardList getCardList() {
        return cardList;
    }

    public void setCardList(CardList cardList) {
        this.cardList = cardList;
    }
}
