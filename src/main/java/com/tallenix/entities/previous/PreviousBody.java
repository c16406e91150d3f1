/*
 * Request body of twenty-eight fields in the "AppBonus" namespace, written in annotation order 0
 * to 27, which is also the constructor's parameter order. Most fields are strings. Tarcod is a
 * long, and Carritoprd and Carritonce are ksoap2 SoapObject values that the caller builds and
 * passes in whole. It shares nine element names with PlotPurchaseBody (Ppaidtrn, Ctaprscod,
 * Ctacod, Pctaasocod, Tarcod, Eqvsol, Eqvpto, Cprcospto, Usuario), at different positions. With no
 * setters, a body keeps the values it was built with.
 */
package com.tallenix.entities.previous;

import org.ksoap2.serialization.SoapObject;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

@JSoapClass(namespace = "AppBonus")
public class PreviousBody extends SOAPSerializable {
    /**
     * Order values are unique and contiguous; inserting a field mid-sequence while keeping them
     * aligned with constructor positions means renumbering every later field.
     */
    @JSoapReqField(fieldName = "Ppaidtrn", order = 0) private String ppaidtrn;
    @JSoapReqField(fieldName = "Ppatippro", order = 1) private String ppatippro;
    @JSoapReqField(fieldName = "Ctaprscod", order = 2) private String ctaprscod;
    @JSoapReqField(fieldName = "Ctacod", order = 3)    private String ctacod;
    @JSoapReqField(fieldName = "Pctaasocod", order = 4) private String pctaasocod;
    /**
     * Primitive long, so it never holds null; toString prints it unquoted.
     */
    @JSoapReqField(fieldName = "Tarcod", order = 5)    private long tarcod;
    /**
     * Dlvtipenv through Dlvoriped form a contiguous block, orders 6 to 17, all plain strings with
     * no format checks here; Dlvtotsol and Dlvtotpto are kept as text, not numbers.
     */
    @JSoapReqField(fieldName = "Dlvtipenv", order = 6) private String dlvtipenv;
    @JSoapReqField(fieldName = "Dlvdirdes", order = 7) private String dlvdirdes;
    @JSoapReqField(fieldName = "Dlvrefdir", order = 8) private String dlvrefdir;
    @JSoapReqField(fieldName = "Dlvcoddep", order = 9) private String dlvcoddep;
    @JSoapReqField(fieldName = "Dlvcodpro", order = 10) private String dlvcodpro;
    @JSoapReqField(fieldName = "Dlvcoddis", order = 11) private String dlvcoddis;
    @JSoapReqField(fieldName = "Dlvnrotlf", order = 12) private String dlvnrotlf;
    @JSoapReqField(fieldName = "Dlvtipcpb", order = 13) private String dlvtipcpb;
    @JSoapReqField(fieldName = "Dlvforpag", order = 14) private String dlvforpag;
    @JSoapReqField(fieldName = "Dlvtotsol", order = 15) private String dlvtotsol;
    @JSoapReqField(fieldName = "Dlvtotpto", order = 16) private String dlvtotpto;
    @JSoapReqField(fieldName = "Dlvoriped", order = 17) private String dlvoriped;
    /**
     * Only a reference to the object is stored, so changes the caller makes to it after
     * construction still show if the body is serialized afterwards.
     */
    @JSoapReqField(fieldName = "Carritoprd", order = 18) private SoapObject carritoprd;
    @JSoapReqField(fieldName = "Carritonce", order = 19) private SoapObject carritonce;
    @JSoapReqField(fieldName = "Ptccod", order = 20)   private String ptccod;
    @JSoapReqField(fieldName = "Pcnjcod", order = 21)  private String pcnjcod;
    @JSoapReqField(fieldName = "Usuario", order = 22)  private String usuario;
    @JSoapReqField(fieldName = "Comercio", order = 23) private String comercio;
    @JSoapReqField(fieldName = "Impsol", order = 24)   private String impsol;
    @JSoapReqField(fieldName = "Eqvsol", order = 25)   private String eqvsol;
    @JSoapReqField(fieldName = "Eqvpto", order = 26)   private String eqvpto;
    @JSoapReqField(fieldName = "Cprcospto", order = 27) private String cprcospto;

