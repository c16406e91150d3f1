/*
 * Request body for the debit call, sent as twelve elements whose order is fixed by each field's
 * order value, 0 to 11. Ten values come from the constructor. Wslusuario and Wslclave1 are always
 * the same two literal strings. There are no getters or setters, so a body cannot be changed after
 * it is built.
 */
package com.tallenix.entities.debito_soles;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CardDebitoSolesBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "Comercio",order = 0)
    private String comercio;

    @JSoapReqField(fieldName = "Tarcod",order = 1)
    private String tarcod;

    /**
     * The Java name importe differs from the element name, which is Impsol; anything that reads
     * the output uses the element name.
     */
    @JSoapReqField(fieldName = "Impsol",order = 2)
    private String importe;

    @JSoapReqField(fieldName = "Usuario",order = 3)
    private String usuario;

    @JSoapReqField(fieldName = "Ptccod",order = 4)
    private String ptccod;

    @JSoapReqField(fieldName = "Pcnjcod",order = 5)
    private String pcnjcod;

    @JSoapReqField(fieldName = "Rciidtrna",order = 6)
    private String rciidtrna;

    @JSoapReqField(fieldName = "Wslusuario",order = 7)
    private String wslusuario;

    @JSoapReqField(fieldName = "Wslclave1",order = 8)
    private String wslclave1;

    @JSoapReqField(fieldName = "Wslclave2",order = 9)
    private String wslclave2;

    @JSoapReqField(fieldName = "Token",order = 10)
    private String token;

    @JSoapReqField(fieldName = "Desttarcod",order = 11)
    private String desTarCod;

    /**
     * Arguments map one to one onto fields in the listed order except that wslusuario and
     * wslclave1 have no parameter, so a caller passing ten strings must put wslclave2 right after
     * rciidtrna.
     */
    public CardDebitoSolesBody(
            String comercio, String tarcod, String importe, String usuario, String ptccod,String pcnjcod,String rciidtrna,
            String wslclave2,String token,
            String desTarCod) {

        this.comercio = comercio;
        this.tarcod = tarcod;
        this.importe = importe;
        this.usuario = usuario;
        this.ptccod = ptccod;
        this.pcnjcod = pcnjcod;
        this.rciidtrna = rciidtrna;

        // These two are fixed here, so every instance sends the same values no matter what the
        // caller passes.
        this.wslusuario = "YOUR_WSL_USER";
        this.wslclave1 = "YOUR_WSL_KEY";
        this.wslclave2 = wslclave2;

        this.token = token;
        this.desTarCod = desTarCod;
    }



}
