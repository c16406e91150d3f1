package com.tallenix.network;

import android.content.Context;

import com.tallenix.network.entities_v2.envelope.bonus.ws110.BonusEnvelopeWs110;
import com.tallenix.network.entities_v2.envelope.bonus.ws112.BonusEnvelopeWS112;
import com.tallenix.network.entities_v2.envelope.bonus.ws113.BonusEnvelopeWS113;
import com.tallenix.network.entities_v2.envelope.bonus.ws114.BonusEnvelopeWS114;
import com.tallenix.network.entities_v2.envelope.bonus.ws137.BonusEnvelopeWS137;
import com.tallenix.network.entities_v2.envelope.bonus.ws53.BonusEnvelopeWS53;
import com.tallenix.network.entities_v2.envelope.bonus.wslisotre.BonusEnvelopeWslisotre;
import com.tallenix.network.entities_v2.envelope.bonus.ws93.BonusEnvelopeWS93;
import com.tallenix.network.entities_v2.envelope.bonus.ws94.BonusEnvelopeWS94;
import com.tallenix.network.entities_v2.result.bonus.ws110.ResponseWS110;
import com.tallenix.network.entities_v2.result.bonus.ws112.ResponseWS112;
import com.tallenix.network.entities_v2.result.bonus.ws113.ResponseWS113;
import com.tallenix.network.entities_v2.result.bonus.ws114.ResponseWS114;
import com.tallenix.network.entities_v2.result.bonus.ws137.ResponseWS137;
import com.tallenix.network.entities_v2.result.bonus.ws53.ResponseWS53;
import com.tallenix.network.entities_v2.result.bonus.wslisotre.ResponseWslisotre;
import com.tallenix.network.entities_v2.result.bonus.ws93.ResponseWS93;
import com.tallenix.network.entities_v2.result.bonus.ws94.ResponseWS94;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The SOAP services that take the Simple XML envelopes of entities_v2 (Retrofit 2 with RxJava 2),
 * on the same servlet base as ApiManager's URL_BASE.
 */
public class RxSoapClient {

    private static final String URL_BASE = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8080/appweb-lea/servlet/";

    private static RxSoapClient instance;

    private final BonusService bonusService;

    private RxSoapClient() {
        bonusService = new Retrofit.Builder()
                .baseUrl(URL_BASE)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BonusService.class);
    }

    public static RxSoapClient getServiceClient(Context context) {
        if (instance == null) {
            instance = new RxSoapClient();
        }
        return instance;
    }

    public BonusService getBonusService() {
        return bonusService;
    }

    public interface BonusService {

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wsodestau.Execute"})
        @POST("awsodestau")
        Observable<ResponseWS53> getParameter(@Body BonusEnvelopeWS53 envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wsaptocmc.Execute"})
        @POST("awsaptocmc")
        Observable<ResponseWS112> getPoints(@Body BonusEnvelopeWS112 envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wsmecptob.Execute"})
        @POST("awsmecptob")
        Observable<ResponseWS113> calculateSoles(@Body BonusEnvelopeWS113 envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wsregfrma.Execute"})
        @POST("awsregfrma")
        Observable<ResponseWS137> commentOrSuggest(@Body BonusEnvelopeWS137 envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wslisotre.Execute"})
        @POST("awslisotre")
        Observable<ResponseWslisotre> getCompanies(@Body BonusEnvelopeWslisotre envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wslisctacp.Execute"})
        @POST("awslisctacp")
        Observable<ResponseWS110> getExchangeAccounts(@Body BonusEnvelopeWs110 envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wsmecopsv.Execute"})
        @POST("awsmecopsv")
        Observable<ResponseWS93> calculateExchange(@Body BonusEnvelopeWS93 envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wstrfpsov.Execute"})
        @POST("awstrfpsov")
        Observable<ResponseWS94> exchangePoints(@Body BonusEnvelopeWS94 envelope);

        @Headers({"Content-Type: text/xml; charset=utf-8", "SOAPAction: AppBonusaction/wsoacucpt.Execute"})
        @POST("awsoacucpt")
        Observable<ResponseWS114> buyPoints(@Body BonusEnvelopeWS114 envelope);
    }
}
