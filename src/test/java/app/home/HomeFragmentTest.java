package app.home;

import static app.api.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvador.R;
import com.syvador.activity.BankDetailsActivity;
import com.syvador.activity.CashBackActivity;
import com.syvador.activity.ChangePasswordActivity;
import com.syvador.activity.ContactUsActivity;
import com.syvador.activity.CustomActivity;
import com.syvador.activity.DthTollfreeActivity;
import com.syvador.activity.ExpandableSocialListViewActivity;
import com.syvador.activity.KycActivity;
import com.syvador.activity.LoginActivity;
import com.syvador.activity.OperatorsActivity;
import com.syvador.activity.PolicyActivity;
import com.syvador.activity.SettingsActivity;
import com.syvador.activity.UserListActivity;
import com.syvador.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import api.UserDetailsRequest;
import app.api.AppSettingsFetcher;
import app.api.GenericRequest;
import app.api.LoginManager;
import app.api.LogoutRequest;
import app.api.TestServer;
import app.api.WalletBalanceRequest;
import app.payment.CounterEntry;
import app.session.AppSessionStore;
import backend.Store;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/** The home tab in the home screen after a real login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * This is the same store the server answers from, so a test can read or change a user's data
     * directly.
     */
    static final Store STORE = TestServer.server.store();

    @Before
    public void setUp() {
        // the request singletons keep the session of the first test's application
        LoginManager.instance = null;
        LogoutRequest.instance = null;
        AppSettingsFetcher.instance = null;
        GenericRequest.instance = null;
        WalletBalanceRequest.instance = null;
        UserDetailsRequest.instance = null;
    }

    @Test
    public void retailerSeesServicesBannersAndLastTransactions() throws Exception {
        CustomActivity home = login("9876543210", "retail123");
        View tab = tab(home);
        assertEquals(Arrays.asList("Cashback", "Mobile", "DTH"), labels(tab, R.id.gridviewtab_rech));
        assertEquals(Arrays.asList("Postpaid", "Electricity"), labels(tab, R.id.gridviewtab_bill));
        assertEquals(View.GONE, tab.findViewById(R.id.services_tab_panel).getVisibility());
        assertEquals(Arrays.asList("IMPS 1", "IMPS 2", "IMPS 3"), labels(tab, R.id.gridviewtab_dmt));
        assertTrue(text(tab, R.id.marqueetext).contains("Welcome to Syvador."));
        // The banner images arrive asynchronously, so the test polls in two steps. It first waits
        // for each slider's slide count, two and one. It then waits for a loaded drawable in the
        // last slide of the first slider and in the only slide of the second.
        await(() -> slides(tab, R.id.banner_slider1).size() == 2 && slides(tab, R.id.banner_slider2).size() == 1);
        await(() -> slides(tab, R.id.banner_slider1).get(1).getDrawable() != null
                && slides(tab, R.id.banner_slider2).get(0).getDrawable() != null);
        RecyclerView last = tab.findViewById(R.id.lastten_horizontal_recycler_view);
        // Waits until the adapter is set and the list has laid out at least one row, because the
        // rows depend on a reply that comes later.
        await(() -> last.getAdapter() != null && last.getChildCount() > 0);
        assertEquals(5, last.getAdapter().getItemCount());
        View first = last.getChildAt(0);
        // Provider, mobile, amount and status are read from four separate views and joined with
        // spaces, so one comparison covers them all.
        assertEquals("Vi 9765432109 99.0 PENDING", text(first, R.id.provider) + " " + text(first, R.id.mn) + " "
                + text(first, R.id.amt) + " " + text(first, R.id.status_first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.loading).getVisibility());
        assertEquals("10 Dec 2026, 08:01 PM", text(first, R.id.time));
    }

    @Test
    public void dealerSeesTheirPanelAndItsTilesOpenTheUserLists() throws Exception {
        CustomActivity home = login("9876543211", "dealer123");
        View tab = tab(home);
        assertEquals("Patil Distributors Dashboard", text(tab, R.id.text_panel));
        assertEquals(Arrays.asList("Add User", "Credit / Debit", "Retailers", "Payment Requests", "Downline History"),
                labels(tab, R.id.gridviewtab_panel));
        Intent users = tapTile(home, tab, R.id.gridviewtab_panel, "Retailers", UserListActivity.class);
        assertEquals("Vendor", users.getStringExtra(AppConstants.EXTRA_ROLE));
    }

    @Test
    public void tilesAndOffersOpenTheirScreensWithTheirExtras() throws Exception {
        CustomActivity home = login("9876543210", "retail123");
        View tab = tab(home);
        Intent mobile = tapTile(home, tab, R.id.gridviewtab_rech, "Mobile", OperatorsActivity.class);
        assertEquals("Mobile", mobile.getStringExtra(AppConstants.EXTRA_TITLE));
        assertEquals(AppConstants.TYPE_PREPAID, mobile.getStringExtra(AppConstants.EXTRA_TYPE));
        Intent bill = tapTile(home, tab, R.id.gridviewtab_bill, "Electricity", OperatorsActivity.class);
        // The screen title differs from the tile label: the "Electricity" tile opens "Electricity
        // Bill".
        assertEquals("Electricity Bill", bill.getStringExtra(AppConstants.EXTRA_TITLE));
        assertEquals(AppConstants.TYPE_ELECTRICITY, bill.getStringExtra(AppConstants.EXTRA_TYPE));
        GridView social = tab.findViewById(R.id.gridviewtab_social);
        // Clicking position 0 with a null view and id 0 calls the grid's item listener directly,
        // which opens the first social link.
        social.performItemClick(null, 0, 0);
        assertEquals(AppConstants.YOUTUBE_URL, shadowOf(home).getNextStartedActivity().getDataString());
        RecyclerView offers = tab.findViewById(R.id.offers_horizontal_recycler_view);
        offers.getChildAt(offers.getChildCount() - 1).performClick();
        // The last offer starts a chooser, so the share intent sits in its EXTRA_INTENT extra. The
        // share text ends with the referral query, this user's name and the package parameter.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConstants.REFERRAL_QUERY + "9876543210&apn=com.syvador"));
        offers.getChildAt(0).performClick();
        CashBackActivity cashback = open(home, CashBackActivity.class);
        assertEquals("Festive cashback", text(cashback, R.id.title));
        // After the cashback screen, the session's offers flag turns "true" asynchronously. On a
        // home screen built after that, tapping the second offer shows one more dialog with the
        // same title.
        await(() -> session().getOffersEnabled().equals("true"));
        View again = tab(Robolectric.buildActivity(CustomActivity.class).setup().get());
        // Counting the dialogs before the tap proves the tap itself added one, not some earlier
        // dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        ((RecyclerView) again.findViewById(R.id.offers_horizontal_recycler_view)).getChildAt(1).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("Festive cashback", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void menuOpensTheScreensWithWhatTheAppHolds() throws Exception {
        CustomActivity home = login("9876543210", "retail123");
        View tab = tab(home);
        // The "up" control expands the menu container, which holds the entries tapped below.
        tab.findViewById(R.id.up).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.expand_container).getVisibility());
        tab.findViewById(R.id.terms).performClick();
        PolicyActivity policy = open(home, PolicyActivity.class);
        assertEquals("Terms & Conditions", policy.getSupportActionBar().getTitle());
        assertEquals(TestServer.server.baseUrl() + "/terms-conditions", shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        tab.findViewById(R.id.contact_us).performClick();
        assertEquals("support@syvador.example", text(open(home, ContactUsActivity.class), R.id.support_email));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.kyc_status).getVisibility());
        tab.findViewById(R.id.kyc).performClick();
        KycActivity kyc = open(home, KycActivity.class);
        assertEquals("APPROVED", text(kyc, R.id.kyc_status));
        assertEquals("ABCPS1234K", text(kyc, R.id.kyc_pan));
        tab.findViewById(R.id.bank).performClick();
        String bank = shadowOf((WebView) open(home, BankDetailsActivity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(TestServer.server.baseUrl() + "/bank-details", bank);
        try (InputStream page = new URL(bank).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<td>SBIN0001234</td>"));
        }
        tab.findViewById(R.id.recharge_comm).performClick();
        ExpandableListAdapter services = ((ExpandableListView) open(home, ExpandableSocialListViewActivity.class)
                .findViewById(R.id.list)).getExpandableListAdapter();
        // The commission screen's adapter holds maps: each group has a "name", and each child has
        // a "name" and a "commission".
        assertEquals("PREPAID", ((Map<?, ?>) services.getGroup(0)).get("name"));
        assertEquals("Airtel", ((Map<?, ?>) services.getChild(0, 0)).get("name"));
        assertEquals("Commission: 2%", ((Map<?, ?>) services.getChild(0, 0)).get("commission"));
        tab.findViewById(R.id.dth_tollfree).performClick();
        open(home, DthTollfreeActivity.class).findViewById(R.id.airteldth_one).performClick();
        // The dial intent is read from the application's shadow, not the activity's.
        assertEquals("tel:12150", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        tab.findViewById(R.id.settings2).performClick();
        SettingsActivity settings = open(home, SettingsActivity.class);
        // Opening settings finishes the home screen. Going back from settings starts a new home
        // screen, which open below checks.
        assertTrue(home.isFinishing());
        assertEquals("IMPS 1, IMPS 2, IMPS 3", text(settings, R.id.money_transfer));
        settings.onBackPressed();
        open(settings, CustomActivity.class);
    }

    @Test
    public void changePasswordNeedsTheOldOneAndSetsTheNewOne() throws Exception {
        Store.User user = STORE.user("9876543210");
        CustomActivity home = login(user.username, "retail123");
        tab(home).findViewById(R.id.up).performClick();
        tab(home).findViewById(R.id.change_pass).performClick();
        ChangePasswordActivity change = open(home, ChangePasswordActivity.class);
        try {
            ((EditText) change.findViewById(R.id.old_password)).setText("retail999");
            ((EditText) change.findViewById(R.id.new_password)).setText("retail456");
            change.findViewById(R.id.change).performClick();
            // A wrong old password shows the error dialog and leaves the stored password
            // unchanged.
            await(() -> "Old password is wrong".equals(dialogText()));
            assertEquals("retail123", user.password);
            ((EditText) change.findViewById(R.id.old_password)).setText("retail123");
            change.findViewById(R.id.change).performClick();
            await(() -> "Password changed".equals(dialogText()));
            assertEquals("retail456", user.password);
            // After success, both the store and the saved session hold the new password.
            assertEquals("retail456", session().getUserPassword());
        } finally {
            // Restores the shared store's password so that later logins with "retail123" still
            // succeed.
            user.password = "retail123";
        }
    }

    @Test
    public void pullToRefreshLogsInAgainAndReloadsBalanceAndLastTransactions() throws Exception {
        CustomActivity home = login("9876543210", "retail123");
        View tab = tab(home);
        RecyclerView last = tab.findViewById(R.id.lastten_horizontal_recycler_view);
        await(() -> last.getAdapter() != null && last.getAdapter().getItemCount() == 5);
        // The current adapter is kept so the await can tell when the refresh installs a new one.
        RecyclerView.Adapter<?> before = last.getAdapter();
        Store.User user = STORE.user("9876543210");
        // Adds 10 to the stored balance of 2500.00, so after the refresh the balance view reads
        // 2510.00 with the rupee sign.
        STORE.credit(user, BigDecimal.TEN);
        try {
            pullDown(tab.findViewById(R.id.swirefersh));
            await(() -> last.getAdapter() != before);
            assertEquals("\u20B9 2510.00", text(home, R.id.bal));
        } finally {
            // Takes the 10 back so other tests see 2500.00.
            STORE.debit(user, BigDecimal.TEN);
        }
    }

    @Test
    public void logoutFromTheMenuEndsTheSessionAndOpensLogin() throws Exception {
        CustomActivity home = login("9876543210", "retail123");
        View tab = tab(home);
        String token = session().getApiToken();
        tab.findViewById(R.id.up).performClick();
        tab.findViewById(R.id.logout).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After logout the old token no longer resolves in the store, and the session's login flag
        // reads "logout".
        assertNull(STORE.userByToken(token));
        assertEquals("logout", session().getUserLogin());
    }

    /** Splash (settings), login, then the home screen with its home tab. */
    static CustomActivity login(String user, String password) throws Exception {
        // The splash screen loads the settings and then starts the login screen, which open waits
        // for.
        LoginActivity login = open(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        CustomActivity home = open(login, CustomActivity.class);
        // Runs the tasks already posted to the main looper, so the home screen's posted startup
        // work is done before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    static View tab(CustomActivity home) {
        // The fragment placed in rootLayout is the home tab whose views the tests search.
        return home.getSupportFragmentManager().findFragmentById(R.id.rootLayout).getView();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // Waits up to about ten seconds for an intent, then checks its target class. It then
        // builds that activity through its full setup with the intent, so the activity can read
        // the extras.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent tapTile(Activity home, View tab, int gridId, String label, Class<?> type) {
        GridView grid = tab.findViewById(gridId);
        // The position is looked up by label, so the tests do not depend on tile order. A label
        // that is not there gives position -1.
        int position = labels(tab, gridId).indexOf(label);
        grid.performItemClick(null, position, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static List<String> labels(View tab, int gridId) {
        GridView grid = tab.findViewById(gridId);
        List<String> labels = new ArrayList<>();
        // A grid whose adapter is still null gives an empty list, so an assertion on it fails by
        // showing a list rather than a null pointer.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            // Each grid item is a CounterEntry, and its name is the tile label.
            labels.add(((CounterEntry) grid.getAdapter().getItem(i)).getName());
        }
        return labels;
    }

    static List<ImageView> slides(View tab, int sliderId) {
        // The slider's first child is a row holding one ImageView per slide.
        ViewGroup row = (ViewGroup) ((ViewGroup) tab.findViewById(sliderId)).getChildAt(0);
        List<ImageView> slides = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) slides.add((ImageView) row.getChildAt(i));
        return slides;
    }


    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String dialogText() {
        // Answers null when there is no dialog yet or the latest one is not a SweetAlertDialog, so
        // await keeps polling until the expected text appears.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
    }

    /** What the layout calls when the list is pulled down past its top (the pull animates only when drawn). */
    static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls the listener the
        // tab registered. If the library renames that field, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static AppSessionStore session() {
        return new AppSessionStore(RuntimeEnvironment.getApplication());
    }
}
