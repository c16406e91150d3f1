// Stands in for the card payment platform (billing): issues form tokens for a shop's orders
// (CreatePayment) and answers the payment SDK's ProcessPayment. It refuses every payment (order
// UNPAID, transaction refused) unless test code has called setPaid(true). Cards are checked
// (Luhn, expiry, security code), cards of the BINs in ENROLLED_BINS go through a 3-D Secure
// challenge, cards of the BINs in FOREIGN_BINS (issued in US dollars) are offered the choice of
// currency (redirect page) and, paid in dollars, get a receipt page; a paid payment with
// doRegister saves the card as a token for the customer.
package payment;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all state in static maps that every request shares, touched only inside methods
 * synchronized on the class: orders keyed by form token, saved cards keyed by payment-method
 * token, and pending challenges, currency offers and receipts keyed by random ids. processPayment
 * is called more than once for one payment. For a foreign or enrolled card, the first call stores
 * an offer or challenge and returns its id as ecsPaymentId. A later call must send that id back
 * with redirectRequestData or instructionResult; it consumes the entry and continues. An accepted
 * payment moves the order from RUNNING to PAID, so that token then gets PSP_108, while a refused
 * one stays RUNNING and can be retried. Each answer carries an HMAC-SHA256 of the clientAnswer
 * JSON, which verifyHash recomputes.
 */
public final class PaymentService {
    /** The platform domain the issued form tokens name (a WORLD platform domain of the SDK). */
    public static final String DOMAIN = "https://api.micuentaweb.pe";
    public static final String SHOP_NAME = "Tallenix";
    private static final String HASH_KEY = "payment-standin-hmac-key";
    private static final String[] ENROLLED_BINS = {"4000"};
    private static final String[] FOREIGN_BINS = {"4012"};
    private static final String FOREIGN_CURRENCY = "USD";
    /** Soles (or order currency units) per US dollar. */
    private static final double USD_RATE = 3.75;
    private static final String[][] BRANDS = {
            {"4", "VISA"}, {"51", "MASTERCARD"}, {"52", "MASTERCARD"}, {"53", "MASTERCARD"},
            {"54", "MASTERCARD"}, {"55", "MASTERCARD"}, {"59", "MASTERCARD"}, {"34", "AMEX"}, {"37", "AMEX"}};
    private static final String[][] BIN_OPTIONS = {{"4557", "12", "3"}, {"5100", "6", "0"}, {"4", "3", "1"}};

    private static volatile boolean paid = false;
    private static final Map<String, JSONObject> orders = new HashMap<>();
    private static final Map<String, JSONObject> savedCards = new HashMap<>();
    private static final Map<String, JSONObject> challenges = new HashMap<>();
    private static final Map<String, JSONObject> currencyOffers = new HashMap<>();
    private static final Map<String, JSONObject> receipts = new HashMap<>();

    private PaymentService() {
    }

    /** Test code only: makes the platform accept (true) or refuse (false) the next payments. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    static final class Reply {
        final int status;
        final String contentType;
        final String body;
        final String ecsPaymentId;

        Reply(int status, String contentType, String body, String ecsPaymentId) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.ecsPaymentId = ecsPaymentId;
        }

        static Reply json(JSONObject body, String ecsPaymentId) {
            return new Reply(200, "application/json", body.toString(), ecsPaymentId);
        }
    }

    /**
     * Issues the form token of an order: `3.<domain>.<dna>.<crc32>`, domain and DNA JSON in
     * URL-safe Base64 without padding, CRC-32 (8 hex digits) of the first three parts.
     * mode "TEST" enables test cards; formAction "ASK_REGISTER_PAY" offers to save the card and
     * "REGISTER" (amount 0) only saves it; the customer's saved cards are offered as tokens.
     */
    public static synchronized String createFormToken(long amount, String currency, String orderId, String mode,
                                                      String formAction, String customer) throws JSONException {
        JSONObject fields = new JSONObject()
                .put("pan", field(true, false).put("validators", new JSONArray().put("LUHN")))
                .put("expiryDate", field(true, false))
                .put("securityCode", field(true, true).put("minLength", 3).put("maxLength", 4));
        if ("ASK_REGISTER_PAY".equals(formAction) || "REGISTER".equals(formAction)) {
            fields.put("doRegister", field(false, false).put("value", "REGISTER".equals(formAction) ? "true" : "false"));
        }
        JSONObject cards = new JSONObject().put("DEFAULT", new JSONObject().put("fields", fields));
        JSONArray brands = new JSONArray();
        for (String brand : new String[]{"VISA", "MASTERCARD", "AMEX"}) {
            cards.put(brand, new JSONObject().put("copyFrom", "cards.DEFAULT"));
            brands.put(brand);
        }
        JSONObject dna = new JSONObject()
                .put("amount", "REGISTER".equals(formAction) ? 0 : amount)
                .put("currency", currency).put("mode", mode == null ? "PRODUCTION" : mode).put("version", 3)
                .put("shopName", SHOP_NAME).put("orderId", orderId == null ? "" : orderId).put("cards", cards)
                .put("categories", new JSONObject().put("debitCreditCards",
                        new JSONObject().put("appId", "CARD").put("param", brands)));
        JSONArray tokens = new JSONArray();
        for (Map.Entry<String, JSONObject> saved : savedCards.entrySet()) {
            JSONObject card = saved.getValue();
            if (customer != null && customer.equals(card.optString("customer"))) {
                tokens.put(new JSONObject().put("token", saved.getKey()).put("brand", card.getString("brand"))
                        .put("fields", new JSONObject()
                                .put("pan", new JSONObject().put("value", mask(card.getString("pan"))))
                                .put("expiryDate", new JSONObject().put("value", card.getString("expiryDate")))));
            }
        }
        if (tokens.length() > 0) dna.put("tokens", new JSONObject().put("forced", false).put("cards", tokens));

        String head = "3." + base64(DOMAIN) + "." + base64(dna.toString());
        String token = head + "." + crc32(head);
        orders.put(token, new JSONObject().put("amount", dna.getLong("amount")).put("currency", currency)
                .put("orderId", orderId == null ? JSONObject.NULL : orderId).put("customer", customer == null ? JSONObject.NULL : customer)
                .put("status", "RUNNING"));
        return token;
    }

