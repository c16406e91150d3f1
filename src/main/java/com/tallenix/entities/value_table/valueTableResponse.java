/*
 * Response holding one text field, DescTabTab, which the SOAP library fills from the reply through
 * the public setter.
 */
package com.tallenix.entities.value_table;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class valueTableResponse extends SOAPDeserializable{

    @JSoapResField(name = "DescTabTab")
    protected String descTabTab;


    public String getDescTabTab() {
        return descTabTab;
    }

    public void setDescTabTab(String descTabTab) {
        this.descTabTab = descTabTab;
    }
}
