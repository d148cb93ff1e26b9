/*
 * Shows the funds report as a report list: send() posts to FUND_RECEIVED_URL through
 * FundLedgerFetcher, and rows() turns the shared ComponentRegistry.portList into one text row per
 * entry.
 */
package com.syvador.activity;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.FundLedgerFetcher;
import app.payment.CreditAccount;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The funds the upline credited to or took back from this user, through FundLedgerFetcher.
 */
public class FundReceivedActivity extends ReportListActivity {

    public FundReceivedActivity() {
        super(R.string.title_nav_fund_recv, "FUND");
    }

    @Override
    public void send(Map<String, String> params) {
        FundLedgerFetcher.getInstance(getApplicationContext()).sendRequest(this, AppConstants.FUND_RECEIVED_URL, params);
    }

    @Override
    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Reads the shared registry list in its stored order, so it must be non-null when rows()
        // runs. Each row puts the payer first, then credit and debit, then the balance with the
        // payment mode and info, and finally the transaction id and timestamp.
        for (CreditAccount row : ComponentRegistry.portList) {
            rows.add(row.getPaymentBy()
                    + "\nCredit : " + AppConstants.CURRENCY + row.getCredit() + "   Debit : " + AppConstants.CURRENCY + row.getDebit()
                    + "\nBalance : " + AppConstants.CURRENCY + row.getBalance() + "   " + row.getPaymentMode() + " " + row.getPaymentInfo()
                    + "\nTxn : " + row.getTranId() + "   " + row.getTimestamp());
        }
        return rows;
    }
}
