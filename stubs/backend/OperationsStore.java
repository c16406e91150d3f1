// Part of the stand-in for the app's backend servers (see Backend): the store's operations. The
// catalogue (products by category, featured, search, points filter), the exchange accounts, the
// product and cart checks, the delivery choices (participants, points of exchange, receipt types,
// departments / provinces / districts, delivery cost, phone companies), and the order chain: order
// id, pre-order (doSendPlot), risk check, payment form token (issued by the payment platform
// stand-in), payment verification and the order's registration, which lowers the account's points
// and is kept in the state's "orders".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringReader;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend.Request;
import payment.PaymentService;

import static backend.Backend.answer;
import static backend.Backend.pick;

final class OperationsStore {

    /** A price label as the app shows it: "400 pts. + S/. 25.00". */
    private static final Pattern PRICE = Pattern.compile("(\\d+)\\s*pts.*S/\\.?\\s*(\\d+(?:\\.\\d+)?)");

    private final Backend backend;
    private long nextOrder = 700001;
    private long nextPayment = 900001;
    private long nextRegistered = 300001;

    private OperationsStore(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        OperationsStore op = new OperationsStore(backend);
        // SOAP servlets (ApiManager, RxSoapClient)
        backend.soap.put("awslisctacj", op::exchangeAccounts);
        backend.soap.put("awsvprdcnj", op::validateProduct);
        backend.soap.put("awsvprdcer", op::certificateCheck);
        backend.soap.put("awslisptc", r -> list("Lisptc", backend.list("participants")));
        backend.soap.put("awslispcnj", op::pointsOfExchange);
        backend.soap.put("awslistcpb", op::receiptTypes);
        backend.soap.put("awslisdep", r -> list("Lisdep", ubigeo(backend, "departments", null, null)));
        backend.soap.put("awslispro", r -> list("Lispro", ubigeo(backend, "provinces", r.in("Dptocod"), null)));
        backend.soap.put("awslisdis", r -> list("Lisdis", ubigeo(backend, "districts", r.in("Dptocod"), r.in("Provcod"))));
        backend.soap.put("awsocodlvp", op::deliveryCost);
        backend.soap.put("awslisotre", op::phoneCompanies);
        backend.soap.put("awstraopepa", op::preOrder);
        backend.soap.put("awsograpev", op::registerOrder);
        // REST: appweb-api (ApiClient)
        backend.rest.put("GET /appweb-api/categories/{id}/products", op::productsOfCategory);
        backend.rest.put("GET /appweb-api/products/promotion", op::featured);
        backend.rest.put("POST /appweb-api/products/points", op::productsUpToPoints);
        backend.rest.put("GET /appweb-api/products/search", op::search);
        // REST: bonus-api (BonusApiClient)
        backend.rest.put("POST /bonus-api/payments/order", op::orderId);
        // The affiliation's risk check (operation type A) stays with the handler registered before.
        java.util.function.Function<Request, Object> affiliationRisk = backend.rest.get("POST /bonus-api/risk");
        backend.rest.put("POST /bonus-api/risk", r -> "A".equals(text(r.json(), "tipoOpe")) && affiliationRisk != null ? affiliationRisk.apply(r) : op.risk(r));
        backend.rest.put("POST /bonus-api/payments", op::createPayment);
        backend.rest.put("POST /bonus-api/payments/verify", op::verifyPayment);
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add(name, items);
        return answer;
    }

