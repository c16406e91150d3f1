/*
 * Gson model for a reply whose JSON "Lista" array becomes a list of Zone objects, each holding the
 * TZonCod and TZonNom strings; getList returns null when "Lista" is absent.
 */
package com.tallenix.network.response.affiliation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneResponse {

    @SerializedName("Lista")
    List<Zone> list;

    public List<Zone> getList(){
        return list;
    }

    public class Zone{

        @SerializedName("TZonCod")
        String TZonCod;

        @SerializedName("TZonNom")
        String TZonNom;

        public String getTZonCod(){
            return TZonCod;
        }
        public String getTZonNom(){
            return TZonNom;
        }

    }
}
