/*
 * Builds the request for the cards of one points account; the order values fix the element
 * sequence Ctanro, Codvalor, Rsltfch in the serialized body.
 */
package com.tallenix.entities.account;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

/**
 * Request body of the cards of one points account (AWSLISNTRJ).
 */
public class AccountPointDetailsBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Ctanro", order = 0)
    private String ctaNro;
    @JSoapReqField(fieldName = "Codvalor", order = 1)
    private Integer codValor;
    @JSoapReqField(fieldName = "Rsltfch", order = 2)
    private String rsltfch;

    /**
     * The three arguments map one to one onto the fields, and none of them is checked.
     */
    public AccountPointDetailsBody(String ctaNro, Integer codValor, String rsltfch) {
        this.ctaNro = ctaNro;
        this.codValor = codValor;
        this.rsltfch = rsltfch;
    }
}
