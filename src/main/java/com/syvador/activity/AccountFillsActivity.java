package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvador.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.AccountStatementRequest;
import app.listener.ResponseListener;
import app.payment.StatementEntry;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;

/**
 * The account statement, every credit and debit of the main balance, through AccountStatementRequest.
 */
public class AccountFillsActivity extends AppCompatActivity implements ResponseListener {

    public static final String TAG = AccountFillsActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_nav_account_fills));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        load();
    }

    public final void load() {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                AccountStatementRequest.getInstance(getApplicationContext()).send(this, AppConstants.ACCOUNT_FILLS_URL, params);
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
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (code.equals("PAYMENT") || code.equals("ELSE")) {
                // An empty answer publishes an empty list.
                List<String> rows = new ArrayList<>();
                for (StatementEntry row : ComponentRegistry.inputList) {
                    rows.add(row.getSummary()
                            + "\nCredit : " + AppConstants.CURRENCY + row.getCredit() + "   Debit : " + AppConstants.CURRENCY + row.getDebit()
                            + "\nBalance : " + AppConstants.CURRENCY + row.getBalance()
                            + "\nId : " + row.getId() + "   " + row.getTimestamp());
                }
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
            } else {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops))
                        .setContentText(code.equals("ERROR") ? message : getString(R.string.server)).show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
