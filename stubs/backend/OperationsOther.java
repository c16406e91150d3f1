// Part of the stand-in for the app's backend servers (see Backend): the operations of the screens
// that nothing in the app starts (campaign paid with points, virtual certificates, saved recurrent
// cards and their automatic recharge criteria, a person's data for a card payment, password
// recovery, the legacy register and the welcome link). Each answer is computed from the request
// and the state of the data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Backend.Request;

import static backend.Backend.answer;
import static backend.Backend.live;
import static backend.Backend.pick;

final class OperationsOther {

    private final Backend backend;

    private OperationsOther(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        OperationsOther op = new OperationsOther(backend);
        backend.soap.put("awsaptocmc", op::payCampaign);
        backend.soap.put("awsliscerv", op::certificates);
        backend.soap.put("awslisdetp", op::certificateDetail);
        backend.soap.put("awslistrja", op::recurrentCards);
        backend.soap.put("awsdatinta", op::userInformation);
        backend.soap.put("awselitrja", op::deleteRecurrentCard);
        backend.soap.put("awsdescra", op::criterionDescription);
        backend.soap.put("awsliscra", op::criteria);
        backend.soap.put("awsregcra", op::registerCriterion);
        backend.soap.put("awsmodcra", op::changeCriterion);
        backend.soap.put("awselicra", op::deleteCriterion);
        backend.soap.put("awsrecclaap", op::recoverPassword);
        backend.soap.put("awsodatclie", op::personLookup);
        backend.soap.put("awsregusuap", op::registerUser);
        backend.soap.put("awsodesprm", op::link);
        // The points-detail form of this servlet (Ctanro) belongs to the points screens' operations.
        backend.soap.putIfAbsent("awslisntrj", op::pointCards);
    }

    private JsonObject person(String prsCod) {
        return backend.find(backend.list("people"), "PrsCod", prsCod);
    }

