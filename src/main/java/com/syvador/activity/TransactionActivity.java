/*
 * Lists the user's transactions as text rows and filters them by a search text. Each search, the
 * one onCreate runs and each button press, adds the trimmed box text under KEY_SEARCH to the token
 * and source parameters and goes through request, whose send uses ProviderTransactionLoader. The
 * answer reaches show, which builds rows from ComponentRegistry.requestQueue.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ProviderTransactionLoader;
import app.payment.ScheduledPayment;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * This user's recharges, all on open, then those whose mobile number or ids hold the search text, through
 * ProviderTransactionLoader.
 */
public class TransactionActivity extends RequestActivity {

    public EditText searchView;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_transaction, getString(R.string.title_search_transaction), true);
        searchView = (EditText) findViewById(R.id.search);
        listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The box is still empty here, so the first request carries an empty search text.
        search();
    }

    public final void search() {
        Map<String, String> params = params();
        params.put(AppConstants.KEY_SEARCH, searchView.getText().toString().trim());
        request(params);
    }

    @Override
    public void send(Map<String, String> params) {
        ProviderTransactionLoader.getInstance(getApplicationContext()).load(this, AppConstants.SEARCH_TRANSACTIONS_URL, params);
    }

    @Override
    public void show(String code, String message) {
        List<String> rows = new ArrayList<>();
        if (code.equals("TRANS")) {
            rows = rows(ComponentRegistry.requestQueue);
        } else if (!code.equals("ELSE")) {
            alert(code.equals("ERROR") ? message : getString(R.string.server));
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
    }

    /** The rows of the transactions ProviderTransactionLoader published. */
    public static List<String> rows(List<ScheduledPayment> transactions) {
        // Each transaction becomes three lines: provider, number, and CURRENCY before the amount;
        // then status and timestamp; then the Txn, Req and Op ids, with parts three spaces apart.
        List<String> rows = new ArrayList<>();
        for (ScheduledPayment row : transactions) {
            rows.add(row.getProviderName() + "   " + row.getMobileNumber() + "   " + AppConstants.CURRENCY + row.getAmount()
                    + "\n" + row.getStatus() + "   " + row.getTimestamp()
                    + "\nTxn : " + row.getTranId() + "   Req : " + row.getReqId() + "   Op : " + row.getOpTranId());
        }
        return rows;
    }
}
