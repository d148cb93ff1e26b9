/*
 * Checks the two password fields, posts them through the inherited request(), and acts on the
 * reply code in show(). Both values are trimmed before they are checked and sent. On "UPDATE" the
 * new password is written to the session, and a success dialog closes the screen once the user
 * confirms. Any other code shows its message in an alert.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvador.R;

import java.util.Map;

import app.api.UpdateRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/**
 * Changes the login password: the server checks the old one and sets the new one, which the session
 * keeps for the next sign-in.
 */
public class ChangePasswordActivity extends RequestActivity implements View.OnClickListener {

    public EditText oldPassword, newPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_changepassword, getString(R.string.menu_change_pass), false);
        oldPassword = (EditText) findViewById(R.id.old_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        findViewById(R.id.change).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A field holding only whitespace counts as empty, because trim() leaves "   " with length
        // 0. Either empty field stops the request.
        if (oldPassword.getText().toString().trim().length() < 1 || newPassword.getText().toString().trim().length() < 1) {
            alert(getString(R.string.err_msg_change_pass));
        } else {
            Map<String, String> params = params();
            params.put(AppConstants.PARAM_OLD_PASSWORD, oldPassword.getText().toString().trim());
            params.put(AppConstants.PARAM_NEW_PASSWORD, newPassword.getText().toString().trim());
            request(params);
        }
    }

    @Override
    public void send(Map<String, String> params) {
        // UpdateRequest is built from the activity itself here, not from the application context.
        UpdateRequest.getInstance(this).send(this, AppConstants.CHANGE_PASSWORD_URL, params);
    }

    @Override
    public void show(String code, String message) {
        if (code.equals("UPDATE")) {
            // Reads the field again when the reply arrives, so the value saved to the session is
            // whatever the field holds at that moment, trimmed as it was when sent.
            session.setUserPassword(newPassword.getText().toString().trim());
            new SweetAlertDialog(this, 2).setTitleText(getString(R.string.success)).setContentText(message)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                            // finish() runs only from the confirm click, so the screen stays open
                            // until the dialog is confirmed.
                            finish();
                        }
                    }).show();
        } else {
            alert(message);
        }
    }
}
