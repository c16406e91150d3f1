/*
 * Reply of wslisctacp. Coderror, Msjerror and Carritocta are all required, so a reply missing any
 * of them fails to parse, and getCards reads through carrito to return the card list, which may be
 * empty.
 */
package com.tallenix.network.entities_v2.result.bonus.ws110;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "wslisctacp.ExecuteResponse")
public class Result {

    @Element(name = "Coderror")
    short code;

    @Element(name = "Msjerror")
    String errorMessage;

    @Element(name = "Carritocta")
    Carrito carrito;

    public short getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Card> getCards() {
        return carrito.getCards();
    }
}
