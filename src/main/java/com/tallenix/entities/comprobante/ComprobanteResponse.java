/*
 * Reply listing Comprobante items together with an error code and message, each bound by element
 * name through JSoapResField; callers read them through the getters.
 */
package com.tallenix.entities.comprobante;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class ComprobanteResponse extends SOAPDeserializable {

    //    <Coderror>int</Coderror>
    @JSoapResField(name = "Listipcpb.ListipcpbItem") /*with array*/
    private Comprobante[] comprobantes;

    @JSoapResField(name = "Coderror")
    private int codError;

    @JSoapResField(name = "Msjerror")
    private String msgResponse;

    public Comprobante[] getComprobantes() {
        return comprobantes;
    }

    public void setComprobantes(Comprobante[] comprobantes) {
        this.comprobantes = comprobantes;
    }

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
}
