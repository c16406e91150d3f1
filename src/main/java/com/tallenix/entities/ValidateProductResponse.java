/*
 * Extends MsgResponse with one String taken from the Salvigdsc response element. The field is
 * protected, so subclasses can read it directly as well as through the getter.
 */
package com.tallenix.entities;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class ValidateProductResponse extends MsgResponse{

    @JSoapResField(name = "Salvigdsc")
    protected String Salvigdsc;

    public String getSalvigdsc() {
        return Salvigdsc;
    }

    public void setSalvigdsc(String salvigdsc) {
        Salvigdsc = salvigdsc;
    }


}
