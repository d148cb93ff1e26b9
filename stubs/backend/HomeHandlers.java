// Stand-in for the app's HTTP backend, which can't be had here: start-up and home screen data.
package backend;

import static backend.Handler.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeHandlers {
    private HomeHandlers() {}

    static Object settings(Map<String, String> form, Store store) {
        return store.settings;
    }

    /** Every key loadProviders reads: a seed provider over providerDefaults over ten unused fields. */
    static Object providers(Store.User user, Map<String, String> form, Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement provider : store.providers) {
            JsonObject full = new JsonObject();
            for (int i = 1; i <= 10; i++) {
                full.addProperty("showfield" + i, "false");
                for (String key : List.of("label", "type", "content", "datatype")) full.addProperty("field" + i + key, "");
                full.addProperty("field" + i + "ismandatory", false);
            }
            store.providerDefaults.entrySet().forEach(e -> full.add(e.getKey(), e.getValue()));
            provider.getAsJsonObject().entrySet().forEach(e -> full.add(e.getKey(), e.getValue()));
            list.add(full);
        }
        return list;
    }

    /** The notices the user has not read yet. */
    static Object notifications(Store.User user, Map<String, String> form, Store store) {
        Map<String, Object> reply = status("SUCCESS", "Notifications");
        reply.put("count", String.valueOf(store.notices.size() - user.noticesread));
        return reply;
    }

    /** Marks every notice read. */
    static Object noticesRead(Store.User user, Map<String, String> form, Store store) {
        user.noticesread = store.notices.size();
        return status("SUCCESS", "Notices read");
    }

    /** "data" is a JSON text; it also carries the site's offer. */
    static Object userDetails(Store.User user, Map<String, String> form, Store store) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("username", user.username);
        data.put("firstname", user.firstname);
        data.put("lastname", user.lastname);
        data.put("outletname", user.outletname);
        data.put("email", user.email);
        data.put("role", user.role);
        data.put("offersenabled", store.offers.get("enabled").getAsString());
        data.put("offertitle", store.offers.get("title").getAsString());
        data.put("offercontent", store.offers.get("content").getAsString());
        Map<String, Object> reply = status("SUCCESS", "User details");
        reply.put("data", Store.GSON.toJson(data));
        return reply;
    }

    static Object balance(Store.User user, Map<String, String> form, Store store) {
        Map<String, Object> reply = status("SUCCESS", "Balance");
        reply.put("balance", Store.money(user.balance));
        reply.put("dmrbalance", Store.money(user.dmrbalance));
        return reply;
    }

    static Object lastTransactions(Store.User user, Map<String, String> form, Store store) {
        List<Store.Txn> list = store.transactions(user);
        return list.subList(0, Math.min(10, list.size()));
    }

    /** Sent by the home screen without a token: only acknowledged. */
    static Object transactions(Map<String, String> form, Store store) {
        return status("SUCCESS", "Transactions");
    }

    static Object topBanners(Store.User user, Map<String, String> form, Store store) {
        return store.topbanners;
    }

    static Object bottomBanners(Store.User user, Map<String, String> form, Store store) {
        return store.bottombanners;
    }
}
