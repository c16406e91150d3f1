/*
 * Certificate-detail reply holding an error code, an error message and the list of detail lines,
 * each read from the response element named in its JSoapResField annotation.
 */
package com.tallenix.entities.certificate_detail;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class CertificateDetailResponse extends SOAPDeserializable {

    /**
     * The dotted name goes through the Lisdetpcrt wrapper to its repeated LisdetpcrtItem elements,
     * and each one is read into one CertificateProduct of this array.
     */
    @JSoapResField(name = "Lisdetpcrt.LisdetpcrtItem")
    protected CertificateProduct[] certificates;

    @JSoapResField(name = "Coderror")
    protected int codError;

    //    <Msjerror>string</Msjerror>
    @JSoapResField(name = "Msjerror")
    protected String msgResponse;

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

    public CertificateProduct[] getCertificates() {
        return certificates;
    }

    public void setCertificates(CertificateProduct[] certificates) {
        this.certificates = certificates;
    }
}
