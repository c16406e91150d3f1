/*
 * Holds the participants the SOAP reader maps from the Lisptc element, exposed only through its
 * getter.
 */
package com.tallenix.entities.participant;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class ParticipantList extends SOAPDeserializable {
    @JSoapResField(name = "Lisptc")
    private Participant[] participants;

    public Participant[] getParticipants() {
        return participants;
    }
}
