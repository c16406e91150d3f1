/*
 * Request body carrying Ptaprscod at order 0 and Ptaidtrj at order 1, both fixed by the
 * constructor; DeleteCriterioAutomatic starts with the same two elements in the same positions.
 */
package com.tallenix.entities.criterio_automatic;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CriterioAutomaticBody extends SOAPSerializable {

    public CriterioAutomaticBody(String ptaprscod, String ptaidtrj) {
        Ptaprscod = ptaprscod;
        Ptaidtrj = ptaidtrj;
    }

//    <Ptaprscod>string</Ptaprscod>
//    <Ptaidtrj>string</Ptaidtrj>
    @JSoapReqField(order = 0,fieldName = "Ptaprscod")
    private String Ptaprscod;

    @JSoapReqField(order = 1,fieldName = "Ptaidtrj")
    private String Ptaidtrj;
}