    private static int number(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** wsaptocmc (WS112): pays a campaign with points from the person's first points account. */
    private JsonObject payCampaign(Request request) {
        if (!live(backend.keys, request.in("Wslclave2"))) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject account = backend.find(backend.list("pointAccounts"), "CtaPrsCod", request.in("Prscod"));
        if (account == null) {
            return answer(2, "No se encontró la cuenta de puntos.");
        }
        int points = number(request.in("Prepto") == null ? "0" : request.in("Prepto"));
        int balance = number(account.get("CtaSalDsp").getAsString());
        if (points <= 0) {
            return answer(3, "El monto de puntos no es válido.");
        }
        if (points > balance) {
            return answer(4, "No tiene puntos suficientes para la campaña.");
        }
        account.addProperty("CtaSalDsp", String.valueOf(balance - points));
        account.addProperty("CtaSalVig", String.format("%.2f", number(account.get("CtaSalVig").getAsString()) - (double) points));
        JsonObject movement = new JsonObject();
        movement.addProperty("date", java.time.LocalDate.now().toString());
        movement.addProperty("description", "Pago de campaña " + request.in("Pcnjcod"));
        movement.addProperty("points", -points);
        account.getAsJsonArray("movements").add(movement);
        return answer(0, "Pagó " + points + " puntos. Su saldo es de " + (balance - points) + " puntos.");
    }

    /** AWSLISNTRJ (cards form): the bonus cards of a points account, with what each may do. */
    private JsonObject pointCards(Request request) {
        JsonObject account = backend.find(backend.list("pointAccounts"), "CtaCod", request.in("Ctacod"));
        if (account == null || !account.get("CtaPrsCod").getAsString().equals(request.in("Ctaprscod"))) {
            return answer(2, "No se encontró la cuenta de puntos.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement card : backend.filter(backend.list("pointCards"), "CtaCod", request.in("Ctacod"))) {
            items.add(pick(card.getAsJsonObject(), "Tarali", "Tarcod", "Tardes", "Taracu", "Tarcnj"));
        }
        JsonObject answer = items.size() == 0 ? answer(1, "La cuenta no tiene tarjetas.") : answer(0, "");
        answer.add("Lisnuetrj", items);
        return answer;
    }

    /** AWSLISCERV: the virtual certificates of a points account. */
    private JsonObject certificates(Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement item : backend.filter(backend.list("certificates"), "CtaCod", request.in("Ctacod"))) {
            if (item.getAsJsonObject().get("CtaPrsCod").getAsString().equals(request.in("Ctaprscod"))) {
                items.add(pick(item.getAsJsonObject(), "CrtNum", "CrtCodAut", "CrtCodEst", "CrtDesEst", "CrtDesPro", "CrtCodPro"));
            }
        }
        JsonObject answer = items.size() == 0 ? answer(1, "No tiene certificados virtuales.") : answer(0, "");
        answer.add("Liscervir", items);
        return answer;
    }

    /** AWSLISDETP: the detail lines of a certificate's product. */
    private JsonObject certificateDetail(Request request) {
        JsonObject product = backend.find(backend.list("certificateProducts"), "CrtCodPro", request.in("Codprobon"));
        JsonArray lines = new JsonArray();
        JsonObject answer = product == null ? answer(1, "No se encontró el producto del certificado.") : answer(0, "");
        if (product != null) {
            int sequence = 1;
            for (JsonElement line : product.getAsJsonArray("lines")) {
                JsonObject item = new JsonObject();
                item.addProperty("SecLinDet", sequence++);
                item.add("DesLinDet", line);
                lines.add(item);
            }
        }
        answer.add("Lisdetpcrt", lines);
        return answer;
    }

    private JsonObject card(Request request) {
        for (JsonElement card : backend.filter(backend.list("recurrentCards"), "PtaPrsCod", request.in("Ptaprscod"))) {
            if (card.getAsJsonObject().get("PtaIdTrj").getAsString().equals(request.in("Ptaidtrj"))) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** AWSLISTRJA: the saved recurrent-payment cards of a person. */
    private JsonObject recurrentCards(Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement card : backend.filter(backend.list("recurrentCards"), "PtaPrsCod", request.in("Ptaprscod"))) {
            items.add(pick(card.getAsJsonObject(), "PtaUsuCom", "PtaUsuPme", "PtaSec", "PtaBinTrj", "PtaBraTrj", "PtaRefCod",
                    "PtaIdTrj", "PtaTokTrj"));
        }
        JsonObject answer = answer(0, "");
        answer.add("Lisregtrj", items);
        return answer;
    }

    /**
     * AWSDATINTA: a person's data for a card payment: name, document, address (city, postal code
     * and department from the ubigeo lists), phones, e-mail and the payment users of their saved
     * cards (empty without one).
     */
    private JsonObject userInformation(Request request) {
        JsonObject person = person(request.in("Prscod"));
        if (person == null) {
            return answer(2, "No se encontró a la persona.");
        }
        String dptoCod = person.get("DptoCod").getAsString();
        String provCod = person.get("ProvCod").getAsString();
        JsonArray cards = backend.filter(backend.list("recurrentCards"), "PtaPrsCod", request.in("Prscod"));
        JsonObject card = cards.size() == 0 ? new JsonObject() : cards.get(0).getAsJsonObject();
        JsonObject answer = answer(0, "");
        answer.add("Prsprinom", person.get("PrsPriNom"));
        answer.add("Prsapepat", person.get("PrsApePat"));
        answer.add("Prsnrodoc", person.get("PrsNroDoc"));
        answer.add("Prsdir", person.get("PrsDirCTab"));
        answer.add("Prsciu", OperationsStore.ubigeo(backend, "provinces", dptoCod, provCod).get(0).getAsJsonObject().get("ProvDes"));
        answer.add("Prszipcod", backend.find(OperationsStore.ubigeo(backend, "districts", dptoCod, provCod), "DistCod",
                person.get("DistCod").getAsString()).get("DistCodPos"));
        answer.add("Prsestado", OperationsStore.ubigeo(backend, "departments", dptoCod, null).get(0).getAsJsonObject().get("DptoDes"));
        answer.addProperty("Prspaicod", "PE");
        answer.add("Prstlfnro", person.get("PrsNroTlf"));
        answer.add("Prsnrocel", person.get("PrsNroCel"));
        answer.add("Prsmai", person.get("PrsMai"));
        answer.add("Ptausucom", card.get("PtaUsuCom"));
        answer.add("Ptausupme", card.get("PtaUsuPme"));
        return answer;
    }

    /** AWSELITRJA: deletes a saved card and its criteria. */
    private JsonObject deleteRecurrentCard(Request request) {
        JsonObject card = card(request);
        if (card == null) {
            return answer(1, "La tarjeta no está registrada.");
        }
        backend.list("recurrentCards").remove(card);
        for (JsonElement criterion : backend.filter(backend.list("automaticCriteria"), "Ptaidtrj", request.in("Ptaidtrj"))) {
            backend.list("automaticCriteria").remove(criterion);
        }
        return answer(0, "La tarjeta fue eliminada.");
    }

    /** AWSDESCRA: the text that describes the automatic recharge. */
    private JsonObject criterionDescription(Request request) {
        JsonObject answer = answer(0, "");
        answer.add("Ptaratdec", backend.data.get("criterionDescription"));
        return answer;
    }

    private JsonObject criterion(Request request) {
        for (JsonElement item : backend.filter(backend.list("automaticCriteria"), "Ptaidtrj", request.in("Ptaidtrj"))) {
            if (item.getAsJsonObject().get("PtaRATSeC").getAsString().equals(request.in("Ptaratsec"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** AWSLISCRA: the criteria of a saved card. */
    private JsonObject criteria(Request request) {
        if (card(request) == null) {
            return answer(1, "La tarjeta no está registrada.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement item : backend.filter(backend.list("automaticCriteria"), "Ptaidtrj", request.in("Ptaidtrj"))) {
            items.add(pick(item.getAsJsonObject(), "PtaRATSeC", "PtaRATVal", "PtaRATDFch", "PtaRATEst"));
        }
        if (items.size() == 0) {
            // ApiManager reads the list only with code 0.
            return answer(3, "La tarjeta no tiene criterios de recarga.");
        }
        JsonObject answer = answer(0, "");
        answer.add("Liscrirea", items);
        return answer;
    }

    /** AWSREGCRA: adds a criterion (1 = below a minimum balance, 2 = a day of the month) to a saved card. */
    private JsonObject registerCriterion(Request request) {
        JsonObject refused = checkCriterion(request);
        if (refused != null) {
            return refused;
        }
        if (criterion(request) != null) {
            return answer(2, "La tarjeta ya tiene este criterio.");
        }
        JsonObject criterion = new JsonObject();
        criterion.addProperty("Ptaidtrj", request.in("Ptaidtrj"));
        criterion.addProperty("PtaRATSeC", request.in("Ptaratsec"));
        criterion.addProperty("PtaRATVal", request.in("Ptaratval"));
        criterion.addProperty("PtaRATDFch", request.in("Ptaratdfch"));
        criterion.addProperty("PtaRATEst", "A");
        backend.list("automaticCriteria").add(criterion);
        return answer(0, "");
    }

    /** AWSMODCRA: changes the amount and the minimum or day of a criterion. */
    private JsonObject changeCriterion(Request request) {
        JsonObject refused = checkCriterion(request);
        if (refused != null) {
            return refused;
        }
        JsonObject criterion = criterion(request);
        if (criterion == null) {
            return answer(2, "La tarjeta no tiene este criterio.");
        }
        criterion.addProperty("PtaRATVal", request.in("Ptaratval"));
        criterion.addProperty("PtaRATDFch", request.in("Ptaratdfch"));
        return answer(0, "");
    }

    private JsonObject checkCriterion(Request request) {
        if (card(request) == null) {
            return answer(1, "La tarjeta no está registrada.");
        }
        int sequence = number(request.in("Ptaratsec"));
        int day = number(request.in("Ptaratdfch"));
        if (number(request.in("Ptaratval")) <= 0 || (sequence != 1 && sequence != 2) || day <= 0 || (sequence == 2 && day > 28)) {
            return answer(3, "Los datos del criterio no son válidos.");
        }
        return null;
    }

    /** AWSELICRA: deletes a criterion of a saved card. */
    private JsonObject deleteCriterion(Request request) {
        JsonObject criterion = card(request) == null ? null : criterion(request);
        if (criterion == null) {
            return answer(2, "La tarjeta no tiene este criterio.");
        }
        backend.list("automaticCriteria").remove(criterion);
        return answer(0, "");
    }

    /** AWSRECCLAAP: sends the web key to the e-mail of a person. */
    private JsonObject recoverPassword(Request request) {
        for (JsonElement item : backend.list("people")) {
            JsonObject person = item.getAsJsonObject();
            if (person.get("PrsMai").getAsString().equalsIgnoreCase(request.in("Prsmai"))) {
                if (person.get("webKey").isJsonNull()) {
                    return answer(2, "Aún no ha creado su clave web.");
                }
                backend.list("sentMails").add(person.get("PrsMai"));
                return answer(0, "Le enviamos su clave a " + person.get("PrsMai").getAsString() + ".");
            }
        }
        return answer(1, "El correo no está registrado en el programa.");
    }

    /** AWSODATCLIE: the name and e-mail of the person of a document. */
    private JsonObject personLookup(Request request) {
        JsonObject person = null;
        for (JsonElement item : backend.filter(backend.list("people"), "PrsNroDoc", request.in("Prsnrodoc"))) {
            if (item.getAsJsonObject().get("TipDocCod").getAsString().equals(request.in("Tipdoccod"))) {
                person = item.getAsJsonObject();
            }
        }
        if (person == null) {
            return answer(3, "El documento no está afiliado al programa.");
        }
        JsonObject answer = answer(0, "");
        for (String field : new String[]{"PrsCod", "PrsPriNom", "PrsSegNom", "PrsApePat", "PrsApeMat", "PrsMai"}) {
            answer.add(field, person.get(field));
        }
        return answer;
    }

    /** AWSREGUSUAP: registers the web key (and the phone, when given) of an affiliated person. */
    private JsonObject registerUser(Request request) {
        JsonObject person = person(request.in("Prscod"));
        if (person == null) {
            return answer(2, "No se encontró a la persona.");
        }
        if (!person.get("webKey").isJsonNull()) {
            return answer(4, "Ya se registró antes. Ingrese con su clave.");
        }
        String key = request.in("Prsusucla");
        if (key == null || key.length() < 6) {
            return answer(5, "La clave debe tener al menos 6 caracteres.");
        }
        person.addProperty("webKey", key);
        if (number(request.in("Prsnrocel")) > 0) {
            person.addProperty("PrsNroCel", request.in("Prsnrocel"));
        }
        return answer(0, "Su registro se completó.");
    }

    /** AWSODESPRM: the address kept under a link key (e.g. L228). */
    private JsonObject link(Request request) {
        JsonObject links = backend.data.getAsJsonObject("links");
        if (!links.has(request.in("Parcod"))) {
            throw new Backend.Refusal(500, "No link " + request.in("Parcod"));
        }
        JsonObject answer = new JsonObject();
        answer.add("Parcon", links.get(request.in("Parcod")));
        return answer;
    }
}
