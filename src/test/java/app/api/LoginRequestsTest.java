package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import backend.Store;
import config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {
    private final Store store = TestServer.server.store();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LoginManager.instance = null;
        LoginRequestManager.instance = null;
        LogoutRequest.instance = null;
    }

    @Test
    public void loginSavesTheSessionAndTheNotices() throws Exception {
        TestServer.Reply reply = TestServer.login("9876543210", "retail123");

        assertEquals("SUCCESS", reply.code);
        AppSessionStore session = new AppSessionStore(context);
        assertEquals("login", session.getUserLogin());
        assertEquals("9876543210", session.getUserName());
        assertEquals("retail123", session.getUserPassword());
        assertEquals("2500.00", session.getUserBalance());
        assertEquals("Sharma Mobile Store", session.getOutlet());
        assertEquals("9876543210", store.userByToken(session.getApiToken()).username);
        assertEquals(4, ComponentRegistry.notices.size());
        assertTrue(session.getAppNotice().contains("Welcome to Syvador."));
    }

    @Test
    public void aWrongPasswordAnswersFailed() throws Exception {
        TestServer.Reply reply = TestServer.login("9876543210", "wrong");

        assertEquals("FAILED", reply.code);
        assertEquals("Invalid user name or password", reply.message);
    }

    @Test
    public void anOtpLoginSignsInOnlyWithTheRightOtp() throws Exception {
        TestServer.Reply reply = TestServer.login("9876543214", "otpuser123");
        assertEquals("LOGINOTP", reply.code);
        AppSessionStore session = new AppSessionStore(context);
        assertEquals("logout", session.getUserLogin());
        assertEquals("0", session.getApiToken());

        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_USERNAME, "9876543214");
        params.put(AppConstants.PARAM_OTP, "x");
        TestServer.Reply wrong = new TestServer.Reply();
        LoginRequestManager.getInstance(context).sendRequest(wrong, AppConstants.OTP_URL, params);
        assertEquals("FAILED", wrong.await().code);
        assertEquals("logout", session.getUserLogin());

        params.put(AppConstants.PARAM_OTP, store.otp("9876543214"));
        TestServer.Reply right = new TestServer.Reply();
        LoginRequestManager.getInstance(context).sendRequest(right, AppConstants.OTP_URL, params);
        assertEquals("SUCCESS", right.await().code);
        assertEquals("login", session.getUserLogin());
        assertEquals("9876543214", store.userByToken(session.getApiToken()).username);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        TestServer.login("9876543211", "dealer123");
        String token = new AppSessionStore(context).getApiToken();

        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_API_TOKEN, token);
        params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
        TestServer.Reply reply = new TestServer.Reply();
        LogoutRequest.getInstance(context).send(reply, AppConstants.LOGOUT_URL, params);

        assertEquals("LOGOUT", reply.await().code);
        assertNull(store.userByToken(token));
    }
}