    /** CreatePayment: {amount, currency, orderId, mode, formAction, customer: {email}} → formToken. */
    static Reply createPayment(String body) throws JSONException {
        JSONObject request = new JSONObject(body);
        JSONObject customer = request.optJSONObject("customer");
        String token = createFormToken(request.getLong("amount"), request.getString("currency"),
                request.optString("orderId", null), request.optString("mode", null),
                request.optString("formAction", null), customer == null ? null : customer.optString("email", null));
        return Reply.json(new JSONObject().put("status", "SUCCESS")
                .put("answer", new JSONObject().put("_type", "V4/Charge/PaymentForm").put("formToken", token)), null);
    }

    static synchronized Reply processPayment(String body, String ecsPaymentId) throws Exception {
        JSONObject request = new JSONObject(body);
        JSONObject order = orders.get(request.optString("formToken"));
        if (order == null || !"RUNNING".equals(order.getString("status"))) {
            return error("PSP_108", "formToken expired", "PSP_108", "The form token is unknown or already used.");
        }
        JSONObject form = request.optJSONObject("paymentForm");
        if (form == null) form = new JSONObject();
        JSONObject card;
        String token = form.optString("paymentMethodToken", "");
        if (!token.isEmpty()) {
            card = savedCards.get(token);
            if (card == null) return error("PSP_002", "invalid field", "", "invalid value: paymentMethodToken");
        } else {
            String pan = form.optString("pan");
            if (!luhn(pan)) return error("PSP_002", "invalid field", "", "invalid value: pan");
            if (!notExpired(form.optString("expiryDate"))) return error("PSP_002", "invalid field", "", "invalid value: expiryDate");
            if (!form.optString("securityCode").matches("\\d{3,4}")) {
                return error("PSP_002", "invalid field", "", "invalid value: securityCode");
            }
            card = new JSONObject().put("pan", pan).put("expiryDate", form.getString("expiryDate"))
                    .put("brand", form.optString("brand", "").isEmpty() ? brandOf(pan) : form.getString("brand"));
        }

        long amount = order.getLong("amount");
        String currency = order.getString("currency");
        if (starts(card.getString("pan"), FOREIGN_BINS) && !FOREIGN_CURRENCY.equals(currency)) {
            JSONObject choice = request.optJSONObject("redirectRequestData");
            JSONObject offer = ecsPaymentId == null ? null : currencyOffers.remove(ecsPaymentId);
            if (choice == null || offer == null) {
                String id = UUID.randomUUID().toString();
                currencyOffers.put(id, new JSONObject().put("amount", amount).put("currency", currency)
                        .put("cardAmount", Math.round(amount / USD_RATE)).put("cardCurrency", FOREIGN_CURRENCY));
                return Reply.json(new JSONObject().put("answer", new JSONObject()
                        .put("_type", "V4/Charge/RedirectRequest").put("redirectUrl", PaymentServer.baseUrl() + "/dcc?id=" + id)), id);
            }
            if (FOREIGN_CURRENCY.equals(choice.optString("currency"))) {
                amount = offer.getLong("cardAmount");
                currency = FOREIGN_CURRENCY;
            }
        }

        String challengeStatus = null;
        if (starts(card.getString("pan"), ENROLLED_BINS)) {
            JSONObject result = request.optJSONObject("instructionResult");
            JSONObject challenge = ecsPaymentId == null ? null : challenges.remove(ecsPaymentId);
            if (result == null || challenge == null) {
                String id = UUID.randomUUID().toString();
                challenges.put(id, card);
                return Reply.json(new JSONObject().put("answer", new JSONObject()
                        .put("_type", "V4/Charge/AuthenticationResponseData").put("id", id).put("name", "CHALLENGE")
                        .put("value", new JSONObject().put("id", id).put("target", new JSONObject()
                                .put("visible", true).put("url", PaymentServer.baseUrl() + "/acs")))), id);
            }
            challengeStatus = result.getJSONObject("value").optString("status");
        }

        boolean accepted = paid && (challengeStatus == null || "SUCCESS".equals(challengeStatus));
        JSONObject transaction = new JSONObject().put("uuid", UUID.randomUUID().toString().replace("-", ""))
                .put("amount", amount).put("currency", currency)
                .put("paymentMethodType", "CARD").put("status", accepted ? "PAID" : "UNPAID")
                .put("transactionDetails", new JSONObject().put("cardDetails", new JSONObject()
                        .put("pan", mask(card.getString("pan"))).put("effectiveBrand", card.getString("brand"))));
        if (accepted) {
            order.put("status", "PAID");
            if ("true".equals(form.optString("doRegister")) && token.isEmpty()) {
                String newToken = UUID.randomUUID().toString().replace("-", "");
                savedCards.put(newToken, new JSONObject(card.toString()).put("customer", order.opt("customer")));
                transaction.put("paymentMethodToken", newToken);
            }
        } else {
            boolean challengeFailed = challengeStatus != null && !"SUCCESS".equals(challengeStatus);
            transaction.put("errorCode", "ACQ_001").put("errorMessage", "payment refused")
                    .put("detailedErrorCode", challengeFailed ? "AUTH" : "05")
                    .put("detailedErrorMessage", challengeFailed ? "Authentication failed" : "Do not honor");
        }
        JSONObject clientAnswer = new JSONObject().put("_type", "V4/Payment")
                .put("orderStatus", accepted ? "PAID" : "UNPAID").put("shopId", "00000000")
                .put("orderDetails", new JSONObject().put("orderId", order.opt("orderId"))
                        .put("orderTotalAmount", order.getLong("amount")).put("orderCurrency", order.getString("currency")))
                .put("transactions", new JSONArray().put(transaction));
        JSONObject response = new JSONObject().put("answer", new JSONObject()
                .put("_type", "V4/Charge/ProcessPaymentAnswer").put("clientAnswer", clientAnswer)
                .put("hash", hash(clientAnswer.toString())).put("hashAlgorithm", "sha256_hmac"));
        if (accepted && !currency.equals(order.getString("currency"))) {
            String id = transaction.getString("uuid");
            receipts.put(id, new JSONObject().put("orderId", order.opt("orderId")).put("pan", mask(card.getString("pan")))
                    .put("amount", order.getLong("amount")).put("currency", order.getString("currency"))
                    .put("cardAmount", amount).put("cardCurrency", currency));
            response.put("_reserved", new JSONObject().put("receipt", new JSONObject()
                    .put("display", true).put("url", PaymentServer.baseUrl() + "/receipt?id=" + id)));
        }
        return Reply.json(response, null);
    }

