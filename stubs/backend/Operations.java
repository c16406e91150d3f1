// Part of the stand-in for the app's backend servers (see Backend): one handler per SOAP operation
// and REST route, each computing its answer from the request and the state of the data file. Later
// operations are added here the same way: a line in register() and one method. A SOAP answer that
// ApiManager reads by position starts with Coderror and Msjerror (answer(...)); one it reads as a
// single text holds one element; any other is read into the output class by element name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Backend.Refusal;
import backend.Backend.Request;

import static backend.Backend.answer;
import static backend.Backend.live;
import static backend.Backend.pick;

final class Operations {

    static final String BAD_KEY = "La clave de acceso no es válida o venció. Vuelva a intentarlo.";

    private final Backend backend;

    private Operations(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Operations op = new Operations(backend);
        OperationsPoints.register(backend);
        // SOAP servlets (ApiManager, RxSoapClient)
        backend.soap.put("awslistipdo", op::documents);
        backend.soap.put("awslogusuap", op::login);
        backend.soap.put("awslisctapu", op::pointAccounts);
        backend.soap.put("awslisntrjf", op::solesCards);
        backend.soap.put("awsodestau", op::parameter);
        // REST: bonus-api (BonusApiClient)
        backend.rest.put("POST /bonus-api/oauth/token", op::accessToken);
        backend.rest.put("GET /bonus-api/key", op::publicKey);
        backend.rest.put("POST /bonus-api/clients/exists", op::existsClient);
        backend.rest.put("POST /bonus-api/coupons/quantity", op::couponQuantity);
        // REST: appweb-api (ApiClient)
        backend.rest.put("GET /appweb-api/banners", r -> backend.list("banners"));
        backend.rest.put("GET /appweb-api/banners/affiliation", r -> backend.list("affiliationBanners"));
        backend.rest.put("GET /appweb-api/popup", op::popup);
        backend.rest.put("GET /appweb-api/categories", r -> backend.list("categories"));
        backend.rest.put("POST /appweb-api/persons", op::addPerson);
        backend.rest.put("POST /appweb-api/persons/token", op::refreshToken);
        // REST: otc-api (OtcApiClient)
        backend.rest.put("GET /otc-api/coupons/count", op::partnerCouponCount);
        OperationsCoupons.register(backend);
        OperationsOther.register(backend);
        OperationsLogin.register(backend);
        OperationsStore.register(backend);
        OperationsRecharge.register(backend);
    }

    private JsonObject person(String prsCod) {
        return backend.find(backend.list("people"), "PrsCod", prsCod);
    }

