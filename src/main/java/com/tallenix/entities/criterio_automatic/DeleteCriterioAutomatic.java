/*
 * Request body of four elements set once by the constructor: Ptaprscod and Ptaidtrj as in
 * CriterioAutomaticBody, plus the int Ptaratsec and the string Ptaratucr.
 */
package com.tallenix.entities.criterio_automatic;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class DeleteCriterioAutomatic  extends SOAPSerializable {

    public DeleteCriterioAutomatic(String ptaprscod, String ptaidtrj, int ptaratsec, String ptaratucr) {
        Ptaprscod = ptaprscod;
        Ptaidtrj = ptaidtrj;
        Ptaratsec = ptaratsec;
        Ptaratucr = ptaratucr;
    }

    //    <Ptaprscod>string</Ptaprscod>
//    <Ptaidtrj>string</Ptaidtrj>
//    <Ptaratsec>int</Ptaratsec>
//    <Ptaratucr>string</Ptaratucr>

    @JSoapReqField(order = 0,fieldName = "Ptaprscod")
    private String Ptaprscod;

    @JSoapReqField(order = 1,fieldName = "Ptaidtrj")
    private String Ptaidtrj;

    @JSoapReqField(order = 2,fieldName = "Ptaratsec")
    private int Ptaratsec;


    /**
     * Order 5 places Ptaratucr after the three fields at orders 0 to 2; no field uses 3 or 4.
     */
    @JSoapReqField(order = 5,fieldName = "Ptaratucr")
    private String Ptaratucr;

}
