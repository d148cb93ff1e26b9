// Stand-in for the app's HTTP backend, which can't be had here: reports and histories from the recorded transactions and transfers.
package backend;

import static backend.Handler.status;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportHandlers {
    static final int PAGE_SIZE = 50;

    private ReportHandlers() {}

    /** The main balance over "fromdate".."todate" (days, yyyy-MM-dd): what came in, went out and was left. */
    static Object report(Store.User user, Map<String, String> form, Store store) {
        return balanceReport(user, form, store, false);
    }

    /** The same for the DMR balance: its top-ups, the DMR moves of credit/debit and the money transfers. */
    static Object dmrReport(Store.User user, Map<String, String> form, Store store) {
        return balanceReport(user, form, store, true);
    }

    private static Object balanceReport(Store.User user, Map<String, String> form, Store store, boolean dmr) {
        String from = form.getOrDefault("fromdate", ""), to = form.getOrDefault("todate", "");
        // in, out, recharge, refund, commission, surcharge; and the net change after the range
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal after = BigDecimal.ZERO;
        for (Store.Txn t : store.transactions(user)) {
            // a failed recharge took nothing; a failed money transfer is held, debited, until it is refunded
            if (t.status.equals("FAILED") && t.deduction.signum() == 0 || t.dmr != dmr) continue;
            String day = t.timestamp.substring(0, 10);
            boolean refund = t.status.equals("REFUND"), topUp = t.type.equals("ADDMONEY");
            if (day.compareTo(to) > 0) {
                after = topUp ? after.add(t.amt) : refund ? after : after.subtract(t.deduction);
            } else if (topUp && day.compareTo(from) >= 0) {
                sum[0] = sum[0].add(t.amt);
            } else if (day.compareTo(from) >= 0) {
                sum[2] = sum[2].add(t.deduction);
                if (refund) sum[3] = sum[3].add(t.deduction);
                sum[4] = sum[4].add(t.amt.subtract(t.deduction).max(BigDecimal.ZERO));
                sum[5] = sum[5].add(t.deduction.subtract(t.amt).max(BigDecimal.ZERO));
            }
        }
        for (Store.Transfer t : store.transfers(user, dmr)) {
            boolean in = t.credit == t.username.equals(user.username);
            String day = t.timestamp.substring(0, 10);
            if (day.compareTo(to) > 0) {
                after = in ? after.add(t.amount) : after.subtract(t.amount);
            } else if (day.compareTo(from) >= 0) {
                sum[in ? 0 : 1] = sum[in ? 0 : 1].add(t.amount);
            }
        }
        BigDecimal net = sum[0].subtract(sum[1]).subtract(sum[2]).add(sum[3]);
        BigDecimal closing = (dmr ? user.dmrbalance : user.balance).subtract(after);
        BigDecimal opening = closing.subtract(net);
        BigDecimal expected = opening.add(net);
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("user", user.username);
        reply.put("Rolename", user.role);
        reply.put("openingbal", Store.money(opening));
        reply.put("addbalance", Store.money(sum[0]));
        reply.put("baltransfer", Store.money(sum[1]));
        reply.put("addoldrefund", Store.money(sum[3]));
        reply.put("commission", Store.money(sum[4]));
        reply.put("surcharge", Store.money(sum[5]));
        reply.put("totalrecharge", Store.money(sum[2]));
        reply.put("closingbalance", Store.money(closing));
        reply.put("expectedclosing", Store.money(expected));
        reply.put("diff", Store.money(closing.subtract(expected)));
        return reply;
    }

    /**
     * The account history, newest first: the user's recharges and the funds the upline moved. Filters: the days
     * "fromdate".."todate", the status "filter" ("ALL" or empty: any) and the text "search" in mobile number, ids or
     * operator; pages of 50 from the offset "count" when "pagetype" is "more".
     */
    static Object history(Store.User user, Map<String, String> form, Store store) {
        String from = form.getOrDefault("fromdate", ""), to = form.getOrDefault("todate", "");
        String filter = form.getOrDefault("filter", ""), search = form.getOrDefault("search", "");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Txn t : store.transactions(user)) {
            boolean topUp = t.type.equals("ADDMONEY"); // money in, shown as a fund credit is
            Map<String, String> row = row(t.tranid, t.providername, t.mn, t.amt, t.deduction, t.balance,
                    topUp ? "CREDIT" : t.status, t.timestamp,
                    topUp ? topUp(t) : t.type.equals("DMT") ? "Transfer of " + Store.money(t.amt) + " to account " + t.mn
                            : "Recharge of " + Store.money(t.amt) + " for " + t.mn);
            row.put("optranid", t.optranid);
            row.put("isrefundrequest", String.valueOf(t.isrefundrequest));
            row.put("isrefundprocessed", t.isrefundprocessed ? "1" : "0");
            for (JsonElement p : store.providers) {
                JsonObject provider = p.getAsJsonObject();
                if (provider.get("providername").getAsString().equals(t.providername)) {
                    row.put("serviceproviderid", provider.get("id").getAsString());
                    row.put("providertype", provider.get("providertype").getAsString());
                }
            }
            rows.add(row);
        }
        for (Store.Transfer t : store.transfers(user, false)) {
            if (t.username.equals(user.username)) {
                rows.add(row(t.tranid, "Fund Transfer", t.by, t.amount, BigDecimal.ZERO, t.userbalance, t.credit ? "CREDIT" : "DEBIT",
                        t.timestamp, (t.credit ? "Fund credit by " : "Fund debit by ") + t.by));
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, String> r) -> Long.parseLong(r.get("tranid"))).reversed());
        rows.removeIf(r -> r.get("timestamp").substring(0, 10).compareTo(from) < 0 || r.get("timestamp").substring(0, 10).compareTo(to) > 0
                || !filter.isEmpty() && !filter.equals("ALL") && !filter.equals(r.get("status"))
                || !(r.get("mn") + " " + r.get("tranid") + " " + r.get("optranid") + " " + r.get("opname")).contains(search));
        int offset = "more".equals(form.get("pagetype")) ? Integer.parseInt(form.getOrDefault("count", "0")) : 0;
        return rows.subList(Math.min(offset, rows.size()), Math.min(offset + PAGE_SIZE, rows.size()));
    }

    /** A wallet top-up as the history and the statement describe it. */
    private static String topUp(Store.Txn t) {
        return "Top-up of " + Store.money(t.amt) + " to the " + t.providername + " (order " + t.mn + ")";
    }

    /** One history row with every key the app reads; a recharge fills in the rest. */
    private static Map<String, String> row(long tranid, String opname, String mn, BigDecimal amt, BigDecimal deduction,
                                           BigDecimal balance, String status, String timestamp, String summary) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("tranid", String.valueOf(tranid));
        row.put("opname", opname);
        row.put("mn", mn);
        row.put("amt", Store.money(amt));
        row.put("deduction", Store.money(deduction));
        row.put("balance", Store.money(balance));
        row.put("status", status);
        row.put("timestamp", timestamp);
        row.put("summary", summary);
        row.put("optranid", "");
        row.put("isrefundrequest", "false");
        row.put("isrefundprocessed", "0");
        row.put("enablecomplaint", "true");
        row.put("serviceproviderid", "");
        row.put("providertype", "");
        return row;
    }

    /** A complaint about one recharge: "fromdate" carries its tranid, "todate" the reason; it marks the refund request. */
    static Object complain(Store.User user, Map<String, String> form, Store store) {
        for (Store.Txn t : store.transactions(user)) {
            if (String.valueOf(t.tranid).equals(form.get("fromdate"))) {
                synchronized (store) {
                    if (t.isrefundrequest) return status("FAILED", "A complaint is already registered");
                    t.isrefundrequest = true;
                }
                return status("SUCCESS", "Complaint registered: " + form.get("todate"));
            }
        }
        return status("FAILED", "Transaction not found");
    }

    /** The funds this user moved to or from downline users. */
    static Object fundTransfer(Store.User user, Map<String, String> form, Store store) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Transfer t : store.transfers(user, false)) {
            if (t.by.equals(user.username)) {
                Map<String, String> row = fundRow(t, t.bybalance);
                row.put("UserName", t.username);
                row.put("FirstName", store.user(t.username).firstname);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The funds the upline moved to or from this user. */
    static Object fundReceived(Store.User user, Map<String, String> form, Store store) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Transfer t : store.transfers(user, false)) {
            if (t.username.equals(user.username)) {
                Map<String, String> row = fundRow(t, t.userbalance);
                row.put("paymentby", t.by + " " + store.user(t.by).firstname);
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, String> fundRow(Store.Transfer t, BigDecimal balance) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("CREDIT", Store.money(t.credit ? t.amount : BigDecimal.ZERO));
        row.put("DEBIT", Store.money(t.credit ? BigDecimal.ZERO : t.amount));
        row.put("UserId", t.username);
        row.put("Balance", Store.money(balance));
        row.put("paymentinfo", t.info);
        row.put("tranid", String.valueOf(t.tranid));
        row.put("timestamp", t.timestamp);
        row.put("PaymentMode", t.mode);
        return row;
    }

    /** The statement of the main balance, newest first: every recharge that took money, every top-up and transfer. */
    static Object statement(Store.User user, Map<String, String> form, Store store) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Txn t : store.transactions(user)) {
            if (t.type.equals("ADDMONEY") && !t.dmr) {
                rows.add(statementRow(t.tranid, t.amt, BigDecimal.ZERO, t.balance, topUp(t), t.timestamp));
            } else if (!t.status.equals("FAILED") && !t.dmr) {
                rows.add(statementRow(t.tranid, BigDecimal.ZERO, t.deduction, t.balance, "Recharge " + t.providername + " " + t.mn, t.timestamp));
            }
        }
        for (Store.Transfer t : store.transfers(user, false)) {
            boolean mine = t.username.equals(user.username);
            boolean in = t.credit == mine;
            rows.add(statementRow(t.tranid, in ? t.amount : BigDecimal.ZERO, in ? BigDecimal.ZERO : t.amount,
                    mine ? t.userbalance : t.bybalance, (t.credit ? "Fund credit " : "Fund debit ") + (mine ? "by " + t.by : "to " + t.username),
                    t.timestamp));
        }
        rows.sort(Comparator.comparingLong((Map<String, String> r) -> Long.parseLong(r.get("id"))).reversed());
        return rows;
    }

    private static Map<String, String> statementRow(long id, BigDecimal credit, BigDecimal debit, BigDecimal balance, String summary,
                                                    String timestamp) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(id));
        row.put("credit", Store.money(credit));
        row.put("debit", Store.money(debit));
        row.put("balance", Store.money(balance));
        row.put("summary", summary);
        row.put("timestamp", timestamp);
        return row;
    }

    /** The user's recharges whose mobile number or ids hold "search" (empty: all). */
    static Object searchTransactions(Store.User user, Map<String, String> form, Store store) {
        String search = form.getOrDefault("search", "");
        List<Store.Txn> list = new ArrayList<>();
        for (Store.Txn t : store.transactions(user)) {
            if ((t.mn + " " + t.tranid + " " + t.reqid + " " + t.optranid).contains(search)) list.add(t);
        }
        return list;
    }
}
