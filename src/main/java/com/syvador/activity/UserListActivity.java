/*
 * Lists the downline users of the role in the EXTRA_ROLE extra and filters them as the search box
 * changes. onCreate sends the role under ROLE_KEY with the token and source through request, whose
 * send posts UserListRequest3. Its answer reaches show, which copies ComponentRegistry.entryList
 * into users and puts a fresh UserListAdapter on the RecyclerView. Typing only filters inside the
 * adapter and sends no new request.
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

import app.adapter.UserListAdapter;
import app.api.UserListRequest3;
import app.payment.UpiTransaction;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The downline users of one role (EXTRA_ROLE: "MDealer", "Dealer" or "Vendor"), searchable; each row sends a
 * forgot password or opens credit/debit for the user.
 */
public class UserListActivity extends RequestActivity {

    public TextView emptyView;
    public RecyclerView recyclerView;
    public UserListAdapter adapter;
    public List<UpiTransaction> users = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same role string fills the title and the ROLE_KEY parameter.
        String role = getIntent().getStringExtra(AppConstants.EXTRA_ROLE);
        setUp(R.layout.activity_search_list, getString(R.string.title_user_list, role), false);
        emptyView = (TextView) findViewById(R.id.empty);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // adapter stays null until the first USER answer, so text typed earlier filters
                // nothing and is not applied to the list when it arrives.
                if (adapter != null) adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Map<String, String> params = params();
        params.put(AppConstants.ROLE_KEY, role);
        request(params);
    }

    @Override
    public void send(Map<String, String> params) {
        UserListRequest3.getInstance(getApplicationContext()).sendRequest(this, AppConstants.USER_LIST_URL, params);
    }

    @Override
    public void show(String code, String message) {
        if (code.equals("USER")) {
            // Clearing first keeps a repeated answer from doubling the rows; the new adapter
            // starts unfiltered.
            users.clear();
            users.addAll(ComponentRegistry.entryList);
            adapter = new UserListAdapter(context, users, null);
            recyclerView.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        } else if (code.equals("ELSE")) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            alert(message);
        }
    }
}
