/*
 * Hands scanning to another app through an intent with AppConstants.SCAN_ACTION and opens the text
 * it returns as a link. The button starts that intent for a result; onActivityResult then takes
 * the SCAN_RESULT extra, parses it as a URI and offers a chooser of apps that can view it.
 */
package com.syvador.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syvador.R;

import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/**
 * Scan & Pay: a QR scanner app on the phone reads a UPI code (this app has no camera code), and the scanned
 * payment link opens in a UPI app.
 */
public class ScanPayActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_scanpay, getString(R.string.scan_pay), false);
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 4401 ties this request to the check in onActivityResult; both must change
                    // together.
                    startActivityForResult(new Intent(AppConstants.SCAN_ACTION), 4401);
                } catch (ActivityNotFoundException e) {
                    // This is thrown when no installed app answers SCAN_ACTION, so a warning
                    // replaces the scan.
                    new SweetAlertDialog(ScanPayActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getString(R.string.oops))
                            .setContentText(getString(R.string.no_scanner)).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled scan, another request code or missing data leaves the screen as it is.
            if (requestCode == 4401 && resultCode == RESULT_OK && data != null) {
                Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getStringExtra(AppConstants.SCAN_RESULT)));
                startActivity(Intent.createChooser(pay, "Pay with..."));
            }
        } catch (Exception e) {
            log(e);
        }
    }
}
