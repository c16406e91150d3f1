/*
 * Holds the outcome fields of a payment. Each field starts at 0 or an empty string, so a new
 * instance reports no acceptance and blank codes and messages.
 */
package com.tallenix.entities;

public class Payment {

    /**
     * Stored as an int, not a boolean, and starts at 0.
     */
    private int accepted = 0;
    private String resultCode = "";
    private String resultMessage = "";
    private String authorizationResult = "";
    private String referenceCode = "";
    private String brand = "";
    private String bin = "";
    private String lastPan = "";
    private String transactionIdentifier = "";
    private String errorCode = "";
    private String errorMessage = "";
    private String datea = "";
    private String horaa = "";
    private String operationNumber = "";

    public Payment() {}
}
