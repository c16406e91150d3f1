/*
 * Holds the single Parcon string read from a link query reply.
 */
package com.tallenix.entities.link;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class LinkResponse extends SOAPDeserializable {
    /**
     * Protected, so subclasses can read this field directly.
     */
    @JSoapResField(name = "Parcon")
    protected String Parcon;

    public String getParcon() {
        return Parcon;
    }

    public void setParcon(String parcon) {
        Parcon = parcon;
    }
}
