/*
 * Groups the cards under Carritocta. With inline set, each Lisctacj.LisctacjItem sits directly
 * under the parent, with no wrapping list element; the list starts out empty rather than null.
 */
package com.tallenix.network.entities_v2.result.bonus.ws110;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Carrito {

    @ElementList(entry = "Lisctacj.LisctacjItem", inline = true, required = false)
    List<Card> cards = new ArrayList<>();

    public List<Card> getCards() {
        return cards;
    }
}
