/*
 * Request body with twelve string fields, each tagged with its SOAP element name and a position
 * from 0 to 11. Every field starts as an empty string, so each getter returns "" rather than null
 * until its setter runs. Each setter returns this, so a caller can chain setters after the
 * no-argument constructor and fill only the fields it has.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;

public class FinLogBody {

    /**
     * The order values climb by one from 0 here to 11 on Rpaidtrn and fix each element's position.
     * A new field needs the next unused number.
     */
    @JSoapReqField(fieldName = "Rpanumopea", order = 0)
    private String Rpanumopea = "";

    @JSoapReqField(fieldName = "Rpares", order = 1)
    private String Rpares = "";

    @JSoapReqField(fieldName = "Rpaautcod", order = 2)
    private String Rpaautcod = "";

    @JSoapReqField(fieldName = "Rpaerrcod", order = 3)
    private String Rpaerrcod = "";

    @JSoapReqField(fieldName = "Rpamencod", order = 4)
    private String Rpamencod = "";

    /**
     * Rpanumope is a different field from Rpanumopea at order 0; the two names differ only in the
     * last letter.
     */
    @JSoapReqField(fieldName = "Rpanumope", order = 5)
    private String Rpanumope = "";

    @JSoapReqField(fieldName = "Rpamonaut", order = 6)
    private String Rpamonaut = "";

    @JSoapReqField(fieldName = "Rpatiptrj", order = 7)
    private String Rpatiptrj = "";

    @JSoapReqField(fieldName = "Rpanumtrje", order = 8)
    private String Rpanumtrje = "";

    /**
     * Rpafch and Rpahor are two separate strings at orders 9 and 10, with no parsing or format
     * check here.
     */
    @JSoapReqField(fieldName = "Rpafch", order = 9)
    private String Rpafch = "";

    @JSoapReqField(fieldName = "Rpahor", order = 10)
    private String Rpahor = "";

    @JSoapReqField(fieldName = "Rpaidtrn", order = 11)
    private String Rpaidtrn = "";

    /**
     * Leaves all twelve fields at their empty-string defaults.
     */
    public FinLogBody() {}

    public String getRpanumopea() { return Rpanumopea; }

    /**
     * For example, new FinLogBody().setRpares(a).setRpafch(b) returns the same instance with those
     * two fields set and the other ten still "". Passing null replaces the empty default with
     * null.
     */
    public FinLogBody setRpanumopea(String rpanumopea) {
        Rpanumopea = rpanumopea; return this;
    }

    public String getRpares() {
        return Rpares;
    }

    public FinLogBody setRpares(String rpares) {
        Rpares = rpares; return this;
    }

    public String getRpaautcod() {
        return Rpaautcod;
    }

    public FinLogBody setRpaautcod(String rpaautcod) {
        Rpaautcod = rpaautcod; return this;
    }

    public String getRpaerrcod() {
        return Rpaerrcod;
    }

    public FinLogBody setRpaerrcod(String rpaerrcod) {
        Rpaerrcod = rpaerrcod; return this;
    }

    public String getRpamencod() {
        return Rpamencod;
    }

    public FinLogBody setRpamencod(String rpamencod) {
        Rpamencod = rpamencod; return this;
    }

    public String getRpanumope() {
        return Rpanumope;
    }

    public FinLogBody setRpanumope(String rpanumope) {
        Rpanumope = rpanumope; return this;
    }

    public String getRpamonaut() {
        return Rpamonaut;
    }

    public FinLogBody setRpamonaut(String rpamonaut) {
        Rpamonaut = rpamonaut; return this;
    }

    public String getRpatiptrj() {
        return Rpatiptrj;
    }

    public FinLogBody setRpatiptrj(String rpatiptrj) {
        Rpatiptrj = rpatiptrj; return this;
    }

    public String getRpanumtrje() {
        return Rpanumtrje;
    }

    public FinLogBody setRpanumtrje(String rpanumtrje) {
        Rpanumtrje = rpanumtrje; return this;
    }

    public String getRpafch() {
        return Rpafch;
    }

    public FinLogBody setRpafch(String rpafch) {
        Rpafch = rpafch; return this;
    }

    public String getRpahor() {
        return Rpahor;
    }

    public FinLogBody setRpahor(String rpahor) {
        Rpahor = rpahor; return this;
    }

    public String getRpaidtrn() {
        return Rpaidtrn;
    }

    public FinLogBody setRpaidtrn(String rpaidtrn) {
        Rpaidtrn = rpaidtrn; return this;
    }
}
