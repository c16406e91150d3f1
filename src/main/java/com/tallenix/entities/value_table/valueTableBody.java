/*
 * Request body holding two integer codes, CodTab then CodTabTab, serialized by the SOAP library in
 * the order given by each annotation.
 */
package com.tallenix.entities.value_table;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class valueTableBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "CodTab", order = 0)
    private int codTab;

    @JSoapReqField(fieldName = "CodTabTab", order = 1)
    private int codTabTab;

    public valueTableBody(int codTab, int codTabTab) {
        this.codTab = codTab;
        this.codTabTab = codTabTab;
    }

}
