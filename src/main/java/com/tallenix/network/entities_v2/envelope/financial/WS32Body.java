/*
 * Request payload for the awslisntrjf call that fits as the T of FinancialEnvelope. The
 * constructor takes five strings, and Simple XML writes each as a child element with the exact
 * case-sensitive names given.
 */
package com.tallenix.network.entities_v2.envelope.financial;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root( name = "awslisntrjf.Execute")
public class WS32Body {

    /**
     * Every element is optional, so any constructor argument may be null, and that element is then
     * simply left out of the written XML.
     */
    @Element(name = "Prscod", required = false)
    String persCode;

    @Element(name = "Usuario", required = false)
    String usuario;

    @Element(name = "WSLUSUARIO", required = false)
    String wslUsuario;

    @Element(name = "WSLCLAVE1", required = false)
    String wslClave1;

    @Element(name = "Wslclave2", required = false)
    String wslClave2;

    public WS32Body(String persCode, String usuario, String wslUsuario, String wslClave1, String wslClave2) {
        this.persCode = persCode;
        this.usuario = usuario;
        this.wslUsuario = wslUsuario;
        this.wslClave1 = wslClave1;
        this.wslClave2 = wslClave2;
    }
}
