package app.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.listener.ResponseListener;
import backend.BackendServer;
import config.AppConstants;

/**
 * The backend stand-in, started once per test sandbox before any app class reads the base URL
 * from "syvador.base.url", and a listener that records the last answer.
 */
public final class TestServer {
    /**
     * Port 0 lets the system pick a free port, so parallel sandboxes do not collide.
     */
    public static final BackendServer server = BackendServer.start(0);

    static {
        // Runs when the class loads, which must come before any app class first reads the base
        // URL.
        System.setProperty("syvador.base.url", server.baseUrl());
    }

    private TestServer() {
    }

    /** Runs the main looper until done holds, for at most about ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Replies are posted to the main looper, which only runs here when idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Logs in through the app's LoginManager with the form its screens send, and returns the answer. */
    public static Reply login(String username, String password) throws InterruptedException {
        // Cleared so the login uses the current application, not one from an earlier test.
        LoginManager.instance = null;
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.PARAM_USERNAME, username);
        params.put(AppConstants.PARAM_PASSWORD, password);
        params.put(AppConstants.PARAM_DEVICE_ID, "device-1");
        params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
        Reply reply = new Reply();
        LoginManager.getInstance(RuntimeEnvironment.getApplication())
                .sendLoginRequest(reply, username, password, true, AppConstants.LOGIN_URL, params);
        return reply.await();
    }

    /** Records the last code and message a request answered with. */
    public static class Reply implements ResponseListener {
        public String code;
        public String message;

        @Override
        public void onResult(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public Reply await() throws InterruptedException {
            // A non-null code means a request has answered.
            TestServer.await(() -> code != null);
            return this;
        }
    }
}
