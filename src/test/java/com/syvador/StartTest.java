/*
 * Robolectric tests of the start flow. They drive real activities against TestServer and read
 * state from the screens, from the session and from the server's Store. Screens are chained with
 * next, which waits for the started intent, checks that it names the expected class and builds
 * that activity, so a test fails if the app goes elsewhere. session() opens an AppSessionStore on
 * the current application to preset or read the PIN, login state and token. The Store is shared by
 * every test, so the badge test resets the user's read count in finally.
 */
package com.syvador;

import static app.api.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nex3z.notificationbadge.NotificationBadge;
import com.syvador.activity.CustomActivity;
import com.syvador.activity.LoginActivity;
import com.syvador.activity.NotificationsActivity;
import com.syvador.activity.OTPActivity;
import com.syvador.secure.ForgotMpinActivity;
import com.syvador.secure.PinActivity;
import com.syvador.secure.PinPFCodeView;
import com.syvador.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.UserDetailsRequest;
import app.session.AppSessionStore;
import app.api.AppSettingsFetcher;
import app.api.LoginManager;
import app.api.LoginRequestManager;
import app.api.LogoutRequest;
import app.api.TestServer;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The start: PIN lock, splash, login (and OTP), the home screen, its badge and logout. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The server's Store, used to look up OTPs, users and tokens and to reset the read count.
     */
    static final backend.Store STORE = TestServer.server.store();

    @Before
    public void setUp() {
        // the request singletons keep the first context they get, and each test has a new application
        LoginManager.instance = null;
        LoginRequestManager.instance = null;
        LogoutRequest.instance = null;
        AppSettingsFetcher.instance = null;
        UserDetailsRequest.instance = null;
        // Grants the notification permission to this test's application before any screen asks for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @Test
    public void pinSplashLoginShowsHomeWithStandInBalance() throws Exception {
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        assertEquals("Create a 4 digit PIN", text(pin, R.id.title_text_view));
        // No PIN is set on a fresh application, so these digits create one and the prompt switches
        // to entry. The same digits then unlock.
        tap(pin, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4);
        assertEquals("Enter your PIN", text(pin, R.id.title_text_view));
        tap(pin, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4);
        // After unlock, the PIN screen starts the splash, and the splash starts login.
        LoginActivity login = next(next(pin, SplashActivity.class), LoginActivity.class);
        CustomActivity home = next(submit(login, "9876543210", "retail123"), CustomActivity.class);
        assertEquals("Sharma Mobile Store", text(home, R.id.outlet));
        // The balances the Store holds for this user, shown with the rupee sign and two decimals.
        assertEquals("\u20B9 2500.00", text(home, R.id.bal));
        assertEquals("\u20B9 1000.00", text(home, R.id.dmr_bal));
    }

    @Test
    public void wrongPinKeepsTheLock() throws Exception {
        // A preset PIN of 1234 makes the screen check the digits instead of creating a PIN.
        session().setPin("1234");
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        tap(pin, R.id.button_9, R.id.button_9, R.id.button_9, R.id.button_9);
        assertEquals("Pin validation error", ShadowToast.getTextOfLatestToast());
        // No started activity means the lock stays in place.
        assertNull(shadowOf(pin).getNextStartedActivity());
    }

    @Test
    public void codeViewTellsItsListenerTheCodeLeft() throws Exception {
        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        List<String> changes = new ArrayList<>();
        // Replaces the screen's listener so every change is recorded.
        pin.codeView.setListener(new PinPFCodeView.CodeListener() {
            public void onCodeComplete(String code) {}
            public void onCodeChanged(String code) { changes.add(code); }
        });
        tap(pin, R.id.button_1, R.id.button_2, R.id.button_delete, R.id.button_delete);
        pin.codeView.deleteLastDigit();
        tap(pin, R.id.button_3);
        pin.findViewById(R.id.button_delete).performLongClick();
        // Only deletions report, each with the code left. With 1 and 2 entered, the two deletes
        // report "1" then "". deleteLastDigit on an empty code reports nothing. After 3 is tapped,
        // the long press clears it and reports "".
        assertEquals(Arrays.asList("1", "", ""), changes);
    }

    @Test
    public void pinChangeNeedsTheOldPinAndDisablingSkipsTheLock() throws Exception {
        session().setPin("1234");
        ForgotMpinActivity change = Robolectric.buildActivity(ForgotMpinActivity.class).setup().get();
        // A wrong current PIN, 1111, is refused with an error. After the right 1234, 5678 goes
        // into input_oldpin and the disable button turns the lock off.
        type(change, R.id.input_pin, "1111");
        type(change, R.id.input_newpin, "5678");
        tap(change, R.id.btn_forgot);
        assertEquals("The PIN is wrong", text(change, R.id.errorinputpin));
        type(change, R.id.input_pin, "1234");
        tap(change, R.id.btn_forgot);
        type(change, R.id.input_oldpin, "5678");
        tap(change, R.id.disable);
        assertEquals("false", session().getPinEnabled());
        // With the PIN disabled, a new PIN screen goes straight to the splash.
        next(Robolectric.buildActivity(PinActivity.class).setup().get(), SplashActivity.class);
    }

    @Test
    public void loginCatchesEmptyFieldsAndWarnsOnFailure() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form is caught on the screen with the username error.
        tap(login, R.id.btn_login);
        assertEquals("Please enter your user name", text(login, R.id.errorinputusername));
        submit(login, "9876543210", "wrong");
        // The failure arrives asynchronously as an alert, and the login screen starts nothing.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Invalid user name or password", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void otpLoginCompletesTheSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This user's login continues to the OTP screen, while the session still reads logout. A
        // wrong code keeps it that way.
        OTPActivity otp = next(submit(login, "9876543214", "otpuser123"), OTPActivity.class);
        assertEquals("logout", session().getUserLogin());
        type(otp, R.id.input_otp, "x");
        tap(otp, R.id.btn_verify);
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertEquals("logout", session().getUserLogin());
        // The Store's current OTP for this user completes the login: the session reads login, and
        // its API token resolves to the same Store user.
        type(otp, R.id.input_otp, STORE.otp("9876543214"));
        tap(otp, R.id.btn_verify);
        next(otp, CustomActivity.class);
        assertEquals("login", session().getUserLogin());
        assertEquals(STORE.user("9876543214"), STORE.userByToken(session().getApiToken()));
    }

    @Test
    public void badgeShowsUnreadNoticesUntilTheyAreOpened() throws Exception {
        CustomActivity home = home();
        NotificationBadge badge = home.findViewById(R.id.badge);
        // The badge count arrives after home loads, hence the wait. This user has 4 unread
        // notices.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("4", badge.getTextView().getText().toString());
        tap(home, R.id.notification);
        try {
            NotificationsActivity notices = next(home, NotificationsActivity.class);
            assertEquals(4, ((ListView) notices.findViewById(R.id.list)).getCount());
            // Opening the list marks the notices read, and the badge on the still-running home
            // screen hides.
            await(() -> badge.getVisibility() == View.INVISIBLE);
        } finally {
            // Reset even when an assertion fails, because the Store outlives the test.
            STORE.user("9876543210").noticesread = 0;
        }
    }

    @Test
    public void splashOpensHomeWhileSignedInAndLoginAfterLogout() throws Exception {
        home();
        // A signed-in session makes the splash go to home. Logout finishes home and starts login,
        // and a later splash then goes to login.
        CustomActivity home = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), CustomActivity.class);
        tap(home, R.id.logout);
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    /**
     * Logs the retail user in and returns the home screen that login starts.
     */
    private static CustomActivity home() throws Exception {
        return next(submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), "9876543210", "retail123"),
                CustomActivity.class);
    }

    /**
     * Returns the same screen so the call can be passed straight to next.
     */
    private static LoginActivity submit(LoginActivity login, String user, String password) {
        type(login, R.id.input_username, user);
        type(login, R.id.input_password, password);
        tap(login, R.id.btn_login);
        return login;
    }

    /** Waits for the activity the given one starts and brings it up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the app started a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A new store on each call reads the values currently saved.
     */
    private static AppSessionStore session() {
        return new AppSessionStore(RuntimeEnvironment.getApplication());
    }

    private static void tap(Activity activity, int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
