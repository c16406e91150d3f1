/*
 * Base response holding the Coderror and Msjerror elements, which several response types extend to
 * inherit both mappings.
 */
package com.tallenix.entities.response;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class MsgResponse extends SOAPDeserializable {

    /**
     * Protected so subclasses can read the error pair directly. With the no-argument constructor,
     * codError stays 0 and msgResponse stays null until they are mapped or set.
     */
    @JSoapResField(name = "Coderror")
    protected int codError;

    @JSoapResField(name = "Msjerror")
    protected String msgResponse;

    public MsgResponse(int codError, String msgResponse) {
        this.codError = codError;
        this.msgResponse = msgResponse;
    }

    public MsgResponse() {
    }

    public String getMsgResponse() {
        return msgResponse;
    }

    public void setMsgResponse(String msgResponse) {
        this.msgResponse = msgResponse;
    }

    public int getCodError() {
        return codError;
    }

    public void setCodError(int codError) {
        this.codError = codError;
    }
}
