/*
 * Gson model for a reply whose JSON "Lista" array becomes a list of Dpto objects, each holding the
 * DptoCod and DptoDes strings; getList returns null when "Lista" is absent.
 */
package com.tallenix.network.response.affiliation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeparmentsResponse {


    @SerializedName("Lista")
    List<Dpto> list;

    public List<Dpto> getList(){
        return list;
    }

    public class Dpto{

        @SerializedName("DptoCod")
        String DptoCod;

        @SerializedName("DptoDes")
        String DptoDes;

        public String getDptoCod(){
            return DptoCod;
        }
        public String getDptoDes(){
            return DptoDes;
        }

    }

}
