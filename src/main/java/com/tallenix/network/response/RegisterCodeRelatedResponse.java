/*
 * Adds a first-name string, read through getPrimerNom, to the inherited error fields.
 */
package com.tallenix.network.response;

public class RegisterCodeRelatedResponse extends MessageResponse{

    private String PrsPriNom;

    public String getPrimerNom() {
        return PrsPriNom;
    }
}
