/*
 * Runs the dealer panel's screens under Robolectric against TestServer, checking both what the
 * screens show and the balances held in its shared store. Each test first logs in through
 * TestServer, then builds a screen with start(); the screen then works as that user. The helpers
 * row(), dialog() and TestServer.await poll until an answer has reached the UI, because the
 * screens get their data asynchronously. The tests run on one shared store, so balance checks
 * compare amounts read before and after an action rather than fixed values.
 */
package com.syvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.api.CrdrRequestManager;
import app.api.RechargeRequest;
import app.api.TestServer;
import app.session.AppSessionStore;
import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/** The dealer panel's screens against the backend stand-in, logged in as the app does. */
@RunWith(RobolectricTestRunner.class)
public class DealerPanelTest {
    /**
     * The one store behind the test server, shared by every test; balances are read from it before
     * and after an action, so changes made by earlier tests don't matter.
     */
    static final Store STORE = TestServer.server.store();
    /**
     * Seeded usernames for the retailer and the dealer above it; the dealer's Vendor list shows
     * the retailer in row 0.
     */
    static final String RETAILER = "9876543210", DEALER = "9876543211";

    /**
     * Asserting the code makes a failed login stop the test here, not at some later screen check.
     */
    static void login(String username, String password) throws InterruptedException {
        assertEquals("SUCCESS", TestServer.login(username, password).code);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first requests have gone out before the test touches it.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row's view, once the list shows rows. */
    static View row(Activity activity, int position, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.list);
        // The await needs more than position items, so position 1 waits for at least two rows.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Robolectric does no layout by itself, and until the list is measured and laid out it has
        // no bound view holders for findViewHolderForAdapterPosition to return; the 20000-pixel
        // height leaves room to bind many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The last dialog once it shows this title. */
    static SweetAlertDialog dialog(String title) throws InterruptedException {
        // Progress and confirmation dialogs also become the latest dialog, so the wait checks both
        // the type and the title before returning.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && title.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm() throws InterruptedException {
        // Clicks the confirm button of the confirmation dialog that the list and payment-request
        // actions open before they send anything.
        dialog("Are you sure?").findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /**
     * Reads the balance straight from the store rather than from any screen.
     */
    static BigDecimal balance(String username) {
        return STORE.user(username).balance;
    }

    @Test
    public void userListsShowTheRoleBelowTheUserAndOpenCreditForOne() throws Exception {
        // User 9876543213's list of role MDealer has exactly one row, 9876543212.
        login("9876543213", "sdealer123");
        UserListActivity masters = start(UserListActivity.class,
                new Intent().putExtra(AppConstants.EXTRA_ROLE, "MDealer"));
        assertEquals("9876543212", text(row(masters, 0, R.id.list_username)));
        assertEquals("Arjun Kulkarni", text(row(masters, 0, R.id.list_name)));
        assertEquals(1, ((RecyclerView) masters.findViewById(R.id.list)).getAdapter().getItemCount());

        login(DEALER, "dealer123");
        UserListActivity vendors = start(UserListActivity.class,
                new Intent().putExtra(AppConstants.EXTRA_ROLE, "Vendor"));
        assertEquals(RETAILER, text(row(vendors, 0, R.id.list_username)));
        // The row's credit/reverse control opens the credit screen for that row's user.
        row(vendors, 0, R.id.list_add_reverse).performClick();
        Intent next = shadowOf(vendors).getNextStartedActivity();
        assertEquals(CreditAndDebitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RETAILER, next.getStringExtra(AppConstants.EXTRA_USER_NAME));
    }

    @Test
    public void forgotPasswordFromTheListGivesTheUserANewPassword() throws Exception {
        login(DEALER, "dealer123");
        // The old password is saved so the test can check that it changed, whatever the new one
        // is.
        String before = STORE.user("9876543214").password;
        UserListActivity list = start(UserListActivity.class,
                new Intent().putExtra(AppConstants.EXTRA_ROLE, "Vendor"));
        // Row 1 of the dealer's Vendor list is user 9876543214, whose password the assertion
        // reads.
        row(list, 1, R.id.liner_forgot).performClick();
        confirm();
        dialog("Success");
        assertNotEquals(before, STORE.user("9876543214").password);
    }

    @Test
    public void dealerCreditsAndReversesARetailerBothBalancesMove() throws Exception {
        login(DEALER, "dealer123");
        BigDecimal dealer = balance(DEALER), retailer = balance(RETAILER);
        CreditAndDebitActivity crdr = start(CreditAndDebitActivity.class,
                new Intent().putExtra(AppConstants.EXTRA_USER_NAME, RETAILER));
        // With the amount empty, the screen shows a field error and, with no dialog awaited,
        // nothing changes.
        crdr.findViewById(R.id.add).performClick();
        assertEquals("Enter the amount", text(crdr.findViewById(R.id.errorinputamount)));

        type(crdr, R.id.input_amount, "100");
        crdr.findViewById(R.id.add).performClick();
        // The amount 100 comes back formatted as 100.00 in the success message.
        assertEquals("Credited 100.00 to " + RETAILER, dialog("Success").getContentText());
        // A credit takes the amount from the dealer and gives it to the retailer: 100 leaves one
        // balance and reaches the other.
        assertEquals(dealer.subtract(new BigDecimal(100)), balance(DEALER));
        assertEquals(retailer.add(new BigDecimal(100)), balance(RETAILER));

        type(crdr, R.id.input_amount, "40");
        // Reversing 40 after crediting 100 leaves a net 60 moved; the test waits on the store
        // because it doesn't wait for a dialog here.
        crdr.findViewById(R.id.reverse).performClick();
        TestServer.await(() -> balance(RETAILER).equals(retailer.add(new BigDecimal(60))));
        assertEquals(dealer.subtract(new BigDecimal(60)), balance(DEALER));

        // An amount above the dealer's balance is refused with an Oops... dialog, and the retailer
        // still holds only the net 60.
        type(crdr, R.id.input_amount, "1000000");
        crdr.findViewById(R.id.add).performClick();
        assertEquals("Insufficient balance", dialog("Oops...").getContentText());
        assertEquals(retailer.add(new BigDecimal(60)), balance(RETAILER));
    }

    /** Two credits in flight through the one request object: each caller gets its own answer. */
    @Test
    public void twoCreditsInFlightAnswerEachTheirCaller() throws Exception {
        login(DEALER, "dealer123");
        // The two Replies go through one CrdrRequestManager instance, and both requests are sent
        // before either is awaited.
        TestServer.Reply credited = new TestServer.Reply(), refused = new TestServer.Reply();
        for (TestServer.Reply reply : new TestServer.Reply[] {credited, refused}) {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.TOKEN_KEY, new AppSessionStore(RuntimeEnvironment.getApplication()).getApiToken());
            params.put(AppConstants.USERNAME_KEY, RETAILER);
            // The first asks for 10, which succeeds; the second asks for 1000000, which exceeds
            // the dealer's balance.
            params.put(AppConstants.AMOUNT_KEY, reply == credited ? "10" : "1000000");
            params.put(AppConstants.ACTION_KEY, AppConstants.ACTION_ADD);
            CrdrRequestManager.getInstance(RuntimeEnvironment.getApplication()).sendRequest(reply, AppConstants.SEND_TRANSFER_URL, params);
        }
        // If the manager matched answers to the wrong callback, these two messages would come back
        // swapped.
        assertEquals("Credited 10.00 to " + RETAILER, credited.await().message);
        assertEquals("Insufficient balance", refused.await().message);
    }

    @Test
    public void withoutAUserTheScreenOffersTheDownlineAndMovesTheDmrWallet() throws Exception {
        login(DEALER, "dealer123");
        BigDecimal dmr = STORE.user("9876543214").dmrbalance;
        // With no user extra the screen fills its user spinner from the dealer's downline; the
        // await waits for at least two entries.
        CreditAndDebitActivity crdr = start(CreditAndDebitActivity.class, new Intent());
        Spinner users = crdr.findViewById(R.id.user);
        TestServer.await(() -> users.getCount() >= 2);
        // Index 1 of the user spinner is user 9876543214, and index 1 of the type spinner picks
        // the wallet the assertion reads as dmrbalance.
        users.setSelection(1);
        ((Spinner) crdr.findViewById(R.id.type)).setSelection(1);
        type(crdr, R.id.input_amount, "25");
        crdr.findViewById(R.id.add).performClick();
        dialog("Success");
        assertEquals(dmr.add(new BigDecimal(25)), STORE.user("9876543214").dmrbalance);
    }

    @Test
    public void paymentRequestsAreRaisedThenOneAcceptedAndOneRejected() throws Exception {
        // The retailer raises two requests, 500 and then 200; each Success dialog is dismissed
        // before the next submit.
        login(RETAILER, "retail123");
        PaymentRequestActivity raise = start(PaymentRequestActivity.class, new Intent());
        for (String amount : new String[] {"500", "200"}) {
            type(raise, R.id.input_amount, amount);
            type(raise, R.id.input_bank, "SBI");
            raise.findViewById(R.id.btn_submit).performClick();
            dialog("Success").dismiss();
        }

        login(DEALER, "dealer123");
        BigDecimal dealer = balance(DEALER), retailer = balance(RETAILER);
        UserPaymentRequestActivity requests = start(UserPaymentRequestActivity.class, new Intent());
        // Row 0 is the 500 request, and it is the one accepted.
        assertEquals("Amount : 500.00", text(row(requests, 0, R.id.amt)));
        assertEquals("Bank : SBI", text(row(requests, 0, R.id.bank)));
        row(requests, 0, R.id.accept).performClick();
        confirm();
        RecyclerView list = requests.findViewById(R.id.list);
        // An accepted request leaves the list, so the count drops from 2 to 1 once the answer is
        // in; only then are the balances checked.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(retailer.add(new BigDecimal(500)), balance(RETAILER));
        assertEquals(dealer.subtract(new BigDecimal(500)), balance(DEALER));

        // The remaining row, the 200 request, is rejected: it leaves the list and no money moves.
        row(requests, 0, R.id.reject).performClick();
        confirm();
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("No Payment Requests", text(requests.findViewById(R.id.empty)));
        assertEquals(retailer.add(new BigDecimal(500)), balance(RETAILER));
    }

    @Test
    public void aCreatedRetailerCanLogIn() throws Exception {
        login(DEALER, "dealer123");
        CreateUserActivity create = start(CreateUserActivity.class, new Intent());
        // For a dealer the role spinner offers exactly one role, and the assertions below show it
        // creates a Retailer.
        assertEquals(1, ((Spinner) create.findViewById(R.id.role)).getCount());
        // Five digits fail the mobile-number check before any request; the ten-digit number below
        // passes.
        type(create, R.id.input_username, "98765");
        create.findViewById(R.id.btn_create).performClick();
        assertEquals("Enter a valid mobile number", text(create.findViewById(R.id.errorinputusername)));

        type(create, R.id.input_username, "9876500001");
        type(create, R.id.input_password, "new123");
        type(create, R.id.input_name, "Asha");
        create.findViewById(R.id.btn_create).performClick();
        dialog("Success");
        // The new account can log in, and its parent is the dealer who created it.
        login("9876500001", "new123");
        assertEquals("Retailer", STORE.user("9876500001").role);
        assertEquals(DEALER, STORE.user("9876500001").parent);
    }

    @Test
    public void downlineHistoryShowsTheRetailersRechargeAndSearches() throws Exception {
        login(RETAILER, "retail123");
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_API_TOKEN, new AppSessionStore(RuntimeEnvironment.getApplication()).getApiToken());
        params.put(AppConstants.PARAM_PROVIDER_CODE, "AT");
        params.put(AppConstants.PARAM_NUMBER, "9811112222");
        params.put(AppConstants.AMOUNT_KEY, "49");
        String[] code = new String[1];
        // Clearing the shared instance makes getInstance build a new one for this test instead of
        // reusing one from an earlier test.
        RechargeRequest.instance = null;
        RechargeRequest.getInstance(RuntimeEnvironment.getApplication()).sendRequest(
                (result, message, record) -> code[0] = record.getStatus(), AppConstants.RECHARGE_URL, params);
        TestServer.await(() -> "SUCCESS".equals(code[0]));

        login(DEALER, "dealer123");
        DownActivity down = start(DownActivity.class, new Intent());
        Spinner users = down.findViewById(R.id.user);
        TestServer.await(() -> users.getCount() >= 2);
        // Index 0 of the user spinner is the retailer who made the recharge above.
        users.setSelection(0);
        down.findViewById(R.id.btn_view).performClick();
        assertEquals("9811112222", text(row(down, 0, R.id.mobile_no)));
        // The amount 49 is shown with the rupee sign and two decimals.
        assertEquals("Amount : \u20B9 49.00", text(row(down, 0, R.id.amount)));

        // The print button hands the row to a chooser intent instead of printing directly.
        row(down, 0, R.id.print).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(down).getNextStartedActivity().getAction());

        // The count is read right after typing, with no await, so the search is expected to filter
        // the rows already loaded.
        type(down, R.id.search, "9811112222");
        assertEquals(1, ((RecyclerView) down.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
