/*
 * Shows the transaction id and operator transaction id from the intent, then at once asks for a
 * refund of that transaction. send posts the form through RefundRequest to the refund URL, and
 * show reports the answer: a success dialog for code COMP, a plain alert for anything else.
 */
package com.syvador.ekodmr.eko;

import android.os.Bundle;

import com.syvador.R;
import com.syvador.activity.RequestActivity;

import java.util.Map;

import app.api.RefundRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;

/**
 * The refund of one money transfer, opened from the money transfer report: the transfer's ids, and the server's
 * answer to the refund it is asked for.
 */
public class ResendRf extends RequestActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_resendrf, getString(R.string.report_refund), true);
        setText(R.id.txnid, getIntent().getStringExtra(AppConstants.EXTRA_TXN_ID));
        setText(R.id.optxn, getIntent().getStringExtra(AppConstants.EXTRA_OP_TXN_ID));
        // The txnid form key gets the same transaction id shown above, so the refund targets the
        // transaction on screen.
        Map<String, String> params = params();
        params.put(AppConstants.TXN_ID_KEY, getIntent().getStringExtra(AppConstants.EXTRA_TXN_ID));
        request(params);
    }

    @Override
    public void send(Map<String, String> params) {
        RefundRequest.getInstance(getApplicationContext()).request(this, AppConstants.DMT_REFUND_URL, params);
    }

    @Override
    public void show(String code, String message) {
        // Only the exact, case-sensitive code "COMP" counts as success; any other code falls to
        // the plain alert. code must not be null here.
        if (code.equals("COMP")) {
            new SweetAlertDialog(context, 2).setTitleText(getString(R.string.success)).setContentText(message).show();
        } else {
            alert(message);
        }
    }
}
