/*
 * SOAP response item that is read into a numeric SecCReAut and a text DesCReAut, each with a
 * getter and a setter.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class CriterioAutomatic extends SOAPDeserializable {

    /**
     * Declared as int, so if neither the response nor a setter supplies it, it keeps Java's
     * default of 0.
     */
    @JSoapResField(name = "SecCReAut")
    private int SecCReAut;

    @JSoapResField(name = "DesCReAut")
    private String DesCReAut;

    public int getSecCReAut() {
        return SecCReAut;
    }

    public void setSecCReAut(int secCReAut) {
        SecCReAut = secCReAut;
    }

    public String getDesCReAut() {return DesCReAut;}

    public void setDesCReAut(String desCReAut) {DesCReAut = desCReAut;}
}
