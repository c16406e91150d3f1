/*
 * Request parameters for the wsreginga call, filled through chained setters and written by Simple
 * XML as app-prefixed child elements. Every field is an optional String, so any value left null is
 * omitted from the request.
 */
package com.tallenix.network.entities_v2.envelope.bonus.ws136;

import org.simpleframework.xml.Element;

public class WS136Params {

    /**
     * Field names do not match element names; for example, setBrandSmartphone fills app:Labmarsp
     * and setModelSmartphone fills app:Labmodsp.
     */
    @Element(name = "app:Labmarsp", required = false)
    String brandSmartphone;

    @Element(name = "app:Labverso", required = false)
    String versionSo;

    @Element(name = "app:Labverab", required = false)
    String versionBonus;

    @Element(name = "app:Labredcel", required = false)
    String redSmarphone;

    @Element(name = "app:Labtipred", required = false)
    String typeRedSmartphone;

    @Element(name = "app:Labid", required = false)
    String idSmartphone;

    @Element(name = "app:Labprscod", required = false)
    String prscod;

    @Element(name = "app:Labmodsp", required = false)
    String modelSmartphone;

    /**
     * Each setter returns this, so a request can be built in one expression, such as new
     * WS136Params().setIdSmartphone(id).setPrscod(code).
     */
    public WS136Params setIdSmartphone(String idSmartphone) {
        this.idSmartphone = idSmartphone;
        return this;
    }

    public WS136Params setPrscod(String prscod) {
        this.prscod = prscod;
        return this;
    }

    public WS136Params setModelSmartphone(String modelSmartphone) {
        this.modelSmartphone = modelSmartphone;
        return this;
    }

    public WS136Params setBrandSmartphone(String brandSmartphone) {
        this.brandSmartphone = brandSmartphone;
        return this;
    }

    public WS136Params setVersionSo(String versionSo) {
        this.versionSo = versionSo;
        return this;
    }

    public WS136Params setVersionBonus(String versionBonus) {
        this.versionBonus = versionBonus;
        return this;
    }

    public WS136Params setRedSmarphone(String redSmarphone) {
        this.redSmarphone = redSmarphone;
        return this;
    }

    public WS136Params setTypeRedSmartphone(String typeRedSmartphone) {
        this.typeRedSmartphone = typeRedSmartphone;
        return this;
    }
}
