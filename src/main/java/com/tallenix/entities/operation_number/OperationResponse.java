/*
 * Reply that adds the Ppaidtrn number to the inherited MsgResponse fields.
 */
package com.tallenix.entities.operation_number;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class OperationResponse extends MsgResponse {

    /**
     * A primitive long, so it reads as 0 rather than null when no value is set.
     */
    @JSoapResField(name = "Ppaidtrn")
    private long Ppaidtrn;




    public long getPpaidtrn() {
        return Ppaidtrn;
    }

    public void setPpaidtrn(long ppaidtrn) {
        Ppaidtrn = ppaidtrn;
    }

}
