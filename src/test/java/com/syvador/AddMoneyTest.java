/*
 * Robolectric tests that drive the add-money, money-transfer, transfer-report and refund screens
 * against TestServer and check the wallet balances kept in its Store. In each test, login records
 * the user's two balances on its first call, and the test taps through the screens. awaitAlert or
 * TestServer.await then polls until the asynchronous reply appears. restore writes both balances
 * back, turns the Paytm test payment off and clears AppConstants.flowHandler, so one test's
 * credits or debits do not carry into the next through the shared Store.
 */
package com.syvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.paytm.pgsdk.PaytmPGService;
import com.syvador.activity.DmrMoneyActivity;
import com.syvador.activity.GetDMRHistoryActivity;
import com.syvador.activity.LoadMoneyActivity;
import com.syvador.clare.clareactivity.ClareMoneyActivity;
import com.syvador.ekodmr.eko.MoneyActivity;
import com.syvador.ekodmr.eko.ResendRf;
import com.syvador.ipaydmr.activity.MoneyIPayActivity;
import com.syvador.paytm.activity.AddBalanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppSettingsFetcher;
import app.api.LoginManager;
import app.api.TestServer;
import app.session.AppSessionStore;
import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import request.PaymentStatusRequester;

/**
 * Add money (Paytm checkout and UPI intent) against the backend and Paytm stand-ins; the DMR screens' settings and
 * transfers, the money transfer report and a refund.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest {
    /**
     * The Store belongs to the static server, so changes to its users outlive each test unless
     * restore undoes them.
     */
    private final Store store = TestServer.server.store();
    private final Context context = RuntimeEnvironment.getApplication();
    private Store.User user;
    /**
     * Balances as they were before the test moved any money. A null user means no login happened,
     * and restore then leaves the Store alone.
     */
    private BigDecimal balance, dmrBalance;

    @Before
    public void freshRequests() {
        // Cleared so the next getInstance builds each request object against this test's
        // application rather than an earlier test's.
        LoginManager.instance = null;
        AppSettingsFetcher.instance = null;
        PaymentStatusRequester.instance = null;
    }

    @After
    public void restore() {
        // @After runs even when an assertion failed, so the switches a test sets are always reset
        // here.
        PaytmPGService.setTestPayment(false);
        AppConstants.flowHandler = null;
        // Writes back the balances captured at the first login. A test that never logs in has no
        // user and nothing to restore.
        if (user != null) {
            user.balance = balance;
            user.dmrbalance = dmrBalance;
        }
    }

    @Test
    public void paytmCheckoutLeftUnpaidCreditsNothing() throws Exception {
        // Test payment stays off, so the checkout is left unpaid. The status check should report
        // FAILED and move no money from either wallet.
        AddBalanceActivity add = addMoney("9876543210", "retail123", R.id.paytm);
        ((EditText) add.findViewById(R.id.input_amount)).setText("500");
        add.findViewById(R.id.btn_add).performClick();

        SweetAlertDialog alert = awaitAlert("FAILED");
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert.getAlertType());
        assertEquals(balance, user.balance);
        assertEquals(dmrBalance, user.dmrbalance);
    }

    @Test
    public void paidCheckoutCreditsTheCheckedWalletOnceAndRefreshesHome() throws Exception {
        // The dealer has the gateway for the DMR wallet only: DMR is the checked radio, and the order is for it.
        AddBalanceActivity add = addMoney("9876543211", "dealer123", R.id.paytm);
        assertEquals(R.id.dmr, ((RadioGroup) add.findViewById(R.id.radiogroupdmr)).getCheckedRadioButtonId());
        // A one-element array so the lambda can increment it. Each call of flowHandler counts one
        // home refresh, which the awaits below rely on.
        int[] refreshed = {0};
        AppConstants.flowHandler = (session, note, status, message) -> refreshed[0]++;
        // Makes the checkout come back paid. restore turns this off again.
        PaytmPGService.setTestPayment(true);
        // The preset button fills in 1000, the amount the balance checks below expect.
        add.findViewById(R.id.one_thousand).performClick();
        add.findViewById(R.id.btn_add).performClick();

        // The first refresh marks the end of the paid flow. By then the DMR wallet has gained
        // exactly 1000, the main wallet is untouched, the session's DMR balance equals the Store's
        // formatted value and the amount field is cleared.
        TestServer.await(() -> refreshed[0] == 1);
        assertEquals(add.getString(R.string.thank_you), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertEquals(dmrBalance.add(new BigDecimal("1000")), user.dmrbalance);
        assertEquals(balance, user.balance);
        assertEquals(Store.money(user.dmrbalance), new AppSessionStore(context).getDmrBalance());
        assertEquals("", ((EditText) add.findViewById(R.id.input_amount)).getText().toString());

        // Checking the same order again triggers a second refresh but must not credit again, so
        // the DMR balance still shows a single 1000 credit.
        add.verifyPaymentStatus(add.orderId, "again");
        TestServer.await(() -> refreshed[0] == 2);
        assertEquals(dmrBalance.add(new BigDecimal("1000")), user.dmrbalance);
    }

    @Test
    public void upiIntentOpensAUpiAppChooserAndUnansweredCreditsNothing() throws Exception {
        AddBalanceActivity add = addMoney("9876543210", "retail123", R.id.upi);
        // In UPI mode the UPI amount view is visible.
        assertTrue(add.findViewById(R.id.upiamount).isShown());
        ((EditText) add.findViewById(R.id.input_amount)).setText("200");
        add.findViewById(R.id.btn_add).performClick();

        TestServer.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(add).getNextStartedActivity();
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(upi.getDataString().startsWith("upi://pay?") && upi.getDataString().endsWith("&tr=" + add.orderId));
        // Cancelling from the chooser counts as no payment: a FAILED alert, and both balances stay
        // unchanged.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        awaitAlert("FAILED");
        assertEquals(balance, user.balance);
        assertEquals(dmrBalance, user.dmrbalance);
    }

    @Test
    public void emptyAmountIsCaughtBeforeAnyRequest() {
        // Opens the screen directly in gateway mode with the UPI flag "0", and no user logs in
        // first.
        Intent intent = new Intent(context, AddBalanceActivity.class).putExtra(AppConstants.EXTRA_SOURCE, AppConstants.MODE_PG)
                .putExtra(AppConstants.EXTRA_UPI_FLAG, "0");
        AddBalanceActivity add = Robolectric.buildActivity(AddBalanceActivity.class, intent).setup().get();
        add.findViewById(R.id.btn_add).performClick();

        TextView error = add.findViewById(R.id.errorinputAmount);
        assertTrue(error.isShown());
        assertEquals(add.getString(R.string.err_msg_rbl_amt), error.getText().toString());
        // The progress dialog not showing confirms that validation stopped the submit before any
        // request started.
        assertFalse(add.progressDialog.isShowing());
    }

    @Test
    public void moneyTransferScreensShowTheFetchedDmrSettings() throws Exception {
        // The settings are fetched and stored first (reply code SET), because the screens built
        // below show their titles, limits and messages from them.
        TestServer.Reply reply = new TestServer.Reply();
        AppSettingsFetcher.getInstance(context).sendRequest(reply, AppConstants.SETTINGS_URL, new HashMap<>());
        assertEquals("SET", reply.await().code);

        Activity eko = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        assertEquals("IMPS 2", ((Toolbar) eko.findViewById(R.id.toolbar)).getTitle().toString());
        // Each screen has its own limits from the settings: MoneyActivity allows 100 to 25000 and
        // MoneyIPayActivity 100 to 5000. The validation message repeats the same bounds.
        assertEquals("Min \u20B9 100, max \u20B9 25000", text(eko, R.id.limits));
        assertEquals("Enter an amount from 100 to 25000.", text(eko, R.id.validation_message));
        assertEquals("Min \u20B9 100, max \u20B9 5000", text(Robolectric.buildActivity(MoneyIPayActivity.class).setup().get(), R.id.limits));
        Activity clare = Robolectric.buildActivity(ClareMoneyActivity.class).setup().get();
        assertEquals("IMPS 3 transfers reach the bank at once.", text(clare, R.id.display_message));
        // Nobody logs in during this test, so the DMR balance reads 0.0 rather than a two-decimal
        // Store value.
        assertEquals("DMR Wallet: \u20B9 0.0", text(clare, R.id.dmr_balance));
    }

    @Test
    public void moneyTransferDebitsTheDmrWalletAndShowsItsBalance() throws Exception {
        // An IFSC of 11 characters goes through, unlike the 9-character one used in the failing
        // tests.
        MoneyActivity eko = sendMoney(MoneyActivity.class, "SBIN0001234", "500");

        awaitAlert(eko.getString(R.string.success));
        // get(0) is the newest transaction, the one just made. The joined string checks all the
        // recorded fields at once, with optranid being "OP" followed by the transaction's own id.
        Store.Txn txn = store.transactions(user).get(0);
        assertEquals("DMT IMPS 2 12345678901 State Bank SBIN0001234 500.00 SUCCESS OP" + txn.tranid, txn.type + " "
                + txn.providername + " " + txn.mn + " " + txn.bank + " " + txn.ifsc + " " + Store.money(txn.amt) + " " + txn.status
                + " " + txn.optranid);
        // The DMR wallet is debited by the amount, and the screen shows the Store's new DMR
        // balance.
        assertEquals(dmrBalance.subtract(new BigDecimal("500")), user.dmrbalance);
        assertEquals("DMR Wallet: \u20B9 " + Store.money(user.dmrbalance), text(eko, R.id.dmr_balance));
    }

    @Test
    public void moneyTransferAboveTheScreensMaximumShowsTheValidationMessage() throws Exception {
        // 6000 is above this screen's 5000 maximum, so the screen rejects it with the message from
        // the settings. No progress dialog shows and nothing is debited.
        MoneyIPayActivity ipay = sendMoney(MoneyIPayActivity.class, "SBIN0001234", "6000");

        assertEquals("Enter an amount from 100 to 5000.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertFalse(ipay.progressDialog.isShowing());
        assertEquals(dmrBalance, user.dmrbalance);
    }

    @Test
    public void moneyTransferReportListsTheTransfersNewestFirst() throws Exception {
        // Two transfers in order, the second failing. The report must list the failed one first
        // because it is newer.
        awaitAlert(sendMoney(MoneyActivity.class, "SBIN0001234", "200").getString(R.string.success));
        awaitAlert(sendMoney(ClareMoneyActivity.class, "SBIN00012", "300").getString(R.string.oops));

        List<String> rows = transferRows(Robolectric.buildActivity(GetDMRHistoryActivity.class).setup().get());
        // Each row is the status, IFSC and amount texts joined by transferRows.
        assertEquals("Status : FAILED IFSC : SBIN00012 Amount : \u20B9 300.00", rows.get(0));
        assertEquals("Status : SUCCESS IFSC : SBIN0001234 Amount : \u20B9 200.00", rows.get(1));
    }

    @Test
    public void failedTransferIsRefundedOnceFromTheReport() throws Exception {
        // An IFSC of 9 characters fails at the bank; the amount stays debited for a refund.
        awaitAlert(sendMoney(ClareMoneyActivity.class, "SBIN00012", "300").getString(R.string.oops));
        // The failed transfer is still debited, and the refund below must bring the balance back.
        assertEquals(dmrBalance.subtract(new BigDecimal("300")), user.dmrbalance);
        GetDMRHistoryActivity report = Robolectric.buildActivity(GetDMRHistoryActivity.class).setup().get();
        // The refund button can be found only after the report has loaded its rows.
        TestServer.await(() -> report.findViewById(R.id.refund) != null);

        report.findViewById(R.id.refund).performClick();
        // Tapping refund starts ResendRf with the transaction id in the intent. Building that
        // activity with the intent carries out the refund.
        Intent refund = shadowOf(report).getNextStartedActivity();
        Robolectric.buildActivity(ResendRf.class, refund).setup();
        awaitAlert(report.getString(R.string.success));
        assertEquals(dmrBalance, user.dmrbalance);
        // Replaying the same refund intent is refused with an already-refunded message, and the
        // balance is not credited twice.
        Robolectric.buildActivity(ResendRf.class, refund).setup();
        assertEquals("Transfer " + refund.getStringExtra(AppConstants.EXTRA_TXN_ID) + " is already refunded",
                awaitAlert(report.getString(R.string.oops)).getContentText());
        assertEquals(dmrBalance, user.dmrbalance);
    }

    /**
     * Logs the dealer in (the retailer's last transactions are the home tests'), loads the settings as the splash
     * does, and sends a transfer from the screen.
     */
    private <T extends DmrMoneyActivity> T sendMoney(Class<T> screen, String ifsc, String amount) throws Exception {
        // login records the balances only on its first call, so a test that sends two transfers
        // restores the balances from before the first one.
        login("9876543211", "dealer123");
        TestServer.Reply reply = new TestServer.Reply();
        AppSettingsFetcher.getInstance(context).sendRequest(reply, AppConstants.SETTINGS_URL, new HashMap<>());
        assertEquals("SET", reply.await().code);
        // Returning T lets callers reach screen-specific members such as progressDialog.
        T money = Robolectric.buildActivity(screen).setup().get();
        ((EditText) money.findViewById(R.id.input_accountnumber)).setText("12345678901");
        ((EditText) money.findViewById(R.id.input_ifsc)).setText(ifsc);
        ((EditText) money.findViewById(R.id.input_bank)).setText("State Bank");
        ((EditText) money.findViewById(R.id.input_amount)).setText(amount);
        // Returns without waiting; the callers wait for the resulting alert.
        money.findViewById(R.id.btn_submit).performClick();
        return money;
    }

    /** The status, IFSC and amount of each row of the money transfer report, once loaded. */
    private static List<String> transferRows(GetDMRHistoryActivity report) throws InterruptedException {
        StickyListHeadersListView list = report.findViewById(R.id.list);
        // The adapter is set only once the report data has arrived. Each row is then built by the
        // adapter for its position, with no view to reuse.
        TestServer.await(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list.getWrappedList());
            rows.add(text(row, R.id.status) + " " + text(row, R.id.ifsc) + " " + text(row, R.id.amount));
        }
        return rows;
    }

    /** Logs the user in as the app does; the test puts the user's balances back after. */
    private void login(String username, String password) throws InterruptedException {
        // Captures the balances only on the first login of a test, keeping the values from before
        // any money moved.
        if (user == null) {
            user = store.user(username);
            balance = user.balance;
            dmrBalance = user.dmrbalance;
        }
        // Fails the test unless the server answers SUCCESS.
        assertEquals("SUCCESS", TestServer.login(username, password).code);
    }

    /** Logs the user in as the app does, opens the add-money screen and taps its Paytm or UPI button. */
    private AddBalanceActivity addMoney(String username, String password, int button) throws Exception {
        login(username, password);

        // The load screen picks Paytm or UPI by button id and starts AddBalanceActivity. That
        // intent is replayed so the add-money screen gets its extras.
        LoadMoneyActivity load = Robolectric.buildActivity(LoadMoneyActivity.class).setup().get();
        load.findViewById(button).performClick();
        Intent next = shadowOf(load).getNextStartedActivity();
        return Robolectric.buildActivity(AddBalanceActivity.class, next).setup().get();
    }

    private static SweetAlertDialog awaitAlert(String title) throws InterruptedException {
        // Polls until the latest dialog is a showing SweetAlertDialog with exactly this title. An
        // older alert with another title, or a dismissed one, does not count.
        TestServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SweetAlertDialog && dialog.isShowing() && title.equals(((SweetAlertDialog) dialog).getTitleText());
        });
        // Returns the dialog so callers can check its type or content text.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Two overloads: one reads from an activity, the other from a report row view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
