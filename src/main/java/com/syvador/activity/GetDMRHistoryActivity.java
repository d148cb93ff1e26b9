package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import java.util.ArrayList;

import app.adapter.EkoTransactionAdapter;
import app.util.ComponentRegistry;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The money transfers the app holds (ComponentRegistry.productList), with sticky headers; a row's refund
 * opens ResendRf.
 */
public class GetDMRHistoryActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_dmr_history, getString(R.string.moneytransfer_report), true);
        if (ComponentRegistry.productList == null) {
            ComponentRegistry.productList = new ArrayList<>();
        }
        StickyListHeadersListView listView = (StickyListHeadersListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        // The adapter reads a tapped row's ids from ComponentRegistry.productList, so it is given that list.
        listView.setAdapter(new EkoTransactionAdapter(this, ComponentRegistry.productList));
    }
}
