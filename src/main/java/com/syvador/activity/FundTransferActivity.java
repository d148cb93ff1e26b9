/*
 * Supplies a report list with fund transfers. The superclass gets a title and the "FUND" key, send
 * hands the parameters to FundHistoryLoader, and rows turns each entry in
 * ComponentRegistry.linkList into one display string.
 */
package com.syvador.activity;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.FundHistoryLoader;
import app.payment.CardDetails;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The funds this user credited to or took back from downline users, through FundHistoryLoader.
 */
public class FundTransferActivity extends ReportListActivity {

    public FundTransferActivity() {
        super(R.string.title_nav_fund_transfer, "FUND");
    }

    @Override
    public void send(Map<String, String> params) {
        FundHistoryLoader.getInstance(getApplicationContext()).load(this, AppConstants.FUND_TRANSFER_URL, params);
    }

    @Override
    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (CardDetails row : ComponentRegistry.linkList) {
            // Each row has four lines: user and first name, then credit and debit, then balance
            // with payment mode and info, then transaction id and time, each amount prefixed with
            // AppConstants.CURRENCY.
            rows.add(row.getUserName() + " " + row.getFirstName()
                    + "\nCredit : " + AppConstants.CURRENCY + row.getCredit() + "   Debit : " + AppConstants.CURRENCY + row.getDebit()
                    + "\nBalance : " + AppConstants.CURRENCY + row.getBalance() + "   " + row.getPaymentMode() + " " + row.getPaymentInfo()
                    + "\nTxn : " + row.getTranId() + "   " + row.getTimestamp());
        }
        // With no entries in linkList the list is empty.
        return rows;
    }
}
