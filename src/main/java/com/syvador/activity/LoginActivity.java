/*
 * Collects a user name and password, checks that neither is blank, and sends them through
 * LoginManager with the device id, registration id and app source. show opens the home or OTP
 * screen and finishes this one, so back does not return to the login form. Any other code only
 * raises an alert.
 */
package com.syvador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import java.util.HashMap;
import java.util.Map;

import app.api.LoginManager;
import config.AppConstants;

/**
 * Signs in with user name and password: the home screen on SUCCESS, the OTP screen on LOGINOTP.
 */
public class LoginActivity extends RequestActivity implements View.OnClickListener {

    public EditText userNameInput, passwordInput;
    public TextView errorInputUserName, errorInputPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_login);
        // The title only, no back arrow: so not setUp.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.login));
        setSupportActionBar(toolbar);
        userNameInput = (EditText) findViewById(R.id.input_username);
        errorInputUserName = (TextView) findViewById(R.id.errorinputusername);
        passwordInput = (EditText) findViewById(R.id.input_password);
        errorInputPassword = (TextView) findViewById(R.id.errorinputpassword);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The && short-circuits, so the password is checked only after the user name passes, and
        // at most one error shows and takes focus at a time.
        if (validateField(userNameInput, errorInputUserName, R.string.err_msg_user_name)
                && validateField(passwordInput, errorInputPassword, R.string.err_msg_password)) {
            // A new map is used instead of params(), so the request carries only these login
            // fields.
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USERNAME, userNameInput.getText().toString().trim());
            // The password is trimmed too, so leading or trailing spaces are never sent.
            params.put(AppConstants.PARAM_PASSWORD, passwordInput.getText().toString().trim());
            params.put(AppConstants.PARAM_DEVICE_ID, session.getDeviceId());
            params.put(AppConstants.PARAM_REG_ID, session.getRegId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
            request(params);
        }
    }

    @Override
    public void send(Map<String, String> params) {
        // The same map supplies the user name and password as separate arguments and is also
        // passed whole, together with true and the login URL.
        LoginManager.getInstance(getApplicationContext()).sendLoginRequest(this, params.get(AppConstants.PARAM_USERNAME),
                params.get(AppConstants.PARAM_PASSWORD), true, AppConstants.LOGIN_URL, params);
    }

    /** Home on SUCCESS, the OTP screen on LOGINOTP; a FAILED or ERROR message, or the server's. */
    @Override
    public void show(String code, String message) {
        if (code.equals("SUCCESS") || code.equals("LOGINOTP")) {
            // One intent serves both codes. finish after startActivity removes the login screen
            // from the back stack, and the slide animation is set after the finish.
            startActivity(new Intent(context, code.equals("SUCCESS") ? CustomActivity.class : OTPActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else {
            // Only FAILED and ERROR show the server's message; any other code shows the generic
            // server text.
            alert(code.equals("FAILED") || code.equals("ERROR") ? message : getString(R.string.server));
        }
    }

    /**
     * A blank or spaces-only field gets its error and the focus, and the method returns false. A
     * filled field has its error hidden, so a corrected entry clears the old message.
     */
    public final boolean validateField(EditText input, TextView error, int message) {
        if (input.getText().toString().trim().length() < 1) {
            error.setText(getString(message));
            error.setVisibility(View.VISIBLE);
            input.requestFocus();
            return false;
        }
        error.setVisibility(View.GONE);
        return true;
    }
}
