/*
 * Gson model for a reply whose "Lista" array becomes a list of District objects holding DistCod,
 * DistDes and DistCodPos strings.
 */
package com.tallenix.network.response.affiliation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictsResponse {

    @SerializedName("Lista")
    List<District> list;

    public List<District> getList(){
        return list;
    }

    public class District{

        @SerializedName("DistCod")
        String DistCod;

        @SerializedName("DistDes")
        String DistDes;

        /**
         * DistCodPos is a third string read from its own JSON key; getList returns null if "Lista"
         * is missing.
         */
        @SerializedName("DistCodPos")
        String DistCodPos;

        public String getDistCod(){
            return DistCod;
        }
        public String getDistCodPos(){
            return DistCodPos;
        }
        public String getDistDes(){
            return DistDes;
        }

    }
}
