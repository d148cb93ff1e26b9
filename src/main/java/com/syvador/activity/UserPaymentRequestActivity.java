/*
 * Lists payment requests and reloads them after each action on a row. loadRequests sends the token
 * and source through request, whose send posts PaymentRequestFetcher. show copies
 * ComponentRegistry.outputList into requests and sets a new RequestAdapter that holds this screen
 * as its ActionCallback. When the adapter reports an action through onAction, the whole list is
 * fetched again.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.RequestAdapter;
import app.api.PaymentRequestFetcher;
import app.listener.ActionCallback;
import app.payment.OrderDetails;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The payment requests the downline raised to this user, searchable; accepting one credits the user, and either
 * answer reloads the list.
 */
public class UserPaymentRequestActivity extends RequestActivity implements ActionCallback {

    public TextView emptyView;
    public RecyclerView recyclerView;
    public RequestAdapter adapter;
    public List<OrderDetails> requests = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_search_list, getString(R.string.title_user_payment_requests), false);
        emptyView = (TextView) findViewById(R.id.empty);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter stays null until the first REQ or ELSE answer; each answer swaps in a
                // new adapter, so a search typed earlier is not applied to the new rows.
                if (adapter != null) adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadRequests();
    }

    public final void loadRequests() {
        request(params());
    }

    @Override
    public void send(Map<String, String> params) {
        PaymentRequestFetcher.getInstance(getApplicationContext()).sendRequest(this, AppConstants.PAYMENT_REQUESTS_URL, params);
    }

    /** An accepted or rejected request: load the list again. */
    @Override
    public void onAction(String id, String status, String message) {
        // The id, status and message go unused here; a fresh fetch replaces all rows instead of
        // editing the one acted on.
        loadRequests();
    }

    @Override
    public void show(String code, String message) {
        // ELSE is handled like REQ, so outputList is still copied into the list; only the empty
        // view's visibility differs between the two codes.
        if (code.equals("REQ") || code.equals("ELSE")) {
            requests.clear();
            requests.addAll(ComponentRegistry.outputList);
            // Passing this as the callback is what routes row actions back to onAction.
            adapter = new RequestAdapter(context, requests, this);
            recyclerView.setAdapter(adapter);
            emptyView.setText(message);
            emptyView.setVisibility(code.equals("ELSE") ? View.VISIBLE : View.GONE);
        } else {
            alert(message);
        }
    }
}
