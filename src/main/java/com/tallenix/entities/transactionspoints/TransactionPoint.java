/*
 * Holds one entry of a points transaction listing as it is read from a SOAP response. Each
 * annotated field is filled from the response element whose name its annotation gives. Every value
 * stays a raw string: no dates, hours or point amounts are parsed.
 */
package com.tallenix.entities.transactionspoints;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class TransactionPoint extends SOAPDeserializable {
    /**
     * The name strings must match the response element names exactly. Renaming a Java field is
     * harmless, but changing a name string stops that field from being filled.
     */
    @JSoapResField(name = "FchHor")
    private String fchHor;
    @JSoapResField(name = "HorProc")
    private String hour;
    @JSoapResField(name = "FchProc")
    private String date;
    @JSoapResField(name = "FchAsig")
    private String assignedDate;
    @JSoapResField(name = "Descrip")
    private String desc;
    @JSoapResField(name = "PtosBon")
    private String ptosBon;

    //region Getters and setters
    public String getFchHor() {
        return fchHor;
    }

    public void setFchHor(String fchHor) {
        this.fchHor = fchHor;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAssignedDate() {
        return assignedDate;
    }

    public void setAssignedDate(String assignedDate) {
        this.assignedDate = assignedDate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPtosBon() {
        return ptosBon;
    }

    public void setPtosBon(String ptosBon) {
        this.ptosBon = ptosBon;
    }
    //endregion
}
