/*
 * When the device is online, posts source=android to the settings URL and waits for the fetcher's
 * onResult; offline, it skips the request. Both paths end in openNext. openNext reads the stored
 * token and login state, starts the home or login screen, and finishes the splash so that Back
 * cannot return to it.
 */
package com.syvador.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvador.R;
import com.syvador.activity.CustomActivity;
import com.syvador.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.AppSettingsFetcher;
import app.listener.ResponseListener;
import app.session.AppSessionStore;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Loads the site settings, then opens the home screen for a signed-in user, else the login screen.
 */
public class SplashActivity extends AppCompatActivity implements ResponseListener {

    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Created in onCreate before any request is sent, so openNext can read it from either path.
     */
    public AppSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        session = new AppSessionStore(getApplicationContext());
        if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
            AppSettingsFetcher.getInstance(getApplicationContext()).sendRequest(this, AppConstants.SETTINGS_URL, params);
        } else {
            openNext();
        }
    }

    /**
     * The fetcher has saved the settings it got; whatever the answer, the stored session decides the next screen.
     */
    @Override
    public void onResult(String code, String message) {
        openNext();
    }

    public final void openNext() {
        try {
            // Signed in means a token that is neither null nor "0" and a login state other than
            // "logout". For example, a token of "0" opens the login screen whatever the login
            // state holds.
            if (session.getApiToken() != null && !session.getApiToken().equals("0") && !session.getUserLogin().equals("logout")) {
                startActivity(new Intent(this, CustomActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // The next screen is started before finish, so the splash leaves the back stack. The
            // transition override then sets the animation for this switch.
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } catch (Exception e) {
            // A failure while switching screens is logged to Crashlytics under the class name and
            // recorded. If it happens before finish, the splash stays open.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
