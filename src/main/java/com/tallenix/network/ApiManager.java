/*
 * Wraps each back-end SOAP operation of the app in one static method that builds the endpoint URL,
 * method name, SOAP action and request body. It sends them through SOAPManager or
 * SOAPManagerErrorPlus, and postClaim goes through a Retrofit client instead. Most handlers turn
 * the positional reply list into a typed response: index 0 is parsed as the numeric code, index 1
 * is usually the message, and later indexes carry operation-specific fields. Except for
 * getDocumentList and postClaim, every result reaches the caller's JSoapCallback through
 * onSuccessResponse or onErrorResponse. Those two helpers post it onto the Activity's UI thread
 * and drop it when the Activity is null. The only shared state is a few SharedPreferences keys,
 * used by getWelcomeFlag and getCardData.
 */
package com.tallenix.network;

import android.app.Activity;
import android.content.Context;

import com.tallenix.R;
import com.tallenix.entities.CardAlignetBody;
import com.tallenix.entities.ClaimRequest;
import com.tallenix.entities.CriterioReloadAutomaticBody;
import com.tallenix.entities.CriterioReloadAutomaticResponse;
import com.tallenix.entities.ExistClientBonusResponse;
import com.tallenix.entities.FinLogBody;
import com.tallenix.entities.FinOpBody;
import com.tallenix.entities.LinkBody;
import com.tallenix.entities.RegisterCardBody;
import com.tallenix.entities.RegisterCriterioAutomaticBody;
import com.tallenix.entities.RegisterOrderBody;
import com.tallenix.entities.RegisterOrderResponse;
import com.tallenix.entities.RegisterTransferPointsBody;
import com.tallenix.entities.RegisterTransferPointsResponse;
import com.tallenix.entities.TransactionSolesBody;
import com.tallenix.entities.UndoBody;
import com.tallenix.entities.ValidateAccountAuthorizationBody;
import com.tallenix.entities.ValidateImportBody;
import com.tallenix.entities.ValidateImportVBody;
import com.tallenix.entities.ValidateProductBody;
import com.tallenix.entities.ValidateProductResponse;
import com.tallenix.entities.VirtualCertificateBody;
import com.tallenix.entities.account.AccountBody;
import com.tallenix.entities.account.AccountDetailPointList;
import com.tallenix.entities.account.AccountNewBonusBody;
import com.tallenix.entities.account.AccountNewBonusList;
import com.tallenix.entities.account.AccountNewBonusResponse;
import com.tallenix.entities.account.AccountPointDetailResponse;
import com.tallenix.entities.account.AccountPointDetailsBody;
import com.tallenix.entities.account.AccountPointsList;
import com.tallenix.entities.account.AccountPointsResponse;
import com.tallenix.entities.account_for_exchange.AccountOfExchangeBody;
import com.tallenix.entities.account_for_exchange.AccountOfExchangeResponse;
import com.tallenix.entities.alignet.UserInformationBody;
import com.tallenix.entities.alignet.UserinformationResponse;
import com.tallenix.entities.apartment.ApartmentList;
import com.tallenix.entities.cardData.CardDataQueryBody;
import com.tallenix.entities.cardData.CardDataResponse;
import com.tallenix.entities.cards.CamomcQueryBody;
import com.tallenix.entities.cards.CardBody;
import com.tallenix.entities.cards.CardList;
import com.tallenix.entities.cards.CardQueryBody;
import com.tallenix.entities.cards.CardsResponse;
import com.tallenix.entities.cashin.CashinBody;
import com.tallenix.entities.cashin.CashinResponse;
import com.tallenix.entities.certificate_detail.CertificateDetailBody;
import com.tallenix.entities.certificate_detail.CertificateDetailResponse;
import com.tallenix.entities.comprobante.ComprobanteBody;
import com.tallenix.entities.comprobante.ComprobanteResponse;
import com.tallenix.entities.costo_delivery.CostoDeliveryBody;
import com.tallenix.entities.costo_delivery.CostoDeliveryResponse;
import com.tallenix.entities.criterio_automatic.CriterioAutomaticBody;
import com.tallenix.entities.criterio_automatic.CriterioAutomaticResponse;
import com.tallenix.entities.criterio_automatic.DeleteCriterioAutomatic;
import com.tallenix.entities.debito_soles.CardDebitoSolesBody;
import com.tallenix.entities.debito_soles.CardDebitoSolesResponse;
import com.tallenix.entities.distrit.DistritBody;
import com.tallenix.entities.distrit.DistritList;
import com.tallenix.entities.documentsList.BodyDefault;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.entities.formpay.FormPayBody;
import com.tallenix.entities.formpay.FormPayList;
import com.tallenix.entities.link.LinkQueryBody;
import com.tallenix.entities.link.LinkResponse;
import com.tallenix.entities.login.LoginBody;
import com.tallenix.entities.login.LoginResponse;
import com.tallenix.entities.login.RecoverPwBody;
import com.tallenix.entities.operation_number.OperationBody;
import com.tallenix.entities.operation_number.OperationResponse;
import com.tallenix.entities.participant.ParticipantBody;
import com.tallenix.entities.participant.ParticipantList;
import com.tallenix.entities.point_of_exchange.PointOfExchangeBody;
import com.tallenix.entities.point_of_exchange.PointOfExchangeList;
import com.tallenix.entities.previous.PreviousBody;
import com.tallenix.entities.province.ProvinceBody;
import com.tallenix.entities.province.ProvinceList;
import com.tallenix.entities.recurrent_card.RecurrentCardBody;
import com.tallenix.entities.recurrent_card.RecurrentCardResponse;
import com.tallenix.entities.register.InformatioLightResponse;
import com.tallenix.entities.register.InformationLightBody;
import com.tallenix.entities.register.RegisterUserBody;
import com.tallenix.entities.register.RegisterUserResponse;
import com.tallenix.entities.response.ClaimResponse;
import com.tallenix.entities.response.ConfirmClientBonusBody;
import com.tallenix.entities.response.ExistClientBonusBody;
import com.tallenix.entities.response.MsgResponse;
import com.tallenix.entities.shopping_list.ShoppingListBody;
import com.tallenix.entities.shopping_list.ShoppingListResponse;
import com.tallenix.entities.transactions_soles.TransactionSolesList;
import com.tallenix.entities.transactions_soles.TransactionSolesResult;
import com.tallenix.entities.transactionspoints.TransactionPointsBody;
import com.tallenix.entities.transactionspoints.TransactionPointsList;
import com.tallenix.entities.transactionspoints.TransactionsPointsResult;
import com.tallenix.entities.transfer_soles.CardTransferBody;
import com.tallenix.entities.transfer_soles.CardTransferOBody;
import com.tallenix.entities.transfer_soles.CardTransferResponse;
import com.tallenix.entities.transfer_soles.MainCardBody;
import com.tallenix.entities.transfer_soles.MainCardResponse;
import com.tallenix.entities.transfer_soles.TransferSolesBody;
import com.tallenix.entities.transfer_soles.TransferSolesResponse;
import com.tallenix.entities.validate_card_to_cashin.ValidateCardToCashinBody;
import com.tallenix.entities.validate_card_to_cashin.ValidateCardToCashinResponse;
import com.tallenix.entities.virtual_certificate.ListVirtualCertificateBody;
import com.tallenix.entities.virtual_certificate.ListVirtualCertificateResponse;
import com.tallenix.entities.welcome.WelcomeQueryBody;
import com.tallenix.entities.welcome.WelcomeResponse;
import com.tallenix.managers.SOAPManagerErrorPlus;
import com.tallenix.managers.SharedPreferencesManager;

import java.util.List;
import java.util.UUID;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import pt.joaocruz04.lib.SOAPManager;
import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.JSoapCallback;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

import retrofit.Callback;

/**
 * Static-only gateway that holds no instance state; callers invoke the methods directly and
 * receive results through the callback they pass in.
 */
@Deprecated
public class ApiManager {

    private static final String NAME_SPACE_SSL = "appbonus";
    private static final String URL_BASE_SSL = "https://www.rewards.example/app/%s.svc?wsdl";

