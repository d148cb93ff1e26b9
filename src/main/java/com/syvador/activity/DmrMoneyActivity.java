package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * A money transfer screen (activity_money): the limits and messages of the transfer's DMR settings, with the sender
 * and DMR wallet values of the session. Each transfer gives its name and its settings.
 */
public abstract class DmrMoneyActivity extends BackActivity {

    public AppSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new AppSessionStore(getApplicationContext());
        setUp(R.layout.activity_money, name(), false);
        showSettings();
        if (session.getSenderName().length() > 0)
            setText(R.id.sender, getString(R.string.dmr_sender, session.getSenderName(), session.getSenderLimit()));
        setText(R.id.dmr_balance, getString(R.string.dmr_wallet, session.getDmrBalance()));
    }

    /** The transfer's name in the session: the toolbar's title. */
    public abstract String name();

    /** Shows the transfer's settings, if they are loaded, through showSettings(min, max, display, validation). */
    public abstract void showSettings();

    /** Shows the amount limits and the two messages. */
    public final void showSettings(String min, String max, String displayMessage, String validationMessage) {
        setText(R.id.limits, getString(R.string.dmr_limits, min, max));
        setText(R.id.display_message, displayMessage);
        setText(R.id.validation_message, validationMessage);
    }
}
