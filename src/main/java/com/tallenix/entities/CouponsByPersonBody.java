/*
 * JSON request body for a coupon lookup by person: the person code is fixed at construction, while
 * the beacon and coordinates are set afterwards.
 */
package com.tallenix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponsByPersonBody {
    @Expose
    @SerializedName("person_code") String personCode;
    /**
     * Latitude is sent under key x and longitude under y. These are primitive doubles, so if never
     * set they go out as 0.0 rather than being left out.
     */
    @Expose
    @SerializedName("x")double latitude;
    @Expose
    @SerializedName("y")double longitude;
    @Expose
    String beacon;

    public CouponsByPersonBody(String personCode) {
        this.personCode = personCode;
    }

    public void setBeacon(String beacon) {
        this.beacon = beacon;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
