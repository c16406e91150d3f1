/*
 * Builds a 25-field SOAP request through chained setters. Each setter stores one value and returns
 * this, so a body can be built in a single expression, such as new
 * RegisterOrderBody().setCtacod("7").setTarcod(5L). Most fields are Strings, two are longs, and
 * two hold ksoap2 SoapObject trees that are nested inside the request. The class has no getters,
 * so toString is the only place it reads the values back, listing each one under its SOAP element
 * name.
 */
package com.tallenix.entities;

import org.ksoap2.serialization.SoapObject;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class RegisterOrderBody extends SOAPSerializable {

    //Parametros de pedido
    @JSoapReqField(fieldName = "Ctaprscod", order = 0)
    private String Ctaprscod;

    /**
     * Order values run from 0 to 24 without gaps. The setters below appear in a different sequence
     * from the fields, and that does not change where each element goes.
     */
    @JSoapReqField(fieldName = "Ctacod", order = 1)
    private String Ctacod;

    @JSoapReqField(fieldName = "Pctaasocod", order = 2)
    private String Pctaasocod;

    /**
     * Tarcod is a primitive long, so it holds 0 rather than null until setTarcod is called. The
     * same holds for Dlvtotpto.
     */
    @JSoapReqField(fieldName = "Tarcod", order = 3)
    private long Tarcod;

    @JSoapReqField(fieldName = "Dlvtipenv", order = 4)
    private String Dlvtipenv;

    @JSoapReqField(fieldName = "Dlvdirdes", order = 5)
    private String Dlvdirdes;

    @JSoapReqField(fieldName = "Dlvrefdir", order = 6)
    private String Dlvrefdir;
    @JSoapReqField(fieldName = "Dlvcoddep", order = 7)
    private String Dlvcoddep;
    @JSoapReqField(fieldName = "Dlvcodpro", order = 8)
    private String Dlvcodpro;
    @JSoapReqField(fieldName = "Dlvcoddis", order = 9)
    private String Dlvcoddis;
    @JSoapReqField(fieldName = "Dlvptccod", order = 10)
    private String Dlvptccod;
    @JSoapReqField(fieldName = "Dlvpcnjcod", order = 11)
    private String Dlvpcnjcod;
    @JSoapReqField(fieldName = "Dlvnrotlf", order = 12)
    private String Dlvnrotlf;
    @JSoapReqField(fieldName = "Dlvtipcpb", order = 13)
    private String Dlvtipcpb;
    @JSoapReqField(fieldName = "Dlvforpag", order = 14)
    private String Dlvforpag;
    /**
     * Dlvtotsol is kept as a String, unlike the long Dlvtotpto next to it. Any number format it
     * must follow is left entirely to the caller.
     */
    @JSoapReqField(fieldName = "Dlvtotsol", order = 15)
    private String Dlvtotsol;
    @JSoapReqField(fieldName = "Dlvtotpto", order = 16)
    private long Dlvtotpto;
    @JSoapReqField(fieldName = "Dlvoriped", order = 17)
    private String Dlvoriped;
    @JSoapReqField(fieldName = "Dlvestpag", order = 18)
    private String Dlvestpag;

    /**
     * The Java name carrito differs from the element name Carritoprd. toString prints it under the
     * element name, so search by fieldName when matching the service contract.
     */
    @JSoapReqField(fieldName = "Carritoprd", order = 19)
    private SoapObject carrito;

    @JSoapReqField(fieldName = "Idptoalmf", order = 20)
    private String Idptoalmf;

    @JSoapReqField(fieldName = "Userid", order = 21)
    private String Userid;

    @JSoapReqField(fieldName = "Ppaidtrn", order = 22)
    private String Ppaidtrn;

    /**
     * This second SoapObject goes out as Carritonce. Like carrito, it is stored as the reference
     * passed to its setter, so changes made to that SoapObject afterwards still show up when the
     * body is serialized.
     */
    @JSoapReqField(fieldName = "Carritonce", order = 23)
    private SoapObject carritOnce;

    @JSoapReqField(fieldName = "Token", order = 24)
    private String Token;

    /**
     * This setter stores the reference itself; it does not build or check the SoapObject. Its
     * place as the first setter has no effect on element order, which comes from order 23 in the
     * annotation.
     */
    public RegisterOrderBody setCarritOnce(SoapObject carritonce) {
        this.carritOnce = carritonce;
        return this;
    }

    public RegisterOrderBody setCtaprscod(String ctaprscod) {
        this.Ctaprscod = ctaprscod;
        return this;
    }

    public RegisterOrderBody setCtacod(String ctacod) {
        this.Ctacod = ctacod;
        return this;
    }

    public RegisterOrderBody setPctaasocod(String pctaasocod) {
        this.Pctaasocod = pctaasocod;
        return this;
    }

    public RegisterOrderBody setTarcod(long tarcod) {
        this.Tarcod = tarcod;
        return this;
    }

    public RegisterOrderBody setDlvtipenv(String dlvtipenv) {
        this.Dlvtipenv = dlvtipenv;
        return this;
    }

    public RegisterOrderBody setDlvdirdes(String dlvdirdes) {
        this.Dlvdirdes = dlvdirdes;
        return this;
    }

    public RegisterOrderBody setDlvrefdir(String dlvrefdir) {
        this.Dlvrefdir = dlvrefdir;
        return this;
    }

    public RegisterOrderBody setDlvcoddep(String dlvcoddep) {
        this.Dlvcoddep = dlvcoddep;
        return this;
    }

    public RegisterOrderBody setDlvcodpro(String dlvcodpro) {
        this.Dlvcodpro = dlvcodpro;
        return this;
    }

    public RegisterOrderBody setDlvcoddis(String dlvcoddis) {
        this.Dlvcoddis = dlvcoddis;
        return this;
    }

    public RegisterOrderBody setDlvptccod(String dlvptccod) {
        this.Dlvptccod = dlvptccod;
        return this;
    }

    public RegisterOrderBody setDlvpcnjcod(String dlvpcnjcod) {
        this.Dlvpcnjcod = dlvpcnjcod;
        return this;
    }

    public RegisterOrderBody setDlvnrotlf(String dlvnrotlf) {
        this.Dlvnrotlf = dlvnrotlf;
        return this;
    }

    public RegisterOrderBody setDlvtipcpb(String dlvtipcpb) {
        this.Dlvtipcpb = dlvtipcpb;
        return this;
    }

    public RegisterOrderBody setDlvforpag(String dlvforpag) {
        this.Dlvforpag = dlvforpag;
        return this;
    }

    public RegisterOrderBody setDlvtotsol(String dlvtotsol) {
        this.Dlvtotsol = dlvtotsol;
        return this;
    }

    public RegisterOrderBody setDlvtotpto(long dlvtotpto) {
        this.Dlvtotpto = dlvtotpto;
        return this;
    }

    public RegisterOrderBody setDlvoriped(String dlvoriped) {
        this.Dlvoriped = dlvoriped;
        return this;
    }

    public RegisterOrderBody setDlvestpag(String dlvestpag) {
        this.Dlvestpag = dlvestpag;
        return this;
    }

    public RegisterOrderBody setCarrito(SoapObject carrito) {
        this.carrito = carrito;
        return this;
    }

    /**
     * These last setters assign without this. That has the same effect as the earlier ones,
     * because each parameter name differs from its field name in case.
     */
    public RegisterOrderBody setIdptoalmf(String idptoalmf) {
        Idptoalmf = idptoalmf;
        return this;
    }

    public RegisterOrderBody setUserid(String userid) {
        Userid = userid;
        return this;
    }

    public RegisterOrderBody setPpaidtrn(String ppaidtrn) {
        Ppaidtrn = ppaidtrn;
        return this;
    }

    public RegisterOrderBody setToken(String token) {
        Token = token;
        return this;
    }

    /**
     * Prints every field in order-value sequence. Strings are quoted, the two longs are bare, and
     * each SoapObject is rendered by its own toString. For example, a body with only
     * setCtacod("7") called prints Ctaprscod='null', Ctacod='7', Pctaasocod='null', Tarcod=0, and
     * so on.
     */
    @Override
    public String toString() {
        return "RegisterOrderBody{" +
                "Ctaprscod='" + Ctaprscod + '\'' +
                ", Ctacod='" + Ctacod + '\'' +
                ", Pctaasocod='" + Pctaasocod + '\'' +
                ", Tarcod=" + Tarcod +
                ", Dlvtipenv='" + Dlvtipenv + '\'' +
                ", Dlvdirdes='" + Dlvdirdes + '\'' +
                ", Dlvrefdir='" + Dlvrefdir + '\'' +
                ", Dlvcoddep='" + Dlvcoddep + '\'' +
                ", Dlvcodpro='" + Dlvcodpro + '\'' +
                ", Dlvcoddis='" + Dlvcoddis + '\'' +
                ", Dlvptccod='" + Dlvptccod + '\'' +
                ", Dlvpcnjcod='" + Dlvpcnjcod + '\'' +
                ", Dlvnrotlf='" + Dlvnrotlf + '\'' +
                ", Dlvtipcpb='" + Dlvtipcpb + '\'' +
                ", Dlvforpag='" + Dlvforpag + '\'' +
                ", Dlvtotsol='" + Dlvtotsol + '\'' +
                ", Dlvtotpto=" + Dlvtotpto +
                ", Dlvoriped='" + Dlvoriped + '\'' +
                ", Dlvestpag='" + Dlvestpag + '\'' +
                ", Carritoprd=" + carrito +
                ", Idptoalmf='" + Idptoalmf + '\'' +
                ", Userid='" + Userid + '\'' +
                ", Ppaidtrn='" + Ppaidtrn + '\'' +
                ", Carritonce=" + carritOnce +
                ", Token='" + Token + '\'' +
                '}';
    }
}
