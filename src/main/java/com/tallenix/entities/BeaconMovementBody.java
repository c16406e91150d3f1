/*
 * JSON request body, filled once through its constructor, that pairs a beacon id with a person
 * code and an action; Gson writes them under beacon_id, person_code and action.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeaconMovementBody {
    @Expose
    @SerializedName("beacon_id") String beaconId;
    @Expose
    @SerializedName("person_code")String personCode;
    @Expose
    String action;


    public BeaconMovementBody(String beaconId, String personCode, String action) {
        this.beaconId = beaconId;
        this.personCode = personCode;
        this.action = action;
    }
}
