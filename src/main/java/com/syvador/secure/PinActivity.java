/*
 * Lock screen that either creates a PIN or checks it, and opens SplashActivity on success.
 * onCreate reads AppSessionStore: a "false" enabled flag sends the user straight on. A stored PIN
 * longer than three characters picks the enter-PIN title; anything shorter picks the create-PIN
 * title. Keypad digits go through digitClickListener into the PinPFCodeView. Once the code passes
 * three characters it is either compared with the stored PIN or saved as the new PIN. When a PIN
 * is stored and the lock is enabled, a Goldfinger fingerprint prompt starts at once and can be
 * reopened from its button.
 */
package com.syvador.secure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syvador.R;
import com.syvador.splash.SplashActivity;

import app.session.AppSessionStore;

import co.infinum.goldfinger.Goldfinger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PinActivity extends AppCompatActivity implements View.OnClickListener{
    public static final String TAG = PinActivity.class.getSimpleName();
    public AppSessionStore prefs;
    public Context context;
    /**
     * Only built in onCreate when a PIN is stored and the flag is "true"; otherwise it stays null.
     */
    public Goldfinger fingerprintManager;
    /**
     * The code view from our layout
     */
    public PinPFCodeView codeView;

    /**
     * Text view that displays the enter / create pin title
     */
    public TextView titleTextView;
    public TextView welcomeTextView;

    /**
     * The delete button from the layout
     */
    public View deleteButton;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        context=this;
        prefs = new AppSessionStore(getApplicationContext());
        // With the lock turned off, the user goes straight to SplashActivity. openSplash finishes
        // this activity, but onCreate still runs the rest of its setup afterwards.
        if(prefs.getPinEnabled().equals("false")){
            openSplash();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        codeView = findViewById(R.id.code_view);
        bindKeypadButtons();
        welcomeTextView =  findViewById(R.id.text_wel);
        // Greets the user by the stored outlet name when it is non-empty, giving "Hello, "
        // followed by the name; otherwise it shows the generic welcome string.
        if(prefs.getOutlet().length() > 0) {
            welcomeTextView.setText("Hello, "+ prefs.getOutlet());
        }else {
            welcomeTextView.setText(getString(R.string.welcome));
        }

        titleTextView =  findViewById(R.id.title_text_view);
        // A stored PIN of four or more characters means there is one to check. A shorter one,
        // including an empty one, means the next full code will be saved as the PIN.
        // digitClickListener uses the same test.
        if(prefs.getPin().length()>3) {
            titleTextView.setText(getString(R.string.lock_screen_title_pin));
        }else
        {
            titleTextView.setText(getString(R.string.lock_screen_title_pin_cr));
        }
        deleteButton = findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(deleteClickListener);
        // long click listener to clear everything
        deleteButton.setOnLongClickListener(clearLongClickListener);
        try {
            // Fingerprint is offered when the stored PIN is non-empty and the flag is exactly
            // "true". This test needs only length > 0, while the title and keypad use length > 3.
            if (prefs.getPin().length() > 0 && prefs.getPinEnabled().equals("true")) {
                findViewById(R.id.button_finger_print).setVisibility(View.VISIBLE);
                fingerprintManager = new Goldfinger.Builder(context)
                        .logEnabled(false)
                        .build();
                // The prompt opens automatically when the device can authenticate.
                // buildFingerprintPrompt returns null if building fails, and that skips the
                // prompt.
                if (fingerprintManager.canAuthenticate()) {
                    Goldfinger.PromptParams promptInfo = buildFingerprintPrompt();
                    if (promptInfo != null) {
                        fingerprintManager.authenticate(promptInfo, new Goldfinger.Callback() {
                            @Override
                            public void onError(Exception e) {

                            }

                            @Override
                            public void onResult(Goldfinger.Result result) {
                                // Success is detected by comparing the string forms of
                                // result.reason() and result.type() with "AUTHENTICATION_SUCCESS"
                                // and "SUCCESS". Any other result leaves the keypad in use, and
                                // onError does nothing.
                                if (String.valueOf(result.reason()).equals("AUTHENTICATION_SUCCESS") && String.valueOf(result.type()).equals("SUCCESS")) {
                                    openSplash();
                                }
                            }
                        });

                    }
                }
            } else {
                findViewById(R.id.button_finger_print).setVisibility(View.GONE);
            }
            // The listener is attached whether the button is shown or hidden. It repeats the same
            // prompt flow, so the user can try the fingerprint again after cancelling.
            findViewById(R.id.button_finger_print).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fingerprintManager.canAuthenticate()) {
                        Goldfinger.PromptParams promptInfo = buildFingerprintPrompt();
                        if (promptInfo != null) {
                            fingerprintManager.authenticate(promptInfo, new Goldfinger.Callback() {
                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onResult(Goldfinger.Result result) {
                                    if (String.valueOf(result.reason()).equals("AUTHENTICATION_SUCCESS") && String.valueOf(result.type()).equals("SUCCESS")) {
                                        openSplash();
                                    }
                                }
                            });

                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure during fingerprint setup is only printed. The keypad was already bound
            // before this block, so PIN entry still works.
            e.printStackTrace();
        }

    }
    /**
     * Builds the prompt used by both authenticate calls, with the negative button labelled for
     * falling back to the PIN. Returns null if building throws, and both callers check for null.
     */
    public Goldfinger.PromptParams buildFingerprintPrompt() {
        try {
            return new Goldfinger.PromptParams.Builder(this)
                    .title("Using Fingerprint")
                    .description("Place your Finger on the fingerprint scanner to process")
                    .negativeButtonText("Use Pin")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()) {
                default:
                    break;
            }
        }catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
    /**
     * When a digit button is clicked, append it and check the code once it is long enough
     */
    public final View.OnClickListener digitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Only a TextView whose label is a single character counts as a digit; an empty or
            // longer label returns before the code changes.
            if (view instanceof TextView) {
                final String digit = ((TextView) view).getText()
                        .toString();
                if (digit.length() != 1) {
                    return;
                }
                // appendDigit ignores the digit once the code already has codeLength characters,
                // so the returned length never exceeds it.
                final int length = codeView.appendDigit(digit);

                setDeleteButtonVisibility(length);
            }
            // This check runs after every press; with the view's default of four boxes it fires on
            // the fourth digit. For example, with "1234" stored, typing "1234" opens the splash,
            // while "1235" shows an error, clears the code and hides the delete button.
            if (codeView.getCode().length() > 3) {
                if (prefs.getPin().length() > 3) {
                    if (codeView.getCode().equals(prefs.getPin())) {
                        openSplash();

                    } else {
                        Toast.makeText(PinActivity.this, "Pin validation error", Toast.LENGTH_SHORT).show();
                        codeView.clearCode();
                        setDeleteButtonVisibility(0);

                    }
                } else {
                    // No PIN of four or more characters is stored, so the full code becomes the
                    // PIN. The title switches to enter mode and the code is cleared, so the next
                    // full entry is checked against the new PIN.
                    Toast.makeText(PinActivity.this, "Pin Generated Successfully", Toast.LENGTH_SHORT).show();
                    prefs.setPin(codeView.getCode());
                    titleTextView.setText(getString(R.string.lock_screen_title_pin));
                    codeView.clearCode();
                }
            }

        }
    };

    /**
     * Hides or shows the delete button depending on whether there's a code in the field
     *
     * @param length How many digits are used in the code field
     */
    public final void setDeleteButtonVisibility(int length)
    {
        // The button is shown and enabled for any positive length and gone at zero. No path here
        // disables it.
        try {

            if (length > 0) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            if (length > 0) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setEnabled(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Remove the last digit when the delete button is clicked
     */
    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // deleteLastDigit returns the current length unchanged when the code is already empty,
            // so repeated presses stay at zero.
            final int length = codeView.deleteLastDigit();

            setDeleteButtonVisibility(length);
        }
    };

    /**
     * Completely clear the code field when the user long-presses the delete button
     */
    public final View.OnLongClickListener clearLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Clears the code and unchecks every box, then hides the delete button. Returning true
            // consumes the long press.
            codeView.clearCode();
            setDeleteButtonVisibility(0);
            return true;
        }
    };

    /**
     * Bind the click events of the keypad
     */
    public final void bindKeypadButtons() {
        // All ten digit buttons share one listener, which reads the digit from the button's text
        // rather than from its id.
        findViewById(R.id.button_0).setOnClickListener(digitClickListener);
        findViewById(R.id.button_1).setOnClickListener(digitClickListener);
        findViewById(R.id.button_2).setOnClickListener(digitClickListener);
        findViewById(R.id.button_3).setOnClickListener(digitClickListener);
        findViewById(R.id.button_4).setOnClickListener(digitClickListener);
        findViewById(R.id.button_5).setOnClickListener(digitClickListener);
        findViewById(R.id.button_6).setOnClickListener(digitClickListener);
        findViewById(R.id.button_7).setOnClickListener(digitClickListener);
        findViewById(R.id.button_8).setOnClickListener(digitClickListener);
        findViewById(R.id.button_9).setOnClickListener(digitClickListener);


    }

    /**
     * Starts SplashActivity from the application context, then finishes this activity and applies
     * the slide transition. It is the exit for a correct PIN, a fingerprint success and a disabled
     * lock. Any failure is recorded in Crashlytics instead of being thrown.
     */
    public final void openSplash() {


        try {
            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }
}
