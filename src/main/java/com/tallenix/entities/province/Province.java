/*
 * One entry read from a response: ProvCod and ProvDes strings filled from the like-named elements,
 * with direct getters and setters. ProvinceList holds an array of these.
 */
package com.tallenix.entities.province;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class Province extends SOAPDeserializable {
    @JSoapResField(name = "ProvCod")
    private String ProvCod;
    @JSoapResField(name = "ProvDes")
    private String ProvDes;

    public String getProvCod() {
        return ProvCod;
    }

    public void setProvCod(String provCod) {
        this.ProvCod = provCod;
    }

    public String getProvDes() {
        return ProvDes;
    }

    public void setProvDes(String provDes) {
        this.ProvDes = provDes;
    }
}
