/*
 * Response for the light information lookup. It adds a person code, four name fields and an email
 * to the Coderror and Msjerror pair inherited from MsgResponse. Each field maps from the response
 * element named in its annotation and has a plain getter and setter.
 */
package com.tallenix.entities.register;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class InformatioLightResponse extends MsgResponse {

    /**
     * Prscod is the same element name that the persCod field of RegisterUserResponse maps from.
     */
    @JSoapResField(name = "Prscod")
    private String persCod;

    @JSoapResField(name = "Prsprinom")
    private String firstName;

    @JSoapResField(name = "Prssegnom")
    private String secondName;

    @JSoapResField(name = "Prsapepat")
    private String lastNameFather;

    @JSoapResField(name = "Prsapemat")
    private String lastNameMother;

    @JSoapResField(name = "Prsmai")
    private String persEmail;

    /**
     * Leaves every string null and codError at 0 until response mapping or the setters fill them.
     */
    public InformatioLightResponse() {
    }

    /**
     * Builds a fully populated instance directly. It passes codError and msgResponse up to
     * MsgResponse first, as Java requires, then copies the six person fields in argument order.
     */
    public InformatioLightResponse(int codError, String msgResponse, String persCod, String firstName, String secondName, String lastNameFather, String lastNameMother, String persEmail) {
        super(codError, msgResponse);
        this.persCod = persCod;
        this.firstName = firstName;
        this.secondName = secondName;
        this.lastNameFather = lastNameFather;
        this.lastNameMother = lastNameMother;
        this.persEmail = persEmail;
    }

    public String getPersCod() {
        return persCod;
    }

    public void setPersCod(String persCod) {
        this.persCod = persCod;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getLastNameFather() {
        return lastNameFather;
    }

    public void setLastNameFather(String lastNameFather) {
        this.lastNameFather = lastNameFather;
    }

    public String getLastNameMother() {
        return lastNameMother;
    }

    public void setLastNameMother(String lastNameMother) {
        this.lastNameMother = lastNameMother;
    }

    public String getPersEmail() {
        return persEmail;
    }

    public void setPersEmail(String persEmail) {
        this.persEmail = persEmail;
    }
}