    /**
     * Twenty-eight positional parameters, most of them String, so the compiler cannot catch two
     * swapped arguments. The nth parameter lands in the field with order n-1; for example, the
     * sixth argument, the long, becomes Tarcod at order 5.
     */
    public PreviousBody(String ppaidtrn, String ppatippro, String ctaprscod, String ctacod, String pctaasocod, long tarcod, String dlvtipenv, String dlvdirdes, String dlvrefdir, String dlvcoddep, String dlvcodpro, String dlvcoddis, String dlvnrotlf, String dlvtipcpb, String dlvforpag, String dlvtotsol, String dlvtotpto, String dlvoriped, SoapObject carritoprd, SoapObject carritonce, String ptccod, String pcnjcod, String usuario, String comercio, String impsol, String eqvsol, String eqvpto, String cprcospto) {
        this.ppaidtrn = ppaidtrn;
        this.ppatippro = ppatippro;
        this.ctaprscod = ctaprscod;
        this.ctacod = ctacod;
        this.pctaasocod = pctaasocod;
        this.tarcod = tarcod;
        this.dlvtipenv = dlvtipenv;
        this.dlvdirdes = dlvdirdes;
        this.dlvrefdir = dlvrefdir;
        this.dlvcoddep = dlvcoddep;
        this.dlvcodpro = dlvcodpro;
        this.dlvcoddis = dlvcoddis;
        this.dlvnrotlf = dlvnrotlf;
        this.dlvtipcpb = dlvtipcpb;
        this.dlvforpag = dlvforpag;
        this.dlvtotsol = dlvtotsol;
        this.dlvtotpto = dlvtotpto;
        this.dlvoriped = dlvoriped;
        this.carritoprd = carritoprd;
        this.carritonce = carritonce;
        this.ptccod = ptccod;
        this.pcnjcod = pcnjcod;
        this.usuario = usuario;
        this.comercio = comercio;
        this.impsol = impsol;
        this.eqvsol = eqvsol;
        this.eqvpto = eqvpto;
        this.cprcospto = cprcospto;
    }

    @Override
    public String toString() {
        // Strings appear quoted, and the two SoapObject fields appear unquoted through their own
        // toString; null strings print as 'null'. The labels come from the literals written here,
        // not from the annotation names.
        return "PlotPurchaseBody{" +
                "ppaidtrn='" + ppaidtrn + '\'' +
                ", ppatippro =" + "'" + ppatippro + "'" +
                ", ctaprscod =" + "'" + ctaprscod + "'" +
                ", ctacod =" + "'" + ctacod + "'" +
                ", pctaasocod =" + "'" + pctaasocod + "'" +
                ", tarcod =" + tarcod +
                ", dlvtipenv =" + "'" + dlvtipenv + "'" +
                ", dlvdirdes =" + "'" + dlvdirdes + "'" +
                ", dlvrefdir =" + "'" + dlvrefdir + "'" +
                ", dlvcoddep =" + "'" + dlvcoddep + "'" +
                ", dlvcodpro =" + "'" + dlvcodpro + "'" +
                ", dlvcoddis =" + "'" + dlvcoddis + "'" +
                ", dlvnrotlf =" + "'" + dlvnrotlf + "'" +
                ", dlvtipcpb =" + "'" + dlvtipcpb + "'" +
                ", dlvforpag =" + "'" + dlvforpag + "'" +
                ", dlvtotsol =" + "'" + dlvtotsol + "'" +
                ", Dlvtotpto =" + "'" + dlvtotpto + "'" +
                ", Dlvoriped =" + "'" + dlvoriped + "'" +
                ", carritoprd =" + carritoprd +
                ", carritonce =" + carritonce +
                ", ptccod =" + "'" + ptccod + "'" +
                ", pcnjcod =" + "'" + pcnjcod + "'" +
                ", usuario =" + "'" + usuario + "'" +
                ", comercio =" + "'" + comercio + "'" +
                ", impsol =" + "'" + impsol + "'" +
                ", eqvsol =" + "'" + eqvsol + "'" +
                ", eqvpto =" + "'" + eqvpto + "'" +
                ", cprcospto =" + "'" + cprcospto + "'" +
                '}';
    }
}
