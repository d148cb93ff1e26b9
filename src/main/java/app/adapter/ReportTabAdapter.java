/*
 * Feeds a grid view from a list of CounterEntry objects: it inflates the grid_tab layout for each
 * cell and fills in the cell's icon and label.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvador.R;

import java.util.List;

import app.payment.CounterEntry;

/**
 * A grid of service tiles: each cell shows its entry's icon and label.
 */
public class ReportTabAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes to the caller's list appear on the grid's next
     * redraw.
     */
    private final List<CounterEntry> items;

    public ReportTabAdapter(Context context, List<CounterEntry> items, String filter) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the entry's own getId, not from its position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; its icon and label are always overwritten, so
        // nothing from its previous row remains.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.grid_tab, parent, false);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(items.get(position).getIcon());
        ((TextView) view.findViewById(R.id.tab_label)).setText(items.get(position).getName());
        return view;
    }
}
