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

import app.api.CrdrRequestManager;
import app.api.UserListRequest2;
import app.listener.ResponseListener;
import app.payment.ResponseStatus;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Adds balance to a downline user or, where the session allows it, reverses it. The user is EXTRA_USER_NAME, or
 * one picked from the downline.
 */
public class CreditAndDebitActivity extends AppCompatActivity implements ResponseListener, View.OnClickListener {

    public static final String TAG = CreditAndDebitActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public Spinner userSpinner, typeSpinner, modeSpinner;
    public EditText amountInput;
    public TextView errorAmount;
    public List<String> userNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_debit);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_credit_debit));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userSpinner = (Spinner) findViewById(R.id.user);
        typeSpinner = (Spinner) findViewById(R.id.type);
        modeSpinner = (Spinner) findViewById(R.id.mode);
        amountInput = (EditText) findViewById(R.id.input_amount);
        errorAmount = (TextView) findViewById(R.id.errorinputamount);
        String userName = getIntent().getStringExtra(AppConstants.EXTRA_USER_NAME);
        if (userName != null) userNames.add(userName);
        userSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, userNames));
        if (!session.getSeparateDmrBalance().equals("true")) typeSpinner.setVisibility(View.GONE);
        if (!session.getAdd().equals("true")) findViewById(R.id.add).setVisibility(View.GONE);
        if (!session.getReverse().equals("true")) findViewById(R.id.reverse).setVisibility(View.GONE);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.reverse).setOnClickListener(this);
        if (userName == null) {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
            params.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
            send(params, true);
        }
    }

    @Override
    public void onClick(View view) {
        if (validateAmount() && userSpinner.getSelectedItem() != null) {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
            params.put(AppConstants.USERNAME_KEY, userSpinner.getSelectedItem().toString());
            params.put(AppConstants.AMOUNT_KEY, amountInput.getText().toString().trim());
            params.put(AppConstants.MODE_KEY, modeSpinner.getSelectedItem().toString());
            params.put(AppConstants.ACTION_KEY, view.getId() == R.id.reverse ? AppConstants.ACTION_REVERSE : AppConstants.ACTION_ADD);
            params.put(AppConstants.TYPE_KEY, typeSpinner.getSelectedItem().toString());
            params.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
            send(params, false);
        }
    }

    public final boolean validateAmount() {
        if (amountInput.getText().toString().trim().length() < 1) {
            errorAmount.setText(getString(R.string.err_msg_amount));
            errorAmount.setVisibility(View.VISIBLE);
            amountInput.requestFocus();
            return false;
        }
        errorAmount.setVisibility(View.GONE);
        return true;
    }

    /** The downline's user names, or the credit/debit. */
    public final void send(Map<String, String> params, boolean users) {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                if (users) {
                    UserListRequest2.getInstance(getApplicationContext()).sendRequest(this, AppConstants.USER_LIST_URL, params);
                } else {
                    CrdrRequestManager.getInstance(getApplicationContext()).sendRequest(this, AppConstants.SEND_TRANSFER_URL, params);
                }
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
            if (progressDialog.isShowing()) progressDialog.dismiss();
            if (code.equals("DOWNUSER")) {
                for (ResponseStatus user : ComponentRegistry.messageList) userNames.add(user.getCode());
                ((ArrayAdapter<?>) userSpinner.getAdapter()).notifyDataSetChanged();
            } else if (code.equals("CRDR")) {
                amountInput.setText("");
                new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(message).show();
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
