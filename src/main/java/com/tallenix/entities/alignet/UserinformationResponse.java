/*
 * Response holding an error code and message plus a set of person details, filled by the SOAP
 * deserializer from the element named in each field's annotation. The getters and setters pass the
 * values through unchanged, and they are not declared in field order. Field names copy the element
 * names, but it is the annotation, not the field name, that decides which element fills each
 * field.
 */
package com.tallenix.entities.alignet;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

@JSoapClass(namespace = "AppBonus")
public class UserinformationResponse extends SOAPDeserializable{

    /**
     * Coderror is the only int field, so it reads as 0 when not filled; every other field is a
     * String and stays null if its element is absent.
     */
    @JSoapResField(name = "Coderror")
    private int Coderror;
    @JSoapResField(name = "Msjerror")
    private String Msjerror;
    @JSoapResField(name = "Ptausucom")
    private String Ptausucom;
    @JSoapResField(name = "Ptausupme")
    private String Ptausupme;
    @JSoapResField(name = "Prsnrocel")
    private String Prsnrocel;
    @JSoapResField(name = "Prsnrodoc")
    private String Prsnrodoc;

    /**
     * Fields from here on are also plain Strings with one getter and setter each.
     */
    @JSoapResField(name = "Prsprinom")
    private String Prsprinom;
    @JSoapResField(name = "Prsapepat")
    private String Prsapepat;
    @JSoapResField(name = "Prsdir")
    private String Prsdir;
    @JSoapResField(name = "Prsciu")
    private String Prsciu;
    @JSoapResField(name = "Prszipcod")
    private String Prszipcod;
    @JSoapResField(name = "Prsestado")
    private String Prsestado;
    @JSoapResField(name = "Prspaicod")
    private String Prspaicod;
    @JSoapResField(name = "Prstlfnro")
    private String Prstlfnro;
    @JSoapResField(name = "Prsmai")
    private String Prsmai;

    /**
     * Each setter assigns straight to the capitalised field without this, which works because the
     * parameter name differs from the field name only in the case of its first letter.
     */
    public String getPrsnrodoc() {
        return Prsnrodoc;
    }

    public void setPrsnrodoc(String prsnrodoc) {
        Prsnrodoc = prsnrodoc;
    }

    public String getPrsnrocel() {
        return Prsnrocel;
    }

    public void setPrsnrocel(String prsnrocel) {
        Prsnrocel = prsnrocel;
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

    public int getCoderror() {
        return Coderror;
    }

    public void setCoderror(int coderror) {
        Coderror = coderror;
    }

    public String getMsjerror() {
        return Msjerror;
    }

    public void setMsjerror(String msjerror) {
        Msjerror = msjerror;
    }

    public String getPrsprinom() {
        return Prsprinom;
    }

    public void setPrsprinom(String prsprinom) {
        Prsprinom = prsprinom;
    }

    public String getPrsapepat() {
        return Prsapepat;
    }

    public void setPrsapepat(String prsapepat) {
        Prsapepat = prsapepat;
    }

    public String getPrsdir() {
        return Prsdir;
    }

    public void setPrsdir(String prsdir) {
        Prsdir = prsdir;
    }

    public String getPrsciu() {
        return Prsciu;
    }

    public void setPrsciu(String prsciu) {
        Prsciu = prsciu;
    }

    public String getPrszipcod() {
        return Prszipcod;
    }

    public void setPrszipcod(String prszipcod) {
        Prszipcod = prszipcod;
    }

    public String getPrsestado() {
        return Prsestado;
    }

    public void setPrsestado(String prsestado) {
        Prsestado = prsestado;
    }

    public String getPrspaicod() {
        return Prspaicod;
    }

    public void setPrspaicod(String prspaicod) {
        Prspaicod = prspaicod;
    }

    public String getPrstlfnro() {
        return Prstlfnro;
    }

    public void setPrstlfnro(String prstlfnro) {
        Prstlfnro = prstlfnro;
    }

    public String getPrsmai() {
        return Prsmai;
    }

    public void setPrsmai(String prsmai) {
        Prsmai = prsmai;
    }
}
