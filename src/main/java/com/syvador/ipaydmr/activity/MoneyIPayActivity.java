package com.syvador.ipaydmr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.ipay.IpayDmrSettings;
import app.ipaydmr.IpayDmrStore;
import app.session.AppSessionStore;

/**
 * iPay money transfer: the limits and messages of the iPay DMR settings, with the sender and DMR wallet values of the session.
 */
public class MoneyIPayActivity extends AppCompatActivity {

    public AppSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(session.getIpayDmrName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        IpayDmrSettings settings = IpayDmrStore.settings;
        if (settings != null) {
            ((TextView) findViewById(R.id.limits)).setText(getString(R.string.dmr_limits, settings.getMinAmount(), settings.getMaxAmount()));
            ((TextView) findViewById(R.id.display_message)).setText(settings.getDisplayMessage());
            ((TextView) findViewById(R.id.validation_message)).setText(settings.getValidationMessage());
        }
        if (session.getSenderName().length() > 0)
            ((TextView) findViewById(R.id.sender)).setText(getString(R.string.dmr_sender, session.getSenderName(), session.getSenderLimit()));
        ((TextView) findViewById(R.id.dmr_balance)).setText(getString(R.string.dmr_wallet, session.getDmrBalance()));
    }
}
