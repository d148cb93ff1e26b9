package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.TransactionAdapter;
import app.api.TransactionListRequest;
import app.api.UserListRequest2;
import app.listener.ResponseListener;
import app.payment.PaymentRequest;
import app.payment.ResponseStatus;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The recharge history of one downline user, picked from the downline ("DOWNUSER"), searchable and shareable
 * ("DOWN").
 */
public class DownActivity extends AppCompatActivity implements ResponseListener, View.OnClickListener {

    public static final String TAG = DownActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public Spinner userSpinner;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public TransactionAdapter adapter;
    public List<String> userNames = new ArrayList<>();
    public List<PaymentRequest> recharges = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_down_history));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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
                if (adapter != null) adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btn_view).setOnClickListener(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
        params.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
        send(params, true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_view && userSpinner.getSelectedItem() != null) {
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
            params.put(AppConstants.USERNAME_KEY, userSpinner.getSelectedItem().toString());
            params.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
            send(params, false);
        }
    }

    /** The downline's user names, or the recharges of the one picked. */
    public final void send(Map<String, String> params, boolean users) {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                if (users) {
                    UserListRequest2.getInstance(getApplicationContext()).sendRequest(this, AppConstants.USER_LIST_URL, params);
                } else {
                    TransactionListRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.DOWN_HISTORY_URL, params);
                }
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String code, String message) {
        try {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            if (code.equals("DOWNUSER")) {
                for (ResponseStatus user : ComponentRegistry.messageList) userNames.add(user.getCode());
                ((ArrayAdapter<?>) userSpinner.getAdapter()).notifyDataSetChanged();
            } else if (code.equals("DOWN")) {
                recharges.clear();
                recharges.addAll(ComponentRegistry.tokenList);
                adapter = new TransactionAdapter(context, recharges);
                recyclerView.setAdapter(adapter);
                emptyView.setVisibility(View.GONE);
            } else if (code.equals("ELSE")) {
                adapter = null;
                recyclerView.setAdapter(null);
                emptyView.setText(message);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
