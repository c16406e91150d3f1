// Part of the stand-in for the app's backend servers (see Backend): recharging a soles card by card
// payment. The card and amount checks, the recharge order (order id, its registration by doSendPlot),
// the payment's form token (issued by the payment platform stand-in), the check of the payment's
// answer (its kr-hash and its order) and the cash-in, which raises the card's balance and writes the
// movement. The orders are kept in the state's "recharges". The order, doSendPlot and payment routes
// are shared with the store's purchases: a request that is not a recharge (tipProc "R") goes to the
// handler registered before this one.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import backend.Backend.Request;

import static backend.Backend.answer;
import static backend.Backend.live;

final class OperationsRecharge {

    private final Backend backend;
    private long nextOrder = 500001;
    private long nextCashin = 800001;

    private OperationsRecharge(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        OperationsRecharge op = new OperationsRecharge(backend);
        // SOAP servlets (ApiManager)
        // AWSDESTTRJF (the card's state) is OperationsPoints.cardState.
        backend.soap.put("awsvmtosoc", op::validateImport);
        share(backend.soap, "awstraopepa", r -> "R".equals(r.in("Ppatippro")), op::previous);
        backend.soap.put("awsocashin", op::cashin);
        // REST: bonus-api (BonusApiClient)
        share(backend.rest, "POST /bonus-api/payments/order", r -> "R".equals(text(r.json(), "tipProc")), op::orderId);
        share(backend.rest, "POST /bonus-api/payments", r -> "R".equals(text(r.json(), "tipProc")), op::createPayment);
        share(backend.rest, "POST /bonus-api/payments/verify", r -> op.order(text(r.json(), "ppiOrdId")) != null, op::verifyPayment);
    }

