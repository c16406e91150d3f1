/*
 * Gson model for a reply whose JSON "Lista" array becomes a list of Dom objects, each holding the
 * TDomCod and TDomDsc strings; getList returns null when "Lista" is absent.
 */
package com.tallenix.network.response.affiliation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlacesResponse {

    @SerializedName("Lista")
    List<Dom> list;

    public List<Dom> getList(){
        return list;
    }

    public class Dom{

        @SerializedName("TDomCod")
        String TDomCod;

        @SerializedName("TDomDsc")
        String TDomDsc;

        public String getTDomCod(){
            return TDomCod;
        }
        public String getTDomDsc(){
            return TDomDsc;
        }

    }
}
