/*
 * Holds one certificate's five text values, set once by the constructor and only read afterwards.
 * Being Serializable, it can go into an Intent extra whole.
 */
package com.tallenix.entities;

import java.io.Serializable;

/**
 * A virtual certificate as shown in the list and passed to its detail screen.
 */
public class CertificateData implements Serializable {
    /**
     * There are no setters, so a changed certificate needs a new instance.
     */
    private String number;
    private String status;
    private String description;
    private String codAutorization;
    private String codProduct;

    public CertificateData(String number, String status, String description, String codAutorization, String codProduct) {
        this.number = number;
        this.status = status;
        this.description = description;
        this.codAutorization = codAutorization;
        this.codProduct = codProduct;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getCodAutorization() {
        return codAutorization;
    }

    public String getCodProduct() {
        return codProduct;
    }
}
