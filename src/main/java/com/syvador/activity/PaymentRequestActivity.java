/*
 * Collects an amount, payment mode, balance type, bank and account number and sends them through
 * PlainStatusRequest to the payment request URL. Only the amount is required. SUCCESS clears the
 * three text fields and shows a success dialog; any other code keeps the entries and shows the
 * message.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvador.R;

import java.util.Map;

import app.api.PlainStatusRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/**
 * Raises a payment request to the user's upline, who accepts (crediting the amount) or rejects it.
 */
public class PaymentRequestActivity extends RequestActivity implements View.OnClickListener {

    public Spinner typeSpinner, modeSpinner;
    public EditText amountInput, bankInput, accountNumberInput;
    public TextView errorAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_payment_request, getString(R.string.title_payment_request), false);
        amountInput = (EditText) findViewById(R.id.input_amount);
        errorAmount = (TextView) findViewById(R.id.errorinputamount);
        modeSpinner = (Spinner) findViewById(R.id.mode);
        typeSpinner = (Spinner) findViewById(R.id.type);
        bankInput = (EditText) findViewById(R.id.input_bank);
        accountNumberInput = (EditText) findViewById(R.id.input_accountnumber);
        // The type choice is hidden unless the session's separate DMR balance flag is exactly
        // "true". When hidden, its current selection is still read and sent in onClick.
        if (!session.getSeparateDmrBalance().equals("true")) typeSpinner.setVisibility(View.GONE);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A blank or spaces-only amount stops the request, while bank and account number may be
        // left empty.
        if (amountInput.getText().toString().trim().length() < 1) {
            errorAmount.setText(getString(R.string.err_msg_amount));
            errorAmount.setVisibility(View.VISIBLE);
            amountInput.requestFocus();
        } else {
            // The fields are added to the base map from params().
            Map<String, String> params = params();
            params.put(AppConstants.AMOUNT_KEY, amountInput.getText().toString().trim());
            params.put(AppConstants.MODE_KEY, modeSpinner.getSelectedItem().toString());
            params.put(AppConstants.TYPE_KEY, typeSpinner.getSelectedItem().toString());
            params.put(AppConstants.BANK_KEY, bankInput.getText().toString().trim());
            params.put(AppConstants.ACCOUNT_NUMBER_KEY, accountNumberInput.getText().toString().trim());
            request(params);
        }
    }

    /** Hides the amount's error as the request goes out (only with a network). */
    @Override
    public void send(Map<String, String> params) {
        errorAmount.setVisibility(View.GONE);
        PlainStatusRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.PAYMENT_REQUEST_URL, params);
    }

    @Override
    public void show(String code, String message) {
        if (code.equals("SUCCESS")) {
            // Only the text inputs are cleared; the spinners keep their selections for the next
            // request.
            amountInput.setText("");
            bankInput.setText("");
            accountNumberInput.setText("");
            // Dialog type 2 is the library's success style.
            new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            alert(message);
        }
    }
}
