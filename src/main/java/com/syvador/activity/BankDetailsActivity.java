package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * Whom to pay into: the company's name and the support contact, e-mail and WhatsApp number from
 * the settings.
 */
public class BankDetailsActivity extends AppCompatActivity {

    public static final String TAG = BankDetailsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankdetails);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_bank));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.company)).setText(session.getWebsite());
        ((TextView) findViewById(R.id.support_contact)).setText(session.getContact());
        ((TextView) findViewById(R.id.support_email)).setText(session.getEmail());
        ((TextView) findViewById(R.id.whatsapp)).setText(session.getWhatsappNumber());
    }
}
