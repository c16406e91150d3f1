package com.tallenix.entities.province;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

/**
 * Request body whose one value, set only by the constructor, goes out as the "Dptocod" element.
 */
public class ProvinceBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Dptocod", order = 0)
    private String deptoCod;

    public ProvinceBody(String deptoCod) {
        this.deptoCod = deptoCod;
    }
}
