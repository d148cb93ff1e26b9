package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * Whom to pay into: the company's name and the support contact, e-mail and WhatsApp number from
 * the settings.
 */
public class BankDetailsActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_bankdetails, getString(R.string.menu_bank), false);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        setText(R.id.company, session.getWebsite());
        setText(R.id.support_contact, session.getContact());
        setText(R.id.support_email, session.getEmail());
        setText(R.id.whatsapp, session.getWhatsappNumber());
    }
}
