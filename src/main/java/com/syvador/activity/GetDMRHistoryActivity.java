/*
 * Loads the money transfer report once, when the screen is created, and lists it. onCreate builds
 * the screen and calls request with the base parameters. send posts them to the transfer report
 * URL through DmrInfoLoader, with this activity as receiver. show parses the reply, rebuilds
 * ComponentRegistry.productList from its data array and attaches a fresh adapter.
 */
package com.syvador.activity;

import android.os.Bundle;

import com.syvador.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import app.adapter.EkoTransactionAdapter;
import app.model.ProductInfo;
import app.request.DmrInfoLoader;
import app.util.ComponentRegistry;
import config.AppConstants;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The signed-in user's money transfers, newest first, loaded into ComponentRegistry.productList and shown with sticky
 * headers; a row's refund opens ResendRf.
 */
public class GetDMRHistoryActivity extends RequestActivity {

    public StickyListHeadersListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_dmr_history, getString(R.string.moneytransfer_report), true);
        listView = (StickyListHeadersListView) findViewById(R.id.list);
        // The empty view shows while no adapter is set or the adapter has no rows, for example
        // before the reply arrives or when the report holds zero transfers.
        listView.setEmptyView(findViewById(R.id.empty));
        request(params());
    }

    @Override
    public void send(Map<String, String> params) {
        DmrInfoLoader.getInstance(getApplicationContext()).sendRequest(this, AppConstants.DMT_REPORT_URL, params);
    }

    /** The transfers ("100": the reply's "data"), as EkoTransactionAdapter reads a ProductInfo. */
    @Override
    public void show(String code, String message) throws Exception {
        JSONObject reply = reply(code, message);
        // On a null result from reply the method returns and leaves any earlier list in place.
        if (reply == null) return;
        // Any statuscode other than exactly SUCCESS shows the reply's status text and keeps the
        // old list.
        if (!reply.getString("statuscode").equals("SUCCESS")) {
            alert(reply.getString("status"));
            return;
        }
        JSONArray data = reply.getJSONArray("data");
        // The shared list is replaced, not appended to, so it holds only this reply's rows. An
        // empty data array gives an empty list and so the empty view.
        ComponentRegistry.productList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            // ProductInfo's fields hold transfer values under unrelated names: brand holds the
            // status, material the operator transaction id, origin the transaction id. getString
            // throws when a key is missing, so one incomplete row ends show before any adapter is
            // set.
            ProductInfo transfer = new ProductInfo();
            transfer.setBrand(row.getString("status"));
            transfer.setMaterial(row.getString("optranid"));
            transfer.setSize(row.getString("bank"));
            transfer.setColor(row.getString("ifsc"));
            transfer.setSku(row.getString("mn"));
            transfer.setModel(row.getString("amt"));
            transfer.setBarcode(row.getString("timestamp"));
            transfer.setOrigin(row.getString("tranid"));
            ComponentRegistry.productList.add(transfer);
        }
        // The adapter reads a tapped row's ids from ComponentRegistry.productList, so it is given that list.
        listView.setAdapter(new EkoTransactionAdapter(this, ComponentRegistry.productList));
    }
}
