/*
 * With EXTRA_USER_NAME in the intent, the user spinner holds just that name. Without it, the
 * screen first asks for the downline list and fills the spinner when "DOWNUSER" comes back. The
 * add and reverse buttons share one click handler that sends the user, amount, mode, type and the
 * button's action. send() routes each request by whether a user name is present. "CRDR" clears the
 * amount and shows success; other codes alert.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.CrdrRequestManager;
import app.api.UserListRequest2;
import app.payment.ResponseStatus;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/**
 * Adds balance to a downline user or, where the session allows it, reverses it. The user is EXTRA_USER_NAME, or
 * one picked from the downline.
 */
public class CreditAndDebitActivity extends RequestActivity implements View.OnClickListener {

    public Spinner userSpinner, typeSpinner, modeSpinner;
    public EditText amountInput;
    public TextView errorAmount;
    /**
     * Backing list of the user spinner's adapter. Adding to it and calling notifyDataSetChanged is
     * how the spinner shows new names.
     */
    public List<String> userNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_credit_debit, getString(R.string.title_credit_debit), false);
        userSpinner = (Spinner) findViewById(R.id.user);
        typeSpinner = (Spinner) findViewById(R.id.type);
        modeSpinner = (Spinner) findViewById(R.id.mode);
        amountInput = (EditText) findViewById(R.id.input_amount);
        errorAmount = (TextView) findViewById(R.id.errorinputamount);
        String userName = getIntent().getStringExtra(AppConstants.EXTRA_USER_NAME);
        if (userName != null) userNames.add(userName);
        userSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, userNames));
        // Each control stays only when its session flag is exactly "true". A hidden type spinner
        // still has its selection read and sent as TYPE_KEY.
        if (!session.getSeparateDmrBalance().equals("true")) typeSpinner.setVisibility(View.GONE);
        if (!session.getAdd().equals("true")) findViewById(R.id.add).setVisibility(View.GONE);
        if (!session.getReverse().equals("true")) findViewById(R.id.reverse).setVisibility(View.GONE);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.reverse).setOnClickListener(this);
        // The downline list is requested only when no user was passed in, so a passed-in name
        // stays the spinner's only choice.
        if (userName == null) {
            request(params());
        }
    }

    @Override
    public void onClick(View view) {
        if (validateAmount() && userSpinner.getSelectedItem() != null) {
            Map<String, String> params = params();
            params.put(AppConstants.USERNAME_KEY, userSpinner.getSelectedItem().toString());
            params.put(AppConstants.AMOUNT_KEY, amountInput.getText().toString().trim());
            params.put(AppConstants.MODE_KEY, modeSpinner.getSelectedItem().toString());
            // The clicked view's id picks the action: the reverse button sends ACTION_REVERSE, and
            // any other view, which here is the add button, sends ACTION_ADD.
            params.put(AppConstants.ACTION_KEY, view.getId() == R.id.reverse ? AppConstants.ACTION_REVERSE : AppConstants.ACTION_ADD);
            params.put(AppConstants.TYPE_KEY, typeSpinner.getSelectedItem().toString());
            request(params);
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

    /** The credit/debit of the user named, or the downline's user names. */
    @Override
    public void send(Map<String, String> params) {
        // The downline request from onCreate carries no USERNAME_KEY, while every transfer from
        // onClick does, so that key alone tells the two requests apart.
        if (params.containsKey(AppConstants.USERNAME_KEY)) {
            CrdrRequestManager.getInstance(getApplicationContext()).sendRequest(this, AppConstants.SEND_TRANSFER_URL, params);
        } else {
            UserListRequest2.getInstance(getApplicationContext()).sendRequest(this, AppConstants.USER_LIST_URL, params);
        }
    }

    @Override
    public void show(String code, String message) {
        if (code.equals("DOWNUSER")) {
            // Names are appended, never replaced, so each further "DOWNUSER" reply adds its names
            // again after the ones already listed.
            for (ResponseStatus user : ComponentRegistry.messageList) userNames.add(user.getUsername());
            ((ArrayAdapter<?>) userSpinner.getAdapter()).notifyDataSetChanged();
        } else if (code.equals("CRDR")) {
            // Only the amount is cleared after a transfer. The user, mode and type selections stay
            // for the next one.
            amountInput.setText("");
            new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            alert(message);
        }
    }
}
