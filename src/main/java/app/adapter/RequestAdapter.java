/*
 * Shows pending payment requests in a RecyclerView and lets the user accept or reject each one
 * after a confirmation dialog. Accepting takes two steps. The confirm handler stores the request
 * id in pendingId and posts a transfer. When that reply reaches onResult with code "CRDR", the
 * status call with "1" is posted for the stored id. Rejecting posts the status call with "2"
 * directly. All three senders share one non-cancelable ProgressDialog, which is shown before each
 * request and dismissed at the top of onResult, while filter narrows items against the copy taken
 * at construction.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AcceptStatusRequest;
import app.api.RejectStatusRequest;
import app.api.CrdrRequestManager;
import config.AppConstants;
import config.NetworkUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import cn.pedant.SweetAlert.SweetAlertDialog;
import app.listener.ActionCallback;
import app.listener.ResponseListener;
import app.payment.OrderDetails;
import app.session.AppSessionStore;

import com.syvador.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter for pending payment requests; it is also its own ResponseListener, so every network
 * reply for accept, transfer and reject comes back through onResult.
 */
public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> implements ResponseListener {
    /**
     * Written to the Crashlytics log just before each recorded exception, so the report shows
     * which adapter it came from.
     */
    public static final String TAG = RequestAdapter.class.getSimpleName();
    public final Context context;
    /**
     * Kept by reference to the list the caller passed in, not copied, so filter's clear and add
     * calls change the caller's list too; getItemCount and binding both read this list.
     */
    public List<OrderDetails> items;
    public LayoutInflater inflater;
    public AppSessionStore session;
    /**
     * originalItems is the source that filter rebuilds items from; it is filled once in the
     * constructor and is not touched afterwards.
     */
    public List<OrderDetails> originalItems, backupItems;
    public int position = 0;
    // id of the request being accepted, sent once the transfer has gone through
    public String pendingId = null;
    /**
     * One dialog shared by sendTransfer, sendAcceptRequest and rejectRequest; being
     * non-cancelable, a back press does not close it, and it stays up until dismissProgress runs
     * in onResult.
     */
    public ProgressDialog progressDialog;
    /**
     * Set to this in the constructor and handed to every request sender, so each network reply is
     * delivered to onResult of this adapter.
     */
    public ResponseListener listener;
    /**
     * May be null; onResult checks it before calling onAction with three nulls after an "ACCEPT"
     * or "REJECT" reply.
     */
    public ActionCallback actionCallback;

    public RequestAdapter(Context context, List<OrderDetails> items, ActionCallback actionCallback) {
        this.context = context;
        this.items = items;
        this.listener = this;
        this.actionCallback = actionCallback;
        this.session = new AppSessionStore(context);

        // Created with the adapter's context, so that context must be able to host a dialog when a
        // request is sent.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Copy of the list as it was at construction; because filter always starts from this copy,
        // typing one more character re-filters the full set rather than the already narrowed
        // items.
        originalItems = new ArrayList<>();
        originalItems.addAll(this.items);

        backupItems = new ArrayList<>();
        backupItems.addAll(this.items);

    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the layout params of list_request are applied.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_request, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {

        try {
            // Rows are filled only when the list has entries; any getter that throws is caught by
            // the outer catch and logged, and the text set before it stays on the row.
            if ((this.items.size() > 0) && this.items != null) {

                // Each label is a fixed English prefix joined to the raw field value, so a null
                // field shows as the word null after the prefix.
                holder.username.setText("User Name : " + this.items.get(position).getUsername());
                holder.name.setText("Name : " + this.items.get(position).getName());
                holder.mode.setText("Payment Mode : " + this.items.get(position).getPaymentMode());
                holder.amount.setText("Amount : " + this.items.get(position).getAmount());
                holder.type.setText("Type : " + this.items.get(position).getType());
                holder.bank.setText("Bank : " + this.items.get(position).getBank());
                holder.accountNumber.setText("Account No. : " + this.items.get(position).getAccountNumber());
                try {
                    // The server sends the text "null" when a request has no time; that text is
                    // shown as it is instead of being parsed.
                    if (!this.items.get(position).getTimestamp().equals("null")) {
                        // Parses a date and time separated by a literal T, with no zone part, then
                        // reformats it as short day name, day of month, full month name, year and
                        // time; both formats use the device's default locale and time zone.
                        Date targetDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").
                                parse(this.items.get(position).getTimestamp());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("EE dd MMMM yyyy HH:mm:ss");
                        holder.time.setText("Time : " + dateFormat.format(targetDate));
                    } else {
                        holder.time.setText("Time : " + this.items.get(position).getTimestamp());
                    }
                } catch (Exception e) {
                    // A timestamp that does not match the pattern, or a null one whose equals call
                    // throws, ends up here, and the raw value is shown so the row still has a time
                    // line.
                    holder.time.setText("Time : " + this.items.get(position).getTimestamp());
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds items from originalItems: empty text restores every item, otherwise an item is kept
     * when its amount, account number, type, bank, username or name contains the text, all
     * compared in lower case with the default locale. The else-if chain adds an item at most once
     * even when several fields match; for example "city" keeps an item whose bank is "City Bank".
     * A null charText throws before clear, leaving items unchanged, while a null field throws
     * partway through the loop.
     */
    public void filter(String charText) {

        try {

            String filterText = charText.toLowerCase(Locale.getDefault());
            items.clear();
            if (filterText.length() == 0) {
                items.addAll(originalItems);
            } else {

                for (OrderDetails orderDetails : originalItems) {

                    if (orderDetails.getAmount().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(orderDetails);
                    } else if (orderDetails.getAccountNumber().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(orderDetails);
                    } else if (orderDetails.getType().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(orderDetails);
                    } else if (orderDetails.getBank().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(orderDetails);
                    } else if (orderDetails.getUsername().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(orderDetails);
                    } else if (orderDetails.getName().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(orderDetails);
                    }
                }

            }
            // A full refresh is used because the new list can differ from the old one at any
            // position.
            notifyDataSetChanged();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so rows hidden by filter are not bound.
        return items.size();
    }

    /**
     * Inner (non-static) so the click handlers can reach context, items and the senders of the
     * enclosing adapter.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView username, name, mode, time, type, amount, bank, accountNumber, accept, reject;

        public RequestViewHolder(final View itemView) {
            super(itemView);

            username = itemView.findViewById(com.syvador.R.id.username);
            name = itemView.findViewById(com.syvador.R.id.name);
            amount = itemView.findViewById(com.syvador.R.id.amt);
            mode = itemView.findViewById(com.syvador.R.id.mode);
            type = itemView.findViewById(com.syvador.R.id.type);
            time = itemView.findViewById(com.syvador.R.id.time);
            bank = itemView.findViewById(com.syvador.R.id.bank);
            accountNumber = itemView.findViewById(com.syvador.R.id.accountnumber);
            accept = itemView.findViewById(com.syvador.R.id.accept);
            reject = itemView.findViewById(com.syvador.R.id.reject);

            // Both buttons share this holder's onClick, which tells them apart by view id.
            itemView.findViewById(com.syvador.R.id.accept).setOnClickListener(this);
            itemView.findViewById(com.syvador.R.id.reject).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                SweetAlertDialog confirmDialog;
                switch (view.getId()) {
                    case com.syvador.R.id.accept:
                        // Nothing is sent until the user presses confirm; cancel only closes the
                        // dialog and leaves pendingId as it was.
                        confirmDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getResources().getString(com.syvador.R.string.are))
                                .setContentText(context.getResources().getString(com.syvador.R.string.accept_my))
                                .setCancelText(context.getResources().getString(com.syvador.R.string.no))
                                .setConfirmText(context.getResources().getString(com.syvador.R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alertDialog) {
                                        alertDialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alertDialog) {
                                        alertDialog.dismissWithAnimation();
                                        // The id is stored before the transfer starts, because the
                                        // status update that marks this request accepted is sent
                                        // only after the transfer reply arrives in onResult.
                                        pendingId = items.get(getAdapterPosition()).getId();
                                        // The item is looked up again when
                                        // confirm is pressed, so a filter change in between could
                                        // pick a different request.
                                        sendTransfer(
                                                items.get(getAdapterPosition()).getUsername(),
                                                items.get(getAdapterPosition()).getAmount(),
                                                "Accept", items.get(getAdapterPosition()).getPaymentModeId(),
                                                items.get(getAdapterPosition()).getType()
                                        );
                                    }
                                })
                        ;
                        confirmDialog.show();
                        break;
                    case com.syvador.R.id.reject:
                        // Same dialog shape as accept but with the reject text; the confirm
                        // handler sends the status call directly, with no transfer step.
                        confirmDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getResources().getString(com.syvador.R.string.are))
                                .setContentText(context.getResources().getString(com.syvador.R.string.reject_my))
                                .setCancelText(context.getResources().getString(com.syvador.R.string.no))
                                .setConfirmText(context.getResources().getString(com.syvador.R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alertDialog) {
                                        alertDialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog alertDialog) {
                                        alertDialog.dismissWithAnimation();
                                        // Status "2" is the reject value sent to the status
                                        // endpoint; "1" is sent for accept in onResult.
                                        rejectRequest(items.get(getAdapterPosition()).getId(), "2");
                                    }
                                })
                        ;
                        confirmDialog.show();
                        break;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * code is a tag chosen by the request classes. A successful transfer ("CRDR") chains the
     * accept status call; "ACCEPT" and "REJECT" tell the host through actionCallback so it can reload.
     */
    @Override
    public void onResult(String code, String response) {

        try {
            // Runs first on every reply, failures included, so the blocking dialog never outlives
            // its request; the "CRDR" branch then shows it again for the chained status call.
            dismissProgress();
            // For one accept the trace is: the sendTransfer reply comes back as "CRDR",
            // sendAcceptRequest(pendingId, "1") is posted, its reply comes back as "ACCEPT", and
            // actionCallback runs.
            if (code.equals("CRDR")) {
                // transfer done, now mark the pending request as accepted
                sendAcceptRequest(pendingId == null ?
                        "0" : pendingId, "1");
                // The success dialog shows the transfer reply text while the chained status call
                // is still in flight; if no id was stored, "0" is sent as the request id.
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(response)
                        .show();
            } else if (code.equals("ACCEPT")) {
                // No dialog of its own here, because the "CRDR" step has already shown success for
                // this accept.
                if (actionCallback != null) actionCallback.onAction(null, null, null);

            } else if (code.equals("REJECT")) {
                if (actionCallback != null) actionCallback.onAction(null, null, null);
                // Unlike "ACCEPT", a reject has no earlier step that showed success, so the reply
                // text is shown here.
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(response)
                        .show();

            } else if (code.equals("FAILED")) {
                // "FAILED", "ERROR" and any other unknown code all show the same warning, with the
                // reply text as its message.
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(response)
                        .show();
            } else if (code.equals("ERROR")) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(response)
                        .show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(response)
                        .show();
            }
        } catch (Exception e) {
            // A null code makes equals throw and lands here; by then the progress dialog has
            // already been dismissed.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * The isShowing check keeps back-to-back calls from showing the same dialog twice.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Safe to call when nothing is showing, which happens when a reply arrives for a request sent
     * while offline was never started.
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Posts the transfer form through CrdrRequestManager with the session's API token, the given
     * fields and the Android platform tag; the reply reaches onResult through listener. When
     * offline, only a warning dialog appears and no request is sent, so pendingId keeps the id set
     * by the confirm handler.
     */
    public final void sendTransfer(String username, String amount, String action, String mode, String type) {

        try {

            if (NetworkUtil.Companion.isConnected(context)) {
                progressDialog.setMessage(AppConstants.PLEASE_WAIT);
                showProgress();
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
                paramsMap.put(AppConstants.USERNAME_KEY, username);
                paramsMap.put(AppConstants.AMOUNT_KEY, amount);
                paramsMap.put(AppConstants.MODE_KEY, mode);
                paramsMap.put(AppConstants.ACTION_KEY, action);
                paramsMap.put(AppConstants.TYPE_KEY, type);
                paramsMap.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
                CrdrRequestManager.getInstance(context).sendRequest(listener,
                        AppConstants.SEND_TRANSFER_URL, paramsMap);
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
     * Sends the same form as rejectRequest (token, request id, status, platform) to the same
     * STATUS_URL, but through AcceptStatusRequest, whose reply code lets onResult tell an accept
     * apart from a reject.
     */
    public final void sendAcceptRequest(String id, String status) {

        try {
            if (NetworkUtil.Companion.isConnected(context)) {
                progressDialog.setMessage(AppConstants.PLEASE_WAIT);
                showProgress();
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
                paramsMap.put(AppConstants.REQUEST_ID_KEY, id);
                paramsMap.put(AppConstants.STATUS_KEY, status);
                paramsMap.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
                AcceptStatusRequest.getInstance(context).sendRequest(listener,
                        AppConstants.STATUS_URL, paramsMap);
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
     * Called with status "2" from the reject dialog; the reply goes through RejectStatusRequest,
     * so it comes back to onResult under that class's own code.
     */
    public final void rejectRequest(String id, String status) {

        try {
            if (NetworkUtil.Companion.isConnected(context)) {
                progressDialog.setMessage(AppConstants.PLEASE_WAIT);
                showProgress();
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put(AppConstants.API_TOKEN_KEY, session.getApiToken());
                paramsMap.put(AppConstants.REQUEST_ID_KEY, id);
                paramsMap.put(AppConstants.STATUS_KEY, status);
                paramsMap.put(AppConstants.PLATFORM_KEY, AppConstants.PLATFORM_ANDROID);
                RejectStatusRequest.getInstance(context).sendRequest(listener,
                        AppConstants.STATUS_URL, paramsMap);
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
}
