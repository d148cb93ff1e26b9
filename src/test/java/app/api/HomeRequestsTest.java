package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import app.util.ComponentRegistry;
import backend.Store;
import config.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeRequestsTest {
    private final Store store = TestServer.server.store();
    private Context context;
    private Map<String, String> params;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The singletons keep the context they were first built with, and Robolectric gives each
        // test a new application, so they are cleared before each test.
        GenericRequest.instance = null;
        WalletBalanceRequest.instance = null;
        params = new HashMap<>();
        // newSession returns a token that the store will accept for this user.
        params.put(AppConstants.PARAM_API_TOKEN, store.newSession(store.user("9876543210")));
        params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
    }

    @Test
    public void providerRefreshStoresAndLoadsTheProviderList() throws Exception {
        // Cleared so that the await below waits for this refresh and not for a list left over from
        // an earlier test.
        ComponentRegistry.categoryList = null;
        GenericRequest.getInstance(context).send(new TestServer.Reply(), AppConstants.REFRESH_URL, params);

        TestServer.await(() -> ComponentRegistry.categoryList != null);
        assertEquals("Airtel", ComponentRegistry.categoryList.get(0).getProviderName());
        assertEquals(AppConstants.TYPE_PREPAID, ComponentRegistry.categoryList.get(0).getProviderType());
        assertTrue(ComponentRegistry.field1Options.size() > 0);
    }

    /** With no server to answer (no HTTP response at all), each request still answers the default error. */
    @Test
    public void unreachableServerAnswersTheDefaultError() throws Exception {
        String url;
        // Binding port 0 takes a free port, and leaving the try closes it. The URL then points at
        // a port with no listener, so the connection is refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            url = "http://127.0.0.1:" + closed.getLocalPort() + "/logout";
        }
        TestServer.Reply reply = new TestServer.Reply();
        LogoutRequest.getInstance(context).send(reply, url, params);
        assertEquals(AppConstants.DEFAULT_ERROR, reply.await().message);

        reply = new TestServer.Reply();
        LoginManager.getInstance(context).sendLoginRequest(reply, "9876543210", "retail123", true, url, params);
        // For the same failure, LoginManager answers a different constant than LogoutRequest does.
        assertEquals(AppConstants.DEFAULT_ERROR_MESSAGE, reply.await().message);
    }

    /** HTTP 404 and 500, an empty body and statuscode FAILED, as LogoutRequest and WalletBalanceRequest branch. */
    @Test
    public void errorRepliesAnswerAsTheRequestClassesBranch() throws Exception {
        // Each row holds the HTTP status, the body, the expected code and the expected message.
        // The last row is a 200 whose body is not JSON.
        String[][] cases = {
                {"404", "gone", "ERROR", AppConstants.NOT_FOUND_MESSAGE},
                {"500", "broken", "ERROR", AppConstants.SERVER_ERROR_MESSAGE},
                {"200", "", "ELSE", "Server not Responding!"},
                {"200", "not json", "ERROR", "Something wrong happening!!"},
        };
        for (String[] c : cases) {
            // The store answers the next /logout with this status and body in place of its normal
            // answer.
            store.failNext("/logout", Integer.parseInt(c[0]), c[1]);
            TestServer.Reply reply = new TestServer.Reply();
            LogoutRequest.getInstance(context).send(reply, AppConstants.LOGOUT_URL, params);
            // The status is used as the assertion message, so a failure names its case.
            assertEquals(c[0], c[2], reply.await().code);
            assertEquals(c[0], c[3], reply.message);
        }
        // The crash reports name the request and the failure, not its token or the reply's body.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            String report = String.valueOf(item.throwable);
            assertFalse(report, report.contains(params.get(AppConstants.PARAM_API_TOKEN)) || report.contains("not json"));
        }

        // A token that the store never issued.
        params.put(AppConstants.PARAM_API_TOKEN, "expired");
        TestServer.Reply reply = new TestServer.Reply();
        WalletBalanceRequest.getInstance(context).sendRequest(reply, AppConstants.BALANCE_URL, params);
        assertEquals("FAILED", reply.await().code);
        assertEquals("Invalid token", reply.message);
    }
}
