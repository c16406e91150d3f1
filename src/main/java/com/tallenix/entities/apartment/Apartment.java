/*
 * Holds one entry with a code and a description, both read as text from the DptoCod and DptoDes
 * elements.
 */
package com.tallenix.entities.apartment;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class Apartment extends SOAPDeserializable {

    /**
     * Leaves both fields null until the deserializer or a setter fills them.
     */
    public Apartment() {
    }

    @JSoapResField(name = "DptoCod")
    private String dptoCod;
    @JSoapResField(name = "DptoDes")
    private String dptoDes;



    public String getDptoDes() {
        return dptoDes;
    }

    public void setDptoDes(String dptoDes) {
        this.dptoDes = dptoDes;
    }

    public String getDptoCod() {
        return dptoCod;
    }

    public void setDptoCod(String dptoCod) {
        this.dptoCod = dptoCod;
    }
}
