// Part of the stand-in for the app's backend servers (see Backend): the operations of points and
// soles. Movements of both, account authorization, the third party of a transfer, the points
// transfer, the soles cards' state, amounts and main card, the debit and credit of a soles transfer,
// operation numbers, the price and purchase of points (ws113/ws114), the exchange of
// points for soles (ws110/ws93/ws94) and the digital card's data. Transfers, purchases and exchanges
// change the balances in the state and write the movements that the lists then answer.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import backend.Backend.Request;

import static backend.Backend.answer;
import static backend.Backend.live;
import static backend.Backend.pick;

final class OperationsPoints {

    static final String NO_POINTS = "Saldo de puntos insuficiente.";
    static final String NO_SOLES = "El monto supera el saldo disponible de la tarjeta.";
    static final String BAD_CODE = "El código de autorización no es correcto.";
    /** The message of a success for RxSoapClient's answers, whose Msjerror may not be empty. */
    static final String DONE = "Operación correcta.";

    private final Backend backend;
    /** Operation numbers (transfers, debits, purchases, exchanges), counted from this one. */
    private long nextOperation = 700001;
    /** Soles debits waiting for their credit, by operation number: the amount and the authorization. */
    private final Map<String, String[]> debits = new HashMap<>();

    private OperationsPoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        OperationsPoints op = new OperationsPoints(backend);
        // points (ApiManager)
        backend.soap.put("awsultmovpt", op::pointMovements);
        backend.soap.put("awsctaaucnj", op::accountAuthorization);
        backend.soap.put("awsexclibon", op::thirdParty);
        backend.soap.put("awscoclibov", op::confirmClient);
        backend.soap.put("awstrfpubv", op::transferPoints);
        backend.soap.put("awsobttrjd", op::cardData);
        // soles (ApiManager, FIN)
        backend.soap.put("awsultmovso", op::solesMovements);
        backend.soap.put("awsdesttrjf", op::cardState);
        backend.soap.put("awsdesttrjt", op::cardState);
        backend.soap.put("awsvmtosot", op::validateAmount);
        backend.soap.put("awsvmtosdv", op::validateDestination);
        backend.soap.put("awstrjfinp", op::mainCard);
        backend.soap.put("awsnopefin", op::operationNumber);
        backend.soap.put("awsdebsotv", op::debitSoles);
        backend.soap.put("awstrfsotv", op::creditSoles);
        // buying and exchanging points (RxSoapClient)
        backend.soap.put("awsmecptob", op::pricePoints);
        backend.soap.put("awsoacucpt", op::buyPoints);
        backend.soap.put("awslisctacp", op::exchangeAccounts);
        backend.soap.put("awsmecopsv", op::priceExchange);
        backend.soap.put("awstrfpsov", op::exchangePoints);
    }

    // ---- state ----

    private JsonObject person(String prsCod) {
        return backend.find(backend.list("people"), "PrsCod", prsCod);
    }

    private JsonObject account(String prsCod, String ctaCod) {
        for (JsonElement item : backend.filter(backend.list("pointAccounts"), "CtaCod", ctaCod)) {
            if (item.getAsJsonObject().get("CtaPrsCod").getAsString().equals(prsCod)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A soles card by its card number or its new bonus number. */
    private JsonObject card(String number) {
        if (number == null || number.trim().isEmpty()) {
            return null;
        }
        JsonObject card = backend.find(backend.list("solesCards"), "Tarcod", number.trim());
        return card != null ? card : backend.find(backend.list("solesCards"), "Tarnronb", number.trim());
    }

    /** The principal ("P") soles card of a person, or null. */
    private JsonObject mainCardOf(String prsCod) {
        for (JsonElement card : backend.filter(backend.list("solesCards"), "prsCod", prsCod)) {
            if ("P".equals(card.getAsJsonObject().get("Tarrol").getAsString())) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject settings(String name) {
        return backend.data.getAsJsonObject(name);
    }

    /** The person's authorization code for transfers and exchanges. */
    private boolean authorizationCode(String prsCod, String code) {
        JsonElement own = settings("pointsTransfer").getAsJsonObject("authorizationCodes").get(prsCod);
        return own != null && code != null && own.getAsString().equals(code.trim());
    }

    private static int points(JsonObject account) {
        return (int) Double.parseDouble(account.get("CtaSalDsp").getAsString());
    }

    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Adds points (negative: takes them) to an account and writes the movement. */
    private static void movePoints(JsonObject account, int points, String description) {
        account.addProperty("CtaSalDsp", String.valueOf(points(account) + points));
        account.addProperty("CtaSalVig", String.format(Locale.ROOT, "%.2f", amount(account.get("CtaSalVig").getAsString()) + points));
        JsonObject movement = new JsonObject();
        movement.addProperty("date", LocalDate.now().toString());
        movement.addProperty("description", description);
        movement.addProperty("points", points);
        account.getAsJsonArray("movements").add(movement);
    }

    /** Adds soles (negative: takes them) to a card and writes the movement. */
    private static void moveSoles(JsonObject card, double soles, String description) {
        card.addProperty("Tarsal", round(card.get("Tarsal").getAsDouble() + soles));
        JsonObject movement = new JsonObject();
        movement.addProperty("date", LocalDate.now().toString());
        movement.addProperty("description", description);
        movement.addProperty("amount", round(soles));
        card.getAsJsonArray("movements").add(movement);
    }

    private String operation() {
        return String.valueOf(nextOperation++);
    }

    private boolean keyRefused(Request request) {
        return !live(backend.keys, request.in("Wslclave2"));
    }

    // ---- points ----

    /** AWSULTMOVPT: the movements of a points account, newest first. */
    private JsonObject pointMovements(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject account = account(request.in("Ctaprscod"), request.in("Ctacod"));
        if (account == null) {
            return answer(2, "No se encontró la cuenta.");
        }
        JsonArray items = new JsonArray();
        JsonArray movements = account.getAsJsonArray("movements");
        for (int i = movements.size() - 1; i >= 0; i--) {
            JsonObject movement = movements.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("FchHor", movement.get("date").getAsString());
            item.addProperty("HorProc", "");
            item.addProperty("FchProc", movement.get("date").getAsString());
            item.addProperty("FchAsig", movement.get("date").getAsString());
            item.addProperty("Descrip", movement.get("description").getAsString());
            item.addProperty("PtosBon", movement.get("points").getAsString());
            items.add(item);
        }
        JsonObject answer = answer(0, "");
        answer.addProperty("Cantidad", items.size());
        answer.add("UltMovPto", items);
        return answer;
    }

    /** AWSCTAAUCNJ: whether the holder may move points out of the account. */
    private JsonObject accountAuthorization(Request request) {
        JsonObject account = account(request.in("Ctaprscod"), request.in("Ctacod"));
        if (account == null) {
            return answer(2, "No se encontró la cuenta.");
        }
        if (settings("pointsTransfer").getAsJsonArray("refusedAccounts").contains(account.get("CtaCod"))) {
            return answer(1, "La cuenta no está autorizada para transferir puntos.");
        }
        return answer(0, "");
    }

    /** AWSEXCLIBON: the person of a document, the third party of a transfer. */
    private JsonObject thirdParty(Request request) {
        for (JsonElement item : backend.filter(backend.list("people"), "PrsNroDoc", request.in("Prsnrodoc"))) {
            JsonObject person = item.getAsJsonObject();
            if (person.get("TipDocCod").getAsString().equals(request.in("Tipdoccod"))) {
                if (!"A".equals(person.get("status").getAsString())) {
                    return answer(4, "La afiliación del destinatario no está activa.");
                }
                JsonObject answer = answer(0, "");
                answer.addProperty("Prscod", person.get("PrsCod").getAsString());
                return answer;
            }
        }
        return answer(3, "El documento no está afiliado al programa.");
    }

    /** AWSCOCLIBOV: whether the person may confirm operations from the app. */
    private JsonObject confirmClient(Request request) {
        JsonObject person = person(request.in("Prscod"));
        if (person == null || !"A".equals(person.get("status").getAsString())) {
            return answer(1, "El cliente no puede confirmar operaciones.");
        }
        return answer(0, "");
    }

    /** AWSTRFPUBV: moves points from one account to another with the holder's authorization code. */
    private JsonObject transferPoints(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject origin = account(request.in("Ctaprscodo"), request.in("Ctacodo"));
        JsonObject destiny = account(request.in("Ctaprscodd"), request.in("Ctacodd"));
        int points = (int) amount(request.in("Ptostrf"));
        if (origin == null || destiny == null || origin == destiny) {
            return answer(2, "No se encontró la cuenta de destino.");
        }
        if (!authorizationCode(request.in("Ctaprscodo"), request.in("Token"))) {
            return answer(5, BAD_CODE);
        }
        if (points <= 0 || points > points(origin)) {
            return answer(6, NO_POINTS);
        }
        movePoints(origin, -points, "Transferencia a " + destiny.get("CtaPrsNom").getAsString());
        movePoints(destiny, points, "Transferencia de " + origin.get("CtaPrsNom").getAsString());
        JsonObject answer = answer(0, "");
        answer.addProperty("Codope", operation());
        return answer;
    }

    /** awsobttrjd: the digital card of a person, the card of the first points account that has one. */
    private JsonObject cardData(Request request) {
        JsonObject person = person(request.in("Prscod"));
        if (person != null) {
            for (JsonElement account : backend.filter(backend.list("pointAccounts"), "CtaPrsCod", request.in("Prscod"))) {
                String card = account.getAsJsonObject().get("TarCod").getAsString();
                if (!card.isEmpty()) {
                    JsonObject answer = answer(0, "");
                    answer.addProperty("Tarcod", card);
                    answer.addProperty("PrsnomCor", (person.get("PrsPriNom").getAsString() + " "
                            + person.get("PrsApePat").getAsString()).toUpperCase(Locale.ROOT));
                    return answer;
                }
            }
        }
        JsonObject answer = answer(1, "No tiene una tarjeta digital.");
        answer.addProperty("Tarcod", "");
        answer.addProperty("PrsnomCor", "");
        return answer;
    }

    // ---- soles ----

    /** AWSULTMOVSO: the movements of a soles card, newest first. */
    private JsonObject solesMovements(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject card = card(request.in("Tarcod"));
        if (card == null) {
            return answer(1, "La tarjeta no existe.");
        }
        JsonArray items = new JsonArray();
        JsonArray movements = card.getAsJsonArray("movements");
        for (int i = movements.size() - 1; i >= 0; i--) {
            JsonObject movement = movements.get(i).getAsJsonObject();
            double amount = movement.get("amount").getAsDouble();
            JsonObject item = new JsonObject();
            item.addProperty("FechaTxn", movement.get("date").getAsString().replace("-", ""));
            item.addProperty("DesTxn", movement.get("description").getAsString());
            item.addProperty("MonOriTxn", String.format(Locale.ROOT, "%.2f", Math.abs(amount)));
            item.addProperty("MontoTxn", String.format(Locale.ROOT, "%.2f", amount));
            item.addProperty("SigMonTxn", amount < 0 ? "-" : "+");
            item.addProperty("TipTarje", card.get("Tarrol").getAsString());
            item.addProperty("Filler", "");
            items.add(item);
        }
        JsonObject answer = answer(0, "");
        answer.addProperty("Cantidad", items.size());
        answer.add("Ultmovsol", items);
        return answer;
    }

    /** AWSDESTTRJF, AWSDESTTRJT: the state of a card (it exists and may move soles) and its balance. */
    private JsonObject cardState(Request request) {
        JsonObject card = card(request.in("Tarcod"));
        if (card == null) {
            return answer(1, "La tarjeta no existe.");
        }
        JsonObject answer = answer(0, "");
        answer.addProperty("Tarsal", String.format(Locale.ROOT, "%.2f", card.get("Tarsal").getAsDouble()));
        return answer;
    }

    /** AWSVMTOSOT: an amount to take from a card: above zero and within its balance. */
    private JsonObject validateAmount(Request request) {
        JsonObject card = card(request.in("Tarcod"));
        double soles = amount(request.in("Mtosol"));
        if (card == null) {
            return answer(1, "La tarjeta no existe.");
        }
        if (soles <= 0) {
            return answer(2, "Ingrese un monto válido.");
        }
        return soles > card.get("Tarsal").getAsDouble() ? answer(3, NO_SOLES) : answer(0, "");
    }

    /** AWSVMTOSDV: an amount to credit to a destination card. */
    private JsonObject validateDestination(Request request) {
        if (card(request.in("Tarcod")) == null) {
            return answer(1, "La tarjeta de destino no existe.");
        }
        return amount(request.in("Mtosol")) <= 0 ? answer(2, "Ingrese un monto válido.") : answer(0, "");
    }

    /** AWSTRJFINP: the principal soles card of a person (its new bonus number as Tarcod). */
    private JsonObject mainCard(Request request) {
        JsonObject card = mainCardOf(request.in("Prscod"));
        if (card == null) {
            return answer(1, "La persona no tiene una tarjeta de soles principal.");
        }
        JsonObject answer = answer(0, "");
        answer.addProperty("Tarcod", card.get("Tarnronb").getAsString());
        answer.addProperty("Taralias", card.get("Tarali").getAsString());
        answer.addProperty("Tartiptar", card.get("Tarrol").getAsString());
        answer.addProperty("Tittar", card.get("Tartit").getAsString());
        answer.addProperty("Tarfin", card.get("Tarnummc").getAsString());
        answer.addProperty("Tarsal", String.format(Locale.ROOT, "%.2f", card.get("Tarsal").getAsDouble()));
        return answer;
    }

    /** awsnopefin: a new operation number. */
    private JsonObject operationNumber(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject answer = answer(0, "");
        answer.addProperty("Ppaidtrn", operation());
        return answer;
    }

    /**
     * AWSDEBSOTV: takes the amount from the origin card for the operation; a destination card of
     * another person needs the holder's authorization code.
     */
    private JsonObject debitSoles(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject card = card(request.in("Tarcod"));
        JsonObject destiny = card(request.in("Desttarcod"));
        double soles = amount(request.in("Impsol"));
        if (card == null || destiny == null || card == destiny) {
            return answer(1, "La tarjeta no existe.");
        }
        String owner = card.get("prsCod").getAsString();
        if (!owner.equals(destiny.get("prsCod").getAsString()) && !authorizationCode(owner, request.in("Token"))) {
            return answer(5, BAD_CODE);
        }
        if (soles <= 0 || soles > card.get("Tarsal").getAsDouble()) {
            return answer(3, NO_SOLES);
        }
        moveSoles(card, -soles, "Transferencia a " + destiny.get("Tarali").getAsString());
        String authorization = String.valueOf(100000 + Math.abs((request.in("Rciidtrna") + card.get("Tarcod")).hashCode()) % 900000);
        debits.put(request.in("Rciidtrna"), new String[]{String.valueOf(soles), authorization, card.get("Tarali").getAsString()});
        JsonObject answer = answer(0, "");
        answer.addProperty("Idtrno", request.in("Rciidtrna"));
        answer.addProperty("Codauto", authorization);
        return answer;
    }

    /** AWSTRFSOTV: credits the destination card with the amount its operation's debit took. */
    private JsonObject creditSoles(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        String[] debit = debits.get(request.in("Rciidtrna"));
        JsonObject card = card(request.in("Tarcod"));
        if (debit == null || card == null || !debit[1].equals(request.in("Ettcodautt"))
                || Math.abs(Double.parseDouble(debit[0]) - amount(request.in("Impsol"))) > 0.001) {
            return answer(2, "La operación no tiene un débito autorizado.");
        }
        debits.remove(request.in("Rciidtrna"));
        moveSoles(card, Double.parseDouble(debit[0]), "Transferencia de " + debit[2]);
        JsonObject answer = answer(0, "");
        answer.addProperty("Idtrno", request.in("Rciidtrna"));
        return answer;
    }

    // ---- buying and exchanging points ----

    /** The answer of a points price (ws113): every element is always there. */
    private static JsonObject price(int code, String message, double soles, JsonObject settings, String card) {
        JsonObject answer = answer(code, message);
        answer.addProperty("Eqvsol", soles);
        answer.add("Cprcod", settings.get("Cprcod"));
        answer.add("Cprcospto", settings.get("Cprcospto"));
        answer.addProperty("Tarcod", card);
        return answer;
    }

    /** wsmecptob (ws113): the soles that buying the points costs, paid with the principal soles card. */
    private JsonObject pricePoints(Request request) {
        JsonObject settings = settings("pointsPurchase");
        int points = (int) amount(request.in("Eqvpto"));
        JsonObject card = mainCardOf(request.in("Ctaprscod"));
        if (account(request.in("Ctaprscod"), request.in("Ctacod")) == null) {
            return price(2, "No se encontró la cuenta.", 0, settings, "0");
        }
        if (points <= 0) {
            return price(1, "Ingrese una cantidad de puntos válida.", 0, settings, "0");
        }
        if (card == null) {
            return price(3, "No tiene una tarjeta de soles para pagar.", 0, settings, "0");
        }
        return price(0, DONE, round(points * settings.get("Cprcospto").getAsDouble()), settings, card.get("Tarcod").getAsString());
    }

    /** wsoacucpt (ws114): the purchase: the card pays the points' price and the account gets them. */
    private JsonObject buyPoints(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject settings = settings("pointsPurchase");
        JsonObject account = account(request.in("Ctaprscod"), request.in("Ctacod"));
        JsonObject card = card(request.in("Tarcod"));
        int points = (int) amount(request.in("Eqvpto"));
        if (account == null || card == null || !card.get("prsCod").getAsString().equals(request.in("Ctaprscod"))) {
            return answer(2, "No se encontró la cuenta o la tarjeta.");
        }
        if (points <= 0) {
            return answer(1, "Ingrese una cantidad de puntos válida.");
        }
        double soles = round(points * settings.get("Cprcospto").getAsDouble());
        if (soles > card.get("Tarsal").getAsDouble()) {
            return answer(3, "Saldo de soles insuficiente para la compra.");
        }
        moveSoles(card, -soles, "Compra de " + points + " puntos");
        movePoints(account, points, "Compra de puntos");
        return answer(0, DONE);
    }

    /** wslisctacp (ws110): the points accounts a person can exchange. */
    private JsonObject exchangeAccounts(Request request) {
        if (keyRefused(request)) {
            JsonObject answer = answer(99, Operations.BAD_KEY);
            answer.add("Carritocta", new JsonObject());
            return answer;
        }
        JsonArray items = new JsonArray();
        for (JsonElement account : backend.filter(backend.list("pointAccounts"), "CtaPrsCod", request.in("Ctaprscod"))) {
            JsonObject item = pick(account.getAsJsonObject(), "CtaCod", "CtaPrsCod", "CtaPrsNom", "CtaSalVig", "PCtaAsoCod", "PCtaTipNom");
            String card = account.getAsJsonObject().get("TarCod").getAsString();
            item.addProperty("TarCod", card.isEmpty() ? 0 : Long.parseLong(card));
            items.add(item);
        }
        JsonObject cart = new JsonObject();
        cart.add("Lisctacj.LisctacjItem", items);
        JsonObject answer = answer(0, DONE);
        answer.add("Carritocta", cart);
        return answer;
    }

    /** wsmecopsv (ws93): the soles the points are worth, within the account's balance. */
    private JsonObject priceExchange(Request request) {
        JsonObject account = account(request.in("Ctaprscod"), request.in("Ctacod"));
        double points = amount(request.in("Mpseqvpto"));
        JsonObject answer;
        if (account == null) {
            answer = answer(2, "No se encontró la cuenta.");
        } else if (points <= 0 || points > points(account)) {
            answer = answer(6, NO_POINTS);
        } else {
            answer = answer(0, DONE);
        }
        answer.addProperty("Mpseqvsol", answer.get("Coderror").getAsInt() != 0 ? 0
                : round(points * settings("pointsExchange").get("solesPerPoint").getAsDouble()));
        return answer;
    }

    /** wstrfpsov (ws94): the exchange: the points leave the account and their soles go to the principal card. */
    private JsonObject exchangePoints(Request request) {
        JsonObject answer = exchange(request);
        if (!answer.has("Idtrno")) {
            answer.addProperty("Idtrno", 0);
        }
        return answer;
    }

    private JsonObject exchange(Request request) {
        if (keyRefused(request)) {
            return answer(99, Operations.BAD_KEY);
        }
        String prsCod = request.in("Ctaprscod");
        JsonObject account = account(prsCod, request.in("Ctacod"));
        JsonObject card = mainCardOf(prsCod);
        int points = (int) amount(request.in("Totptos"));
        if (account == null || card == null) {
            return answer(2, "No se encontró la cuenta o la tarjeta de soles.");
        }
        if (!authorizationCode(prsCod, request.in("Token"))) {
            return answer(5, BAD_CODE);
        }
        if (points <= 0 || points > points(account)) {
            return answer(6, NO_POINTS);
        }
        double soles = round(points * settings("pointsExchange").get("solesPerPoint").getAsDouble());
        movePoints(account, -points, "Canje de puntos por soles");
        moveSoles(card, soles, "Canje de " + points + " puntos");
        JsonObject answer = answer(0, DONE);
        answer.addProperty("Idtrno", operation());
        return answer;
    }
}