    /** This handler answers the requests it takes; the others go to the one registered before. */
    private static <T> void share(Map<String, Function<Request, T>> routes, String key, Predicate<Request> mine,
                                  Function<Request, T> handler) {
        Function<Request, T> other = routes.get(key);
        routes.put(key, r -> other == null || mine.test(r) ? handler.apply(r) : other.apply(r));
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject rest(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("codError", code);
        answer.addProperty("msjError", message);
        return answer;
    }

    /** A soles card by its number (Tarcod) or its new bonus number (Tarnronb). */
    private JsonObject card(String number) {
        if (number == null) {
            return null;
        }
        JsonObject card = backend.find(backend.list("solesCards"), "Tarcod", number.trim());
        return card != null ? card : backend.find(backend.list("solesCards"), "Tarnronb", number.trim());
    }

    private JsonArray recharges() {
        if (!backend.data.has("recharges")) {
            backend.data.add("recharges", new JsonArray());
        }
        return backend.list("recharges");
    }

    private JsonObject order(String ppiOrdId) {
        return ppiOrdId == null ? null : backend.find(recharges(), "ppiOrdId", ppiOrdId);
    }

    /** An amount in soles, or null when the text is not one (more than two decimals included). */
    private static BigDecimal soles(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.scale() > 2 ? null : amount;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- SOAP ----

    /** AWSVMTOSOC: an amount to recharge: a number of soles within the recharge limits. */
    private JsonObject validateImport(Request request) {
        if (card(request.in("Tarcod")) == null) {
            return answer(1, "La tarjeta no existe.");
        }
        BigDecimal amount = request.in("Mtosol") == null ? null : soles(request.in("Mtosol"));
        if (amount == null || amount.signum() <= 0) {
            return answer(2, "Ingrese un monto válido.");
        }
        JsonObject limits = backend.data.getAsJsonObject("rechargeLimits");
        BigDecimal min = limits.get("min").getAsBigDecimal();
        BigDecimal max = limits.get("max").getAsBigDecimal();
        if (amount.compareTo(min) < 0 || amount.compareTo(max) > 0) {
            return answer(3, String.format(Locale.ROOT, "El monto debe estar entre S/ %.2f y S/ %.2f.", min, max));
        }
        return answer(0, "");
    }

    /** AWSTRAOPEPA (tipProc "R"): registers the recharge's card and amount under its new order. */
    private JsonObject previous(Request request) {
        JsonObject order = order(request.in("Ppaidtrn"));
        if (order == null || !"created".equals(text(order, "status"))) {
            return answer(3, "La operación no existe o ya fue procesada.");
        }
        BigDecimal amount = request.in("Impsol") == null ? null : soles(request.in("Impsol"));
        if (!text(order, "Tarcod").equals(request.in("Tarcod")) || amount == null || amount.signum() <= 0) {
            return answer(2, "La recarga no corresponde a la tarjeta o su monto no es válido.");
        }
        order.addProperty("soles", amount);
        order.addProperty("status", "previous");
        return answer(0, "");
    }

    /** AWSOCASHIN: the cash-in of a paid recharge: the card's balance goes up by its amount. */
    private JsonObject cashin(Request request) {
        if (!live(backend.keys, request.in("Wslclave2"))) {
            return answer(99, Operations.BAD_KEY);
        }
        JsonObject order = order(request.in("Rciidtrna"));
        if (order == null || !"paid".equals(text(order, "status"))) {
            return answer(7, "El pago de la recarga no fue verificado.");
        }
        BigDecimal amount = request.in("Impsol") == null ? null : soles(request.in("Impsol"));
        if (!text(order, "Tarcod").equals(request.in("Tarcod")) || amount == null
                || amount.compareTo(order.get("soles").getAsBigDecimal()) != 0) {
            return answer(6, "La recarga no coincide con el pago.");
        }
        JsonObject card = card(text(order, "Tarcod"));
        card.addProperty("Tarsal", card.get("Tarsal").getAsBigDecimal().add(amount));
        JsonObject movement = new JsonObject();
        movement.addProperty("date", LocalDate.now().toString());
        movement.addProperty("description", "Recarga");
        movement.addProperty("amount", amount);
        card.getAsJsonArray("movements").add(movement);
        order.addProperty("idTrnO", nextCashin++);
        order.addProperty("status", "done");
        JsonObject answer = answer(0, "");
        answer.addProperty("Idtrno", order.get("idTrnO").getAsLong());
        return answer;
    }

    // ---- REST: bonus-api ----

    /** A new recharge order for a principal ("P") soles card. */
    private Object orderId(Request request) {
        JsonObject card = card(text(request.json(), "ppiNumTar"));
        if (card == null || !"P".equals(text(card, "Tarrol"))) {
            return rest(2, "Solo se puede recargar una tarjeta principal.");
        }
        JsonObject order = new JsonObject();
        order.addProperty("ppiOrdId", nextOrder++);
        order.addProperty("Tarcod", text(card, "Tarcod"));
        order.addProperty("prsCod", text(card, "prsCod"));
        order.addProperty("status", "created");
        recharges().add(order);
        JsonObject answer = rest(0, "");
        answer.addProperty("ppiOrdId", order.get("ppiOrdId").getAsLong());
        return answer;
    }

    /** The payment platform's form token for a registered recharge (amount in cents). */
    private Object createPayment(Request request) {
        JsonObject body = request.json();
        JsonObject order = order(text(body, "ppiOrdId"));
        if (order == null || !"previous".equals(text(order, "status")) || !text(order, "prsCod").equals(text(body, "prsCod"))) {
            return rest(1, "La orden de pago no existe.");
        }
        long cents = order.get("soles").getAsBigDecimal().movePointRight(2).longValueExact();
        if (!String.valueOf(cents).equals(text(body, "amount"))) {
            return rest(2, "El importe no coincide con la recarga.");
        }
        return OperationsStore.formToken(backend, order, text(order, "ppiOrdId"), cents);
    }

    /** The payment's answer for a recharge (OperationsStore.verified). */
    private Object verifyPayment(Request request) {
        JsonObject body = request.json();
        JsonObject order = order(text(body, "ppiOrdId"));
        if (order == null || !order.has("formToken")) {
            return rest(1, "La orden de pago no existe.");
        }
        return OperationsStore.verified(order, text(order, "ppiOrdId"),
                order.get("soles").getAsBigDecimal().movePointRight(2).longValueExact(), text(body, "Json"));
    }
}
