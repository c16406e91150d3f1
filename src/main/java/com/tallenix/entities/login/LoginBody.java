/*
 * Login request sent as three ordered elements: Tipdoccod, an int, then Prsnrodoc and Usucla, both
 * strings. Unlike the other request bodies, it has getters and setters, so fields can be changed
 * after construction and before the body is serialized.
 */
package com.tallenix.entities.login;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class LoginBody extends SOAPSerializable {

    /**
     * Kept as an int, so a caller must parse any textual document-type code before building the
     * body.
     */
    @JSoapReqField(fieldName = "Tipdoccod",order = 0)
    private int tipoDoc;

    @JSoapReqField(fieldName = "Prsnrodoc",order = 1)
    private String personNroDoc;

    @JSoapReqField(fieldName = "Usucla",order = 2)
    private String userClave;

    /**
     * Constructor arguments follow the element order 0, 1, 2.
     */
    public LoginBody(int tipoDoc, String personNroDoc, String userClave) {
        this.tipoDoc = tipoDoc;
        this.personNroDoc = personNroDoc;
        this.userClave = userClave;
    }

    public int getTipoDoc() {
        return tipoDoc;
    }

    /**
     * Setters change what is sent, so calling one after the request has gone out has no effect on
     * that request.
     */
    public void setTipoDoc(int tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public String getPersonNroDoc() {
        return personNroDoc;
    }

    public void setPersonNroDoc(String personNroDoc) {
        this.personNroDoc = personNroDoc;
    }

    public String getUserClave() {
        return userClave;
    }

    public void setUserClave(String userClave) {
        this.userClave = userClave;
    }
}
