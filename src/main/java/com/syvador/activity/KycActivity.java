package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The user's KYC as the login stored it: status, remark and the Aadhaar, PAN and GSTIN numbers.
 */
public class KycActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_kyc, getString(R.string.menu_kyc), false);
        // Everything is read from the session. No request is made, so the values are those stored
        // at login.
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        setText(R.id.kyc_status, session.getKycStatus());
        setText(R.id.kyc_remark, session.getKycRemark());
        setText(R.id.kyc_aadhaar, session.getKycAadhaarNumber());
        setText(R.id.kyc_pan, session.getKycPan());
        setText(R.id.kyc_gstin, session.getKycGstin());
    }
}
