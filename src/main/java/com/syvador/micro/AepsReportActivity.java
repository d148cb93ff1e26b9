package com.syvador.micro;

import android.os.Bundle;
import android.widget.ListView;

import com.syvador.R;
import com.syvador.activity.BackActivity;

/**
 * The AEPS report: the app holds no AEPS transactions, so the list shows that none were found.
 */
public class AepsReportActivity extends BackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_report_list, getString(R.string.aeps_report), true);
        ((ListView) findViewById(R.id.list)).setEmptyView(findViewById(R.id.empty));
    }
}
