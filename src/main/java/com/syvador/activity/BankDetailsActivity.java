package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import app.session.AppSessionStore;
import config.AppConstants;

/**
 * Whom to pay into: the company's bank accounts, the files domain's bank details page, shown as the
 * policy pages are.
 */
public class BankDetailsActivity extends PolicyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Written onto this screen's own intent before super.onCreate, so the policy page setup
        // finds the title and URL there.
        getIntent().putExtra(AppConstants.EXTRA_TITLE, getString(R.string.menu_bank)).putExtra(AppConstants.EXTRA_URL,
                new AppSessionStore(getApplicationContext()).getFilesDomain() + "/bank-details");
        super.onCreate(savedInstanceState);
    }
}
