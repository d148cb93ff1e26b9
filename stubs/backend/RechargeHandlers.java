// Stand-in for the app's HTTP backend, which can't be had here: recharges, bill payments and bill fetch.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RechargeHandlers {
    private RechargeHandlers() {}

    /** providercode, mn, amount (field1..10 ride along): the provider's rules, then the amount less its commission is debited. */
    static Object recharge(Store.User user, Map<String, String> form, Store store) {
        JsonObject provider = provider(store, form.get("providercode"));
        String mn = form.getOrDefault("mn", "");
        String error = checkNumber(provider, mn);
        if (error == null) error = checkAmount(provider, form.get("amount"));
        BigDecimal amt = error == null ? new BigDecimal(form.get("amount")) : BigDecimal.ZERO;
        BigDecimal deduction = error == null ? amt.subtract(amt.multiply(new BigDecimal(provider.get("commission").getAsString()))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)) : BigDecimal.ZERO;
        if (error == null && !store.debit(user, deduction)) error = "Insufficient balance";
        Map<String, Object> reply = new LinkedHashMap<>();
        Store.Txn txn = new Store.Txn();
        if (error == null) {
            txn.username = user.username;
            txn.type = "RECHARGE";
            txn.providername = provider.get("providername").getAsString();
            txn.mn = mn;
            txn.amt = amt;
            txn.deduction = deduction;
            txn.balance = user.balance;
            txn.status = "SUCCESS";
            store.addTransaction(txn);
            txn.optranid = provider.get("providercode").getAsString() + txn.tranid;
        }
        reply.put("reqid", error == null ? txn.reqid : "");
        reply.put("status", error == null ? "SUCCESS" : "FAILED");
        reply.put("remark", error == null ? "Recharge successful, operator id " + txn.optranid : error);
        reply.put("balance", Store.money(user.balance));
        reply.put("mn", mn);
        reply.put("field1", form.getOrDefault("field1", ""));
        reply.put("ec", error == null ? "0" : "1");
        return reply;
    }

    /**
     * providercode, mn, field1..10: the number's bill, a sum that follows from provider and number,
     * less what this user paid to the provider for that number; the fields come back as AddInfo.
     */
    static Object fetchBill(Store.User user, Map<String, String> form, Store store) {
        JsonObject provider = provider(store, form.get("providercode"));
        String mn = form.getOrDefault("mn", "");
        String error = checkNumber(provider, mn);
        if (error == null && !provider.get("enablefetchbill").getAsBoolean()) error = "Bill fetch not available";
        BigDecimal due = BigDecimal.ZERO;
        if (error == null) {
            due = BigDecimal.valueOf(10000 + Math.floorMod((form.get("providercode") + mn).hashCode(), 200000), 2);
            for (Store.Txn t : store.transactions(user)) {
                if ("SUCCESS".equals(t.status) && mn.equals(t.mn) && provider.get("providername").getAsString().equals(t.providername)) {
                    due = due.subtract(t.amt);
                }
            }
            if (due.signum() <= 0) error = "No bill due";
        }
        LocalDate billDate = LocalDate.now().withDayOfMonth(1);
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("dueDate", billDate.plusDays(20).toString());
        bill.put("billAmount", Store.money(due.max(BigDecimal.ZERO)));
        bill.put("statusMessage", error == null ? "Bill fetched" : error);
        bill.put("acceptPayment", String.valueOf(error == null));
        bill.put("acceptPartPay", "false");
        bill.put("maxBillAmount", Store.money(due.max(BigDecimal.ZERO)));
        bill.put("customername", "Consumer " + mn);
        bill.put("billnumber", form.get("providercode") + mn);
        bill.put("billdate", billDate.toString());
        bill.put("billperiod", "MONTHLY");
        List<Map<String, String>> addInfo = new ArrayList<>();
        for (int i = 1; i <= 10 && provider != null; i++) {
            if (form.containsKey("field" + i)) addInfo.add(Map.of("name", provider.get("field" + i + "label").getAsString(), "value", form.get("field" + i)));
        }
        bill.put("AddInfo", addInfo);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", String.valueOf(error == null));
        reply.put("data", List.of(bill));
        return reply;
    }

    /** The provider with every key the app reads (as the provider list sends it), or null. */
    private static JsonObject provider(Store store, String code) {
        for (JsonElement p : (JsonArray) HomeHandlers.providers(null, null, store)) {
            if (p.getAsJsonObject().get("providercode").getAsString().equals(code)) return p.getAsJsonObject();
        }
        return null;
    }

    /** null when the provider is enabled and the number has its length and data type. */
    private static String checkNumber(JsonObject provider, String mn) {
        if (provider == null || !provider.get("isenabled").getAsString().equals("true")) return "Invalid operator";
        if (mn.length() < provider.get("mnlengthmin").getAsInt() || mn.length() > provider.get("mnlengthmax").getAsInt()
                || provider.get("mndatatype").getAsString().equals("number") && !mn.matches("[0-9]+")) {
            return "Invalid " + provider.get("mnlabel").getAsString();
        }
        return null;
    }

    /** null when the amount is the fixed price, or else from minamt to maxamt. */
    private static String checkAmount(JsonObject provider, String text) {
        BigDecimal amt;
        try {
            amt = new BigDecimal(text);
        } catch (RuntimeException e) {
            return "Invalid amount";
        }
        if (provider.get("isfixedprice").getAsString().equals("true")
                ? amt.compareTo(new BigDecimal(provider.get("price").getAsString())) != 0
                : amt.compareTo(BigDecimal.valueOf(provider.get("minamt").getAsInt())) < 0
                || amt.compareTo(BigDecimal.valueOf(provider.get("maxamt").getAsInt())) > 0) {
            return "Amount out of range";
        }
        return null;
    }
}
