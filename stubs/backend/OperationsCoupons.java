// Part of the stand-in for the app's backend servers (see Backend): the coupon operations (partners
// and categories, coupons by category and person, exchanging and reading a coupon, coupons near a
// place), favourite partners, the partner-coupon (OTC) service, the referral code, comments (WS137),
// claims and the list of shops. State kept in the data tree: a person's "coupons" (held, i.e.
// exchanged), "favoritePartners", "readCoupons", "referralCodes", "referrals", "comments" and
// "claims". The referral campaign's window is link L347 (OperationsOther answers the links).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Backend.Refusal;
import backend.Backend.Request;

import static backend.Backend.answer;

public final class OperationsCoupons {

    /** How near (km) a coupon's store must be to a place to be offered there. */
    static final double NEARBY_KM = 1.0;

    private final Backend backend;

    private OperationsCoupons(Backend backend) {
        this.backend = backend;
    }

    /** What a running stand-in keeps under a top-level key of its state, for whoever runs it to read. */
    public static JsonElement kept(Backend backend, String key) {
        return backend.data.get(key);
    }

    static void register(Backend backend) {
        OperationsCoupons op = new OperationsCoupons(backend);
        // SOAP servlets (ApiManager, RxSoapClient)
        backend.soap.put("awsregfrma", op::comment);
        backend.soap.put("awslispcjc", op::shops);
        // REST: appweb-api (ApiClient)
        backend.rest.put("GET /appweb-api/persons/{person_code}/favorites", op::partnersAndCategories);
        backend.rest.put("POST /appweb-api/persons/{person_code}/partners", r -> op.favorite(r, true));
        backend.rest.put("POST /appweb-api/persons/{person_code}/partners/remove", r -> op.favorite(r, false));
        backend.rest.put("GET /appweb-api/coupons/categories/{id}", op::couponsOfCategory);
        backend.rest.put("GET /appweb-api/coupons/categories", op::couponsOfCategory);
        backend.rest.put("POST /appweb-api/coupons/read", op::read);
        backend.rest.put("POST /appweb-api/coupons/exchange", op::exchange);
        backend.rest.put("POST /appweb-api/coupons/nearby", op::nearby);
        backend.rest.put("POST /appweb-api/claims", op::claim);
        // REST: bonus-api (BonusApiClient)
        backend.rest.put("POST /bonus-api/referrals/code", op::referralCode);
        backend.rest.put("POST /bonus-api/referrals/register", op::registerReferral);
        // REST: otc-api (OtcApiClient)
        backend.rest.put("GET /otc-api/coupons", op::partnerCoupons);
        backend.rest.put("GET /otc-api/coupons/used", op::usedPartnerCoupons);
    }

    private JsonObject person(String prsCod) {
        return backend.find(backend.list("people"), "PrsCod", prsCod);
    }

    /** The list kept for a person under a top-level state key, made on first use. */
    private JsonArray personList(String key, String prsCod) {
        if (!backend.data.has(key)) {
            backend.data.add(key, new JsonObject());
        }
        JsonObject byPerson = backend.data.getAsJsonObject(key);
        if (!byPerson.has(prsCod)) {
            byPerson.add(prsCod, new JsonArray());
        }
        return byPerson.getAsJsonArray(prsCod);
    }

    private JsonArray stateList(String key) {
        if (!backend.data.has(key)) {
            backend.data.add(key, new JsonArray());
        }
        return backend.list(key);
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement item : list) {
            if (item.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray list, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsString().equals(value)) {
                list.remove(i);
            }
        }
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- SOAP ----

