/*
 * Wraps the "Lispro" response element as an array of Province entries; the getter hands back the
 * stored array itself, not a copy.
 */
package com.tallenix.entities.province;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class ProvinceList extends SOAPDeserializable {
    @JSoapResField(name = "Lispro")
    private Province[] provinces;

    public Province[] getProvinces() {
        return provinces;
    }

    public void setProvinces(Province[] provinces) {
        this.provinces = provinces;
    }
}
