/*
 * Checks the report screens under Robolectric against TestServer, writing recharges, transfers and
 * top-ups straight into the server's store and then reading them back through the screens. setUp
 * logs in the seeded user whose reports are read; a few tests log in as its upline or another user
 * instead. The private recharge() helper records a successful recharge and debits amount less
 * 2.00, so the reports can be checked for that deduction and commission. rows(), historyOn() and
 * historyRow() wait for each screen's answer before reading its list, since every screen loads
 * asynchronously. Totals are checked against values read before the change, because the store is
 * shared across tests.
 */
package com.syvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syvador.R;

import app.adapter.TransactionHistoryAdapter2;
import app.api.CrdrRequestManager;
import app.api.GenericRequest;
import app.api.TestServer;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import com.syvador.micro.AepsReportActivity;
import backend.Store;
import config.AppConstants;

/** The report screens against the backend stand-in, after recharges and transfers recorded in its store. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    /** A master dealer and its upline, whose balances the other tests leave alone. */
    private static final String USER = "9876543212", UPLINE = "9876543213";
    /**
     * The server's one store, shared with the other test classes; reports are checked against
     * values captured earlier in each test.
     */
    private final Store store = TestServer.server.store();

    @Before
    public void setUp() throws Exception {
        login(USER, "mdealer123");
    }

    private void login(String username, String password) throws InterruptedException {
        assertEquals("SUCCESS", TestServer.login(username, password).code);
    }

    /** A successful recharge recorded in the store: its deduction, the amount less 2.00 commission, leaves the balance. */
    private Store.Txn recharge(String username, String provider, String mn, String amount) {
        Store.User user = store.user(username);
        Store.Txn txn = new Store.Txn();
        txn.username = username;
        txn.type = "RECHARGE";
        txn.providername = provider;
        txn.mn = mn;
        txn.amt = new BigDecimal(amount);
        txn.deduction = txn.amt.subtract(new BigDecimal("2.00"));
        store.debit(user, txn.deduction);
        // The balance is copied after the debit, so the row shows the balance left after this
        // recharge.
        txn.balance = user.balance;
        txn.status = "SUCCESS";
        // The Txn that addTransaction returns is what tests read, such as its mn, timestamp and
        // ids.
        return store.addTransaction(txn);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The rows a list screen shows, once its answer has come. */
    private static List<String> rows(Activity activity) throws InterruptedException {
        // The adapter is only set once the answer has come, so waiting for it stands for waiting
        // for the data.
        ListView list = activity.findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        // Each row is read through its item's toString, which the list tests match against the
        // text they expect.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i).toString());
        return rows;
    }

    /** The history screen once its list for one day has loaded. */
    private static HistoryActivity historyOn(String date) throws InterruptedException {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Waiting for the opening load to finish means the second wait below sees only the answer
        // for the chosen date.
        TestServer.await(() -> !history.progressDialog.isShowing());
        ((TextView) history.findViewById(R.id.dt1)).setText(date);
        ((TextView) history.findViewById(R.id.dt2)).setText(date);
        history.findViewById(R.id.btn_view).performClick();
        TestServer.await(() -> !history.progressDialog.isShowing());
        return history;
    }

    /** The history list's row at a position, laid out. */
    private static View historyRow(HistoryActivity history, int position) throws InterruptedException {
        RecyclerView list = history.findViewById(R.id.list);
        // Scrolling brings the row into layout; the await then waits until its view holder is
        // bound.
        list.scrollToPosition(position);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void balanceReportCountsTodaysRechargeTransferAndTopUpsOfBothWallets() throws Exception {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // The closing balance is filled only when the answer has been shown, so this marks the
        // report as loaded.
        TestServer.await(() -> text(report, R.id.user).equals(USER) && text(report, R.id.dmr_closingbalance).length() > 0);
        // The figures before the changes are kept because earlier tests also changed this user's
        // store.
        BigDecimal recharged = new BigDecimal(text(report, R.id.main_totalrecharge));
        BigDecimal added = new BigDecimal(text(report, R.id.main_addbalance));
        BigDecimal commission = new BigDecimal(text(report, R.id.main_commission));
        BigDecimal dmrAdded = new BigDecimal(text(report, R.id.dmr_addbalance));
        BigDecimal dmrRecharged = new BigDecimal(text(report, R.id.dmr_totalrecharge));
        String opening = text(report, R.id.main_openingbal), dmrOpening = text(report, R.id.dmr_openingbal);

        // A 100.00 recharge adds 98.00 to total recharge and 2.00 to commission.
        recharge(USER, "Airtel", "9812300001", "100.00");
        // The first boolean false sends the 500.00 to the main wallet; 596 with true sends 50.00
        // to the DMR wallet.
        store.transfer(store.user(UPLINE), store.user(USER), true, false, new BigDecimal("500.00"), "Cash", "Top up");
        // The boolean chooses the wallet the same way: 750.00 to main, 200.00 to DMR.
        store.topUp(store.user(USER), new BigDecimal("750.00"), false, "ORDER1");
        store.topUp(store.user(USER), new BigDecimal("200.00"), true, "ORDER2");
        store.transfer(store.user(UPLINE), store.user(USER), true, true, new BigDecimal("50.00"), "Cash", "Add");
        Store.Txn held = new Store.Txn(); // a failed money transfer: debited and held for a refund
        held.username = USER;
        held.type = "DMT";
        held.dmr = true;
        held.providername = "IMPS 1";
        held.mn = "12345678901";
        held.amt = held.deduction = new BigDecimal("30.00");
        held.status = "FAILED";
        // The DMR balance drops by 30.00 and the row keeps the balance after it, though its status
        // is FAILED.
        held.balance = store.user(USER).dmrbalance = store.user(USER).dmrbalance.subtract(held.amt);
        store.addTransaction(held);
        report.findViewById(R.id.btn_view).performClick();

        TestServer.await(() -> !text(report, R.id.main_totalrecharge).equals(Store.money(recharged))
                && !text(report, R.id.dmr_addbalance).equals(Store.money(dmrAdded)));
        // Totals after the changes: recharge +98.00, main added 500 + 750 = 1250.00, DMR added 200
        // + 50 = 250.00, and the held 30.00 counted as DMR recharge.
        assertEquals(Store.money(recharged.add(new BigDecimal("98.00"))), text(report, R.id.main_totalrecharge));
        assertEquals(Store.money(added.add(new BigDecimal("1250.00"))), text(report, R.id.main_addbalance));
        assertEquals(Store.money(commission.add(new BigDecimal("2.00"))), text(report, R.id.main_commission));
        // The opening balances stay the same because every change falls on the same day.
        assertEquals(opening, text(report, R.id.main_openingbal));
        assertEquals(Store.money(store.user(USER).balance), text(report, R.id.main_closingbalance));
        assertEquals(Store.money(dmrAdded.add(new BigDecimal("250.00"))), text(report, R.id.dmr_addbalance));
        assertEquals(Store.money(dmrRecharged.add(new BigDecimal("30.00"))), text(report, R.id.dmr_totalrecharge));
        assertEquals(dmrOpening, text(report, R.id.dmr_openingbal));
        assertEquals(Store.money(store.user(USER).dmrbalance), text(report, R.id.dmr_closingbalance));
    }

    @Test
    public void reportGridOpensEachReport() {
        ReportServicesActivity services = Robolectric.buildActivity(ReportServicesActivity.class).setup().get();
        GridView grid = services.findViewById(R.id.gridviewtab_report);

        List<String> opened = new ArrayList<>();
        // Each grid item is clicked in turn and the activity it started is recorded, giving five
        // screens in grid order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(null, i, i);
            opened.add(shadowOf(services).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(Arrays.asList(ReportActivity.class.getName(), HistoryActivity.class.getName(),
                FundTransferActivity.class.getName(), FundReceivedActivity.class.getName(),
                AccountFillsActivity.class.getName()), opened);
    }

    @Test
    public void historyShowsTheRechargeAndTheCreditNewestFirst() throws Exception {
        store.topUp(store.user(USER), new BigDecimal("200.00"), false, "ORDER3");
        Store.Txn txn = recharge(USER, "Airtel", "9812300002", "150.00");
        store.transfer(store.user(UPLINE), store.user(USER), true, false, new BigDecimal("300.00"), "Cash", "Top up");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        // Newest first: the 300.00 credit is row 0, the recharge row 1 and the 200.00 top-up row
        // 2.
        View credit = historyRow(history, 0);
        assertEquals("CREDIT", text(credit, R.id.status_first));
        assertEquals("\u20B9+300.00", text(credit, R.id.amt));
        // A credit has no complaint card; the recharge row below shows its Complain button.
        assertEquals(View.GONE, credit.findViewById(R.id.request_refund_card).getVisibility());
        View row = historyRow(history, 1);
        assertEquals("Airtel", text(row, R.id.provider));
        assertEquals(txn.mn, text(row, R.id.mn));
        assertEquals("\u20B9-150.00", text(row, R.id.amt));
        // The deduction shows 150 - 2 = 148.00.
        assertEquals("\u20B9 148.00", text(row, R.id.deduction));
        assertEquals("\u20B9 " + Store.money(txn.balance), text(row, R.id.balance));
        assertEquals("Complain", text(row, R.id.request_refund));
        View topUp = historyRow(history, 2);
        assertEquals("CREDIT \u20B9+200.00", text(topUp, R.id.status_first) + " " + text(topUp, R.id.amt));
    }

    @Test
    public void repeatOpensTheRechargeScreenWithTheRow() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.TOKEN_KEY, new AppSessionStore(RuntimeEnvironment.getApplication()).getApiToken());
        // The row holds only the provider's name while the repeat intent carries its code AT, so
        // the provider list is loaded first.
        ComponentRegistry.categoryList = null;
        GenericRequest.instance = null;
        GenericRequest.getInstance(RuntimeEnvironment.getApplication()).send(new TestServer.Reply(), AppConstants.REFRESH_URL, params);
        TestServer.await(() -> ComponentRegistry.categoryList != null);
        Store.Txn txn = recharge(USER, "Airtel", "9812300008", "25.00");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        historyRow(history, 0).findViewById(R.id.repeat_rech).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(PrepaidActivity.class.getName(), intent.getComponent().getClassName());
        // The repeat intent uses the same extra keys as the recharge screen reads: provider code
        // under EXTRA_RECORD_ID, number under EXTRA_PROVIDER_CODE, amount under
        // EXTRA_ACCOUNT_NUMBER.
        assertEquals("AT", intent.getStringExtra(AppConstants.EXTRA_RECORD_ID));
        assertEquals(txn.mn, intent.getStringExtra(AppConstants.EXTRA_PROVIDER_CODE));
        assertEquals("25.00", intent.getStringExtra(AppConstants.EXTRA_ACCOUNT_NUMBER));
    }

    @Test
    public void complaintMarksTheRechargeAndReloadsTheHistory() throws Exception {
        Store.Txn txn = recharge(USER, "Jio", "9812300003", "50.00");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        historyRow(history, 0).findViewById(R.id.request_refund).performClick();
        // The complaint first asks for confirmation, then opens a form that needs a reason.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.reason)).setText("Not credited");
        form.findViewById(R.id.btn_submit).performClick();

        // The test waits first for the store's refund flag and then for the reloaded list to show
        // the row as Pending....
        TestServer.await(() -> txn.isrefundrequest);
        RecyclerView list = history.findViewById(R.id.list);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Pending...".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.request_refund)));
    }

    @Test
    public void historyPagesOnToAShortLastPage() throws Exception {
        // 57 recharges on one day for the upline: one full page of 50 and a last page of 7.
        for (int i = 0; i < 50 + 7; i++) {
            recharge(UPLINE, "Vi", "98123" + (10000 + i), "10.00").timestamp = "2025-01-15T10:00:00";
        }
        // The upline's own history holds these rows, so the test logs in as it.
        login(UPLINE, "sdealer123");
        HistoryActivity history = historyOn("2025-01-15");
        RecyclerView list = history.findViewById(R.id.list);
        assertEquals(50, list.getAdapter().getItemCount());

        // Binding row 49, the last of the first page, asks for the next page; row 56 then ends
        // paging and clears hasMoreRecords.
        historyRow(history, 49);
        TestServer.await(() -> list.getAdapter().getItemCount() == 57);
        historyRow(history, 56);
        TestServer.await(() -> !AppConstants.hasMoreRecords);
        assertEquals(57, list.getAdapter().getItemCount());
    }

    @Test
    public void filteredHistoryPagesOnceFromTheRowsLoaded() throws Exception {
        // Of 107 rows, i from 0 to 46 are FAILED and i from 47 to 106 SUCCESS, 60 rows in all.
        for (int i = 0; i < 50 + 50 + 7; i++) { // the newest 60 succeeded, the older 47 failed
            Store.Txn txn = recharge(UPLINE, "Vi", "98124" + (10000 + i), "10.00");
            txn.timestamp = "2025-01-16T10:00:00";
            txn.status = i < 47 ? "FAILED" : "SUCCESS";
        }
        login(UPLINE, "sdealer123");
        HistoryActivity history = historyOn("2025-01-16");
        RecyclerView list = history.findViewById(R.id.list);
        // Loading the second page brings the list to 100 of the 107 rows.
        historyRow(history, 49);
        TestServer.await(() -> list.getAdapter().getItemCount() == 100);

        TransactionHistoryAdapter2 adapter = (TransactionHistoryAdapter2) list.getAdapter();
        // Filtering on success leaves the 60 successful rows, so position 59 is the last one
        // shown.
        adapter.filterTransactions("success");
        TransactionHistoryAdapter2.TransactionViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 59); // the last of the 60 rows, bound twice while its page loads
        adapter.onBindViewHolder(holder, 59);
        TestServer.await(() -> adapter.getItemCount() > 60);
        Thread.sleep(500); // time for a second answer, had a second page been asked for
        // Running the main looper applies any answer already posted before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.filterTransactions("");
        // With the filter cleared, 107 is 100 + 7: the last page was added once, and any count
        // above 107 would mean a page was added twice.
        assertEquals(107, adapter.getItemCount());
    }

    @Test
    public void fundListsShowACreditThroughTheTransferRouteFromBothSides() throws Exception {
        login(UPLINE, "sdealer123");
        Map<String, String> params = new HashMap<>();
        // The upline credits 250 to USER's MAIN wallet through the same transfer route the dealer
        // screens use, answered with code CRDR.
        params.put(AppConstants.API_TOKEN_KEY, new AppSessionStore(RuntimeEnvironment.getApplication()).getApiToken());
        params.put(AppConstants.USERNAME_KEY, USER);
        params.put(AppConstants.AMOUNT_KEY, "250");
        params.put(AppConstants.MODE_KEY, "UPI");
        params.put(AppConstants.ACTION_KEY, AppConstants.ACTION_ADD);
        params.put(AppConstants.TYPE_KEY, "MAIN");
        TestServer.Reply reply = new TestServer.Reply();
        CrdrRequestManager.getInstance(RuntimeEnvironment.getApplication()).sendRequest(reply, AppConstants.SEND_TRANSFER_URL, params);
        assertEquals("CRDR", reply.await().code);

        String sent = rows(Robolectric.buildActivity(FundTransferActivity.class).setup().get()).get(0);
        // The sender's first row names the receiver and shows the upline's balance after the
        // credit, then the mode and action.
        assertTrue(sent, sent.startsWith(USER + " Arjun\nCredit : \u20B9 250.00   Debit : \u20B9 0.00"
                + "\nBalance : \u20B9 " + Store.money(store.user(UPLINE).balance) + "   UPI Add"));
        login(USER, "mdealer123");
        String received = rows(Robolectric.buildActivity(FundReceivedActivity.class).setup().get()).get(0);
        // The receiver's first row names the upline and shows USER's own balance after the credit.
        assertTrue(received, received.startsWith(UPLINE + " Sunita\nCredit : \u20B9 250.00   Debit : \u20B9 0.00"
                + "\nBalance : \u20B9 " + Store.money(store.user(USER).balance)));
    }

    @Test
    public void accountFillsListTheTransferAndTheRecharge() throws Exception {
        recharge(USER, "Airtel", "9812300004", "60.00");
        store.transfer(store.user(UPLINE), store.user(USER), true, false, new BigDecimal("40.00"), "Cash", "Top up");

        List<String> rows = rows(Robolectric.buildActivity(AccountFillsActivity.class).setup().get());
        // Newest first: the 40.00 credit from the upline, then the recharge debited 60 - 2 =
        // 58.00.
        assertTrue(rows.get(0), rows.get(0).startsWith("Fund credit by " + UPLINE + "\nCredit : \u20B9 40.00   Debit : \u20B9 0.00"
                + "\nBalance : \u20B9 " + Store.money(store.user(USER).balance)));
        assertTrue(rows.get(1), rows.get(1).startsWith("Recharge Airtel 9812300004\nCredit : \u20B9 0.00   Debit : \u20B9 58.00"));
    }

    @Test
    public void searchFindsTheRechargeByMobileNumber() throws Exception {
        Store.Txn txn = recharge(USER, "Jio", "9812300005", "30.00");
        TransactionActivity search = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        // The opening load must finish first; clearing the adapter afterwards makes rows() wait
        // for the search answer rather than read the old list.
        TestServer.await(() -> !search.progressDialog.isShowing());
        ((ListView) search.findViewById(R.id.list)).setAdapter(null);
        ((EditText) search.findViewById(R.id.search)).setText(txn.mn);
        search.findViewById(R.id.btn_search).performClick();

        // The row ends with an empty Op field.
        assertEquals(Arrays.asList("Jio   9812300005   \u20B9 30.00\nSUCCESS   " + txn.timestamp
                + "\nTxn : " + txn.tranid + "   Req : " + txn.reqid + "   Op : "), rows(search));
    }

    @Test
    public void emptyAnswersShowNoRecords() throws Exception {
        // The recharge makes sure the opening list isn't empty, so the empty view below comes from
        // the search alone.
        recharge(USER, "Jio", "9812300006", "30.00");
        TransactionActivity search = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        assertFalse(rows(search).isEmpty());
        ((ListView) search.findViewById(R.id.list)).setAdapter(null);
        ((EditText) search.findViewById(R.id.search)).setText("no such number");
        search.findViewById(R.id.btn_search).performClick();
        // A search that matches nothing gives an empty list and shows the empty view.
        assertTrue(rows(search).isEmpty());
        assertTrue(search.findViewById(R.id.empty).isShown());

        assertTrue(rows(Robolectric.buildActivity(FundTransferActivity.class).setup().get()).isEmpty());

        HistoryActivity history = historyOn("2000-01-01");
        // On a day with no records the list never gets an adapter, and an alert reports it
        // instead.
        assertEquals(null, ((RecyclerView) history.findViewById(R.id.list)).getAdapter());
        assertEquals("No record found!", alertText());
    }

    @Test
    public void aepsReportListsTheUsersAepsTransactionsNewestFirst() throws Exception {
        // The seeded retailer has three AEPS transactions, listed newest first.
        login("9876543210", "retail123");
        List<String> rows = rows(Robolectric.buildActivity(AepsReportActivity.class).setup().get());
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Bank of Baroda   XXXXXXXX1290   \u20B9 500.00\nSUCCESS   2026-12-06T16:05:02"));
        assertTrue(rows.get(2), rows.get(2).startsWith("State Bank of India   XXXXXXXX7788   \u20B9 1500.00"));
    }

    @Test
    public void historyRowsFollowTheirStatus() throws Exception {
        // Same timestamp for all three, so newest first puts PENDING in row 0, FAILED in row 1 and
        // REFUND in row 2.
        for (String status : new String[] {"REFUND", "FAILED", "PENDING"}) {
            Store.Txn txn = recharge(USER, "Vi", "9812300007", "20.00");
            txn.status = status;
            txn.timestamp = "2025-02-01T10:00:00";
        }
        HistoryActivity history = historyOn("2025-02-01");

        View pending = historyRow(history, 0);
        assertEquals("\u20B9-20.00", text(pending, R.id.amt));
        // A pending row shows a minus amount and a loading indicator.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.loading).getVisibility());
        View failed = historyRow(history, 1);
        // A failed row shows no sign on the amount and hides the complaint card.
        assertEquals("\u20B9 20.00", text(failed, R.id.amt));
        assertEquals(View.GONE, failed.findViewById(R.id.request_refund_card).getVisibility());
        View refund = historyRow(history, 2);
        // A refund row shows its deduction view and hides the repeat button.
        assertEquals(View.VISIBLE, refund.findViewById(R.id.deductionview).getVisibility());
        assertEquals(View.GONE, refund.findViewById(R.id.repeat_rech).getVisibility());
    }

    @Test
    public void serverErrorsShowTheirMessage() throws Exception {
        // failNext makes the next /report request answer 500, shown as SERVER_ERROR_MESSAGE; a 503
        // on /statement is shown as SERVICE_UNAVAILABLE_MESSAGE.
        store.failNext("/report", 500, "down");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TestServer.await(() -> !report.progressDialog.isShowing());
        assertEquals(AppConstants.SERVER_ERROR_MESSAGE, alertText());

        store.failNext("/statement", 503, "down");
        AccountFillsActivity fills = Robolectric.buildActivity(AccountFillsActivity.class).setup().get();
        TestServer.await(() -> !fills.progressDialog.isShowing());
        assertEquals(AppConstants.SERVICE_UNAVAILABLE_MESSAGE, alertText());
    }

    /**
     * Reads the message text of the latest dialog, which these tests expect to be a
     * SweetAlertDialog.
     */
    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }
}
