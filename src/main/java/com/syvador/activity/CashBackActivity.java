/*
 * Shows the offer saved in the session. The title is set as plain text, and the content goes
 * through Html.fromHtml, so its tags render as styled text rather than showing as markup.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.text.Html;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The cashback offer the login stored: its title and text.
 */
public class CashBackActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_cashback, getString(R.string.offers_cashback), false);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        setText(R.id.title, session.getOfferTitle());
        setText(R.id.content, Html.fromHtml(session.getOfferContent()));
    }
}
