/*
 * Serializes a transfer request of twelve string fields, sent in order values 0 through 11. The
 * constructor is the only way to fill them, since the class has no accessors.
 */
package com.tallenix.entities.transfer_soles;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class TransferSolesBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Comercio", order = 0)
    private String comercio;
    @JSoapReqField(fieldName = "Tarcod", order = 1)
    private String tarcod;
    @JSoapReqField(fieldName = "Impsol", order = 2)
    private String impsol;
    @JSoapReqField(fieldName = "Usuario", order = 3)
    private String usuario;
    @JSoapReqField(fieldName = "Ptccod", order = 4)
    private String ptccod;
    @JSoapReqField(fieldName = "Pcnjcod", order = 5)
    private String pcnjcod;
    @JSoapReqField(fieldName = "Rciidtrna", order = 6)
    private String rciidtrna;
    @JSoapReqField(fieldName = "Ettcodautt", order = 7)
    private String ettcodautt;
    @JSoapReqField(fieldName = "Wslusuario", order = 8)
    private String wslusuario;
    @JSoapReqField(fieldName = "Wslclave1", order = 9)
    private String wslclave1;
    @JSoapReqField(fieldName = "Wslclave2", order = 10)
    private String wslclave2;
    /**
     * Token goes last, at order 11, after the three Wsl fields.
     */
    @JSoapReqField(fieldName = "Token", order = 11)
    private String token;

    /**
     * The constructor takes ten values and fixes wslusuario and wslclave1 inside. With no setters,
     * those two cannot be changed on an instance. All arguments are strings passed by position, so
     * the compiler cannot catch two swapped values; keep each call in step with this parameter
     * list.
     */
    public TransferSolesBody(String comercio, String tarcod, String impsol, String usuario, String ptccod, String pcnjcod, String rciidtrna, String ettcodautt, String wslclave2, String token) {
        this.comercio = comercio;
        this.tarcod = tarcod;
        this.impsol = impsol;
        this.usuario = usuario;
        this.ptccod = ptccod;
        this.pcnjcod = pcnjcod;
        this.rciidtrna = rciidtrna;
        this.ettcodautt = ettcodautt;
        this.wslusuario = "YOUR_WSL_USER";
        this.wslclave1 = "YOUR_WSL_KEY";
        this.wslclave2 = wslclave2;
        this.token = token;
    }

}
