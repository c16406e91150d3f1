/*
 * Holds one entry read from a SOAP response: four text fields, each filled from the response
 * element named in its annotation. The getters and setters read and write the fields directly.
 * PointOfExchangeList carries an array of these entries.
 */
package com.tallenix.entities.point_of_exchange;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class PointOfExchange extends SOAPDeserializable {
    @JSoapResField(name = "PCnjCod")
    private String PCnjCod ;
    @JSoapResField(name = "PCnjNom")
    private String PCnjNom ;
    /**
     * Both coordinate values stay strings as received; nothing here parses or checks them as
     * numbers.
     */
    @JSoapResField(name = "PCnjCooX")
    private String PCnjCooX ;
    @JSoapResField(name = "PCnjCooY")
    private String PCnjCooY ;

    public String getPCnjCod() {
        return PCnjCod;
    }

    public void setPCnjCod(String PCnjCod) {
        this.PCnjCod = PCnjCod;
    }

    public String getPCnjNom() {
        return PCnjNom;
    }

    public void setPCnjNom(String PCnjNom) {
        this.PCnjNom = PCnjNom;
    }

    public String getPCnjCooX() {
        return PCnjCooX;
    }

    public void setPCnjCooX(String PCnjCooX) {
        this.PCnjCooX = PCnjCooX;
    }

    public String getPCnjCooY() {
        return PCnjCooY;
    }

    public void setPCnjCooY(String PCnjCooY) {
        this.PCnjCooY = PCnjCooY;
    }
}
