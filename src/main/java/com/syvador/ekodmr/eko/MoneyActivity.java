package com.syvador.ekodmr.eko;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.payment.BankTransferDetails;
import app.util.ComponentRegistry;
import app.session.AppSessionStore;

/**
 * Eko money transfer: the limits and messages of the Eko DMR settings (published as BankTransferDetails: payeeName
 * holds the minimum, upiId the maximum, accountNumber the display and ifsc the validation message), with the sender
 * and DMR wallet values of the session.
 */
public class MoneyActivity extends AppCompatActivity {

    public AppSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(session.getEkoName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        BankTransferDetails settings = ComponentRegistry.ekoTransferDetails;
        if (settings != null) {
            ((TextView) findViewById(R.id.limits)).setText(getString(R.string.dmr_limits, settings.getPayeeName(), settings.upiId));
            ((TextView) findViewById(R.id.display_message)).setText(settings.getAccountNumber());
            ((TextView) findViewById(R.id.validation_message)).setText(settings.getIfsc());
        }
        if (session.getSenderName().length() > 0)
            ((TextView) findViewById(R.id.sender)).setText(getString(R.string.dmr_sender, session.getSenderName(), session.getSenderLimit()));
        ((TextView) findViewById(R.id.dmr_balance)).setText(getString(R.string.dmr_wallet, session.getDmrBalance()));
    }
}
