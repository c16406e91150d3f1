/*
 * Response to the welcome query. It carries an error code, an error message and a Labfmsgl text,
 * each filled by the SOAP library from the named reply element and read through the getters.
 */
package com.tallenix.entities.welcome;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class WelcomeResponse extends SOAPDeserializable {

    @JSoapResField(name = "Coderror")
    protected int codError;

    @JSoapResField(name = "Msjerror")
    protected String msgResponse;

    @JSoapResField(name = "Labfmsgl")
    protected String Labfmsgl;


    public int getCodError() {
        return codError;
    }

    public String getMsgResponse() {
        return msgResponse;
    }

    public String getLabfmsgl() {
        return Labfmsgl;
    }

    public void setCodError(int codError) {
        this.codError = codError;
    }

    public void setMsgResponse(String msgResponse) {
        this.msgResponse = msgResponse;
    }

    public void setLabfmsgl(String labfmsgl) {
        this.Labfmsgl = labfmsgl;
    }
}
