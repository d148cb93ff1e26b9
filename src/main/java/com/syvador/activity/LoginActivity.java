package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import java.util.HashMap;
import java.util.Map;

import app.api.LoginManager;
import app.listener.ResponseListener;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Signs in with user name and password: the home screen on SUCCESS, the OTP screen on LOGINOTP.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String TAG = LoginActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public EditText userNameInput, passwordInput;
    public TextView errorInputUserName, errorInputPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_login);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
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
        try {
            if (validateField(userNameInput, errorInputUserName, R.string.err_msg_user_name)
                    && validateField(passwordInput, errorInputPassword, R.string.err_msg_password)) {
                sendLogin(userNameInput.getText().toString().trim(), passwordInput.getText().toString().trim());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void sendLogin(String userName, String password) {
        if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
            progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
            progressDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_USERNAME, userName);
            params.put(AppConstants.PARAM_PASSWORD, password);
            params.put(AppConstants.PARAM_DEVICE_ID, session.getDeviceId());
            params.put(AppConstants.PARAM_REG_ID, session.getRegId());
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
            LoginManager.getInstance(getApplicationContext()).sendLoginRequest(this, userName, password,
                    true, AppConstants.LOGIN_URL, params);
        } else {
            new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        }
    }

    @Override
    public void onResult(String code, String message) {
        try {
            progressDialog.dismiss();
            if (code.equals("SUCCESS")) {
                startActivity(new Intent(context, CustomActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (code.equals("LOGINOTP")) {
                startActivity(new Intent(context, OTPActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (code.equals("FAILED") || code.equals("ERROR")) {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.server)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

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
