/*
 * Shows the user's sales-target and transaction totals, taken straight from the session, above a
 * grid of report shortcuts. The grid's entries come from buildReportTabs, which always adds five
 * fixed tabs and adds two more only when the matching session flags are set. Tapping a tab looks
 * up that tab's numeric id and opens the screen for that id, with a slide animation. The tab list
 * is rebuilt on each call, so taps resolve against the same set of tabs only while the session
 * flags stay the same.
 */
package com.syvador.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvador.R;
import com.syvador.micro.AepsReportActivity;

import app.adapter.ReportTabAdapter;

import app.payment.CounterEntry;

import app.session.AppSessionStore;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class ReportServicesActivity extends AppCompatActivity {
    public Context context;
    public TextView saleTargetView, totalSalesView, remainingTargetView, totalSuccessView, totalPendingView, totalRefundView, totalFailedView;
    public Toolbar toolbar;
    public ReportTabAdapter tabAdapter;
    public GridView gridView;
    public AppSessionStore session;
    public String C = "Recharge";
    public String D = "";
    public static final String TAG = ReportServicesActivity.class.getSimpleName();
    /**
     * Closes this screen outright; the toolbar's back icon also routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_reportservices);
        context = this;
        session = new AppSessionStore(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.report));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saleTargetView = (TextView) findViewById(R.id.activationtarget);
        totalSalesView = (TextView) findViewById(R.id.totalactivation);
        remainingTargetView = (TextView) findViewById(R.id.remainingactivationtarget);

        // These totals are shown exactly as the session stores them; no request is made to refresh
        // them on this screen.
        saleTargetView.setText(session.getSaleTarget());
        totalSalesView.setText(session.getTotalSales());
        remainingTargetView.setText(session.getRemainingTarget());

        totalSuccessView = (TextView) findViewById(R.id.totalSuccess);
        totalPendingView = (TextView) findViewById(R.id.totalPending);
        totalRefundView = (TextView) findViewById(R.id.totalRefund);
        totalFailedView = (TextView) findViewById(R.id.totalFailed);
        totalSuccessView.setText(session.getTotalSuccess());
        totalPendingView.setText(session.getTotalPending());
        totalRefundView.setText(session.getTotalRefund());
        totalFailedView.setText(session.getTotalFailed());

        gridView = (GridView) findViewById(R.id.gridviewtab_report);
        loadReportTabs();
    }

    public final void loadReportTabs() {
        try {
            // The list comes back empty only if building it fails before the first entry is added;
            // in that case the tab section is hidden.
            if (buildReportTabs().size() > 0) {
                tabAdapter = new ReportTabAdapter(context, buildReportTabs(), "");
                gridView.setAdapter(tabAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        // Ids are used instead of positions because optional tabs shift positions;
                        // for example, with AEPS off and money transfer on, position 5 holds id
                        // 106.
                        int tabId = buildReportTabs().get(position).getId();
                        if (tabId == 100) {
                            // The cast holds because context was set to this activity in onCreate.
                            Intent i = new Intent(context, ReportActivity.class);
                            ((Activity) context).startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                        else if(tabId==101){
                            Intent i = new Intent(context, HistoryActivity.class);
                            ((Activity) context).startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                        else if (tabId == 102) {
                            Intent i = new Intent(context, FundTransferActivity.class);
                            ((Activity) context).startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (tabId == 103) {
                            Intent i = new Intent(context, FundReceivedActivity.class);
                            ((Activity) context).startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (tabId == 104) {
                            Intent i = new Intent(context, AccountFillsActivity.class);
                            ((Activity) context).startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (tabId == 105) {
                            Intent i = new Intent(context, AepsReportActivity.class);
                            ((Activity) context).startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (tabId == 106) {
                            Intent i = new Intent(context, GetDMRHistoryActivity.class);
                            ((Activity) context).startActivity(i);
                            ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });

            } else {
                // Hides the whole tab section rather than showing an empty grid.
                findViewById(R.id.report_tab_recharge).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds a fresh list on every call, with ids 100 to 104 always present and 105 and 106 added
     * only when their flags allow.
     */
    public List<CounterEntry> buildReportTabs() {
        List<CounterEntry> items = new ArrayList<>();
        try {
            items.add(new CounterEntry(100, R.drawable.ic_clock, getResources().getString(R.string.title_nav_today_report), "100"));
              items.add(new CounterEntry(101, R.drawable.ic_event_note, getResources().getString(R.string.title_nav_reports), "101"));
           items.add(new CounterEntry(102, R.drawable.ic_phone_menu, getResources().getString(R.string.title_nav_fund_transfer), "102"));
            items.add(new CounterEntry(103, R.drawable.ic_credit_debit_new, getResources().getString(R.string.title_nav_fund_recv), "103"));
            items.add(new CounterEntry(104, R.drawable.trans_account_fill, getResources().getString(R.string.title_nav_account_fills), "104"));
            // Only the exact string "true" adds the AEPS report tab.
            if(session.getAepsEnabled().equals("true")) {
                items.add(new CounterEntry(105, R.drawable.ic_aeps_report, getResources().getString(R.string.aeps_report), "105"));
            }
            // The money-transfer report tab appears when any one of the three transfer flags is
            // exactly "true".
            if(session.getIpay().equals("true")||session.getImpsEko().equals("true")||session.getImpsTwo().equals("true")) {
                items.add(new CounterEntry(106, R.drawable.ic_add_money, getResources().getString(R.string.moneytransfer_report), "106"));
            }

        }
        catch (Exception e) {
            // On failure, the entries added so far are still returned, so the grid may show only
            // part of the list.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return items;
    }
}
