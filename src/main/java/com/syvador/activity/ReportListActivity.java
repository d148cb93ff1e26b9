package com.syvador.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvador.R;

import java.util.List;

/**
 * A report loaded on open and shown as rows of text (activity_report_list); each report gives its title, its
 * request, its reply code and its rows.
 */
public abstract class ReportListActivity extends RequestActivity {

    private final int title;
    private final String replyCode;
    public ListView listView;

    /** The title's string and the code of an answer that publishes the list. */
    public ReportListActivity(int title, String replyCode) {
        this.title = title;
        this.replyCode = replyCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_report_list, getString(title), true);
        listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        // The request goes out only after listView is set, because show writes the answer into it.
        request(params());
    }

    @Override
    public void show(String code, String message) {
        // Any other code keeps the previous rows and only alerts.
        if (code.equals(replyCode) || code.equals("ELSE")) {
            // An empty answer publishes an empty list.
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows()));
        } else {
            alert(code.equals("ERROR") ? message : getString(R.string.server));
        }
    }

    /** The rows of the list the answer published. */
    public abstract List<String> rows();
}
