// Stand-in for the app's HTTP backend, which can't be had here: what answers one URL.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers one form POST. The reply is sent as it is when it is a String, else as Gson's JSON of it.
 * Register new ones by path in BackendServer.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Map<String, String> form, Store store);

    /** A handler for a signed-in user: the form's "apitoken" names the session. */
    @FunctionalInterface
    interface UserHandler {
        Object handle(Store.User user, Map<String, String> form, Store store);
    }

    /** Answers FAILED "Invalid token" unless the token is a live session. */
    static Handler signedIn(UserHandler handler) {
        return (form, store) -> {
            Store.User user = store.userByToken(form.get("apitoken"));
            if (user == null) return status("FAILED", "Invalid token");
            user.lastactivity = Store.now();
            return handler.handle(user, form, store);
        };
    }

    /** {"statuscode":..,"status":..}, open for more keys. */
    static Map<String, Object> status(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("statuscode", code);
        reply.put("status", message);
        return reply;
    }
}
