package com.syvador.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import java.util.HashMap;
import java.util.Map;

import app.api.RechargeRequest;
import app.payment.NoteRecord;
import app.session.AppSessionStore;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import listener.RechargeListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Books a Jio phone for a customer's mobile number: the session's Jio booking operator and amount,
 * paid as a recharge.
 */
public class JioBookingActivity extends AppCompatActivity implements View.OnClickListener, RechargeListener {

    public static final String TAG = JioBookingActivity.class.getSimpleName();
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public EditText numberInput;
    public TextView errorInputNumber;
    public String operator, amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.JIO_LABEL);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        numberInput = (EditText) findViewById(R.id.input_number);
        errorInputNumber = (TextView) findViewById(R.id.errorinputnumber);
        setBooking(session.getJioBookingOp(), session.getJioBookingAmount());
        findViewById(R.id.pay).setOnClickListener(this);
    }

    public final void setBooking(String operator, String amount) {
        this.operator = operator;
        this.amount = amount;
        ((TextView) findViewById(R.id.amount)).setText(AppConstants.AMOUNT_LABEL + amount);
    }

    @Override
    public void onClick(View view) {
        try {
            if (numberInput.getText().toString().trim().length() < 1) {
                errorInputNumber.setText(getString(R.string.err_msg_valid, numberInput.getHint()));
                errorInputNumber.setVisibility(View.VISIBLE);
                numberInput.requestFocus();
            } else if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                errorInputNumber.setVisibility(View.GONE);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
                params.put(AppConstants.PARAM_PROVIDER_CODE, operator);
                params.put(AppConstants.PARAM_NUMBER, numberInput.getText().toString().trim());
                params.put(AppConstants.AMOUNT_KEY, amount);
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                RechargeRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.RECHARGE_URL, params);
            } else {
                new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * As on the recharge screen: the new balance is stored for the home screen; the status and remark show.
     */
    @Override
    public void onRechargeResult(String code, String message, NoteRecord record) {
        try {
            progressDialog.dismiss();
            if (code.equals("RECHARGE")) {
                session.setUserBalance(record.getBalance());
                int type = record.getStatus().equals(AppConstants.STATUS_SUCCESS) ? 2 : record.getStatus().equals(AppConstants.STATUS_FAILED) ? 1 : 3;
                new SweetAlertDialog(this, type).setTitleText(record.getStatus()).setContentText(message).show();
            } else {
                new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
