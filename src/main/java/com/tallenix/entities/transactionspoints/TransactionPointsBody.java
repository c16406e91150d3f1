/*
 * Builds the request for a points transaction query. Its five annotated fields are written as SOAP
 * request elements in the sequence their order values give, 0 through 4.
 */
package com.tallenix.entities.transactionspoints;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class TransactionPointsBody extends SOAPSerializable {
    /**
     * Order sets where each element goes in the request, so a new field needs its own order value
     * placed where the service expects that element.
     */
    @JSoapReqField(fieldName = "Ctaprscod", order = 0)
    private String persCod;
    @JSoapReqField(fieldName = "Ctacod", order = 1)
    private String cod;
    @JSoapReqField(fieldName = "Wslusuario", order = 2)
    private String wslusuario;
    @JSoapReqField(fieldName = "Wslclave1", order = 3)
    private String wslclave1;
    @JSoapReqField(fieldName = "Wslclave2", order = 4)
    private String wslclave2;

    /**
     * Only the two codes and wslclave2 come from the caller. The constructor fixes wslusuario and
     * wslclave1, and only their setters can change them afterwards, so call those before the body
     * is serialized.
     */
    public TransactionPointsBody(String persCod, String cod, String wslclave2) {
        this.persCod = persCod;
        this.cod = cod;
        this.wslusuario = "YOUR_WSL_USER";
        this.wslclave1 = "YOUR_WSL_KEY";
        this.wslclave2 = wslclave2;
    }

    //region Getters and setters
    public String getWslusuario() {
        return wslusuario;
    }

    public void setWslusuario(String wslusuario) {
        this.wslusuario = wslusuario;
    }

    public String getWslclave1() {
        return wslclave1;
    }

    public void setWslclave1(String wslclave1) {
        this.wslclave1 = wslclave1;
    }

    public String getWslclave2() {
        return wslclave2;
    }

    public void setWslclave2(String wslclave2) {
        this.wslclave2 = wslclave2;
    }

    public String getPersCod() {
        return persCod;
    }

    public void setPersCod(String persCod) {
        this.persCod = persCod;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }
    //endregion
}
