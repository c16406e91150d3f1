/*
 * Response to the certificate list request: an error code, a message and an array of certificate
 * entries. The SOAP library fills each one from the element named in its annotation, and callers
 * read them through the getters.
 */
package com.tallenix.entities.virtual_certificate;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class ListVirtualCertificateResponse extends SOAPDeserializable{

    @JSoapResField(name = "Coderror")
    protected int codError;

    @JSoapResField(name = "Msjerror")
    protected String msgResponse;

    /**
     * The dotted name points into the Liscervir element and gathers each LiscervirItem child as
     * one VirtualCertificateList. The array is null until the library sets it.
     */
    @JSoapResField(name = "Liscervir.LiscervirItem")
    protected VirtualCertificateList[] certificates;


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

    public VirtualCertificateList[] getCertificates() {
        return certificates;
    }

    public void setCertificates(VirtualCertificateList[] certificates) {
        this.certificates = certificates;
    }
}
