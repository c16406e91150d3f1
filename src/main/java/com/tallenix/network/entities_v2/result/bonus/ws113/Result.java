/*
 * Holds the numeric and text fields of a bonus reply, each filled from a required XML element.
 * Through @Parcel, its parcel wrapper reads and writes these package-private fields directly.
 */
package com.tallenix.network.entities_v2.result.bonus.ws113;

import org.parceler.Parcel;
import org.simpleframework.xml.Element;

@Parcel
public class Result {

    @Element(name = "Coderror")
    int code;

    @Element(name = "Msjerror")
    String errorMessage;

    @Element(name = "Eqvsol")
    double eQvsol;

    @Element(name = "Cprcod")
    int cPrcod;

    @Element(name = "Cprcospto")
    double cPrcospto;

    @Element(name = "Tarcod")
    long tarcod;

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double geteQvsol() {
        return eQvsol;
    }

    public int getcPrcod() {
        return cPrcod;
    }

    public double getcPrcospto() {
        return cPrcospto;
    }

    public long getTarcod() {
        return tarcod;
    }

    /**
     * String.format uses the default locale, which may produce a comma decimal separator.
     * Replacing the comma makes 12.5 always read as 12.50.
     */
    public String getAmountFormatted() {
        return String.format("%.2f", eQvsol).replace(",", ".");
    }
}
