/*
 * Shows a balance report for a chosen date range, as one main-account panel and, when the session
 * allows it, a second DMR-account panel. onCreate fills both date fields with today and requests
 * the main report at once; the View button requests it again for the dates shown. Every answer
 * comes back through onResult, which picks a path by response type. A main answer can chain a DMR
 * request, so the DMR panel is filled only after the main one. Both panels read their figures from
 * shared objects in ComponentRegistry rather than from the response text.
 */
package com.syvador.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.api.BalanceReportRequest;
import app.api.UserBalanceFetcher;

import com.syvador.R;

import app.session.AppSessionStore;

import app.util.ComponentRegistry;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AppCompatDelegate;

import app.listener.ResponseListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import config.AppConstants;

import config.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Serves as its own click handler for the two date rows and the View button, and as the listener
 * that both report fetchers call back with a response type and body.
 */
public class ReportActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public static final String TAG = ReportActivity.class.getSimpleName();
    public Toolbar toolbar;
    /**
     * The text in the two date fields is what gets sent as the range, so whatever a picker writes
     * here is used by the next request.
     */
    public TextView fromDateView, toDateView, userNameView;
    public LinearLayout mainAccountLayout;
    public TextView mainOpeningBalance, mainClosingBalance, mainAddBalance, mainBalTransfer, mainTotalRecharge, mainAddOldRefund, mainCommission, mainSurcharge;
    public LinearLayout dmrAccountLayout;
    public TextView dmrOpeningBalance, dmrClosingBalance, dmrAddBalance, dmrBalTransfer, dmrTotalRecharge, dmrAddOldRefund, dmrCommission, dmrSurcharge;

    /**
     * One dialog is shared by both requests, so the main and DMR loads show the same spinner in
     * turn.
     */
    public ProgressDialog progressDialog;
    public AppSessionStore sessionManager;
    public Context context;
    public ResponseListener responseListener;
    public Calendar calendar;
    public DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    /**
     * These starting values are replaced with today in onCreate before any picker can open; months
     * are zero-based, as in Calendar and DatePickerDialog.
     */
    public int fromYear = 2017, fromMonth = 1, fromDay = 1;
    public int toYear = 2017, toMonth = 1, toDay = 1;

    static {
        // Lets AppCompat load vector drawables referenced through resources on older platform
        // levels; it runs once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, since no field here takes typed
        // input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_report);
        context = this;
        responseListener = this;
        // The session supplies the API token for every request and the flag that decides whether
        // the DMR panel appears.
        sessionManager = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(context);
        // Because the dialog cannot be cancelled, it stays up until onResult closes it, which
        // blocks input while a request is in flight.
        progressDialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(AppConstants.REPORT_TITLE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        calendar = Calendar.getInstance();
        // Both pickers start at today; Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromMonth = calendar.get(Calendar.MONTH);
        fromYear = calendar.get(Calendar.YEAR);
        toDay = calendar.get(Calendar.DAY_OF_MONTH);
        toMonth = calendar.get(Calendar.MONTH);
        toYear = calendar.get(Calendar.YEAR);
        fromDateView = (TextView) findViewById(R.id.dt1);
        toDateView = (TextView) findViewById(R.id.dt2);

        userNameView = (TextView) findViewById(R.id.user);
        mainAccountLayout = (LinearLayout) findViewById(R.id.account_main);
        mainOpeningBalance = (TextView) findViewById(R.id.main_openingbal);
        mainClosingBalance = (TextView) findViewById(R.id.main_closingbalance);
        mainAddBalance = (TextView) findViewById(R.id.main_addbalance);
        mainBalTransfer = (TextView) findViewById(R.id.main_baltransfer);
        mainTotalRecharge = (TextView) findViewById(R.id.main_totalrecharge);
        mainAddOldRefund = (TextView) findViewById(R.id.main_addoldrefund);
        mainCommission = (TextView) findViewById(R.id.main_commission);
        mainSurcharge = (TextView) findViewById(R.id.main_surcharge);

        dmrAccountLayout = (LinearLayout) findViewById(R.id.account_dmr);
        dmrOpeningBalance = (TextView) findViewById(R.id.dmr_openingbal);
        dmrClosingBalance = (TextView) findViewById(R.id.dmr_closingbalance);
        dmrAddBalance = (TextView) findViewById(R.id.dmr_addbalance);
        dmrBalTransfer = (TextView) findViewById(R.id.dmr_baltransfer);
        dmrTotalRecharge = (TextView) findViewById(R.id.dmr_totalrecharge);
        dmrAddOldRefund = (TextView) findViewById(R.id.dmr_addoldrefund);
        dmrCommission = (TextView) findViewById(R.id.dmr_commission);
        dmrSurcharge = (TextView) findViewById(R.id.dmr_surcharge);

        // Both fields start as today in AppConstants.DATE_FORMAT, so the first report covers a
        // single day.
        fromDateView.setText(new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(new Date(System.currentTimeMillis())));
        toDateView.setText(new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(new Date(System.currentTimeMillis())));
        findViewById(R.id.date1).setOnClickListener(this);
        findViewById(R.id.date2).setOnClickListener(this);
        findViewById(R.id.btn_view).setOnClickListener(this);
        // The report loads once on open without a button press. Its answer arrives in onResult
        // with the type "RPM".
        requestMainReport(fromDateView.getText().toString().trim(), toDateView.getText().toString().trim());
    }

    @Override
    public void onClick(View view) {
        // Any exception while handling a click is logged to Crashlytics and swallowed, so the
        // screen stays open.
        try {
            switch (view.getId()) {
                case R.id.date1:
                    showFromDatePicker();
                    break;
                case R.id.date2:
                    showToDatePicker();
                    break;
                case R.id.btn_view:
                    requestMainReport(fromDateView.getText().toString().trim(), toDateView.getText().toString().trim());
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String responseType, String response) {
        try {
            // The dialog is closed first so that a chained DMR request can show it again cleanly.
            hideProgress();
            // "RPM" carries the main account report, "RPD" the DMR account report
            if (responseType.equals("RPM")) {
                showMainReport();
                // Only the exact string "true" enables the DMR panel; any other value hides it and
                // sends no second request.
                if (sessionManager.getSeparateDmrBalance().equals("true")) {
                    requestDmrReport(fromDateView.getText().toString().trim(), toDateView.getText().toString().trim());
                    // The DMR request reuses the dates currently in the fields, which match the
                    // range of the main report only if the user has not picked new dates while it
                    // loaded.
                    dmrAccountLayout.setVisibility(View.VISIBLE);
                } else {
                    dmrAccountLayout.setVisibility(View.GONE);
                }
            } else if (responseType.equals("RPD")) {
                showDmrReport();
            } else if (responseType.equals("ERROR")) {
                // For an error response, the response body itself is used as the message text.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            } else {
                // Any response type other than the three handled above gets a generic server
                // message.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * This sends the DMR balance report request, whose answer comes back with the type "RPD". It
     * is only called after the main report arrives.
     */
    public final void requestDmrReport(String fromDate, String toDate) {
        try {
            // Without a connection no request is sent and no spinner appears; only a warning
            // dialog is shown.
            if (NetworkUtil.instance.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                showProgress();
                // These are the same four parameters the main request sends; only the fetcher and
                // the URL differ.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, sessionManager.getApiToken());
                params.put(AppConstants.PARAM_FROM_DATE, fromDate);
                params.put(AppConstants.PARAM_TO_DATE, toDate);
                params.put(AppConstants.PARAM_FORMAT, AppConstants.DEFAULT_FORMAT);
                BalanceReportRequest.getInstance(context).sendRequest(responseListener, AppConstants.BALANCE_REPORT_URL, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the main balance request for the given dates; its answer reaches onResult as "RPM",
     * which may then trigger the DMR request.
     */
    public final void requestMainReport(String fromDate, String toDate) {
        try {
            if (NetworkUtil.instance.isConnected(getApplicationContext())) {
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_API_TOKEN, sessionManager.getApiToken());
                params.put(AppConstants.PARAM_FROM_DATE, fromDate);
                params.put(AppConstants.PARAM_TO_DATE, toDate);
                params.put(AppConstants.PARAM_FORMAT, AppConstants.DEFAULT_FORMAT);
                UserBalanceFetcher.getInstance(context).sendRequest(responseListener, AppConstants.USER_BALANCE_URL, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads every figure from ComponentRegistry.nodeHelper rather than from the response string
     * passed to onResult.
     */
    public final void showMainReport() {
        try {
            mainAccountLayout.setVisibility(View.VISIBLE);
            userNameView.setText(ComponentRegistry.nodeHelper.getUser());
            mainOpeningBalance.setText(ComponentRegistry.nodeHelper.getOpeningBalance());
            mainClosingBalance.setText(ComponentRegistry.nodeHelper.getClosingBalance());
            mainAddBalance.setText(ComponentRegistry.nodeHelper.getAddBalance());
            mainBalTransfer.setText(ComponentRegistry.nodeHelper.getBalanceTransfer());
            mainTotalRecharge.setText(ComponentRegistry.nodeHelper.getTotalRecharge());
            mainAddOldRefund.setText(ComponentRegistry.nodeHelper.getAddOldRefund());
            mainCommission.setText(ComponentRegistry.nodeHelper.getCommission());
            mainSurcharge.setText(ComponentRegistry.nodeHelper.getSurcharge());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads every figure from ComponentRegistry.markerHelper, in the same layout as the main
     * panel.
     */
    public final void showDmrReport() {
        try {
            dmrAccountLayout.setVisibility(View.VISIBLE);
            dmrOpeningBalance.setText(ComponentRegistry.markerHelper.getOpeningBalance());
            dmrClosingBalance.setText(ComponentRegistry.markerHelper.getClosingBalance());
            dmrAddBalance.setText(ComponentRegistry.markerHelper.getAddBalance());
            dmrBalTransfer.setText(ComponentRegistry.markerHelper.getBalanceTransfer());
            dmrTotalRecharge.setText(ComponentRegistry.markerHelper.getTotalRecharge());
            dmrAddOldRefund.setText(ComponentRegistry.markerHelper.getAddOldRefund());
            dmrCommission.setText(ComponentRegistry.markerHelper.getCommission());
            dmrSurcharge.setText(ComponentRegistry.markerHelper.getSurcharge());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The isShowing check keeps a second request from showing the dialog again while it is already
     * up.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Dismisses only when the dialog is showing, so an answer that arrives with no dialog on
     * screen is harmless.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The picker opens at the last date chosen here, or at today if none has been chosen yet.
     */
    public final void showFromDatePicker() {
        try {
            fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // The month is zero-based, so it is raised by one before the month/day/year
                    // string is built; integer addition happens before concatenation, so month 0
                    // becomes "1/".
                    Date d = new Date(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                    fromDateView.setText(new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(d));
                    // Choosing a date only updates the field and the stored values; no report is
                    // requested until View is pressed.
                    fromYear = year;
                    fromMonth = monthOfYear;
                    fromDay = dayOfMonth;
                }
            }, fromYear, fromMonth, fromDay);
            fromDatePickerDialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Works like the from-date picker, but for the end of the range.
     */
    public final void showToDatePicker() {
        try {
            toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // The same month adjustment as in the from-date picker applies here.
                    Date d = new Date(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                    toDateView.setText(new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(d));
                    toYear = year;
                    toMonth = monthOfYear;
                    toDay = dayOfMonth;
                }
            }, toYear, toMonth, toDay);
            toDatePickerDialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
