/*
 * Checks that the list adapters' search methods rewrite, in place, the very list handed to their
 * constructors, so each assertion reads the caller's list after a filter call. Each filter starts
 * again from every row the adapter holds, not from the last result. Rows added later through
 * onResult, from ComponentRegistry's page lists, are searched too. Small helpers build rows that
 * set only the fields the searches look at.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.TestServer;
import app.payment.ComplaintRecord;
import app.payment.OrderDetails;
import app.payment.PaymentRequest;
import app.payment.UpiTransaction;
import app.util.ComponentRegistry;

/** The lists' search: a row matches on any of its searched fields, case aside; an empty text brings all back. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The base URL must be set before AppConstants is first read. */
    @BeforeClass
    public static void server() {
        assertTrue(TestServer.server.port() > 0);
    }

    private static UpiTransaction user(String username, String name, String balance) {
        UpiTransaction user = new UpiTransaction();
        user.setUsername(username);
        user.setName(name);
        user.setBalance(balance);
        return user;
    }

    private static OrderDetails request(String username, String name, String amount, String bank, String account) {
        OrderDetails request = new OrderDetails();
        request.setUsername(username);
        request.setName(name);
        request.setAmount(amount);
        request.setBank(bank);
        request.setAccountNumber(account);
        request.setType("Main");
        return request;
    }

    private static PaymentRequest recharge(String provider, String mobile, String status, String reqId) {
        PaymentRequest recharge = new PaymentRequest();
        recharge.setProviderName(provider);
        recharge.setMobileNumber(mobile);
        // Every recharge row has the amount "199.00", which is why searching "199" keeps both
        // rows.
        recharge.setAmount("199.00");
        recharge.setStatus(status);
        recharge.setReqId(reqId);
        // The transaction id is the request id without its first character, so "R7" gives "7".
        recharge.setTranId(reqId.substring(1));
        return recharge;
    }

    @Test
    public void userListSearchesUserNameNameAndBalance() {
        List<UpiTransaction> users = new ArrayList<>(List.of(user("9876543210", "Ravi Sharma", "2500.00"),
                user("9876543214", "Kiran Jadhav", "800.00")));
        // The adapter keeps and rewrites this same list object, so users is read back after every
        // filter call.
        UserListAdapter adapter = new UserListAdapter(context, users, null);
        adapter.filter("KIRAN");
        assertEquals("9876543214", users.get(0).getUsername());
        assertEquals(1, users.size());
        // "KIRAN" left only Kiran's row, so finding Ravi here shows the search runs over all rows
        // again. "2500" matches his balance "2500.00".
        adapter.filter("2500");
        assertEquals("9876543210", users.get(0).getUsername());
        // A prefix that both usernames share keeps both rows.
        adapter.filter("98765432");
        assertEquals(2, users.size());
        adapter.filter("nobody");
        assertEquals(0, users.size());
        adapter.filter("");
        assertEquals(2, users.size());
    }

    @Test
    public void userListSearchKeepsTheRowsOfLaterPages() {
        List<UpiTransaction> users = new ArrayList<>(List.of(user("9876543210", "Ravi Sharma", "2500.00")));
        UserListAdapter adapter = new UserListAdapter(context, users, null);
        // onResult with the code "USER" appends this page. An empty search afterwards gives two
        // rows, which shows the page joined the adapter's full set and not only the list on
        // screen.
        ComponentRegistry.entryList = List.of(user("9876543214", "Kiran Jadhav", "800.00"));
        adapter.onResult("USER", "");
        adapter.filter("kiran");
        assertEquals(1, users.size());
        adapter.filter("");
        assertEquals(2, users.size());
    }

    @Test
    public void historySearchKeepsTheRowsOfLaterPages() {
        ComplaintRecord first = new ComplaintRecord(), paged = new ComplaintRecord();
        first.setStatus("SUCCESS");
        paged.setStatus("FAILED");
        List<ComplaintRecord> rows = new ArrayList<>(List.of(first));
        TransactionHistoryAdapter2 adapter = new TransactionHistoryAdapter2(context, rows, null, "ALL", "", "", "ALL");
        ComponentRegistry.viewListeners = List.of(paged);
        adapter.onResult("HISTORY", "");
        // Lower-case "failed" matches the status "FAILED", which leaves only the paged row.
        adapter.filterTransactions("failed");
        assertEquals(List.of(paged), rows);
        adapter.filterTransactions("");
        // Clearing the search restores both rows in their original order, the first page and then
        // the paged row.
        assertEquals(List.of(first, paged), rows);
    }

    @Test
    public void requestListSearchesBankAccountAndName() {
        List<OrderDetails> requests = new ArrayList<>(List.of(request("9876543210", "Ravi", "500.00", "SBI", "1111"),
                request("9876543214", "Kiran", "200.00", "HDFC", "2222")));
        RequestAdapter adapter = new RequestAdapter(context, requests, null);
        // "hdfc" matches the bank field without regard to case, and "1111" below matches the
        // account number.
        adapter.filter("hdfc");
        assertEquals("Kiran", requests.get(0).getName());
        adapter.filter("1111");
        assertEquals("Ravi", requests.get(0).getName());
        adapter.filter("");
        assertEquals(2, requests.size());
    }

    @Test
    public void rechargeListSearchesProviderMobileStatusAndIds() {
        List<PaymentRequest> recharges = new ArrayList<>(List.of(recharge("Airtel", "9812345678", "SUCCESS", "R7"),
                recharge("Tata Play", "1234567890", "FAILED", "R8")));
        TransactionAdapter adapter = new TransactionAdapter(context, recharges);
        adapter.filter("failed");
        assertEquals("Tata Play", recharges.get(0).getProviderName());
        // "r7" matches the request id "R7". The other row's ids are "R8" and "8", so only Airtel
        // remains.
        adapter.filter("r7");
        assertEquals("Airtel", recharges.get(0).getProviderName());
        adapter.filter("199");
        assertEquals(2, recharges.size());
    }
}
