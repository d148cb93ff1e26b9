// Stand-in for the app's HTTP backend, which can't be had here: the in-memory data, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Users, sessions, transactions and site data. Money is BigDecimal, sent as text with 2 decimals. */
public class Store {
    /** Replies and the seed: money as "12.50", JSON nulls kept. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .registerTypeAdapter(BigDecimal.class, new TypeAdapter<BigDecimal>() {
                @Override public void write(JsonWriter out, BigDecimal value) throws IOException {
                    out.value(money(value));
                }
                @Override public BigDecimal read(JsonReader in) throws IOException {
                    return new BigDecimal(in.nextString());
                }
            }).create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    public static class User {
        public String username, password, role, parent, firstname, lastname, outletname, email;
        public BigDecimal balance, dmrbalance;
        /** Asks for an OTP at every login. */
        public boolean otp;
        /** Further profile values the login reply carries as they are (address, KYC numbers, ...). */
        public Map<String, String> details = new HashMap<>();
        transient String lastlogin = "null", lastactivity = "null";
        /** How many of the site's notices this user has read. */
        public transient int noticesread;
    }

    /** One recharge, bill payment or money movement of one user; the fields are the app's JSON keys. */
    public static class Txn {
        public long tranid;
        public String reqid, username, type, providername, mn;
        public BigDecimal amt, deduction, balance;
        public String optranid = "", status, timestamp;
        public boolean isrefundrequest, isrefundprocessed;
        /** It moved the DMR balance, not the main one. */
        public transient boolean dmr;
        /** A money transfer's bank and IFSC (mn is its account number, providername the transfer's name). */
        public String bank, ifsc;
    }

    /** A payment request a user raised to his parent (DealerHandlers); the fields are the app's JSON keys. */
    public static class PaymentRequest {
        public String prid, username, name, paymentmode, paymentmodeid, timestamp, type, amt, bankid, bank, accountnumber;
        /** The parent it is raised to; status "0" pending, "1" accepted, "2" rejected. */
        public transient String parent, status = "0";
    }

    /** Main (or DMR) balance moved by an upline (by) to or from a downline user: a credit to the user or a debit from them. */
    public static class Transfer {
        public long tranid;
        public String by, username, mode, info, timestamp;
        public boolean credit, dmr;
        public BigDecimal amount, bybalance, userbalance;
    }

    record Failure(int status, String body) {}

    /** The key LoginManager sends as "appkey". */
    String appkey;
    /** Login reply values that are the same for every user (service switches, payment settings). */
    Map<String, String> loginDefaults;
    JsonObject settings, offers, providerDefaults;
    JsonArray providers, notices, topbanners, bottombanners;
    private List<User> users;
    private List<Txn> transactions;
    /** AEPS transactions (seeded), kept apart from the wallets' transactions. */
    private List<Txn> aeps;

    /** Set by the server: the files domain the app prefixes to paths. */
    transient String baseUrl;
    private transient final Map<String, User> byName = new HashMap<>();
    private transient final Map<String, User> sessions = new HashMap<>();
    private transient final Map<String, String> otps = new HashMap<>();
    private transient final Map<String, Failure> failures = new HashMap<>();
    private transient final List<PaymentRequest> paymentRequests = new ArrayList<>();
    private transient final List<Transfer> transfers = new ArrayList<>();
    private transient long lastId;

    static Store load() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        Store store = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        store.users.forEach(u -> store.byName.put(u.username, u));
        for (List<Txn> list : List.of(store.transactions, store.aeps)) {
            list.forEach(t -> {
                t.tranid = ++store.lastId;
                t.reqid = "R" + t.tranid;
            });
        }
        return store;
    }

    public static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public synchronized User user(String username) {
        return byName.get(username);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    synchronized void addUser(User user) {
        users.add(user);
        byName.put(user.username, user);
    }

    public synchronized List<PaymentRequest> paymentRequests() {
        return new ArrayList<>(paymentRequests);
    }

    /** Records the request with a new prid and timestamp, pending. */
    synchronized void addPaymentRequest(PaymentRequest request) {
        request.prid = String.valueOf(++lastId);
        request.timestamp = now();
        paymentRequests.add(request);
    }

    public synchronized User userByToken(String token) {
        return sessions.get(token);
    }

    public synchronized String newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    public synchronized boolean endSession(String token) {
        return sessions.remove(token) != null;
    }

    synchronized void newOtp(User user) {
        otps.put(user.username, String.format("%06d", RANDOM.nextInt(1_000_000)));
    }

    /** The OTP last sent to this user, or null. */
    public synchronized String otp(String username) {
        return otps.get(username);
    }

    synchronized boolean checkOtp(User user, String otp) {
        return otp != null && otps.remove(user.username, otp);
    }

    /** Takes the amount from the main balance; false, and nothing taken, when it is short. */
    public synchronized boolean debit(User user, BigDecimal amount) {
        if (user.balance.compareTo(amount) < 0) return false;
        user.balance = user.balance.subtract(amount);
        return true;
    }

    public synchronized void credit(User user, BigDecimal amount) {
        user.balance = user.balance.add(amount);
    }

    /** Records the transaction with a new tranid, reqid and timestamp; the caller sets the rest. */
    public synchronized Txn addTransaction(Txn txn) {
        txn.tranid = ++lastId;
        txn.reqid = "R" + txn.tranid;
        txn.timestamp = now();
        transactions.add(txn);
        return txn;
    }

    /** Adds the amount to the main (or DMR) balance and records it as an ADDMONEY transaction of that wallet. */
    public synchronized Txn topUp(User user, BigDecimal amount, boolean dmr, String orderId) {
        Txn txn = new Txn();
        txn.username = user.username;
        txn.type = "ADDMONEY";
        txn.dmr = dmr;
        txn.providername = (dmr ? "DMR" : "Main") + " Wallet";
        txn.mn = orderId;
        txn.amt = amount;
        txn.deduction = BigDecimal.ZERO;
        txn.balance = dmr ? (user.dmrbalance = user.dmrbalance.add(amount)) : (user.balance = user.balance.add(amount));
        txn.status = "SUCCESS";
        return addTransaction(txn);
    }

    /** The user's transactions, newest first. */
    public synchronized List<Txn> transactions(User user) {
        return of(transactions, user);
    }

    /** The user's AEPS transactions, newest first. */
    public synchronized List<Txn> aeps(User user) {
        return of(aeps, user);
    }

    private static List<Txn> of(List<Txn> all, User user) {
        List<Txn> list = new ArrayList<>();
        for (Txn t : all) if (t.username.equals(user.username)) list.add(t);
        list.sort(Comparator.comparingLong((Txn t) -> t.tranid).reversed());
        return list;
    }

    /**
     * Moves the amount of the main balance (of the DMR balance when dmr) and records it (balances after, new tranid);
     * null, and nothing moved, when the payer is short.
     */
    public synchronized Transfer transfer(User by, User user, boolean credit, boolean dmr, BigDecimal amount, String mode, String info) {
        User from = credit ? by : user, to = credit ? user : by;
        if (dmr) {
            if (from.dmrbalance.compareTo(amount) < 0) return null;
            from.dmrbalance = from.dmrbalance.subtract(amount);
            to.dmrbalance = to.dmrbalance.add(amount);
        } else if (debit(from, amount)) {
            credit(to, amount);
        } else {
            return null;
        }
        Transfer t = new Transfer();
        t.tranid = ++lastId;
        t.by = by.username;
        t.username = user.username;
        t.credit = credit;
        t.amount = amount;
        t.mode = mode;
        t.info = info;
        t.dmr = dmr;
        t.bybalance = dmr ? by.dmrbalance : by.balance;
        t.userbalance = dmr ? user.dmrbalance : user.balance;
        t.timestamp = now();
        transfers.add(t);
        return t;
    }

    /** The transfers of the main (or DMR) balance the user made or received, newest first. */
    public synchronized List<Transfer> transfers(User user, boolean dmr) {
        List<Transfer> list = new ArrayList<>();
        for (Transfer t : transfers) if (t.dmr == dmr && (t.by.equals(user.username) || t.username.equals(user.username))) list.add(t);
        list.sort(Comparator.comparingLong((Transfer t) -> t.tranid).reversed());
        return list;
    }

    /** The next request to path gets this HTTP status and body (an empty body sends none). */
    public synchronized void failNext(String path, int status, String body) {
        failures.put(path, new Failure(status, body));
    }

    synchronized Failure takeFailure(String path) {
        return failures.remove(path);
    }
}
