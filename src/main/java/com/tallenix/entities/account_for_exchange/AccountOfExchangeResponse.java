/*
 * Response holding an error code and message, a count and an array of AccountExchange items, each
 * filled by the SOAP deserializer from the element named in its annotation and read back through
 * plain getters and setters.
 */
package com.tallenix.entities.account_for_exchange;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class AccountOfExchangeResponse extends SOAPDeserializable{

    @JSoapResField(name = "Coderror")
    protected int codError;
    @JSoapResField(name = "Msjerror")
    protected String msgResponse;
    @JSoapResField(name = "Nrocta")
    protected int nrocta;
    /**
     * The dotted name reaches the repeated item elements inside the list element, one
     * AccountExchange per item; nrocta is read separately and is never checked against the array
     * length.
     */
    @JSoapResField(name = "Lisctacj.LisctacjItem")
    protected AccountExchange[] accounts;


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

    public AccountExchange[] getAccounts() {
        return accounts;
    }

    public void setAccounts(AccountExchange[] accounts) {
        this.accounts = accounts;
    }

    public int getNrocta() {
        return nrocta;
    }

    public void setNrocta(int nrocta) {
        this.nrocta = nrocta;
    }
}
