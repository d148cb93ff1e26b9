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

import app.api.FundLedgerFetcher;
import app.listener.ResponseListener;
import app.payment.CreditAccount;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;

/**
 * The funds the upline credited to or took back from this user, through FundLedgerFetcher.
 */
public class FundReceivedActivity extends AppCompatActivity implements ResponseListener {

    public static final String TAG = FundReceivedActivity.class.getSimpleName();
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
        toolbar.setTitle(getString(R.string.title_nav_fund_recv));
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
                FundLedgerFetcher.getInstance(getApplicationContext()).sendRequest(this, AppConstants.FUND_RECEIVED_URL, params);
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
            if (code.equals("FUND") || code.equals("ELSE")) {
                // An empty answer publishes an empty list.
                List<String> rows = new ArrayList<>();
                for (CreditAccount row : ComponentRegistry.portList) {
                    rows.add(row.getUsedAmount()
                            + "\nCredit : " + AppConstants.CURRENCY + row.getOwnerName() + "   Debit : " + AppConstants.CURRENCY + row.getOwnerId()
                            + "\nBalance : " + AppConstants.CURRENCY + row.getLimitAmount() + "   " + row.getBillingCycle() + " " + row.getLastTxnId()
                            + "\nTxn : " + row.getAvailableAmount() + "   " + row.getExpiryDate());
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
