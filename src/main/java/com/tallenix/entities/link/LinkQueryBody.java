/*
 * Request body for a link query, sent as four elements in order. Only Parcod comes from the
 * caller; the other three are fixed text.
 */
package com.tallenix.entities.link;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class LinkQueryBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Ciacod", order = 0)
    private String Ciacod;
    /**
     * The element name is written as "Sistip".
     */
    @JSoapReqField(fieldName = "Sistip", order = 1)
    private String Sistip;
    @JSoapReqField(fieldName = "Parcod", order = 2)
    private String Parcod;
    @JSoapReqField(fieldName = "Parflg", order = 3)
    private String Parflg;

    /**
     * Example: new LinkQueryBody("X") sends Ciacod 001, Sistip L, Parcod X and Parflg S.
     */
    public LinkQueryBody(String parcod) {
        this.Ciacod = "001";
        this.Sistip = "L";
        this.Parcod = parcod;
        this.Parflg = "S";
    }


}
