/*
 * Defines the rewards REST endpoints as a Retrofit 1 interface and hands out one shared
 * implementation built on first use. Each method is asynchronous: it returns nothing and delivers
 * the parsed JSON body, or an error, to the Callback given as its last argument. Paths with braces
 * take their value from the @Path argument, and @Query adds a URL parameter. @Body is sent as
 * JSON, and the form and multipart methods send their fields as form parts.
 */
package com.tallenix.network;

import android.content.Context;

import com.tallenix.entities.Banner;
import com.tallenix.entities.CategoryCouponBody;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.entities.ContainerPartnersAndCategories;
import com.tallenix.entities.ContainerProduct;
import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.CouponsByPersonBody;
import com.tallenix.entities.Partner;
import com.tallenix.entities.PartnerBody;
import com.tallenix.entities.Popup;
import com.tallenix.entities.Product;
import com.tallenix.entities.ReadCouponBody;
import com.tallenix.entities.RefreshTokenBody;
import com.tallenix.entities.response.ClaimResponse;
import com.tallenix.network.response.GetCouponResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedString;

/**
 * The rewards REST service (JSON, Retrofit 1): banners, catalogue, coupons, favourites and the
 * device token. Answers come back on the main thread through the callbacks.
 */
public class ApiClient {

    /**
     * The host comes from the server.host system property when it is set, otherwise from the
     * built-in address; the port and path are fixed.
     */
    private static final String URL_BASE = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8080/appweb-api";

    /**
     * Built once and reused for every later call.
     */
    private static ApiService service;

    public static ApiService getServiceClient(Context context) {
        // Created on the first call and returned as is afterwards.
        if (service == null) {
            service = new RestAdapter.Builder().setEndpoint(URL_BASE).build().create(ApiService.class);
        }
        return service;
    }

    public interface ApiService {

        /**
         * Answers with a single Popup object rather than a list.
         */
        @GET("/popup")
        void getImages(Callback<Popup> callback);

        /**
         * The answer is not typed, so callers receive a plain Object.
         */
        @POST("/persons/token")
        void refreshToken(@Body RefreshTokenBody body, Callback<Object> callback);

        @FormUrlEncoded
        @POST("/persons")
        void addPerson(@Field("person_code") String personCode, @Field("name") String name,
                       @Field("last_name") String lastName, @Field("platform") String platform,
                       @Field("device_token") String deviceToken, Callback<Object> callback);

        @GET("/banners/affiliation")
        void getBannersAffiliation(Callback<List<Banner>> callback);

        @GET("/banners")
        void getBanners(Callback<List<Banner>> callback);

        @GET("/categories")
        void getCategoryProducts(Callback<List<CategoryProduct>> callback);

        /**
         * {id} is replaced by categoryId.
         */
        @GET("/categories/{id}/products")
        void getProductByCategory(@Path("id") String categoryId, Callback<List<ContainerProduct>> callback);

        @GET("/products/promotion")
        void getProductPromotion(@Query("partner_id") String partnerId, Callback<List<Product>> callback);

        /**
         * Multipart: the category id and the points go as text parts of a multipart body, hence
         * TypedString instead of String.
         */
        @Multipart
        @POST("/products/points")
        void getProdPoints(@Part("category_id") TypedString categoryId, @Part("points") TypedString points,
                           Callback<List<Product>> callback);

        @GET("/products/search")
        void getProductSearch(@Query("name") String name, Callback<List<Product>> callback);

        /**
         * Returns the person's partners and categories together in one container.
         */
        @GET("/persons/{person_code}/favorites")
        void getPartnersAndCategories(@Path("person_code") String personCode,
                                      Callback<ContainerPartnersAndCategories> callback);

        @GET("/coupons/categories")
        void getCategoryCupons(@Query("person_code") String personCode, Callback<List<CategoryProduct>> callback);

        @GET("/coupons/categories/{id}")
        void getProductByCategoryCupon(@Path("id") String categoryId, @Query("person_code") String personCode,
                                       Callback<List<CouponByCategory>> callback);

        /**
         * Add and remove share a body type; removal is a POST to the /remove sub-path, not a
         * DELETE.
         */
        @POST("/persons/{person_code}/partners")
        void addPartner(@Path("person_code") String personCode, @Body PartnerBody body, Callback<Object> callback);

        @POST("/persons/{person_code}/partners/remove")
        void removePartner(@Path("person_code") String personCode, @Body PartnerBody body, Callback<Object> callback);

        @POST("/persons/{person_code}/categories")
        void addCategoryCoupon(@Path("person_code") String personCode, @Body CategoryCouponBody body,
                               Callback<Object> callback);

        @POST("/persons/{person_code}/categories/remove")
        void removeCategoryCoupon(@Path("person_code") String personCode, @Body CategoryCouponBody body,
                                  Callback<Object> callback);

        @GET("/partners")
        void getBrand(Callback<List<Partner>> callback);

        /**
         * The search data travels in the JSON body, so this lookup is a POST.
         */
        @POST("/coupons/nearby")
        void getCouponsByPersons(@Body CouponsByPersonBody body, Callback<List<CouponByCategory>> callback);

        @POST("/coupons/read")
        void readCoupon(@Body ReadCouponBody body, Callback<Object> callback);

        /**
         * Unlike readCoupon, which gets an untyped answer, exchange returns a GetCouponResponse.
         */
        @POST("/coupons/exchange")
        void exchangeCoupon(@Body ReadCouponBody body, Callback<GetCouponResponse> callback);

        /**
         * Sends the claims form as form fields, and the Callback receives the parsed
         * ClaimResponse.
         */
        @FormUrlEncoded
        @POST("/claims")
        void postClaim(@Field("name") String name, @Field("last_name") String lastName, @Field("email") String email,
                       @Field("document") String document, @Field("phone") String phone,
                       @Field("cell_phone") String cellPhone, @Field("service") String service,
                       @Field("comment_service") String commentService, @Field("type") String type,
                       @Field("comment_type") String commentType, @Field("address") String address,
                       Callback<ClaimResponse> callback);
    }
}
