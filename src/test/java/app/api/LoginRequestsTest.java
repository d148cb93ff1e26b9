package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {
    private final Store store = TestServer.server.store();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Cleared so the manager is built with this test's application context. TestServer.login
        // clears it as well.
        LoginManager.instance = null;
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
        assertEquals("PSA0067890", session.getUtiUsername());
        // The saved API token must resolve in the store back to the same user.
        assertEquals("9876543210", store.userByToken(session.getApiToken()).username);
        // The login reply filled four notices, and the saved app notice includes the welcome text.
        assertEquals(4, ComponentRegistry.notices.size());
        assertTrue(session.getAppNotice().contains("Welcome to Syvador."));
    }
}
