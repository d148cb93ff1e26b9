/*
 * Shows the UPI minimum and maximum held in the session. On the pay button it opens
 * AddBalanceActivity with the source extra set to UPI and the upiflag extra set to "1". This
 * screen sends no request of its own.
 */
package com.syvador.usingupi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvador.R;
import com.syvador.activity.BackActivity;
import com.syvador.paytm.activity.AddBalanceActivity;

import app.session.AppSessionStore;
import config.AppConstants;

/**
 * Add money by UPI: the UPI limits the session holds, and the UPI-intent payment of AddBalanceActivity.
 */
public class UsingUPIClareActivity extends BackActivity {

    public AppSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_usingupi, AppConstants.TOOLBAR_TITLE, false);
        session = new AppSessionStore(getApplicationContext());
        // The two values fill the upi_limits format string in order, minimum first and maximum
        // second.
        setText(R.id.limits, getString(R.string.upi_limits, session.getPgUpiMin(), session.getPgUpiMax()));
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UsingUPIClareActivity.this, AddBalanceActivity.class);
                intent.putExtra(AppConstants.EXTRA_SOURCE, AppConstants.MODE_UPI);
                intent.putExtra(AppConstants.EXTRA_UPI_FLAG, "1");
                startActivity(intent);
            }
        });
    }
}
