// Part of the stand-in for the app's backend servers (see Backend): the bonus-api operations of log-in,
// keys and affiliation (web key check, one-time codes and the new 6-digit app key, new affiliations,
// person update, risk check, ubigeo lists). What they write (new people, their data, keys, the codes
// sent, the risk checks) stays in the running stand-in's state, so a person affiliated or given a new
// key logs in with it afterwards. A sent code is not delivered anywhere: it is kept under "sentCodes".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Backend.Refusal;
import backend.Backend.Request;

import java.security.SecureRandom;

import static backend.Backend.live;

final class OperationsLogin {

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();

    private OperationsLogin(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        OperationsLogin op = new OperationsLogin(backend);
        backend.rest.put("POST /bonus-api/keys/validate", op::validateKey);
        backend.rest.put("POST /bonus-api/codes", op::sendCode);
        backend.rest.put("POST /bonus-api/codes/validate", op::validateCode);
        backend.rest.put("POST /bonus-api/affiliations", op::newAffiliation);
        backend.rest.put("POST /bonus-api/persons/update", op::updatePerson);
        backend.rest.put("POST /bonus-api/risk", op::risk);
        backend.rest.put("POST /bonus-api/ubigeo/departments", r -> lista(backend.data.getAsJsonObject("ubigeo").getAsJsonArray("departments")));
        backend.rest.put("POST /bonus-api/ubigeo/provinces", r -> lista(backend.filter(
                backend.data.getAsJsonObject("ubigeo").getAsJsonArray("provinces"), "DptoCod", text(r.json(), "DptoCod"))));
        backend.rest.put("POST /bonus-api/ubigeo/districts", op::districts);
        backend.rest.put("GET /bonus-api/ubigeo/places", r -> lista(backend.list("addressPlaces")));
        backend.rest.put("GET /bonus-api/ubigeo/zones", r -> lista(backend.list("addressZones")));
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject message(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("codError", code);
        answer.addProperty("msjError", message);
        return answer;
    }

    private static JsonObject lista(JsonArray items) {
        JsonObject answer = message(0, "");
        answer.add("Lista", items);
        return answer;
    }

    private void requireToken(Request request) {
        if (!backend.authorized(request)) {
            throw new Refusal(401, "Token de acceso no válido");
        }
    }

    private JsonObject person(String prsCod) {
        return prsCod == null ? null : backend.find(backend.list("people"), "PrsCod", prsCod);
    }

    private JsonObject personByDocument(String tipDocCod, String prsNroDoc) {
        for (JsonElement item : backend.filter(backend.list("people"), "PrsNroDoc", prsNroDoc)) {
            if (item.getAsJsonObject().get("TipDocCod").getAsString().equals(tipDocCod)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The web key (clave web) of a person, checked before the app key may be changed. */
    private Object validateKey(Request request) {
        requireToken(request);
        JsonObject body = request.json();
        JsonObject person = person(text(body, "PrsCod"));
        if (person == null) {
            return message(2, "No se encontró a la persona.");
        }
        String webKey = text(person, "webKey");
        if (webKey == null || !webKey.equals(text(body, "PrsClaAaw"))) {
            return message(1, "La clave web ingresada es incorrecta.");
        }
        return message(0, "");
    }

    /**
     * A new 6-digit code for a person, to the destination given (a phone, tipoDestino 0, or an
     * e-mail, 1) or else to the person's mobile number; it replaces any earlier code of the person.
     */
    private Object sendCode(Request request) {
        requireToken(request);
        JsonObject body = request.json();
        JsonObject person = person(text(body, "prsCod"));
        if (person == null) {
            return message(2, "No se encontró a la persona.");
        }
        String destino = text(body, "destino");
        if (destino == null || destino.isEmpty()) {
            destino = text(person, "PrsNroCel");
        }
        if (destino == null || destino.isEmpty()) {
            return message(1, "No tiene un teléfono o correo registrado para enviarle el código.");
        }
        JsonArray sent = backend.list("sentCodes");
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (text(sent.get(i).getAsJsonObject(), "prsCod").equals(text(person, "PrsCod"))) {
                sent.remove(i);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("prsCod", text(person, "PrsCod"));
        code.addProperty("destino", destino);
        code.addProperty("tipoDestino", text(body, "tipoDestino"));
        code.addProperty("codigo", String.format("%06d", random.nextInt(1000000)));
        code.addProperty("until", System.currentTimeMillis() + Backend.LIFETIME_MS);
        sent.add(code);
        return message(0, "");
    }

    /** The code last sent to a person, with the new 6-digit app key it confirms; the key is set. */
    private Object validateCode(Request request) {
        requireToken(request);
        JsonObject body = request.json();
        JsonObject person = person(text(body, "prsCod"));
        if (person == null) {
            return message(2, "No se encontró a la persona.");
        }
        String key = text(body, "clave");
        if (key == null || !key.matches("\\d{6}")) {
            return message(3, "La clave debe tener 6 dígitos.");
        }
        JsonArray sent = backend.list("sentCodes");
        for (int i = 0; i < sent.size(); i++) {
            JsonObject code = sent.get(i).getAsJsonObject();
            if (text(code, "prsCod").equals(text(person, "PrsCod")) && text(code, "codigo").equals(text(body, "codigo"))
                    && code.get("until").getAsLong() > System.currentTimeMillis()) {
                sent.remove(i);
                person.addProperty("pin", key);
                return message(0, "");
            }
        }
        return message(1, "El código ingresado no es correcto o ya venció.");
    }

    /**
     * Affiliates a document with its birth date (d-M-yyyy or yyyy-M-d as the app sends it): 4 when
     * it is already affiliated; a D.N.I. must be in the identity registry with that birth date (else
     * 2), and brings the registry's names. The new person has no key yet, so the answer is 8.
     */
    private Object newAffiliation(Request request) {
        JsonObject body = request.json();
        if (!live(backend.keys, text(body, "WSLClave2"))) {
            return message(99, Operations.BAD_KEY);
        }
        String tipDocCod = text(body, "TipDocCod");
        String prsNroDoc = text(body, "PrsNroDoc");
        String birthDate = date(text(body, "PrsFecNac"));
        JsonObject known = personByDocument(tipDocCod, prsNroDoc);
        if (known != null) {
            JsonObject answer = message(4, "El documento ya está afiliado al programa.");
            answer.addProperty("PrsPriNom", text(known, "PrsPriNom"));
            return answer;
        }
        JsonObject registered = "1".equals(tipDocCod) ? backend.find(backend.list("registry"), "PrsNroDoc", prsNroDoc) : null;
        if ("1".equals(tipDocCod) && (registered == null || !text(registered, "birthDate").equals(birthDate))) {
            return message(2, "Los datos ingresados no coinciden con el registro de identidad.");
        }
        int last = 0;
        for (JsonElement item : backend.list("people")) {
            last = Math.max(last, item.getAsJsonObject().get("PrsCod").getAsInt());
        }
        JsonObject person = new JsonObject();
        person.addProperty("PrsCod", String.valueOf(last + 1));
        person.addProperty("TipDocCod", Integer.parseInt(tipDocCod));
        person.addProperty("PrsNroDoc", prsNroDoc);
        person.addProperty("status", "A");
        for (String field : new String[]{"PrsPriNom", "PrsSegNom", "PrsApePat", "PrsApeMat", "PrsSex"}) {
            person.addProperty(field, registered == null ? "" : text(registered, field));
        }
        person.addProperty("EstCivCod", 1);
        for (String field : new String[]{"PrsMai", "PrsCorEle", "PrsNroCel", "PrsNroTlf", "DptoCod", "ProvCod", "DistCod", "PrsDirCTab"}) {
            person.addProperty(field, "");
        }
        person.addProperty("birthDate", birthDate);
        person.add("coupons", new JsonArray());
        person.add("deviceTokens", new JsonArray());
        backend.list("people").add(person);
        JsonObject answer = message(8, "");
        for (String field : new String[]{"PrsCod", "PrsPriNom", "PrsSegNom", "PrsApePat", "PrsApeMat", "PrsSex", "EstCivCod"}) {
            answer.add(field, person.get(field));
        }
        return answer;
    }

    /** "1996-5-21" or "21/05/1996" as dd/MM/yyyy; null stays null. */
    private static String date(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split("[-/]");
        if (parts.length != 3) {
            return value;
        }
        boolean yearFirst = parts[0].length() == 4;
        return String.format("%02d/%02d/%s", Integer.parseInt(yearFirst ? parts[2] : parts[0]), Integer.parseInt(parts[1]),
                yearFirst ? parts[0] : parts[2]);
    }

    /** The data an affiliated person completes: names, contact, address. Gives the person a card. */
    private Object updatePerson(Request request) {
        JsonObject body = request.json();
        if (!live(backend.keys, text(body, "WSLClave2"))) {
            return message(99, Operations.BAD_KEY);
        }
        JsonObject person = personByDocument(text(body, "TipDocCod"), text(body, "PrsNroDoc"));
        if (person == null) {
            return message(2, "El documento no está afiliado al programa.");
        }
        for (String field : new String[]{"PrsPriNom", "PrsSegNom", "PrsApePat", "PrsApeMat", "PrsSex", "DptoCod", "ProvCod", "DistCod"}) {
            person.addProperty(field, text(body, field));
        }
        if ("NONE".equals(text(person, "PrsSegNom"))) {
            person.addProperty("PrsSegNom", "");
        }
        person.add("EstCivCod", body.get("EstCivCod"));
        person.addProperty("PrsMai", text(body, "PrsMai"));
        person.addProperty("PrsCorEle", text(body, "PrsMai"));
        person.addProperty("PrsNroTlf", text(body, "PrsNroTlf"));
        person.addProperty("PrsNroCel", text(body, "PrsNroTlf"));
        JsonObject place = backend.find(backend.list("addressPlaces"), "TDomCod", text(body, "TDomCod"));
        String address = text(body, "PrsDirCTab");
        if (address == null || address.isEmpty()) {
            address = (place == null ? "" : text(place, "TDomDsc") + " ") + text(body, "PrsTDomN") + " " + text(body, "PrsNroViv");
        }
        person.addProperty("PrsDirCTab", address.trim());
        if (!person.has("TarCod")) {
            person.addProperty("TarCod", 7000000000000L + person.get("PrsCod").getAsLong());
        }
        JsonObject answer = message(0, "");
        answer.add("PrsCod", person.get("PrsCod"));
        answer.add("TarCod", person.get("TarCod"));
        return answer;
    }

    /**
     * The risk check of an operation (A affiliation, C purchase): it needs the device analytics
     * session id, and is kept with the order id it gets.
     */
    private Object risk(Request request) {
        JsonObject body = request.json();
        if (person(text(body, "codPers")) == null) {
            return message(2, "No se encontró a la persona.");
        }
        String sessionId = text(body, "sessionId");
        if (sessionId == null || sessionId.isEmpty()) {
            return message(1, "No se pudo evaluar la operación: falta la sesión del dispositivo.");
        }
        JsonArray checks = backend.list("riskChecks");
        JsonObject check = new JsonObject();
        for (String field : new String[]{"tipoOpe", "codPers", "sessionId", "origen", "direccionIP"}) {
            check.addProperty(field, text(body, field));
        }
        check.addProperty("ordenId", checks.size() + 1);
        checks.add(check);
        JsonObject answer = message(0, "");
        answer.add("ordenId", check.get("ordenId"));
        return answer;
    }

    private Object districts(Request request) {
        JsonObject body = request.json();
        JsonArray found = new JsonArray();
        for (JsonElement item : backend.filter(backend.data.getAsJsonObject("ubigeo").getAsJsonArray("districts"), "DptoCod", text(body, "DptoCod"))) {
            if (item.getAsJsonObject().get("ProvCod").getAsString().equals(text(body, "ProvCod"))) {
                found.add(item);
            }
        }
        return lista(found);
    }
}
