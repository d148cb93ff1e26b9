package config;

import android.content.Context;

/**
 * Keeps the application context for the screens' network requests.
 */
public class NetworkRequestHelper {
    public final Context context;

    public NetworkRequestHelper(Context context) {
        // Only the application context is kept, so a screen passed in is not held after it closes.
        this.context = context.getApplicationContext();
    }
}
