package com.syvador.ekodmr.eko;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import config.AppConstants;

/**
 * The refund of one money transfer, opened from the money transfer report: the transfer's ids.
 */
public class ResendRf extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resendrf);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.report_refund));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txnid)).setText(getIntent().getStringExtra(AppConstants.EXTRA_TXN_ID));
        ((TextView) findViewById(R.id.optxn)).setText(getIntent().getStringExtra(AppConstants.EXTRA_OP_TXN_ID));
    }
}
