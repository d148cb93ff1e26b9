// Stand-in for the app's HTTP backend, which can't be had here: a small server on 127.0.0.1.
package backend;

import static backend.Handler.signedIn;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Serves the app's URLs (form POSTs, JSON replies) from a Store seeded by seed.json, and its files (images, pages). */
public final class BackendServer {
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store = Store.load();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.baseUrl = baseUrl();
        routes.put("/login", LoginHandlers::login);
        routes.put("/otp", LoginHandlers::otp);
        routes.put("/logout", signedIn(LoginHandlers::logout));
        routes.put("/changepassword", signedIn(LoginHandlers::changePassword));
        routes.put("/settings", HomeHandlers::settings);
        routes.put("/providers", signedIn(HomeHandlers::providers));
        routes.put("/notifications", signedIn(HomeHandlers::notifications));
        routes.put("/noticesread", signedIn(HomeHandlers::noticesRead));
        routes.put("/userdetails", signedIn(HomeHandlers::userDetails));
        routes.put("/balance", signedIn(HomeHandlers::balance));
        routes.put("/lasttransactions", signedIn(HomeHandlers::lastTransactions));
        routes.put("/transactions", HomeHandlers::transactions);
        routes.put("/topbanners", signedIn(HomeHandlers::topBanners));
        routes.put("/bottombanners", signedIn(HomeHandlers::bottomBanners));
        routes.put("/recharge", signedIn(RechargeHandlers::recharge));
        routes.put("/fetchbill", signedIn(RechargeHandlers::fetchBill));
        routes.put("/paytmchecksum", signedIn(PaymentHandlers::checksum));
        routes.put("/paytmchecksumupiintent", signedIn(PaymentHandlers::upiIntent));
        routes.put("/paytmcallback", PaymentHandlers::callback);
        routes.put("/paytmverify", PaymentHandlers::verify);
        routes.put("/users", signedIn(DealerHandlers::users));
        routes.put("/crdr", signedIn(DealerHandlers::crdr));
        routes.put("/createuser", signedIn(DealerHandlers::createUser));
        routes.put("/paymentrequest", signedIn(DealerHandlers::raiseRequest));
        routes.put("/paymentrequests", signedIn(DealerHandlers::paymentRequests));
        routes.put("/requeststatus", signedIn(DealerHandlers::requestStatus));
        routes.put("/downhistory", signedIn(DealerHandlers::downHistory));
        routes.put("/forgotpassword", DealerHandlers::forgotPassword);
        // Reports
        routes.put("/report", signedIn(ReportHandlers::report));
        routes.put("/dmrreport", signedIn(ReportHandlers::dmrReport));
        routes.put("/history", signedIn(ReportHandlers::history));
        routes.put("/complain", signedIn(ReportHandlers::complain));
        routes.put("/fundtransfer", signedIn(ReportHandlers::fundTransfer));
        routes.put("/fundreceived", signedIn(ReportHandlers::fundReceived));
        routes.put("/statement", signedIn(ReportHandlers::statement));
        routes.put("/searchtransactions", signedIn(ReportHandlers::searchTransactions));
        // Money transfer and AEPS
        routes.put("/dmt", signedIn(MoneyHandlers::transfer));
        routes.put("/dmtreport", signedIn(MoneyHandlers::transfers));
        routes.put("/dmtrefund", signedIn(MoneyHandlers::refund));
        routes.put("/aepsreport", signedIn(MoneyHandlers::aepsReport));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the port, 0 for a free one. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Store.Failure failure = store.takeFailure(path);
            Handler handler = routes.get(path);
            int status = 200;
            String body;
            if (failure != null) {
                status = failure.status();
                body = failure.body();
            } else if (handler == null) {
                try (InputStream file = BackendServer.class.getResourceAsStream("files" + path)) {
                    if (file != null) {
                        send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8", file.readAllBytes());
                        return;
                    }
                }
                status = 404;
                body = "Not found: " + path;
            } else {
                try {
                    Object reply = handler.handle(form(exchange), store);
                    body = reply instanceof String text ? text : Store.GSON.toJson(reply);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    body = "Server error: " + e;
                }
            }
            send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The url-encoded body and query string as one map. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    public static void main(String[] args) {
        System.out.println(start(Integer.parseInt(args[0])).baseUrl());
    }
}