    /** wsregfrma (WS137): keeps a comment; an empty one is refused. */
    private JsonObject comment(Request request) {
        String note = request.in("Rconota");
        if (note == null || note.isEmpty()) {
            return answer(1, "Escriba su comentario.");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("person", request.in("Prscod"));
        comment.addProperty("text", note);
        comment.addProperty("app", request.in("Rcoucre"));
        JsonArray comments = stateList("comments");
        comments.add(comment);
        return answer(0, "Gracias por su comentario (N° " + comments.size() + ").");
    }

    /** AWSLISPCJC: the points of exchange (shops) with their coordinates. */
    private JsonObject shops(Request request) {
        JsonObject answer = new JsonObject();
        answer.add("LisPCnj", backend.list("shops"));
        return answer;
    }

    // ---- REST: appweb-api ----

    /** The coupon categories with their partners, each marked when it is a favourite of the person. */
    private Object partnersAndCategories(Request request) {
        String prsCod = request.param("person_code");
        JsonArray favorites = person(prsCod) == null ? new JsonArray() : personList("favoritePartners", prsCod);
        JsonArray categories = new JsonArray();
        for (JsonElement element : backend.list("couponCategories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            boolean any = false;
            for (JsonElement socio : category.getAsJsonArray("socios")) {
                boolean favorite = contains(favorites, text(socio.getAsJsonObject(), "id"));
                socio.getAsJsonObject().addProperty("is_favorite", favorite ? 1 : 0);
                any |= favorite;
            }
            category.addProperty("added", any);
            categories.add(category);
        }
        JsonObject answer = new JsonObject();
        answer.add("person", new JsonArray());
        answer.add("categories", categories);
        return answer;
    }

    private Object favorite(Request request, boolean add) {
        String prsCod = request.param("person_code");
        if (person(prsCod) == null) {
            throw new Refusal(404, "No se encontró a la persona.");
        }
        String partner = text(request.json(), "id_socio");
        boolean known = false;
        for (JsonElement category : backend.list("couponCategories")) {
            known |= backend.find(category.getAsJsonObject().getAsJsonArray("socios"), "id", partner) != null;
        }
        if (!known) {
            throw new Refusal(404, "No existe el socio " + partner);
        }
        JsonArray favorites = personList("favoritePartners", prsCod);
        remove(favorites, partner);
        if (add) {
            favorites.add(partner);
        }
        JsonObject answer = new JsonObject();
        answer.add("favorites", favorites);
        return answer;
    }

    /** A coupon as the person sees it: exchanged (held, with its code) and read. */
    private JsonObject couponFor(JsonObject coupon, String prsCod) {
        JsonObject person = person(prsCod);
        JsonObject copy = coupon.deepCopy();
        boolean exchanged = person != null && contains(person.getAsJsonArray("coupons"), text(coupon, "id"));
        copy.addProperty("exchanged", exchanged ? 1 : 0);
        copy.addProperty("readed", person != null && contains(personList("readCoupons", prsCod), text(coupon, "id")));
        if (exchanged) {
            copy.addProperty("code_assigned", code(text(coupon, "id"), prsCod));
        }
        return copy;
    }

    /** The barcode of a coupon a person holds: digits of the coupon and the person. */
    private static String code(String couponId, String prsCod) {
        return "77" + couponId.replaceAll("\\D", "") + prsCod;
    }

    /** The coupons of a category (all of them for no category) as the person sees them. */
    private Object couponsOfCategory(Request request) {
        String category = request.param("id");
        String prsCod = request.param("person_code");
        JsonArray coupons = new JsonArray();
        for (JsonElement coupon : backend.list("coupons")) {
            if (category == null || category.isEmpty() || category.equals(text(coupon.getAsJsonObject(), "category"))) {
                coupons.add(couponFor(coupon.getAsJsonObject(), prsCod));
            }
        }
        return coupons;
    }

    private JsonObject coupon(Request request, JsonObject body) {
        JsonObject coupon = backend.find(backend.list("coupons"), "id", text(body, "coupon_id"));
        if (coupon == null || person(text(body, "person_code")) == null) {
            throw new Refusal(404, "No se encontró el cupón o la persona.");
        }
        return coupon;
    }

    private Object read(Request request) {
        JsonObject body = request.json();
        JsonObject coupon = coupon(request, body);
        JsonArray read = personList("readCoupons", text(body, "person_code"));
        if (!contains(read, text(coupon, "id"))) {
            read.add(text(coupon, "id"));
        }
        return couponFor(coupon, text(body, "person_code"));
    }

    /**
     * Exchanges a coupon: its points come off the person's points accounts (in their order) and its
     * soles off the main soles card; the person then holds it, and its code is the answer.
     */
    private Object exchange(Request request) {
        JsonObject body = request.json();
        JsonObject coupon = coupon(request, body);
        String prsCod = text(body, "person_code");
        JsonArray held = person(prsCod).getAsJsonArray("coupons");
        if (contains(held, text(coupon, "id"))) {
            throw new Refusal(409, "El cupón ya fue canjeado.");
        }
        JsonArray accounts = backend.filter(backend.list("pointAccounts"), "CtaPrsCod", prsCod);
        long points = Long.parseLong(text(coupon, "puntos"));
        long total = 0;
        for (JsonElement account : accounts) {
            total += Long.parseLong(text(account.getAsJsonObject(), "CtaSalDsp").trim());
        }
        double price = Double.parseDouble(text(coupon, "price"));
        JsonObject card = null;
        for (JsonElement item : backend.filter(backend.list("solesCards"), "prsCod", prsCod)) {
            card = "P".equals(text(item.getAsJsonObject(), "Tarrol")) ? item.getAsJsonObject() : card;
        }
        if (points > total || (price > 0 && (card == null || card.get("Tarsal").getAsDouble() < price))) {
            throw new Refusal(402, "Saldo insuficiente para canjear el cupón.");
        }
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            long balance = Long.parseLong(text(account, "CtaSalDsp").trim());
            long taken = Math.min(balance, points);
            account.addProperty("CtaSalDsp", String.valueOf(balance - taken));
            points -= taken;
        }
        if (price > 0) {
            card.addProperty("Tarsal", card.get("Tarsal").getAsDouble() - price);
        }
        held.add(text(coupon, "id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code(text(coupon, "id"), prsCod));
        return answer;
    }

    /** The coupons the person does not hold yet that have a store within NEARBY_KM of the place. */
    private Object nearby(Request request) {
        JsonObject body = request.json();
        String prsCod = text(body, "person_code");
        double lat = body.get("x").getAsDouble();
        double lng = body.get("y").getAsDouble();
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.list("coupons")) {
            JsonObject coupon = couponFor(element.getAsJsonObject(), prsCod);
            boolean near = false;
            JsonArray stores = coupon.getAsJsonArray("tiendas");
            for (int i = 0; stores != null && i < stores.size(); i++) {
                JsonObject store = stores.get(i).getAsJsonObject();
                near |= km(lat, lng, Double.parseDouble(text(store, "lat")), Double.parseDouble(text(store, "lng"))) <= NEARBY_KM;
            }
            if (near && coupon.get("exchanged").getAsInt() == 0) {
                found.add(coupon);
            }
        }
        return found;
    }

    /** Great-circle distance in kilometres. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Keeps a claim of the claims book; its number is the answer. */
    private Object claim(Request request) {
        JsonObject claim = new JsonObject();
        for (String field : new String[]{"name", "last_name", "email", "document", "phone", "cell_phone", "service",
                "comment_service", "type", "comment_type", "address"}) {
            claim.addProperty(field, request.param(field));
        }
        if (claim.get("email").isJsonNull() || claim.get("comment_type").isJsonNull()) {
            throw new Refusal(400, "Faltan datos del reclamo.");
        }
        JsonArray claims = stateList("claims");
        claims.add(claim);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", claims.size());
        return answer;
    }

    // ---- REST: bonus-api ----

    /** The person's referral code: first name and person code, made once and kept. */
    private Object referralCode(Request request) {
        JsonObject person = referrer(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("codError", person == null ? 2 : 0);
        answer.addProperty("msjError", person == null ? "No se encontró a la persona." : "");
        if (person != null) {
            JsonArray codes = personList("referralCodes", text(person, "PrsCod"));
            if (codes.size() == 0) {
                codes.add(text(person, "PrsPriNom").toUpperCase() + text(person, "PrsCod"));
            }
            answer.addProperty("RabCodAGe", codes.get(0).getAsString());
        }
        return answer;
    }

    /** Registers that the person shared the code; a code not made yet is refused. */
    private Object registerReferral(Request request) {
        JsonObject person = referrer(request);
        JsonObject answer = new JsonObject();
        boolean made = person != null && personList("referralCodes", text(person, "PrsCod")).size() > 0;
        answer.addProperty("codError", made ? 0 : 2);
        answer.addProperty("msjError", made ? "" : "Aún no tiene un código de referido.");
        if (made) {
            JsonObject referral = new JsonObject();
            referral.addProperty("person", text(person, "PrsCod"));
            referral.addProperty("code", personList("referralCodes", text(person, "PrsCod")).get(0).getAsString());
            referral.addProperty("user", text(request.json(), "UserId"));
            stateList("referrals").add(referral);
            answer.addProperty("PrsPriNom", text(person, "PrsPriNom"));
        }
        return answer;
    }

    private JsonObject referrer(Request request) {
        if (!backend.authorized(request)) {
            throw new Refusal(401, "Token de acceso no válido");
        }
        return person(text(request.json(), "LabPrsCod"));
    }

    // ---- REST: otc-api ----

    /** The partner coupons of a document not used yet, of one partner (ambito) when given. */
    private Object partnerCoupons(Request request) {
        String ambito = request.param("ambito");
        JsonArray found = new JsonArray();
        for (JsonElement coupon : backend.filter(backend.list("partnerCoupons"), "document", request.param("document"))) {
            JsonObject item = coupon.getAsJsonObject();
            if (!item.get("used").getAsBoolean() && (ambito == null || ambito.equalsIgnoreCase(text(item, "ambito")))) {
                found.add(item);
            }
        }
        return found;
    }

    /** The partner coupons the person (by the person's document) used. */
    private Object usedPartnerCoupons(Request request) {
        JsonObject person = person(request.param("person_code"));
        JsonArray used = new JsonArray();
        if (person != null) {
            for (JsonElement coupon : backend.filter(backend.list("partnerCoupons"), "document", text(person, "PrsNroDoc"))) {
                JsonObject item = coupon.getAsJsonObject();
                if (item.get("used").getAsBoolean()) {
                    JsonObject cupon = new JsonObject();
                    for (String[] names : new String[][]{{"ambito", "ambito"}, {"codcampania", "codCampania"},
                            {"mensaje", "mensaje"}, {"descuento", "descuento"}, {"fechaini", "fechaIni"}, {"fechafin", "fechaFin"},
                            {"codimagen", "codImagen"}, {"codbarraoffline", "codBarraOffLine"}, {"legal", "legal"}}) {
                        cupon.add(names[1], item.get(names[0]));
                    }
                    used.add(cupon);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cupones", used);
        return answer;
    }
}
