/*
 * Holds the ten request fields of a SOAP call as a plain bean. Callers build it with the empty
 * constructor and fill it through setters. The serializer then reads each annotated field and
 * writes it under its fieldName, at the position its order value gives. Each getter and setter
 * reads or writes exactly one field, with no checks or conversion.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class RegisterCardBody extends SOAPSerializable {


    /**
     * Order values run from 0 to 9 with no gaps, in declaration order. A new field needs the next
     * free number, and changing a number moves that element within the request.
     */
    @JSoapReqField(fieldName = "Ptaprscod", order = 0)
    private String Ptaprscod;

    @JSoapReqField(fieldName = "Ptabintrj", order = 1)
    private String Ptabintrj;

    @JSoapReqField(fieldName = "Ptabratrj", order = 2)
    private String Ptabratrj;

    @JSoapReqField(fieldName = "Ptarefcod", order = 3)
    private String Ptarefcod;

    @JSoapReqField(fieldName = "Ptaidtrj", order = 4)
    private String Ptaidtrj;

    @JSoapReqField(fieldName = "Ptatoktrj", order = 5)
    private String Ptatoktrj;


    @JSoapReqField(fieldName = "Ptausucom", order = 6)
    private String Ptausucom;

    @JSoapReqField(fieldName = "Ptausupme", order = 7)
    private String Ptausupme;

    /**
     * Ptaidtrna is the only field that is not a String. As a primitive int it cannot be null, so
     * it holds 0 until setPtaidtrna is called.
     */
    @JSoapReqField(fieldName = "Ptaidtrna", order = 8)
    private int Ptaidtrna;

    @JSoapReqField(fieldName = "Ptaucr", order = 9)
    private String Ptaucr;

    /**
     * The constructor leaves every String field null and Ptaidtrna at 0. A caller must set each
     * value the service expects before the body is sent.
     */
    public RegisterCardBody() {
    }


    public String getPtaprscod() {
        return Ptaprscod;
    }

    public void setPtaprscod(String ptaprscod) {
        Ptaprscod = ptaprscod;
    }

    public String getPtabintrj() {
        return Ptabintrj;
    }

    public void setPtabintrj(String ptabintrj) {
        Ptabintrj = ptabintrj;
    }

    public String getPtabratrj() {
        return Ptabratrj;
    }

    public void setPtabratrj(String ptabratrj) {
        Ptabratrj = ptabratrj;
    }

    public String getPtarefcod() {
        return Ptarefcod;
    }

    public void setPtarefcod(String ptarefcod) {
        Ptarefcod = ptarefcod;
    }

    public String getPtaidtrj() {
        return Ptaidtrj;
    }

    public void setPtaidtrj(String ptaidtrj) {
        Ptaidtrj = ptaidtrj;
    }

    public String getPtatoktrj() {
        return Ptatoktrj;
    }

    public void setPtatoktrj(String ptatoktrj) {
        Ptatoktrj = ptatoktrj;
    }

    public String getPtausucom() {
        return Ptausucom;
    }

    public void setPtausucom(String ptausucom) {
        Ptausucom = ptausucom;
    }

    public String getPtausupme() {
        return Ptausupme;
    }

    public void setPtausupme(String ptausupme) {
        Ptausupme = ptausupme;
    }

    public int getPtaidtrna() {
        return Ptaidtrna;
    }

    public void setPtaidtrna(int ptaidtrna) {
        Ptaidtrna = ptaidtrna;
    }

    public String getPtaucr() {
        return Ptaucr;
    }

    public void setPtaucr(String ptaucr) {
        Ptaucr = ptaucr;
    }


}
