package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import app.session.AppSessionStore;

/**
 * The user's KYC as the login stored it: status, remark and the Aadhaar, PAN and GSTIN numbers.
 */
public class KycActivity extends AppCompatActivity {

    public static final String TAG = KycActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        AppSessionStore session = new AppSessionStore(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_kyc));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.kyc_status)).setText(session.getKycStatus());
        ((TextView) findViewById(R.id.kyc_remark)).setText(session.getKycRemark());
        ((TextView) findViewById(R.id.kyc_aadhaar)).setText(session.getKycAadhaarNumber());
        ((TextView) findViewById(R.id.kyc_pan)).setText(session.getKycPan());
        ((TextView) findViewById(R.id.kyc_gstin)).setText(session.getKycGstin());
    }
}
