/*
 * Shows the account history for a date range, a status filter and a search word. onCreate fills
 * both dates with today and loads at once. The View button reloads, and each date button opens a
 * picker that writes into its own field. loadHistory reads the current filter, dates and search
 * into first-page parameters and passes them to request, and send forwards them to
 * AccountHistoryLoader. show builds a new adapter from ComponentRegistry.viewListeners and gives
 * it the same filter values.
 */
package com.syvador.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvador.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.adapter.TransactionHistoryAdapter2;
import app.api.AccountHistoryLoader;
import app.listener.EventListener;
import app.payment.ComplaintRecord;
import app.util.ComponentRegistry;
import config.AppConstants;

/**
 * The account history over a date range, by status and keyword: the first page through AccountHistoryLoader,
 * shown by TransactionHistoryAdapter2, which pages, shares, files complaints and repeats recharges. A filed
 * complaint reloads the list.
 */
public class HistoryActivity extends RequestActivity implements View.OnClickListener, EventListener {

    public TextView fromDateView, toDateView;
    public Spinner filterView;
    public EditText searchView;
    public RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_history, getString(R.string.title_nav_reports), true);

        fromDateView = (TextView) findViewById(R.id.dt1);
        toDateView = (TextView) findViewById(R.id.dt2);
        // Dates are text in AppConstants.DATE_FORMAT with an English locale. The picker writes the
        // same form, so the fields can be sent as they are.
        String today = new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(new Date());
        fromDateView.setText(today);
        toDateView.setText(today);
        filterView = (Spinner) findViewById(R.id.filter);
        // "ALL" comes first and is the spinner's default selection, so the first load asks for
        // every status.
        filterView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"ALL",
                AppConstants.STATUS_SUCCESS, AppConstants.STATUS_PENDING, AppConstants.STATUS_FAILED,
                AppConstants.STATUS_REFUND, AppConstants.STATUS_CREDIT}));
        searchView = (EditText) findViewById(R.id.search);
        listView = (RecyclerView) findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.date1).setOnClickListener(this);
        findViewById(R.id.date2).setOnClickListener(this);
        findViewById(R.id.btn_view).setOnClickListener(this);
        loadHistory();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_view) {
            loadHistory();
        } else {
            // Only the two date buttons and btn_view have this listener, so any other id is a date
            // button: date1 picks the start date, anything else the end date.
            pickDate(view.getId() == R.id.date1 ? fromDateView : toDateView);
        }
    }

    public final void pickDate(final TextView dateView) {
        // The dialog opens on today's date, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The month is zero-based in both DatePicker and Calendar, so it passes through
                // unchanged.
                picked.set(year, monthOfYear, dayOfMonth);
                dateView.setText(new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The first page; the adapter asks for the next ones. */
    public final void loadHistory() {
        Map<String, String> params = params();
        // A count of "0" goes with PAGE_TYPE_FIRST for the opening page.
        params.put(AppConstants.KEY_COUNT, "0");
        params.put(AppConstants.KEY_PAGE_TYPE, AppConstants.PAGE_TYPE_FIRST);
        params.put(AppConstants.KEY_FILTER_TYPE, filterView.getSelectedItem().toString());
        params.put(AppConstants.KEY_START_DATE, fromDateView.getText().toString());
        params.put(AppConstants.KEY_END_DATE, toDateView.getText().toString());
        // An empty search is sent here as an empty string, while show gives the adapter "ALL" in
        // its place.
        params.put(AppConstants.KEY_SEARCH, searchView.getText().toString().trim());
        request(params);
    }

    @Override
    public void send(Map<String, String> params) {
        AccountHistoryLoader.getInstance(getApplicationContext()).request(this, AppConstants.ACTION_HISTORY_PAGE, params);
    }

    @Override
    public void show(String code, String message) {
        if (code.equals("HISTORY")) {
            String search = searchView.getText().toString().trim();
            // The shared hasMoreRecords flag is reset to true for each new first page, whatever an
            // earlier list left in it.
            AppConstants.hasMoreRecords = true;
            // The adapter gets a copy of viewListeners, so later changes to the shared list do not
            // alter its rows. This activity is passed as the EventListener the adapter reports to.
            listView.setAdapter(new TransactionHistoryAdapter2(context, new ArrayList<>(ComponentRegistry.viewListeners), this,
                    filterView.getSelectedItem().toString(), fromDateView.getText().toString(),
                    toDateView.getText().toString(), search.length() > 0 ? search : "ALL"));
        } else {
            // On any other code the old rows are cleared before the alert.
            listView.setAdapter(null);
            // Only ELSE and ERROR show the server's message; any other code shows the generic
            // server text.
            alert(code.equals("ELSE") || code.equals("ERROR") ? message : getString(R.string.server));
        }
    }

    /** A complaint was filed: its row's label changes, so the page is loaded again. */
    @Override
    public void onEvent(ComplaintRecord record) {
        loadHistory();
    }
}
