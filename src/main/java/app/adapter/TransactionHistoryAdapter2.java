/*
 * Shows account transactions as RecyclerView rows, styles each row by its type, loads further
 * pages as the user scrolls, and handles three row actions: repeating a recharge, sharing a
 * snapshot and raising a complaint. Rows live in two lists. transactions is what is shown;
 * allTransactions keeps every row loaded so far so that filterTransactions can rebuild the shown
 * list from it. Binding the last row calls fetchPage, whose reply comes back to onResult, which
 * appends the new rows and sets the shared hasMoreRecords flag. A complaint runs through a confirm
 * alert, showComplainDialog and postComplaint, and its reply also lands in onResult. Both requests
 * share one progress dialog: each request shows it and onResult hides it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AccountHistoryLoader;
import app.api.RefundRequest;

import com.syvador.R;
import com.syvador.activity.DthActivity;
import com.syvador.activity.PrepaidActivity;

import app.payment.ComplaintRecord;

import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import config.AppConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.squareup.picasso.Picasso;

import app.listener.EventListener;
import app.listener.ResponseListener;

import app.share.ShareUtil;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Rows are bound from ComplaintRecord objects. As a ResponseListener, the adapter receives in
 * onResult the replies to the page and complaint requests it starts itself.
 */
public class TransactionHistoryAdapter2 extends RecyclerView.Adapter<TransactionHistoryAdapter2.TransactionViewHolder>
        implements ResponseListener {

    /**
     * Simple class name, logged to Crashlytics ahead of each recorded exception so the report
     * shows which class failed.
     */
    private static final String TAG = TransactionHistoryAdapter2.class.getSimpleName();
    private final Context context;
    /**
     * Optional. onResult checks it for null and calls it only for a COMP reply.
     */
    private EventListener historyListener;
    /**
     * Filter, date range and search term the list was first loaded with. They are kept so that
     * each page request repeats the same query with only a new offset.
     */
    private String filterType, fromDate, toDate, searchKey;
    private LayoutInflater inflater;
    /**
     * Rows currently shown. getItemCount and every bind read this list, and filterTransactions
     * clears and refills it.
     */
    private List<ComplaintRecord> transactions;
    /**
     * Every row loaded so far, whatever the current filter. Filtering reads from it, and paging
     * counts it for the offset.
     */
    private List<ComplaintRecord> allTransactions;
    /**
     * Session store that supplies the API token for both requests and the domain and path parts of
     * the provider icon URL.
     */
    private AppSessionStore prefs;

    /**
     * Always this adapter, so both request helpers deliver their replies to onResult here.
     */
    private ResponseListener apiCallback;
    private ProgressDialog progressDialog;

    /**
     * Written by openRepeatActivity from the matched registry entry and the clicked row, then put
     * into the intent. They start empty, and each repeat click overwrites them.
     */
    private String providerCode = "", icon = "", providerName = "", mobileNumber = "", amount = "";

    /**
     * The list passed in is used directly, not copied. filterType, fromDate, toDate and searchKey
     * are read only later, by the paging request in onBindViewHolder.
     */
    public TransactionHistoryAdapter2(Context context, List<ComplaintRecord> transactions, EventListener historyListener, String filterType, String fromDate, String toDate, String searchKey) {
        this.context = context;
        this.transactions = transactions;
        this.historyListener = historyListener;
        this.apiCallback = this;
        this.filterType = filterType;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.searchKey = searchKey;

        // Created once per adapter and reused by every bind and request for the token and icon URL
        // parts.
        prefs = new AppSessionStore(context);

        // Looked up from the context. onCreateViewHolder inflates rows with the parent's own
        // inflater, not with this field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Snapshot of the initial rows, used as the source when filtering. The adapter keeps the
        // caller's list itself in transactions and clears and refills it in place, so the caller's
        // list changes too.
        // onResult adds each later page to the snapshot as well.
        allTransactions = new ArrayList<ComplaintRecord>();
        allTransactions.addAll(this.transactions);

        // One dialog instance serves both the page request and the complaint request, so
        // showProgress and hideProgress act on whichever request is in flight.
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the user cannot dismiss it while a request is in flight. hideProgress
        // in onResult is what closes it.
        progressDialog.setCancelable(false);
    }

    /**
     * Fills a row by its type and, when the row is the last one, may request the next page.
     * Everything runs inside one try, so a failure part way through leaves the row as far as it
     * got, logs the exception and skips the paging check below.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final TransactionViewHolder holder, int position) {
        try {
            // The size check runs first, so an empty list skips the row setup. RecyclerView does
            // not bind at all when getItemCount returns zero.
            if (transactions.size() > 0 && transactions != null) {

                // The icon URL is the files domain, then the icon path, then the row's operator
                // name, then the image extension, joined with no separators. The operator name
                // must therefore match the stored file name exactly.
                String iconUrl = prefs.getFilesDomain() + prefs.getIcon() + transactions.get(position).getOpName() + AppConstants.IMAGE_EXTENSION;
                // Picasso loads asynchronously and ties the request to this ImageView, so on a
                // recycled holder this load replaces the one started for the earlier row.
                Picasso.get().load(iconUrl).into(holder.providerIcon);
                // Reset because holders are reused. A branch below may have set it GONE for a row
                // without a balance, and without this reset a later row that has a balance would
                // stay hidden.
                holder.balanceText.setVisibility(View.VISIBLE);

                // The row type in getStatus() picks the layout. Credit and refund rows show the deduction
                // line. Transfer and adjustment rows hide the refund card but keep repeat. Refund
                // rows hide repeat. Any other type hides all three action views. Only debit rows
                // show the loading bar.
                if (transactions.get(position).getStatus().equals(AppConstants.TYPE_CREDIT)) {

                    // Credit rows put the rupee sign and a minus before the amount. For example,
                    // an amount of "250" shows as the sign followed by -250.
                    holder.loadingBar.setVisibility(View.GONE);
                    // The amount is shown only when it is non-empty and not exactly "0". "0" is
                    // hidden, but "0.00" still shows. INVISIBLE keeps the amount's space in the
                    // layout, so the row does not shift.
                    if (transactions.get(position).getAmount().length() > 0 && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")) {
                        holder.amountText.setVisibility(View.VISIBLE);
                        holder.amountText.setTextColor(Color.BLACK);
                        holder.amountText.setText(context.getResources().getString(R.string.ruppe_sign) + "-" + transactions.get(position).getAmount());
                    } else {
                        holder.amountText.setVisibility(View.INVISIBLE);
                    }
                    holder.mobileNumberText.setText(transactions.get(position).getMobileNumber());
                    holder.statusText.setText(transactions.get(position).getStatus());
                    // Color.parseColor throws on a malformed color string. The outer catch would
                    // then stop binding this row and skip the paging check.
                    holder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_CREDIT));
                    holder.providerText.setText(transactions.get(position).getOpName());

                    // Every branch sets deductionLayout and balanceLayout, so a recycled holder
                    // never keeps the previous row's setting.
                    holder.deductionLayout.setVisibility(View.VISIBLE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    holder.deductionText.setText(context.getResources().getString(R.string.ruppe_sign) + " " +
                            transactions.get(position).getDeduction());

                    // A blank balance hides only the text. balanceLayout itself stays visible.
                    if (transactions.get(position).getBalance().length() > 0) {
                        holder.balanceText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getBalance());
                    } else {
                        holder.balanceText.setVisibility(View.GONE);
                    }

                    // The operator transaction id line appears only when the id is non-empty. A
                    // null id throws here and ends the bind through the outer catch.
                    if (transactions.get(position).getOpTranId().length() > 0) {
                        holder.txnHideLayout.setVisibility(View.VISIBLE);
                        holder.txnIdText.setText(transactions.get(position).getOpTranId());
                    } else {
                        holder.txnHideLayout.setVisibility(View.GONE);
                    }

                    // A failure here, such as a null timestamp, falls back to the raw timestamp
                    // text and is reported, so the rest of the row still binds.
                    try {
                        // The DEFAULT_DATE value is shown as is rather than parsed. Any other
                        // value goes through formatDate, which returns its input unchanged when
                        // parsing fails.
                        if (!transactions.get(position).getTimestamp().equals(AppConstants.DEFAULT_DATE)) {
                            holder.timeText.setText(formatDate(transactions.get(position).getTimestamp()));
                        } else {
                            holder.timeText.setText(transactions.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timeText.setText(transactions.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summaryText.setText(transactions.get(position).getSummary());

                    // The action label is the row's complaint status. onClick acts on it only when
                    // the label reads exactly "Complain".
                    holder.refundButton.setText(transactions.get(position).getComplaintStatus());
                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.refundButton.setVisibility(View.VISIBLE);
                    holder.repeatButton.setVisibility(View.VISIBLE);

                } else if (transactions.get(position).getStatus().equals(AppConstants.TYPE_DEBIT)) {

                    // Debit rows show the loading bar, use the debit color and hide the deduction
                    // line. The amount keeps the same minus prefix as credit rows.
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    if (transactions.get(position).getAmount().length() > 0 && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")) {
                        holder.amountText.setVisibility(View.VISIBLE);
                        holder.amountText.setTextColor(Color.BLACK);
                        holder.amountText.setText(context.getResources().getString(R.string.ruppe_sign) + "-" + transactions.get(position).getAmount());
                    } else {
                        holder.amountText.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumberText.setText(transactions.get(position).getMobileNumber());
                    holder.statusText.setText(transactions.get(position).getStatus());
                    holder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_DEBIT));
                    holder.providerText.setText(transactions.get(position).getOpName());

                    // Unlike credit rows, no deduction text is set here, because the line is
                    // hidden.
                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (transactions.get(position).getBalance().length() > 0) {
                        holder.balanceText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getBalance());
                    } else {
                        holder.balanceText.setVisibility(View.GONE);
                    }

                    if (transactions.get(position).getOpTranId().length() > 0) {
                        holder.txnHideLayout.setVisibility(View.VISIBLE);
                        holder.txnIdText.setText(transactions.get(position).getOpTranId());
                    } else {
                        holder.txnHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!transactions.get(position).getTimestamp().equals(AppConstants.DEFAULT_DATE)) {
                            holder.timeText.setText(formatDate(transactions.get(position).getTimestamp()));
                        } else {
                            holder.timeText.setText(transactions.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timeText.setText(transactions.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summaryText.setText(transactions.get(position).getSummary());

                    holder.refundButton.setText(transactions.get(position).getComplaintStatus());
                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.refundButton.setVisibility(View.VISIBLE);
                    holder.repeatButton.setVisibility(View.VISIBLE);

                } else if (transactions.get(position).getStatus().equals(AppConstants.TYPE_TRANSFER)) {

                    // Transfer rows show the amount after a space with no sign, and use the
                    // transfer color. The refund action is hidden, but its label is still set.
                    holder.loadingBar.setVisibility(View.GONE);
                    holder.mobileNumberText.setText(transactions.get(position).getMobileNumber());

                    if (transactions.get(position).getAmount().length() > 0 && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")) {
                        holder.amountText.setVisibility(View.VISIBLE);
                        holder.amountText.setTextColor(Color.BLACK);
                        holder.amountText.setText(context.getResources().getString(R.string.ruppe_sign) + " " +
                                transactions.get(position).getAmount());
                    } else {
                        holder.amountText.setVisibility(View.INVISIBLE);
                    }

                    holder.statusText.setText(transactions.get(position).getStatus());
                    holder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_TRANSFER));
                    holder.providerText.setText(transactions.get(position).getOpName());

                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (transactions.get(position).getBalance().length() > 0) {
                        holder.balanceText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getBalance());
                    } else {
                        holder.balanceText.setVisibility(View.GONE);
                    }

                    if (transactions.get(position).getOpTranId().length() > 0) {
                        holder.txnHideLayout.setVisibility(View.VISIBLE);
                        holder.txnIdText.setText(transactions.get(position).getOpTranId());
                    } else {
                        holder.txnHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!transactions.get(position).getTimestamp().equals(AppConstants.DEFAULT_DATE)) {
                            holder.timeText.setText(formatDate(transactions.get(position).getTimestamp()));
                        } else {
                            holder.timeText.setText(transactions.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timeText.setText(transactions.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summaryText.setText(transactions.get(position).getSummary());

                    holder.refundButton.setText(transactions.get(position).getComplaintStatus());
                    holder.refundCard.setVisibility(View.GONE);
                    holder.refundButton.setVisibility(View.GONE);
                    holder.repeatButton.setVisibility(View.VISIBLE);

                } else if (transactions.get(position).getStatus().equals(AppConstants.TYPE_ADJUSTMENT)) {

                    // Adjustment rows put a plus before the amount, for example "+100" after the
                    // rupee sign, and show the status in plain black.
                    holder.loadingBar.setVisibility(View.GONE);
                    if (transactions.get(position).getAmount().length() > 0 && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")
                            && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")) {
                        holder.amountText.setVisibility(View.VISIBLE);
                        holder.amountText.setTextColor(Color.BLACK);
                        holder.amountText.setText(context.getResources().getString(R.string.ruppe_sign) + "+" + transactions.get(position).getAmount());
                    } else {
                        holder.amountText.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumberText.setText(transactions.get(position).getMobileNumber());
                    holder.statusText.setText(transactions.get(position).getStatus());
                    holder.statusText.setTextColor(Color.BLACK);
                    holder.providerText.setText(transactions.get(position).getOpName());

                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (transactions.get(position).getBalance().length() > 0) {
                        holder.balanceText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getBalance());
                    } else {
                        holder.balanceText.setVisibility(View.GONE);
                    }

                    if (transactions.get(position).getOpTranId().length() > 0) {
                        holder.txnHideLayout.setVisibility(View.VISIBLE);
                        holder.txnIdText.setText(transactions.get(position).getOpTranId());
                    } else {
                        holder.txnHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!transactions.get(position).getTimestamp().equals(AppConstants.DEFAULT_DATE)) {
                            holder.timeText.setText(formatDate(transactions.get(position).getTimestamp()));
                        } else {
                            holder.timeText.setText(transactions.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timeText.setText(transactions.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summaryText.setText(transactions.get(position).getSummary());

                    holder.refundButton.setText(transactions.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.GONE);
                    holder.refundButton.setVisibility(View.GONE);
                    holder.repeatButton.setVisibility(View.VISIBLE);

                } else if (transactions.get(position).getStatus().equals(AppConstants.TYPE_REFUND)) {

                    // Refund rows show the amount with no sign, reuse the credit color for the
                    // status and show the deduction line filled from getDeduction.
                    holder.loadingBar.setVisibility(View.GONE);
                    if (transactions.get(position).getAmount().length() > 0 && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")) {
                        holder.amountText.setVisibility(View.VISIBLE);
                        holder.amountText.setTextColor(Color.BLACK);
                        holder.amountText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getAmount());
                    } else {
                        holder.amountText.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumberText.setText(transactions.get(position).getMobileNumber());
                    holder.statusText.setText(transactions.get(position).getStatus());
                    holder.statusText.setTextColor(Color.parseColor(AppConstants.COLOR_CREDIT));
                    holder.providerText.setText(transactions.get(position).getOpName());

                    holder.deductionLayout.setVisibility(View.VISIBLE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    holder.deductionText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getDeduction());

                    if (transactions.get(position).getBalance().length() > 0) {
                        holder.balanceText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getBalance());
                    } else {
                        holder.balanceText.setVisibility(View.GONE);
                    }

                    if (transactions.get(position).getOpTranId().length() > 0) {
                        holder.txnHideLayout.setVisibility(View.VISIBLE);
                        holder.txnIdText.setText(transactions.get(position).getOpTranId());
                    } else {
                        holder.txnHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!transactions.get(position).getTimestamp().equals(AppConstants.DEFAULT_DATE)) {
                            holder.timeText.setText(formatDate(transactions.get(position).getTimestamp()));
                        } else {
                            holder.timeText.setText(transactions.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timeText.setText(transactions.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summaryText.setText(transactions.get(position).getSummary());

                    holder.refundButton.setText(transactions.get(position).getComplaintStatus());
                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.refundButton.setVisibility(View.VISIBLE);
                    holder.repeatButton.setVisibility(View.GONE);

                } else {

                    // Any status that matches none of the known types lands here: amount with no
                    // sign, black status text and no deduction line.
                    holder.loadingBar.setVisibility(View.GONE);
                    if (transactions.get(position).getAmount().length() > 0 && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")
                            && !transactions.get(position).getAmount().equals("")
                            && !transactions.get(position).getAmount().equals("0")) {
                        holder.amountText.setVisibility(View.VISIBLE);
                        holder.amountText.setTextColor(Color.BLACK);
                        holder.amountText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getAmount());
                    } else {
                        holder.amountText.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumberText.setText(transactions.get(position).getMobileNumber());
                    holder.statusText.setText(transactions.get(position).getStatus());
                    holder.statusText.setTextColor(Color.BLACK);
                    holder.providerText.setText(transactions.get(position).getOpName());

                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (transactions.get(position).getBalance().length() > 0) {
                        holder.balanceText.setText(context.getResources().getString(R.string.ruppe_sign) + " " + transactions.get(position).getBalance());
                    } else {
                        holder.balanceText.setVisibility(View.GONE);
                    }

                    if (transactions.get(position).getOpTranId().length() > 0) {
                        holder.txnHideLayout.setVisibility(View.VISIBLE);
                        holder.txnIdText.setText(transactions.get(position).getOpTranId());
                    } else {
                        holder.txnHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!transactions.get(position).getTimestamp().equals(AppConstants.DEFAULT_DATE)) {
                            holder.timeText.setText(formatDate(transactions.get(position).getTimestamp()));
                        } else {
                            holder.timeText.setText(transactions.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.timeText.setText(transactions.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summaryText.setText(transactions.get(position).getSummary());

                    holder.refundButton.setText(transactions.get(position).getComplaintStatus());
                    // All three actions are hidden, so a click on this row can reach neither the
                    // refund nor the repeat handling. Share stays available.
                    holder.refundCard.setVisibility(View.GONE);
                    holder.refundButton.setVisibility(View.GONE);
                    holder.repeatButton.setVisibility(View.GONE);
                }

            }

            // Paging trigger: binding the last row requests the next page, using the loaded row
            // count as the offset. With 50 rows loaded, count is "50" and the request asks for
            // rows after the first 50. The request is sent only while the shared hasMoreRecords
            // flag is set and at least 50 rows are present, so a short first page never pages.
            // None is sent while a page is loading, with its progress dialog showing.
            if (position == getItemCount() - 1) {
                // The offset comes from allTransactions, not from the shown list. While a filter
                // narrows the view, the request therefore still skips every row already loaded.
                String count = Integer.toString(allTransactions.size());
                // getItemCount counts the shown list here. While a filter leaves fewer than
                // PAGE_SIZE rows, binding the last one requests nothing.
                if (AppConstants.hasMoreRecords && getItemCount() >= AppConstants.PAGE_SIZE && !progressDialog.isShowing()) {
                    // When offline, fetchPage shows a network warning and no progress dialog. Each
                    // later bind of the last row then shows the warning again.
                    fetchPage(count, AppConstants.PAGE_TYPE_MORE, filterType, fromDate, toDate, searchKey);
                }
            }

        } catch (Exception e) {
            // Only logged. Nothing is shown to the user, and the row keeps whatever was bound
            // before the failure.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * @param dateStr DATE FORMAT CONVERTER
     * @return String
     */
    private String formatDate(String dateStr) {

        // Convert the original format into output format
        String outputDateStr = "";

        // Reads "yyyy-MM-dd'T'HH:mm:ss" and writes the day, month and year, a line break, then a
        // 12-hour time with AM or PM. For example, a time of 14:30:00 becomes 02:30 PM on the
        // second line. Locale.ENGLISH keeps the AM and PM markers in English whatever the device
        // language.
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // parse reads from the start of the text and ignores anything after the seconds, so a
            // value with fractional seconds still parses. The value is read in the device's
            // default time zone.
            Date date = inputFormat.parse(dateStr);
            DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy\nhh:mm aa", Locale.ENGLISH);
            outputDateStr = outputFormat.format(date);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            // On any failure the input comes back unchanged, so the caller shows the raw
            // timestamp.
            outputDateStr = dateStr;
        }

        return outputDateStr;
    }

    /**
     * @param count
     * @param pageType
     * @param filter
     * @param sdate
     * @param edate
     * @param search FETCHING PAGING DATA
     */
    private void fetchPage(final String count, final String pageType, final String filter,
                           final String sdate, final String edate, final String search) {

        // Builds the history query and sends it through AccountHistoryLoader. The reply arrives in
        // onResult through apiCallback. Failures while building or sending are only logged, and
        // the dialog would then stay up until a reply arrives.
        try {
            if (NetworkUtil.connectionChecker.isConnected(context)) {

                progressDialog.setMessage("Please wait loading...");
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);

                // Shown before the request, so the isShowing check in onBindViewHolder blocks
                // another page request until onResult hides the dialog.
                showProgress();

                String keywords = search;
                // A search term of exactly "ALL" is sent as an empty keyword. Any other term,
                // including an empty one, is sent as is. A null search throws here and is caught
                // below.
                if (search.equals("ALL")) {
                    keywords = "";
                }

                // Every value is a string, including the offset count, and each request also
                // carries the app source marker.
                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.KEY_TOKEN, prefs.getApiToken());
                params.put(AppConstants.KEY_COUNT, count);
                params.put(AppConstants.KEY_PAGE_TYPE, pageType);
                params.put(AppConstants.KEY_FILTER_TYPE, filter);
                params.put(AppConstants.KEY_START_DATE, sdate);
                params.put(AppConstants.KEY_END_DATE, edate);
                params.put(AppConstants.KEY_SEARCH, keywords);
                params.put(AppConstants.KEY_SOURCE, AppConstants.SOURCE_APP);

                // For a HISTORY reply, onResult reads the new rows from
                // ComponentRegistry.viewListeners rather than from the reply's message.
                AccountHistoryLoader.getInstance(context).request(apiCallback,
                        AppConstants.ACTION_HISTORY_PAGE, params);
            } else {
                // Offline: a warning is shown, and no request or progress dialog starts.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * @param text FILTER DATA
     */
    public void filterTransactions(String text) {

        // Rebuilds the shown list from allTransactions. An empty text restores every loaded row.
        // Otherwise a row is kept when its balance, status or operator transaction id contains the
        // text, ignoring case. For example, "cre" keeps a row whose status is "Credit". The
        // else-if chain adds each row at most once, even when several fields match.
        try {
            // Both the text and each field are lowercased with the same default locale, so the
            // comparison is consistent on either side.
            text = text.toLowerCase(Locale.getDefault());
            transactions.clear();
            if (text.length() == 0) {
                transactions.addAll(allTransactions);
            } else {
                for (ComplaintRecord record : allTransactions) {
                    // Only these three fields are searched. Mobile number, operator name and
                    // amount are not matched.
                    if (record.getBalance().toLowerCase(Locale.getDefault()).contains(text)) {
                        transactions.add(record);
                    } else if (record.getStatus().toLowerCase(Locale.getDefault()).contains(text)) {
                        transactions.add(record);
                    } else if (record.getOpTranId().toLowerCase(Locale.getDefault()).contains(text)) {
                        transactions.add(record);
                    }
                }
            }
            // Triggers a full refresh after the rebuild. If the new last row gets bound, the
            // paging check in onBindViewHolder may then request more rows.
            notifyDataSetChanged();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Draws the view, with its background or white, into a bitmap.
     *
     * @param view view to capture
     * @return Bitmap
     */
    private Bitmap captureViewBitmap(View view) {
        // Returns null when the bitmap cannot be made. For example, a view not yet laid out has a
        // width or height of zero, and createBitmap rejects that size.
        Bitmap bitmap = null;
        try {
            // ARGB_8888 uses four bytes per pixel, so a 1080 by 600 view needs about 2.6 MB (1080
            // × 600 × 4 = 2,592,000 bytes).
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The background is drawn first, or white when there is none, so transparent parts of
            // the view do not come out transparent in the shared image.
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            // Draws the view and its children on top, into the same bitmap.
            view.draw(canvas);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Dismisses only when the dialog is showing, so onResult can call it for every reply,
     * including replies for which no dialog was shown.
     */
    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history, parent, false);
        return new TransactionViewHolder(view);
    }

    /**
     * The isShowing guard stops a second call from reshowing an already visible dialog.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Counts the shown, possibly filtered, list rather than allTransactions.
     */
    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Handles replies to both requests by their code. HISTORY and ELSE drive paging. COMP shows
     * success and notifies historyListener. ERROR shows the reply's message. Any other code shows
     * a generic server warning.
     */
    @Override
    public void onResult(String code, String msg) {

        try {
            // Hidden first, whatever the code, so the dialog never stays up after a reply, even if
            // the handling below throws.
            hideProgress();

            // A null code throws in the switch. The dialog is already hidden, and the catch only
            // logs.
            switch (code) {
                case "HISTORY":
                    // Any non-empty page is appended, a short last one too; the "ELSE" response
                    // (an empty page) is what turns paging off.
                    if (ComponentRegistry.viewListeners.size() > 0) {
                        // Rows go to the visible list and to allTransactions, so a later filter
                        // searches them too, not just the first page the adapter
                        // was built with.
                        transactions.addAll(ComponentRegistry.viewListeners);
                        allTransactions.addAll(ComponentRegistry.viewListeners);
                        // This is a static field in AppConstants, so any code reading the flag
                        // sees the change, not just this adapter.
                        AppConstants.hasMoreRecords = true;
                        // Rebinds the visible rows. The next page is requested only once the new
                        // last row is bound and the flag is still set.
                        notifyDataSetChanged();
                    }
                    break;

                case "ELSE":
                    // The last row no longer triggers page requests. This adapter sets the flag
                    // back to true only on a HISTORY reply that carries rows.
                    AppConstants.hasMoreRecords = false;
                    break;

                case "COMP":
                    // Shows msg as the success text.
                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(context.getString(R.string.success))
                            .setContentText(msg)
                            .show();
                    if (historyListener != null) {
                        // The listener receives a newly constructed ComplaintRecord, not the row
                        // the complaint was about.
                        historyListener.onEvent(new ComplaintRecord());
                    }
                    break;

                case "ERROR":
                    // Shows the reply's message as is.
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.oops))
                            .setContentText(msg)
                            .show();
                    break;

                default:
                    // Unknown codes ignore msg and show the generic server string instead.
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.oops))
                            .setContentText(context.getString(R.string.server))
                            .show();
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * @param summary
     * @param txnId COMPLAINT DIALOG BOX
     */
    private void showComplainDialog(final String summary, final String txnId) {

        // Builds a custom dialog that shows the row's summary and a reason field. Cancel just
        // closes it. Submit needs a non-blank reason and then calls postComplaint with the txnId
        // captured when the dialog opened.
        try {

            final Dialog dialog = new Dialog(context);
            // Must run before setContentView, because Android rejects window feature requests once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so neither back nor a touch outside closes it. Only Cancel or a
            // valid Submit does.
            dialog.setCancelable(false);
            // The transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.complain);

            TextView summaryText = dialog.findViewById(R.id.summary);
            summaryText.setText(summary);

            // Declared final so the Submit listener can read the typed reason when clicked.
            final EditText reasonInput = dialog.findViewById(R.id.reason);

            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button submit = dialog.findViewById(R.id.btn_submit);
            submit.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // A reason of at least one character is required before the length check
                    // passes. The reason is trimmed before the check, so no whitespace-only input
                    // passes.
                    if (reasonInput.getText().toString().trim().length() < 1) {
                        Toast.makeText(context, context.getString(R.string.err_msg_reason), Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        // The first argument is the transaction id and the second is the typed
                        // reason; postComplaint sends them under the from-date and to-date keys.
                        postComplaint(txnId, reasonInput.getText().toString().trim());
                    }
                }
            });
            // Shown only after both buttons are wired, so no click can arrive before its listener
            // is set.
            dialog.show();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * @param txnId
     * @param reason COMPLAINT API CALL
     */
    private void postComplaint(String txnId, String reason) {

        // Sends the complaint through RefundRequest while the shared progress dialog is up. The
        // reply is handled in onResult, which closes the dialog.
        try {
            if (NetworkUtil.connectionChecker.isConnected(context)) {

                // Only the message changes here. Any other setup already applied to the shared
                // dialog by fetchPage stays in place.
                progressDialog.setMessage(AppConstants.MESSAGE_LOADING);

                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.KEY_TOKEN, prefs.getApiToken());
                params.put(AppConstants.KEY_FROM_DATE, txnId);
                params.put(AppConstants.KEY_TO_DATE, reason);
                params.put(AppConstants.KEY_SOURCE, AppConstants.SOURCE_APP);

                // Both request helpers reply through apiCallback, so onResult tells this reply
                // apart only by its code.
                RefundRequest.getInstance(context).request(apiCallback, AppConstants.ACTION_FETCH_HISTORY, params);

            } else {
                // Offline: the typed reason is dropped, because the dialog has already been
                // dismissed, and only a warning is shown.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * INITIALIZE VIEW CREATION
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views are looked up once, in the constructor, and reused each time the holder is bound
         * to a different row.
         */
        public ImageView providerIcon;
        public TextView mobileNumberText;
        public TextView providerText, amountText, statusText;
        public ProgressBar loadingBar;
        public TextView timeText, txnIdText, deductionText, balanceText, summaryText, refundButton, repeatButton;
        public LinearLayout txnHideLayout, deductionLayout, balanceLayout;
        public CardView refundCard;
        /**
         * The area drawn into the image that share sends.
         */
        public RelativeLayout fileShareLayout;

        /**
         * @param itemView INITIALIZING VIEW CREATION
         */
        public TransactionViewHolder(View itemView) {
            // Every findViewById below assumes the list_history layout. A missing id would leave a
            // field null, and a bind would then fail in onBindViewHolder's catch.
            super(itemView);

            providerIcon = itemView.findViewById(R.id.provider_icon);
            mobileNumberText = itemView.findViewById(R.id.mn);
            providerText = itemView.findViewById(R.id.provider);
            amountText = itemView.findViewById(R.id.amt);
            statusText = itemView.findViewById(R.id.status_first);
            loadingBar = itemView.findViewById(R.id.loading);
            timeText = itemView.findViewById(R.id.time);
            txnHideLayout = itemView.findViewById(R.id.trans_hide);
            txnIdText = itemView.findViewById(R.id.txnid);
            deductionLayout = itemView.findViewById(R.id.deductionview);
            deductionText = itemView.findViewById(R.id.deduction);
            balanceLayout = itemView.findViewById(R.id.balanceview);
            balanceText = itemView.findViewById(R.id.balance);
            summaryText = itemView.findViewById(R.id.summary);
            refundCard = itemView.findViewById(R.id.request_refund_card);
            refundButton = itemView.findViewById(R.id.request_refund);
            // Refund, share and repeat clicks all go to this holder's onClick, which tells them
            // apart by view id.
            itemView.findViewById(R.id.request_refund).setOnClickListener(this);
            fileShareLayout = itemView.findViewById(R.id.file_share);
            // Drawing cache is enabled on the share area. onClick builds the cache before
            // capturing, but captureViewBitmap draws the view into a new bitmap of its own.
            fileShareLayout.setDrawingCacheEnabled(true);
            itemView.findViewById(R.id.share).setOnClickListener(this);
            repeatButton = itemView.findViewById(R.id.repeat_rech);
            itemView.findViewById(R.id.repeat_rech).setOnClickListener(this);

        }

        /**
         * @param providerType
         * @param providerId
         * @param mobile
         * @param rechargeAmount REPEAT BUTTON
         */
        private void openRepeatActivity(String providerType, String providerId, String mobile, String rechargeAmount) {

            // A null or empty registry list gives no match, so the click does nothing.
            try {
                // Scans the registered entries for one whose fields match both the target and the
                // service type and whose getIsEnabled() is "true". Every match opens an activity, so
                // duplicate matches would start it more than once. Only the prepaid and DTH types
                // navigate; other types match but do nothing.
                if (ComponentRegistry.categoryList != null && ComponentRegistry.categoryList.size() > 0) {

                    for (int i = 0; i < ComponentRegistry.categoryList.size(); i++) {

                        if (ComponentRegistry.categoryList.get(i).getId().equals(providerId) && ComponentRegistry.categoryList.get(i).getProviderType().equals(providerType) &&
                                ComponentRegistry.categoryList.get(i).getIsEnabled().equals("true")) {

                            // The registry entry's id is compared with the row's service provider
                            // id, and its provider type with the row's provider type. Both are
                            // exact, case-sensitive matches. A null field in an entry throws and
                            // is caught below.
                            providerCode = ComponentRegistry.categoryList.get(i).getProviderCode();
                            icon = ComponentRegistry.categoryList.get(i).getProviderIcon();
                            providerName = ComponentRegistry.categoryList.get(i).getProviderName();
                            // The row's own mobile number and amount fill the recharge form.
                            mobileNumber = mobile;
                            amount = rechargeAmount;

                            if (providerType.equals(AppConstants.TYPE_PREPAID)) {
                                // The context is cast to Activity to start the screen and set the
                                // slide transition. This works only when the adapter was built
                                // with an Activity context. Otherwise the cast throws and the
                                // catch logs it.
                                Intent intent = new Intent(context, PrepaidActivity.class);
                                intent.putExtra(AppConstants.EXTRA_TYPE, providerType);
                                intent.putExtra(AppConstants.EXTRA_RECORD_ID, providerCode);
                                intent.putExtra(AppConstants.EXTRA_RECHARGE_TYPE, icon);
                                intent.putExtra(AppConstants.EXTRA_MOBILE_NUMBER, providerName);
                                intent.putExtra(AppConstants.EXTRA_PROVIDER_CODE, mobileNumber);
                                intent.putExtra(AppConstants.EXTRA_ACCOUNT_NUMBER, amount);
                                ((Activity) context).startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                            } else if (providerType.equals(AppConstants.TYPE_DTH)) {
                                // Receives the same extras, in the same order, as the prepaid
                                // screen above.
                                Intent intent = new Intent(context, DthActivity.class);
                                intent.putExtra(AppConstants.EXTRA_TYPE, providerType);
                                intent.putExtra(AppConstants.EXTRA_RECORD_ID, providerCode);
                                intent.putExtra(AppConstants.EXTRA_RECHARGE_TYPE, icon);
                                intent.putExtra(AppConstants.EXTRA_MOBILE_NUMBER, providerName);
                                intent.putExtra(AppConstants.EXTRA_PROVIDER_CODE, mobileNumber);
                                intent.putExtra(AppConstants.EXTRA_ACCOUNT_NUMBER, amount);
                                ((Activity) context).startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Reads the row through getAdapterPosition at click time, so it follows the row even after
         * items shift. If the row is gone, the position is NO_POSITION, get throws, and the catch
         * only logs.
         */
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {

            try {
                if (v.getId() == R.id.repeat_rech) {

                    // The arguments are the row's provider type as the type, service provider id as the
                    // target, mobile number, and amount.
                    openRepeatActivity(transactions.get(getAdapterPosition()).getProviderType(),
                            transactions.get(getAdapterPosition()).getServiceProviderId(),
                            transactions.get(getAdapterPosition()).getMobileNumber(),
                            transactions.get(getAdapterPosition()).getAmount());

                } else if (v.getId() == R.id.share) {

                    // Builds the cache first. The image itself comes from captureViewBitmap, and a
                    // null result from it is passed on to ShareUtil as is.
                    fileShareLayout.buildDrawingCache();
                    Bitmap bmp = captureViewBitmap(fileShareLayout);
                    // The file name is the current time in milliseconds, an underscore and the app
                    // name. The leading plus is unary plus on the long, applied before the string
                    // concatenation.
                    ShareUtil.shareImage((Activity) context, bmp, +System.currentTimeMillis() + "_" + context.getResources().getString(R.string.app_name),
                            context.getResources().getString(R.string.share_transaction_title),
                            context.getResources().getString(R.string.share_transaction), false);

                } else if (v.getId() == R.id.request_refund) {

                    // getTranId, not the operator id shown in the row, identifies the transaction
                    // for the complaint.
                    String txnId = transactions.get(getAdapterPosition()).getTranId();
                    String label = transactions.get(getAdapterPosition()).getComplaintStatus();
                    String summary = transactions.get(getAdapterPosition()).getSummary();

                    // Any other label makes the click do nothing.
                    if (label.equals("Complain")) {

                        // A null or empty id shows a not-available warning instead of the confirm
                        // step.
                        if (txnId != null && txnId.length() > 0) {

                            // Complaint flow, step one: a yes/no alert. On yes, step two is the
                            // reason dialog from showComplainDialog, and its Submit sends the
                            // request.
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getResources().getString(R.string.are))
                                    .setContentText(context.getResources().getString(R.string.refund))
                                    .setCancelText(context.getResources().getString(R.string.no))
                                    .setConfirmText(context.getResources().getString(R.string.yes))
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            dialog.dismissWithAnimation();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            dialog.dismissWithAnimation();
                                            // summary and txnId were read when the refund action
                                            // was clicked, so the dialog describes that row even
                                            // if the list changes while the alert is open.
                                            showComplainDialog(summary, txnId);
                                        }
                                    })
                                    .show();
                        } else {
                            // No request is made for this row. The warning only tells the user
                            // that a complaint cannot be raised.
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getResources().getString(R.string.oops))
                                    .setContentText(context.getResources().getString(R.string.req_not))
                                    .show();
                        }

                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();

            }
        }
    }
}
