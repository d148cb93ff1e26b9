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

import app.api.LoginRequestManager;
import app.listener.ResponseListener;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Completes a login that asked for an OTP: a verified OTP starts the session, then the home screen opens.
 */
public class OTPActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String TAG = OTPActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public EditText otpInput;
    public TextView errorInputOtp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_otp);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.verify_otp));
        setSupportActionBar(toolbar);
        otpInput = (EditText) findViewById(R.id.input_otp);
        errorInputOtp = (TextView) findViewById(R.id.errorinputotp);
        findViewById(R.id.btn_verify).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            if (otpInput.getText().toString().trim().length() < 1) {
                errorInputOtp.setText(getString(R.string.err_msg_otp));
                errorInputOtp.setVisibility(View.VISIBLE);
                otpInput.requestFocus();
            } else if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                errorInputOtp.setVisibility(View.GONE);
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USERNAME, session.getUserName());
                params.put(AppConstants.PARAM_OTP, otpInput.getText().toString().trim());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                LoginRequestManager.getInstance(getApplicationContext()).sendRequest(this, AppConstants.OTP_URL, params);
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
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
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
