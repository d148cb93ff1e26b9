package com.syvador.ekodmr.eko;

import android.os.Bundle;

import com.syvador.R;
import com.syvador.activity.BackActivity;

import config.AppConstants;

/**
 * The refund of one money transfer, opened from the money transfer report: the transfer's ids.
 */
public class ResendRf extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_resendrf, getString(R.string.report_refund), true);
        setText(R.id.txnid, getIntent().getStringExtra(AppConstants.EXTRA_TXN_ID));
        setText(R.id.optxn, getIntent().getStringExtra(AppConstants.EXTRA_OP_TXN_ID));
    }
}
