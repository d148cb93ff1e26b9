// Stand-in for the app's HTTP backend, which can't be had here: login, OTP and logout.
package backend;

import static backend.Handler.status;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LoginHandlers {
    /** Lowest first; a user may create the roles below their own. */
    static final List<String> ROLES = List.of("Retailer", "Dealer", "MDealer", "SDealer");

    private LoginHandlers() {}

    /** username, password, appkey, deviceid (regid and source are not checked). */
    static Object login(Map<String, String> form, Store store) {
        if (!store.appkey.equals(form.get("appkey"))) return status("FAILED", "Invalid app key");
        Store.User user = store.user(form.get("username"));
        if (user == null || !user.password.equals(form.get("password")))
            return status("FAILED", "Invalid user name or password");
        boolean otp = user.otp;
        Map<String, Object> reply = otp
                ? status("LOGINOTP", "OTP sent to your registered mobile number")
                : status("SUCCESS", "Login successful");
        reply.put("otpstatus", String.valueOf(otp));
        if (otp) {
            store.newOtp(user);
            reply.put("apiToken", "");
        } else {
            user.lastlogin = Store.now();
            reply.put("apiToken", store.newSession(user));
        }
        profile(user, store, reply);
        return reply;
    }

    /** Every value LoginManager reads besides the codes and the token. */
    private static void profile(Store.User user, Store store, Map<String, Object> reply) {
        reply.putAll(store.loginDefaults);
        reply.putAll(user.details);
        reply.put("balance", Store.money(user.balance));
        reply.put("dmrbalance", Store.money(user.dmrbalance));
        reply.put("lastlogin", user.lastlogin);
        reply.put("lastactivity", user.lastactivity);
        reply.put("firstname", user.firstname);
        reply.put("lastname", user.lastname);
        reply.put("outletname", user.outletname);
        reply.put("email", user.email);
        reply.put("role", user.role);
        reply.put("referralcode", user.username);
        reply.put("filesdomain", store.baseUrl);

        int rank = ROLES.indexOf(user.role);
        String dealer = String.valueOf(rank > 0);
        reply.put("allowaddbalance", dealer);
        reply.put("allowreversebalance", dealer);
        reply.put("allowupdatepaymentrequests", dealer);
        reply.put("enablemembers", dealer);
        reply.put("allowrequestpayment", "true");
        reply.put("allowcreatevendor", dealer);
        reply.put("allowcreatedealer", String.valueOf(rank > 1));
        reply.put("allowcreatemdealer", String.valueOf(rank > 2));
        reply.put("allowcreatesdealer", "false");

        Map<String, Object> lastRecharge = null;
        Map<String, Integer> counts = new LinkedHashMap<>(Map.of("SUCCESS", 0, "FAILED", 0, "PENDING", 0, "REFUND", 0));
        BigDecimal sales = BigDecimal.ZERO;
        for (Store.Txn t : store.transactions(user)) {
            if (!t.type.equals("RECHARGE")) continue;
            if (lastRecharge == null) lastRecharge = Map.of("providername", t.providername, "mn", t.mn,
                    "amt", Store.money(t.amt), "timestamp", t.timestamp, "status", t.status);
            counts.computeIfPresent(t.status, (k, n) -> n + 1);
            if (t.status.equals("SUCCESS")) sales = sales.add(t.amt);
        }
        reply.put("lastrecharge", lastRecharge);
        counts.forEach((status, n) -> reply.put("total" + status.toLowerCase(), String.valueOf(n)));
        BigDecimal target = new BigDecimal(user.details.getOrDefault("saletarget", "0"));
        reply.put("saletarget", Store.money(target));
        reply.put("totalsales", Store.money(sales));
        reply.put("remainingtarget", Store.money(target.subtract(sales).max(BigDecimal.ZERO)));

        Map<String, String> kyc = new LinkedHashMap<>();
        for (String key : List.of("aadhaarnumber", "pancard", "gstin")) kyc.put(key, user.details.getOrDefault(key, ""));
        for (String key : List.of("aadhaarfilepath", "aadhaarfile2path", "pancardfilepath", "profilepicturepath",
                "shoppicturepath", "gstfilepath")) kyc.put(key, "");
        reply.put("kyc", kyc);
        reply.put("notices", store.notices);
    }

    /** username, otp: a good OTP starts a session. */
    static Object otp(Map<String, String> form, Store store) {
        Store.User user = store.user(form.get("username"));
        if (user == null || !store.checkOtp(user, form.get("otp"))) return status("FAILED", "Invalid OTP");
        user.lastlogin = Store.now();
        Map<String, Object> reply = status("SUCCESS", "OTP verified");
        reply.put("apiToken", store.newSession(user));
        return reply;
    }

    static Object logout(Store.User user, Map<String, String> form, Store store) {
        store.endSession(form.get("apitoken"));
        return status("SUCCESS", "Logout successfully");
    }

    /** oldpassword, newpassword: the old one must match. */
    static Object changePassword(Store.User user, Map<String, String> form, Store store) {
        if (!user.password.equals(form.get("oldpassword"))) return status("FAILED", "Old password is wrong");
        user.password = form.get("newpassword");
        return status("SUCCESS", "Password changed");
    }
}