    /**
     * Default SOAP namespace for most requests, and also the prefix joined with "/" and the method
     * name to form the SOAP action for most calls.
     */
    private static final String NAME_SPACE = "AppBonusaction";
    /**
     * Host comes from the "server.host" system property, with a fixed fallback when it is unset;
     * endpoint names are appended with concat, so this prefix must keep its trailing slash.
     */
    private static final String URL_BASE = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8080/appweb-lea/servlet/";
    /**
     * Same host rule as URL_BASE but a different servlet path; only getStateCardTransfer uses this
     * base.
     */
    private static final String URL_BASE_OLD = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8080/app-web/servlet/";
    /**
     * Base for the money-movement calls (cash-in, debit, transfer, main card, undo, card state,
     * new-bonus and soles transaction lists).
     */
    private static final String URL_BASE_FIN = "http://" + System.getProperty("server.host", "203.0.113.10") + ":8080/appweb-fin/servlet/";
    /**
     * Namespace passed as the first argument to the later calls (financial operation number,
     * gateway log, undo, card checks, welcome flag, link, card data); their SOAP action still
     * begins with NAME_SPACE, except in linkProcess.
     */
    private static final String NAME_SPACE_AB = "AppBonus";
    /**
     * Endpoint names from here down are appended to one of the base URLs; most calls spell their
     * SOAP method separately in upper case followed by ".Execute".
     */
    private static final String LIST_DOC = "awslistipdo";
    private static final String LIST_DEP = "awslisdep";
    private static final String LIST_PROV = "awslispro";
    private static final String LIST_DISTRIT = "awslisdis";
    private static final String EXIST_CLIENT_BONUS = "awsexclibon";
    private static final String CONFIR_CLIENT_BONUS = "awscoclibov";
    private static final String LOGIN = "awslogusuap";
    private static final String ACCOUNT_POINTS = "awslisctapu";
    private static final String ACCOUNT_NEW_BONUS = "awslisntrjf";
    private static final String ACCOUNT_EXCHANGE = "awslisctacj";
    private static final String CARDS = "awslisntrj";
    private static final String STATE_CARD = "awsdesttrjf";
    private static final String STATE_CARD_TRANSFER_ORI = "awsdesttrjt";
    private static final String DEBITO_SOLES = "awsdebsotv";
    /**
     * Holds the same value as CARDS, so getCards and getAccountsPointsDetail hit the same endpoint
     * and differ only in the body they send.
     */
    private static final String ACCOUNT_DETAIL_POINTS = "awslisntrj";
    private static final String TRANSACTION_SOLES = "awsultmovso";
    private static final String TRANSACTION_POINTS = "awsultmovpt";
    private static final String TRANSFER_SOLES = "awstrfsotv";
    private static final String MAIN_CARD = "awstrjfinp";
    private static final String RECOVER_PASSWORD = "awsrecclaap";
    private static final String PREVIOUS = "awstraopepa";
    private static final String REGISTER_USER = "awsregusuap";
    private static final String VALIDATE_ACCOUNT_AUTHORIZATION = "awsctaaucnj";
    private static final String REGISTER_TRANSFER_POINTS = "awstrfpubv";
    private static final String COMPROBANTE = "awslistcpb";
    private static final String INFORMATION_LIGHT = "awsodatclie";
    private static final String GENERATE_PUBLIC_KEY = "appbonus";
    private static final String LIST_PARTICIPANTS = "awslisptc";
    private static final String LIST_POINT_OF_EXCHANGE = "awslispcnj";
    private static final String VALIDATE_PRODUCT = "awsvprdcnj";
    private static final String FORM_PAY = "awslisfpag";
    private static final String REGISTER_ORDER = "awsograpev";
    private static final String CASH_IN = "awsocashin";
    private static final String STATE_CARD_TRANSFER = "awsdesttftr";
    private static final String NRO_ALIGNET = "awsnopeagn";
    private static final String VALIDATE_PRODUCT_CERTIFICATE = "awsvprdcer";
    private static final String LIST_SHOPPING = "awslispcjc";
    private static final String UNDO_OPERATION = "awsrevopea";
    private static final String VIRTUAL_CERTIFICATE = "awsliscerv";
    private static final String VALIDATE_IMPORT = "awsvmtosoc";
    private static final String VALIDATE_IMPORT_TRANSFER = "awsvmtosot";
    private static final String VALIDATE_IMPORT_DESTINO = "awsvmtosdv";
    private static final String CERTIFICATE_DETAIL = "awslisdetp";
    private static final String USER_INFORMATION = "awsdatinta";
    private static final String COSTO_DELIVERY = "awsocodlvp";
    private static final String LIST_RECURRENT_CARD = "awslistrja";
    private static final String LIST_CRITERIO_AUTOMATIC = "awsliscra";
    private static final String WS_52 = "awsvalclaa";
    private static final String DELETE_CARD_ALIGNET = "awselitrja";
    private static final String REGISTER_CARD = "awsregtrja";
    private static final String CRITERIO_RELOAD_AUTOMATIC = "awsdescra";
    private static final String REGISTER_CRITERIO_AUTOMATIC = "awsregcra";
    private static final String MODIFICATE_CRITERIO_AUTOMATIC = "awsmodcra";
    private static final String DELETE_CRITERIO_AUTOMATIC = "awselicra";
    private static final String FINANCIAL_OP_NUM = "awsnopefin";
    private static final String FINANCIAL_GATEWAY_LOG = "awslogpasa";
    private static final String LINK_PROCESS = "awsrpronop";
    private static final String PERS_STATE_CARD = "awsvregtrja";
    private static final String CAMOMC = "awsvcamomc";
    /**
     * These last three names already include the "?wsdl" suffix, so the URL built from them ends
     * in it, while their method strings are written out separately without it.
     */
    private static final String WELCOME_FLAG = "awsfactmsj?wsdl";
    private static final String LINK = "awsodesprm?wsdl";
    private static final String CARD_DATA = "awsobttrjd?wsdl";

