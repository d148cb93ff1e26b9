/*
 * Offers up to two ways to add money. Each is shown only when its session flag is the string
 * "true", and a tap starts AddBalanceActivity with extras naming the chosen mode and the UPI flag.
 */
package com.syvador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvador.R;
import com.syvador.paytm.activity.AddBalanceActivity;

import app.session.AppSessionStore;
import config.AppConstants;

/**
 * The add-money tile's screen: the Paytm checkout (when the payment gateway is on) or the UPI-intent payment
 * (when native UPI is on), each through AddBalanceActivity.
 */
public class LoadMoneyActivity extends BackActivity implements View.OnClickListener {

    public AppSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_loadmoney, AppConstants.TOOLBAR_TITLE, false);
        session = new AppSessionStore(getApplicationContext());
        // The flags are compared as exact strings, so a value such as "TRUE" hides the option.
        // With both flags off there is nothing to tap.
        findViewById(R.id.paytm).setVisibility(session.getAddMoney().equals("true") ? View.VISIBLE : View.GONE);
        findViewById(R.id.upi).setVisibility(session.getEnableUpiNative().equals("true") ? View.VISIBLE : View.GONE);
        findViewById(R.id.paytm).setOnClickListener(this);
        findViewById(R.id.upi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, AddBalanceActivity.class);
        // Only the upi and paytm views have this listener, so anything but upi means the gateway.
        // Source and flag always go together: UPI with "1", gateway with "0".
        if (v.getId() == R.id.upi) {
            intent.putExtra(AppConstants.EXTRA_SOURCE, AppConstants.MODE_UPI);
            intent.putExtra(AppConstants.EXTRA_UPI_FLAG, "1");
        } else {
            intent.putExtra(AppConstants.EXTRA_SOURCE, AppConstants.MODE_PG);
            intent.putExtra(AppConstants.EXTRA_UPI_FLAG, "0");
        }
        startActivity(intent);
    }
}
