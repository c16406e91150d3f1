package com.tallenix.network.entities_v2.result.bonus.wslisotre;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One phone company of the wslisotre list: the operator code that a phone recharge order sends as
 * OtrCod, and the name shown to the user.
 */
@Root(strict = false)
public class Company {

    @Element(name = "OtrCod")
    String code;

    @Element(name = "OtrNom")
    String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
