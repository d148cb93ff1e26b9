/*
 * Runs the recharge screens under Robolectric against TestServer, checking their field checks, the
 * requests they send and the balances and transactions these leave in the server's store. Before
 * each test signIn clears the request singletons, logs in and loads the provider list through the
 * refresh request, as the app does at start; the operator and recharge screens build their content
 * from that list. signIn also installs a flowHandler that stores the record it is given in told,
 * and tearDown removes it again. result() clicks a button and waits until a new SweetAlertDialog,
 * the answer, has replaced the previous latest dialog.
 */
package com.syvador.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvador.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.BillRequest;
import app.api.GenericRequest;
import app.api.RechargeRequest;
import app.api.TestServer;
import app.payment.NoteRecord;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Seeded account with its own balance; its password is used in signIn.
     */
    private static final String USER = "9876543215";
    private final Store store = TestServer.server.store();
    private Context context;
    /**
     * Set by the flowHandler installed in signIn; holds the last record handed to the home flow,
     * whose balance one test checks.
     */
    private NoteRecord told;

    /** Signs in and loads the provider list the way the start chain and the home screen do. */
    @Before
    public void signIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing all three singletons makes each test build fresh request objects instead of
        // reusing one from an earlier test.
        GenericRequest.instance = null;
        RechargeRequest.instance = null;
        BillRequest.instance = null;
        assertEquals("SUCCESS", TestServer.login(USER, "recharge123").code);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
        params.put(AppConstants.PARAM_API_TOKEN, new AppSessionStore(context).getApiToken());
        // Nulled so the await below passes only once the refresh answer has filled it again.
        ComponentRegistry.categoryList = null;
        GenericRequest.getInstance(context).send(new TestServer.Reply(), AppConstants.REFRESH_URL, params);
        TestServer.await(() -> ComponentRegistry.categoryList != null);
        // Replaces the home flow with a lambda that just keeps the record, so a test can read the
        // balance the screen reported.
        AppConstants.flowHandler = (session, record, flag, action) -> told = record;
    }

    @After
    public void tearDown() {
        // Removes the lambda so no later test writes into this test instance's told.
        AppConstants.flowHandler = null;
    }

    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in key/value pairs: ("a", "1", "b", "2") puts a=1 and b=2; an odd count
        // fails with an index error at the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The recharge screen as the operators list opens it. */
    private static PrepaidActivity recharge(String type, String code, String name) {
        return start(PrepaidActivity.class, AppConstants.EXTRA_TYPE, type, AppConstants.EXTRA_CODE, code, AppConstants.EXTRA_NAME, name);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the button and waits for the result dialog after the progress dialog. */
    private static SweetAlertDialog result(Activity screen, int button) throws InterruptedException {
        // The dialog from before the click is kept so the wait passes only on a newer
        // SweetAlertDialog, not on one already showing.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(button).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void operatorsListTheEnabledProvidersOfTheirTypeAndOpenTheirRechargeScreen() {
        OperatorsActivity mobile = start(OperatorsActivity.class, AppConstants.EXTRA_TITLE, "Mobile", AppConstants.EXTRA_TYPE, AppConstants.TYPE_PREPAID);
        ListView list = mobile.findViewById(R.id.operators);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.operator_name)).getText().toString());
        }
        // Only the three enabled prepaid providers are listed, in this order.
        assertEquals(List.of("Airtel", "Jio", "Vi"), names);
        // Position 1 is the second provider, code JO.
        list.performItemClick(null, 1, 1);
        Intent jio = shadowOf(mobile).getNextStartedActivity();
        assertEquals(PrepaidActivity.class.getName(), jio.getComponent().getClassName());
        assertEquals("JO", jio.getStringExtra(AppConstants.EXTRA_CODE));
        assertEquals("Jio", jio.getStringExtra(AppConstants.EXTRA_NAME));

        // A DTH provider opens DthActivity instead of the prepaid screen, and position 1 there is
        // code DT.
        OperatorsActivity dth = start(OperatorsActivity.class, AppConstants.EXTRA_TITLE, "DTH", AppConstants.EXTRA_TYPE, AppConstants.TYPE_DTH);
        ((ListView) dth.findViewById(R.id.operators)).performItemClick(null, 1, 1);
        Intent dish = shadowOf(dth).getNextStartedActivity();
        assertEquals(DthActivity.class.getName(), dish.getComponent().getClassName());
        assertEquals("DT", dish.getStringExtra(AppConstants.EXTRA_CODE));
    }

    /** The repeat button's six extras: type, provider code, icon and name, then number and amount. */
    @Test
    public void aRepeatedPrepaidRechargeDebitsTheAmountLessCommissionShowsTheResultAndTellsTheHome() throws Exception {
        BigDecimal before = store.user(USER).balance;
        // The values follow the extra keys as the repeat button fills them: EXTRA_PROVIDER_CODE
        // carries the number, which the screen puts into input_number, and EXTRA_ACCOUNT_NUMBER
        // carries the amount, 199.
        PrepaidActivity screen = start(PrepaidActivity.class, AppConstants.EXTRA_TYPE, AppConstants.TYPE_PREPAID,
                AppConstants.EXTRA_RECORD_ID, "AT", AppConstants.EXTRA_RECHARGE_TYPE, "", AppConstants.EXTRA_MOBILE_NUMBER, "Airtel",
                AppConstants.EXTRA_PROVIDER_CODE, "9812345678", AppConstants.EXTRA_ACCOUNT_NUMBER, "199");
        assertEquals("9812345678", text(screen, R.id.input_number));

        SweetAlertDialog dialog = result(screen, R.id.pay);
        assertEquals("SUCCESS", dialog.getTitleText());
        BigDecimal after = store.user(USER).balance;
        // 2% of 199 is 3.98, so 199 - 3.98 = 195.02 leaves the balance.
        assertEquals(before.subtract(new BigDecimal("195.02")), after); // Airtel's commission: 2%
        // The store's first transaction is taken to be this recharge, the newest.
        Store.Txn txn = store.transactions(store.user(USER)).get(0);
        assertEquals("Airtel 9812345678 199.00", txn.providername + " " + txn.mn + " " + Store.money(txn.amt));
        assertTrue(dialog.getContentText().contains(txn.optranid));
        // After the answer both the session and the record given to the home flow hold the new
        // balance.
        assertEquals(Store.money(after), new AppSessionStore(context).getUserBalance());
        assertEquals(Store.money(after), told.getBalance());
    }

    @Test
    public void aShortNumberAndAnAmountOutOfRangeAreCaughtBeforeAnyRequest() {
        PrepaidActivity screen = recharge(AppConstants.TYPE_PREPAID, "AT", "Airtel");
        // Prepaid providers have no bill to fetch, so that button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fetch_bill).getVisibility());
        // Five digits fail the number check before the amount is looked at.
        type(screen, R.id.input_number, "98123");
        type(screen, R.id.input_amount, "100");
        screen.findViewById(R.id.pay).performClick();
        assertEquals("Enter a valid Mobile Number", text(screen, R.id.errorinputnumber));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorinputnumber).getVisibility());

        type(screen, R.id.input_number, "9812345678");
        // The amounts 5, 10001 and empty each fall outside 10 to 10000; with the number now valid
        // its error is hidden, and the assertion message names the amount that failed.
        for (String amount : new String[]{"5", "10001", ""}) {
            type(screen, R.id.input_amount, amount);
            screen.findViewById(R.id.pay).performClick();
            assertEquals(View.GONE, screen.findViewById(R.id.errorinputnumber).getVisibility());
            assertEquals(amount, "Enter an amount from 10 to 10000", text(screen, R.id.errorinputamount));
        }
        // The progress dialog never showed, so no request was sent for any of these inputs.
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void aBillFetchSendsTheDropdownChoiceAndFixesTheAmountOfABillWithoutPartPayment() throws Exception {
        PrepaidActivity screen = recharge(AppConstants.TYPE_ELECTRICITY, "MSEB", "MSEDCL");
        // Child 1 of the fields layout is a dropdown built for this provider, with two entries and
        // the one used below at index 1.
        Spinner unit = (Spinner) ((LinearLayout) screen.findViewById(R.id.fields)).getChildAt(1);
        assertEquals(2, unit.getAdapter().getCount());
        assertEquals("Nagpur", unit.getAdapter().getItem(1));
        unit.setSelection(1);
        type(screen, R.id.input_number, "123456789012");
        screen.findViewById(R.id.fetch_bill).performClick();

        // The bill text becomes visible only after the fetch answer has arrived.
        TestServer.await(() -> screen.findViewById(R.id.bill).getVisibility() == View.VISIBLE);
        String amount = text(screen, R.id.input_amount);
        assertTrue(amount, new BigDecimal(amount).signum() > 0);
        // The amount field holds the first queued task's bill amount and is disabled, so a bill
        // that can't be part-paid can't be edited.
        assertEquals(ComponentRegistry.taskQueue.get(0).getBillAmount(), amount);
        assertFalse(screen.findViewById(R.id.input_amount).isEnabled());
        assertTrue(text(screen, R.id.bill).contains("Consumer 123456789012"));
        // The bill text ends with the billing unit sent from the dropdown choice.
        assertTrue(text(screen, R.id.bill).endsWith("Billing Unit: 4543"));
    }

    @Test
    public void aRechargeBeyondTheBalanceAnswersFailedAndTakesNothing() throws Exception {
        BigDecimal before = store.user(USER).balance;
        PrepaidActivity screen = recharge(AppConstants.TYPE_PREPAID, "VI", "Vi");
        type(screen, R.id.input_number, "9765432109");
        // 10000 is the top of the allowed range, so validation passes and the server refuses for
        // lack of balance.
        type(screen, R.id.input_amount, "10000");

        SweetAlertDialog dialog = result(screen, R.id.pay);
        assertEquals("FAILED", dialog.getTitleText());
        assertEquals("Insufficient balance", dialog.getContentText());
        // The refused recharge leaves the balance unchanged.
        assertEquals(before, store.user(USER).balance);
    }

    @Test
    public void jioAndPanCardBookingsPayTheSessionsOperatorAndAmount() throws Exception {
        JioBookingActivity jio = start(JioBookingActivity.class);
        // The booking screen's amount is fixed at 1500 and shown after AMOUNT_LABEL.
        assertEquals(AppConstants.AMOUNT_LABEL + "1500", text(jio, R.id.amount));
        type(jio, R.id.input_number, "9898989898");
        assertEquals("SUCCESS", result(jio, R.id.pay).getTitleText());
        Store.Txn txn = store.transactions(store.user(USER)).get(0);
        assertEquals("Jio Phone Booking 9898989898 1500.00", txn.providername + " " + txn.mn + " " + Store.money(txn.amt));

        PancardActivity pan = start(PancardActivity.class);
        // The pay screen shows its login ID and password and prefills the ID as the number, and
        // its coupon is paid at 107.00.
        assertEquals("UTI Login ID: PSA0012345\nPassword: uti@2026", text(pan, R.id.details));
        assertEquals("PSA0012345", text(pan, R.id.input_number));
        assertEquals("SUCCESS", result(pan, R.id.pay).getTitleText());
        txn = store.transactions(store.user(USER)).get(0);
        assertEquals("UTI PAN Coupon PSA0012345 107.00", txn.providername + " " + txn.mn + " " + Store.money(txn.amt));
    }
}
