// Stand-in for the app's HTTP backend, which can't be had here: money transfers from the DMR wallet, their refunds,
// and the AEPS report.
package backend;

import static backend.Handler.status;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MoneyHandlers {
    private MoneyHandlers() {}

    /**
     * accountnumber, ifsc, bank, amount, type (the transfer's name): debits the DMR wallet and records the transfer
     * as a DMR transaction of type "DMT" (deduction and amt the amount, balance the DMR balance after, an operator id);
     * the answer carries the DMR balance. An IFSC that is not 11 characters fails at the bank: the transfer is
     * recorded FAILED, debited all the same, and left for a refund.
     */
    static Object transfer(Store.User user, Map<String, String> form, Store store) {
        BigDecimal amount = DealerHandlers.amount(form.get("amount"));
        Map<String, Object> reply;
        if (amount == null) {
            reply = status("FAILED", "Invalid amount");
        } else {
            synchronized (store) {
                if (user.dmrbalance.compareTo(amount) < 0) {
                    reply = status("FAILED", "Insufficient DMR balance");
                } else {
                    user.dmrbalance = user.dmrbalance.subtract(amount);
                    Store.Txn txn = new Store.Txn();
                    txn.username = user.username;
                    txn.type = "DMT";
                    txn.dmr = true;
                    txn.providername = form.getOrDefault("type", "");
                    txn.mn = form.getOrDefault("accountnumber", "");
                    txn.bank = form.getOrDefault("bank", "");
                    txn.ifsc = form.getOrDefault("ifsc", "");
                    txn.amt = txn.deduction = amount;
                    txn.balance = user.dmrbalance;
                    txn.status = txn.ifsc.length() == 11 ? "SUCCESS" : "FAILED";
                    store.addTransaction(txn);
                    txn.optranid = "OP" + txn.tranid;
                    reply = txn.status.equals("SUCCESS")
                            ? status("SUCCESS", "\u20B9 " + Store.money(amount) + " sent to account " + txn.mn + ", operator id " + txn.optranid)
                            : status("FAILED", "Transfer failed: invalid IFSC " + txn.ifsc + "; \u20B9 " + Store.money(amount) + " can be refunded");
                }
            }
        }
        reply.put("dmrbalance", Store.money(user.dmrbalance));
        return reply;
    }

    /** The user's money transfers, newest first, as "data". */
    static Object transfers(Store.User user, Map<String, String> form, Store store) {
        Map<String, Object> reply = status("SUCCESS", "Transfers");
        reply.put("data", dmts(user, store));
        return reply;
    }

    private static List<Store.Txn> dmts(Store.User user, Store store) {
        List<Store.Txn> list = new ArrayList<>();
        for (Store.Txn t : store.transactions(user)) if (t.type.equals("DMT")) list.add(t);
        return list;
    }

    /** txnid: gives a FAILED transfer's amount back to the DMR wallet once, and marks it REFUND. */
    static Object refund(Store.User user, Map<String, String> form, Store store) {
        for (Store.Txn t : dmts(user, store)) {
            if (String.valueOf(t.tranid).equals(form.get("txnid"))) {
                synchronized (store) {
                    if (t.status.equals("REFUND")) return status("FAILED", "Transfer " + t.tranid + " is already refunded");
                    if (!t.status.equals("FAILED")) return status("FAILED", "Transfer " + t.tranid + " succeeded: it can not be refunded");
                    t.status = "REFUND";
                    user.dmrbalance = user.dmrbalance.add(t.deduction);
                }
                return status("SUCCESS", "\u20B9 " + Store.money(t.deduction) + " refunded to your DMR Wallet");
            }
        }
        return status("FAILED", "Transfer not found");
    }

    /** The user's AEPS transactions, newest first. */
    static Object aepsReport(Store.User user, Map<String, String> form, Store store) {
        return store.aeps(user);
    }
}
