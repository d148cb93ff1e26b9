// Stand-in for the app's HTTP backend, which can't be had here: the dealer panel (downline users, credit/debit,
// payment requests, downline history) and forgot password.
package backend;

import static backend.Handler.status;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DealerHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();

    private DealerHandlers() {}

    /** The app calls the lowest role "Vendor". */
    private static String role(String role) {
        return "Vendor".equals(role) ? "Retailer" : role;
    }

    /** Whether the user is below the dealer: his parent, or his parent's parent, and so on. */
    private static boolean below(Store store, Store.User user, Store.User dealer) {
        for (Store.User p = store.user(user.parent); p != null; p = store.user(p.parent)) if (p == dealer) return true;
        return false;
    }

    private static Store.User downlineUser(Store store, Store.User dealer, String username) {
        Store.User user = username == null ? null : store.user(username);
        return user != null && below(store, user, dealer) ? user : null;
    }

    /** A positive amount, or null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** apitoken, role (optional: all roles): {username, name, balance, dmrbalance, userid} of the downline. */
    static Object users(Store.User dealer, Map<String, String> form, Store store) {
        String role = role(form.get("role"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Store.User u : store.users()) {
            if (!below(store, u, dealer) || (role != null && !role.equals(u.role))) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("username", u.username);
            row.put("name", (u.firstname + " " + u.lastname).trim());
            row.put("balance", Store.money(u.balance));
            row.put("dmrbalance", Store.money(u.dmrbalance));
            row.put("userid", u.username);
            list.add(row);
        }
        return list;
    }

    /**
     * apitoken, username, amount, mode, action, type: "Reverse" takes the amount from the downline user back to the
     * dealer, any other action ("Add", "Accept") gives it; type "DMR" moves the DMR balance, else the main one.
     */
    static Object crdr(Store.User dealer, Map<String, String> form, Store store) {
        Store.User user = downlineUser(store, dealer, form.get("username"));
        BigDecimal amount = amount(form.get("amount"));
        if (user == null) return status("FAILED", "User not found in your downline");
        if (amount == null) return status("FAILED", "Invalid amount");
        boolean reverse = "Reverse".equals(form.get("action"));
        if (store.transfer(dealer, user, !reverse, "DMR".equals(form.get("type")), amount, form.get("mode"), form.get("action")) == null) {
            return status("FAILED", "Insufficient balance");
        }
        return status("SUCCESS", (reverse ? "Reversed " : "Credited ") + Store.money(amount)
                + (reverse ? " from " : " to ") + user.username);
    }

    /** apitoken, username, password, name, outletname, email, role: a new user below the creator's role. */
    static Object createUser(Store.User dealer, Map<String, String> form, Store store) {
        String role = role(form.get("role"));
        int rank = LoginHandlers.ROLES.indexOf(role);
        if (rank < 0 || rank >= LoginHandlers.ROLES.indexOf(dealer.role)) return status("FAILED", "You can not create this user");
        String username = form.getOrDefault("username", ""), password = form.getOrDefault("password", "");
        if (username.isEmpty() || password.isEmpty()) return status("FAILED", "User name and password are required");
        if (store.user(username) != null) return status("FAILED", "User name already exists");
        Store.User user = new Store.User();
        user.username = username;
        user.password = password;
        user.role = role;
        user.parent = dealer.username;
        user.firstname = form.getOrDefault("name", "");
        user.lastname = "";
        user.outletname = form.getOrDefault("outletname", "");
        user.email = form.getOrDefault("email", "");
        user.balance = BigDecimal.ZERO;
        user.dmrbalance = BigDecimal.ZERO;
        store.addUser(user);
        return status("SUCCESS", "User " + username + " created");
    }

    /** apitoken, amount, mode, type, bank, accountnumber: a payment request to the user's parent. */
    static Object raiseRequest(Store.User user, Map<String, String> form, Store store) {
        BigDecimal amount = amount(form.get("amount"));
        if (store.user(user.parent) == null) return status("FAILED", "No upline to request from");
        if (amount == null) return status("FAILED", "Invalid amount");
        Store.PaymentRequest request = new Store.PaymentRequest();
        request.parent = user.parent;
        request.username = user.username;
        request.name = (user.firstname + " " + user.lastname).trim();
        request.paymentmode = request.paymentmodeid = form.getOrDefault("mode", "");
        request.type = form.getOrDefault("type", "");
        request.amt = Store.money(amount);
        request.bank = request.bankid = form.getOrDefault("bank", "");
        request.accountnumber = form.getOrDefault("accountnumber", "");
        store.addPaymentRequest(request);
        return status("SUCCESS", "Payment request sent");
    }

    /** apitoken: the pending payment requests raised to the user. */
    static Object paymentRequests(Store.User dealer, Map<String, String> form, Store store) {
        List<Store.PaymentRequest> list = new ArrayList<>();
        for (Store.PaymentRequest r : store.paymentRequests()) if (r.parent.equals(dealer.username) && r.status.equals("0")) list.add(r);
        return list;
    }

    /** apitoken, requestid, status: "1" accepts (the credit went through /crdr), "2" rejects a pending request. */
    static Object requestStatus(Store.User dealer, Map<String, String> form, Store store) {
        String status = form.get("status");
        if (!"1".equals(status) && !"2".equals(status)) return status("FAILED", "Invalid status");
        for (Store.PaymentRequest r : store.paymentRequests()) {
            if (r.prid.equals(form.get("requestid")) && r.parent.equals(dealer.username) && r.status.equals("0")) {
                r.status = status;
                return status("SUCCESS", status.equals("1") ? "Payment request accepted" : "Payment request rejected");
            }
        }
        return status("FAILED", "Payment request not found");
    }

    /** apitoken, username: the recharges of one downline user, newest first. */
    static Object downHistory(Store.User dealer, Map<String, String> form, Store store) {
        Store.User user = downlineUser(store, dealer, form.get("username"));
        List<Map<String, String>> list = new ArrayList<>();
        if (user == null) return list;
        for (Store.Txn t : store.transactions(user)) {
            if (!t.type.equals("RECHARGE")) continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("username", user.username);
            row.put("uname", (user.firstname + " " + user.lastname).trim());
            row.put("amountcharged", Store.money(t.deduction));
            row.put("mn", t.mn);
            row.put("amt", Store.money(t.amt));
            row.put("status", t.status);
            row.put("providername", t.providername);
            row.put("providertype", "");
            for (JsonElement p : store.providers) {
                if (p.getAsJsonObject().get("providername").getAsString().equals(t.providername))
                    row.put("providertype", p.getAsJsonObject().get("providertype").getAsString());
            }
            row.put("optranid", t.optranid);
            row.put("timestamp", t.timestamp);
            row.put("reqid", t.reqid);
            row.put("tranid", String.valueOf(t.tranid));
            list.add(row);
        }
        return list;
    }

    /** username, format: a new password for the user, sent to his mobile number (kept as his password here). */
    static Object forgotPassword(Map<String, String> form, Store store) {
        Store.User user = store.user(form.get("username"));
        if (user == null) return status("FAILED", "User not found");
        user.password = String.format("%06d", RANDOM.nextInt(1_000_000));
        return status("SUCCESS", "A new password has been sent to the registered mobile number of " + user.username);
    }
}
