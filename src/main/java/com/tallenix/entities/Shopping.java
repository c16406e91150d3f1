package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * One shop of the AWSLISPCJC list.
 */
public class Shopping extends SOAPDeserializable {
    @JSoapResField(name = "PCnjNom")
    private String name;
    @JSoapResField(name = "PCnjDir")
    private String address;
    @JSoapResField(name = "PCnjImg")
    private String image;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }
}
