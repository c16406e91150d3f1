/*
 * One district entry, filled from the DistCod, DistDes and DistCodPos elements of an item in the
 * Lisdis list that DistritList reads. All three are plain strings, and any element missing from
 * the reply leaves its field null.
 */
package com.tallenix.entities.distrit;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class Distrit extends SOAPDeserializable {

    @JSoapResField(name = "DistCod")
    private String distCod;

    @JSoapResField(name = "DistDes")
    private String distDes;

    @JSoapResField(name = "DistCodPos")
    private String distCodPos;

    public String getDistCod() {
        return distCod;
    }

    /**
     * Setters let the entry be built by hand as well as filled from the reply.
     */
    public void setDistCod(String distCod) {
        this.distCod = distCod;
    }

    public String getDistDes() {
        return distDes;
    }

    public void setDistDes(String distDes) {
        this.distDes = distDes;
    }

    public String getDistCodPos() {
        return distCodPos;
    }

    public void setDistCodPos(String distCodPos) {
        this.distCodPos = distCodPos;
    }
}
