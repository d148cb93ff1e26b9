/*
 * Second step of a login that needs an OTP: the code typed here is sent through
 * LoginRequestManager with the stored user name and the app source. SUCCESS opens the home screen
 * and closes this one. Any other code shows the message and leaves the field for another try.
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

import app.api.LoginRequestManager;
import config.AppConstants;

/**
 * Completes a login that asked for an OTP: a verified OTP starts the session, then the home screen opens.
 */
public class OTPActivity extends RequestActivity implements View.OnClickListener {

    public EditText otpInput;
    public TextView errorInputOtp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_otp);
        // The title only, no back arrow: so not setUp.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.verify_otp));
        setSupportActionBar(toolbar);
        otpInput = (EditText) findViewById(R.id.input_otp);
        errorInputOtp = (TextView) findViewById(R.id.errorinputotp);
        findViewById(R.id.btn_verify).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A blank or spaces-only OTP shows the error and takes the focus; nothing is sent.
        if (otpInput.getText().toString().trim().length() < 1) {
            errorInputOtp.setText(getString(R.string.err_msg_otp));
            errorInputOtp.setVisibility(View.VISIBLE);
            otpInput.requestFocus();
        } else {
            // A new map is used instead of params(), so only these three fields are sent.
            Map<String, String> params = new HashMap<>();
            // The user name comes from the session, not from an input, so this screen depends on
            // the session already holding it.
            params.put(AppConstants.PARAM_USERNAME, session.getUserName());
            params.put(AppConstants.PARAM_OTP, otpInput.getText().toString().trim());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
            request(params);
        }
    }

    /** Hides the OTP's error as the request goes out (only with a network). */
    @Override
    public void send(Map<String, String> params) {
        errorInputOtp.setVisibility(View.GONE);
        LoginRequestManager.getInstance(getApplicationContext()).sendRequest(this, AppConstants.OTP_URL, params);
    }

    @Override
    public void show(String code, String message) {
        if (code.equals("SUCCESS")) {
            // finish after startActivity removes the OTP screen, so back from the home screen does
            // not return to it.
            startActivity(new Intent(context, CustomActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
        } else {
            alert(message);
        }
    }
}
