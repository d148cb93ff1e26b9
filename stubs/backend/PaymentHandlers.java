// Stand-in for the app's HTTP backend, which can't be had here: add money through the payment gateway.
package backend;

import static backend.Handler.status;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A checksum post opens an order for the user's main or DMR wallet; the gateway's callback marks it paid; a verify
 * credits a paid order's wallet once and answers SUCCESS, or FAILED while it is unpaid.
 */
final class PaymentHandlers {
    private static final Map<String, Order> ORDERS = new HashMap<>();

    private static final class Order {
        String id, checksum, type;
        Store.User user;
        BigDecimal amount;
        boolean paid, credited;
    }

    private PaymentHandlers() {}

    /** type (main|dmr), mode, TXN_AMOUNT: the order's Paytm checkout parameters. */
    static Object checksum(Store.User user, Map<String, String> form, Store store) {
        Order order = open(user, form);
        if (order == null) return status("FAILED", "Invalid amount");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("MID", "SYVADOR00001");
        reply.put("ORDER_ID", order.id);
        reply.put("CUST_ID", user.username);
        reply.put("MOBILE_NO", user.username);
        reply.put("EMAIL", user.email);
        reply.put("CHANNEL_ID", "WAP");
        reply.put("TXN_AMOUNT", Store.money(order.amount));
        reply.put("WEBSITE", "DEFAULT");
        reply.put("INDUSTRY_TYPE_ID", "Retail");
        reply.put("CALLBACK_URL", store.baseUrl + "/paytmcallback");
        reply.put("CHECKSUMHASH", order.checksum);
        return reply;
    }

    /** As checksum, answered with a UPI deep link for the order ("paytmintent_response" is JSON text). */
    static Object upiIntent(Store.User user, Map<String, String> form, Store store) {
        Order order = open(user, form);
        if (order == null) return status("FAILED", "Invalid amount");
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("deepLink", "upi://pay?pa=syvador@paytm&pn=Syvador&am=" + Store.money(order.amount) + "&tr=" + order.id);
        link.put("orderId", order.id);
        Map<String, Object> reply = status("SUCCESS", "Order created");
        reply.put("paytmintent_response", Store.GSON.toJson(Map.of("body", Map.of("deepLinkInfo", link))));
        return reply;
    }

    /** The gateway's word that ORDERID was paid, signed with the order's CHECKSUMHASH. */
    static Object callback(Map<String, String> form, Store store) {
        synchronized (ORDERS) {
            Order order = ORDERS.get(form.get("ORDERID"));
            if (order == null || !order.checksum.equals(form.get("CHECKSUMHASH"))) return status("FAILED", "Invalid order");
            order.paid |= "TXN_SUCCESS".equals(form.get("STATUS"));
            return status("SUCCESS", "Received");
        }
    }

    /** orderid, status (the app's view, not trusted): credits a paid order once. */
    static Object verify(Map<String, String> form, Store store) {
        synchronized (ORDERS) {
            Order order = ORDERS.get(form.get("orderid"));
            if (order == null) return status("FAILED", "Invalid order");
            if (!order.paid) return status("FAILED", "Payment not received for order " + order.id);
            String wallet = order.type.equals("dmr") ? "DMR" : "Main";
            if (!order.credited) {
                order.credited = true;
                store.topUp(order.user, order.amount, order.type.equals("dmr"), order.id);
            }
            return status("SUCCESS", "\u20B9 " + Store.money(order.amount) + " added to your " + wallet + " Wallet");
        }
    }

    private static Order open(Store.User user, Map<String, String> form) {
        Order order = new Order();
        try {
            order.amount = new BigDecimal(form.getOrDefault("TXN_AMOUNT", ""));
        } catch (NumberFormatException e) {
            return null;
        }
        if (order.amount.signum() <= 0) return null;
        order.user = user;
        order.type = "dmr".equals(form.get("type")) ? "dmr" : "main";
        order.id = "ORD" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        order.checksum = UUID.randomUUID().toString().replace("-", "");
        synchronized (ORDERS) {
            ORDERS.put(order.id, order);
        }
        return order;
    }
}
