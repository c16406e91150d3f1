/*
 * Holds a person code and a user ID, set through chainable setters that each return the same
 * instance.
 */
package com.tallenix.network.requests;

public class ValidateCodeRelatedBody {
    private String LabPrsCod;
    private String UserId;

    public ValidateCodeRelatedBody setPrsCod(String LabPrsCod){
        this.LabPrsCod = LabPrsCod;
        return this;
    }

    public ValidateCodeRelatedBody setUserId(String UserId){
        this.UserId = UserId;
        return this;
    }
}