    static JsonArray ubigeo(Backend backend, String level, String dptoCod, String provCod) {
        JsonArray found = new JsonArray();
        for (JsonElement item : backend.data.getAsJsonObject("ubigeo").getAsJsonArray(level)) {
            JsonObject place = item.getAsJsonObject();
            if ((dptoCod == null || dptoCod.equals(text(place, "DptoCod"))) && (provCod == null || provCod.equals(text(place, "ProvCod")))) {
                found.add(place);
            }
        }
        return found;
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private JsonObject product(String codigo) {
        return backend.find(backend.list("products"), "codigo", codigo);
    }

    private JsonObject account(String ctaCod) {
        return backend.find(backend.list("pointAccounts"), "CtaCod", ctaCod);
    }

    /** The orders kept by the stand-in, created with the first order. */
    private JsonArray orders() {
        if (!backend.data.has("orders")) {
            backend.data.add("orders", new JsonArray());
        }
        return backend.list("orders");
    }

    private static long points(String label) {
        Matcher m = label == null ? null : PRICE.matcher(label);
        return m != null && m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    private static double soles(String label) {
        Matcher m = label == null ? null : PRICE.matcher(label);
        return m != null && m.find() ? Double.parseDouble(m.group(2)) : -1;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The cart lines of a call (LisPrd.LisPrdItem under Carritoprd): code, quantity, points, soles. */
    private static JsonArray cart(Request request) {
        JsonArray lines = new JsonArray();
        NodeList items = request.operation.getElementsByTagNameNS("*", "LisPrd.LisPrdItem");
        for (int i = 0; i < items.getLength(); i++) {
            JsonObject line = new JsonObject();
            NodeList fields = items.item(i).getChildNodes();
            for (int j = 0; j < fields.getLength(); j++) {
                Node field = fields.item(j);
                if (field instanceof Element) {
                    line.addProperty(field.getLocalName(), field.getTextContent());
                }
            }
            lines.add(line);
        }
        return lines;
    }

    // ---- SOAP ----

    /** AWSLISCTACJ: the person's points accounts that can pay an exchange (those with a card). */
    private JsonObject exchangeAccounts(Request request) {
        if (backend.find(backend.list("people"), "PrsCod", request.in("Ctaprscod")) == null) {
            return answer(2, "No se encontró a la persona.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement account : backend.filter(backend.list("pointAccounts"), "CtaPrsCod", request.in("Ctaprscod"))) {
            if (!text(account.getAsJsonObject(), "TarCod").isEmpty()) {
                items.add(pick(account.getAsJsonObject(), "CtaPrsCod", "CtaCod", "CtaPrsNom", "PCtaAsoCod", "PCtaTipNom", "TarCod", "CtaSalVig"));
            }
        }
        JsonObject answer = items.size() == 0 ? answer(3, "No tiene cuentas habilitadas para canjes.") : answer(0, "");
        answer.add("Lisctacj", items);
        answer.addProperty("Nrocta", items.size());
        return answer;
    }

    /**
     * AWSVPRDCNJ: a product at one of its prices, in a quantity, against the account's balance:
     * 1 unknown product, 2 not its price, 3 out of stock, 4 not enough points; 0 gives the balance
     * left after it.
     */
    private JsonObject validateProduct(Request request) {
        JsonObject product = product(request.in("Codprobon"));
        if (product == null) {
            return answer(1, "El producto no existe.");
        }
        long points = (long) number(request.in("Cnfnropto"));
        double soles = number(request.in("Cnfpagadi"));
        boolean price = false;
        for (String label : new String[]{text(product, "price"), text(product, "price_primary")}) {
            price |= points(label) == points && Math.abs(soles(label) - soles) < 0.005;
        }
        if (!price) {
            return answer(2, "El precio del producto cambió. Vuelva a cargar el catálogo.");
        }
        int quantity = Integer.parseInt(request.in("Cnjdcntpro"));
        if (product.get("stock").getAsInt() < quantity) {
            return answer(3, product.get("stock").getAsInt() == 0 ? "El producto está agotado."
                    : "Solo quedan " + product.get("stock").getAsInt() + " unidades del producto.");
        }
        double left = number(request.in("Ctasalvig")) - points * quantity;
        if (left < 0) {
            return answer(4, "No tiene puntos suficientes para este canje.");
        }
        JsonObject answer = answer(0, "");
        answer.addProperty("Salvigdsc", String.format(Locale.ROOT, "%.2f", left));
        return answer;
    }

    /**
     * AWSVPRDCER: the kind of the cart: 0 products to deliver, 4 virtual certificates (an
     * authorization code is asked), 9 a phone recharge; kinds can't be mixed.
     */
    private JsonObject certificateCheck(Request request) {
        JsonArray lines = cart(request);
        if (lines.size() == 0) {
            return answer(2, "El carrito está vacío.");
        }
        String kind = null;
        for (JsonElement line : lines) {
            JsonObject product = product(text(line.getAsJsonObject(), "DlvCodPrd"));
            if (product == null) {
                return answer(1, "El producto " + text(line.getAsJsonObject(), "DlvCodPrd") + " no existe.");
            }
            if (kind != null && !kind.equals(text(product, "kind"))) {
                return answer(5, "Las recargas y los certificados virtuales se canjean en un pedido aparte.");
            }
            kind = text(product, "kind");
        }
        return answer("recharge".equals(kind) ? 9 : "virtual".equals(kind) ? 4 : 0, "");
    }

    /** AWSLISPCNJ: the points of exchange of a participant, after the "select" entry. */
    private JsonObject pointsOfExchange(Request request) {
        JsonArray items = new JsonArray();
        JsonObject none = new JsonObject();
        none.addProperty("PCnjCod", "0000");
        none.addProperty("PCnjNom", "Seleccione una tienda");
        items.add(none);
        for (JsonElement point : backend.filter(backend.list("pointsOfExchange"), "PtcCod", request.in("Ptccod"))) {
            items.add(pick(point.getAsJsonObject(), "PCnjCod", "PCnjNom", "PCnjCooX", "PCnjCooY"));
        }
        return list("LisPCnj", items);
    }

    /** AWSLISTCPB: the receipt types an account's association may ask for (buying points and the checkout). */
    private JsonObject receiptTypes(Request request) {
        JsonObject answer = answer(0, "");
        answer.add("Listipcpb", backend.list("receiptTypes"));
        return answer;
    }

    /** AWSOCODLVP: nothing for a pick-up ("00"), else the cost of the district's province or department. */
    private JsonObject deliveryCost(Request request) {
        JsonObject answer;
        JsonObject cost = null;
        for (JsonElement item : backend.filter(backend.list("deliveryCosts"), "DptoCod", request.in("Dptocod"))) {
            String prov = text(item.getAsJsonObject(), "ProvCod");
            if (cost == null || prov.equals(request.in("Provcod"))) {
                cost = item.getAsJsonObject();
            }
        }
        if ("00".equals(request.in("Dptocod"))) {
            answer = answer(0, "");
            answer.addProperty("Codprobon", "");
            answer.addProperty("Desprobon", "Recojo sin costo");
            answer.addProperty("Costodlv", "0.00");
        } else if (cost == null) {
            answer = answer(4, "No hay reparto a esa zona.");
            answer.addProperty("Codprobon", "");
            answer.addProperty("Desprobon", "");
            answer.addProperty("Costodlv", "0.00");
        } else {
            answer = answer(0, "");
            answer.addProperty("Codprobon", text(cost, "Codprobon"));
            answer.addProperty("Desprobon", text(cost, "Desprobon"));
            answer.addProperty("Costodlv", text(cost, "cost"));
        }
        return answer;
    }

    /** wslisotre: the phone companies a recharge can go to. */
    private JsonObject phoneCompanies(Request request) {
        JsonObject companies = new JsonObject();
        companies.add("Lisotelrec.LisotelrecItem", backend.list("phoneCompanies"));
        JsonObject answer = new JsonObject();
        answer.add("Carritoope", companies);
        return answer;
    }

    /**
     * AWSTRAOPEPA (doSendPlot): the order's content before payment. The order must be new, its
     * totals those of its lines, and the account must hold the points.
     */
    private JsonObject preOrder(Request request) {
        JsonObject order = backend.find(orders(), "ppiOrdId", request.in("Ppaidtrn"));
        if (order == null || !"created".equals(text(order, "status"))) {
            return answer(3, "La operación no existe o ya fue procesada.");
        }
        JsonObject account = account(request.in("Ctacod"));
        if (account == null || !text(account, "CtaPrsCod").equals(request.in("Ctaprscod"))) {
            return answer(2, "La cuenta no pertenece a la persona.");
        }
        JsonArray lines = cart(request);
        long points = 0;
        for (JsonElement line : lines) {
            JsonObject item = line.getAsJsonObject();
            points += (long) number(text(item, "DlvPtoPrd")) * (long) number(text(item, "DlvCntPrd"));
        }
        if (points != (long) number(request.in("Dlvtotpto"))) {
            return answer(6, "Los totales del pedido no coinciden con sus productos.");
        }
        if (points > (long) number(text(account, "CtaSalDsp"))) {
            return answer(5, "No tiene puntos suficientes para este canje.");
        }
        order.addProperty("CtaCod", request.in("Ctacod"));
        order.addProperty("points", points);
        order.addProperty("soles", request.in("Dlvtotsol"));
        order.addProperty("shipping", request.in("Dlvtipenv"));
        for (String field : new String[]{"Dlvdirdes", "Dlvcoddep", "Dlvcodpro", "Dlvcoddis", "Ptccod", "Pcnjcod", "Dlvnrotlf", "Dlvtipcpb", "OtrCod", "RrdNroDes"}) {
            if (request.in(field) != null && !request.in(field).isEmpty()) {
                order.addProperty(field, request.in(field));
            }
        }
        order.add("lines", lines);
        order.addProperty("status", "previous");
        return answer(0, "");
    }

    /**
     * AWSOGRAPEV: registers a paid order: the account's points go down by the order's points,
     * each product's stock by its quantity, and the order gets its number (Idped).
     */
    private JsonObject registerOrder(Request request) {
        JsonObject order = backend.find(orders(), "ppiOrdId", request.in("Ppaidtrn"));
        if (order == null || !"paid".equals(text(order, "status"))) {
            return answer(7, "El pago del pedido no fue verificado.");
        }
        if (!text(order, "CtaCod").equals(request.in("Ctacod")) || order.get("points").getAsLong() != (long) number(request.in("Dlvtotpto"))) {
            return answer(6, "El pedido no coincide con el pago.");
        }
        JsonObject account = account(text(order, "CtaCod"));
        long points = order.get("points").getAsLong();
        account.addProperty("CtaSalDsp", String.valueOf((long) number(text(account, "CtaSalDsp")) - points));
        account.addProperty("CtaSalVig", String.format(Locale.ROOT, "%.2f", number(text(account, "CtaSalVig")) - points));
        JsonObject movement = new JsonObject();
        movement.addProperty("date", LocalDate.now().toString());
        movement.addProperty("description", "Canje de productos");
        movement.addProperty("points", -points);
        account.getAsJsonArray("movements").add(movement);
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject product = product(text(line.getAsJsonObject(), "DlvCodPrd"));
            product.addProperty("stock", product.get("stock").getAsInt() - (int) number(text(line.getAsJsonObject(), "DlvCntPrd")));
        }
        order.addProperty("Token", request.in("Token"));
        order.addProperty("idPed", nextRegistered++);
        order.addProperty("status", "registered");
        JsonObject answer = answer(0, "");
        answer.addProperty("Idped", order.get("idPed").getAsLong());
        return answer;
    }

    // ---- REST: appweb-api ----

    private static JsonObject shown(JsonObject product) {
        return pick(product, "codigo", "name", "detail", "image", "price", "price_primary");
    }

    private Object productsOfCategory(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement product : backend.filter(backend.list("products"), "category", request.param("id"))) {
            JsonObject container = new JsonObject();
            container.add("Product", shown(product.getAsJsonObject()));
            found.add(container);
        }
        return found;
    }

    /** The featured products of a category. */
    private Object featured(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement product : backend.filter(backend.list("products"), "category", request.param("partner_id"))) {
            if (product.getAsJsonObject().has("featured") && product.getAsJsonObject().get("featured").getAsBoolean()) {
                found.add(shown(product.getAsJsonObject()));
            }
        }
        return found;
    }

    /** The products of a category whose points price is within the points (multipart form). */
    private Object productsUpToPoints(Request request) {
        String category = part(request.body, "category_id");
        long points = (long) number(part(request.body, "points"));
        JsonArray found = new JsonArray();
        for (JsonElement product : backend.filter(backend.list("products"), "category", category)) {
            if (points(text(product.getAsJsonObject(), "price")) <= points) {
                found.add(shown(product.getAsJsonObject()));
            }
        }
        return found;
    }

    private static String part(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\\n]*\\n(?:[^\\n]+\\n)*?\\r?\\n([^\\r\\n]*)").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    /** Products whose name holds the text, ignoring case and accents. */
    private Object search(Request request) {
        String wanted = plain(request.param("name"));
        JsonArray found = new JsonArray();
        for (JsonElement product : backend.list("products")) {
            if (!wanted.isEmpty() && plain(text(product.getAsJsonObject(), "name")).contains(wanted)) {
                found.add(shown(product.getAsJsonObject()));
            }
        }
        return found;
    }

    private static String plain(String text) {
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    // ---- REST: bonus-api ----

    private static JsonObject rest(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("codError", code);
        answer.addProperty("msjError", message);
        return answer;
    }

    /** A new order for the card of an exchange account. */
    private Object orderId(Request request) {
        JsonObject body = request.json();
        JsonObject account = backend.find(backend.list("pointAccounts"), "TarCod", body.get("ppiNumTar").getAsString());
        if (account == null) {
            return rest(2, "La tarjeta no pertenece a una cuenta de canje.");
        }
        JsonObject order = new JsonObject();
        order.addProperty("ppiOrdId", nextOrder++);
        order.addProperty("prsCod", text(account, "CtaPrsCod"));
        order.addProperty("status", "created");
        orders().add(order);
        JsonObject answer = rest(0, "");
        answer.addProperty("ppiOrdId", order.get("ppiOrdId").getAsLong());
        return answer;
    }

    /** The risk check of an order's payment: the pre-order must be the person's; gives the payment order. */
    private Object risk(Request request) {
        JsonObject body = request.json();
        JsonObject order = backend.find(orders(), "ppiOrdId", body.get("ppaIdTrn").getAsString());
        if (order == null || !"previous".equals(text(order, "status")) || !text(order, "prsCod").equals(text(body, "codPers"))) {
            return rest(1, "La operación no fue autorizada.");
        }
        order.addProperty("ordenId", nextPayment++);
        JsonObject answer = rest(0, "");
        answer.addProperty("ordenId", order.get("ordenId").getAsLong());
        return answer;
    }

    /** The payment platform's form token for an order's soles (in cents, delivery included). */
    private Object createPayment(Request request) {
        JsonObject body = request.json();
        JsonObject order = backend.find(orders(), "ordenId", body.get("ppiOrdId").getAsString());
        if (order == null || !"previous".equals(text(order, "status"))) {
            return rest(1, "La orden de pago no existe.");
        }
        long amount = Math.round(number(text(order, "soles")) * 100);
        if (amount != (long) number(text(body, "amount"))) {
            return rest(2, "El importe no coincide con el pedido.");
        }
        return formToken(backend, order, text(order, "ordenId"), amount);
    }

    /**
     * Issues the payment platform's form token for an order (a shop order or a soles recharge) and
     * answers with it; the customer's saved cards are those of the person's e-mail.
     */
    static JsonObject formToken(Backend backend, JsonObject order, String orderId, long cents) {
        JsonObject person = backend.find(backend.list("people"), "PrsCod", text(order, "prsCod"));
        String formToken;
        try {
            formToken = PaymentService.createFormToken(cents, "PEN", orderId, null, null, text(person, "PrsCorEle"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        order.addProperty("formToken", formToken);
        JsonObject answer = rest(0, "");
        answer.addProperty("orderId", Long.parseLong(orderId));
        answer.addProperty("formToken", formToken);
        return answer;
    }

    /** The payment's answer for an order's payment order; gives the order to register. */
    private Object verifyPayment(Request request) {
        JsonObject body = request.json();
        JsonObject order = backend.find(orders(), "ordenId", body.get("ppiOrdId").getAsString());
        if (order == null || !order.has("formToken")) {
            return rest(1, "La orden de pago no existe.");
        }
        return verified(order, text(order, "ordenId"), Math.round(number(text(order, "soles")) * 100), text(body, "Json"));
    }

    /**
     * The payment's answer as the app passes it on: its quotes made single and the slashes (which
     * the platform's JSON writes as \/) made spaces. The kr-answer is rebuilt as the platform wrote
     * it and its kr-hash checked; the order is paid when the answer is PAID, for this order and
     * its amount. Gives the order's ppiOrdId.
     */
    static JsonObject verified(JsonObject order, String orderId, long cents, String json) {
        JsonObject answer;
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            JsonObject response = JsonParser.parseReader(reader).getAsJsonObject();
            answer = response.getAsJsonObject("kr-answer");
            if (!PaymentService.verifyHash(answer.toString().replace(" ", "\\/"), text(response, "kr-hash"))) {
                return rest(5, "La respuesta del pago no es auténtica.");
            }
        } catch (Exception e) {
            return rest(3, "La respuesta del pago no se puede leer.");
        }
        JsonObject details = answer.getAsJsonObject("orderDetails");
        boolean paid = "PAID".equals(text(answer, "orderStatus")) && orderId.equals(text(details, "orderId"))
                && cents == details.get("orderTotalAmount").getAsLong();
        if (!paid) {
            return rest(4, "El pago no fue aprobado.");
        }
        order.addProperty("status", "paid");
        JsonObject verified = rest(0, "");
        verified.addProperty("orderId", order.get("ppiOrdId").getAsLong());
        return verified;
    }
}
