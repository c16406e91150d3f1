/*
 * Request body of eleven fields in the "AppBonus" namespace, set once through the constructor and
 * emitted in annotation order 0 to 10. No setters exist, so sending different values means
 * building a new body. toString lists the same fields as text.
 */
package com.tallenix.entities.previous;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

@JSoapClass(namespace = "AppBonus")
public class PlotPurchaseBody extends SOAPSerializable {
    /**
     * The order values run 0 to 10 without gaps and follow the constructor's parameter order; a
     * new field needs an order value not already used.
     */
    @JSoapReqField(fieldName = "Ppaidtrn", order = 0)  private String ppaidtrn;
    @JSoapReqField(fieldName = "Ctaprscod", order = 1) private String ctaprscod;
    @JSoapReqField(fieldName = "Ctacod", order = 2)    private String ctacod;
    @JSoapReqField(fieldName = "Pctaasocod", order = 3) private String pctaasocod;
    /**
     * The only non-string field: as a long it never holds null, and toString prints it without
     * quotes.
     */
    @JSoapReqField(fieldName = "Tarcod", order = 4)    private long tarcod;
    @JSoapReqField(fieldName = "Tipcpbcod", order = 5) private String tipcpbcod;
    @JSoapReqField(fieldName = "Forpagcod", order = 6) private String forpagcod;
    @JSoapReqField(fieldName = "Eqvsol", order = 7)    private String eqvsol;
    @JSoapReqField(fieldName = "Eqvpto", order = 8)    private String eqvpto;
    @JSoapReqField(fieldName = "Cprcospto", order = 9)     private String cprcospto;
    @JSoapReqField(fieldName = "Usuario", order = 10)  private String usuario;

    /**
     * Arguments map by position onto fields in the same sequence as their order values, so
     * swapping two String arguments at the call site still compiles but puts each value in the
     * other's element.
     */
    public PlotPurchaseBody(String ppaidtrn, String ctaprscod, String ctacod, String pctaasocod, long tarcod, String tipcpbcod, String forpagcod, String eqvsol, String eqvpto, String cprcospto, String usuario) {
        this.ppaidtrn = ppaidtrn;
        this.ctaprscod = ctaprscod;
        this.ctacod = ctacod;
        this.pctaasocod = pctaasocod;
        this.tarcod = tarcod;
        this.tipcpbcod = tipcpbcod;
        this.forpagcod = forpagcod;
        this.eqvsol = eqvsol;
        this.eqvpto = eqvpto;
        this.cprcospto = cprcospto;
        this.usuario = usuario;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes; a null field prints as null through
        // ordinary string concatenation.
        return "PlotPurchaseBody{" +
                "Ppaidtrn='" + ppaidtrn + '\'' +
                ", Ctaprscod='" + ctaprscod + '\'' +
                ", Ctacod='" + ctacod + '\'' +
                ", Pctaasocod='" + pctaasocod + '\'' +
                ", Tarcod=" + tarcod +
                ", Tipcpbcod='" + tipcpbcod + '\'' +
                ", Forpagcod='" + forpagcod + '\'' +
                ", Eqvsol='" + eqvsol + '\'' +
                ", Eqvpto='" + eqvpto + '\'' +
                ", Cprcospto='" + cprcospto + '\'' +
                ", Usuario='" + usuario + '\'' +
                '}';
    }
}