    private JsonObject personByDocument(String tipDocCod, String prsNroDoc) {
        for (JsonElement item : backend.filter(backend.list("people"), "PrsNroDoc", prsNroDoc)) {
            if (item.getAsJsonObject().get("TipDocCod").getAsString().equals(tipDocCod)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private void requireToken(Request request) {
        if (!backend.authorized(request)) {
            throw new Refusal(401, "Token de acceso no válido");
        }
    }

    // ---- SOAP ----

    /** AWSLISTIPDO: the document types. */
    private JsonObject documents(Request request) {
        JsonObject answer = new JsonObject();
        answer.add("Listipdo", backend.list("documents"));
        return answer;
    }

    /** AWSLOGUSUAP: log-in with document and the 6-digit app key (PIN). */
    private JsonObject login(Request request) {
        JsonObject person = personByDocument(request.in("Tipdoccod"), request.in("Prsnrodoc"));
        if (person == null) {
            return answer(3, "El documento no está afiliado al programa.");
        }
        String status = text(person, "status");
        if (!"A".equals(status)) {
            return answer(4, text(backend.data.getAsJsonObject("statusMessages"), status));
        }
        String pin = text(person, "pin");
        if (pin == null) {
            return answer(8, "Aún no ha creado su clave.");
        }
        if (!pin.equals(request.in("Usucla"))) {
            return answer(1, "La clave ingresada es incorrecta.");
        }
        JsonObject answer = answer(0, "");
        answer.addProperty("Prscod", text(person, "PrsCod"));
        return answer;
    }

    /** AWSLISCTAPU: the points accounts of a person; needs a live public key. */
    private JsonObject pointAccounts(Request request) {
        if (!live(backend.keys, request.in("Wslclave2"))) {
            return answer(99, BAD_KEY);
        }
        if (person(request.in("Ctaprscod")) == null) {
            return answer(2, "No se encontró a la persona.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement account : backend.filter(backend.list("pointAccounts"), "CtaPrsCod", request.in("Ctaprscod"))) {
            items.add(pick(account.getAsJsonObject(), "CtaPrsCod", "CtaCod", "CtaPrsNom", "PCtaAsoCod", "PCtaAsoNom",
                    "PCtaTipNom", "CtaSalDsp", "CtaSalVig", "TarCod"));
        }
        JsonObject answer = answer(0, "");
        answer.add("Lisctapu", items);
        return answer;
    }

    /** AWSLISNTRJF: the soles cards of a person; needs a live public key. */
    private JsonObject solesCards(Request request) {
        if (!live(backend.keys, request.in("Wslclave2"))) {
            return answer(99, BAD_KEY);
        }
        JsonArray cards = backend.filter(backend.list("solesCards"), "prsCod", request.in("Prscod"));
        if (cards.size() == 0) {
            return answer(9998, "No tiene tarjetas de soles.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement card : cards) {
            items.add(pick(card.getAsJsonObject(), "Tarali", "Tarsal", "Tarcod", "Tarnummc", "Tarnronb", "Tarrol", "Tartit"));
        }
        JsonObject answer = answer(0, "");
        answer.add("Lisntrjf", items);
        return answer;
    }

    /** wsodestau (WS53): one value of the parameter tables; an unknown entry is a SOAP Fault. */
    private JsonObject parameter(Request request) {
        for (JsonElement item : backend.filter(backend.list("parameters"), "Codtab", request.in("Codtab"))) {
            if (item.getAsJsonObject().get("Codtabtab").getAsString().equals(request.in("Codtabtab"))) {
                return pick(item.getAsJsonObject(), "Desctabtab");
            }
        }
        throw new Refusal(500, "No parameter " + request.in("Codtab") + "/" + request.in("Codtabtab"));
    }

    // ---- REST: bonus-api ----

    private Object accessToken(Request request) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", backend.issue(backend.tokens));
        token.addProperty("token_type", "OAuth");
        token.addProperty("expires_in", Backend.LIFETIME_MS / 1000);
        return token;
    }

    private Object publicKey(Request request) {
        requireToken(request);
        JsonObject key = new JsonObject();
        key.addProperty("CacLLave", backend.issue(backend.keys));
        return key;
    }

    /**
     * The person of a document: 0 with an app key, 7 with only a web key to validate, 8 with no key
     * yet, 3 when not affiliated, 4 when the affiliation is not active.
     */
    private Object existsClient(Request request) {
        requireToken(request);
        JsonObject body = request.json();
        JsonObject person = personByDocument(body.get("TipDocCod").getAsString(), body.get("PrsNroDoc").getAsString());
        JsonObject answer = new JsonObject();
        if (person == null) {
            // A D.N.I. must be in the identity registry; other documents cannot be checked.
            boolean real = body.get("TipDocCod").getAsInt() != 1 || backend.find(backend.list("registry"), "PrsNroDoc", body.get("PrsNroDoc").getAsString()) != null;
            answer.addProperty("codError", real ? 3 : 5);
            answer.addProperty("msjError", real ? "El documento no está afiliado al programa." : "El número de documento no existe en el registro de identidad.");
            return answer;
        }
        String status = text(person, "status");
        int code = !"A".equals(status) ? 4 : text(person, "pin") != null ? 0 : text(person, "webKey") != null ? 7 : 8;
        answer.addProperty("codError", code);
        answer.addProperty("msjError", code == 4 ? text(backend.data.getAsJsonObject("statusMessages"), status) : "");
        for (String field : new String[]{"PrsCod", "PrsCorEle", "PrsMai", "PrsNroCel", "PrsNroTlf", "PrsPriNom", "DistCod",
                "DptoCod", "EstCivCod", "ProvCod", "PrsApeMat", "PrsApePat", "PrsDirCTab", "PrsSegNom", "PrsSex"}) {
            answer.add(field, person.get(field));
        }
        return answer;
    }

    /** The number of coupons a person holds. */
    private Object couponQuantity(Request request) {
        JsonObject person = person(text(request.json(), "prsCod"));
        JsonObject answer = new JsonObject();
        answer.addProperty("codError", person == null ? 2 : 0);
        answer.addProperty("msjError", person == null ? "No se encontró a la persona." : "");
        answer.addProperty("cantCou", person == null ? 0 : person.getAsJsonArray("coupons").size());
        return answer;
    }

    // ---- REST: appweb-api ----

    private Object popup(Request request) {
        JsonObject popup = new JsonObject();
        popup.add("Popup", backend.data.get("popup"));
        return popup;
    }

    /** Registers the device token of a person who logged in. */
    private Object addPerson(Request request) {
        return saveDeviceToken(request.param("person_code"), request.param("device_token"));
    }

    private Object refreshToken(Request request) {
        JsonObject body = request.json();
        return saveDeviceToken(text(body, "person_code"), text(body, "device_token"));
    }

    private Object saveDeviceToken(String prsCod, String deviceToken) {
        JsonObject person = person(prsCod);
        if (person == null) {
            throw new Refusal(404, "No se encontró a la persona.");
        }
        JsonArray tokens = person.getAsJsonArray("deviceTokens");
        if (deviceToken != null && !deviceToken.isEmpty() && !tokens.toString().contains("\"" + deviceToken + "\"")) {
            tokens.add(deviceToken);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("person_code", prsCod);
        answer.add("device_tokens", tokens);
        return answer;
    }

    // ---- REST: otc-api ----

    /** The partner coupons of a document that are not used yet. */
    private Object partnerCouponCount(Request request) {
        int count = 0;
        for (JsonElement coupon : backend.filter(backend.list("partnerCoupons"), "document", request.param("document"))) {
            count += coupon.getAsJsonObject().get("used").getAsBoolean() ? 0 : 1;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("countCoupon", count);
        return answer;
    }
}
