/*
 * Lists completed transactions in a RecyclerView. Each row shows a provider icon loaded by
 * Picasso, the ids, the amount, the status and a formatted time. filter narrows items against the
 * copy taken at construction by matching text in several fields. The print button draws the row's
 * file_share layout into a bitmap with captureView and passes it to ShareUtil.shareImage, which
 * needs the adapter's context to be an Activity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConstants;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import app.payment.PaymentRequest;
import app.session.AppSessionStore;
import app.share.ShareUtil;
import app.util.DateUtils;

import com.syvador.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    public static final String TAG = TransactionAdapter.class.getSimpleName();
    public final Context context;
    /**
     * Held by reference to the caller's list, so filter's clear and add calls change that list as
     * well.
     */
    public List<PaymentRequest> items;
    public LayoutInflater inflater;
    public AppSessionStore session;
    /**
     * Filled once in the constructor; filter always rebuilds items from this copy, so narrowing
     * never works on an already filtered list.
     */
    public List<PaymentRequest> originalItems;
    public ProgressDialog progressDialog;
    public TransactionAdapter(Context context, List<PaymentRequest> items) {
        this.context = context;
        this.items = items;
        this.session = new AppSessionStore(context);
        this.inflater = (LayoutInflater)
                context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        originalItems = new ArrayList<>();
        originalItems.addAll(this.items);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        try {
            if ((this.items.size() > 0)) {

                // The icon URL is the session's files domain, then the session's icon path, then
                // the provider name, then IMAGE_SUFFIX; Picasso loads it asynchronously into the
                // row's ImageView.
                String url = session.getFilesDomain() + session.getIcon() +
                        this.items.get(position).getProviderName() + AppConstants.IMAGE_SUFFIX;
                Picasso.get().load(url).into(holder.icon);
                holder.providerName.setText(this.items.get(position).getProviderName());
                holder.mobileNo.setText(this.items.get(position).getMobileNumber());
                // AMOUNT_LABEL is put in front of the raw amount text; the other fields are shown
                // without a prefix.
                holder.amount.setText(AppConstants.AMOUNT_LABEL + this.items.get(position).getAmount());
                holder.opTransId.setText(this.items.get(position).getOpTranId());
                holder.transStatus.setText(this.items.get(position).getStatus());
                holder.tranId.setText(this.items.get(position).getTranId());
                holder.reqId.setText(this.items.get(position).getReqId());
                try {
                    // The text "null" is shown as it is; other values go through DateUtils, and a
                    // parse failure or a null timestamp falls to the catch below and shows the raw
                    // value.
                    if (!this.items.get(position).getTimestamp().equals("null")) {
                        Date targetDate = DateUtils.parseDate(this.items.get(position).getTimestamp());
                        holder.time.setText(DateUtils.formatDate(targetDate));
                    } else {
                        holder.time.setText(this.items.get(position).getTimestamp());
                    }
                } catch (Exception e) {
                    holder.time.setText(this.items.get(position).getTimestamp());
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

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Empty text restores all of originalItems; otherwise an item is kept once when its amount,
     * mobile number, provider name, status, request id or transaction id contains the text in
     * lower case. For example "fail" keeps rows whose status is "FAILED". A null field throws
     * partway through and stops the loop.
     */
    public void filter(String charText) {

        try {

            String filterText = charText.toLowerCase(Locale.getDefault());
            items.clear();
            if (filterText.length() == 0) {
                items.addAll(originalItems);
            } else {

                for (PaymentRequest recharge : originalItems) {

                    if (recharge.getAmount().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(recharge);
                    } else if (recharge.getMobileNumber().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(recharge);
                    } else if (recharge.getProviderName().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(recharge);
                    } else if (recharge.getStatus().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(recharge);
                    } else if (recharge.getReqId().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(recharge);
                    } else if (recharge.getTranId().toLowerCase(Locale.getDefault()).contains(filterText)) {
                        items.add(recharge);
                    }
                }

            }
            // A full refresh is used because the filtered list can differ from the previous one at
            // any position.
            notifyDataSetChanged();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Inner (non-static) so onClick can reach context and captureView of the enclosing adapter.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView providerName, mobileNo, amount, opTransId, transStatus, reqId, tranId, time;
        public ImageView icon;
        public RelativeLayout fileShare;

        public TransactionViewHolder(final View itemView) {
            super(itemView);

            icon = itemView.findViewById(com.syvador.R.id.provider_icon);
            providerName = itemView.findViewById(com.syvador.R.id.provider_name);
            mobileNo = itemView.findViewById(com.syvador.R.id.mobile_no);
            amount = itemView.findViewById(com.syvador.R.id.amount);
            opTransId = itemView.findViewById(com.syvador.R.id.op_transid);
            transStatus = itemView.findViewById(com.syvador.R.id.trans_status);
            reqId = itemView.findViewById(com.syvador.R.id.reqid);
            tranId = itemView.findViewById(com.syvador.R.id.tranid);
            time = itemView.findViewById(com.syvador.R.id.time);
            fileShare = itemView.findViewById(com.syvador.R.id.file_share);

            fileShare.setDrawingCacheEnabled(true);
            // Only the print view gets this listener, so the switch in onClick handles just that
            // id.
            itemView.findViewById(com.syvador.R.id.print).setOnClickListener(this);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case com.syvador.R.id.print:
                        // share a snapshot of the transaction card
                        fileShare.buildDrawingCache();
                        // The snapshot covers only the fileShare layout, not the whole row.
                        Bitmap bitmap = captureView(fileShare);
                        // The cast needs an Activity context; any other context throws
                        // ClassCastException, which is caught and logged below. The file name is
                        // the current time in milliseconds, an underscore and the app name, so
                        // each share gets a time-based name.
                        ShareUtil.shareImage((Activity) context,
                                bitmap, System.currentTimeMillis() + "_" +
                                        context.getResources().
                                                getString(com.syvador.R.string.app_name),
                                context.getResources().
                                        getString(com.syvador.R.string.share_transaction_title),
                                context.getResources().
                                        getString(com.syvador.R.string.share_transaction), false);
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
     * Draws the view into a new ARGB_8888 bitmap of its current size: first its background, or
     * solid white when it has none, then the view itself. A view that has not been laid out has
     * width or height 0, createBitmap throws, and null is returned.
     */
    public final Bitmap captureView(View view) {
        Bitmap returnedBitmap = null;
        try {
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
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

        return returnedBitmap;
    }
}
