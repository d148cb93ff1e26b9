package com.syvador.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvador.R;

import java.util.ArrayList;

import app.adapter.EkoTransactionAdapter;
import app.util.ComponentRegistry;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The money transfers the app holds (ComponentRegistry.productList), with sticky headers; a row's refund
 * opens ResendRf.
 */
public class GetDMRHistoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.moneytransfer_report));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (ComponentRegistry.productList == null) {
            ComponentRegistry.productList = new ArrayList<>();
        }
        StickyListHeadersListView listView = (StickyListHeadersListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        // The adapter reads a tapped row's ids from ComponentRegistry.productList, so it is given that list.
        listView.setAdapter(new EkoTransactionAdapter(this, ComponentRegistry.productList));
    }
}
