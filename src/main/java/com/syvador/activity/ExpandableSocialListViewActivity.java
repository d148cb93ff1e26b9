/*
 * Groups the shared provider list by provider type into an ordered map, where each group is a list
 * of name and commission maps. Groups and children then go to a SimpleExpandableListAdapter. The
 * group list and the child lists both come from the same LinkedHashMap, so they line up by index.
 */
package com.syvador.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.syvador.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.payment.FormRecord;
import app.util.ComponentRegistry;

/**
 * The recharge services as an expandable list: each service type opens to its operators and their
 * commission, as the provider list loaded at start holds them.
 */
public class ExpandableSocialListViewActivity extends BackActivity {

    /**
     * Map keys shared by the child maps and the adapter's from-arrays. The group maps use only
     * NAME.
     */
    public static final String NAME = "name", COMMISSION = "commission";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_expandable_list, getString(R.string.menu_recharge_comm), false);
        // LinkedHashMap keeps types in the order they are first seen. For example, providers of
        // types A, B, A give group A with two children, then group B.
        Map<String, List<Map<String, String>>> operators = new LinkedHashMap<>();
        // A null categoryList leaves the map empty, so the list shows no groups instead of
        // failing.
        if (ComponentRegistry.categoryList != null) {
            for (FormRecord provider : ComponentRegistry.categoryList) {
                if (!operators.containsKey(provider.getProviderType())) {
                    operators.put(provider.getProviderType(), new ArrayList<Map<String, String>>());
                }
                Map<String, String> operator = new HashMap<>();
                operator.put(NAME, provider.getProviderName());
                // The commission is put through the commission_percent string format, so the
                // second line shows formatted text, not the raw value.
                operator.put(COMMISSION, getString(R.string.commission_percent, provider.getCommission()));
                operators.get(provider.getProviderType()).add(operator);
            }
        }
        List<Map<String, String>> services = new ArrayList<>();
        for (String type : operators.keySet()) {
            // One single-key map per type, in the map's key order, which matches new
            // ArrayList<>(operators.values()) index for index.
            services.add(Collections.singletonMap(NAME, type));
        }
        ((ExpandableListView) findViewById(R.id.list)).setAdapter(new SimpleExpandableListAdapter(this,
                services, android.R.layout.simple_expandable_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1},
                new ArrayList<>(operators.values()), android.R.layout.simple_list_item_2, new String[]{NAME, COMMISSION},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
