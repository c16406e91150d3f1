/*
 * Extends the province request with a province code. Its only constructor sets both the province
 * and department codes, so the "01" default is always replaced.
 */
package com.tallenix.network.requests.affiliation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictRequest extends ProvRequest{
    @SerializedName("ProvCod")
    @Expose
    String ProvCod = "01";
    public DistrictRequest(String ProvCod, String DptoCod){
        this.ProvCod = ProvCod;
        this.DptoCod= DptoCod;
    }

}
