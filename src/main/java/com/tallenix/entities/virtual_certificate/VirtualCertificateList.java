/*
 * One certificate entry inside the list response. It holds six text fields, number, authorization
 * code, state code and description, and product description and code, each filled from the reply
 * element named in its annotation and exposed through a getter and setter pair.
 */
package com.tallenix.entities.virtual_certificate;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class VirtualCertificateList extends SOAPDeserializable {

    @JSoapResField(name = "CrtNum")
    private String crtNum;

    @JSoapResField(name = "CrtCodAut")
    private String crtCodAut;

    @JSoapResField(name = "CrtCodEst")
    private String crtCodEst;

    @JSoapResField(name = "CrtDesEst")
    private String crtDesEst;

    @JSoapResField(name = "CrtDesPro")
    private String crtDesPro;

    /**
     * The field name starts with a capital letter, unlike its siblings; the getter and setter
     * below use that exact name.
     */
    @JSoapResField(name = "CrtCodPro")
    private String CrtCodPro;


    public String getCrtNum() {
        return crtNum;
    }

    public void setCrtNum(String crtNum) {
        this.crtNum = crtNum;
    }

    public String getCrtCodAut() {
        return crtCodAut;
    }

    public void setCrtCodAut(String crtCodAut) {
        this.crtCodAut = crtCodAut;
    }

    public String getCrtCodEst() {
        return crtCodEst;
    }

    public void setCrtCodEst(String crtCodEst) {
        this.crtCodEst = crtCodEst;
    }

    public String getCrtDesEst() {
        return crtDesEst;
    }

    public void setCrtDesEst(String crtDesEst) {
        this.crtDesEst = crtDesEst;
    }

    public String getCrtDesPro() {
        return crtDesPro;
    }

    public void setCrtDesPro(String crtDesPro) {
        this.crtDesPro = crtDesPro;
    }

    public String getCrtCodPro() {
        return CrtCodPro;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment writes the field
     * without needing this.
     */
    public void setCrtCodPro(String crtCodPro) {
        CrtCodPro = crtCodPro;
    }
}
