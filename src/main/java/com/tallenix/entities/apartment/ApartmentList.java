/*
 * Holds the apartments the SOAP reader maps from the Lisdep element of a response, exposed
 * read-only through its getter.
 */
package com.tallenix.entities.apartment;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class ApartmentList extends SOAPDeserializable {
    @JSoapResField(name = "Lisdep")
    private Apartment[] apartments;

    public Apartment[] getApartments() {
        return apartments;
    }
}
