/*
 * Builds the role choices from the session's allow flags, checks the user name, password and name
 * fields, and posts the new user's details through StatusRequest. Outlet and e-mail are sent
 * trimmed but are never checked, so either may go out empty. A reply of "SUCCESS" clears every
 * text field and shows a success dialog; any other code shows its message in an alert.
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

import app.api.StatusRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/**
 * Creates a user under this one, of a role the session allows (as the home panel's user lists do); the new user
 * logs in with the mobile number and password given here.
 */
public class CreateUserActivity extends RequestActivity implements View.OnClickListener {

    public Spinner roleSpinner;
    public EditText userNameInput, passwordInput, nameInput, outletInput, emailInput;
    public TextView errorUserName, errorPassword, errorName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_create_user, getString(R.string.create_user), false);
        // Only the exact text "true" adds a role. The order Vendor, Dealer, MDealer fixes the
        // spinner order, and the chosen label is the value sent as ROLE_KEY.
        List<String> roles = new ArrayList<>();
        if (session.getAllowVendor().equals("true")) roles.add("Vendor");
        if (session.getAllowDealer().equals("true")) roles.add("Dealer");
        if (session.getAllowMdealer().equals("true")) roles.add("MDealer");
        roleSpinner = (Spinner) findViewById(R.id.role);
        // With no flag set to "true" the spinner is empty, getSelectedItem() returns null, and
        // onClick never sends anything, showing no message about it.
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
        // A user name is a 10-digit mobile number unless the settings say otherwise (as in the user list).
        int minLength = "false".equals(session.getIsUsername()) ? 1 : 10;
        // && stops at the first field that fails, so only that field shows its error and takes
        // focus. The error views of later fields keep whatever state they had before.
        if (validate(userNameInput, errorUserName, minLength, R.string.err_msg_mobile)
                && validate(passwordInput, errorPassword, 1, R.string.err_msg_new_user_password)
                && validate(nameInput, errorName, 1, R.string.err_msg_name)
                && roleSpinner.getSelectedItem() != null) {
            Map<String, String> params = params();
            params.put(AppConstants.ROLE_KEY, roleSpinner.getSelectedItem().toString());
            params.put(AppConstants.USERNAME_KEY, userNameInput.getText().toString().trim());
            params.put(AppConstants.PASSWORD_KEY, passwordInput.getText().toString().trim());
            params.put(AppConstants.NAME_KEY, nameInput.getText().toString().trim());
            params.put(AppConstants.OUTLET_NAME_KEY, outletInput.getText().toString().trim());
            params.put(AppConstants.EMAIL_KEY, emailInput.getText().toString().trim());
            request(params);
        }
    }

    /** Shows the message under the field while it holds fewer than minLength characters. */
    public final boolean validate(EditText input, TextView error, int minLength, int message) {
        // Only the trimmed length is checked, never the characters. With minLength 10, "98765"
        // (length 5) fails, while any ten characters, letters included, pass.
        if (input.getText().toString().trim().length() < minLength) {
            error.setText(getString(message));
            error.setVisibility(View.VISIBLE);
            input.requestFocus();
            return false;
        }
        // A field that passes hides its error again, so a message from an earlier attempt
        // disappears once the field is fixed.
        error.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void send(Map<String, String> params) {
        StatusRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.CREATE_USER_URL, params);
    }

    @Override
    public void show(String code, String message) {
        // The role spinner keeps its selection after success, so the next user is created with the
        // same role unless it is changed.
        if (code.equals("SUCCESS")) {
            userNameInput.setText("");
            passwordInput.setText("");
            nameInput.setText("");
            outletInput.setText("");
            emailInput.setText("");
            new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            alert(message);
        }
    }
}
