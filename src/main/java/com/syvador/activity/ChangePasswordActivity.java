package com.syvador.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvador.R;

import java.util.HashMap;
import java.util.Map;

import app.api.UpdateRequest;
import app.listener.ResponseListener;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;

/**
 * Changes the login password: the server checks the old one and sets the new one.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String TAG = ChangePasswordActivity.class.getSimpleName();
    public AppSessionStore session;
    public EditText oldPassword, newPassword;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_change_pass));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        oldPassword = (EditText) findViewById(R.id.old_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        findViewById(R.id.change).setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        try {
            if (oldPassword.getText().toString().trim().length() < 1 || newPassword.getText().toString().trim().length() < 1) {
                new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.err_msg_change_pass)).show();
            } else if (NetworkUtil.Companion.isConnected(this)) {
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_OLD_PASSWORD, oldPassword.getText().toString().trim());
                params.put(AppConstants.PARAM_NEW_PASSWORD, newPassword.getText().toString().trim());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                UpdateRequest.getInstance(this).send(this, AppConstants.CHANGE_PASSWORD_URL, params);
            } else {
                new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String code, String message) {
        progressDialog.dismiss();
        if (code.equals("UPDATE")) {
            new SweetAlertDialog(this, 2).setTitleText(getString(R.string.success)).setContentText(message)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                            finish();
                        }
                    }).show();
        } else {
            new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
