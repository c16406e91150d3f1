/*
 * Builds one shared Retrofit 2 client for the rewards REST service and hands out its BonusService
 * proxy. Each proxy method returns a cold RxJava 2 Observable, so the HTTP call runs only when
 * something subscribes. Gson writes request bodies from their private fields, which means field
 * names in the request classes become the JSON keys exactly as written. Some methods take the
 * Authorization header value as a parameter and others send no header. The token from
 * getAccessToken has to be obtained first and passed to the methods that take it.
 */
package com.tallenix.network;

import android.content.Context;

import com.tallenix.network.requests.AffiliationBody;
import com.tallenix.network.requests.CreatePaymentBody;
import com.tallenix.network.requests.ExistsClientBonusBody;
import com.tallenix.network.requests.OrderIdBody;
import com.tallenix.network.requests.QuantityCouponBody;
import com.tallenix.network.requests.RisJalvafenBody;
import com.tallenix.network.requests.SendCodeBody;
import com.tallenix.network.requests.ValidateCodeBody;
import com.tallenix.network.requests.UpdatePersonBody;
import com.tallenix.network.requests.ValidateCodeRelatedBody;
import com.tallenix.network.requests.ValidateKeyBody;
import com.tallenix.network.requests.VerifyPaymentBody;
import com.tallenix.network.requests.affiliation.DistrictRequest;
import com.tallenix.network.requests.affiliation.DptoRequest;
import com.tallenix.network.requests.affiliation.ProvRequest;
import com.tallenix.network.response.AccessTokenResponse;
import com.tallenix.network.response.CreatePaymentResponse;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.network.response.GetCodeRelatedResponse;
import com.tallenix.network.response.GetQuantityCouponResponse;
import com.tallenix.network.response.MessageResponse;
import com.tallenix.network.response.OrderIdResponse;
import com.tallenix.network.response.PublicKeyResponse;
import com.tallenix.network.response.RegisterCodeRelatedResponse;
import com.tallenix.network.response.RisJalvafenResponse;
import com.tallenix.network.response.VerifyPaymentResponse;
import com.tallenix.network.response.affiliation.DeparmentsResponse;
import com.tallenix.network.response.affiliation.DistrictsResponse;
import com.tallenix.network.response.affiliation.PlacesResponse;
import com.tallenix.network.response.affiliation.ProvsResponse;
import com.tallenix.network.response.affiliation.UpdatePersonResponse;
import com.tallenix.network.response.affiliation.ZoneResponse;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The rewards REST service of persons, keys and payments (JSON, Retrofit 2 with RxJava 2). The
 * access token goes in the Authorization header as "OAuth " + token; the public key (cacLLave) it
 * buys is what the SOAP calls then carry.
 */
public class BonusApiClient {

    /**
     * The host comes from the server.host system property, read once when the class initializes,
     * with a fixed fallback. The trailing slash matters: Retrofit 2 rejects a base URL without it,
     * and it makes relative paths such as "oauth/token" resolve under bonus-api/.
     */
    private static final String URL_BASE = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8080/bonus-api/";

    /**
     * Created lazily by getServiceClient and kept for the life of the process.
     */
    private static BonusApiClient instance;

    private final BonusService bonusService;

    /**
     * The Gson converter handles both the JSON bodies sent and the responses parsed. The call
     * adapter is created without a scheduler, so each request runs on whatever thread subscribes,
     * and callers choose it with subscribeOn.
     */
    private BonusApiClient() {
        bonusService = new Retrofit.Builder()
                .baseUrl(URL_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BonusService.class);
    }

    /**
     * Builds the client on the first call and returns that same instance on every later call.
     */
    public static BonusApiClient getServiceClient(Context context) {
        if (instance == null) {
            instance = new BonusApiClient();
        }
        return instance;
    }

    public BonusService getBonusService() {
        return bonusService;
    }

    public interface BonusService {

        /**
         * Sends a POST with neither a body nor an Authorization header.
         */
        @POST("oauth/token")
        Observable<AccessTokenResponse> getAccessToken();

        @GET("key")
        Observable<PublicKeyResponse> getPublicKey(@Header("Authorization") String authorization);

        @POST("clients/exists")
        Observable<ExistsClientBonusResponse> existsClientBonus(@Header("Authorization") String authorization,
                                                                @Body ExistsClientBonusBody body);

        @POST("keys/validate")
        Observable<MessageResponse> validateKey(@Header("Authorization") String authorization, @Body ValidateKeyBody body);

        @POST("codes")
        Observable<MessageResponse> sendCode(@Header("Authorization") String authorization, @Body SendCodeBody body);

        @POST("codes/validate")
        Observable<MessageResponse> validateCode(@Header("Authorization") String authorization, @Body ValidateCodeBody body);

        /**
         * Unlike existsClientBonus, this sends no Authorization header, only the body.
         */
        @POST("affiliations")
        Observable<ExistsClientBonusResponse> newAffiliation(@Body AffiliationBody body);

        @POST("persons/update")
        Observable<UpdatePersonResponse> updatePerson(@Body UpdatePersonBody body);

        @POST("risk")
        Observable<RisJalvafenResponse> risJalvafen(@Body RisJalvafenBody body);

        /**
         * Departments, provinces and districts are fetched with POST and a request body. Places
         * and zones are plain GETs with no parameters.
         */
        @POST("ubigeo/departments")
        Observable<DeparmentsResponse> getDptos(@Body DptoRequest body);

        @POST("ubigeo/provinces")
        Observable<ProvsResponse> getProvs(@Body ProvRequest body);

        @POST("ubigeo/districts")
        Observable<DistrictsResponse> getDistricts(@Body DistrictRequest body);

        @GET("ubigeo/places")
        Observable<PlacesResponse> getPlaces();

        @GET("ubigeo/zones")
        Observable<ZoneResponse> getZones();

        @POST("coupons/quantity")
        Observable<GetQuantityCouponResponse> getQuantityCoupon(@Body QuantityCouponBody body);

        @POST("payments/order")
        Observable<OrderIdResponse> getOrderId(@Body OrderIdBody body);

        /**
         * CreatePaymentBody carries a ppiOrdId, so an order id from getOrderId is needed before
         * this call.
         */
        @POST("payments")
        Observable<CreatePaymentResponse> createPayment(@Body CreatePaymentBody body);

        @POST("payments/verify")
        Observable<VerifyPaymentResponse> verifyPayment(@Body VerifyPaymentBody body);

        /**
         * Both referral methods take the same ValidateCodeRelatedBody type and the Authorization
         * header. They differ only in path and response type.
         */
        @POST("referrals/code")
        Observable<GetCodeRelatedResponse> getCodeRelated(@Header("Authorization") String authorization,
                                                          @Body ValidateCodeRelatedBody body);

        @POST("referrals/register")
        Observable<RegisterCodeRelatedResponse> registerCodeRelated(@Header("Authorization") String authorization,
                                                                    @Body ValidateCodeRelatedBody body);
    }
}
