/*
 * Reads the contact number, e-mail, address and hours from a fresh AppSessionStore and puts each
 * into its TextView. The screen makes no request of its own.
 */
package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The support contact, e-mail, address and hours from the settings.
 */
public class ContactUsActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_contactus, getString(R.string.menu_contact_us), false);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        setText(R.id.support_contact, session.getContact());
        setText(R.id.support_email, session.getEmail());
        setText(R.id.support_address, session.getSettingsAddress());
        setText(R.id.support_hours, session.getHours());
    }
}
