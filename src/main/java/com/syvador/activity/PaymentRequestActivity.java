package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import java.util.HashMap;
import java.util.Map;

import app.api.PlainStatusRequest;
import app.listener.ResponseListener;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Raises a payment request to the user's upline, who accepts (crediting the amount) or rejects it.
 */
public class PaymentRequestActivity extends AppCompatActivity implements ResponseListener, View.OnClickListener {

    public static final String TAG = PaymentRequestActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public Spinner typeSpinner, modeSpinner;
    public EditText amountInput, bankInput, accountNumberInput;
    public TextView errorAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_payment_request));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        amountInput = (EditText) findViewById(R.id.input_amount);
        errorAmount = (TextView) findViewById(R.id.errorinputamount);
        modeSpinner = (Spinner) findViewById(R.id.mode);
        typeSpinner = (Spinner) findViewById(R.id.type);
        bankInput = (EditText) findViewById(R.id.input_bank);
        accountNumberInput = (EditText) findViewById(R.id.input_accountnumber);
        if (!session.getSeparateDmrBalance().equals("true")) typeSpinner.setVisibility(View.GONE);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                errorAmount.setText(getString(R.string.err_msg_amount));
                errorAmount.setVisibility(View.VISIBLE);
                amountInput.requestFocus();
            } else if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                errorAmount.setVisibility(View.GONE);
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.AMOUNT_KEY, amountInput.getText().toString().trim());
                params.put(AppConstants.MODE_KEY, modeSpinner.getSelectedItem().toString());
                params.put(AppConstants.TYPE_KEY, typeSpinner.getSelectedItem().toString());
                params.put(AppConstants.BANK_KEY, bankInput.getText().toString().trim());
                params.put(AppConstants.ACCOUNT_NUMBER_KEY, accountNumberInput.getText().toString().trim());
                params.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
                PlainStatusRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.PAYMENT_REQUEST_URL, params);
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
        if (progressDialog.isShowing()) progressDialog.dismiss();
        if (code.equals("SUCCESS")) {
            amountInput.setText("");
            bankInput.setText("");
            accountNumberInput.setText("");
            new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
        }
    }
}
