/*
 * Lets the user change the stored PIN and switch the PIN lock on or off, all through one click
 * handler. onCreate binds the views and builds an AppSessionStore, which holds the PIN and the
 * enabled flag as the string "true" or "false". It then colours the enable and disable buttons to
 * match that flag. A PIN change needs validatePinInput to pass (the current PIN matches) and then
 * validateNewPin (at least four characters). Disabling needs validateOldPinField to pass; enabling
 * needs no check. Each validator shows its error TextView and moves focus on failure, and hides
 * that view on success.
 */
package com.syvador.secure;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.syvador.R;

import app.session.AppSessionStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ForgotMpinActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = ForgotMpinActivity.class.getSimpleName();

    public EditText pinInput, newPinInput, oldPinInput;
    public TextView errorInputPin, errorInputNewPin, errorInputOldPin;
    public CoordinatorLayout coordinatorLayout;
    public Context context;
    /**
     * Every read and write of the PIN and of the enabled flag in this screen goes through this
     * store.
     */
    public AppSessionStore prefs;
    public Toolbar toolbar;
    public ProgressDialog progressDialog;
    public Button enableButton, disableButton;
    public LinearLayout pinView;

    @Override
    public void onBackPressed() {

        // Finishes the activity directly instead of calling the superclass handler, so back always
        // closes this screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Starts with the keyboard hidden. focusView later switches the mode to always visible
        // when a field fails validation.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_mpinforgot);
        context = this;
        prefs = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.enable_disable));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oldPinInput = (EditText) findViewById(R.id.input_oldpin);
        errorInputOldPin = (TextView) findViewById(R.id.errorinputoldpin);
        pinView = (LinearLayout) findViewById(R.id.pin_view);
        enableButton = (Button) findViewById(R.id.enable);
        disableButton = (Button) findViewById(R.id.disable);
        // The filled selector drawable with white text marks the active choice. Enable is
        // highlighted only when the flag equals "true"; any other value highlights disable.
        // onClick applies the same pair of styles when the state changes.
        if (prefs.getPinEnabled().equals("true")) {
            enableButton.setTextColor(Color.WHITE);
            enableButton.setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_selector_iconcolor));
            disableButton.setTextColor(Color.BLACK);
            disableButton.setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_edittext_icon));
        } else {
            enableButton.setTextColor(Color.BLACK);
            enableButton.setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_edittext_icon));
            disableButton.setTextColor(Color.WHITE);
            disableButton.setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_selector_iconcolor));
        }
        pinInput = (EditText) findViewById(R.id.input_pin);
        errorInputPin = (TextView) findViewById(R.id.errorinputpin);
        newPinInput = (EditText) findViewById(R.id.input_newpin);
        errorInputNewPin = (TextView) findViewById(R.id.errorinputnewpin);
        // Listeners are bound by id rather than through the button fields, but both refer to the
        // same views.
        findViewById(R.id.enable).setOnClickListener(this);
        findViewById(R.id.disable).setOnClickListener(this);
        findViewById(R.id.btn_forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any exception not caught by an inner block is logged with TAG and recorded in
        // Crashlytics, so a failing click is reported rather than thrown.
        try {
            switch (view.getId()) {
                case R.id.btn_forgot:

                    // The && short-circuits. The new PIN is only checked once the current PIN
                    // matches, so a wrong current PIN leaves the new-PIN error view as it was.
                    if (validatePinInput() && validateNewPin()) {

                        Toast.makeText(ForgotMpinActivity.this, "Pin Change Successfully", Toast.LENGTH_SHORT).show();
                        // The new PIN is saved trimmed, matching the trimmed comparisons in the
                        // validators. For example, " 1234 " is stored as "1234".
                        prefs.setPin(newPinInput.getText().toString().trim());
                        pinInput.setText("");
                        newPinInput.setText("");

                    }
                    break;
                case R.id.enable:
                    try {
                        // Enabling only stores the flag and restyles both buttons; no PIN has to
                        // be typed.
                        prefs.setPinEnabled("true");
                        enableButton.setTextColor(Color.WHITE);
                        findViewById(R.id.enable).setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_selector_iconcolor));
                        disableButton.setTextColor(Color.BLACK);
                        findViewById(R.id.disable).setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_edittext_icon));
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
                case R.id.disable:
                    try {
                        // Disabling requires the PIN typed in the separate oldPinInput field to
                        // match the stored one. On a mismatch the flag and the button styles stay
                        // unchanged.
                        if (validateOldPinField()) {
                            prefs.setPinEnabled("false");
                            enableButton.setTextColor(Color.BLACK);
                            findViewById(R.id.enable).setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_edittext_icon));
                            disableButton.setTextColor(Color.WHITE);
                            findViewById(R.id.disable).setBackground(ContextCompat.getDrawable(context, R.drawable.abc_android_selector_iconcolor));
                            // The old-PIN field is emptied only after a successful disable, so a
                            // failed attempt keeps the text for correction.
                            oldPinInput.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the trimmed current-PIN field is non-empty and equals the stored PIN
     * exactly. An empty field and a wrong PIN both fail, each with its own message. Any exception,
     * such as one raised by the store, is recorded and returns false.
     */
    public final boolean validatePinInput() {
        try {
            if (pinInput.getText().toString().trim().length() < 1) {
                errorInputPin.setText(getString(R.string.enter_old_pin));
                errorInputPin.setVisibility(View.VISIBLE);
                focusView(pinInput);
                return false;
            } else {
                // This is a plain string comparison, so "0123" and "123" do not match.
                if (!prefs.getPin().equals(pinInput.getText().toString().trim())) {
                    errorInputPin.setText(getString(R.string.enter_pin_wrong));
                    errorInputPin.setVisibility(View.VISIBLE);
                    focusView(pinInput);
                    return false;
                } else {
                    errorInputPin.setVisibility(View.GONE);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;

        }
    }

    /**
     * Accepts a trimmed new PIN of four or more characters. For example, "123" fails at the length
     * check and "1234" passes. Only the length is tested here.
     */
    public final boolean validateNewPin() {
        try {
            if (newPinInput.getText().toString().trim().length() < 1) {
                errorInputNewPin.setText(getString(R.string.enter_new_pin));
                errorInputNewPin.setVisibility(View.VISIBLE);
                focusView(newPinInput);
                return false;
            } else {
                // Lengths of 1 to 3 fail with the same message as an empty field.
                if (newPinInput.getText().toString().trim().length() <= 3) {
                    errorInputNewPin.setText(getString(R.string.enter_new_pin));
                    errorInputNewPin.setVisibility(View.VISIBLE);
                    focusView(newPinInput);
                    return false;
                } else {
                    errorInputNewPin.setVisibility(View.GONE);
                    return true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;

        }
    }

    /**
     * Works like validatePinInput but reads oldPinInput and shows the enter_pin message. The
     * disable action uses it to confirm the stored PIN before the lock is turned off.
     */
    public final boolean validateOldPinField() {
        try {
            if (oldPinInput.getText().toString().trim().length() < 1) {
                errorInputOldPin.setText(getString(R.string.enter_pin));
                errorInputOldPin.setVisibility(View.VISIBLE);
                focusView(oldPinInput);
                return false;
            } else {
                if (!prefs.getPin().equals(oldPinInput.getText().toString().trim())) {
                    errorInputOldPin.setText(getString(R.string.enter_pin_wrong));
                    errorInputOldPin.setVisibility(View.VISIBLE);
                    focusView(oldPinInput);
                    return false;
                } else {
                    errorInputOldPin.setVisibility(View.GONE);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;

        }
    }

    /**
     * Switches the keyboard to always visible only if the view actually took focus. Nothing here
     * resets the mode, so it replaces the hidden mode set in onCreate for the rest of the
     * activity.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