    /** The currency choice page: pay in the order's currency or the card's; posts {id, currency} to the SDK's redirect page. */
    static synchronized Reply currencyChoicePage(String query) throws JSONException {
        String id = parameter(query, "id");
        JSONObject offer = currencyOffers.get(id);
        if (offer == null) return new Reply(404, "text/plain", "unknown payment", null);
        String post = "parent.postMessage(JSON.stringify({id: '" + id + "', currency: '%s'}), '*')";
        return new Reply(200, "text/html", "<!DOCTYPE html><html><body><p>Choose the currency of the payment "
                + "(1 " + FOREIGN_CURRENCY + " = " + USD_RATE + " " + offer.getString("currency") + ")</p>"
                + "<button onclick=\"" + String.format(post, offer.getString("currency")) + "\">"
                + money(offer.getLong("amount"), offer.getString("currency")) + "</button> "
                + "<button onclick=\"" + String.format(post, FOREIGN_CURRENCY) + "\">"
                + money(offer.getLong("cardAmount"), FOREIGN_CURRENCY) + "</button></body></html>", null);
    }

    /** The receipt of a payment made in the card's currency. */
    static synchronized Reply receiptPage(String query) throws JSONException {
        JSONObject receipt = receipts.get(parameter(query, "id"));
        if (receipt == null) return new Reply(404, "text/plain", "unknown receipt", null);
        return new Reply(200, "text/html", "<!DOCTYPE html><html><body><h3>" + SHOP_NAME + "</h3>"
                + "<p>Order " + receipt.optString("orderId") + ", card " + receipt.getString("pan") + "</p>"
                + "<p>Amount: " + money(receipt.getLong("amount"), receipt.getString("currency")) + "</p>"
                + "<p>Paid: " + money(receipt.getLong("cardAmount"), receipt.getString("cardCurrency"))
                + " (1 " + receipt.getString("cardCurrency") + " = " + USD_RATE + " " + receipt.getString("currency") + ")</p>"
                + "</body></html>", null);
    }

