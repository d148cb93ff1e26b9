package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for tests, started once per JVM (per Robolectric sandbox) before the app's
 * AppConstants reads its base URL.
 */
public final class TestBackend {
    public static final BackendServer SERVER = BackendServer.start(0);

    static {
        System.setProperty("syvador.base.url", SERVER.baseUrl());
    }

    private TestBackend() {}

    public static Store store() {
        return SERVER.store();
    }

    /** Runs the main looper until the condition holds (Volley replies land there); false after 10 s. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }
}