    /**
     * Delivers an error code to the caller on the Activity's UI thread; a null Activity makes the
     * call a silent no-op, so the callback is never invoked.
     */
    private static void onErrorResponse(final Activity context, final JSoapCallback callback, final int error){
        // The null check runs before any thread hop, so a caller whose Activity was lost gets
        // neither onError nor onSuccess.
        if(context == null){
            return;
        }
        // runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
        // queues it, so callbacks may touch views directly.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    /**
     * Success counterpart of onErrorResponse with the same null-Activity rule; the result object
     * is handed over as is, without copying or checking its code field.
     */
    private static void onSuccessResponse(final Activity context, final JSoapCallback callback, final Object result){
        if(context == null){
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }


    /**
     * Maps a callback error code to a user message: 0 gives the network-connection string and any
     * other value, including -1, gives the generic server string; a null Context falls back to a
     * fixed Spanish literal because resources cannot be read.
     */
    public static String getApiError(int error, Context context) {
        if (context == null) {
            return "Error al conectar con el servidor";
        }

        // Worked example: getLink reports 0 when the reply is not a String, which shows the
        // connection message, while undoOperation's -1 shows the server message.
        return error == 0 ? context.getString(R.string.error_network_connection): context.getString(R.string.error_server);
    }


    /**
     * Sends the document-type list request with an empty default body and hands the caller's
     * callback straight to SOAPManager, so the result is not routed through the UI-thread helpers
     * and arrives on whatever thread SOAPManager uses.
     */
    public static void getDocumentList(JSoapCallback callback){
        SOAPManager.get(NAME_SPACE,
                URL_BASE.concat(LIST_DOC),
                "AWSLISTIPDO.Execute",
                NAME_SPACE.concat("/").concat("AWSLISTIPDO.Execute"),
                new BodyDefault(),
                ListDocuments.class,
                callback);
    }

    /**
     * Fetches the department list as an ApartmentList through plain SOAPManager and forwards the
     * deserialized object unchanged through the UI-thread helpers.
     */
    public static void getApartmentList(final JSoapCallback callback, final Activity context){
        // Returning here means no request is sent and the callback is never called, so a caller
        // waiting on it must not depend on a reply when the Activity is null.
        if(context == null){
            return;
        }
        SOAPManager.get(NAME_SPACE,
                URL_BASE.concat(LIST_DEP),
                "AWSLISDEP.Execute",
                NAME_SPACE.concat("/").concat("AWSLISDEP.Execute"),
                new BodyDefault(),
                ApartmentList.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(final Object result) {
                        onSuccessResponse(context, callback, result);
                    }
                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches provinces for the given department code; it follows the same null-Activity early
     * return and pass-through forwarding as getApartmentList.
     */
    public static void getProvinceList(String depCode, final JSoapCallback callback, final Activity context){
        if(context == null){
            return;
        }
        SOAPManager.get(NAME_SPACE,
                URL_BASE.concat(LIST_PROV),
                "AWSLISPRO.Execute",
                NAME_SPACE.concat("/").concat("AWSLISPRO.Execute"),
                new ProvinceBody(depCode),
                ProvinceList.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onSuccessResponse(context, callback, result);
                    }
                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches districts for a department and province pair; both codes go into DistritBody, and
     * the deserialized DistritList is forwarded unchanged.
     */
    public static void getDistritList(String depCode, String provCode, final JSoapCallback callback, final Activity context){
        if(context == null){
            return;
        }
        SOAPManager.get(NAME_SPACE,
                URL_BASE.concat(LIST_DISTRIT),
                "AWSLISDIS.Execute",
                NAME_SPACE.concat("/").concat("AWSLISDIS.Execute"),
                new DistritBody(depCode, provCode),
                DistritList.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onSuccessResponse(context, callback, result);
                    }
                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Asks whether a document type and number belong to a known client and reshapes the reply into
     * an ExistClientBonusResponse carrying code, message and, when present, the person code.
     */
    public static void getExistClientBonus(short docType, String docCode,  final JSoapCallback callback, final Activity context){
        // Although MsgResponse is given as the target class, the handler below reads the result as
        // a positional List, so the reply is expected to arrive in list form.
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(EXIST_CLIENT_BONUS),
                "AWSEXCLIBON.Execute",
                NAME_SPACE.concat("/").concat("AWSEXCLIBON.Execute"),
                new ExistClientBonusBody(docType, docCode),
                MsgResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast sits outside the try block, so a non-list result throws from
                        // onSuccess before any response is built.
                        List list = (List) result;
                        ExistClientBonusResponse res = new ExistClientBonusResponse();
                        try {
                            // Any failure while reading fields, such as a non-numeric code or a
                            // list shorter than expected, is caught, and the partly filled
                            // response is still sent as a success.
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            // Worked example: a reply of "0", "OK" and "12345" gives code 0 and
                            // person code "12345"; a null third value leaves the person code
                            // unset, and a two-item reply ends in the catch with only code and
                            // message set.
                            if((String) ((SoapPrimitive) list.get(2)).getValue() != null){
                                res.setPersCod((String) ((SoapPrimitive) list.get(2)).getValue());
                            }
                        }catch (Exception e){

                        }
                        // Runs whether or not parsing succeeded, so callers must check the code
                        // field rather than rely on onError for server-side rejections.
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Confirms a client bonus for a person code with a message code and returns a MsgResponse; the
     * code at index 0 is required for the message to be read.
     */
    public static void getOkClientBonus(String persCode, String msgCode,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(CONFIR_CLIENT_BONUS),
                "AWSCOCLIBOV.Execute",
                NAME_SPACE.concat("/").concat("AWSCOCLIBOV.Execute"),
                new ConfirmClientBonusBody(persCode, msgCode),
                MsgResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            // The message is copied only when non-null, so a null message leaves
                            // the field at its default instead of setting it to null.
                            if((String) ((SoapPrimitive) list.get(1)).getValue() != null){
                                res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                            }
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Sends the given login body and builds a LoginResponse from three positions: numeric code,
     * message and person code.
     */
    public static void login(LoginBody body,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(LOGIN),
                "AWSLOGUSUAP.Execute",
                NAME_SPACE.concat("/").concat("AWSLOGUSUAP.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only the field reads are guarded; a result that is not a List throws
                        // from this cast outside the try.
                        List list = (List) result;
                        LoginResponse res = new LoginResponse();
                        try {
                            res.setCode(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMessage((String) ((SoapPrimitive)list.get(1)).getValue());
                            // The person code comes from index 2 without a code check, so on a
                            // rejected login it holds whatever the server put there, or stays
                            // unset if the list is shorter.
                            res.setPersCod((String) ((SoapPrimitive)list.get(2)).getValue());
                        }catch(Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Lists the point accounts for the body's holder; code and message come first, and the account
     * list is parsed from the nested SoapObject at index 2.
     */
    public static void getAccountsPoints(AccountBody body,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(ACCOUNT_POINTS),
                "AWSLISCTAPU.Execute",
                NAME_SPACE.concat("/").concat("AWSLISCTAPU.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        AccountPointsResponse res =  new AccountPointsResponse();
                        try {
                            // Integer.valueOf is used here instead of parseInt; both throw
                            // NumberFormatException on a non-numeric code, which the catch absorbs
                            // and leaves the code unset.
                            res.setCodError(Integer.valueOf((String) ((SoapPrimitive) list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            AccountPointsList accountPointsList = new AccountPointsList();
                            // If index 2 is a primitive rather than a SoapObject, the cast fails
                            // and the response is delivered without an account list, so callers
                            // should handle a null list.
                            accountPointsList.fromSOAPObject((SoapObject) list.get(2));
                            res.setAccountPointsList(accountPointsList);
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Requests point detail for an account number, value code and result date, and parses the
     * nested list at index 2 into an AccountDetailPointList.
     */
    public static void getAccountsPointsDetail(String ctaNro, Integer codValor, String rsltfch, final JSoapCallback callback, final Activity context){
        // The CARDS endpoint is reused here with a different body type than getCards, so both
        // operations share one servlet.
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(CARDS),
                "AWSLISNTRJ.Execute",
                NAME_SPACE.concat("/").concat("AWSLISNTRJ.Execute"),
                new AccountPointDetailsBody(ctaNro, codValor,rsltfch),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        AccountPointDetailResponse res =  new AccountPointDetailResponse();
                        try {
                            res.setCodError(Integer.valueOf((String) ((SoapPrimitive) list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            AccountDetailPointList accountDetailPointList = new AccountDetailPointList();
                            accountDetailPointList.fromSOAPObject((SoapObject) list.get(2));
                            res.setAccountPointsList(accountDetailPointList);
                        }catch (Exception e){

                        }


                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Lists new-bonus card records for an account between a start and end date on the financial
     * servlet, returning code, optional message and an AccountNewBonusList.
     */
    public static void getAccountsNewBonus(String ctaNro, String rsltfchI, String rsltfchF, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(ACCOUNT_NEW_BONUS),
                "AWSLISNTRJF.Execute",
                NAME_SPACE.concat("/").concat("AWSLISNTRJF.Execute"),
                new AccountNewBonusBody(ctaNro, rsltfchI, rsltfchF),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        AccountNewBonusResponse res =  new AccountNewBonusResponse();
                        try{
                            res.setCodError(Integer.valueOf((String) ((SoapPrimitive) list.get(0)).getValue()));
                            // The message is read only for a non-zero code, so a successful reply
                            // leaves it unset even if the server sent text at index 1.
                            if(res.getCodError() != 0){
                              res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            }
                            AccountNewBonusList accountNewBonusList = new AccountNewBonusList();
                            // Parsing of index 2 runs regardless of the code, so on an error reply
                            // without a nested object the cast fails and the list stays unset.
                            accountNewBonusList.fromSOAPObject((SoapObject) list.get(2));
                            res.setAccountNewBonusList(accountNewBonusList);
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Fetches soles transactions for a numeric id between two dates; the reply carries code,
     * message, a count and then the nested transaction list.
     */
    public static void getTransactionsSoles(Long idNro, String idFchIni, String idFchFin, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(TRANSACTION_SOLES),
                "AWSULTMOVSO.Execute",
                NAME_SPACE.concat("/").concat("AWSULTMOVSO.Execute"),
                new TransactionSolesBody(idNro, idFchIni, idFchFin),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        List list = (List) result;
                        TransactionSolesResult res =  new TransactionSolesResult();
                        try{
                            res.setCodError(Integer.valueOf((String) ((SoapPrimitive) list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            // The count at index 2 is parsed as an Integer; worked example: "7"
                            // gives size 7, and a blank value throws and stops parsing before the
                            // list is read.
                            res.setSize(Integer.valueOf((String) ((SoapPrimitive) list.get(2)).getValue()));
                            TransactionSolesList transactionSolesList= new TransactionSolesList();
                            // Index 3 is read last, so any earlier parse failure leaves the
                            // transaction list null while code and message may already be set.
                            transactionSolesList.fromSOAPObject((SoapObject) list.get(3));
                            res.setTransactionSolesList(transactionSolesList);
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Points counterpart of getTransactionsSoles on the main servlet, keyed by account number
     * string; it uses the same four positions of code, message, count and nested list.
     */
    public static void getTransactionsPoints(String ctaNro, String idFchIni, String idFchFin, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(TRANSACTION_POINTS),
                "AWSULTMOVPT.Execute",
                NAME_SPACE.concat("/").concat("AWSULTMOVPT.Execute"),
                new TransactionPointsBody(ctaNro, idFchIni, idFchFin),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        TransactionsPointsResult res = new TransactionsPointsResult();
                        try {
                            res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            res.setSize(Integer.valueOf((String) ((SoapPrimitive)list.get(2)).getValue()));
                            TransactionPointsList transactionPointsList = new TransactionPointsList();
                            transactionPointsList.fromSOAPObject((SoapObject) list.get(3));
                            res.setTransactionPointsList(transactionPointsList);
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Lists cards for a person code plus user and password credentials, which travel inside
     * CardBody, and returns a CardsResponse.
     */
    public static void getCards(String persCod, String codUser, String pw, final JSoapCallback callback, final Activity context){
        // ACCOUNT_DETAIL_POINTS carries the same value as CARDS, so this and
        // getAccountsPointsDetail post to the same endpoint.
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(ACCOUNT_DETAIL_POINTS),
                "AWSLISNTRJ.Execute",
                NAME_SPACE.concat("/").concat("AWSLISNTRJ.Execute"),
                new CardBody(persCod, codUser, pw),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CardsResponse res = new CardsResponse();
                        try{
                            // Index 1 is skipped, so CardsResponse never receives a message even
                            // when the code signals an error.
                            res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                            CardList cardList = new CardList();
                            cardList.fromSOAPObject((SoapObject) list.get(2));
                            res.setCardList(cardList);
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Submits a complaint form through the Retrofit service client instead of SOAP; the Retrofit
     * Callback is passed straight through, so no null-Activity check or UI-thread hop from this
     * class applies.
     */
    public static void postClaim(Context context, ClaimRequest body, final Callback<ClaimResponse> callback){

        // Each ClaimRequest getter maps to one positional argument of postClaim, so the argument
        // order here must match the service interface's parameter order exactly.
        ApiClient.getServiceClient(context)
                .postClaim(body.getName(), body.getLastName(),
                body.getEmail(), body.getDocument(),
                body.getPhone(), body.getCellPhone(),
                body.getService(), body.getComment_service(),
                body.getType(), body.getComment_type(),
                body.getAddress(), callback);
    }

    /**
     * Looks up basic client data by document type and number and fills an InformatioLightResponse
     * with code, message, person code, two first names, two surnames and email from indexes 0
     * through 7.
     */
    public static void getInformationLightUser(int docType, String docCode,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(INFORMATION_LIGHT),
                "AWSODATCLIE.Execute",
                NAME_SPACE.concat("/").concat("AWSODATCLIE.Execute"),
                new InformationLightBody(docType, docCode),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        InformatioLightResponse res = new InformatioLightResponse();
                        try{
                            // Fields are set in index order, so a reply cut short after, for
                            // example, index 4 still delivers the code, message, person code and
                            // first two names while the rest stay unset.
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            res.setPersCod((String) ((SoapPrimitive)list.get(2)).getValue());
                            res.setFirstName((String) ((SoapPrimitive)list.get(3)).getValue());
                            res.setSecondName((String) ((SoapPrimitive)list.get(4)).getValue());
                            res.setLastNameFather((String) ((SoapPrimitive)list.get(5)).getValue());
                            res.setLastNameMother((String) ((SoapPrimitive)list.get(6)).getValue());
                            res.setPersEmail((String) ((SoapPrimitive)list.get(7)).getValue());
                        }catch (Exception e){

                        }

                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Registers a user for a person code with a login name and an email-opt-in flag passed as an
     * int, and returns code and message.
     */
    public static void postRegisterUser(String persCode, String user, int receiveEmail,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(REGISTER_USER),
                "AWSREGUSUAP.Execute",
                NAME_SPACE.concat("/").concat("AWSREGUSUAP.Execute"),
                new RegisterUserBody(persCode, user, receiveEmail),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        RegisterUserResponse res = new RegisterUserResponse();
                        // There is no try block here: a non-numeric code or a short list throws
                        // out of onSuccess, and this class sends the caller neither success nor
                        // error.
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Sends a password-recovery request and returns code and message; the object built is a
     * LoginResponse held as a MsgResponse, so callers can cast the result to either type.
     */
    public static void recoverPassword(RecoverPwBody body,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(RECOVER_PASSWORD),
                "AWSRECCLAAP.Execute",
                NAME_SPACE.concat("/").concat("AWSRECCLAAP.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        // LoginResponse must stay assignable to MsgResponse for this line to
                        // compile, and only the base fields are filled.
                        MsgResponse res = new LoginResponse();
                        try{
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });
    }

    /**
     * Sends the supplied PreviousBody and returns a plain MsgResponse with code and message, using
     * the same caught-parse pattern as the other status calls.
     */
    public static void doSendPlot(PreviousBody body,  final JSoapCallback callback, final Activity context) {
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(PREVIOUS),
                "AWSTRAOPEPA.Execute",
                NAME_SPACE.concat("/").concat("AWSTRAOPEPA.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        }catch (Exception e){
                        }
                       onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Checks account authorization for a document number, document type and a further string
     * value, returning code and message.
     */
    public static void validateAccountAuthorization(String docCode, int docType, String ptnacnopc,  final JSoapCallback callback, final Activity context){

        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(VALIDATE_ACCOUNT_AUTHORIZATION),
                "AWSCTAAUCNJ.Execute",
                NAME_SPACE.concat("/").concat("AWSCTAAUCNJ.Execute"),
                new ValidateAccountAuthorizationBody(docCode, docType, ptnacnopc),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        // The concrete object is an AccountNewBonusResponse, so callers that check
                        // its type get that class even though only code and message are filled.
                        MsgResponse res = new AccountNewBonusResponse();
                        try{
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        }catch (Exception e){

                        }

                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Registers a points transfer described by the body and returns code, message and the numeric
     * operation code.
     */
    public static void registerTransfer(RegisterTransferPointsBody body,  final JSoapCallback callback, final Activity context){

        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(REGISTER_TRANSFER_POINTS),
                "AWSTRFPUBV.Execute",
                NAME_SPACE.concat("/").concat("AWSTRFPUBV.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        RegisterTransferPointsResponse res = new RegisterTransferPointsResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            // The operation code is parsed with Long.parseLong, so values beyond
                            // int range such as "3000000000" fit; an empty or non-numeric value
                            // leaves it at its default while code and message stay set.
                            res.setCodOpe(Long.parseLong((String) ((SoapPrimitive)list.get(2)).getValue()));
                        }catch (Exception e){

                        }

                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Lists vouchers for a person code; the response object parses the nested list itself through
     * fromSOAPObject.
     */
    public static void getComprobantes(String persCode,  final JSoapCallback callback, final Activity context) {

        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(COMPROBANTE),
                "AWSLISTCPB.Execute",
                NAME_SPACE.concat("/").concat("AWSLISTCPB.Execute"),
                new ComprobanteBody(persCode),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        ComprobanteResponse res =  new ComprobanteResponse();
                        // No try block: a bad code, a short list or a non-object at index 2 throws
                        // out of onSuccess and the caller is never notified.
                        res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        // Code and message are set before parsing the nested object, so that parse
                        // step sees them already populated.
                        res.fromSOAPObject((SoapObject) list.get(2));
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);

                    }
                });

    }

    /**
     * Fetches payment methods with an empty FormPayBody and forwards the deserialized FormPayList
     * unchanged through the UI-thread helper.
     */
    public static void getFormPay(final JSoapCallback callback, final Activity context){


        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(FORM_PAY),
                "AWSLISFPAG.Execute",
                NAME_SPACE.concat("/").concat("AWSLISFPAG.Execute"),
            new FormPayBody(),
            FormPayList.class,
        new JSoapCallback() {
                @Override
                public void onSuccess(Object result) {
                    onSuccessResponse(context, callback, result);
                }

                @Override
                public void onError(int error) {
                    onErrorResponse(context, callback, error);
                }
            });
    }


    /**
     * Registers an order from the body and returns code, message and the order id from index 2.
     */
    public static void registerOrder(RegisterOrderBody body,  final JSoapCallback callback, final Activity context){

        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(REGISTER_ORDER),
                "AWSOGRAPEV.Execute",
                NAME_SPACE.concat("/").concat("AWSOGRAPEV.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        RegisterOrderResponse res = new RegisterOrderResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            // The order id is parsed as a long; if the server sends no id on an
                            // error, the catch leaves it at its default and the response still
                            // goes out as a success.
                            res.setIdPed(Long.parseLong((String) ((SoapPrimitive)list.get(2)).getValue()));
                        }catch (Exception e){

                        }

                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches the participant list with an empty body and forwards the deserialized
     * ParticipantList as is.
     */
    public static void getParticipants(final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(LIST_PARTICIPANTS),
                "AWSLISPTC.Execute",
                NAME_SPACE.concat("/").concat("AWSLISPTC.Execute"),
                new ParticipantBody(),
                ParticipantList.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onSuccessResponse(context, callback, result);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches the points of exchange for a person code and forwards the deserialized
     * PointOfExchangeList unchanged.
     */
    public static void getPointsOfExchange(String persCode, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(LIST_POINT_OF_EXCHANGE),
                "AWSLISPCNJ.Execute",
                NAME_SPACE.concat("/").concat("AWSLISPCNJ.Execute"),
                new PointOfExchangeBody(persCode),
                PointOfExchangeList.class,
            new JSoapCallback() {
                @Override
                public void onSuccess(Object result) {
                    onSuccessResponse(context, callback, result);
                }
                @Override
                public void onError(int error) {
                    onErrorResponse(context, callback, error);
                }
            });

    }

    /**
     * Validates a product request made of promotion, offer code, service code, quantity, required
     * stock and type, returning code, message and the Salvigdsc value at index 2.
     */
    public static void validateProduct(String promotion, String offCod, String serCod, int cant, int stockRequerido, String type,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(VALIDATE_PRODUCT),
                "AWSVPRDCNJ.Execute",
                NAME_SPACE.concat("/").concat("AWSVPRDCNJ.Execute"),
                new ValidateProductBody(promotion,offCod,serCod,cant,stockRequerido,type),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        ValidateProductResponse res = new ValidateProductResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            // Salvigdsc is read whatever the code is, so an error reply without a
                            // third item leaves it unset through the catch.
                            res.setSalvigdsc((String) ((SoapPrimitive)list.get(2)).getValue());
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Parameterless operation-number request on the NRO_ALIGNET endpoint; the overload taking a
     * FinOpBody targets a different endpoint and namespace.
     */
    @Deprecated
    public static void getOperationNumber(final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(NRO_ALIGNET),
                "AWSNOPEAGN.Execute",
                NAME_SPACE.concat("/").concat("AWSNOPEAGN.Execute"),
                new OperationBody(),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        OperationResponse res = new OperationResponse();
                        try{
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            // The message is copied only for a non-zero code, matching
                            // getAccountsNewBonus.
                            if(res.getCodError() != 0){
                            res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                            }
                            // The number is parsed even for a non-zero code, so on errors it is
                            // usually absent and the catch leaves it at its default.
                            res.setPpaidtrn(Long.parseLong((String) ((SoapPrimitive) list.get(2)).getValue()));
                        }catch (Exception e){

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Performs a cash-in with the given body on the financial servlet and returns code, message
     * and the transaction id at index 2 as a long.
     */
    public static void doCashin(CashinBody body,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(CASH_IN),
                "AWSOCASHIN.Execute",
                NAME_SPACE.concat("/").concat("AWSOCASHIN.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CashinResponse res = new CashinResponse();
                        try{
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            res.setIdTrnO(Long.parseLong((String) ((SoapPrimitive)list.get(2)).getValue()));
                        }catch (Exception e){

                        }

                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Checks whether a card, given by numeric id and acquirer string, can receive a cash-in, and
     * returns code, message and a soles value kept as text.
     */
    public static void validateCardToCashin(long tarId, String tarDefAcq,  final JSoapCallback callback, final Activity context){
        // Uses the STATE_CARD endpoint on the financial base, not the main one.
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(STATE_CARD),
                "AWSDESTTRJF.Execute",
                NAME_SPACE.concat("/").concat("AWSDESTTRJF.Execute"),
                new ValidateCardToCashinBody(tarId,tarDefAcq),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        ValidateCardToCashinResponse res = new ValidateCardToCashinResponse();
                        try{
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                            res.setSoles((String) ((SoapPrimitive)list.get(2)).getValue());
                        }catch (Exception e){

                        }

                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Validates an amount against a transaction number on the VALIDATE_IMPORT endpoint; like the
     * other no-try handlers, a parse failure throws and no callback is sent.
     */
    public static void validateImport(String comment , String ppaidtrn,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(VALIDATE_IMPORT),
                "AWSVMTOSOC.Execute",
                NAME_SPACE.concat("/").concat("AWSVMTOSOC.Execute"),
                new ValidateImportBody(comment,ppaidtrn),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Same body and parsing as validateImport but posted to VALIDATE_IMPORT_TRANSFER, so the two
     * differ only by endpoint.
     */
    public static void validateImportTransfer(String comment , String ppaidtrn,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(VALIDATE_IMPORT_TRANSFER),
                "AWSVMTOSOT.Execute",
                NAME_SPACE.concat("/").concat("AWSVMTOSOT.Execute"),
                new ValidateImportBody(comment,ppaidtrn),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Variant of validateImport that adds a destination code in a ValidateImportVBody and posts to
     * VALIDATE_IMPORT_DESTINO.
     */
    public static void validateImportDestino(String comment , String ppaidtrn, String codDestino, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(VALIDATE_IMPORT_DESTINO),
                "AWSVMTOSDV.Execute",
                NAME_SPACE.concat("/").concat("AWSVMTOSDV.Execute"),
                new ValidateImportVBody(comment,ppaidtrn, codDestino),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches the shopping list with an empty body and forwards the deserialized
     * ShoppingListResponse unchanged.
     */
    public static void getShoppingList(final JSoapCallback callback, final Activity context){

        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(LIST_SHOPPING),
                "AWSLISPCJC.Execute",
                NAME_SPACE.concat("/").concat("AWSLISPCJC.Execute"),
                new ShoppingListBody(),
                ShoppingListResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onSuccessResponse(context, callback, result);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Sends a caller-built SoapObject of certificates with a person code for validation on the
     * VALIDATE_PRODUCT_CERTIFICATE endpoint and returns a MsgResponse.
     */
    public static void getVirtualsCertificates(SoapObject lisCer, String persCod, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
            URL_BASE.concat(VALIDATE_PRODUCT_CERTIFICATE),
            "AWSVPRDCER.Execute",
            NAME_SPACE.concat("/").concat("AWSVPRDCER.Execute"),
            new VirtualCertificateBody(lisCer, persCod),
            List.class,
            new JSoapCallback() {
                @Override
                public void onSuccess(Object result) {
                    List list = (List) result;
                    MsgResponse res = new MsgResponse();
                    res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                    // The message is read only on a non-zero code, so a two-item error reply is
                    // needed; a one-item success reply still parses.
                    if(res.getCodError() != 0){
                     res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                    }
                    onSuccessResponse(context, callback, res);
                }

                @Override
                public void onError(int error) {
                    onErrorResponse(context, callback, error);
                }
            });

    }

    /**
     * Lists virtual certificates for a person code and an int type, then lets the response parse
     * the nested list at index 2 by itself.
     */
    public static void getListVirtualCertificates(String persCod, int type, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(VIRTUAL_CERTIFICATE),
                "AWSLISCERV.Execute",
                NAME_SPACE.concat("/").concat("AWSLISCERV.Execute"),
                new ListVirtualCertificateBody(persCod, type),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        ListVirtualCertificateResponse res = new ListVirtualCertificateResponse();
                        res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                        if(res.getCodError() != 0){
                            res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        }
                        // Parsing of index 2 is not guarded by the code check, so an error reply
                        // must still carry an object there or the cast throws uncaught.
                        res.fromSOAPObject((SoapObject) list.get(2));
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Lists the accounts usable for an exchange for a person code; the nested list is at index 2
     * and an account number follows at index 3.
     */
    public static void getAccountForExchange(String persCod, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(ACCOUNT_EXCHANGE),
                "AWSLISCTACJ.Execute",
                NAME_SPACE.concat("/").concat("AWSLISCTACJ.Execute"),
                new AccountOfExchangeBody(persCod),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        AccountOfExchangeResponse res = new AccountOfExchangeResponse();
                        res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        res.fromSOAPObject((SoapObject) list.get(2));
                        // The account number is parsed as an Integer; worked example: "42" gives
                        // 42, while a missing fourth item throws with no catch.
                        res.setNrocta(Integer.valueOf((String) ((SoapPrimitive) list.get(3)).getValue()));
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Fetches certificate detail for the given codSocio and lets CertificateDetailResponse parse
     * the nested object at index 2.
     */
    public static void getCertificateDetail(String codSocio, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(CERTIFICATE_DETAIL),
                "AWSLISDETP.Execute",
                NAME_SPACE.concat("/").concat("AWSLISDETP.Execute"),
                new CertificateDetailBody(codSocio),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CertificateDetailResponse res = new CertificateDetailResponse();
                        res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        res.fromSOAPObject((SoapObject) list.get(2));
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Fetches a person's contact and address data; it accepts either a positional List, which is
     * unpacked here, or an already deserialized object, which is passed through unchanged.
     */
    public static void getUserInformation(String persCode, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(USER_INFORMATION),
                "AWSDATINTA.Execute",
                NAME_SPACE.concat("/").concat("AWSDATINTA.Execute"),
                new UserInformationBody(persCode),
                UserinformationResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The instanceof check lets this one method handle both reply forms
                        // without a ClassCastException.
                        if(result instanceof List) {
                            List list = (List) result;
                            UserinformationResponse res = new UserinformationResponse();
                            res.setCoderror(Integer.parseInt((String) ((SoapPrimitive) list.get(0)).getValue()));
                            res.setMsjerror((String) ((SoapPrimitive) list.get(1)).getValue());
                            // Profile fields are read only on code 0; on any other code only code
                            // and message are set, so a short error reply is safe.
                            if (res.getCoderror() == 0) {
                                res.setPrsprinom((String) ((SoapPrimitive) list.get(2)).getValue());
                                res.setPrsapepat((String) ((SoapPrimitive) list.get(3)).getValue());
                                res.setPrsnrodoc((String) ((SoapPrimitive) list.get(4)).getValue());
                                res.setPrsdir((String) ((SoapPrimitive) list.get(5)).getValue());
                                res.setPrsciu((String) ((SoapPrimitive) list.get(6)).getValue());
                                res.setPrszipcod((String) ((SoapPrimitive) list.get(7)).getValue());
                                res.setPrsestado((String) ((SoapPrimitive) list.get(8)).getValue());
                                res.setPrspaicod((String) ((SoapPrimitive) list.get(9)).getValue());
                                res.setPrstlfnro((String) ((SoapPrimitive) list.get(10)).getValue());
                                res.setPrsnrocel((String) ((SoapPrimitive) list.get(11)).getValue());
                                res.setPrsmai((String) ((SoapPrimitive) list.get(12)).getValue());
                                res.setPtausucom((String) ((SoapPrimitive) list.get(13)).getValue());
                                // Index 14 is optional: worked example, a 14-item reply ending at
                                // index 13 raises an index error here, and the field becomes an
                                // empty string instead of staying null.
                                try {
                                    res.setPtausupme((String) ((SoapPrimitive) list.get(14)).getValue());
                                } catch (Exception e) {
                                    res.setPtausupme("");
                                }
                            }
                            onSuccessResponse(context, callback, res);
                        }else {
                            onSuccessResponse(context, callback, result);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Quotes delivery cost for a full address (department, province, district, zip, street, phone,
     * reference, street number) and person code, returning code, message, product code, product
     * description and cost.
     */
    public static void getCostDelivery(String depBon, String proBon, String distBon, String zipCode, String streetName, String phoneNumber, String refDir, String nroDir, String persCod, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(COSTO_DELIVERY),
                "AWSOCODLVP.Execute",
                NAME_SPACE.concat("/").concat("AWSOCODLVP.Execute"),
                new CostoDeliveryBody(depBon, proBon,distBon,zipCode,streetName,phoneNumber,refDir,nroDir,persCod),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CostoDeliveryResponse res = new CostoDeliveryResponse();
                        res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsjError((String) ((SoapPrimitive) list.get(1)).getValue());
                        res.setCodProBon((String) ((SoapPrimitive) list.get(2)).getValue());
                        res.setDesProBon((String) ((SoapPrimitive) list.get(3)).getValue());
                        // The cost is parsed with Double.valueOf; worked example: "12.50" gives
                        // 12.5, and a comma decimal such as "12,50" throws with no catch.
                        res.setCostoDlv(Double.valueOf((String) ((SoapPrimitive) list.get(4)).getValue()));
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Lists the recurrent cards stored for a person code; code and message come first, then the
     * response parses the nested list at index 2.
     */
    public static void getRecurrentCardList(String persCod, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(LIST_RECURRENT_CARD),
                "AWSLISTRJA.Execute",
                NAME_SPACE.concat("/").concat("AWSLISTRJA.Execute"),
                new RecurrentCardBody(persCod),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        RecurrentCardResponse res = new RecurrentCardResponse();
                        res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        res.fromSOAPObject((SoapObject) list.get(2));
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Lists the automatic-reload criteria for a person code and ptacod; the nested list is parsed
     * only on success.
     */
    public static void getCriterioAutomaticList(String persCod, String ptacod, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(LIST_CRITERIO_AUTOMATIC),
                "AWSLISCRA.Execute",
                NAME_SPACE.concat("/").concat("AWSLISCRA.Execute"),
                new CriterioAutomaticBody(persCod, ptacod),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CriterioAutomaticResponse res = new CriterioAutomaticResponse();
                        res.setCodError(Integer.valueOf((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        // Guarding on code 0 lets an error reply carry only code and message
                        // without making the SoapObject cast throw.
                        if(res.getCodError() == 0) {
                            res.fromSOAPObject((SoapObject) list.get(2));
                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Deletes a stored card described by the body and returns code and message; an unreadable
     * reply throws with no catch.
     */
    public static void deleteCardAlignet(CardAlignetBody body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
            URL_BASE.concat(DELETE_CARD_ALIGNET),
            "AWSELITRJA.Execute",
            NAME_SPACE.concat("/").concat("AWSELITRJA.Execute"),
                body,
            List.class,
            new JSoapCallback() {
                @Override
                public void onSuccess(Object result) {
                    List list = (List) result;
                    MsgResponse res = new MsgResponse();
                    res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                    res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                    onSuccessResponse(context, callback, res);
                }

                @Override
                public void onError(int error) {
                    onErrorResponse(context, callback, error);
                }
            });

    }

    /**
     * Registers a card from the body and returns code and message, with the same uncaught parsing
     * as deleteCardAlignet.
     */
    public static void registerCard(RegisterCardBody body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(REGISTER_CARD),
                "AWSREGTRJA.Execute",
                NAME_SPACE.concat("/").concat("AWSREGTRJA.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Reads the reload criterion for a card number and returns code, message and the Ptaratdec
     * text from index 2.
     */
    public static void criterioReloadAutomatic(String tarnro, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(CRITERIO_RELOAD_AUTOMATIC),
                "AWSDESCRA.Execute",
                NAME_SPACE.concat("/").concat("AWSDESCRA.Execute"),
                new CriterioReloadAutomaticBody(tarnro),
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CriterioReloadAutomaticResponse res = new CriterioReloadAutomaticResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive)list.get(1)).getValue());
                        res.setPtaratdec((String) ((SoapPrimitive)list.get(2)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Registers an automatic-reload criterion; the reply's message is kept only on failure.
     */
    public static void registerCriterioAutomatic(RegisterCriterioAutomaticBody body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(REGISTER_CRITERIO_AUTOMATIC),
                "AWSREGCRA.Execute",
                NAME_SPACE.concat("/").concat("AWSREGCRA.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        // Worked example: a reply of "0" alone succeeds with no message, while "5"
                        // with text sets both fields.
                        if(res.getCodError() != 0) {
                            res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }


    /**
     * Modifies an existing criterion using the same body type and parsing as
     * registerCriterioAutomatic; only the endpoint differs.
     */
    public static void modificateCriterioAutomatic(RegisterCriterioAutomaticBody body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(MODIFICATE_CRITERIO_AUTOMATIC),
                "AWSMODCRA.Execute",
                NAME_SPACE.concat("/").concat("AWSMODCRA.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        if(res.getCodError() != 0) {
                            res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Deletes an automatic-reload criterion and parses the reply like the register and modify
     * calls.
     */
    public static void deleteCriterioAutomatic(DeleteCriterioAutomatic body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(DELETE_CRITERIO_AUTOMATIC),
                "AWSELICRA.Execute",
                NAME_SPACE.concat("/").concat("AWSELICRA.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MsgResponse res = new MsgResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        if(res.getCodError() != 0) {
                            res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Checks a card's state for a soles transfer and returns code, message and the soles value
     * from index 2.
     */
    public static void getStateCardTransfer(CardTransferBody body,  final JSoapCallback callback, final Activity context){
        // This is the one call built on URL_BASE_OLD, so moving that base moves only this request.
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_OLD.concat(STATE_CARD_TRANSFER),
                "AWSDESTTFTR.Execute",
                NAME_SPACE.concat("/").concat("AWSDESTTFTR.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CardTransferResponse res = new CardTransferResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        res.setSoles((String) ((SoapPrimitive)list.get(2)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Origin-card counterpart of getStateCardTransfer that posts a CardTransferOBody to the
     * financial servlet and returns the same CardTransferResponse shape.
     */
    public static void getStateCardTransferO(CardTransferOBody body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(STATE_CARD_TRANSFER_ORI),
                "AWSDESTTRJT.Execute",
                NAME_SPACE.concat("/").concat("AWSDESTTRJT.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CardTransferResponse res = new CardTransferResponse();
                        res.setCodError(Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue()));
                        res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                        res.setSoles((String) ((SoapPrimitive)list.get(2)).getValue());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Debits soles for the body on the financial servlet and returns code, message, transaction id
     * and authorization code, the last two kept as text.
     */
    public static void debitarSoles(CardDebitoSolesBody body,  final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(DEBITO_SOLES),
                "AWSDEBSOTV.Execute",
                NAME_SPACE.concat("/").concat("AWSDEBSOTV.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CardDebitoSolesResponse res = new CardDebitoSolesResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive) list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                            // Transaction id and authorization code are read in order, so an error
                            // reply with only code and message leaves both unset through the
                            // catch.
                            res.setIdtrno((String) ((SoapPrimitive) list.get(2)).getValue());
                            res.setCodauto((String) ((SoapPrimitive) list.get(3)).getValue());
                        } catch (Exception e) {

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }



    /**
     * Transfers soles for the body on the financial servlet and returns code, message and the
     * transaction id at index 2 as text.
     */
    public static void transferSoles(TransferSolesBody body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(TRANSFER_SOLES),
                "AWSTRFSOTV.Execute",
                NAME_SPACE.concat("/").concat("AWSTRFSOTV.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        TransferSolesResponse res = new TransferSolesResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive) list.get(0)).getValue()));
                            res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                            res.setIdtrno((String) ((SoapPrimitive) list.get(2)).getValue());
                        } catch (Exception e) {

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches the main card for the body on the financial servlet and returns its code, alias,
     * card type, holder, card flag and soles value from indexes 2 through 7.
     */
    public static void getMainCard(MainCardBody body, final JSoapCallback callback, final Activity context){
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE_FIN.concat(MAIN_CARD),
                "AWSTRJFINP.Execute",
                NAME_SPACE.concat("/").concat("AWSTRJFINP.Execute"),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        MainCardResponse res = new MainCardResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive) list.get(0)).getValue()));
                            // The message is kept only on a non-zero code, yet the card fields
                            // below are still read, so the reply keeps its fixed positions either
                            // way.
                            if(res.getCodError() != 0){
                                res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                            }
                            // Card fields fill in order; a reply cut short after, for example,
                            // index 3 sets code and alias, and the catch leaves the rest unset.
                            res.setTarcod((String) ((SoapPrimitive) list.get(2)).getValue());
                            res.setTaralias((String) ((SoapPrimitive) list.get(3)).getValue());
                            res.setTartiptar((String) ((SoapPrimitive) list.get(4)).getValue());
                            res.setTittar((String) ((SoapPrimitive) list.get(5)).getValue());
                            res.setTarfin((String) ((SoapPrimitive) list.get(6)).getValue());
                            res.setSoles((String) ((SoapPrimitive) list.get(7)).getValue());
                        } catch (Exception e) {

                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Gets a financial operation number for the body and returns an OperationResponse; each of the
     * three paths below calls onSuccessResponse exactly once, so failures never reach onError.
     */
    public static void getOperationNumber(final FinOpBody body ,final JSoapCallback callback, final Activity context){

        // The method name is built from the constant, so it keeps the constant's lower case,
        // unlike the hand-written upper-case names in older calls.
        String method = FINANCIAL_OP_NUM.concat(".Execute");
        // The namespace argument is NAME_SPACE_AB while the SOAP action is prefixed with
        // NAME_SPACE; changing one does not change the other.
        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE.concat(FINANCIAL_OP_NUM),
                method,
                NAME_SPACE.concat("/").concat(method),
                body,
                List.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        OperationResponse res = new OperationResponse();
                        try {
                            res.setCodError(Integer.parseInt((String) ((SoapPrimitive) list.get(0)).getValue()));
                            // An error reply returns early with only code and message set, so the
                            // number at index 2 is never read and callers must check the code
                            // first.
                            if (res.getCodError() != 0) {
                                res.setMsgResponse((String) ((SoapPrimitive) list.get(1)).getValue());
                                onSuccessResponse(context, callback, res);
                                return;
                            }
                            // The value is taken through toString rather than a String cast, so a
                            // non-String primitive value still parses; worked example: "987654"
                            // gives 987654.
                            res.setPpaidtrn(Long.valueOf(((SoapPrimitive) list.get(2)).getValue().toString()));
                            onSuccessResponse(context, callback, res);
                        } catch (Exception e) {
                            // A parse failure delivers whatever was set so far as a success, for
                            // example a code of 0 with no number.
                            onSuccessResponse(context, callback, res);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });

    }

    /**
     * Posts a financial gateway log entry and reports the result as a ResponseError; a
     * deserialized object with a non-zero code is turned into onError, while a list reply always
     * goes to onSuccess.
     */
    public static void sendFinancialLog(final FinLogBody body, final JSoapCallback callback, final Activity context) {
        String method = FINANCIAL_GATEWAY_LOG.concat(".Execute");
        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE.concat(FINANCIAL_GATEWAY_LOG),
                method,
                NAME_SPACE.concat("/").concat(method),
                body,
                ResponseError.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // ResponseError is the target class, so a deserialized reply lands here
                        // and its code decides between success and error.
                        if (result instanceof ResponseError) {
                            if (((ResponseError) result).getErrorCode() == 0) {
                                onSuccessResponse(context, callback, result);
                            } else {
                                // The server's own code is replaced by -1, so getApiError shows
                                // the generic server message and the original code is lost.
                                onErrorResponse(context, callback, -1);
                            }
                        } else {
                            // The fallback branch assumes any non-ResponseError result is a List;
                            // something else throws from this cast.
                            List list = (List) result;
                            ResponseError res = new ResponseError();
                            try {
                                res.errorCode = Integer.parseInt((String) ((SoapPrimitive) list.get(0)).getValue());
                                res.message = (String) ((SoapPrimitive) list.get(1)).getValue();
                            } catch (Exception e) {

                            }
                            // This branch reports success even for a non-zero code, so callers
                            // must still read getErrorCode.
                            onSuccessResponse(context, callback, res);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Processes a link value for a transaction number; a list reply becomes a ResponseError, and
     * anything else is passed through as returned.
     */
    public static void linkProcess(String link, String ppaidtrn, final JSoapCallback callback, final Activity context) {
        String method = LINK_PROCESS.concat(".Execute");
        // Opposite pairing to the financial calls: the namespace argument is NAME_SPACE while the
        // SOAP action is prefixed with NAME_SPACE_AB.
        SOAPManagerErrorPlus.get(NAME_SPACE,
                URL_BASE.concat(LINK_PROCESS),
                method,
                NAME_SPACE_AB.concat("/").concat(method),
                new LinkBody(link, ppaidtrn),
                OperationResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // A List reply is read positionally into a ResponseError even though
                        // OperationResponse is the target class, so callers may receive either
                        // type and must check before casting.
                        if (result instanceof List) {
                            List list = (List) result;
                            ResponseError res = new ResponseError();
                            try {
                                res.errorCode = Integer.parseInt((String) ((SoapPrimitive) list.get(0)).getValue());
                                res.message = (String) ((SoapPrimitive) list.get(1)).getValue();
                            } catch (Exception e) {

                            }
                            onSuccessResponse(context, callback, res);
                        } else {
                            // Non-list results, such as a deserialized OperationResponse, reach
                            // the caller unchanged.
                            onSuccessResponse(context, callback, result);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Reverses an operation by its transaction number on the financial servlet; unlike
     * sendFinancialLog, a deserialized non-zero code is forwarded to onError as the server's own
     * value.
     */
    public static void undoOperation(String ppaidtrn, final JSoapCallback callback, final Activity context) {
        String method = UNDO_OPERATION.concat(".Execute");
        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE_FIN.concat(UNDO_OPERATION),
                method,
                NAME_SPACE.concat("/").concat(method),
                new UndoBody(ppaidtrn),
                ResponseError.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The early return keeps the list parsing below from running on a
                        // deserialized reply.
                        if (result instanceof ResponseError) {
                            ResponseError res = (ResponseError) result;
                            if (res.getErrorCode() == 0) {
                                onSuccessResponse(context, callback, result);
                            } else {
                                // Worked example: a server code of 3 reaches onError as 3, which
                                // getApiError maps to the generic server message because it is not
                                // 0.
                                onErrorResponse(context, callback, res.getErrorCode());
                            }
                            return;
                        }
                        List list = (List) result;
                        ResponseError res = new ResponseError();
                        try {
                            res.errorCode = Integer.parseInt((String) ((SoapPrimitive)list.get(0)).getValue());
                            res.message = (String) ((SoapPrimitive)list.get(1)).getValue();
                        } catch (Exception e) {
                            // Unlike most handlers, a parse failure here is reported as error -1
                            // instead of a half-filled success.
                            onErrorResponse(context, callback, -1);
                            return;
                        }
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Checks whether a card code is on file and returns only the numeric code inside a
     * RecurrentCardResponse.
     */
    public static void verifyCardOnFile(String tarcod, final JSoapCallback callback, final Activity context) {
        String method = PERS_STATE_CARD.concat(".Execute");
        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE.concat(PERS_STATE_CARD),
                method,
                NAME_SPACE.concat("/").concat(method),
                new CardQueryBody(tarcod),
                RecurrentCardResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        RecurrentCardResponse res = new RecurrentCardResponse();
                        // The code is read with SoapPrimitive.toString rather than getValue, which
                        // gives the primitive's text; a non-numeric value throws with no catch.
                        res.setCodError(Integer.parseInt((((SoapPrimitive)list.get(0)).toString())));
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Same request pattern as verifyCardOnFile on the CAMOMC endpoint, but the message at index 1
     * is also copied, so a one-item reply throws.
     */
    public static void verifyCamomc(String tarcod, final JSoapCallback callback, final Activity context) {
        String method = CAMOMC.concat(".Execute");
        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE.concat(CAMOMC),
                method,
                NAME_SPACE.concat("/").concat(method),
                new CamomcQueryBody(tarcod),
                RecurrentCardResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        RecurrentCardResponse res = new RecurrentCardResponse();
                        res.setCodError(Integer.parseInt((((SoapPrimitive)list.get(0)).toString())));
                        res.setMsgResponse(((SoapPrimitive)list.get(1)).toString());
                        onSuccessResponse(context, callback, res);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Registers this installation's welcome code and asks the server for the welcome flag,
     * returning code and the message text from index 2.
     */
    public static void getWelcomeFlag(final JSoapCallback callback, final Activity context){
        // The method string is written here without the "?wsdl" suffix that WELCOME_FLAG carries,
        // because the constant is used only for the URL.
        String method = "awsfactmsj.Execute";
        String namespace = NAME_SPACE.concat("/").concat(method);
        // The welcome code is generated once and kept in the preferences
        if(SharedPreferencesManager.getString(context, "welcome_code").isEmpty()){
            // saveString takes the value first and then the key, the reverse order of getString's
            // key argument.
            SharedPreferencesManager.saveString(UUID.randomUUID().toString(), "welcome_code", context);
        }

        // Reading the code back after the save step means the request always carries the stored
        // value, whether it was just created or already present.
        String welcomeCode = SharedPreferencesManager.getString(context, "welcome_code");

        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE.concat(WELCOME_FLAG),
                method,
                namespace,
                new WelcomeQueryBody(welcomeCode),
                WelcomeResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        List list = (List) result;
                        WelcomeResponse welcomeResponse = new WelcomeResponse();
                        welcomeResponse.setCodError(Integer.parseInt((((SoapPrimitive)list.get(0)).toString())));
                        // Index 1 is skipped and the text comes from index 2, so a two-item reply
                        // throws here with no catch.
                        welcomeResponse.setLabfmsgl(((SoapPrimitive)list.get(2)).toString());
                        onSuccessResponse(context, callback, welcomeResponse);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches a link for a key; the reply is expected as a bare String, which is wrapped into a
     * LinkResponse.
     */
    public static void getLink(String key, final JSoapCallback callback, final Activity context){
        String method = "AWSODESPRM.Execute";
        String namespace = NAME_SPACE.concat("/").concat(method);

        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE.concat(LINK),
                method,
                namespace,
                new LinkQueryBody(key),
                LinkResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        // Only a String result counts as success, since the handler neither reads
                        // a list nor passes any other object through.
                        if (result instanceof String) {
                            LinkResponse linkResponse = new LinkResponse();
                            linkResponse.setParcon((String) result);
                            onSuccessResponse(context, callback, linkResponse);
                        } else {
                            // Any other result shape reports error 0, which getApiError presents
                            // as a network-connection message even though a reply arrived.
                            onErrorResponse(context, callback, 0);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Fetches card data for the person code stored in preferences and returns code, message, card
     * code and a name from indexes 0 through 3.
     */
    public static void getCardData(final JSoapCallback callback, final Activity context){
        String method = "awsobttrjd.Execute";
        String namespace = NAME_SPACE.concat("/").concat(method);
        // The person code comes from preferences instead of a parameter, so it must be saved under
        // "pers_code" before this call, or whatever getString returns for a missing key is sent
        // instead.
        String persCode = SharedPreferencesManager.getString(context, "pers_code");

        SOAPManagerErrorPlus.get(NAME_SPACE_AB,
                URL_BASE.concat(CARD_DATA),
                method,
                namespace,
                new CardDataQueryBody(persCode),
                CardDataResponse.class,
                new JSoapCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List list = (List) result;
                        CardDataResponse cardDataResponse = new CardDataResponse();
                        // All four fields use toString and have no catch, so a short reply or a
                        // non-numeric code throws out of onSuccess with no callback.
                        cardDataResponse.setCodError(Integer.parseInt((((SoapPrimitive)list.get(0)).toString())));
                        cardDataResponse.setMsgResponse(((SoapPrimitive)list.get(1)).toString());
                        cardDataResponse.setTarcod(((SoapPrimitive)list.get(2)).toString());
                        cardDataResponse.setPrsnomCor(((SoapPrimitive)list.get(3)).toString());
                        onSuccessResponse(context, callback, cardDataResponse);
                    }

                    @Override
                    public void onError(int error) {
                        onErrorResponse(context, callback, error);
                    }
                });
    }

    /**
     * Generic code-and-message reply used by the financial log, undo and link calls; the annotated
     * fields let SOAPManagerErrorPlus fill it from a typed reply, and the enclosing class writes
     * them directly when it parses a list.
     */
    public static class ResponseError extends SOAPDeserializable {
        /**
         * The fields are package-private with no setters, so only code in this package can assign
         * them, as the list fallbacks above do.
         */
        @JSoapResField(name = "CodError")
        Integer errorCode;
        @JSoapResField(name = "MsgError")
        String message;

        /**
         * Returns a boxed Integer; the comparisons with 0 above unbox it and would throw on a
         * reply that left it null.
         */
        public Integer getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }



}
