/*
 * Carries the eleven text values of a claim, all fixed by the constructor and exposed only through
 * getters.
 */
package com.tallenix.entities;

/**
 * The claim form; each value goes into one form field of ApiClient.postClaim.
 */
public class ClaimRequest {
    private String name;
    private String lastName;
    private String email;
    private String document;
    private String phone;
    private String cellPhone;
    private String service;
    private String comment_service;
    /**
     * service and type each pair with a free-text comment field that follows them in the
     * constructor.
     */
    private String type;
    private String comment_type;
    private String address;

    /**
     * All arguments are Strings in one long list, so swapping two neighbours, such as phone and
     * cellPhone or service and type, still compiles but puts values in the wrong fields. Keep each
     * call in this signature's order.
     */
    public ClaimRequest(String name, String lastName, String email, String document, String phone, String cellPhone,
                        String service, String comment_service, String type, String comment_type, String address) {
        this.name = name;
        this.lastName = lastName;
        this.email = email;
        this.document = document;
        this.phone = phone;
        this.cellPhone = cellPhone;
        this.service = service;
        this.comment_service = comment_service;
        this.type = type;
        this.comment_type = comment_type;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getDocument() {
        return document;
    }

    public String getPhone() {
        return phone;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getService() {
        return service;
    }

    public String getComment_service() {
        return comment_service;
    }

    public String getType() {
        return type;
    }

    public String getComment_type() {
        return comment_type;
    }

    public String getAddress() {
        return address;
    }
}
