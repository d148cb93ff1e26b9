/*
 * Shows a list of winner records. getView fills each recycled row from the WinnerItem list through
 * a WinnerHolder kept in the row's tag, and the sticky-header methods put a blank header over each
 * block of 100 rows. The time is parsed and reformatted through DateUtils; the raw text is shown
 * instead when it is the string "null" or fails to parse. Binding errors are logged to Crashlytics
 * and the row is still returned.
 */
package app.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvador.R;

import app.payment.WinnerItem;

import com.nhaarman.listviewanimations.ArrayAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import app.util.DateUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * List adapter for winner rows on ArrayAdapter with sticky headers; it has no click handling.
 */
public class WinnerListAdapter  extends ArrayAdapter<String>
        implements StickyListHeadersAdapter {
	/**
	 * Sent to Crashlytics as the log line when a time fails to parse.
	 */
	public static final String TAG = WinnerListAdapter.class.getSimpleName();
    public final Context context;
    public List<WinnerItem> items;
    public ProgressDialog progressDialog;
    public LayoutInflater inflater;
    /**
     * Copies of the list as passed in, taken once by the constructor; getCount and getView read
     * items, not these.
     */
    public List<WinnerItem> filteredItems,allItems;

    public WinnerListAdapter(Context context, List<WinnerItem> winners){
        this.context = context;
        // The caller's list is kept, not copied, so getCount and getView follow its later changes.
        this.items = winners;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        this.inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.allItems = new ArrayList<>();
        this.allItems.addAll(items);

        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(items);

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
        WinnerHeaderHolder holder;
        if (convertView == null) {
            // The header is inflated and never filled with data, so every group shows the same
            // header.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            holder = new WinnerHeaderHolder();
            convertView.setTag(holder);
        } else {
            holder = (WinnerHeaderHolder)convertView.getTag();
        }

        return convertView;
    }



    @Override
    public int getCount() {
        return items.size();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WinnerHolder holder;
        if (convertView == null) {
            // Views are looked up only for a new row; recycled rows take the holder from the tag.
            convertView = inflater.inflate(R.layout.list_winner, parent, false);

            holder = new WinnerHolder();

            holder.schemeNameView = convertView.findViewById(R.id.schemename);
            holder.userView = convertView.findViewById(R.id.user);
            holder.awardedAmountView = convertView.findViewById(R.id.awardedamount);
            holder.descriptionView = convertView.findViewById(R.id.description);
            holder.timeView = convertView.findViewById(R.id.time);
            holder.parentView = convertView.findViewById(R.id.parent);

            convertView.setTag(holder);


        } else {
            holder = (WinnerHolder) convertView.getTag();
        }


        try {
            if (items.size() > 0 && items!=null) {
                holder.schemeNameView.setText(items.get(position).getSchemeName());
                holder.userView.setText(items.get(position).getUser());
                holder.awardedAmountView.setText(items.get(position).getAwardedAmount());
                holder.descriptionView.setText(items.get(position).getDescription());
                try {
                    // A time that DateUtils cannot parse throws into the catch, which shows the
                    // raw text and logs the failure.
                    if (!items.get(position).getTime().equals("null")) {
                        Date date = DateUtils.parseDate(items.get(position).getTime());
                        holder.timeView.setText(DateUtils.formatDate(date));
                    } else {
                        holder.timeView.setText(items.get(position).getTime());
                    }
                } catch (Exception e) {
                    holder.timeView.setText(items.get(position).getTime());
                    FirebaseCrashlytics.getInstance().log(TAG);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

        }catch (Exception e){
            // Unlike the inner catch, this records the exception without a TAG log line. The view
            // is still returned and may keep text from the row it showed before.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Empty; it only gives getHeaderView an object to store in the tag.
     */
    public static class WinnerHeaderHolder {

    }

    /**
     * Caches the row's views so recycling skips the findViewById lookups.
     */
    public static class WinnerHolder {
        public TextView schemeNameView;
        public TextView userView;
        public TextView awardedAmountView;
        public TextView descriptionView;
        public TextView timeView;
        public TextView parentView;
    }

}
