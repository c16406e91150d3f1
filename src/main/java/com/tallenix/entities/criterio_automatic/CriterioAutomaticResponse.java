/*
 * Reply with an error code, an error message and an array of CriterioAutomaticList rows; the
 * fields are protected, so subclasses can reach them directly.
 */
package com.tallenix.entities.criterio_automatic;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class CriterioAutomaticResponse extends SOAPDeserializable {

    @JSoapResField(name = "Coderror")
    protected int codError;

    @JSoapResField(name = "Msjerror")
    protected String msgResponse;

    /**
     * The dotted name maps each LiscrireaItem inside the Liscrirea wrapper to one
     * CriterioAutomaticList element of this array.
     */
    @JSoapResField(name = "Liscrirea.LiscrireaItem")
    protected CriterioAutomaticList[] criterioAutomatics;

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

    public CriterioAutomaticList[] getCriterioAutomatics() {
        return criterioAutomatics;
    }

    public void setCriterioAutomatics(CriterioAutomaticList[] criterioAutomatics) {
        this.criterioAutomatics = criterioAutomatics;
    }

}
