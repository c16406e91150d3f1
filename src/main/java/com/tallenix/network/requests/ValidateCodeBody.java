package com.tallenix.network.requests;

/**
 * Confirms the code sent by sendCode and sets the person's new 6-digit key with it. Each setter
 * returns this.
 */
public class ValidateCodeBody {
    private String prsCod;
    private String codigo;
    private String clave;
    private String labId;
    private String userId;

    public ValidateCodeBody setPrsCod(String prsCod) {
        this.prsCod = prsCod;
        return this;
    }

    public ValidateCodeBody setCodigo(String codigo) {
        this.codigo = codigo;
        return this;
    }

    public ValidateCodeBody setClave(String clave) {
        this.clave = clave;
        return this;
    }

    public ValidateCodeBody setLabId(String labId) {
        this.labId = labId;
        return this;
    }

    public ValidateCodeBody setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
