package com.syvador.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvador.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ProviderTransactionLoader;
import app.listener.ResponseListener;
import app.payment.ScheduledPayment;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;

/**
 * This user's recharges, all on open, then those whose mobile number or ids hold the search text, through
 * ProviderTransactionLoader.
 */
public class TransactionActivity extends AppCompatActivity implements ResponseListener {

    public static final String TAG = TransactionActivity.class.getSimpleName();
    public Context context;
    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public EditText searchView;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        context = this;
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_search_transaction));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchView = (EditText) findViewById(R.id.search);
        listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        search();
    }

    public final void search() {
        try {
            if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.TOKEN_KEY, session.getApiToken());
                params.put(AppConstants.KEY_SEARCH, searchView.getText().toString().trim());
                params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
                ProviderTransactionLoader.getInstance(getApplicationContext()).load(this, AppConstants.SEARCH_TRANSACTIONS_URL, params);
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
            List<String> rows = new ArrayList<>();
            if (code.equals("TRANS")) {
                for (ScheduledPayment row : ComponentRegistry.requestQueue) {
                    rows.add(row.getBeneficiary() + "   " + row.getCurrency() + "   " + AppConstants.CURRENCY + row.getAmount()
                            + "\n" + row.getFrequency() + "   " + row.getDueDate()
                            + "\nTxn : " + row.getExpiryDate() + "   Req : " + row.getStartDate() + "   Op : " + row.getRemark());
                }
            } else if (!code.equals("ELSE")) {
                new SweetAlertDialog(context, 3).setTitleText(getString(R.string.oops))
                        .setContentText(code.equals("ERROR") ? message : getString(R.string.server)).show();
            }
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
