/*
 * Response type for the recurrent card call: it maps the Coderror and Msjerror elements, plus a
 * repeated item list, into a RegisteredCard array.
 */
package com.tallenix.entities.recurrent_card;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * It declares the same two error mappings as MsgResponse itself, because it extends
 * SOAPDeserializable directly and so is not a MsgResponse.
 */
public class RecurrentCardResponse extends SOAPDeserializable {

    @JSoapResField(name = "Coderror")
    protected int codError;

    @JSoapResField(name = "Msjerror")
    protected String msgResponse;

    /**
     * The dotted name pairs the list element with its repeated item element; the array stays null
     * until it is set or mapped.
     */
    @JSoapResField(name = "Lisregtrj.LisregtrjItem")
    protected RegisteredCard[] registeredCards;

    public int getCodError() {
        return codError;
    }

    public void setCodError(int codError) {
        this.codError = codError;
    }

    public String getMsgResponse() {
        return msgResponse;
    }

    public void setMsgResponse(String msgResponse) {
        this.msgResponse = msgResponse;
    }

    public RegisteredCard[] getRegisteredCards() {
        return registeredCards;
    }

    public void setRegisteredCards(RegisteredCard[] registeredCards) {
        this.registeredCards = registeredCards;
    }
}
