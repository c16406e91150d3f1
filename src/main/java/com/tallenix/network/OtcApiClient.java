/*
 * Holds one lazily built Retrofit 1 OtcService proxy for the partner coupons service. Every method
 * is asynchronous: it returns void and reports through the Callback it is given. Each method
 * passes the document number or person code as a query parameter.
 */
package com.tallenix.network;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tallenix.network.otc.response.CouponsResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The partner coupons service (JSON, Retrofit 1), looked up by document number.
 */
public class OtcApiClient {

    /**
     * Retrofit 1 takes the endpoint without a trailing slash, and every method path below starts
     * with "/" to join onto it.
     */
    private static final String URL_BASE = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8080/otc-api";

    private static OtcService service;

    /**
     * Builds the proxy on the first call and then returns that same proxy on every call.
     */
    public static OtcService getServiceClient(Context context) {
        if (service == null) {
            service = new RestAdapter.Builder().setEndpoint(URL_BASE).build().create(OtcService.class);
        }
        return service;
    }

    public interface OtcService {

        /**
         * Answers {"countCoupon": n}.
         */
        @GET("/coupons/count")
        void getCouponCount(@Query("document") String docNumber, Callback<JsonObject> callback);

        @GET("/coupons")
        void getCouponList(@Query("document") String docNumber, Callback<List<CouponsResponse>> callback);

        /**
         * Uses the same path as getCouponList and adds the ambito query parameter.
         */
        @GET("/coupons")
        void getCoupon(@Query("document") String docNumber, @Query("ambito") String ambito,
                       Callback<List<CouponsResponse>> callback);

        /**
         * Answers a CouponUsadoResponse object.
         */
        @GET("/coupons/used")
        void getUseCoupon(@Query("person_code") String personCode, Callback<JsonObject> callback);
    }
}
