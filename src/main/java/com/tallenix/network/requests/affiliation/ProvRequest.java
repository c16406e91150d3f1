/*
 * Adds a department code to the country code inherited from DptoRequest.
 */
package com.tallenix.network.requests.affiliation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProvRequest extends DptoRequest{
    @SerializedName("DptoCod")
    @Expose
    String DptoCod = "15";

    /**
     * Leaves DptoCod at "15" unless setDptoCod is called later.
     */
    public ProvRequest(){

    }
    public ProvRequest(String DptoCod){
        this.DptoCod = DptoCod;
    }

    public void setDptoCod(String dptoCod){
        this.DptoCod = dptoCod;
    }
}
