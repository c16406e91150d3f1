/*
 * One account entry of the ws110 reply, filled by Simple XML from each Lisctacj.LisctacjItem
 * element and copied field by field by Card$$Parcelable, which reads the package-private fields
 * directly. Every element is optional, so a missing number keeps the Java default 0 and missing
 * text stays null. The class has getters but no setters, and its default constructor serves both
 * the XML reader and the parcel reader.
 */
package com.tallenix.network.entities_v2.result.bonus.ws110;

import org.parceler.Parcel;
import org.simpleframework.xml.Element;

@Parcel
public class Card {


    @Element(name = "CtaCod", required = false)
    int ctaCod;

    @Element(name = "CtaPrsCod", required = false)
    String ctaPrsCod;

    @Element(name = "CtaPrsNom", required = false)
    String ctaPrsNom;

    @Element(name = "CtaSalVig", required = false)
    double ctaSalVig;

    @Element(name = "PCtaAsoCod", required = false)
    String pcTaAsoCod;

    @Element(name = "PCtaTipNom", required = false)
    String pcTaTipNom;

    @Element(name = "TarCod", required = false)
    long tarCod;

    public String getCtaPrsCod() {
        return ctaPrsCod;
    }

    public int getCtaCod() {
        return ctaCod;
    }

    public String getCtaPrsNom() {
        return ctaPrsNom;
    }

    public String getPcTaAsoCod() {
        return pcTaAsoCod;
    }

    public String getPcTaTipNom() {
        return pcTaTipNom;
    }

    public long getTarCod() {
        return tarCod;
    }

    public double getCtaSalVig() {
        return ctaSalVig;
    }
}
