package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.StatusRequest;
import app.listener.ResponseListener;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Creates a user under this one, of a role the session allows (as the home panel's user lists do); the new user
 * logs in with the mobile number and password given here.
 */
public class CreateUserActivity extends AppCompatActivity implements ResponseListener, View.OnClickListener {

    public static final String TAG = CreateUserActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public Spinner roleSpinner;
    public EditText userNameInput, passwordInput, nameInput, outletInput, emailInput;
    public TextView errorUserName, errorPassword, errorName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.create_user));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        List<String> roles = new ArrayList<>();
        if (session.getAllowVendor().equals("true")) roles.add("Vendor");
        if (session.getAllowDealer().equals("true")) roles.add("Dealer");
        if (session.getAllowMdealer().equals("true")) roles.add("MDealer");
        roleSpinner = (Spinner) findViewById(R.id.role);
        roleSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, roles));
        userNameInput = (EditText) findViewById(R.id.input_username);
        errorUserName = (TextView) findViewById(R.id.errorinputusername);
        passwordInput = (EditText) findViewById(R.id.input_password);
        errorPassword = (TextView) findViewById(R.id.errorinputpassword);
        nameInput = (EditText) findViewById(R.id.input_name);
        errorName = (TextView) findViewById(R.id.errorinputname);
        outletInput = (EditText) findViewById(R.id.input_outletname);
        emailInput = (EditText) findViewById(R.id.input_email);
        findViewById(R.id.btn_create).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // A user name is a 10-digit mobile number unless the settings say otherwise (as in the user list).
            int minLength = "false".equals(session.getIsUsername()) ? 1 : 10;
            if (validate(userNameInput, errorUserName, minLength, R.string.err_msg_mobile)
                    && validate(passwordInput, errorPassword, 1, R.string.err_msg_new_user_password)
                    && validate(nameInput, errorName, 1, R.string.err_msg_name)
                    && roleSpinner.getSelectedItem() != null) {
                if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                    progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                    progressDialog.show();
                    Map<String, String> params = new HashMap<>();
                    params.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
                    params.put(AppConstants.ROLE_KEY, roleSpinner.getSelectedItem().toString());
                    params.put(AppConstants.USERNAME_KEY, userNameInput.getText().toString().trim());
                    params.put(AppConstants.PASSWORD_KEY, passwordInput.getText().toString().trim());
                    params.put(AppConstants.NAME_KEY, nameInput.getText().toString().trim());
                    params.put(AppConstants.OUTLET_NAME_KEY, outletInput.getText().toString().trim());
                    params.put(AppConstants.EMAIL_KEY, emailInput.getText().toString().trim());
                    params.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
                    StatusRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.CREATE_USER_URL, params);
                } else {
                    new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /** Shows the message under the field while it holds fewer than minLength characters. */
    public final boolean validate(EditText input, TextView error, int minLength, int message) {
        if (input.getText().toString().trim().length() < minLength) {
            error.setText(getString(message));
            error.setVisibility(View.VISIBLE);
            input.requestFocus();
            return false;
        }
        error.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onResult(String code, String message) {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        if (code.equals("SUCCESS")) {
            userNameInput.setText("");
            passwordInput.setText("");
            nameInput.setText("");
            outletInput.setText("");
            emailInput.setText("");
            new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
