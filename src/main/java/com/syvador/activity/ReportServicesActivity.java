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

/**
 * Grid menu that links to each report screen. Sales and transaction totals stored in the session
 * are shown above the grid.
 */
public class ReportServicesActivity extends AppCompatActivity {
    public Context a;
    public TextView b, c, d, e, f, g, h;
    public Toolbar y;
    public ReportTabAdapter z;
    public GridView A;
    public AppSessionStore B;
    /**
     * C and D are not read anywhere in this class.
     */
    public String C = "Recharge";
    public String D = "";
    public static final String E = ReportServicesActivity.class.getSimpleName();
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_reportservices);
        a = this;
        B = new AppSessionStore(a);

        y = (Toolbar) findViewById(R.id.toolbar);
        y.setTitle(getResources().getString(R.string.report));
        setSupportActionBar(y);
        y.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        y.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        b = (TextView) findViewById(R.id.activationtarget);
        c = (TextView) findViewById(R.id.totalactivation);
        d = (TextView) findViewById(R.id.remainingactivationtarget);

        // These values come from the stored session as saved earlier, not from a fresh request.
        // They can be out of date until the session is updated.
        b.setText(B.getSaleTarget());
        c.setText(B.getTotalSales());
        d.setText(B.getRemainingTarget());

        e = (TextView) findViewById(R.id.totalSuccess);
        f = (TextView) findViewById(R.id.totalPending);
        g = (TextView) findViewById(R.id.totalRefund);
        h = (TextView) findViewById(R.id.totalFailed);
        e.setText(B.getTotalSuccess());
        f.setText(B.getTotalPending());
        g.setText(B.getTotalRefund());
        h.setText(B.getTotalFailed());

        A = (GridView) findViewById(R.id.gridviewtab_report);
        loadReportTabs();
    }

    public final void loadReportTabs() {
        try {
            // buildReportTabs builds a new list on every call, including once more for each tap.
            // The ids must stay in the same order on every call, because position is matched
            // against a newly built list.
            if (buildReportTabs().size() > 0) {
                z = new ReportTabAdapter(a, buildReportTabs(), "");
                A.setAdapter(z);
                A.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        // Navigation is decided by the tab id, not its position. Position changes
                        // with the optional AEPS and money-transfer tabs.
                        int podId = buildReportTabs().get(position).getId();
                        buildReportTabs().get(position).getTitle();
                        if (podId == 100) {
                            Intent i = new Intent(a, ReportActivity.class);
                            ((Activity) a).startActivity(i);
                            ((Activity) a).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                        else if(podId==101){
                            Intent i = new Intent(a, HistoryActivity.class);
                            ((Activity) a).startActivity(i);
                            ((Activity) a).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                        else if (podId == 102) {
                            Intent i = new Intent(a, FundTransferActivity.class);
                            ((Activity) a).startActivity(i);
                            ((Activity) a).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (podId == 103) {
                            Intent i = new Intent(a, FundReceivedActivity.class);
                            ((Activity) a).startActivity(i);
                            ((Activity) a).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (podId == 104) {
                            Intent i = new Intent(a, AccountFillsActivity.class);
                            ((Activity) a).startActivity(i);
                            ((Activity) a).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (podId == 105) {
                            Intent i = new Intent(a, AepsReportActivity.class);
                            ((Activity) a).startActivity(i);
                            ((Activity) a).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (podId == 106) {
                            Intent i = new Intent(a, GetDMRHistoryActivity.class);
                            ((Activity) a).startActivity(i);
                            ((Activity) a).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });

            } else {
                // The grid is hidden if the tab list is empty. This can only happen when building
                // the list threw an exception before the first add.
                findViewById(R.id.report_tab_recharge).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(E);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Tabs 100 to 104 are always added. 105 is added only when AEPS is enabled, and 106 when any
     * of the three money-transfer flags is the exact string "true". Each id must match a branch in
     * the click handler, or tapping that tab does nothing.
     */
    public List<CounterEntry> buildReportTabs() {
        List<CounterEntry> items = new ArrayList<>();
        try {
            items.add(new CounterEntry(100, R.drawable.ic_clock, getResources().getString(R.string.title_nav_today_report), "100"));
              items.add(new CounterEntry(101, R.drawable.ic_event_note, getResources().getString(R.string.title_nav_reports), "101"));
           items.add(new CounterEntry(102, R.drawable.ic_phone_menu, getResources().getString(R.string.title_nav_fund_transfer), "102"));
            items.add(new CounterEntry(103, R.drawable.ic_credit_debit_new, getResources().getString(R.string.title_nav_fund_recv), "103"));
            items.add(new CounterEntry(104, R.drawable.trans_account_fill, getResources().getString(R.string.title_nav_account_fills), "104"));
            if(B.getAepsEnabled().equals("true")) {
                items.add(new CounterEntry(105, R.drawable.ic_aeps_report, getResources().getString(R.string.aeps_report), "105"));
            }
            if(B.getIpay().equals("true")||B.getImpsEko().equals("true")||B.getImpsTwo().equals("true")) {
                items.add(new CounterEntry(106, R.drawable.ic_add_money, getResources().getString(R.string.moneytransfer_report), "106"));
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(E);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return items;
    }
}
