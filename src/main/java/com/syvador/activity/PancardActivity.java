package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvador.R;

import config.AppConstants;

/**
 * The UTI PAN card service: the session's UTI login, and a PAN coupon for it, the session's PAN card
 * operator and amount, paid as a recharge the way the Jio booking is.
 */
public class PancardActivity extends JioBookingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Jio screen is built first; this screen then replaces its title, booking and number
        // field.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(AppConstants.PANCARD_LABEL);
        // This replaces the Jio operator and amount that super set.
        setBooking(session.getPanCardOp(), session.getPanCardAmount());
        numberInput.setHint(R.string.hint_uti_login);
        numberInput.setText(session.getUtiUsername());
        // The UTI user name is sent as the number. Disabling the field keeps it from being edited.
        numberInput.setEnabled(false);
        TextView login = (TextView) findViewById(R.id.details);
        login.setText(getString(R.string.uti_login, session.getUtiUsername(), session.getUtiPassword()));
        login.setVisibility(View.VISIBLE);
    }
}
