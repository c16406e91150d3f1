/*
 * Keeps its own error code and message instead of extending MessageResponse. It also holds
 * nroOperacion, a list of strings, an int planCuota and a PersonaData object.
 */
package com.tallenix.network.response;

import com.tallenix.entities.PersonaData;

import java.util.List;

public class NroOpeResponse {

    private int codError;
    private String msjError;
    /**
     * This is a boxed Long, so it can be null when unset, unlike the primitive order IDs
     * elsewhere. setNroOperacion is the only setter here.
     */
    private Long nroOperacion;
    private List<String> marcaTrj;
    private int planCuota;
    private PersonaData personaData;

    public int getCodError() {
        return codError;
    }

    public List<String> getMarcaTrj() {
        return marcaTrj;
    }

    public String getMsjError() {
        return msjError;
    }

    public Long getNroOperacion() {
        return nroOperacion;
    }

    public PersonaData getPersonaData() {
        return personaData;
    }

    public int getPlanCuota() {
        return planCuota;
    }

    public void setNroOperacion(Long nroOperacion) {
        this.nroOperacion = nroOperacion;
    }
}