    /** True when krHash is the platform's hash of krAnswer (what a shop backend checks). */
    public static boolean verifyHash(String krAnswer, String krHash) throws Exception {
        return hash(krAnswer).equals(krHash);
    }

    /** The issuer's challenge page: Confirm / Refuse posts the result to the SDK's 3ds page. */
    static Reply acsPage(String query) {
        String id = parameter(query, "id");
        String post = "parent.postMessage(JSON.stringify({id: '" + id.replaceAll("[^A-Za-z0-9-]", "") + "', status: '%s'}), '*')";
        return new Reply(200, "text/html", "<!DOCTYPE html><html><body><p>Confirm this payment?</p>"
                + "<button onclick=\"" + String.format(post, "SUCCESS") + "\">Confirm</button> "
                + "<button onclick=\"" + String.format(post, "FAILED") + "\">Refuse</button></body></html>", null);
    }

    /** BIN range file: a digit tree, each node's "brand" being the brand of that prefix. */
    static Reply binRangeTree() throws JSONException {
        JSONObject root = new JSONObject();
        for (String[] entry : BRANDS) {
            JSONObject node = root;
            for (char digit : entry[0].toCharArray()) {
                String key = String.valueOf(digit);
                if (!node.has(key)) node.put(key, new JSONObject());
                node = node.getJSONObject(key);
            }
            node.put("brand", entry[1]);
        }
        return Reply.json(root, null);
    }

    /** BIN options file: installments (cuotas) and first installment delay per BIN prefix. */
    static Reply binOptions() throws JSONException {
        JSONArray options = new JSONArray();
        for (String[] entry : BIN_OPTIONS) {
            options.put(new JSONObject().put("bin", entry[0]).put("cuotas", Integer.parseInt(entry[1]))
                    .put("delay", Integer.parseInt(entry[2])));
        }
        return new Reply(200, "application/json", options.toString(), null);
    }

    private static Reply error(String code, String message, String detailCode, String detailMessage) throws JSONException {
        return Reply.json(new JSONObject().put("answer", new JSONObject().put("_type", "V4/WebServiceError")
                .put("errorCode", code).put("errorMessage", message).put("detailedErrorCode", detailCode)
                .put("detailedErrorMessage", detailMessage)), null);
    }

    private static JSONObject field(boolean required, boolean clearOnError) throws JSONException {
        return new JSONObject().put("required", required).put("hidden", false).put("sensitive", true)
                .put("clearOnError", clearOnError);
    }

    static boolean luhn(String pan) {
        if (!pan.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static boolean notExpired(String expiryDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
            format.setLenient(false);
            return !format.parse(expiryDate).before(format.parse(format.format(new Date())));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean starts(String pan, String[] bins) {
        for (String bin : bins) if (pan.startsWith(bin)) return true;
        return false;
    }

    private static String parameter(String query, String name) {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return "";
    }

    private static String money(long amount, String currency) {
        return String.format(Locale.ROOT, "%d.%02d %s", amount / 100, amount % 100, currency);
    }

    private static String brandOf(String pan) {
        String brand = "DEFAULT";
        int length = 0;
        for (String[] entry : BRANDS) {
            if (pan.startsWith(entry[0]) && entry[0].length() > length) {
                brand = entry[1];
                length = entry[0].length();
            }
        }
        return brand;
    }

    private static String mask(String pan) {
        return pan.length() < 10 ? pan : pan.substring(0, 6) + "X".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String crc32(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%08x", crc.getValue());
    }

    private static String hash(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(HASH_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
