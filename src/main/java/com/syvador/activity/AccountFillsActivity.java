/*
 * Shows the account statement as a report list: send() posts the statement request, and rows()
 * turns the shared ComponentRegistry.inputList into one text row per entry.
 */
package com.syvador.activity;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.AccountStatementRequest;
import app.payment.StatementEntry;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The account statement, every credit and debit of the main balance, through AccountStatementRequest.
 */
public class AccountFillsActivity extends ReportListActivity {

    public AccountFillsActivity() {
        super(R.string.title_nav_account_fills, "PAYMENT");
    }

    @Override
    public void send(Map<String, String> params) {
        AccountStatementRequest.getInstance(getApplicationContext()).send(this, AppConstants.STATEMENT_URL, params);
    }

    @Override
    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Reads the registry list when rows() runs, in its stored order, so the list must be
        // non-null by then. For example, credit 100, debit 0 and balance 250 make the second and
        // third lines "Credit : " + CURRENCY + "100   Debit : " + CURRENCY + "0" and "Balance : "
        // + CURRENCY + "250".
        for (StatementEntry row : ComponentRegistry.inputList) {
            rows.add(row.getSummary()
                    + "\nCredit : " + AppConstants.CURRENCY + row.getCredit() + "   Debit : " + AppConstants.CURRENCY + row.getDebit()
                    + "\nBalance : " + AppConstants.CURRENCY + row.getBalance()
                    + "\nId : " + row.getId() + "   " + row.getTimestamp());
        }
        return rows;
    }
}
