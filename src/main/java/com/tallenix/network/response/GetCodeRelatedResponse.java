/*
 * Adds a single code string, read through getCodigoAGen, to the inherited error fields.
 */
package com.tallenix.network.response;

public class GetCodeRelatedResponse  extends MessageResponse{
    private String RabCodAGe;

    public String getCodigoAGen(){
        return RabCodAGe;
    }

}
