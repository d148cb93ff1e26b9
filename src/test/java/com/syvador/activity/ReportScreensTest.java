package com.syvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import com.syvador.R;

import app.api.LoginManager;
import app.api.TestServer;
import backend.Store;
import config.AppConstants;

/** The report screens against the backend stand-in, after recharges and transfers recorded in its store. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    private static final String RETAILER = "9876543212", DEALER = "9876543213";
    private final Store store = TestServer.server.store();

    @Before
    public void setUp() throws Exception {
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
}
