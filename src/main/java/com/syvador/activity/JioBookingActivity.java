package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvador.R;

import java.util.Map;

import app.api.RechargeRequest;
import app.payment.NoteRecord;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import listener.RechargeListener;

/**
 * Books a Jio phone for a customer's mobile number: the session's Jio booking operator and amount,
 * paid as a recharge.
 */
public class JioBookingActivity extends RequestActivity implements View.OnClickListener, RechargeListener {

    public EditText numberInput;
    public TextView errorInputNumber;
    public String operator, amount;
    public NoteRecord record;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_booking, AppConstants.JIO_LABEL, false);
        numberInput = (EditText) findViewById(R.id.input_number);
        errorInputNumber = (TextView) findViewById(R.id.errorinputnumber);
        // The operator and amount come from the session. The user supplies only the number.
        setBooking(session.getJioBookingOp(), session.getJioBookingAmount());
        findViewById(R.id.pay).setOnClickListener(this);
    }

    public final void setBooking(String operator, String amount) {
        this.operator = operator;
        this.amount = amount;
        setText(R.id.amount, AppConstants.AMOUNT_LABEL + amount);
    }

    @Override
    public void onClick(View view) {
        // Only emptiness is checked. Any non-blank text is sent as the number.
        if (numberInput.getText().toString().trim().length() < 1) {
            // The error is built from the field's hint, so a subclass that changes the hint also
            // changes this text.
            errorInputNumber.setText(getString(R.string.err_msg_valid, numberInput.getHint()));
            errorInputNumber.setVisibility(View.VISIBLE);
            numberInput.requestFocus();
        } else {
            Map<String, String> params = params();
            params.put(AppConstants.PARAM_PROVIDER_CODE, operator);
            params.put(AppConstants.PARAM_NUMBER, numberInput.getText().toString().trim());
            params.put(AppConstants.AMOUNT_KEY, amount);
            request(params);
        }
    }

    /** Hides the number's error as the request goes out (only with a network). */
    @Override
    public void send(Map<String, String> params) {
        errorInputNumber.setVisibility(View.GONE);
        RechargeRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.RECHARGE_URL, params);
    }

    /** The recharge's answer goes the way of every answer, with its record kept for show. */
    @Override
    public void onRechargeResult(String code, String message, NoteRecord record) {
        // The record must be stored before onResult, because show reads it.
        this.record = record;
        onResult(code, message);
    }

    /**
     * As on the recharge screen: the new balance is stored for the home screen; the status and remark show.
     */
    @Override
    public void show(String code, String message) {
        if (code.equals("RECHARGE")) {
            // The returned balance is saved to the session before the dialog opens.
            session.setUserBalance(record.getBalance());
            // The SweetAlertDialog type is 2 (success) on SUCCESS, 1 (error) on FAILED, and 3
            // (warning) for any other status.
            int type = record.getStatus().equals(AppConstants.STATUS_SUCCESS) ? 2 : record.getStatus().equals(AppConstants.STATUS_FAILED) ? 1 : 3;
            new SweetAlertDialog(this, type).setTitleText(record.getStatus()).setContentText(message).show();
        } else {
            alert(message);
        }
    }
}
