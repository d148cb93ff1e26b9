/*
 * Shows a list of money-transfer records. getView fills each recycled row from the ProductInfo
 * list through a TransactionHolder kept in the row's tag, and the sticky-header methods put a
 * blank header over each block of 100 rows. Each row's refund label carries its position as a tag
 * and uses this adapter as its click listener. onClick reads that tag and opens ResendRf with the
 * record's ids. Errors while binding or clicking are logged to Crashlytics and swallowed, so a bad
 * record leaves its row partly filled and the list keeps running.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvador.R;
import com.syvador.ekodmr.eko.ResendRf;

import app.model.ProductInfo;

import com.nhaarman.listviewanimations.ArrayAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import config.AppConstants;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.ComponentRegistry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * List adapter for transaction rows, built on ArrayAdapter with sticky headers; the same instance listens
 * for refund taps on every row.
 */
public class EkoTransactionAdapter extends ArrayAdapter<String>
        implements StickyListHeadersAdapter,View.OnClickListener {
	/**
	 * Class name, sent to Crashlytics as the log line before each recorded exception.
	 */
	public static final String TAG = EkoTransactionAdapter.class.getSimpleName();
    /**
     * Must be an Activity: onClick casts it to start the refund screen, and with a plain Context
     * that cast throws and the tap is only logged.
     */
    public final Context context;
    /**
     * The list passed in is kept, not copied, so getCount and getView see whatever the caller
     * later puts in it.
     */
    public List<ProductInfo> items;
    public LayoutInflater inflater;
    public int lastIndex=0;

    public EkoTransactionAdapter(Context context, List<ProductInfo> transfers){
        this.context = context;
        this.items = transfers;

        this.inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }



    /**
     * Gets the header ID; every 100 items share one header.
     *
     * @param position is the position of the item in the adapter.
     * @return the header ID.
     */
    @Override public long getHeaderId(int position) {return position/100;}


    /**
     * Gets a header {@link View} for a given position.
     *
     * @param position    is the position of an item in the adapter.
     * @param convertView is the view to recycle.
     * @param parent      is the parent {@link ViewGroup}.
     * @return the header {@link View} for the given position.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            // The header layout is inflated and never filled with data, so every group of 100
            // shows the same header.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new HeaderHolder();
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder)convertView.getTag();
        }

        return convertView;
    }



    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionHolder holder;
        // Only a new row looks up its views and registers the refund listener; recycled rows take
        // the holder from their tag, so the listener is set once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_ekotransactions, parent, false);

            holder = new TransactionHolder();
            holder.statusView = convertView.findViewById(R.id.status);
            holder.opTxnView = convertView.findViewById(R.id.optxn);
            holder.bankView = convertView.findViewById(R.id.bank);
            holder.accountView = convertView.findViewById(R.id.acno);
            holder.ifscView = convertView.findViewById(R.id.ifsc);
            holder.amountView = convertView.findViewById(R.id.amount);
            holder.timestampView = convertView.findViewById(R.id.timestamp);
            holder.refundView = convertView.findViewById(R.id.refund);

            // One listener serves every row; the record is found through the position tag set
            // during binding, not through which view was tapped.
            holder.refundView.setOnClickListener(this);

            convertView.setTag(holder);


        } else {
            holder = (TransactionHolder) convertView.getTag();
        }


        try {
            if (items.size() > 0 && items!=null) {

                // SUCCESS and any status other than FAILED are shown in dark green; only FAILED
                // turns red. A null status throws here and the outer catch skips the rest of the
                // row.
                if (items.get(position).getBrand().equals("SUCCESS")){
                    holder.statusView.setText("Status : "+items.get(position).getBrand());
                    holder.statusView.setTextColor(Color.parseColor("#ff007700"));
                } else if (items.get(position).getBrand().equals("FAILED")){
                    holder.statusView.setText("Status : "+items.get(position).getBrand());
                    holder.statusView.setTextColor(Color.RED);
                } else {
                    holder.statusView.setText("Status : "+items.get(position).getBrand());
                    holder.statusView.setTextColor(Color.parseColor("#ff007700"));
                }
                // ProductInfo's getters carry the transfer fields: material is the operator
                // transaction id, size the bank, color the IFSC, sku the account number and model
                // the amount, prefixed with AppConstants.CURRENCY.
                holder.opTxnView.setText("OP Txn. : "+items.get(position).getMaterial());
                holder.bankView.setText("Bank : "+items.get(position).getSize());
                holder.ifscView.setText("IFSC : "+items.get(position).getColor());
                holder.accountView.setText("Account No. : "+items.get(position).getSku());
                holder.amountView.setText("Amount : "+AppConstants.CURRENCY+items.get(position).getModel());
                // Reset on every bind because recycled rows move between positions, and onClick
                // relies on this tag to find the record.
                holder.refundView.setTag(position);

                try {
                    // The literal text "null" is printed as is; a value that doesn't match the
                    // pattern throws into the catch below, which prints the raw value instead.
                    if (!items.get(position).getBarcode().equals("null")) {
                        // Input like "2024-01-05T14:30:00" is shown as "2024-01-05 14:30:00", on a
                        // 24-hour clock.
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(items.get(position).getBarcode());
                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        holder.timestampView.setText("Time : " + timeFormat.format(date));
                    } else {
                        holder.timestampView.setText("Time : " + items.get(position).getBarcode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.timestampView.setText("Time : " + items.get(position).getBarcode());
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }


        }catch (Exception e){
            // Any other binding failure is only logged; the recycled view is still returned and
            // may keep text from the position it showed before.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Holds no views; it only gives getHeaderView an object to store in and read back from the
     * tag.
     */
    public static class HeaderHolder {

    }

    public static class TransactionHolder {
        public TextView statusView;
        public TextView opTxnView;
        public TextView bankView;
        public TextView ifscView;
        public TextView accountView;
        public TextView amountView;
        public TextView timestampView;
        public TextView refundView;
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag is the position set in getView; a view with no tag makes this unboxing
            // throw, which the catch logs.
            int position = (int) v.getTag();

            switch (v.getId()){
                case R.id.refund:
                    // The transaction id is the record's origin and the operator transaction id
                    // its material, the value shown as OP Txn.; both are read from
                    // ComponentRegistry.productList at the tapped position.
                    Intent intent =  new Intent(context,ResendRf.class);
                    intent.putExtra(AppConstants.EXTRA_TXN_ID,ComponentRegistry.productList.get(position).getOrigin());
                    intent.putExtra(AppConstants.EXTRA_OP_TXN_ID,ComponentRegistry.productList.get(position).getMaterial());
                    ((Activity)context).startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
