/*
 * Wraps the array of CardBonus items read from the item elements nested under Lisnuetrj. The field
 * has package access, so classes in this package can also set it directly.
 */
package com.tallenix.entities.cards;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class CardList extends SOAPDeserializable {

    @JSoapResField(name="Lisnuetrj.LisnuetrjItem")
    CardBonus[] cardBonuses;


    public CardBonus[] getCardBonuses() {
        return cardBonuses;
    }

    public void setCardBonuses(CardBonus[] cardBonuses) {
        this.cardBonuses = cardBonuses;
    }
}
