/*
 * Binds a list of transaction records into history cards, picking the colours, amount sign and
 * visible sections from each record's status, and lets each card be shared as an image or start a
 * refund complaint. Two lists are kept: items, which the RecyclerView shows, and allItems, a
 * snapshot taken at construction that filter() searches. Binding the last row calls fetchHistory
 * for the next page. That request and postRefund both pass this adapter as the listener, so their
 * replies are handled in onResult. onResult dismisses the shared progress dialog, then appends
 * rows, stops paging, or shows a result dialog. A refund runs from onClick to a confirm dialog,
 * then to the openComplain form, then to postRefund, and ends in onResult with "COMP" or "ERROR".
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.syvador.R;

import app.payment.ComplaintDetails;
import app.payment.ComplaintRecord;
import app.api.AccountHistoryLoader;
import app.api.RefundRequest;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;

import app.listener.EventListener;
import app.listener.ResponseListener;
import app.share.ShareUtil;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import com.squareup.picasso.Picasso;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Binds ComplaintDetails rows for the history list and is also its own ResponseListener, so
 * history paging and refund replies come back to onResult here.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> implements ResponseListener{

    /**
     * Rows currently on screen. getItemCount, onBindViewHolder and onClick all index into this
     * list, and filter() and onResult rebuild or extend it in place.
     */
    private List<ComplaintDetails> items;


    /**
     * One dialog is shared by paging and refund requests. showProgress and dismissProgress check
     * isShowing first, so a second request never stacks a second dialog, and the first reply
     * closes it.
     */
    private ProgressDialog progressDialog;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Always this adapter, set in the constructor. Both loaders receive it, which routes their
     * replies into onResult.
     */
    private ResponseListener responseListener;
    private final static String TAG = TransactionHistoryAdapter.class.getSimpleName();

    /**
     * Filled once in the constructor from items and never updated afterwards. Rows that onResult
     * appends during paging go into items only, so a later filter() call, including one with empty
     * text, shows only the rows present at construction.
     */
    private List<ComplaintDetails> allItems;
    private EventListener listener;

    /**
     * Stored once and resent unchanged with every page request from fetchHistory. Nothing in this
     * class reassigns them.
     */
    private String filterFrom, filterTo, filterKind, filterSearch;
    /**
     * Supplies the API token for both requests and the domain and path parts of each provider icon
     * URL.
     */
    private AppSessionStore session;

    /**
     * The share action casts context to Activity, so with any other Context the cast throws inside
     * onClick and the share is skipped through its catch.
     */
    public TransactionHistoryAdapter(Context context, List<ComplaintDetails> items, EventListener listener, String filterFrom, String filterTo, String filterKind, String filterSearch) {
        this.context = context;
        // items is the caller's list object, not a copy. filter() and onResult change it in
        // place, so the caller sees those changes too.
        this.items = items;
        this.listener = listener;
        responseListener = this;

        this.filterFrom = filterFrom;
        this.filterTo = filterTo;
        this.filterKind = filterKind;
        this.filterSearch = filterSearch;

        session = new AppSessionStore(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        allItems = new ArrayList<>();
        // The snapshot holds the same row objects as items, but as a separate list. Rows the
        // caller adds to its own list after this point are not seen by filter().
        allItems.addAll(this.items);
        // The dialog cannot be cancelled by the user. It closes only through dismissProgress(),
        // which onResult calls.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }


    @Override
    public TransactionViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing the
        // parent still lets the layout params from list_history apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history, parent, false);
        return new TransactionViewHolder(view);
    }

    /**
     * Converts a server timestamp into two lines: day-month-year, then 12-hour time with an AM/PM
     * marker. For example, a time part of 14:05:00 becomes 02:05 PM under the date. If parsing
     * fails the raw input comes back unchanged, so the caller always gets something to show.
     */
    private String formatDate(String passedDate) {

        String formattedDate = "";
        try {
            // Locale.ENGLISH keeps the digits and the AM/PM markers the same on every device
            // locale. DateFormat.parse(String) stops once the pattern is matched, so trailing text
            // after the seconds, such as fractions or a zone suffix, is ignored rather than
            // rejected.
            DateFormat original = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            DateFormat target = new SimpleDateFormat("dd-MM-yyyy\nhh:mm aa", Locale.ENGLISH);
            Date date = original.parse(passedDate);
            formattedDate = target.format(date);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            // Text that does not start with the expected pattern, or a null input, lands here. The
            // caller then shows the original string, or empty text for null.
            return passedDate;
        }
        return formattedDate;
    }

    /**
     * Holds the views of one history card. Only the share icon and the refund label have click
     * handlers, so tapping the rest of the card does nothing.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView
                mobileNumber, provider, amount, statusFirst, txnId, deduction, balance,
                requestRefund, time, summary;
        private ImageView
                providerIcon;
        private CardView
                refundCard;
        private
        LinearLayout transHideLayout, deductionLayout, balanceLayout;
        private ProgressBar
                loadingView;
        private RelativeLayout fileShareLayout;

        TransactionViewHolder(View v) {
            super(v);

            providerIcon = v.findViewById(R.id.provider_icon);
            mobileNumber = v.findViewById(R.id.mn);
            provider = v.findViewById(R.id.provider);
            amount = v.findViewById(R.id.amt);
            statusFirst = v.findViewById(R.id.status_first);
            loadingView = v.findViewById(R.id.loading);
            time = v.findViewById(R.id.time);

            transHideLayout = v.findViewById(R.id.trans_hide);
            txnId = v.findViewById(R.id.txnid);
            deductionLayout = v.findViewById(R.id.deductionview);
            deduction = v.findViewById(R.id.deduction);
            balanceLayout = v.findViewById(R.id.balanceview);
            balance = v.findViewById(R.id.balance);
            summary = v.findViewById(R.id.summary);

            refundCard = v.findViewById(R.id.request_refund_card);
            requestRefund = v.findViewById(R.id.request_refund);
            // The listener is set on the same view as requestRefund. onClick tells the two
            // clickable views apart by id.
            v.findViewById(R.id.request_refund).setOnClickListener(this);

            fileShareLayout = v.findViewById(R.id.file_share);
            // The drawing cache is turned on and rebuilt before each share. The image itself comes
            // from captureView, which draws the layout onto a fresh bitmap.
            fileShareLayout.setDrawingCacheEnabled(true);
            v.findViewById(R.id.share).setOnClickListener(this);

        }

        /**
         * Both actions run inside one try, so any failure, such as a bad cast, a stale position or
         * a null status, is logged to Crashlytics and the tap does nothing.
         */
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {

            try {
                // The share file name is the current time in milliseconds, then an underscore,
                // then the app name, so repeated shares of the same card do not clash.
                if (v.getId() == R.id.share) {
                    fileShareLayout.buildDrawingCache();

                    // May be null when the layout has not been measured yet, because captureView
                    // returns null on failure. That null is passed on to ShareUtil as it is.
                    Bitmap bitmap = captureView(fileShareLayout);
                    ShareUtil.shareImage(
                            (Activity) context,
                            bitmap,
                            System.currentTimeMillis() + "_"
                                    + context.getResources().getString(R.string.app_name),
                            context.getResources().getString(R.string.share_transaction_title),
                            context.getResources().getString(R.string.share_transaction),
                            false
                    );
                } else if (v.getId() == R.id.request_refund) {
                    // getAdapterPosition returns -1 while the row is being removed or rebound.
                    // items.get(-1) then throws, and the catch turns the tap into a no-op.
                    String recordId = items.get(getAdapterPosition()).getTranId();
                    String type = items.get(getAdapterPosition()).getComplaintStatus();
                    String summary = items.get(getAdapterPosition()).getSummary();

                    // The label shows the complaint status, and only the exact text "Complain"
                    // opens a dialog. Any other label, for example one showing a complaint already
                    // raised, does nothing. A null status throws and is caught.
                    if (type.equals("Complain")) {
                        // A row with no transaction id cannot be complained about, so only a
                        // warning is shown and no request is made.
                        if (recordId == null || recordId.length() <= 0) {
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getResources().getString(R.string.oops))
                                    .setContentText(context.getResources().getString(R.string.req_not))
                                    .show();
                        } else {
                            //Here users can request for refund
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getResources().getString(R.string.are))
                                    .setContentText(context.getResources().getString(R.string.refund))
                                    .setCancelText(context.getResources().getString(R.string.no))
                                    .setConfirmText(context.getResources().getString(R.string.yes))

                                    .showCancelButton(true)

                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            dialog.dismiss();
                                            // The confirm dialog is dismissed first, then the
                                            // complaint form opens with the captured summary and
                                            // id. The values were read when the label was tapped,
                                            // so a later list change does not alter them.
                                            openComplain(summary, recordId);
                                        }
                                    })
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

    /**
     * Each branch sets every per-row view, both visible and hidden states, because holders are
     * recycled. A branch that skipped a view would leave the previous row's state on it. Each
     * branch differs only in amount sign, status colour, deduction visibility, spinner and refund
     * card.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        try {
            if (items.size() > 0 && items != null) {

                StringBuilder builder = new StringBuilder();
                // The URL is the files domain, icon path, operator name and image extension joined
                // with no separators. For example, parts "a/", "b/", "Op" and ".x" give
                // "a/b/Op.x". The operator name is used raw, with no URL encoding.
                builder.append(session.getFilesDomain());
                builder.append(session.getIcon());
                builder.append(items.get(position).getOpName());
                builder.append(AppConstants.imageExtension);

                String iconUrl = builder.toString();

                // Picasso loads the icon asynchronously. A new load into the same ImageView
                // replaces any earlier pending load, so a recycled row does not receive the
                // previous row's icon.
                Picasso.get()
                        .load(iconUrl)
                        .into(holder.providerIcon);
                // Balance is made visible before branching because every branch may hide it for an
                // empty balance. Without this reset, a recycled holder would keep it hidden.
                holder.balance.setVisibility(View.VISIBLE);


                // Success rows show the amount as the currency sign then "-" then the amount, in
                // the success colour, along with the deduction line and the refund card.
                if (items.get(position).getStatus().equals(AppConstants.statusSuccess)) {
                    holder.loadingView.setVisibility(View.GONE);

                    // An amount is shown only when it is non-empty and not exactly "0". For
                    // example, "0" is hidden but "0.00" is shown. A null amount throws here and
                    // the outer catch leaves the row partly bound.
                    if (items.get(position).getAmount().length() > 0
                            && !items.get(position).getAmount().equals("")
                            && !items.get(position).getAmount().equals("0")) {
                        holder.amount.setVisibility(View.VISIBLE);
                        holder.amount.setTextColor(Color.BLACK);
                        holder.amount.setText(context.getResources().getString(R.string.ruppe_sign) + "-" +
                                items.get(position).getAmount());
                    } else {
                        // INVISIBLE rather than GONE keeps the amount's space, so the rest of the
                        // card does not shift between rows with and without an amount.
                        holder.amount.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumber.setText(items.get(position).getMobileNumber());
                    holder.statusFirst.setText(items.get(position).getStatus());
                    holder.statusFirst.setTextColor(Color.parseColor(AppConstants.colorSuccess));
                    holder.provider.setText(items.get(position).getOpName());
                    holder.deductionLayout.setVisibility(View.VISIBLE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);
                    holder.deduction.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getDeduction());

                    // An empty balance hides only the value. The balance layout stays visible in
                    // every branch.
                    if (items.get(position).getBalance().length() > 0) {
                        holder.balance.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getBalance());
                    } else {
                        holder.balance.setVisibility(View.GONE);
                    }

                    // The operator transaction id section appears only when the id is non-empty.
                    // It is also the id that filter() matches against.
                    if (items.get(position).getOpTranId().length() > 0) {
                        holder.transHideLayout.setVisibility(View.VISIBLE);
                        holder.txnId.setText(items.get(position).getOpTranId());
                    } else {
                        holder.transHideLayout.setVisibility(View.GONE);
                    }

                    // The inner try covers a null timestamp, where equals throws. The catch then
                    // calls setText with null, which a TextView shows as empty text, and the row
                    // still binds.
                    try {
                        // A timestamp equal to emptyDate is shown as it stands instead of going
                        // through formatDate.
                        if (!items.get(position).getTimestamp().equals(AppConstants.emptyDate)) {
                            holder.time.setText(formatDate(items.get(position).getTimestamp()));
                        } else {
                            holder.time.setText(items.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.time.setText(items.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summary.setText(items.get(position).getSummary());
                    // The label text is the complaint status. onClick compares this same value
                    // with "Complain" to decide whether the refund flow starts.
                    holder.requestRefund.setText(items.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.requestRefund.setVisibility(View.VISIBLE);

                } else if (items.get(position).getStatus().equals(AppConstants.statusRefund)) {
                    holder.loadingView.setVisibility(View.VISIBLE);

                    if (items.get(position).getAmount().length() > 0
                            && !items.get(position).getAmount().equals("")
                            && !items.get(position).getAmount().equals("0")) {
                        holder.amount.setVisibility(View.VISIBLE);
                        holder.amount.setTextColor(Color.BLACK);
                        holder.amount.setText(context.getResources().getString(R.string.ruppe_sign) + "-" +
                                items.get(position).getAmount());
                    } else {
                        holder.amount.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumber.setText(items.get(position).getMobileNumber());
                    holder.statusFirst.setText(items.get(position).getStatus());
                    holder.statusFirst.setTextColor(Color.parseColor(AppConstants.colorRefund));
                    holder.provider.setText(items.get(position).getOpName());
                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (items.get(position).getBalance().length() > 0) {
                        holder.balance.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getBalance());
                    } else {
                        holder.balance.setVisibility(View.GONE);
                    }

                    if (items.get(position).getOpTranId().length() > 0) {
                        holder.transHideLayout.setVisibility(View.VISIBLE);
                        holder.txnId.setText(items.get(position).getOpTranId());
                    } else {
                        holder.transHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!items.get(position).getTimestamp().equals(AppConstants.emptyDate)) {
                            holder.time.setText(formatDate(items.get(position).getTimestamp()));
                        } else {
                            holder.time.setText(items.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.time.setText(items.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summary.setText(items.get(position).getSummary());
                    holder.requestRefund.setText(items.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.requestRefund.setVisibility(View.VISIBLE);

                } else if (items.get(position).getStatus().equals(AppConstants.statusFailed)) {
                    holder.loadingView.setVisibility(View.GONE);

                    holder.mobileNumber.setText(items.get(position).getMobileNumber());

                    if (items.get(position).getAmount().length() > 0
                            && !items.get(position).getAmount().equals("")
                            && !items.get(position).getAmount().equals("0")) {
                        holder.amount.setVisibility(View.VISIBLE);
                        holder.amount.setTextColor(Color.BLACK);
                        holder.amount.setText(context.getResources().getString(R.string.ruppe_sign) + " " +
                                items.get(position).getAmount());
                    } else {
                        holder.amount.setVisibility(View.INVISIBLE);
                    }

                    holder.statusFirst.setText(items.get(position).getStatus());
                    holder.statusFirst.setTextColor(Color.parseColor(AppConstants.colorFailed));
                    holder.provider.setText(items.get(position).getOpName());
                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (items.get(position).getBalance().length() > 0) {
                        holder.balance.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getBalance());
                    } else {
                        holder.balance.setVisibility(View.GONE);
                    }

                    if (items.get(position).getOpTranId().length() > 0) {
                        holder.transHideLayout.setVisibility(View.VISIBLE);
                        holder.txnId.setText(items.get(position).getOpTranId());
                    } else {
                        holder.transHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!items.get(position).getTimestamp().equals(AppConstants.emptyDate)) {
                            holder.time.setText(formatDate(items.get(position).getTimestamp()));
                        } else {
                            holder.time.setText(items.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.time.setText(items.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summary.setText(items.get(position).getSummary());
                    holder.requestRefund.setText(items.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.GONE);
                    holder.requestRefund.setVisibility(View.GONE);

                } else if (items.get(position).getStatus().equals(AppConstants.statusPending)) {
                    holder.loadingView.setVisibility(View.GONE);

                    holder.mobileNumber.setText(items.get(position).getMobileNumber());

                    if (items.get(position).getAmount().length() > 0
                            && !items.get(position).getAmount().equals("")
                            && !items.get(position).getAmount().equals("0")) {
                        holder.amount.setVisibility(View.VISIBLE);
                        holder.amount.setTextColor(Color.BLACK);
                        holder.amount.setText(context.getResources().getString(R.string.ruppe_sign) + " " +
                                items.get(position).getAmount());
                    } else {
                        holder.amount.setVisibility(View.INVISIBLE);
                    }

                    holder.statusFirst.setText(items.get(position).getStatus());
                    holder.statusFirst.setTextColor(Color.parseColor(AppConstants.colorPending));
                    holder.provider.setText(items.get(position).getOpName());

                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (items.get(position).getBalance().length() > 0) {
                        holder.balance.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getBalance());
                    } else {
                        holder.balance.setVisibility(View.GONE);
                    }

                    if (items.get(position).getOpTranId().length() > 0) {
                        holder.transHideLayout.setVisibility(View.VISIBLE);
                        holder.txnId.setText(items.get(position).getOpTranId());
                    } else {
                        holder.transHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!items.get(position).getTimestamp().equals(AppConstants.emptyDate)) {
                            holder.time.setText(formatDate(items.get(position).getTimestamp()));
                        } else {
                            holder.time.setText(items.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.time.setText(items.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summary.setText(items.get(position).getSummary());
                    holder.requestRefund.setText(items.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.GONE);
                    holder.requestRefund.setVisibility(View.GONE);

                } else if (items.get(position).getStatus().equals(AppConstants.STATUS_CREDIT)) {
                    holder.loadingView.setVisibility(View.GONE);

                    if (items.get(position).getAmount().length() > 0
                            && !items.get(position).getAmount().equals("")
                            && !items.get(position).getAmount().equals("0")) {

                        if (items.get(position).getAmount().length() > 0
                                && !items.get(position).getAmount().equals("")
                                && !items.get(position).getAmount().equals("0")) {
                            holder.amount.setVisibility(View.VISIBLE);
                            holder.amount.setTextColor(Color.BLACK);
                            holder.amount.setText(context.getResources().getString(R.string.ruppe_sign) + "+" +
                                    items.get(position).getAmount());
                        } else {
                            holder.amount.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.amount.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumber.setText(items.get(position).getMobileNumber());
                    holder.statusFirst.setText(items.get(position).getStatus());
                    holder.statusFirst.setTextColor(Color.BLACK);
                    holder.provider.setText(items.get(position).getOpName());

                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (items.get(position).getBalance().length() > 0) {
                        holder.balance.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getBalance());
                    } else {
                        holder.balance.setVisibility(View.GONE);
                    }

                    if (items.get(position).getOpTranId().length() > 0) {
                        holder.transHideLayout.setVisibility(View.VISIBLE);
                        holder.txnId.setText(items.get(position).getOpTranId());
                    } else {
                        holder.transHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!items.get(position).getTimestamp().equals(AppConstants.emptyDate)) {
                            holder.time.setText(formatDate(items.get(position).getTimestamp()));
                        } else {
                            holder.time.setText(items.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.time.setText(items.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summary.setText(items.get(position).getSummary());
                    holder.requestRefund.setText(items.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.GONE);
                    holder.requestRefund.setVisibility(View.GONE);

                } else if (items.get(position).getStatus().equals(AppConstants.statusDebit)) {
                    holder.loadingView.setVisibility(View.GONE);

                    if (items.get(position).getAmount().length() > 0
                            && !items.get(position).getAmount().equals("")
                            && !items.get(position).getAmount().equals("0")) {
                        holder.amount.setVisibility(View.VISIBLE);
                        holder.amount.setTextColor(Color.BLACK);
                        holder.amount.setText(context.getResources().getString(R.string.ruppe_sign) + " " +
                                items.get(position).getAmount());
                    } else {
                        holder.amount.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumber.setText(items.get(position).getMobileNumber());
                    holder.statusFirst.setText(items.get(position).getStatus());
                    holder.statusFirst.setTextColor(Color.parseColor(AppConstants.colorSuccess));
                    holder.provider.setText(items.get(position).getOpName());
                    holder.deductionLayout.setVisibility(View.VISIBLE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);
                    holder.deduction.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getDeduction());

                    if (items.get(position).getBalance().length() > 0) {
                        holder.balance.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getBalance());
                    } else {
                        holder.balance.setVisibility(View.GONE);
                    }

                    if (items.get(position).getOpTranId().length() > 0) {
                        holder.transHideLayout.setVisibility(View.VISIBLE);
                        holder.txnId.setText(items.get(position).getOpTranId());
                    } else {
                        holder.transHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!items.get(position).getTimestamp().equals(AppConstants.emptyDate)) {
                            holder.time.setText(formatDate(items.get(position).getTimestamp()));
                        } else {
                            holder.time.setText(items.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.time.setText(items.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summary.setText(items.get(position).getSummary());
                    holder.requestRefund.setText(items.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.VISIBLE);
                    holder.requestRefund.setVisibility(View.VISIBLE);

                } else {
                    holder.loadingView.setVisibility(View.GONE);
                    if (items.get(position).getAmount().length() > 0
                            && !items.get(position).getAmount().equals("")
                            && !items.get(position).getAmount().equals("0")) {

                        if (items.get(position).getAmount().length() > 0
                                && !items.get(position).getAmount().equals("")
                                && !items.get(position).getAmount().equals("0")) {
                            holder.amount.setVisibility(View.VISIBLE);
                            holder.amount.setTextColor(Color.BLACK);
                            holder.amount.setText(context.getResources().getString(R.string.ruppe_sign) + " " +
                                    items.get(position).getAmount());
                        } else {
                            holder.amount.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.amount.setVisibility(View.INVISIBLE);
                    }

                    holder.mobileNumber.setText(items.get(position).getMobileNumber());
                    holder.statusFirst.setText(items.get(position).getStatus());
                    holder.statusFirst.setTextColor(Color.BLACK);
                    holder.provider.setText(items.get(position).getOpName());

                    holder.deductionLayout.setVisibility(View.GONE);
                    holder.balanceLayout.setVisibility(View.VISIBLE);

                    if (items.get(position).getBalance().length() > 0) {
                        holder.balance.setText(context.getResources().getString(R.string.ruppe_sign) + " " + items.get(position).getBalance());
                    } else {
                        holder.balance.setVisibility(View.GONE);
                    }

                    if (items.get(position).getOpTranId().length() > 0) {
                        holder.transHideLayout.setVisibility(View.VISIBLE);
                        holder.txnId.setText(items.get(position).getOpTranId());
                    } else {
                        holder.transHideLayout.setVisibility(View.GONE);
                    }

                    try {
                        if (!items.get(position).getTimestamp().equals(AppConstants.emptyDate)) {
                            holder.time.setText(formatDate(items.get(position).getTimestamp()));
                        } else {
                            holder.time.setText(items.get(position).getTimestamp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.time.setText(items.get(position).getTimestamp());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    holder.summary.setText(items.get(position).getSummary());
                    holder.requestRefund.setText(items.get(position).getComplaintStatus());

                    holder.refundCard.setVisibility(View.GONE);
                    holder.requestRefund.setVisibility(View.GONE);

                }
            }

            // Paging is triggered from binding. When the last row is bound, the next page is
            // requested with the current row count. For example, with 50 rows
            // bound, "50" is sent. Nothing is requested below 50 rows or after a reply has cleared
            // hasMoreRecords.
            if (position == getItemCount() - 1) {
                // Load the next page once the last row is bound
                String count = Integer.toString(getItemCount());

                // hasMoreRecords is a static flag on AppConstants, so it is shared by every
                // adapter instance. onResult sets it to true on a "HISTORY" reply and to false
                // on an "ELSE" reply.
                if (AppConstants.hasMoreRecords)
                    if (getItemCount() >= AppConstants.PAGE_SIZE)
                        fetchHistory(count, AppConstants.historyType, filterFrom, filterTo, filterKind, filterSearch);
            }

        } catch (Exception e) {
            // Any throw during binding, such as a null balance, leaves the holder with whatever
            // was set before the failure and also skips the paging check.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Counts items, the filtered or paged list, not allItems. The paging check in onBindViewHolder
     * therefore reacts to the filtered length.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The dialog is dismissed first, so every reply closes it whatever its code. A null code
     * throws on equals and is caught after the dismissal.
     */
    @Override
    public void onResult(String code, String message) {
        try {
            dismissProgress();
            if (code.equals("HISTORY")) {
                // Rows are appended only when ComponentRegistry.viewListeners holds at least
                // historyThreshold entries. Otherwise the reply is ignored and hasMoreRecords
                // keeps its value. The rows come from ComponentRegistry.jobCallbacks and are added
                // without checking for duplicates.
                if (ComponentRegistry.viewListeners.size() >= AppConstants.historyThreshold) {
                    items.addAll(ComponentRegistry.jobCallbacks);
                    AppConstants.hasMoreRecords = true;
                    // Rebinding the whole list binds the new last row, and that bind can request
                    // the next page in turn. Paging continues this way until an "ELSE" reply
                    // clears the flag.
                    notifyDataSetChanged();
                }
            } else if (code.equals("ELSE")) {
                // Clearing the shared static flag stops paging for every adapter instance until a
                // later "HISTORY" reply sets it again.
                AppConstants.hasMoreRecords = false;
            } else if (code.equals("COMP")) {

                // On success the server's message is shown, then the listener gets a new
                // ComplaintRecord so the host can react. A null listener is skipped.
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(message)
                        .show();

                if (listener != null)
                    listener.onEvent(new ComplaintRecord());
            } else if (code.equals("ERROR")) {
                // "ERROR" shows the server's own message. Any other code shows the generic server
                // string instead.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Both guards check isShowing, so repeated show or dismiss calls in any order are harmless.
     */
    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * count is the current row count, not a fixed page size. It tells the server how many rows are
     * already held. For example, with 50 rows "50" is sent under pageSizeKey.
     */
    private void fetchHistory(String count, String pageType, String fromDate, String toDate, String kind, String search) {
        try {
            if (NetworkUtil.checker.isConnected(context)) {
                // The message is reset on every call because postRefund writes a different message
                // into the same shared dialog.
                progressDialog.setMessage("Please wait loading...");
                // getWindow is not null for a Dialog created with a Context, so this places the
                // shared dialog at the bottom of the screen for paging requests only. Refund
                // requests do not change gravity, so they keep whatever gravity was last set.
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);
                showProgress();

                // "ALL" is sent as an empty search. The caller-side filter value stays unchanged.
                // A null search throws here and is caught below.
                search = search.equals("ALL") ? "" : search;

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.pageSizeKey, count);
                params.put(AppConstants.pageTypeKey, pageType);
                params.put(AppConstants.fromDateKey, fromDate);
                params.put(AppConstants.toDateKey, toDate);
                params.put(AppConstants.kindKey, kind);
                params.put(AppConstants.statusKey, search);
                params.put(AppConstants.platformKey, AppConstants.platformValue);

                // The reply should come back to onResult through responseListener. Until it does,
                // the non-cancellable dialog stays on screen.
                AccountHistoryLoader.getInstance(context)
                        .request(responseListener, AppConstants.historyUrl, params);
            } else {
                // When offline, only a warning is shown. No progress appears and hasMoreRecords is
                // unchanged, so binding the last row again will retry.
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
     * Sends the complaint request. The reply arrives in onResult with type "COMP" on success or
     * "ERROR" with a message.
     */
    private void postRefund(String recordId, String reason) {
        // Uses the same connectivity check and the same shared dialog as fetchHistory. The request
        // carries the session token, the record id, the reason text and the platform value.
        try {
            if (NetworkUtil.checker.isConnected(context)) {
                progressDialog.setMessage(AppConstants.progressMessage);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.apiTokenKey, session.getApiToken());
                params.put(AppConstants.amountKey, recordId);
                params.put(AppConstants.txnIdKey, reason);
                params.put(AppConstants.platformKey, AppConstants.platformValue);

                RefundRequest.getInstance(context)
                        .request(responseListener, AppConstants.refundUrl, params);
            } else {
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
     * The form cannot be dismissed by back or an outside tap. Only the cancel and submit buttons
     * close it.
     */
    private void openComplain(final String summary, final String recordId) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            // A transparent window background means only the complain layout's own background is
            // drawn around the form.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.complain);

            TextView summaryText = dialog.findViewById(R.id.summary);
            summaryText.setText(summary);
            final EditText reason = dialog.findViewById(R.id.reason);

            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            Button submit = dialog.findViewById(R.id.btn_submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The length check runs on the untrimmed text, but the value sent is trimmed.
                    // For example, a reason of two spaces passes and is sent as an empty string.
                    if (reason.getText().toString().length() < 1) {
                        Toast.makeText(context, context.getString(R.string.err_msg_reason),
                                Toast.LENGTH_LONG).show();
                    } else {
                        // The form closes before the request starts. The progress dialog from
                        // postRefund then takes its place until onResult.
                        dialog.dismiss();
                        postRefund(recordId, reason.getText().toString().trim());
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds items from the construction snapshot, matching case-insensitively with the device's
     * default locale. Empty text restores every snapshot row. A null argument throws before items
     * is cleared, so the list stays as it was.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing the list the caller passed in means the caller's list changes too. If a row
            // field is null, the loop throws partway, items is left partly filled, and
            // notifyDataSetChanged is skipped.
            items.clear();
            if (charText.length() == 0) {
                items.addAll(allItems);
            } else {
                // The else-if chain adds each row at most once, checking balance, then status,
                // then operator transaction id. For example, "12" matches a row whose balance is
                // "1250".
                for (ComplaintDetails item : allItems) {
                    if (item.getBalance().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(item);
                    } else if (item.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(item);
                    } else if (item.getOpTranId().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Draws the view into a new bitmap of its current size. Zero width or height makes
     * createBitmap throw, and null is returned.
     */
    private Bitmap captureView(final View view) {
        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = view.getBackground();

            // The background, or white when there is none, is painted first and the view is drawn
            // over it. The shared image is therefore opaque rather than transparent where the view
            // draws nothing.
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.WHITE);

            view.draw(canvas);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        // Returns the bitmap even if drawing failed after it was created, in which case it may be
        // blank or partly drawn.
        return bitmap;
    }
}
