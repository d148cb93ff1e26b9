package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import app.adapter.RequestAdapter;
import app.api.PaymentRequestFetcher;
import app.listener.ActionCallback;
import app.listener.ResponseListener;
import app.payment.OrderDetails;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The payment requests the downline raised to this user, searchable; accepting one credits the user, and either
 * answer reloads the list.
 */
public class UserPaymentRequestActivity extends AppCompatActivity implements ResponseListener, ActionCallback {

    public static final String TAG = UserPaymentRequestActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public RequestAdapter adapter;
    public List<OrderDetails> requests = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_user_payment_requests));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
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
        loadRequests();
    }

    public final void loadRequests() {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
                PaymentRequestFetcher.getInstance(getApplicationContext()).sendRequest(this, AppConstants.PAYMENT_REQUESTS_URL, params);
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /** An accepted or rejected request: load the list again. */
    @Override
    public void onAction(String id, String status, String message) {
        loadRequests();
    }

    @Override
    public void onResult(String code, String message) {
        try {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            if (code.equals("REQ") || code.equals("ELSE")) {
                requests.clear();
                requests.addAll(ComponentRegistry.outputList);
                adapter = new RequestAdapter(context, requests, this);
                recyclerView.setAdapter(adapter);
                emptyView.setText(message);
                emptyView.setVisibility(code.equals("ELSE") ? View.VISIBLE : View.GONE);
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
