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
    /**
     * Map coordinates as text: X is the longitude and Y the latitude.
     */
    @JSoapResField(name = "PCnjCooX")
    private String longitude;
    @JSoapResField(name = "PCnjCooY")
    private String latitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
