/*
 * Reads a reply that describes one card. Each of six response elements is copied as a raw string
 * into its own field, alongside the message fields inherited from MsgResponse.
 */
package com.tallenix.entities.transfer_soles;

import com.tallenix.entities.response.MsgResponse;

import pt.joaocruz04.lib.annotations.JSoapResField;

public class MainCardResponse extends MsgResponse {
    /**
     * Matching is by exact element name, so a misspelled name leaves its field unfilled.
     */
    @JSoapResField(name = "Tarcod")
    private String tarcod;
    @JSoapResField(name = "Taralias")
    private String taralias;
    @JSoapResField(name = "Tartiptar")
    private String tartiptar;
    @JSoapResField(name = "Tittar")
    private String tittar;
    @JSoapResField(name = "Tarfin")
    private String tarfin;
    /**
     * Soles is mapped here as well, the same element name that CardTransferResponse and
     * ValidateCardToCashinResponse read.
     */
    @JSoapResField(name = "Soles")
    private String soles;

    //region Getters and setters
    public String getTarcod() {
        return tarcod;
    }

    public void setTarcod(String tarcod) {
        this.tarcod = tarcod;
    }

    public String getTaralias() {
        return taralias;
    }

    public void setTaralias(String taralias) {
        this.taralias = taralias;
    }

    public String getTartiptar() {
        return tartiptar;
    }

    public void setTartiptar(String tartiptar) {
        this.tartiptar = tartiptar;
    }

    public String getTittar() {
        return tittar;
    }

    public void setTittar(String tittar) {
        this.tittar = tittar;
    }

    public String getTarfin() {
        return tarfin;
    }

    public void setTarfin(String tarfin) {
        this.tarfin = tarfin;
    }

    public String getSoles() {
        return soles;
    }

    public void setSoles(String soles) {
        this.soles = soles;
    }
    //endregion
}
