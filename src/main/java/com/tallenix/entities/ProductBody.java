/*
 * SOAP request item for one product line with four strings sent in order DlvCodPrd, DlvCntPrd,
 * DlvPtoPrd, DlvSolPrd. It can be built whole through the four-argument constructor, or built
 * empty and filled through setters. Carrito sends an array of these items. It also implements Java
 * Serializable.
 */
package com.tallenix.entities;

import java.io.Serializable;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ProductBody extends SOAPSerializable implements Serializable {

    @JSoapReqField(fieldName = "DlvCodPrd",order = 0)
    private String dlvCodPrd;

    @JSoapReqField(fieldName = "DlvCntPrd",order = 1)
    private String dlvCntPrd;

    @JSoapReqField(fieldName = "DlvPtoPrd",order = 2)
    private String dlvPtoPrd;

    @JSoapReqField(fieldName = "DlvSolPrd",order = 3)
    private String dlvSolPrd;

    /**
     * The last argument is stored as-is in dlvSolPrd as a String, with no numeric conversion.
     */
    public ProductBody(String dlvCodPrd, String dlvCntPrd, String dlvPtoPrd, String dlvSolPrdFloat) {
        this.dlvCodPrd = dlvCodPrd;
        this.dlvCntPrd = dlvCntPrd;
        this.dlvPtoPrd = dlvPtoPrd;
        this.dlvSolPrd = dlvSolPrdFloat;
    }

    /**
     * Leaves all four fields null until setters fill them.
     */
    public ProductBody() {}

    public String getDlvCodPrd() {
        return dlvCodPrd;
    }

    public void setDlvCodPrd(String dlvCodPrd) {
        this.dlvCodPrd = dlvCodPrd;
    }

    public String getDlvCntPrd() {
        return dlvCntPrd;
    }

    public void setDlvCntPrd(String dlvCntPrd) {
        this.dlvCntPrd = dlvCntPrd;
    }

    public String getDlvPtoPrd() {
        return dlvPtoPrd;
    }

    public void setDlvPtoPrd(String dlvPtoPrd) {
        this.dlvPtoPrd = dlvPtoPrd;
    }

    /**
     * Returns the stored dlvSolPrd string unchanged, with no conversion to double.
     */
    public String getDlvSolPrddouble() {
        return dlvSolPrd;
    }

    public void setDlvSolPrddouble(String dlvSolPrd) {
        this.dlvSolPrd = dlvSolPrd;
    }
}
