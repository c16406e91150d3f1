/*
 * Request body under the Body namespace that sends the wslisptc.Execute element, always with the
 * text AppBonus.
 */
package com.tallenix.entities.participant;

import pt.joaocruz04.lib.annotations.JSoapClass;
import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

@JSoapClass(namespace = "Body")
public class ParticipantBody extends SOAPSerializable {

    @JSoapReqField(fieldName = "wslisptc.Execute",order = 0)
    private String attribute;

    /**
     * Only the element name sets this body apart from the other AppBonus bodies.
     */
    public ParticipantBody() {
        this.attribute = "AppBonus";
    }
}
