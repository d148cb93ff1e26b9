/*
 * Requests the downline user names on start, then fetches the chosen user's recharge history when
 * View is tapped. send() routes each request by whether USERNAME_KEY is present. show() handles
 * "DOWNUSER" by filling the spinner, "DOWN" by building a new TransactionAdapter from the shared
 * ComponentRegistry.tokenList, and "ELSE" by dropping the list and showing the message. The search
 * box filters whichever adapter is current as the text changes.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.TransactionAdapter;
import app.api.TransactionListRequest;
import app.api.UserListRequest2;
import app.payment.PaymentRequest;
import app.payment.ResponseStatus;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The recharge history of one downline user, picked from the downline ("DOWNUSER"), searchable and shareable
 * ("DOWN").
 */
public class DownActivity extends RequestActivity implements View.OnClickListener {

    public Spinner userSpinner;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public TransactionAdapter adapter;
    public List<String> userNames = new ArrayList<>();
    /**
     * Copy of the registry's list for the current user. It is refilled on each "DOWN" reply before
     * a new adapter is built on it.
     */
    public List<PaymentRequest> recharges = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_down, getString(R.string.title_down_history), false);
        userSpinner = (Spinner) findViewById(R.id.user);
        userSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, userNames));
        emptyView = (TextView) findViewById(R.id.empty);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter is null before the first "DOWN" reply and again after "ELSE", so typing
                // during those times filters nothing.
                if (adapter != null) adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btn_view).setOnClickListener(this);
        // These params carry no USERNAME_KEY, so send() asks for the downline user names rather
        // than a history.
        request(params());
    }

    @Override
    public void onClick(View view) {
        // The id check guards against other views sharing this listener. With an empty spinner the
        // click does nothing.
        if (view.getId() == R.id.btn_view && userSpinner.getSelectedItem() != null) {
            Map<String, String> params = params();
            params.put(AppConstants.USERNAME_KEY, userSpinner.getSelectedItem().toString());
            request(params);
        }
    }

    /** The recharges of the user named, or the downline's user names. */
    @Override
    public void send(Map<String, String> params) {
        if (params.containsKey(AppConstants.USERNAME_KEY)) {
            TransactionListRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.DOWN_HISTORY_URL, params);
        } else {
            UserListRequest2.getInstance(getApplicationContext()).sendRequest(this, AppConstants.USER_LIST_URL, params);
        }
    }

    @Override
    public void show(String code, String message) {
        if (code.equals("DOWNUSER")) {
            // Appends to the spinner's backing list without clearing it, so each further
            // "DOWNUSER" reply repeats names.
            for (ResponseStatus user : ComponentRegistry.messageList) userNames.add(user.getUsername());
            ((ArrayAdapter<?>) userSpinner.getAdapter()).notifyDataSetChanged();
        } else if (code.equals("DOWN")) {
            // Clearing before addAll replaces the previous user's recharges rather than adding to
            // them.
            recharges.clear();
            recharges.addAll(ComponentRegistry.tokenList);
            adapter = new TransactionAdapter(context, recharges);
            recyclerView.setAdapter(adapter);
            // The empty view is hidden even when tokenList holds no entries, in which case the
            // list shows nothing at all.
            emptyView.setVisibility(View.GONE);
        } else if (code.equals("ELSE")) {
            // Nulling the adapter and detaching it from the RecyclerView keeps the search box from
            // filtering the previous user's results. The server's message is shown as the empty
            // text instead.
            adapter = null;
            recyclerView.setAdapter(null);
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            alert(message);
        }
    }
}
