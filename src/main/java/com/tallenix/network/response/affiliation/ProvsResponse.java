/*
 * Gson model for a reply whose JSON "Lista" array becomes a list of Prov objects, each holding the
 * ProvCod and ProvDes strings; getList returns null when "Lista" is absent.
 */
package com.tallenix.network.response.affiliation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvsResponse {

    @SerializedName("Lista")
    List<Prov> list;

    public List<Prov> getList(){
        return list;
    }

    public class Prov{

        @SerializedName("ProvCod")
        String ProvCod;

        @SerializedName("ProvDes")
        String ProvDes;

        public String getProvCod(){
            return ProvCod;
        }
        public String getProvDes(){
            return ProvDes;
        }

    }
}
