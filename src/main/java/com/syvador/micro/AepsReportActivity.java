package com.syvador.micro;

import com.syvador.R;
import com.syvador.activity.ReportListActivity;
import com.syvador.activity.TransactionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ProviderTransactionLoader;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The AEPS report: the signed-in user's AEPS transactions, newest first, through ProviderTransactionLoader.
 */
public class AepsReportActivity extends ReportListActivity {

    public AepsReportActivity() {
        super(R.string.aeps_report, "TRANS");
    }

    @Override
    public void send(Map<String, String> params) {
        // The loader keeps its last list on an empty answer, which then shows no records.
        ComponentRegistry.requestQueue = new ArrayList<>();
        ProviderTransactionLoader.getInstance(getApplicationContext()).load(this, AppConstants.AEPS_REPORT_URL, params);
    }

    @Override
    public List<String> rows() {
        // Reads the shared list that send() has just replaced, so an empty or failed load shows no
        // rows rather than an earlier report's.
        return TransactionActivity.rows(ComponentRegistry.requestQueue);
    }
}
