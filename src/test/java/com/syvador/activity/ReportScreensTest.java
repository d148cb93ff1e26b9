package com.syvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import app.api.LoginManager;
import app.api.TestServer;
import app.model.ProductInfo;
import app.util.ComponentRegistry;
import com.syvador.ekodmr.eko.ResendRf;
import backend.Store;
import config.AppConstants;

/** The report screens against the backend stand-in, after recharges and transfers recorded in its store. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    private static final String RETAILER = "9876543212", DEALER = "9876543213";
    private final Store store = TestServer.server.store();

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        LoginManager.instance = null;
        login(RETAILER, "mdealer123");
    }

    private void login(String username, String password) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_USERNAME, username);
        params.put(AppConstants.PARAM_PASSWORD, password);
        params.put(AppConstants.PARAM_DEVICE_ID, "device-1");
        params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
        TestServer.Reply reply = new TestServer.Reply();
        LoginManager.getInstance(RuntimeEnvironment.getApplication())
                .sendLoginRequest(reply, username, password, true, AppConstants.LOGIN_URL, params);
        assertEquals("SUCCESS", reply.await().code);
    }

    /** A successful recharge the way the recharge route records it: the deduction leaves the balance. */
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
        txn.balance = user.balance;
        txn.status = "SUCCESS";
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
        ListView list = activity.findViewById(R.id.list);
        TestServer.await(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i).toString());
        return rows;
    }

    /** The history list's row at a position, laid out. */
    private static View historyRow(HistoryActivity history, int position) throws InterruptedException {
        RecyclerView list = history.findViewById(R.id.list);
        list.scrollToPosition(position);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void balanceReportCountsTodaysRechargeAndTransfer() throws Exception {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TestServer.await(() -> text(report, R.id.user).equals(RETAILER) && text(report, R.id.dmr_closingbalance).length() > 0);
        BigDecimal recharged = new BigDecimal(text(report, R.id.main_totalrecharge));
        BigDecimal added = new BigDecimal(text(report, R.id.main_addbalance));

        recharge(RETAILER, "Airtel", "9812300001", "100.00");
        store.transfer(store.user(DEALER), store.user(RETAILER), true, new BigDecimal("500.00"), "Cash", "Top up");
        report.findViewById(R.id.btn_view).performClick();

        TestServer.await(() -> !text(report, R.id.main_totalrecharge).equals(Store.money(recharged)));
        assertEquals(Store.money(recharged.add(new BigDecimal("98.00"))), text(report, R.id.main_totalrecharge));
        assertEquals(Store.money(added.add(new BigDecimal("500.00"))), text(report, R.id.main_addbalance));
        assertEquals(Store.money(store.user(RETAILER).balance), text(report, R.id.main_closingbalance));
        assertEquals(Store.money(store.user(RETAILER).dmrbalance), text(report, R.id.dmr_closingbalance));
    }

    @Test
    public void reportGridOpensEachReport() {
        ReportServicesActivity services = Robolectric.buildActivity(ReportServicesActivity.class).setup().get();
        GridView grid = services.findViewById(R.id.gridviewtab_report);

        List<String> opened = new ArrayList<>();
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
        Store.Txn txn = recharge(RETAILER, "Airtel", "9812300002", "150.00");
        store.transfer(store.user(DEALER), store.user(RETAILER), true, new BigDecimal("300.00"), "Cash", "Top up");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        View credit = historyRow(history, 0);
        assertEquals("CREDIT", text(credit, R.id.status_first));
        assertEquals("\u20B9+300.00", text(credit, R.id.amt));
        assertEquals(View.GONE, credit.findViewById(R.id.request_refund_card).getVisibility());
        View row = historyRow(history, 1);
        assertEquals("Airtel", text(row, R.id.provider));
        assertEquals(txn.mn, text(row, R.id.mn));
        assertEquals("\u20B9-150.00", text(row, R.id.amt));
        assertEquals("\u20B9 148.00", text(row, R.id.deduction));
        assertEquals("\u20B9 " + Store.money(txn.balance), text(row, R.id.balance));
        assertEquals("Complain", text(row, R.id.request_refund));
    }

    @Test
    public void complaintMarksTheRechargeAndReloadsTheHistory() throws Exception {
        Store.Txn txn = recharge(RETAILER, "Jio", "9812300003", "50.00");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        historyRow(history, 0).findViewById(R.id.request_refund).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.reason)).setText("Not credited");
        form.findViewById(R.id.btn_submit).performClick();

        TestServer.await(() -> txn.isrefundrequest);
        RecyclerView list = history.findViewById(R.id.list);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Pending...".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.request_refund)));
    }
}
